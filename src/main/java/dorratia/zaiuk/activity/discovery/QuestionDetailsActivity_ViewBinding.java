/*
 * Wires QuestionDetailsActivity's views and click handling to its layout. The parent BaseActivity
 * binding runs first on the same root. The constructor then looks up each field by id; clickable
 * views are also stored in this class's own fields and given a listener that forwards to
 * target.onViewClick. unbind clears the activity fields, then removes each listener through the
 * stored views, then calls the parent, and it rejects a second call.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

public class QuestionDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QuestionDetailsActivity target;

    /**
     * Each clickable view is kept here, eleven in all, so that unbind can detach the listener it
     * was given even after the activity fields are nulled.
     */
    private View moreClickView;
    private View managementClickView;
    private View cbCollectionClickView;
    private View cbLikeClickView;
    private View tvWriteClickView;
    private View ivAvatarClickView;
    private View tvNameClickView;
    private View tbFollowClickView;
    private View tvLoadMoreClickView;
    private View writeAnswerClickView;
    private View newWriteAnswerClickView;

    @UiThread
    public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
        // The decor view is the search root, so call this only after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it. Until unbind removes them,
     * those listeners keep a reference to the activity.
     */
    @UiThread
    public QuestionDetailsActivity_ViewBinding(final QuestionDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Plain fields use findRequiredViewAsType. Clickable ones use findRequiredView plus
        // castView, because the same view is needed both as a typed field and as the listener
        // host.
        target.toolbarConstraint = Utils.findRequiredViewAsType(source, R.id.toolbar_constraint, "field 'toolbarConstraint'", ConstraintLayout.class);
        // view is reused for each clickable lookup: it is found, cast into the activity field,
        // saved for unbind, and given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.more, "field 'ivMore' and method 'onViewClick'");
        // castView throws if the view is not an ImageView, naming the quoted field.
        target.ivMore = Utils.castView(view, R.id.more, "field 'ivMore'", ImageView.class);
        moreClickView = view;
        // All listeners forward the clicked view to the same onViewClick, so the activity must
        // tell the clicks apart by that view, for example by its id. DebouncingOnClickListener
        // drops clicks that arrive before it re-enables, so a rapid double tap reaches onViewClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.management, "field 'ivManagement' and method 'onViewClick'");
        target.ivManagement = Utils.castView(view, R.id.management, "field 'ivManagement'", ImageView.class);
        managementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_menu_cb_fav, "field 'cbCollection' and method 'onViewClick'");
        target.cbCollection = Utils.castView(view, R.id.detail_menu_cb_fav, "field 'cbCollection'", CheckBox.class);
        cbCollectionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_menu_cb_like, "field 'cbLike' and method 'onViewClick'");
        // cbLike is cast to ImageView, unlike cbCollection, which is a CheckBox. The view under
        // detail_menu_cb_like must therefore be an ImageView or a subclass.
        target.cbLike = Utils.castView(view, R.id.detail_menu_cb_like, "field 'cbLike'", ImageView.class);
        cbLikeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.question_toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.question_toolbar_tv_write, "field 'tvWrite' and method 'onViewClick'");
        target.tvWrite = Utils.castView(view, R.id.question_toolbar_tv_write, "field 'tvWrite'", TextView.class);
        tvWriteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // mHeader, ivCertification and the other fields bound without a listener are only read or
        // updated by the activity; clicks on them do not reach onViewClick.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.question_layout_header, "field 'mHeader'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.details_iv_avatar, "field 'ivAvatar' and method 'onViewClick'");
        target.ivAvatar = Utils.castView(view, R.id.details_iv_avatar, "field 'ivAvatar'", ImageView.class);
        ivAvatarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ivCertification = Utils.findRequiredViewAsType(source, R.id.certification, "field 'ivCertification'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.details_tv_name, "field 'tvName' and method 'onViewClick'");
        target.tvName = Utils.castView(view, R.id.details_tv_name, "field 'tvName'", TextView.class);
        tvNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.details_tv_date, "field 'tvDate'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.details_tv_location, "field 'tvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.details_tb_follow, "field 'tbFollow' and method 'onViewClick'");
        // The follow control must be a ToggleButton in the layout, or the cast throws.
        target.tbFollow = Utils.castView(view, R.id.details_tb_follow, "field 'tbFollow'", ToggleButton.class);
        tbFollowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.question_tv_title, "field 'tvTitle'", TextView.class);
        // The WebView is bound as a required field like the others, so the layout must always
        // include question_webview.
        target.webView = Utils.findRequiredViewAsType(source, R.id.question_webview, "field 'webView'", WebView.class);
        target.cbDetails = Utils.findRequiredViewAsType(source, R.id.question_cb_details, "field 'cbDetails'", CheckBox.class);
        // The scroll container here is a NestedScrollView under nested_scrollview, not the
        // ScrollView type used by the other detail bindings.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.tvAllAnswer = Utils.findRequiredViewAsType(source, R.id.question_tv_all_answer, "field 'tvAllAnswer'", TextView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.question_tv_sort, "field 'tvSort'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.question_answer_recycler, "field 'recyclerView'", RecyclerView.class);
        target.topicUserLayout = Utils.findRequiredViewAsType(source, R.id.question_topic_and_user_layout, "field 'topicUserLayout'", LinearLayout.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.question_tv_user, "field 'tvUser'", AutoLinkTextView.class);
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.question_tv_topic, "field 'tvTopic'", AutoLinkTextView.class);
        view = Utils.findRequiredView(source, R.id.load_more, "field 'tvLoadMore' and method 'onViewClick'");
        target.tvLoadMore = Utils.castView(view, R.id.load_more, "field 'tvLoadMore'", TextView.class);
        tvLoadMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.llAlike = Utils.findRequiredViewAsType(source, R.id.ll_alike, "field 'llAlike'", LinearLayout.class);
        target.recyclerViewAlike = Utils.findRequiredViewAsType(source, R.id.alike, "field 'recyclerViewAlike'", RecyclerView.class);
        // These two views are bound for clicks only, with no activity field. The description names
        // just the method, and it is used in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.question_tv_write_answer, "method 'onViewClick'");
        writeAnswerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_write_answer, "method 'onViewClick'");
        newWriteAnswerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionDetailsActivity target = this.target;
        // A null target means unbind already ran, and the exception prevents clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-seven activity fields set in the constructor are nulled, including those that
        // also have listeners.
        target.toolbarConstraint = null;
        target.ivMore = null;
        target.ivManagement = null;
        target.cbCollection = null;
        target.cbLike = null;
        target.toolbarTitle = null;
        target.tvWrite = null;
        target.mHeader = null;
        target.ivAvatar = null;
        target.ivCertification = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvLocation = null;
        target.tbFollow = null;
        target.tvTitle = null;
        target.webView = null;
        target.cbDetails = null;
        target.scrollView = null;
        target.tvAllAnswer = null;
        target.tvSort = null;
        target.recyclerView = null;
        target.topicUserLayout = null;
        target.tvUser = null;
        target.tvTopic = null;
        target.tvLoadMore = null;
        target.llAlike = null;
        target.recyclerViewAlike = null;

        // Listeners are removed through the stored click views because the activity fields are
        // already null, and two of these views never had a field. Removing each listener drops its
        // captured reference to the activity.
        moreClickView.setOnClickListener(null);
        moreClickView = null;
        managementClickView.setOnClickListener(null);
        managementClickView = null;
        cbCollectionClickView.setOnClickListener(null);
        cbCollectionClickView = null;
        cbLikeClickView.setOnClickListener(null);
        cbLikeClickView = null;
        tvWriteClickView.setOnClickListener(null);
        tvWriteClickView = null;
        ivAvatarClickView.setOnClickListener(null);
        ivAvatarClickView = null;
        tvNameClickView.setOnClickListener(null);
        tvNameClickView = null;
        tbFollowClickView.setOnClickListener(null);
        tbFollowClickView = null;
        tvLoadMoreClickView.setOnClickListener(null);
        tvLoadMoreClickView = null;
        writeAnswerClickView.setOnClickListener(null);
        writeAnswerClickView = null;
        newWriteAnswerClickView.setOnClickListener(null);
        newWriteAnswerClickView = null;

        // The parent binding is released last, after the fields and listeners owned by this class.
        super.unbind();
    }
}
