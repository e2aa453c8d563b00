package dorratia.zaiuk.bean.home;

import java.util.List;

/**
 * Describes one filter option group: a list of OptionBean choices plus type, unit, name_desc, size
 * and option strings. All fields here are read-only, so selection is changed on the OptionBean
 * items themselves through setSelected.
 */
public class FilterOptionBean {
    private List<OptionBean> optionBeans;
    private String type;
    private String unit;
    private String name_desc;
    private String size;
    private String option;

    public List<OptionBean> getOptionBeans() {
        return optionBeans;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getName_desc() {
        return name_desc;
    }

    public String getSize() {
        return size;
    }

    public String getOption() {
        return option;
    }
}
