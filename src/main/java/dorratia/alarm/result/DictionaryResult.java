/*
 * Wraps a list of DictionaryBean under dictionarys; the list is stored and returned as given, and
 * stays null until set.
 */
package dorratia.alarm.result;

import dorratia.alarm.bean.DictionaryBean;

import java.util.List;

public class DictionaryResult {
    List<DictionaryBean> dictionarys;

    public List<DictionaryBean> getDictionarys() {
        return dictionarys;
    }

    public void setDictionarys(List<DictionaryBean> dictionarys) {
        this.dictionarys = dictionarys;
    }
}
