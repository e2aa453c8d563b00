/*
 * Describes one configurable filter item for a classification and works out which input layout it
 * needs. The option settings arrive as a JSON string in filterOption. getFilterOptionBean parses
 * that string into a FilterOptionBean on first use and caches the result. getItemType combines
 * codeName, filterType and the parsed option type to choose one of the six layout constants.
 */
package dorratia.zaiuk.bean.home;

import android.text.TextUtils;

import dorratia.zaiuk.utils.GsonTools;

public class FilterDataBean {
    //单输入框
    public static final int INPUT_SINGLE=1;
    //双输入框
    public static final int INPUT_DOUBLE=2;
    //单选择框
    public static final int SELECT_SINGLE=3;
    //双选择框
    public static final int SELECT_DOUBLE=4;
    //多选流式布局
    public static final int SELECT_TAGFLOW =5;
    //价格单位布局
    public static final int RADIO_UNITE=6;

    /**
     * data1 and data2 are plain strings with accessors; nothing in this class reads them.
     */
    private String data1;
    private String data2;
    private long id;//筛选配置id
    private long classifyId;
    private String codeName;//筛选项名称
    private String filterType;//筛选类型
    private String filterKeyword;
    private String filterOption;
    /**
     * This is a lazily filled cache of the parsed filterOption; it stays null until
     * getFilterOptionBean parses a non-empty string or setFilterOptionBean assigns it.
     */
    private FilterOptionBean filterOptionBean;
    private int sort;

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getFilterKeyword() {
        return filterKeyword;
    }

    public void setFilterKeyword(String filterKeyword) {
        this.filterKeyword = filterKeyword;
    }

    public String getFilterOption() {
        return filterOption;
    }

    /**
     * Returns the cached bean first. Otherwise it returns null without caching when filterOption
     * is null or empty, or parses the JSON through GsonTools and stores the result. Once a bean is
     * cached, setFilterOption does not clear it, so the cached bean is still returned after
     * filterOption changes.
     */
    public FilterOptionBean getFilterOptionBean(){
        if (filterOptionBean!=null){
            return filterOptionBean;
        }
        if (TextUtils.isEmpty(filterOption)){
            return null;
        }
        filterOptionBean= GsonTools.changeGsonToBean(filterOption,FilterOptionBean.class);
        return filterOptionBean;
    }

    public void setFilterOptionBean(FilterOptionBean filterOptionBean) {
        this.filterOptionBean = filterOptionBean;
    }

    public void setFilterOption(String filterOption) {
        this.filterOption = filterOption;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * codeName must be non-null because equals is called on it, and the price-unit name wins over
     * any option type. If the option type is not checkbox or radio, filterType must also be
     * non-null. For example, type "input_date" with filterType "CONTENT_BETWEEN" gives
     * SELECT_DOUBLE (4), while type "text" with filterType "CONTENT_EQ" gives INPUT_SINGLE (1).
     */
    public int getItemType(){
        if (codeName.equals("价格单位")){
            return RADIO_UNITE;
        }
        // The repeated getFilterOptionBean calls cost little after the first one, because the
        // parsed bean is cached.
        if (getFilterOptionBean()!=null&&getFilterOptionBean().getType()!=null){
            if (getFilterOptionBean().getType().equals("checkbox")||getFilterOptionBean().getType().equals("radio")){
                return SELECT_TAGFLOW;
            }else if (filterType.equals("CONTENT_BETWEEN")){
                if (getFilterOptionBean().getType().equals("input_date")){
                    return SELECT_DOUBLE;
                }else {
                    return INPUT_DOUBLE;
                }
            } else {
                if (getFilterOptionBean().getType().equals("input_date")){
                    return SELECT_SINGLE;
                }else {
                    return INPUT_SINGLE;
                }
            }
        }
        // With no parsed option or no option type, the item is a plain input field.
        return INPUT_SINGLE;
    }
}
