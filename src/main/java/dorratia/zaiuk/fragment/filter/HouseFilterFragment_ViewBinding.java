/*
 * Extends the base filter binding with the one extra view HouseFilterFragment declares, the
 * third-type ViewStub, and clears it on unbind before delegating to the base.
 */
package dorratia.zaiuk.fragment.filter;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class HouseFilterFragment_ViewBinding extends BaseFilterFragment_ViewBinding {
    private HouseFilterFragment target;

    @UiThread
    public HouseFilterFragment_ViewBinding(HouseFilterFragment target, View source) {
        super(target, source);

        this.target = target;

        target.thirdStub = Utils.findRequiredViewAsType(source, R.id.type_third, "field 'thirdStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        HouseFilterFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thirdStub = null;

        super.unbind();
    }
}
