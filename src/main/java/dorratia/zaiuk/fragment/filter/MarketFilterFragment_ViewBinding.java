/*
 * Binds the trade filter fragment's two price EditTexts by id and clears them again in unbind.
 * There are no click handlers, so unbind only nulls the two fields before the base binding clears
 * its own.
 */
package dorratia.zaiuk.fragment.filter;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

/**
 * description: 交易帖子筛选布局
 */
public class MarketFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MarketFilterFragment target;

    @UiThread
    public MarketFilterFragment_ViewBinding(MarketFilterFragment target, View source) {
        super(target, source);

        this.target = target;

        target.edtMinPrice = Utils.findRequiredViewAsType(source, R.id.filter_editor_min_price, "field 'edtMinPrice'", EditText.class);
        target.edtMaxPrice = Utils.findRequiredViewAsType(source, R.id.filter_editor_max_price, "field 'edtMaxPrice'", EditText.class);
    }

    @Override
    public void unbind() {
        MarketFilterFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtMinPrice = null;
        target.edtMaxPrice = null;

        super.unbind();
    }
}
