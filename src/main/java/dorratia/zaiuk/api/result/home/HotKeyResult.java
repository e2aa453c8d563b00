/*
 * Wraps a list of HotKeyBean entries under keys; the list stays null until setKeys assigns it.
 */
package dorratia.zaiuk.api.result.home;

import dorratia.zaiuk.bean.home.HotKeyBean;

import java.util.List;

/**
 * 获取热词
 *
 */
public class HotKeyResult {

    private List<HotKeyBean> keys;

    public List<HotKeyBean> getKeys() {
        return keys;
    }

    public void setKeys(List<HotKeyBean> keys) {
        this.keys = keys;
    }
}
