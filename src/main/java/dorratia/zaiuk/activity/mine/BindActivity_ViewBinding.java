/*
 * Connects BindActivity's four button fields to the views tb_wechat, tb_weibo, tb_facebook and
 * tb_ins in the given view tree, and routes their clicks to BindActivity.onClick. The one-argument
 * constructor uses the activity window's decor view as that tree. Each view is also kept in its
 * own field so that unbind can detach its listener. unbind clears the activity's fields and these
 * references and then calls the base unbind; a second call throws.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class BindActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    private BindActivity target;

    private View wechatView;
    private View weiboView;
    private View facebookView;
    private View insView;

    @UiThread
    public BindActivity_ViewBinding(BindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindActivity_ViewBinding(final BindActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The quoted description is used in the error when the id is missing from the layout or
        // the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tb_wechat, "field 'tvWecaht' and method 'onClick'");
        target.tvWecaht = Utils.castView(view, R.id.tb_wechat, "field 'tvWecaht'", TextView.class);
        wechatView = view;
        // The debouncing listener drops a second tap that arrives before the first click has been
        // handled, so onClick runs once for it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_weibo, "field 'tvWeibo' and method 'onClick'");
        target.tvWeibo = Utils.castView(view, R.id.tb_weibo, "field 'tvWeibo'", TextView.class);
        weiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_facebook, "field 'tvFacebook' and method 'onClick'");
        target.tvFacebook = Utils.castView(view, R.id.tb_facebook, "field 'tvFacebook'", TextView.class);
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_ins, "field 'tvIns' and method 'onClick'");
        target.tvIns = Utils.castView(view, R.id.tb_ins, "field 'tvIns'", TextView.class);
        insView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWecaht = null;
        target.tvWeibo = null;
        target.tvFacebook = null;
        target.tvIns = null;

        // Each listener is cleared before its view reference is dropped, so the views no longer
        // call into the activity.
        wechatView.setOnClickListener(null);
        wechatView = null;
        weiboView.setOnClickListener(null);
        weiboView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        insView.setOnClickListener(null);
        insView = null;

        super.unbind();
    }
}
