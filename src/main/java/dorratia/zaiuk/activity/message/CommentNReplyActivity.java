/*
 * Shows one of three message lists, chosen by the "type" intent extra (1, 2 or 3), and lets the
 * user reply to an item from a bottom editor panel. initView sets the title, empty-state text and
 * adapter for that type. addListener wires paging, the reply panel and key handling, then calls
 * autoRefresh, whose refresh handler loads page 1 through loadData and appends the records to the
 * list the adapter shares. A reply click stores dataId and commentId, and the @-user and topic
 * pickers append tags to the editor and fill atUsers and topicList. Sending builds a signed
 * SendCommentParam from all of this state and posts it.
 */
package dorratia.zaiuk.activity.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.AtUserActivity;
import dorratia.zaiuk.activity.home.publish.PublishActivity;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.activity.message.adapter.MyReceivedCommentAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.SendCommentParam;
import dorratia.zaiuk.api.param.message.BaseMessageParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.AutoCloseDialog;
import dorratia.zaiuk.view.CommentSendSuccessDialog;
import dorratia.zaiuk.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentNReplyActivity extends BaseActivity implements SoftInputHandleUtil.KeyBoardListener{
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult;
     * AT_USER (1) also serves as the default for type.
     */
    private static final int AT_USER = 1;
    private static final int AT_TOPIC = 2;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.msg_recycler)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;
    @BindView(R.id.reply_editor)
    EditText editorReply;
    @BindView(R.id.reply_btn_contact)
    TextView tvAt;
    @BindView(R.id.reply_btn_topic)//话题
    TextView tvTopic;
    @BindView(R.id.comment_layout)
    LinearLayout layoutComment;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tv_send)
    TextView tvSend;//发送键
    @BindView(R.id.tv_cancel)//取消键
    TextView tvCancel;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Same instance is handed to the adapter in initView, so addAll or clear followed by
     * notifyDataSetChanged is how the screen updates.
     */
    private List<PublishNoteBean> list;
    /**
     * 1-based page number; refresh resets it to 1 and each load-more adds 1 before requesting.
     */
    private int page;
    public static final int NOTE = 31;
    /**
     * Read in getIntentData before initView runs, and used to pick the title, the empty text, the
     * adapter mode and the request path in loadData.
     */
    private int type = AT_USER; // 我收到的评论(1),@我的(2),我评论的(3)
    private List<DiscoveryUserBean> atUsers;
    private List<String> topicList;
    private MyReceivedCommentAdapter adapter;
    /**
     * Set by the adapter's reply click; dataId becomes the publish id of the comment and is
     * cleared after a successful send.
     */
    private Long dataId;
    private Long commentId;
    private Boolean isShowing = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra falls back to 1, the received-comments list.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Send starts disabled; the TextWatcher in addListener enables it once the editor holds at
        // least one character.
        tvSendComment.setEnabled(false);
        // A type outside 1 to 3 matches no case, so the title and empty text stay as the layout
        // defines them.
        switch (type) {
            case 1:
                tvTitle.setText("评论我的");
                TextView headText = emptyView.findViewById(R.id.text);
                headText.setText(R.string.empty_no_comment);
                break;
            case 2:
                tvTitle.setText("@我的");
                TextView headText2 = emptyView.findViewById(R.id.text);
                headText2.setText(R.string.empty_no_at);
                break;
            case 3:
                tvTitle.setText("我评论的");
                TextView headText3 = emptyView.findViewById(R.id.text);
                headText3.setText(R.string.empty_no_comment_from_me);
                break;
        }
        atUsers = new ArrayList<>();
        topicList = new ArrayList<>();
        // Registers this activity as the KeyBoardListener, so keyboard show and hide events reach
        // onKeyboardStateChange.
        SoftInputHandleUtil.assistActivity(this, this);
        page = 1;
        refreshLayout.setEnableAutoLoadMore(false);//设置自动加载更多
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        list = new ArrayList<>();
        // A grid with a span count of 1 lays the items out as a single-column list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        // The adapter keeps a reference to list, so records appended in loadData show after
        // notifyDataSetChanged without passing a new list.
        adapter = new MyReceivedCommentAdapter(this, list);
        adapter.setType(type);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Method：加载列表
     */
    private void loadData() {
        // The sign is computed from the param only after page and type are set, so the signature
        // covers both values.
        BaseMessageParam messageParam = new BaseMessageParam();
        messageParam.setPage(page);
        messageParam.setType(type);
        messageParam.setSign(CommonUtils.getMapParams(messageParam));
        // Builds a new Retrofit client on each call and picks the path by type: 3 uses
        // "user/publish/comment/list", 2 uses "user/publish/reviceAt", and any other value uses
        // "user/publish/comment/revice".
        ApiRetrofitClient.doOption(type == 3 //我评论的
                ? ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class)
                    .getPublishList("user/publish/comment/list", CommonUtils.getPostMap(messageParam))
                : type == 2 //接收的@
                ? ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class)
                    .getPublishList("user/publish/reviceAt", CommonUtils.getPostMap(messageParam))
                //接收的评论
                : ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class)
                    .getPublishList("user/publish/comment/revice", CommonUtils.getPostMap(messageParam)),
                new ApiObserverHandleSuccess<BasePageResult<Object, BasePageBean<PublishNoteBean>>>(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> data) {
                // The response can arrive after the activity has closed; returning here keeps the
                // callback from touching views that are gone.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                finishRefresh();
                // The empty view is attached only on the first successful load, because after that
                // getEmptyView no longer returns null.
                if (recyclerView != null && recyclerView.getEmptyView() == null) {
                    recyclerView.setEmptyView(emptyView, new EmptyRecyclerView.PublishOnClick() {
                        @Override
                        public void onPublish() {
                            // The empty view's publish action shows the mask and the publish
                            // panel, then clicks the button layout 100 ms later on a new Handler.
                            mask.setVisibility(View.VISIBLE);
                            rlPublish.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    buttonsShowHideButtonLayout.performClick();
                                }
                            }, 100);

                        }
                    });
                }
                // The empty-records check matches what the code does. The haveMore call below
                // also checks getPage() for null, so a response with no page disables load-more.
                if (data != null) {
                    if (data.getPage() != null && data.getPage().getRecords() != null && data.getPage().getRecords().size() > 0) {
                        // Records are appended, never replaced, so page 2 lands below page 1; only
                        // onRefresh clears the list.
                        list.addAll(data.getPage().getRecords());
                        adapter.notifyDataSetChanged();
                    }
                    //判断是否还有更多数据
                    if (data.getPage() != null && data.getPage().haveMore()) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                // A failed request only ends the refresh state; list, page and the load-more
                // setting stay as they were.
                finishRefresh();
            }
        }));
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is increased before the request, so with page at 1 a load-more asks for
                // page 2.
                page++;
                loadData();
                // finishLoadMore runs right after loadData starts the request, so the footer
                // animation stops without waiting for the response.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the rows before page 1 is fetched, so a refresh never shows old records
                // mixed with the new ones.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadData();
                refreshLayout.finishRefresh();
            }
        });
        adapter.setOnReplyClickListener(new MyReceivedCommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClickListener(String userName, Long publishId, Long commentId) {
                // Opens the reply panel with the keyboard and records which publish and comment
                // the next send targets.
                layoutComment.setVisibility(View.VISIBLE);
                editorReply.requestFocus();
                ZaiUKApplication.showKeyboard(editorReply);
                tvUserName.setText(userName);
                dataId = publishId;
                // The outer field is qualified because the callback parameter shares its name.
                CommentNReplyActivity.this.commentId = commentId;
            }
        });
        editorReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the editor's current text rather than charSequence; an empty editor
                // disables send again.
                if (editorReply.getText().length() > 0) {
                    tvSendComment.setEnabled(true);
                } else {
                    tvSendComment.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editorReply.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so the Enter key's matching ACTION_UP does not send
                // the same comment a second time.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!TextUtils.isEmpty(editorReply.getText())) {
                        sendComment();
                    } else {
                        CommonUtils.showShortToast(CommentNReplyActivity.this, R.string.enter_content);
                    }
                    // Enter is consumed even when the editor is empty, so it shows a toast and
                    // never adds a new line.
                    return true;
                }
                return false;
            }
        });
        refreshLayout.autoRefresh();
    }

    /***
     * @method 软键盘状态变化
     */
    @Override
    public void onKeyboardStateChange(boolean flag) {
        // Only the shown state is handled: the panel is made visible and focused, and hiding the
        // keyboard changes nothing here.
        if (flag) { //软键盘显示
            if (layoutComment.getVisibility() == View.GONE) {
                layoutComment.setVisibility(View.VISIBLE);
            }
            editorReply.requestFocus();
        }
    }


    @OnClick({R.id.reply_btn_contact, R.id.reply_btn_topic})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.reply_btn_contact://@好友
                // Each picker returns its choice under the "extra" key; the result is handled in
                // onActivityResult under the same request code.
                startActivityForResult(new Intent(this, AtUserActivity.class), AT_USER);
                break;
            case R.id.reply_btn_topic://话题
                startActivityForResult(new Intent(this, TopicActivity.class), AT_TOPIC);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_send_comment, R.id.tv_cancel})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_send_comment:
                sendComment();
                break;
            case R.id.tv_cancel:
                // Cancel hides the keyboard and panel but keeps the text, dataId and the picked
                // users and topics.
                ZaiUKApplication.hideIme(editorReply);
                editorReply.clearFocus();
                layoutComment.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null data intent, as when the picker returns nothing, is
        // the only case skipped.
        switch (requestCode) {
            case AT_USER://@好友
                if (data == null) {
                    break;
                }
                DiscoveryUserBean bean = data.getParcelableExtra("extra");
                // Appends the formatted @-tag plus a space at the end of the editor text, not at
                // the cursor.
                editorReply.append(String.format(getResources().getString(R.string.at_user_template), bean.getUserName()));
                editorReply.append(" ");
                // contains relies on the bean's equals, so picking the same user twice adds only
                // one entry.
                if (!atUsers.contains(bean)) {
                    atUsers.add(bean);
                }
                break;
            case AT_TOPIC://话题
                if (data == null) {
                    break;
                }
                String bean1 = data.getStringExtra("extra");
                editorReply.append(String.format(getResources().getString(R.string.comment_topoic_temlate), bean1));
                editorReply.append(" ");
                if (!topicList.contains(bean1)) {
                    topicList.add(bean1);
                }
                break;
        }
    }

    /**
     * Returns null when no topic was ever picked; otherwise it joins only the topics whose
     * formatted tag is still in the editor text. For topics [a, b] with only a's tag left in the
     * text it returns "a,", and if neither tag remains it returns an empty string.
     */
    private String getTopicParam() {
        if (topicList.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        String content = editorReply.getText().toString();
        for (String s : topicList) {
            if (content.contains(String.format(getResources().getString(R.string.comment_topoic_temlate), s))) {
                builder.append(s);
                builder.append(",");
            }
        }
        String result = builder.toString();
        builder.setLength(0);
        return result;
    }

    /**
     * Unlike getTopicParam, each picked user is joined whether or not the @-tag is still in the
     * text; two users with tokens x and y give "x,y,", with a trailing comma.
     */
    private String getQuoteUsers() {
        if (atUsers.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (DiscoveryUserBean bean : atUsers) {
            builder.append(bean.getVisittoken());
            builder.append(",");
        }
        String result = builder.toString();
        builder.setLength(0);
        return result;
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // Both the Enter key and the send button come through here, so the keyboard hides before
        // every send.
        ZaiUKApplication.hideIme(editorReply);
        publishComment();
    }

    /**
     * Method：发布评论
     */
    private void publishComment() {
        SendCommentParam param = new SendCommentParam();
        // dataId comes from the last reply click.
        param.setPublishId(dataId);
        // When commentId is null the field is left unset; otherwise the Long is sent as its string
        // form.
        if (commentId != null) {
            param.setCommentId(commentId + "");
        }
        param.setContent(editorReply.getText().toString());
        param.setLabels(getTopicParam());
        param.setQuote_users(getQuoteUsers()); //@好友
        // The sign must be computed last, after every other field is set, so that it covers
        // content, labels and quote_users.
        param.setSign(CommonUtils.getMapParams(param));
        publishComments("publish/comment", CommonUtils.getPostMap(param));
    }

    /**
     * 发送评论
     */
    private void publishComments(String url, Map<String, Object> map) {
        // Success resets the text, dataId and atUsers when the dialog closes. commentId and
        // topicList are not reset, so they carry over to the next comment.
        editorReply.clearFocus();
        ZaiUKApplication.hideIme(editorReply);
        showLoadingDialog();
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class).postData(url, map), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                hideLoadingDialog();
                // The success dialog closes itself after 2000 ms, and the panel and editor are
                // reset in its dismiss listener, so that reset waits until the dialog goes.
                new AutoCloseDialog(new CommentSendSuccessDialog(mBaseActivity), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        editorReply.clearFocus();
                        layoutComment.setVisibility(View.GONE);
                        editorReply.setText("");
                        dataId = null;
                        atUsers.clear();
                    }
                }).show(2000); //两秒后自动消失
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                // On failure the text and picked data are kept, and the editor is focused again
                // with the keyboard so the user can retry.
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "评论失败");
                editorReply.requestFocus();
                ZaiUKApplication.showKeyboard(editorReply);

            }
        }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 0 and 13 both open PublishActivity with the JSON stored under
        // "sp_publish_with_image" (empty string if absent); only the isPic extra differs, false
        // for 0 and true for 13. Nothing is opened unless CommonUtils.isAllowed accepts the grant
        // results.
        switch (requestCode) {
            case 0:
                if (CommonUtils.isAllowed(grantResults)) {
                    String json = PreferenceUtil.getString("sp_publish_with_image", "");
                    startActivity(new Intent(this, PublishActivity.class)
                            .putExtra("isPic", false)
                            .putExtra("data", json));
                }
                break;
            case 13:
                if (CommonUtils.isAllowed(grantResults)) {
                    String json = PreferenceUtil.getString("sp_publish_with_image", "");
                    startActivity(new Intent(this, PublishActivity.class)
                            .putExtra("isPic", true)
                            .putExtra("data", json));
                }
                break;
        }
    }

}
