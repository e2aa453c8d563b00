/*
 * Wraps a single list of ServGetGuessYouLikeDetailBean entries named sellers, stored and returned
 * exactly as given, null included.
 */
package dorratia.zaiuk.bean.discovery;

import java.util.List;

/**
 * ServGetGuessYouLikeBean：你可能感兴趣的商家列表实体
 */

public class ServGetGuessYouLikeBean {

    private List<ServGetGuessYouLikeDetailBean> sellers;

    public List<ServGetGuessYouLikeDetailBean> getSellers() {
        return sellers;
    }

    public void setSellers(List<ServGetGuessYouLikeDetailBean> sellers) {
        this.sellers = sellers;
    }

}
