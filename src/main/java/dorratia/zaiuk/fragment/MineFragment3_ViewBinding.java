/*
 * Binds MineFragment3's views from its inflated layout and routes clicks on three of them to the
 * fragment's onClick, after the base class has bound its own fields. The constructor looks each
 * view up by id and casts it to the field's type. The three clickable views are also kept here so
 * unbind can detach their listeners. unbind clears every field this class set, then lets the base
 * class clear its own, and a second call throws.
 */
package dorratia.zaiuk.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

public class MineFragment3_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Becomes null after the first unbind, and the check on it is what makes a second unbind fail.
     */
    private MineFragment3 target;

    private View tvSignView;
    private View tvSettingView;
    private View mineShareView;

    @UiThread
    public MineFragment3_ViewBinding(final MineFragment3 target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.tvMineAddress = Utils.findRequiredViewAsType(source, R.id.mine_address, "field 'tvMineAddress'", TextView.class);
        // Each clickable view is found once as a plain View, so one reference serves the cast
        // field, the stored listener owner and the click wiring; a missing id makes the lookup
        // throw, naming both the field and the method.
        View tvSign = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
        target.tvSign = Utils.castView(tvSign, R.id.tv_sign, "field 'tvSign'", TextView.class);
        this.tvSignView = tvSign;
        // onClick receives the clicked view itself, so it must branch on that view to tell the
        // three sources apart.
        tvSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvSetting = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
        target.tvSetting = Utils.castView(tvSetting, R.id.tv_setting, "field 'tvSetting'", ImageView.class);
        this.tvSettingView = tvSetting;
        tvSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View mineShare = Utils.findRequiredView(source, R.id.mine_share, "field 'mineShare' and method 'onClick'");
        target.mineShare = Utils.castView(mineShare, R.id.mine_share, "field 'mineShare'", ImageView.class);
        this.mineShareView = mineShare;
        mineShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvMineAddress = null;
        target.tvSign = null;
        target.tvSetting = null;
        target.mineShare = null;

        // Listeners are detached from the kept views, not from the fragment fields, because those
        // fields were nulled just above.
        this.tvSignView.setOnClickListener(null);
        this.tvSignView = null;
        this.tvSettingView.setOnClickListener(null);
        this.tvSettingView = null;
        this.mineShareView.setOnClickListener(null);
        this.mineShareView = null;

        // The base class unbinds last, the reverse of the constructor, which bound it first.
        super.unbind();
    }
}
