/*
 * Holds a single brand_id; as a primitive long it reads 0 until setBrand_id is called.
 */
package dorratia.zaiuk.api.param.publish;

import dorratia.zaiuk.base.BaseParam;

public class CarModelParam extends BaseParam {
    private long brand_id;

    public long getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(long brand_id) {
        this.brand_id = brand_id;
    }
}
