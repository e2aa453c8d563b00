/*
 * Wraps a single UpBean under the key up.
 */
package dorratia.zaiuk.api.result;

import dorratia.zaiuk.bean.UpBean;

public class LevelUpResult {
    private UpBean up;

    public UpBean getUp() {
        return up;
    }

    public void setUp(UpBean up) {
        this.up = up;
    }
}
