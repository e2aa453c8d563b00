package dorratia.zaiuk.activity.discovery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.adapter.AllCommentRecyclerAdapter;
import dorratia.zaiuk.activity.discovery.adapter.AllCommentReplyRecyclerAdapter;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.BaseCityCommentParam;
import dorratia.zaiuk.api.param.discovery.market.GetMarketCommentParam;
import dorratia.zaiuk.api.param.discovery.note.GetNoteCommentParam;
import dorratia.zaiuk.api.param.discovery.question.BasePublishCommentParam;
import dorratia.zaiuk.api.result.common.PublishCommentResult;
import dorratia.zaiuk.api.result.discovery.note.NoteCommentResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.ReplyBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.MentionEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全部评论
 */
public class CommentActivity extends BaseActivity {

    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.comment_recycler)
    RecyclerView rvComment;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.reply_editor)
    MentionEditText editorReply;
    @BindView(R.id.reply_btn_contact)
    TextView tvAt;
    @BindView(R.id.reply_btn_topic)
    TextView tvTopic;

    /**
     * Item types read from the "type" extra; each value selects one endpoint pair in getComments
     * and sendComment. QUESTION and MOTOR share the value 43, and both switches list only MOTOR,
     * so type 43 uses the motor endpoints.
     */
    public static final int NOTE = 31;
    public static final int MARKET = 32;
    public static final int QUESTION = 43;
    public static final int ACTIVITIES = 37;
    public final static int BUSINESS = 38;
    /**
     * Request codes for the topic and mention pickers; onActivityResult matches on them both to
     * append the picked token and to set returningFromPicker.
     */
    private static final int CHOOSE_TOPIC = 11;
    private static final int AT_USER = 12;
    private AllCommentRecyclerAdapter adapter;
    /**
     * Next page to request, counting from 1. Refresh and onResume reset it to 1, and it advances
     * only after a successful load whose response reports more pages.
     */
    private int page;
    /**
     * Id of the item whose comments are shown, taken from the "id" extra; it is 0 when the extra
     * is absent.
     */
    private long mId;
    private int type;
    /**
     * Reply target: set together by the item click listener or mReplyCallback, and cleared
     * together only after a successful publish. After a failed send, the next send still targets
     * the same comment.
     */
    private boolean isReply;
    private long mCommentId;
    /**
     * Adapter position of the top-level comment being replied to; publishComments refreshes and
     * scrolls to this row.
     */
    private int commentIndex;
    /**
     * Kept as a field because insertToTop needs it, so that rows for newly posted comments also
     * open the reply editor.
     */
    private AllCommentReplyRecyclerAdapter.ReplyCallback mReplyCallback;
    /**
     * True between a picker result and the onResume that follows it; it suppresses that one reload
     * so the typed draft and the list position survive.
     */
    private boolean returningFromPicker;
    public static final int ANSWER = 42;
    public static final int JOB = 41;
    public static final int OTHER = 40;
    public static final int SECOND_CAR = 39;
    public static final int PARKING = 36;
    public static final int HOUSE_NEED = 35;
    public static final int HOUSE_RENT = 34;
    public static final int LOCAL_SERVICE = 33;
    public static final int MOTOR = 43;
    /**
     * Static, so every instance shares it. Each successful load overwrites it with the server
     * total, and each successful publish increments it locally.
     */
    private static long commentCount;
    /**
     * Topics picked during this screen's life, without duplicates. They are not cleared after a
     * post; getTopicParam sends only those still present in the editor text.
     */
    private List<String> topicList;
    private List<DiscoveryUserBean> atUsers;
    /**
     * Used by KeyboardHeightListener to measure the visible window frame.
     */
    RelativeLayout parentLayout;
    /**
     * Keyboard height last applied by KeyboardHeightListener. Starting at -1 makes the first
     * measurement, even a 0, count as a change.
     */
    protected int realKeyboardHeight = -1;

    @OnClick({R.id.iv_back, R.id.reply_btn_contact, R.id.reply_btn_topic})
    protected void onViewClick(View v) {
        // The mention and topic buttons open their pickers for a result only when the user is
        // logged in; otherwise they open the login screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.reply_btn_contact:
                if (ZaiUKApplication.isUserLogin()) {
                    Intent atUserIntent = new Intent(this, AtUserActivity.class);
                    startActivityForResult(atUserIntent, AT_USER);
                } else {
                    startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.reply_btn_topic:
                if (ZaiUKApplication.isUserLogin()) {
                    Intent topicIntent = new Intent(this, TopicActivity.class);
                    startActivityForResult(topicIntent, CHOOSE_TOPIC);
                } else {
                    startActivity(this, LoginActivity.class);
                }
                break;
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_comment;
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void translucentStatusBar() {
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // With a missing extra, both values stay 0. Type 0 matches no case, so getComments only
        // ends the refresh and sendComment does nothing.
        Intent intent = getIntent();
        if (intent != null) {
            mId = intent.getLongExtra("id", 0);
            type = intent.getIntExtra("type", 0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addOnSoftKeyBoardVisibleListener();
        // Mention spans are matched by the regex below: an @ followed by non-space characters and
        // an optional space, or a #...# pair followed by a space. The templates in
        // CommentTextHandler must produce text of this shape to be colored.
        editorReply.setMentionTextColor(Color.parseColor("#00b1f3"));
        editorReply.setPattern("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
        page = 1;
        topicList = new ArrayList<>();
        atUsers = new ArrayList<>();
        rvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AllCommentRecyclerAdapter(this, true);
        adapter.setPreview(false);
        rvComment.setAdapter(adapter);
        // Starts the refresh; when it fires, the onRefresh listener from addListener resets page
        // to 1 and loads.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses page as already advanced by the last successful load. For example, after
                // page 1 reported more, this requests page 2 and the result is appended.
                getComments(type);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getComments(type);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommentBean>() {
            @Override
            public void onItemClick(CommentBean item, int position) {
                // Marks this top-level comment as the reply target and shows its author in the
                // hint; the next send carries its id as comment_id.
                editorReply.requestFocus();
                mCommentId = item.getId();
                isReply = true;
                commentIndex = position;
                editorReply.setHint(String.format("回复：%s", item.getUser().getUserName()));
                ZaiUKApplication.showKeyboard(editorReply);
            }

        });
        mReplyCallback = new AllCommentReplyRecyclerAdapter.ReplyCallback() {
            @Override
            public void onReply(ReplyBean reply, long id, int position) {
                editorReply.requestFocus();
                isReply = true;
                mCommentId = id;
                // The row to refresh is looked up from the parent comment id, not taken from
                // position. A reply to a reply is therefore posted under that parent comment, and
                // the parent's row is updated.
                commentIndex = adapter.getCommentPosition(id);
                ZaiUKApplication.showKeyboard(editorReply);
                editorReply.setHint(String.format("回复：%s：", reply.getUser().getUserName()));
            }
        };
        adapter.setReplyClickListener(mReplyCallback);
        editorReply.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down sends when there is text. It returns true even when the text
                // is empty, so Enter never inserts a newline; other keys and key-ups pass through.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (!TextUtils.isEmpty(editorReply.getText())) {
                            sendComment(type, isReply);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground, except from the topic or mention picker, reloads from
        // page 1. This also runs right after initView's autoRefresh, so the first page can be
        // requested twice on first open.
        if (returningFromPicker) {
            returningFromPicker = false;
        } else {
            page = 1;
            getComments(type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before the switch and regardless of resultCode or data, because onResume runs after
        // this callback; even a cancelled picker therefore skips one reload.
        returningFromPicker = requestCode == CHOOSE_TOPIC || requestCode == AT_USER;
        switch (requestCode) {
            case CHOOSE_TOPIC:
                if (data != null) {
                    String topic = data.getStringExtra("extra");
                    // TOPIC_TEMPLATE must stay identical to the one getTopicParam searches for.
                    // Otherwise the picked topic would never be sent as a label.
                    String content = String.format(CommentTextHandler.TOPIC_TEMPLATE, topic);
                    editorReply.append(content);
                    if (!topicList.contains(topic)) {
                        topicList.add(topic);
                    }
                }
                break;
            case AT_USER:
                if (data != null) {
                    // The user is stored once, compared with contains (the bean's equals). Its
                    // name is formatted with AT_USER_TEMPLATE, the same template getQuoteUsers
                    // looks for.
                    DiscoveryUserBean atUser = data.getParcelableExtra("extra");
                    String at = String.format(CommentTextHandler.AT_USER_TEMPLATE, atUser.getUserName());
                    editorReply.append(at);
                    if (!atUsers.contains(atUser)) {
                        atUsers.add(atUser);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void getComments(int type) {
        switch (type) {
            case NOTE:
                getNoteComment();
                break;
            case MARKET:
                getMarketComment();
                break;
            case LOCAL_SERVICE:
                getLocalServiceComment();
                break;
            case HOUSE_RENT:
                getHouseRentComments();
                break;
            case HOUSE_NEED:
                getHouseNeedComments();
                break;
            case PARKING:
                getParkingComments();
                break;
            case ACTIVITIES:
                getActivityComments();
                break;
            case SECOND_CAR:
                getCarComments();
                break;
            case OTHER:
                getOtherComments();
                break;
            case JOB:
                getJobComments();
                break;
            case ANSWER:
                getAnswerComment();
                break;
            case MOTOR:
                getMotorComments();
                break;
            case BUSINESS:
                getBusinessComments();
                break;
            default:
                // An unknown type sends no request, so the refresh indicator is stopped here
                // instead of by a response callback.
                finishRefresh();
                break;
        }
    }

    private void sendComment(int type, boolean isReply) {
        // An empty editor shows a toast and sends nothing. The isReply argument only decides how
        // the list is updated after success; whether comment_id is sent depends on mCommentId.
        if (TextUtils.isEmpty(editorReply.getText())) {
            CommonUtils.showShortToast(this, R.string.enter_content);
            return;
        }
        switch (type) {
            case NOTE:
                publishNoteComment(isReply);
                break;
            case MARKET:
                publishMarketComment(isReply);
                break;
            case LOCAL_SERVICE:
                publishLocalSerivceComment(isReply);
                break;
            case HOUSE_RENT:
                publishHouseRentComment(isReply);
                break;
            case HOUSE_NEED:
                publishHouseNeedComment(isReply);
                break;
            case PARKING:
                publishParkComment(isReply);
                break;
            case ACTIVITIES:
                publishActivityComment(isReply);
                break;
            case SECOND_CAR:
                publishCarComment(isReply);
                break;
            case OTHER:
                publishOtherComment(isReply);
                break;
            case JOB:
                publishJobComment(isReply);
                break;
            case ANSWER:
                publishAnswerComment(isReply);
                break;
            case MOTOR:
                publishMotorComment(isReply);
                break;
            case BUSINESS:
                publishBusinessComment(isReply);
                break;
            default:
                break;
        }
    }

    private void getNoteComment() {
        GetNoteCommentParam param = new GetNoteCommentParam();
        param.setNote_id(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        // The endpoint path is relative and passed to the shared getComments call. Each item type
        // differs only in its id field and this path.
        getCommentsList("note/comments", CommonUtils.getPostMap(param));
    }

    private void getMarketComment() {
        GetMarketCommentParam param = new GetMarketCommentParam();
        param.setPage(page);
        param.setGoods_id(mId);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("market/comments", CommonUtils.getPostMap(param));
    }

    private void getLocalServiceComment() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setService_id(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("localservice/comments", CommonUtils.getPostMap(param));
    }

    private void getHouseRentComments() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        // BaseCityCommentParam serves every type below; only the setter used for the item id
        // changes.
        param.setHouseRentId(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("houserent/comments", CommonUtils.getPostMap(param));
    }

    private void getHouseNeedComments() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setHouseNeedId(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("houseneed/comments", CommonUtils.getPostMap(param));
    }

    private void getParkingComments() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setParkId(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("park/comments", CommonUtils.getPostMap(param));
    }

    private void getBusinessComments() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setBusinessId(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("business/comments", CommonUtils.getPostMap(param));
    }

    private void getJobComments() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setJobId(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("job/comments", CommonUtils.getPostMap(param));
    }

    private void getAnswerComment() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setAnswerId(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("question/comments", CommonUtils.getPostMap(param));
    }

    private void getCarComments() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setSecondCarId(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("secondcar/comments", CommonUtils.getPostMap(param));
    }

    private void getMotorComments() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setMotorId(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("motor/comments", CommonUtils.getPostMap(param));
    }


    private void getOtherComments() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setOtherserviceId(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("otherservice/comments", CommonUtils.getPostMap(param));
    }

    private void getActivityComments() {
        BaseCityCommentParam param = new BaseCityCommentParam();
        param.setActivityId(mId);
        param.setPage(page);
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        getCommentsList("activity/comments", CommonUtils.getPostMap(param));
    }

    /**
     * Every endpoint's response is parsed as NoteCommentResult, so all listed types must return
     * the same shape: comments, haveMore and total.
     */
    private void getCommentsList(String url, Map<String, Object> par) {
        // Captures the page at request time, so the callback appends or replaces based on what was
        // asked, not on page as it is when the response arrives.
        final int requestedPage = page;
        ApiObserver request = new ApiObserver(new ApiObserver.RequestCallback<NoteCommentResult>() {
            @Override
            public void onSucceed(NoteCommentResult data) {
                // Page 1 replaces the list, which covers refresh and the reload in onResume. Later
                // pages are appended.
                if (requestedPage > 1) {
                    if (adapter != null) {
                        adapter.addItems(data.getComments());
                    }
                } else {
                    if (adapter != null) {
                        adapter.updateData(data.getComments());
                    }
                }
                // Trace: requesting page 1 with haveMore 1 sets page to 2 and enables load-more.
                // If page 2 then returns haveMore 0, load-more is turned off and page stays 2.
                if (data.getHaveMore() == 1) {
                    page = requestedPage + 1;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                if (toolbarTitle != null) {
                    // The title shows the server's total, e.g. a total of 15 gives 共15条评论.
                    toolbarTitle.setText(String.format("共%d条评论", data.getTotal()));
                }
                // This baseline is what publishComments increments after a post.
                commentCount = data.getTotal();
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                finishRefresh();
                CommonUtils.showShortToast(CommentActivity.this, R.string.network_error);
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getComments(url, par), request);
    }

    private void publishNoteComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setNote_id(mId);
        param.setContent(editorReply.getText().toString());
        // Note and market requests omit comment_id for a top-level comment. Most other helpers
        // pass null when mCommentId is 0.
        if (mCommentId > 0) {
            param.setComment_id(mCommentId);
        }
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        Log.i("OkHttp", param.toString());
        // Note comments use the "note/publishComment" path; every publish helper ends by handing
        // its signed map to publishComments with the same isReply flag.
        publishComments("note/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishMarketComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setGoods_id(mId);
        param.setContent(editorReply.getText().toString());
        if (mCommentId > 0) {
            param.setComment_id(mCommentId);
        }
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("market/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishQuestionComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setActivity_id(mId);
        if (mCommentId > 0) {
            param.setComment_id(mCommentId);
        }
        param.setContent(editorReply.getText().toString());
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("question/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishAnswerComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setAnswer_id(mId);
        param.setContent(editorReply.getText().toString());
        // Passes null when mCommentId is 0, i.e. when no reply target is set.
        param.setComment_id((mCommentId == 0) ? null : mCommentId);
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("question/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishLocalSerivceComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setService_id(mId);
        param.setComment_id((mCommentId == 0) ? null : mCommentId);
        param.setContent(editorReply.getText().toString());
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("localservice/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishActivityComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setActivity_id(mId);
        param.setComment_id((mCommentId == 0) ? null : mCommentId);
        param.setContent(editorReply.getText().toString());
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("activity/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishHouseRentComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setHouserent_id(mId);
        param.setComment_id((mCommentId == 0) ? null : mCommentId);
        param.setContent(editorReply.getText().toString());
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("houserent/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishHouseNeedComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setHouseNeedId(mId);
        param.setContent(editorReply.getText().toString());
        param.setComment_id((mCommentId == 0) ? null : mCommentId);
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("houseneed/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishParkComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setPark_id(mId);
        param.setComment_id((mCommentId == 0) ? null : mCommentId);
        param.setLabels(getTopicParam());
        param.setContent(editorReply.getText().toString());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("park/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishBusinessComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setBusiness_id(mId);
        param.setContent(editorReply.getText().toString());
        param.setComment_id((mCommentId == 0) ? null : mCommentId);
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("business/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishJobComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setJob_id(mId);
        param.setComment_id((mCommentId == 0) ? null : mCommentId);
        param.setContent(editorReply.getText().toString());
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("job/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishCarComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setSecondcar_id(mId);
        param.setComment_id((mCommentId == 0) ? null : mCommentId);
        param.setLabels(getTopicParam());
        param.setContent(editorReply.getText().toString());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("secondcar/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishMotorComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setMotor_id(mId);
        param.setComment_id((mCommentId == 0) ? null : mCommentId);
        param.setLabels(getTopicParam());
        param.setContent(editorReply.getText().toString());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("motor/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    private void publishOtherComment(boolean isReply) {
        BasePublishCommentParam param = new BasePublishCommentParam();
        param.setOtherservice_id(mId);
        param.setContent(editorReply.getText().toString());
        param.setComment_id((mCommentId == 0) ? null : mCommentId);
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers());
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        publishComments("otherservice/publishComment", CommonUtils.getPostMap(param), isReply);
    }

    /**
     * The isReply parameter shadows the field; the callback reads the parameter for its branch and
     * resets the field through CommentActivity.this.
     */
    private void publishComments(String url, Map<String, Object> option, boolean isReply) {
        // The login check runs after the param has been built and signed. A logged-out user is
        // sent to login with the draft left in the editor.
        if (!ZaiUKApplication.isUserLogin()) {
            startActivity(this, LoginActivity.class);
            return;
        }
        // Focus is cleared and the keyboard hidden before the loading dialog appears.
        editorReply.clearFocus();
        ZaiUKApplication.hideIme(editorReply);
        showLoadingDialog();
        ApiObserver request = new ApiObserver(new ApiObserver.RequestCallback<PublishCommentResult>() {
            @Override
            public void onSucceed(PublishCommentResult data) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "评论成功");
                // Updates the count locally rather than reloading, so the title stays in step with
                // the baseline from the last load.
                commentCount++;
                toolbarTitle.setText(String.format("共%d条评论", commentCount));
                editorReply.setText("");
                editorReply.setHint("快秀出你的评论吧~");
                hideLoadingDialog();
                if (!isReply) {
                    // A new top-level comment is placed at the top and the list scrolls to it. It
                    // gets mReplyCallback so its replies can be tapped.
                    adapter.insertToTop(data.getComments(), mReplyCallback);
                    rvComment.scrollToPosition(0);
                } else {
                    // A reply refreshes only the parent row, passing the returned comments as the
                    // change payload, then scrolls to that row.
                    adapter.notifyItemChanged(commentIndex, data.getComments());
                    rvComment.scrollToPosition(commentIndex);
                }
                // The reply target is cleared only on success, so the next send is a top-level
                // comment unless a comment is tapped again.
                CommentActivity.this.isReply = false;
                mCommentId = 0;
                commentIndex = 0;
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                // On failure, the text and reply target are kept, and focus and the keyboard
                // return to the editor so the user can retry.
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                editorReply.requestFocus();
                ZaiUKApplication.showKeyboard(editorReply);
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().publishComments(url, option), request);
    }

    /**
     * Returns null only when no topic was ever picked. Otherwise it returns the picked topics
     * still present in the text, each followed by a comma. Example: picked "a" and "b" with only
     * "a"'s token left gives "a,"; with neither left, it gives an empty string.
     */
    private String getTopicParam() {
        if (topicList.isEmpty()) return null;
        String content = editorReply.getText().toString();
        StringBuilder sb = new StringBuilder();
        for (String s : topicList) {
            if (content.contains(String.format(CommentTextHandler.TOPIC_TEMPLATE, s))){
                sb.append(s).append(",");
            }
        }
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }

    /**
     * Returns null when no user was ever picked. Otherwise it returns the visit tokens of
     * mentioned users, each followed by a comma, or an empty string when no mention remains in the
     * text.
     */
    private String getQuoteUsers() {
        if (atUsers.isEmpty()) return null;
        String content = editorReply.getText().toString();
        StringBuilder sb = new StringBuilder();
        for (DiscoveryUserBean s : atUsers) {
            // Skips tokens already in the buffer, so a user added twice is sent once. Because this
            // is a substring test, a token contained in an earlier token is also skipped. Like
            // topics, a user only counts if the mention is still in the current text.
            if (!content.contains(String.format(CommentTextHandler.AT_USER_TEMPLATE, s.getUserName()))) continue;
            if (sb.toString().contains(s.getVisittoken())) continue;
            sb.append(s.getVisittoken()).append(",");
        }
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }


    public void addOnSoftKeyBoardVisibleListener() {
    }

}
