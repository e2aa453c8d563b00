/*
 * A people-and-group search screen. On setup it fills a horizontal strip with recommended people.
 * Pressing Enter or pulling to refresh sends the search box text to the chat service, and the
 * matching users and groups fill two lists that cannot scroll vertically on their own. Buttons in
 * a user row follow the user, open a private chat, or fetch a greeting shown in a reused dialog.
 * In a group row, a tap opens the chat of a group the user is in, and the join button either opens
 * a linked note or sends a join request. addListener attaches handlers to the adapters that
 * initView creates, so it relies on initView having run first.
 */
package dorratia.zaiuk.activity.groupChat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.circle.adapter.CircleConcernAdapter;
import dorratia.zaiuk.activity.circle.adapter.RecommendFriendAdapter;
import dorratia.zaiuk.activity.groupChat.adapter.FindGroupAdapter;
import dorratia.zaiuk.activity.groupChat.adapter.FindUserAdapter;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.activity.message.GroupChatActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.common.RecommendParam;
import dorratia.zaiuk.api.param.message.GetGreetParam;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.api.result.common.NearbyRecommendResult;
import dorratia.zaiuk.api.result.local.FindUserResult;
import dorratia.zaiuk.api.result.message.GetGreetResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.chat.GroupExtendBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.message.ChatUserBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.view.CleanableEditText;
import dorratia.zaiuk.view.GreetDialog;
import dorratia.zaiuk.view.decoration.RecyclerViewItemDecoration;

import java.util.ArrayList;

/**
 * 找朋友
 */
public class FindUserActivity extends BaseActivity {


    /**
     * Its text is the keyword that findFriend sends. Whether it is empty decides if the search
     * icon shows and if results are hidden.
     */
    @BindView(R.id.et_search)
    CleanableEditText etSearch;
    /**
     * Heading over the user results. It is shown only when the last successful search returned at
     * least one user.
     */
    @BindView(R.id.tv_user)
    TextView tvUser;
    /**
     * Heading over the group results. It follows the same rule as tvUser, but for the group list.
     */
    @BindView(R.id.tv_group)
    TextView tvGroup;
    //--------------------猜你想认识------------------------
    @BindView(R.id.rv_guss)
    RecyclerView rvGuss;
    /**
     * Holds the users from the last search. Its layout manager turns off vertical scrolling.
     */
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * Holds the groups from the last search. Vertical scrolling is off here as well.
     */
    @BindView(R.id.rv_group_data)
    RecyclerView rvGroupData;

    /**
     * Shown only while the search box is empty.
     */
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Created on the first successful greeting and reused after that.
     */
    private GreetDialog greetDialog;

    /**
     * Holds the users returned by the last search. Click positions in addListener are looked up in
     * this adapter.
     */
    private FindUserAdapter adapter;
    /**
     * Holds the groups returned by the last search. The group click handler and joinGroup read
     * items from it by position.
     */
    private FindGroupAdapter groupAdapter;

    /**
     * Filled by loadRecommendPeople and shown in rvGuss.
     */
    private RecommendFriendAdapter mRecommendAdapter;
    private CircleConcernAdapter concernAdapter;


    /**
     * Layout whose views the binding class connects to the fields above.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_find_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //--------------------推荐------------------------
        rvGuss.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds transparent 15dp gaps between the recommended people, with one gap before the first
        // item and one after the last.
        rvGuss.addItemDecoration(new RecyclerViewItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .thickness(DensityUtils.dp2px(this, 15))
                .lastLineVisible(true)
                .firstLineVisible(true)
                .create());

        mRecommendAdapter = new RecommendFriendAdapter(new ArrayList<>());
        rvGuss.setAdapter(mRecommendAdapter);

        // The overridden canScrollVertically returns false, so this list does not scroll
        // vertically itself.
        rvData.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new FindUserAdapter(new ArrayList<ChatUserBean>());
        rvData.setAdapter(adapter);

        // Same non-scrolling setup as rvData, used for the group results.
        rvGroupData.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        groupAdapter = new FindGroupAdapter(new ArrayList<ChatListGroup>());
        rvGroupData.setAdapter(groupAdapter);


        // Recommendations are requested only here, once per setup. Searching and refreshing do not
        // reload them.
        loadRecommendPeople();
    }

    @Override
    protected void addListener() {

        // Only afterTextChanged does anything. Clearing the box hides the results and shows the
        // icon. Typing only hides the icon and leaves the earlier results in place until a new
        // search runs.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(etSearch.getText())) {
                    mRefreshLayout.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.VISIBLE);
                } else {
                    ivSearch.setVisibility(View.GONE);

                }


            }
        });


        // Reacts only to the key-down event of Enter. Every other key and action returns false, so
        // the key is not consumed.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keycode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (keycode) {
                        case KeyEvent.KEYCODE_ENTER:
                            // An empty box shows a toast and returns false, so no request is sent.
                            if (TextUtils.isEmpty(etSearch.getText())) {
                                CommonUtils.showLongToast(mBaseActivity, "请输入搜索关键词");
                                return false;
                            }
                            // findFriend always returns true, which marks Enter as handled.
                            return findFriend();

                    }

                }
                return false;
            }
        });

        // A pull to refresh runs the search again with the current text. Unlike Enter, it does not
        // check for an empty keyword first.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                findFriend();
            }
        });


        // Each case reads the user at the clicked position from the user adapter, not from the
        // callback's adapter parameter.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_concern://关注
                        doAttention(position);
                        break;
                    case R.id.tv_chat://私聊
                        // The user's id goes in as chatUserId, the third id as token, and the
                        // nickname as name.
                        startActivity(new Intent(mBaseActivity, ChatActivity.class)
                                .putExtra("chatUserId", FindUserActivity.this.adapter.getItem(position).getId())
                                .putExtra("token", FindUserActivity.this.adapter.getItem(position).getThirdId())
                                .putExtra("name", FindUserActivity.this.adapter.getItem(position).getNickname()));
                        break;
                    case R.id.tv_hello://打招呼
                        getGreet(FindUserActivity.this.adapter.getData().get(position).getThirdId());
                        break;
                }
            }
        });
        // Handles clicks inside a group row. The row tap and the join button follow separate
        // rules.
        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChatListGroup item = groupAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.layout:
                        // && binds tighter than ||, so the chat opens when getMe() is non-null or
                        // the join flag is "1". For example, with getMe() null and a flag of "0",
                        // nothing happens; with a flag of "1", GroupChatActivity opens with the
                        // title and the id as a string.
                        if (item.getMe() != null || !TextUtils.isEmpty(item.getJoinFlag()) && item.getJoinFlag().equals("1")) {
                            startActivity(new Intent(mBaseActivity, GroupChatActivity.class).putExtra("name", item.getTitle())
                                    .putExtra("groupChatId", item.getId() + ""));
                        }
                        break;
                    case R.id.tv_concern://加群
                        // For a BUREAU group with non-empty extend JSON, the JSON is parsed and
                        // the note detail opens with its publish id. If parsing gives null, the
                        // click does nothing. Any other group goes to joinGroup.
                        if (item.getType().equals("BUREAU") && !TextUtils.isEmpty(item.getExtend())) {
                            GroupExtendBean groupExtendBean = GsonTools.changeGsonToBean(item.getExtend(), GroupExtendBean.class);
                            if (groupExtendBean == null) {
                                return;
                            }
                            startActivity(new Intent(mBaseActivity, PublishNoteDetailActivity.class)
                                    .putExtra("id", groupExtendBean.getPublishId()));
                        } else {
                            joinGroup(position);
                        }
                        break;
                }
            }
        });


    }

    /**
     * Asks the chat service for a greeting for the given third id, sending the app's current
     * latitude and longitude. On success it shows the greeting dialog.
     */
    private void getGreet(String thirdId) {
        showCancelableLoadingDialog();
        // An empty id returns before any request is built.
        if (TextUtils.isEmpty(thirdId)) {
            return;
        }
        GetGreetParam getGreetParam = new GetGreetParam();
        getGreetParam.setVisittoken(thirdId);
        getGreetParam.setLatitude(ZaiUKApplication.getLatitude());
        getGreetParam.setLongitude(ZaiUKApplication.getLongitude());
        // The sign is computed from the param only after the token and coordinates are set.
        getGreetParam.setSign(CommonUtils.getMapParams(getGreetParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class)
                .getGreet(CommonUtils.getPostMap(getGreetParam)),
                new ApiObserver<>(
                        new ApiObserver.RequestCallback<GetGreetResult>() {


                            @Override
                            public void onSucceed(GetGreetResult data) {
                                hideLoadingDialog();
                                // The dialog is created on first use and kept in greetDialog for
                                // later greetings.
                                if (null == greetDialog) {
                                    greetDialog = new GreetDialog(mBaseActivity);
                                }
                                // The dialog is shown first and then given the returned data.
                                greetDialog.show();
                                greetDialog.setData(data);
                            }

                            @Override
                            public void onFailed(Throwable throwable, int action) {
                                // A failure only closes the loading dialog; no message is shown.
                                hideLoadingDialog();
                            }
                        }));
    }

    /**
     * Follows the user at the given position by passing that user's third id and 0 to
     * CommonService. A toast appears only on success.
     */
    protected void doAttention(int position) {
        // A chat user's third id is the app user's visit token.
        CommonService.doAttention(mBaseActivity, adapter.getItem(position).getThirdId(), 0, new ServiceSuccessCallback() {
            @Override
            public void onSuccess() {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.attention_success);
            }
        });
    }

    /**
     * Shows the loading dialog and sends the current user's chat id and the box text as the
     * keyword. It returns true at once, before any response, so the key handler can report Enter
     * as consumed.
     */
    private boolean findFriend() {
        showLoadingDialog();
        GroupChatParam param = new GroupChatParam();
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        param.setKeyword(etSearch.getText().toString());
        // The sign is computed after the user id and keyword are set.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class)
                .findFriend(CommonUtils.getPostMap(param)),
                new ApiObserver<>(
                        new ApiObserver.RequestCallbackWithMessage<FindUserResult>() {
                            @Override
                            public void onSucceed(FindUserResult s, String msg) {
                                hideLoadingDialog();
                                finishRefresh();
                                // A null result closes the dialog and ends the refresh, but leaves
                                // the lists and their visibility as they were.
                                if (s != null) {
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                    // A null list and an empty list are treated the same and hide
                                    // the heading.
                                    if (s.getUsers() == null || s.getUsers().size() == 0) {
                                        tvUser.setVisibility(View.GONE);
                                    } else {
                                        tvUser.setVisibility(View.VISIBLE);
                                    }
                                    if (s.getGroupChats() == null || s.getGroupChats().size() == 0) {
                                        tvGroup.setVisibility(View.GONE);
                                    } else {
                                        tvGroup.setVisibility(View.VISIBLE);
                                    }
                                    // Both adapters get new data, which replaces what the previous
                                    // search showed.
                                    adapter.setNewData(s.getUsers());
                                    groupAdapter.setNewData(s.getGroupChats());
                                }
                            }

                            @Override
                            public void onFailed(Throwable e, int action) {
                                // On failure the exception message is shown as a toast, and the
                                // loading state is cleared just as on success.
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                                hideLoadingDialog();
                                finishRefresh();
                            }
                        }
                ));
        return true;
    }


    /**
     * Requests page 1 of recommended friends through the default API client.
     */
    private void loadRecommendPeople() {
        final RecommendParam param = new RecommendParam();
        param.setPage(1);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getRecommendFriends(CommonUtils.getPostMap(param)),
                new ApiObserver<>(
                        new ApiObserver.RequestCallback<NearbyRecommendResult>() {
                            @Override
                            public void onSucceed(NearbyRecommendResult data) {
                                // A null response returns early, before finishRefresh is called.
                                if (data == null) return;
                                // The page is never changed from 1, so each response replaces the
                                // recommended list.
                                if (param.getPage() == 1) {
                                    mRecommendAdapter.setNewData(data.getUsers());
                                } else {
                                    mRecommendAdapter.addData(data.getUsers());
                                }
                                finishRefresh();
                            }

                            @Override
                            public void onFailed(Throwable e, int action) {
                                finishRefresh();
                            }
                        }));
    }

    /**
     * Sends a request to join the group at the given position for the current chat user. If the
     * user is not logged in, the login screen opens instead.
     */
    protected void joinGroup(final int position) {
        if (!ZaiUKApplication.isUserLogin()) {    // 是否处于登录状态
            mBaseActivity.startActivity(new Intent(mBaseActivity, LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty("" + groupAdapter.getItem(position).getId())) {
            CommonUtils.showShortToast(mBaseActivity, R.string.operation_failed);
            return;
        }
        showCancelableLoadingDialog();
        GroupChatParam param = new GroupChatParam();
        // The group id is sent as a string, built by adding an empty string to it.
        param.setGroupChatId(groupAdapter.getItem(position).getId() + "");
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class)
                .post("v1/group/application/", CommonUtils.getPostMap(param)),
                new ApiObserver<>(
                        new ApiObserver.RequestCallbackWithMessage<Object>() {
                            @Override
                            public void onSucceed(Object data, String message) {
                                hideLoadingDialog();
                                CommonUtils.showShortToast(mBaseActivity, message);
                                // On success the server's message is shown, the item's join flag
                                // is set to "0", and only that row is redrawn.
                                groupAdapter.getItem(position).setJoinFlag("0");
                                groupAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onFailed(Throwable e, int action) {
                                hideLoadingDialog();
                                // On failure the exception message is shown as a toast.
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                            }
                        }));
    }
}
