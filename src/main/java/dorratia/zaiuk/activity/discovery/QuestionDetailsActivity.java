/*
 * Shows one question with its author, HTML body, paged answers and a paged list of similar
 * questions. The question id comes from the launching intent or a deep-link URI, and every resume
 * starts a pull-to-refresh that sends three separate signed POST requests: details, answers and
 * similar questions. The fetched QuestionDetailBean is kept in detailBean and read by most
 * handlers: follow, like, favourite, report, block, edit and answer navigation all use it, and
 * several return quietly while it is still null. Two page counters, page for answers and alikePage
 * for similar questions, are reset to 1 before a full reload and advance only when a response
 * reports more data. The toolbar menu shows the management popup when the question is the user's
 * own or the user is a super admin, and the report/block popup otherwise.
 */
package dorratia.zaiuk.activity.discovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.adapter.AlikeQAAdapter;
import dorratia.zaiuk.activity.discovery.adapter.QuestionSimpleAnswerAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.PublishQuestionActivity;
import dorratia.zaiuk.activity.issue.WriteAnswerActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.FollowUserParam;
import dorratia.zaiuk.api.param.common.ReportParam;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.discovery.question.GetAlikeListParam;
import dorratia.zaiuk.api.param.discovery.question.GetAnswerListParam;
import dorratia.zaiuk.api.param.discovery.question.GetQuestionDetailParam;
import dorratia.zaiuk.api.param.mine.BlockUserParam;
import dorratia.zaiuk.api.result.discovery.question.AnswerListResult;
import dorratia.zaiuk.api.result.discovery.question.QuestionDetailResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.DiscoveryLabelBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;
import dorratia.zaiuk.bean.discovery.question.AnswerBean;
import dorratia.zaiuk.bean.discovery.question.QuestionDetailBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.HtmlImageHandleUtil;
import dorratia.zaiuk.view.BlockUserDialog;
import dorratia.zaiuk.view.MyManagementDialog;
import dorratia.zaiuk.view.NewMyselfDetailPopupWindow;
import dorratia.zaiuk.view.NewOthersDetailPopupWindow;
import dorratia.zaiuk.view.ReportDialog;
import dorratia.zaiuk.view.ReportResultDialog;
import dorratia.zaiuk.view.SortPopupWindow;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkOnClickListener;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答详情页面
 */
public class QuestionDetailsActivity extends BaseActivity {
    @BindView(R.id.details_iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.details_tb_follow)
    ToggleButton tbFollow;
    @BindView(R.id.question_answer_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.question_webview)
    WebView webView;
    @BindView(R.id.question_cb_details)
    CheckBox cbDetails;
    @BindView(R.id.question_toolbar_tv_write)
    TextView tvWrite;
    @BindView(R.id.details_tv_name)
    TextView tvName;
    @BindView(R.id.details_tv_location)
    TextView tvLocation;
    @BindView(R.id.certification)
    ImageView ivCertification;
    @BindView(R.id.details_tv_date)
    TextView tvDate;

    @BindView(R.id.question_tv_title)
    TextView tvTitle;
    @BindView(R.id.question_tv_topic)
    AutoLinkTextView tvTopic;
    @BindView(R.id.question_tv_user)
    AutoLinkTextView tvUser;
    @BindView(R.id.question_tv_all_answer)
    TextView tvAllAnswer;
    @BindView(R.id.question_tv_sort)
    TextView tvSort;
    @BindView(R.id.detail_menu_cb_fav)
    CheckBox cbCollection;
    /**
     * An ImageView, not a CheckBox. Its picture is set from detailBean's isLike flag by
     * setLikedInfo and swapped during setAnim.
     */
    @BindView(R.id.detail_menu_cb_like)
    ImageView cbLike;
    @BindView(R.id.question_layout_header)
    ConstraintLayout mHeader;
    @BindView(R.id.question_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.nested_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar_constraint)
    ConstraintLayout toolbarConstraint;

    @BindView(R.id.question_topic_and_user_layout)
    LinearLayout topicUserLayout;

    /**
     * 相似问答
     */
    @BindView(R.id.ll_alike)
    LinearLayout llAlike;
    @BindView(R.id.alike)
    RecyclerView recyclerViewAlike;
    /**
     * Adapter for the similar-questions list. It holds alikeQAList, which is changed in place and
     * then refreshed with notifyDataSetChanged.
     */
    private AlikeQAAdapter alikeQAAdapter;
    private List<AnswerBean> alikeQAList;
    /**
     * Next page of similar questions to request. initView and onRefresh set it to 1, and it goes
     * up by one only when a response has haveMore == 1.
     */
    private int alikePage;

    @BindView(R.id.load_more)
    TextView tvLoadMore;

    @BindView(R.id.more)
    ImageView ivMore;

    /**
     * Backing list for adapter. It is filled in place and never replaced, because the adapter was
     * built around this same instance in initView.
     */
    private List<AnswerBean> list;

    private QuestionSimpleAnswerAdapter adapter;

    /**
     * Null until the first detail response arrives. It is assigned in showQuestionDetails, and
     * later handlers read its user, isSelf, isLike and isCollection flags from it.
     */
    private QuestionDetailBean detailBean;
    /**
     * Zero means no id was found in either the extras or the URI, and requests are still sent with
     * 0.
     */
    private long questionId;
    /**
     * Next answer page to request. It starts at the field default of 0, but onRefresh, which
     * autoRefresh in onResume triggers, sets it to 1 before the first answer request.
     */
    private int page;
    /**
     * Sort type chosen in the sort popup: 0 for default order, 1 for by time. It is sent with
     * every answer request and forwarded to AnswerDetailsActivity.
     */
    private int sortType;
    /**
     * Users mentioned in the question, saved by getQuoteUserString so a tapped mention can be
     * mapped back to a visit token.
     */
    private List<DiscoveryUserBean> userList;

    private SortPopupWindow sortPopupWindow;
    private NewOthersDetailPopupWindow othersDetailPopupWindow;
    protected MyManagementDialog myManagementDialog;
    private NewMyselfDetailPopupWindow myselfDetailPopupWindow;

    @BindView(R.id.management)
    ImageView ivManagement;

    /**
     * A long extra named "id" takes precedence. Only if it is absent or 0 is the launching URI's
     * "id" query parameter parsed instead, so a link with query id=42 opens question 42.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            questionId = intent.getLongExtra("id", 0);
        }
        if (questionId == 0) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String id = uri.getQueryParameter("id");
                questionId = CommonUtils.pasrLong(id);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_details_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sortPopupWindow = new SortPopupWindow(this);
        // Both lists refuse vertical scrolling so they lay out at full height inside the
        // NestedScrollView, and the outer scroll view scrolls the whole page as one.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewAlike.setLayoutManager(new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // JavaScript is enabled and zoom is off for the HTML body, which showQuestionDetails loads
        // later.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        list = new ArrayList<>();
        adapter = new QuestionSimpleAnswerAdapter(mBaseActivity, list);
        recyclerView.setAdapter(adapter);

        alikePage = 1;
        alikeQAList = new ArrayList<>();
        alikeQAAdapter = new AlikeQAAdapter(mBaseActivity, alikeQAList);
        recyclerViewAlike.setAdapter(alikeQAAdapter);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // The user line links @-mentions plus custom matches, and the topic line links hashtags
        // plus custom matches, all drawn in the same topic colour.
        tvUser.addAutoLinkMode(AutoLinkMode.MODE_MENTION, AutoLinkMode.MODE_CUSTOM);
        tvTopic.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_CUSTOM);

        // The custom pattern matches an @ followed by non-space characters with an optional
        // trailing space, or a #...# pair followed by whitespace.
        tvTopic.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");

        tvUser.setMentionModeColor(ContextCompat.getColor(this, R.color.colorTopic));
        tvTopic.setHashtagModeColor(ContextCompat.getColor(this, R.color.colorTopic));
        tvUser.setCustomModeColor(ContextCompat.getColor(this, R.color.colorTopic));
        tvTopic.setCustomModeColor(ContextCompat.getColor(this, R.color.colorTopic));
        tvTopic.setHighlightColor(ContextCompat.getColor(this, R.color.colorTopic));
        tvUser.setHighlightColor(ContextCompat.getColor(this, R.color.colorTopic));
        // 他人
        othersDetailPopupWindow = new NewOthersDetailPopupWindow(this);
        // 自己
        myselfDetailPopupWindow = new NewMyselfDetailPopupWindow(this);
    }

    @Override
    protected void addListener() {
        // Expanding shows the header and the web body again. The topic/user row comes back only if
        // detailBean has mentioned users or labels, the same test showQuestionDetails uses.
        cbDetails.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mHeader.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                    if (detailBean != null && (detailBean.getUsers() != null && !detailBean.getUsers().isEmpty() || detailBean.getLabels() != null && !detailBean.getLabels().isEmpty())) {
                        topicUserLayout.setVisibility(View.VISIBLE);
                    } else {
                        topicUserLayout.setVisibility(View.GONE);
                    }
                    cbDetails.setText("收起");
                } else {
                    mHeader.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    if (topicUserLayout.getVisibility() == View.VISIBLE) {
                        topicUserLayout.setVisibility(View.GONE);
                    }
                    cbDetails.setText("查看详情");
                }
            }
        });

        // Scroll position decides which controls are visible: the header's own buttons near the
        // top, the floating toolbar further down.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                toolbarConstraint.setAlpha(scrollY / 500);
                // Pull-to-refresh is allowed only at scroll position 0, so a downward drag in the
                // middle of the page scrolls instead of reloading.
                mRefreshLayout.setEnableRefresh(scrollY == 0);
                // Below 200 px the floating toolbar and its write button are hidden, the like icon
                // is shown, and the header menu icon is chosen by ownership or super-admin status.
                // Past 200 px the toolbar and write button show, and both menu icons and the like
                // icon are hidden.
                if (scrollY < 200) {
                    tvWrite.setVisibility(View.GONE);
                    toolbarConstraint.setVisibility(View.GONE);

                    if ((detailBean != null && detailBean.getIsSelf() == 1) || ZaiUKApplication.isSuperAdmin()) {
                        ivMore.setVisibility(View.GONE);
                        ivManagement.setVisibility(View.VISIBLE);
                    } else {
                        ivMore.setVisibility(View.VISIBLE);
                        ivManagement.setVisibility(View.GONE);
                    }

                    cbLike.setVisibility(View.VISIBLE);
                } else {
                    tvWrite.setVisibility(View.VISIBLE);
                    toolbarConstraint.setVisibility(View.VISIBLE);

                    if ((detailBean != null && detailBean.getIsSelf() == 1) || ZaiUKApplication.isSuperAdmin()) {
                        ivMore.setVisibility(View.GONE);
                        ivManagement.setVisibility(View.GONE);
                    } else {
                        ivMore.setVisibility(View.GONE);
                        ivManagement.setVisibility(View.GONE);
                    }

                    cbLike.setVisibility(View.GONE);

                }
            }
        });

        // Picking a sort stores the type, updates the label, and reloads answers from page 1, so
        // the list is replaced rather than appended.
        sortPopupWindow.addItemSelectCallback(new SortPopupWindow.ItemSelectedCallback() {
            @Override
            public void onItemSelected(int type) {
                sortType = type;
                switch (type) {
                    case 0:
                        tvSort.setText("默认排序");
                        break;
                    case 1:
                        tvSort.setText("按时间排序");
                        break;
                }
                page = 1;
                getAnswerList();
            }
        });

        // Menu for other users' questions. A report is sent with type 3 and the question id, and
        // blocking needs a loaded detailBean with a user.
        othersDetailPopupWindow.setCallback(new NewOthersDetailPopupWindow.ItemSelectedCallback() {

            @Override
            public void onReportClickListener() {

                ReportDialog mReportDialog = new ReportDialog(mBaseActivity);
                mReportDialog.addOnSubmitListener(new ReportDialog.OnSubmitListener() {

                    @Override
                    public void onSubmit(String title, String content) {
                        if (detailBean != null) {
                            reportContent(mReportDialog, detailBean.getId(), title, content, 3);
                        } else {
                            Toast.makeText(mBaseActivity, "无法举报", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                mReportDialog.show();
            }

            @Override
            public void onBlockClickListener() {

                if (detailBean == null) {
                    CommonUtils.showShortToast(mBaseActivity, R.string.network_error);
                    return;
                }
                if (detailBean.getUser() != null) {
                    // The dialog shows the author's name, and confirming blocks that author by
                    // visit token.
                    BlockUserDialog builder = new BlockUserDialog(mBaseActivity).setOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            blockUser(detailBean.getUser().getVisittoken());
                        }
                    });
                    builder.show(detailBean.getUser().getUserName());
                } else {
                    CommonUtils.showShortToast(mBaseActivity, R.string.operation_failed);
                }
            }
        });

        // Menu for the owner or a super admin. Edit hands the current detailBean to the publish
        // screen, and delete removes the question by id.
        myselfDetailPopupWindow.setCallback(new NewMyselfDetailPopupWindow.ItemSelectedCallback() {
            @Override
            public void onEditClickListener() {

                BasePublishActivity.startAction(QuestionDetailsActivity.this, PublishQuestionActivity.class, detailBean);
            }

            @Override
            public void onDeleteClickListener() {

                delQuestion(questionId);
            }
        });

        // Load-more on the refresh layout fetches only similar questions, while more answers come
        // from the tvLoadMore button. A refresh resets both counters and fires three independent
        // requests, and each one calls finishRefresh when it returns.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    getAlikeList();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    page = 1;
                    alikePage = 1;
                    getQuestionDetails();
                    getAnswerList();
                    getAlikeList();
                }
            });
        }

        adapter.setOnItemClickListener(new QuestionSimpleAnswerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Nothing opens before the details load, because the extras need the collection
                // and like flags and the toolbar title.
                if (detailBean == null)
                    return;
                Intent intent = new Intent();
                intent.setClass(QuestionDetailsActivity.this, AnswerDetailsActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("id", questionId);
                // The answer screen receives the tapped answer's id, its position and the current
                // sort, so it can follow the same order as this list.
                intent.putExtra("comment_id", list.get(position).getId());
                intent.putExtra("type", sortType);
                intent.putExtra("collection", detailBean.getIsCollection());
                intent.putExtra("like", detailBean.getIsLike());
                intent.putExtra("title", toolbarTitle.getText().toString());
                startActivity(intent);
            }
        });

        alikeQAAdapter.setOnItemClickListener(new AlikeQAAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(long questionId) {
                // Each similar question opens a new instance of this activity on top of the
                // current one.
                Intent intent = new Intent(QuestionDetailsActivity.this, QuestionDetailsActivity.class);
                intent.putExtra("id", questionId);
                startActivity(intent);
            }
        });

        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is shifted right by the screen width minus 120 dp. For example, a 1080
                // px wide screen at density 3 gives 1080 − 360 = 720 px.
                sortPopupWindow.showAsDropDown(tvSort, ZaiUKApplication.getWidth() - CommonUtils.dip2px(QuestionDetailsActivity.this, 120f), 100);
            }
        });

        tvUser.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String s) {
                // The tapped text is matched back to a mentioned user. If no name matches, the
                // visit token passed on is null.
                CommonUtils.goToPersonalHomePage(QuestionDetailsActivity.this, getUserVisitToken(s));
            }
        });

        tvTopic.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String s) {
                CommonUtils.goTopic(QuestionDetailsActivity.this, s);
            }
        });
    }

    @OnClick({R.id.detail_menu_cb_fav, R.id.detail_menu_cb_like, R.id.question_tv_write_answer, R.id.new_write_answer,
            R.id.details_tb_follow, R.id.question_toolbar_tv_write, R.id.details_iv_avatar, R.id.details_tv_name,
            R.id.load_more, R.id.more, R.id.management})
    protected void onViewClick(View v) {
        // Three write buttons share one branch: a logged-in user goes to the answer editor with
        // this question's id, and anyone else goes to login.
        switch (v.getId()) {
            case R.id.question_toolbar_tv_write:
            case R.id.new_write_answer:
            case R.id.question_tv_write_answer:
                if (ZaiUKApplication.isUserLogin()) {
                    Intent intent = new Intent(this, WriteAnswerActivity.class);
                    intent.putExtra("id", questionId);
                    startActivity(intent);
                } else {
                    startActivity(this, LoginActivity.class);
                }
                break;

            // Avatar and name both open the author's profile once details have loaded.
            case R.id.details_tv_name:
            case R.id.details_iv_avatar:
                if (detailBean == null)
                    return;
                CommonUtils.goToPersonalHomePage(this, detailBean.getUser().getVisittoken());
                break;
            // The ToggleButton has already flipped by the time this runs, and doAttention flips it
            // back if the request fails.
            case R.id.details_tb_follow:
                if (detailBean == null || detailBean.getUser() == null)
                    return;
                doAttention(detailBean.getUser().getVisittoken());
                break;
            // Requests the current value of page, which the previous successful answer response
            // already advanced to the next page.
            case R.id.load_more:
                getAnswerList();
                break;

            case R.id.detail_menu_cb_like:
                doLike();

                break;
            case R.id.more:
                if (othersDetailPopupWindow.isShowing()) {
                    othersDetailPopupWindow.dismiss();
                } else {
                    othersDetailPopupWindow.showAsDropDown(mToolbar, ZaiUKApplication.getWidth() - CommonUtils.dip2px(this, 120f), getResources().getDimensionPixelSize(R.dimen.app_margin), Gravity.BOTTOM);
                }
                break;
            // The CheckBox has already changed its checked state here, and doLikeOrCollection
            // reverts it when the user is logged out or the request fails.
            case R.id.detail_menu_cb_fav:
                doLikeOrCollection("question/questionCollection", cbCollection);
                break;
            case R.id.management:
                if (myselfDetailPopupWindow.isShowing()) {
                    myselfDetailPopupWindow.dismiss();
                } else {
                    myselfDetailPopupWindow.showAsDropDown(mToolbar, ZaiUKApplication.getWidth() - CommonUtils.dip2px(this, 120f), getResources().getDimensionPixelSize(R.dimen.app_margin), Gravity.BOTTOM);
                }
                break;
        }
    }

    /***
     * 举报
     */
    protected void reportContent(final ReportDialog dialog, long id, String title, String content, int type) {

        showLoadingDialog();
        // Every field is filled before setSign, because the sign is computed from the param object
        // passed to getMapParams.
        final ReportParam param = new ReportParam();
        param.setType(String.valueOf(type));
        param.setThird_id(String.valueOf(id));
        param.setContent(content);
        param.setTitle(title);
        param.setSign(CommonUtils.getMapParams(param));

        // On success the report dialog is closed and cleared and a result dialog is shown. On
        // failure only a toast appears and the report dialog stays open, so the user can retry.
        final ApiObserver<Object> apiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                hideLoadingDialog();
                dialog.dismiss();
                dialog.clear();
                ReportResultDialog resultDialog = new ReportResultDialog(mBaseActivity);
                resultDialog.show();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.operation_failed);
            }
        });

        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("common/report", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, apiObserver);
    }

    /**
     * 拉黑用户
     */
    protected void blockUser(String visitToken) {
        BlockUserParam blockUserParam = new BlockUserParam();
        blockUserParam.setVisittoken(visitToken);
        blockUserParam.setSign(CommonUtils.getMapParams(blockUserParam));

        // Success gives no visible feedback, and failure toasts the error message.
        final ApiObserver<Object> apiObserver = new ApiObserver<Object>(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {

            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                CommonUtils.showShortToast(mBaseActivity, e.getMessage());
            }
        });

        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().blockUser(CommonUtils.getPostMap(blockUserParam));
        ApiRetrofitClient.doOption(observable, apiObserver);
    }

    private void getQuestionDetails() {
        GetQuestionDetailParam param = new GetQuestionDetailParam();
        param.setQuestion_id(questionId);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult<QuestionDetailResult>> observable = ApiRetrofitClient.buildApi().getQuestionDetail(CommonUtils.getPostMap(param));
        // The observer is kept in the inherited mApiObserver field. A 404 toasts the message and
        // closes the screen, while other failures leave the current content unchanged.
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<QuestionDetailResult>() {
            @Override
            public void onSucceed(QuestionDetailResult result) {
                if (result != null) {
                    // showQuestionDetails already assigns detailBean when the bean is non-null, so
                    // the next assignment stores the same object.
                    showQuestionDetails(result.getQuestion());
                    detailBean = result.getQuestion();
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                if (errorCode == 404) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                    finish();
                }
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    private void showQuestionDetails(QuestionDetailBean detailBean) {
        // A null bean only hides the badge. Fields already shown and the earlier detailBean stay
        // as they were.
        if (detailBean == null) {
            ivCertification.setVisibility(View.GONE);
            return;
        }
        this.detailBean = detailBean;

        toolbarTitle.setText(detailBean.getTitle());
        tvDate.setText(CommonUtils.getTimeDiff(CommonUtils.pasrLong(detailBean.getAddTime())));
        tvTitle.setText(detailBean.getTitle());
        tvName.setText(detailBean.getUser().getUserName());
        tvLocation.setText(detailBean.getUser().getCity());

        GlideUtil.loadCircleImageWithPlaceholder(this, detailBean.getUser().getPortrait(), R.mipmap.img_def_avatar, ivAvatar);

        // Author auth 2 shows the black badge, 1 shows the yellow badge, and any other value hides
        // it.
        if (detailBean.getUser().getAuth() == 2) {
            ivCertification.setVisibility(View.VISIBLE);
            ivCertification.setImageResource(R.mipmap.ic_auth_black);
        } else if (detailBean.getUser().getAuth() == 1) {
            ivCertification.setVisibility(View.VISIBLE);
            ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
        } else {
            ivCertification.setVisibility(View.GONE);
        }

        // Follow is checked when the author's isAttention is 1, and the button is hidden on the
        // user's own question.
        tbFollow.setChecked(detailBean.getUser() != null && detailBean.getUser().getIsAttention() == 1);
        tbFollow.setVisibility(detailBean.getIsSelf() == 1 ? View.GONE : View.VISIBLE);

        if (detailBean.getIsSelf() == 1 || ZaiUKApplication.isSuperAdmin()) {
            ivMore.setVisibility(View.GONE);
            ivManagement.setVisibility(View.VISIBLE);

        } else {
            ivMore.setVisibility(View.VISIBLE);
            ivManagement.setVisibility(View.GONE);
        }

        // Fills the answer count into the all_d_comments format string.
        tvAllAnswer.setText(String.format(getResources().getString(R.string.all_d_comments), detailBean.getAnswerCount()));
        cbCollection.setChecked(detailBean.getIsCollection() == 1);
        setLikedInfo(cbLike, detailBean.getIsLike());
        // Both string builders also set their view's visibility, so an empty list hides the
        // matching line.
        tvUser.setText(getQuoteUserString(detailBean.getUsers()));
        tvTopic.setText(getTopicString(detailBean.getLabels()));

        if (detailBean.getUsers() != null && !detailBean.getUsers().isEmpty() || detailBean.getLabels() != null && !detailBean.getLabels().isEmpty()) {
            topicUserLayout.setVisibility(View.VISIBLE);
        } else {
            topicUserLayout.setVisibility(View.GONE);
        }
        // The body is passed through HtmlImageHandleUtil and then loaded as UTF-8 HTML with no
        // base URL.
        String newContent = HtmlImageHandleUtil.HtmlImageHandleUt.getNewContent(detailBean.getRealContent());
        webView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRefreshLayout != null) {
            // Each resume, including the first and any return from answering or editing, reloads
            // details, answers and similar questions through the refresh listener.
            mRefreshLayout.autoRefresh();
        }
    }

    private void getAnswerList() {
        GetAnswerListParam param = new GetAnswerListParam();
        param.setPage(page);
        param.setQuestion_id(questionId);
        param.setSort_type(sortType);
        param.setSign(CommonUtils.getMapParams(param));
        final ApiObserver<AnswerListResult> observer = new ApiObserver<>(new ApiObserver.RequestCallback<AnswerListResult>() {
            @Override
            public void onSucceed(AnswerListResult result) {
                finishRefresh();
                if (result != null) {
                    // Later pages are appended only when non-empty. Page 1 or below replaces the
                    // whole list.
                    if (page > 1) {
                        if (result.getAnswers() != null && result.getAnswers().size() > 0) {
                            list.addAll(result.getAnswers());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        list.clear();
                        list.addAll(result.getAnswers());
                        adapter.notifyDataSetChanged();
                    }

                    try {
                        // With haveMore == 1 the load-more button shows and page goes up. For
                        // example, a refresh asks for page 1, haveMore 1 makes page 2, and the
                        // button then requests page 2.
                        if (result.getHaveMore() == 1) {
                            tvLoadMore.setVisibility(View.VISIBLE);
                            page++;
                        } else {
                            tvLoadMore.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                finishRefresh();
                CommonUtils.showShortToast(QuestionDetailsActivity.this, e.getMessage());
            }
        });
        Observable<BaseResult<AnswerListResult>> observable = ApiRetrofitClient.buildApi().getAnswerList(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, observer);
    }

    /**
     * 获取相似问答列表
     */
    private void getAlikeList() {

        GetAlikeListParam param = new GetAlikeListParam();
        param.setPage(alikePage);
        param.setQuestion_id(questionId);
        param.setSign(CommonUtils.getMapParams(param));

        final ApiObserver<AnswerListResult> observer = new ApiObserver<>(new ApiObserver.RequestCallback<AnswerListResult>() {
            @Override
            public void onSucceed(AnswerListResult result) {
                finishRefresh();
                if (result != null) {
                    // On later pages, new similar questions are appended and the section is
                    // revealed if it was hidden.
                    if (alikePage > 1) {
                        if (result.getQuestions() != null && result.getQuestions().size() > 0) {
                            alikeQAList.addAll(result.getQuestions());
                            alikeQAAdapter.notifyDataSetChanged();

                            if (llAlike.getVisibility() == View.GONE) {
                                llAlike.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // The first page clears the list, and the section is revealed only when at
                        // least one similar question came back.
                        alikeQAList.clear();
                        if (result.getQuestions() != null && result.getQuestions().size() > 0) {
                            alikeQAList.addAll(result.getQuestions());

                            if (llAlike != null && llAlike.getVisibility() == View.GONE) {
                                llAlike.setVisibility(View.VISIBLE);
                            }
                        }
                        alikeQAAdapter.notifyDataSetChanged();
                    }
                    // haveMore decides whether the refresh layout's load-more is enabled, which is
                    // the only way further similar pages are requested.
                    if (result.getHaveMore() == 1) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(true);
                        }

                        alikePage++;
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else {

                    // With no result body the section is hidden on the first page and kept visible
                    // once later pages exist. onFailed applies the same rule.
                    if (alikePage == 1) {
                        llAlike.setVisibility(View.GONE);
                    } else {
                        llAlike.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                finishRefresh();

                if (alikePage == 1) {
                    llAlike.setVisibility(View.GONE);
                } else {
                    llAlike.setVisibility(View.VISIBLE);
                }

                CommonUtils.showShortToast(QuestionDetailsActivity.this, e.getMessage());
            }
        });

        Observable<BaseResult<AnswerListResult>> observable = ApiRetrofitClient.buildApi().getAlikeList(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, observer);
    }

    /**
     * 收藏
     *
     * @param url 请求地址
     * @param cb  控件
     */
    private void doLikeOrCollection(String url, final CheckBox cb) {
        // When logged out, the click's toggle is undone before the user is sent to login.
        if (!ZaiUKApplication.isUserLogin()) {
            cb.toggle();
            startActivity(this, LoginActivity.class);
            return;
        }
        // Further clicks are blocked until the response arrives, so one tap sends only one
        // request.
        cb.setClickable(false);
        final BaseDetailsParam param = new BaseDetailsParam();
        param.setQuestion_id(questionId);
        param.setSign(CommonUtils.getMapParams(param));

        final ApiObserver<Object> apiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                cb.setClickable(true);

                // The custom toast appears only when the box ended up checked, that is, when the
                // question was just favourited.
                if (cb.isChecked()) {
                    showCollectionToast();
                }

                if (detailBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", detailBean.getId());
                    intent.putExtra("isCollection", true);
                    // The result code 1001 carries the question id and an isCollection extra of
                    // true back to the screen that opened this one.
                    setResult(1001, intent);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                cb.setClickable(true);
                // A failure restores the checkbox to its state before the tap.
                cb.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), getResources().getString(R.string.operation_failed));
            }
        });
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, apiObserver);
    }

    private void doLike() {
        // Requires login and loaded details, because the success path reads and flips detailBean's
        // isLike.
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(this, LoginActivity.class);
            return;
        }
        if (detailBean == null) {
            return;
        }
        BaseDetailsParam param = new BaseDetailsParam();
        param.setQuestion_id(questionId);
        param.setSign(CommonUtils.getMapParams(param));
        final ApiObserver<Object> apiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                setAnim(cbLike);
                if (detailBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", detailBean.getId());
                    // The result carries the flipped flag, computed before setAnim's animation
                    // ends. For example, isLike 1 is reported as 0.
                    intent.putExtra("isLike", detailBean.getIsLike() == 1 ? 0 : 1);
                    setResult(1001, intent);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
            }
        });
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("question/questionLike", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, apiObserver);

    }

    /**
     * The liked image is shown first, then the cancel or like animation is chosen from the current
     * isLike. detailBean is non-null here because doLike checks it before sending.
     */
    private void setAnim(final ImageView imageView) {
        imageView.setImageResource(R.mipmap.icon_liked_big);
        Animation animation;
        if (detailBean.getIsLike() == 1) {
            animation = AnimationUtils.loadAnimation(QuestionDetailsActivity.this, R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(QuestionDetailsActivity.this, R.anim.like);
        }

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // When the animation ends the state flips: a liked question switches to the
                // unliked image and 0, and an unliked one keeps the liked image and becomes 1.
                if (detailBean.getIsLike() == 1) {
                    imageView.setImageResource(R.mipmap.icon_unlike_big);
                    detailBean.setIsLike(0);
                } else {
                    detailBean.setIsLike(1);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(animation);
    }

    protected void doAttention(String visitToken) {
        if (detailBean == null)
            return;
        final FollowUserParam param = new FollowUserParam();
        param.setVisittoken(visitToken);
        param.setSign(CommonUtils.getMapParams(param));

        final ApiObserver<Object> apiObserver = new ApiObserver<Object>(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                // Success flips the cached author isAttention so it matches the toggled button.
                if (detailBean.getUser().getIsAttention() == 1) {
                    detailBean.getUser().setIsAttention(0);
                } else {
                    detailBean.getUser().setIsAttention(1);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // A failure toggles the button back to its state before the tap.
                tbFollow.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.operation_failed);
            }
        });
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().post("msg/userAttention", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, apiObserver);
    }

    /**
     * Builds a signed question-id param and sends it to the question delete endpoint through
     * delNote.
     */
    protected void delQuestion(long question_id) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setQuestion_id(question_id);
        param.setSign(CommonUtils.getMapParams(param));
        delNote("user/questionDel", param);
    }

    /**
     * A loading dialog covers the request. Success toasts and closes the screen, and failure
     * toasts the server message and stays open.
     */
    private void delNote(String url, final BaseDetailsParam param) {
        showLoadingDialog();
        final ApiObserver<Object> apiObserver = new ApiObserver<Object>(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.del_succeed);
                hideLoadingDialog();
                finish();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        });
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(observable, apiObserver);
    }

    /**
     * 引用的用户
     */
    private String getQuoteUserString(List<DiscoveryUserBean> users) {
        // An empty or null list hides the view and returns "". Otherwise each user adds " @name ",
        // so users a and b give " @a  @b ", and the list is stored in userList for later lookups.
        if (users == null || users.isEmpty()) {
            tvUser.setVisibility(View.GONE);
            return "";
        }
        tvUser.setVisibility(View.VISIBLE);
        userList = users;
        StringBuilder b = new StringBuilder();
        for (ReplyUserBean user : users) {
            b.append(" ");
            b.append("@");
            b.append(user.getUserName());
            b.append(" ");
        }
        String quote = b.toString();
        b.setLength(0);
        return quote;
    }

    private String getUserVisitToken(String name) {
        if (userList == null || userList.isEmpty()) {
            return null;
        }

        for (ReplyUserBean user : userList) {
            if (!TextUtils.isEmpty(user.getUserName()) && name.contains(user.getUserName())) {
                return user.getVisittoken();
            }
        }
        return null;
    }

    /**
     * 话题
     */
    private String getTopicString(List<DiscoveryLabelBean> labels) {
        // Works like getQuoteUserString but writes " #name " for each label. Labels x and y give "
        // #x  #y ".
        if (labels == null || labels.isEmpty()) {
            tvTopic.setVisibility(View.GONE);
            return "";
        }
        tvTopic.setVisibility(View.VISIBLE);

        StringBuilder b = new StringBuilder();
        for (DiscoveryLabelBean label : labels) {
            b.append(" ");
            b.append("#");
            b.append(label.getName());
            b.append(" ");
        }
        String quote = b.toString();
        b.setLength(0);
        return quote;
    }

    /**
     * 显示是否被点赞
     */
    private void setLikedInfo(ImageView ivLike, int isLike) {
        // Only isLike == 1 shows the liked image, and every other value shows the unliked one.
        if (isLike == 1) {
            ivLike.setImageResource(R.mipmap.icon_liked_big);
        } else {
            ivLike.setImageResource(R.mipmap.icon_unlike_big);
        }
    }

    /**
     * 收藏toast
     */
    private void showCollectionToast() {

        // Inflates a custom toast layout shown at bottom centre, raised 144 px above the bottom
        // edge.
        Toast mToast = new Toast(this);
        View mView = LayoutInflater.from(this).inflate(R.layout.toast_collection, null);
        mToast.setView(mView);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 144);
        mToast.show();
    }
}
