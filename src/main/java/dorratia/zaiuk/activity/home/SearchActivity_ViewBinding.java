/*
 * Connects SearchActivity's annotated fields to views in its layout and routes clicks on the
 * search icon, the clear-history button and the cancel button to onViewClick. The constructor
 * looks up each required view, stores it in the activity, and keeps the three clickable views so
 * that unbind can detach their listeners. unbind clears the activity's view fields and listeners
 * and may run only once.
 */
package dorratia.zaiuk.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  /**
   * This field and the two below hold the three clickable views so that unbind can remove their
   * listeners.
   */
  private View view7f0a0701;

  private View view7f0a03f0;

  private View view7f0a0813;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and its
    // message names the field.
    target.editorSearch = Utils.findRequiredViewAsType(source, R.id.search_editor, "field 'editorSearch'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.llCache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'llCache'", LinearLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.data, "field 'llData'", LinearLayout.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    // The clear button fills a field and also gets a click handler, so the view is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.search_btn_clean, "field 'tvClear' and method 'onViewClick'");
    target.tvClear = Utils.castView(view, R.id.search_btn_clean, "field 'tvClear'", TextView.class);
    view7f0a0701 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before forwarding a click to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.historyTag = Utils.findRequiredViewAsType(source, R.id.search_tag_history, "field 'historyTag'", TagFlowLayout.class);
    target.hotTag = Utils.findRequiredViewAsType(source, R.id.search_tag_hot, "field 'hotTag'", TagFlowLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.search_viewpager, "field 'viewPager'", ViewPager.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view7f0a03f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The cancel button has only a click handler and no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    view7f0a0813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this step, every bound view field of the activity is null.
    target.editorSearch = null;
    target.tabLayout = null;
    target.llCache = null;
    target.llData = null;
    target.searchHistoryLayout = null;
    target.tvClear = null;
    target.historyTag = null;
    target.hotTag = null;
    target.viewPager = null;
    target.ivMore = null;
    target.ivSearch = null;

    view7f0a0701.setOnClickListener(null);
    view7f0a0701 = null;
    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
    view7f0a0813.setOnClickListener(null);
    view7f0a0813 = null;

    // Lets the base binding clear its own bindings after this class has cleared its own.
    super.unbind();
  }
}
