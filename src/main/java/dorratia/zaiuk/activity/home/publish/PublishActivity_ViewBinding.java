/*
 * Binds the publish screen's views into fields of a PublishActivity, wires eleven of them to that
 * activity's single onViewClicked handler, and undoes all of it on unbind. The base publish
 * binding runs first through super, so its views are bound before any lookup here. Every lookup is
 * required: a missing id or a view of the wrong class throws while the activity is being bound,
 * rather than leaving a null field. The target and the retained click views are the state that
 * unbind consumes, and unbind can run only once.
 */
package dorratia.zaiuk.activity.home.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.issue.BasePublishActivity_ViewBinding;
import dorratia.zaiuk.view.CounterViewCircle;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;

/**
 * Layered on the base publish binding: the constructor chains to it first, and unbind hands off to
 * it last.
 */
public class PublishActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * The activity whose fields are filled. Unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private PublishActivity target;

  /**
   * Each clickable view is kept in its own field, apart from the activity's field, so unbind can
   * still remove its listener after the activity's references have been cleared.
   */
  private View backView;

  private View ivCloseTipView;

  private View ivPublishView;

  private View ivTipView;

  private View llClassifyView;

  private View llDraftView;

  private View llGoodView;

  private View llLocationView;

  private View llUserView;

  private View tvLimitView;

  private View tvSubjectView;

  /**
   * This convenience constructor uses the window's decor view as the search root, so every id is
   * looked up across the whole window. The content view must already be set, or the required
   * lookups throw.
   */
  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view on the UI thread, since it touches views and sets
   * listeners. target is final because each anonymous listener below captures it.
   */
  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    // Base bindings are set first, so the inherited fields are filled before this class's fields.
    super(target, source);

    this.target = target;

    // A reused scratch variable: for each clickable view it holds the found view just long enough
    // to cast it into the field, store it for unbind and attach the listener.
    View view;
    // A plain lookup like this one finds the view and checks its class in one step. The string
    // describes the field in the exception thrown when the id is absent or the class does not
    // match.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // Clickable views take two steps: findRequiredView fails only on a missing id, and castView
    // then checks the class. Both steps report the field and method named in the description.
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onViewClicked'");
    target.ivPublish = Utils.castView(view, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    ivPublishView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending on the main thread. This keeps a quick double tap on publish from reaching
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards the clicked view to the same method, which
        // receives that view so it can tell the sources apart.
        target.onViewClicked(p0);
      }
    });
    // castView requires a RelativeLayout here. If the layout changes this element's type, binding
    // fails at once instead of at first use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    llClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLinkGood and tvGoodName are display-only. In this group, only the llGood row bound next
    // receives clicks.
    target.tvLinkGood = Utils.findRequiredViewAsType(source, R.id.tv_link_good, "field 'tvLinkGood'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onViewClicked'");
    target.llGood = Utils.castView(view, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    llGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLinkGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_link_good_price, "field 'tvLinkGoodPrice'", TextView.class);
    target.etGoodPrice = Utils.findRequiredViewAsType(source, R.id.et_good_price, "field 'etGoodPrice'", EditText.class);
    // The three label radio buttons are bound one by one; no group object is bound for them.
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label_1, "field 'label1'", RadioButton.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label_2, "field 'label2'", RadioButton.class);
    target.label3 = Utils.findRequiredViewAsType(source, R.id.label_3, "field 'label3'", RadioButton.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llChooseSubject = Utils.findRequiredViewAsType(source, R.id.ll_choose_subject, "field 'llChooseSubject'", LinearLayout.class);
    target.tvChooseSubject = Utils.findRequiredViewAsType(source, R.id.tv_choose_subject, "field 'tvChooseSubject'", TextView.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", TextView.class);
    target.tvChooseClassify = Utils.findRequiredViewAsType(source, R.id.tv_choose_classify, "field 'tvChooseClassify'", TextView.class);
    target.llPersons = Utils.findRequiredViewAsType(source, R.id.ll_persons, "field 'llPersons'", LinearLayout.class);
    // tvLimit is a TextView that is both stored and clickable, so it takes the same two-step path
    // as the clickable rows above.
    view = Utils.findRequiredView(source, R.id.tv_limit, "field 'tvLimit' and method 'onViewClicked'");
    target.tvLimit = Utils.castView(view, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    tvLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content editor must be a MentionEditText, and the three counters below must be
    // CounterViewCircle. A plain EditText or view at these ids fails the type check.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MentionEditText.class);
    target.cvFemale = Utils.findRequiredViewAsType(source, R.id.cv_female, "field 'cvFemale'", CounterViewCircle.class);
    target.cvMale = Utils.findRequiredViewAsType(source, R.id.cv_male, "field 'cvMale'", CounterViewCircle.class);
    target.cvAll = Utils.findRequiredViewAsType(source, R.id.cv_all, "field 'cvAll'", CounterViewCircle.class);
    target.llLimit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'llLimit'", LinearLayout.class);
    target.llNoLimit = Utils.findRequiredViewAsType(source, R.id.ll_no_limit, "field 'llNoLimit'", LinearLayout.class);
    // tvDraftNum only shows the count; clicks for drafts come through llDraft.
    target.tvDraftNum = Utils.findRequiredViewAsType(source, R.id.tv_draft_num, "field 'tvDraftNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_draft, "field 'llDraft' and method 'onViewClicked'");
    target.llDraft = Utils.castView(view, R.id.ll_draft, "field 'llDraft'", LinearLayout.class);
    llDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'ivTip' and method 'onViewClicked'");
    target.ivTip = Utils.castView(view, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    ivTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The id iv_close_tip fills the activity field icCloseTip, while the view retained for unbind
    // is ivCloseTipView.
    view = Utils.findRequiredView(source, R.id.iv_close_tip, "field 'icCloseTip' and method 'onViewClicked'");
    target.icCloseTip = Utils.castView(view, R.id.iv_close_tip, "field 'icCloseTip'", ImageView.class);
    ivCloseTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvVedio = Utils.findRequiredViewAsType(source, R.id.cv_vedio, "field 'cvVedio'", CardView.class);
    // The lookup depends only on the R.id constant vedio_imag. The field name vedioImage appears
    // only in the error description.
    target.vedioImage = Utils.findRequiredViewAsType(source, R.id.vedio_imag, "field 'vedioImage'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // This is the last lookup. If it throws, the fields assigned and listeners attached earlier
    // stay as they are, since nothing here rolls them back.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  /**
   * Releases in a fixed order: clear target first so a repeated call throws, null every bound
   * field, detach and drop the retained click views, then let the base binding release its own
   * views.
   */
  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds the views, and any code in it that
    // reads these fields afterwards sees null.
    target.recycler = null;
    target.tvDelete = null;
    target.ivDelete = null;
    target.ivPublish = null;
    target.back = null;
    target.llUser = null;
    target.tvUser = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.tvClassify = null;
    target.llClassify = null;
    target.tvLinkGood = null;
    target.tvGoodName = null;
    target.llGood = null;
    target.tvLinkGoodPrice = null;
    target.etGoodPrice = null;
    target.label1 = null;
    target.label2 = null;
    target.label3 = null;
    target.llLabel = null;
    target.llTitle = null;
    target.llPrice = null;
    target.llBottom = null;
    target.llChooseSubject = null;
    target.tvChooseSubject = null;
    target.tvChooseAddress = null;
    target.tvChooseClassify = null;
    target.llPersons = null;
    target.tvLimit = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.tvSubject = null;
    target.etContent = null;
    target.cvFemale = null;
    target.cvMale = null;
    target.cvAll = null;
    target.llLimit = null;
    target.llNoLimit = null;
    target.tvDraftNum = null;
    target.llDraft = null;
    target.parent = null;
    target.scrollView = null;
    target.ivTip = null;
    target.llContent = null;
    target.rlTip = null;
    target.tvTip = null;
    target.icCloseTip = null;
    target.cvVedio = null;
    target.vedioImage = null;
    target.ivPlay = null;
    target.tvProgress = null;

    // Listeners are removed through the retained views because the activity's fields were just
    // nulled. Removing them also drops each anonymous listener's captured reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    ivCloseTipView.setOnClickListener(null);
    ivCloseTipView = null;
    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
    ivTipView.setOnClickListener(null);
    ivTipView = null;
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
    llDraftView.setOnClickListener(null);
    llDraftView = null;
    llGoodView.setOnClickListener(null);
    llGoodView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    tvLimitView.setOnClickListener(null);
    tvLimitView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;

    // The base release runs last, the reverse of the constructor, where the base binding ran
    // first.
    super.unbind();
  }
}
