package dorratia.zaiuk.bean.home;

public class CategoryBean {
    private String name;
    private boolean select;
    private String tags;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTags() {
        return tags;
    }
}
