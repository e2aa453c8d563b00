/*
 * Binds TabGroupActivity's title, tab layout and pager views by id. Clicks on the title and search
 * icon are routed to its click method through DebouncingOnClickListener. The one-argument
 * constructor looks views up in the window's decor view, the other in the given root. unbind
 * clears the fields and listeners, and a second call throws IllegalStateException.
 */
package dorratia.zaiuk.activity.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class TabGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TabGroupActivity target;

    private View tvTitleView;
    private View ivSearchView;

    @UiThread
    public TabGroupActivity_ViewBinding(TabGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TabGroupActivity_ViewBinding(final TabGroupActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string names the field and method in the error ButterKnife raises when
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'click'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Kept so unbind can remove the click listener.
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'click'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TabGroupActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind hits the check above.
        this.target = null;

        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;

        super.unbind();
    }
}
