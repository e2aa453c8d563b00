/*
 * Carries a refresh flag and a position, plus an optional subType and subName, depending on which
 * of the four constructors is used. Fields a constructor does not take keep Java defaults: subType
 * is 0 and subName is null. A receiver therefore cannot tell an explicit subType of 0 from an
 * absent one. Only isRefresh and position have setters; subType and subName are fixed once the
 * object is built.
 */
package dorratia.zaiuk.event;

public class MainRefreshEvent {

    public MainRefreshEvent(boolean isRefresh, int position){
        this.isRefresh = isRefresh;
        this.position = position;
    }

    public MainRefreshEvent(boolean isRefresh, int position, int subType){
        this.isRefresh = isRefresh;
        this.position = position;
        this.subType = subType;
    }

    public MainRefreshEvent(boolean isRefresh, int position, String subName){
        this.isRefresh = isRefresh;
        this.position = position;
        this.subName = subName;
    }

    public MainRefreshEvent(boolean isRefresh, int position, int subType, String subName){
        this.isRefresh = isRefresh;
        this.position = position;
        this.subType = subType;
        this.subName = subName;
    }

    private boolean isRefresh;

    private int position;

    private int subType;

    private String subName;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSubType() {
        return subType;
    }

    public String getSubName() {
        return subName;
    }
}
