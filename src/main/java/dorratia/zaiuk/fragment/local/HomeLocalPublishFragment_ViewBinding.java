/*
 * Assigns the local publish fragment's view fields from the inflated layout, after the superclass
 * has bound its own. Taps on four views (tv_hoter, tv_newer, tv_join and iv_close_chat_guide) are
 * routed to the fragment's single click method through debouncing listeners. The binding also
 * keeps those four views in its own fields so unbind can detach the listeners. unbind clears every
 * field it set on the fragment, removes the listeners and finally lets the superclass release its
 * views. It may run only once.
 */
package dorratia.zaiuk.fragment.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.fragment.home.BasePagerFragment_ViewBinding;
import dorratia.zaiuk.view.NestedTouchScrollingLayout;

public class HomeLocalPublishFragment_ViewBinding extends BasePagerFragment_ViewBinding {
  private HomeLocalPublishFragment target;

  /**
   * Held only so unbind can reach these views and remove their click listeners, since the
   * fragment's fields are nulled before that step.
   */
  private View viewTvHoter;
  private View viewTvNewer;
  private View viewTvJoin;
  private View viewCloseChatGuide;

  @UiThread
  public HomeLocalPublishFragment_ViewBinding(final HomeLocalPublishFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The layout must therefore contain every id bound here, each with a matching class.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tvOnlineCount'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    target.llAddChat = Utils.findRequiredViewAsType(source, R.id.ll_add_chat, "field 'llAddChat'", LinearLayout.class);
    target.mNestedTouchScrollingLayout = Utils.findRequiredViewAsType(source, R.id.nested_layout, "field 'mNestedTouchScrollingLayout'", NestedTouchScrollingLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", RoundedImageView.class);
    target.llLocalGroup = Utils.findRequiredViewAsType(source, R.id.ll_local_group, "field 'llLocalGroup'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tvMoreGroup = Utils.findRequiredViewAsType(source, R.id.tv_more_group, "field 'tvMoreGroup'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.publishGroup = Utils.findRequiredViewAsType(source, R.id.publish_group, "field 'publishGroup'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", RelativeLayout.class);
    // The description names both the field and the click method, so a missing view reports both
    // uses. castView then checks the type separately before the assignment.
    view = Utils.findRequiredView(source, R.id.tv_hoter, "field 'tvHoter' and method 'click'");
    target.tvHoter = Utils.castView(view, R.id.tv_hoter, "field 'tvHoter'", TextView.class);
    viewTvHoter = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newer, "field 'tvNewer' and method 'click'");
    target.tvNewer = Utils.castView(view, R.id.tv_newer, "field 'tvNewer'", TextView.class);
    viewTvNewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mainAppbarLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar_layout, "field 'mainAppbarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // This pager uses the id viewpager, not view_pager as in the business-circle binding. The
    // layout inflated for this fragment must use the same id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvConcern = Utils.findRequiredViewAsType(source, R.id.rv_concern, "field 'rvConcern'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'click'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    viewTvJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tv_joined, "field 'tvJoined'", TextView.class);
    target.bgSwitch = Utils.findRequiredViewAsType(source, R.id.bg_switch, "field 'bgSwitch'", ImageView.class);
    target.llChatGuide = Utils.findRequiredViewAsType(source, R.id.ll_chat_guide, "field 'llChatGuide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_chat_guide, "field 'ivCloseChatGuide' and method 'click'");
    target.ivCloseChatGuide = Utils.castView(view, R.id.iv_close_chat_guide, "field 'ivCloseChatGuide'", ImageView.class);
    viewCloseChatGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeLocalPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvGroupName = null;
    target.tvOnlineCount = null;
    target.rvData = null;
    target.rlChat = null;
    target.llAddChat = null;
    target.mNestedTouchScrollingLayout = null;
    target.userHead = null;
    target.llLocalGroup = null;
    target.tvComment = null;
    target.text = null;
    target.tvMoreGroup = null;
    target.rlTop = null;
    target.rvGroup = null;
    target.publishGroup = null;
    target.llGroup = null;
    target.tvHoter = null;
    target.tvNewer = null;
    target.mainAppbarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mRefreshLayout = null;
    target.rvConcern = null;
    target.tvJoin = null;
    target.tvJoined = null;
    target.bgSwitch = null;
    target.llChatGuide = null;
    target.ivCloseChatGuide = null;

    // The listeners hold the fragment through the captured target. Removing them means the kept
    // views no longer reach the fragment after unbind.
    viewTvHoter.setOnClickListener(null);
    viewTvHoter = null;
    viewTvNewer.setOnClickListener(null);
    viewTvNewer = null;
    viewTvJoin.setOnClickListener(null);
    viewTvJoin = null;
    viewCloseChatGuide.setOnClickListener(null);
    viewCloseChatGuide = null;

    // The superclass is released last, the reverse of the constructor, which binds it first.
    super.unbind();
  }
}
