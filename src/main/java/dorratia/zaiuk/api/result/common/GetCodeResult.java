/*
 * Holds a list of codes typed as ClassifyBean, the same element type ClassifyResult uses, and
 * prints itself as JSON.
 */
package dorratia.zaiuk.api.result.common;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.ClassifyBean;

import java.util.List;

public class GetCodeResult {

    private List<ClassifyBean> codes;

    public List<ClassifyBean> getCodes() {
        return codes;
    }

    public void setCodes(List<ClassifyBean> codes) {
        this.codes = codes;
    }

    @Override
    public String toString() {
        // With codes unset, Gson's default null handling gives {}. With two entries it gives
        // {"codes":[…,…]}.
        return new Gson().toJson(this);
    }

}
