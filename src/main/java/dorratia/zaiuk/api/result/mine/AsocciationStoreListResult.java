/*
 * Wraps a list of AsocciationStoreBean entries under storeList; the getter returns the same list
 * instance the setter received.
 */
package dorratia.zaiuk.api.result.mine;

import dorratia.zaiuk.bean.mine.AsocciationStoreBean;

import java.util.List;

public class AsocciationStoreListResult {
    private List<AsocciationStoreBean> storeList;

    public List<AsocciationStoreBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<AsocciationStoreBean> storeList) {
        this.storeList = storeList;
    }
}
