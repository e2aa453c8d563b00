/*
 * Shows the coupon list as two tabs, usable and unusable, each backed by its own fragment placed
 * in page_container. initView puts the current page's fragment in, using add on a first start and
 * replace when state is restored. Tab clicks go through onViewClick, which acts only on a change
 * of page and then calls toggleTabState to restyle the tabs and swap the fragments. currentPage,
 * the two fragment fields and fragmentManager are shared by these methods. fragmentManager is set
 * only in initView, so toggleTabState needs initView to have run first.
 */
package dorratia.zaiuk.activity.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.fragment.mine.UnusableCouponFragment;
import dorratia.zaiuk.fragment.mine.UsableCouponFragment;

/**
 * 优惠券列表页
 */
public class CouponListActivity extends BaseActivity {

    @BindView(R.id.tag_usable)FrameLayout tagUsable;
    @BindView(R.id.tag_unusable)FrameLayout tagUnusable;
    @BindView(R.id.tv_usable)TextView tvUsable;
    @BindView(R.id.tv_unusable)TextView tvUnusable;
    @BindView(R.id.underline_usable)View underlineUsable;
    @BindView(R.id.underline_unusable)View underlineUnusable;

    private FragmentManager fragmentManager;
    /**
     * Created lazily and kept, so a tab shown before is added back as the same fragment instance.
     */
    private UsableCouponFragment usableCouponFragment;
    private UnusableCouponFragment unusableCouponFragment;
    /**
     * The values held in currentPage; the tab styling and fragment choice branch on them.
     */
    private static final int PAGE_USABLE = 0;
    private static final int PAGE_UNUSABLE = 1;
    /**
     * Not saved across recreation, so a restored activity starts again on PAGE_USABLE.
     */
    private int currentPage = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();

        // On a first start the container is empty, so add is enough.
        if(savedInstanceState == null){
            if(currentPage == PAGE_USABLE){
                if(usableCouponFragment == null){
                    usableCouponFragment = new UsableCouponFragment();
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.page_container, usableCouponFragment);
                transaction.commit();
            }else{
                if (unusableCouponFragment == null){
                    unusableCouponFragment = new UnusableCouponFragment();
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.page_container, unusableCouponFragment);
                transaction.commit();
            }
        }else {
            // When state is restored, a fresh activity's fragment fields are still null here, so
            // the current page's fragment is created before replace.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if(currentPage == PAGE_USABLE){
                if(usableCouponFragment == null){
                    usableCouponFragment = new UsableCouponFragment();
                }
                // replace removes every fragment the restored container holds before adding this
                // one, so a restored copy of either page does not stay underneath.
                transaction.replace(R.id.page_container, usableCouponFragment);
            }else{
                if (unusableCouponFragment == null){
                    unusableCouponFragment = new UnusableCouponFragment();
                }
                transaction.replace(R.id.page_container, unusableCouponFragment);
            }
            transaction.commit();
        }
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.tag_usable, R.id.tag_unusable})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tag_usable:
                // Clicking the tab that is already shown does nothing, so its fragment is not
                // removed and added again.
                if(currentPage != PAGE_USABLE) {
                    currentPage = PAGE_USABLE;
                    toggleTabState();
                }
                break;
            case R.id.tag_unusable:
                if(currentPage != PAGE_UNUSABLE){
                    currentPage = PAGE_UNUSABLE;
                    toggleTabState();
                }
                break;
        }
    }

    /**
     * Removes whichever page fragments are added, restyles both labels and underlines for
     * currentPage, then adds the current page's fragment. Each step commits its own transaction.
     * For example, switching to unusable sets currentPage to 1, removes usableCouponFragment,
     * makes the unusable label 18sp, bold and dark with its underline shown, shrinks the usable
     * label to 14sp in grey, and adds unusableCouponFragment.
     */
    private void toggleTabState(){
        // The isAdded check limits the remove to a fragment that is actually in the manager; a
        // null field or a fragment that was never added is skipped.
        if(usableCouponFragment != null && usableCouponFragment.isAdded())
            fragmentManager.beginTransaction().remove(usableCouponFragment).commit();
        if(unusableCouponFragment != null && unusableCouponFragment.isAdded())
            fragmentManager.beginTransaction().remove(unusableCouponFragment).commit();
        if (currentPage == PAGE_USABLE){
            //设置Usable按下样式，Unusable恢复正常样式
            tvUsable.setTextSize(18f);
            tvUsable.setTextColor(ContextCompat.getColor(this,R.color.colorDark));
            tvUsable.setTypeface(Typeface.DEFAULT_BOLD);
            underlineUsable.setVisibility(View.VISIBLE);
            tvUnusable.setTextSize(14f);
            tvUnusable.setTextColor(ContextCompat.getColor(this,R.color.color999));
            underlineUnusable.setVisibility(View.GONE);
            tvUnusable.setTypeface(Typeface.DEFAULT);
            // The page may not exist yet if the activity started on the other tab, so it is
            // created here on first use.
            if (usableCouponFragment == null)
                usableCouponFragment = new UsableCouponFragment();
            fragmentManager.beginTransaction().add(R.id.page_container,usableCouponFragment).commit();
        }else{
            //设置Unusable按下样式，Usable恢复正常样式
            tvUsable.setTextSize(14f);
            tvUsable.setTextColor(ContextCompat.getColor(this,R.color.color999));
            tvUsable.setTypeface(Typeface.DEFAULT);
            underlineUsable.setVisibility(View.GONE);
            tvUnusable.setTextSize(18f);
            tvUnusable.setTextColor(ContextCompat.getColor(this,R.color.colorDark));
            underlineUnusable.setVisibility(View.VISIBLE);
            tvUnusable.setTypeface(Typeface.DEFAULT_BOLD);
            if (unusableCouponFragment == null)
                unusableCouponFragment = new UnusableCouponFragment();
            fragmentManager.beginTransaction().add(R.id.page_container,unusableCouponFragment).commit();
        }


    }


}
