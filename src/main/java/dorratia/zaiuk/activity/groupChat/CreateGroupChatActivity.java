/*
 * Builds a new group chat from a name and a selection of the user's fans. The fan list is loaded
 * page by page from the user/fans endpoint into the adapter and the local data list, and typing in
 * the search box filters that local copy. Both the create and invite buttons go through bindUsers,
 * which posts the selected users to the chat service on a background thread. getfeedback then
 * joins the returned chat IDs, and launchGroupChat creates the group. The isInvite flag makes a
 * successful create open a share dialog and makes onResume move on to CreatingGroupActivity.
 */
package dorratia.zaiuk.activity.groupChat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.groupChat.adapter.ChooseUserAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.local.LaunchGroupChatParam;
import dorratia.zaiuk.api.param.mine.GetMineUserListParam;
import dorratia.zaiuk.api.result.mine.MyUserListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.socket.BindUserBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.CleanableEditText;
import dorratia.zaiuk.view.CommonNoticeDialog;
import dorratia.zaiuk.view.MyShareDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * 创建群聊
 */
public class CreateGroupChatActivity extends BaseActivity {

    @BindView(R.id.et_name)
    CleanableEditText etName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_add_wx)
    TextView tvAddWx;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.et_search)
    EditText etSearch;

    private ChooseUserAdapter adapter;
    private int page = 1;

    /**
     * Holds every fan loaded so far across pages. Search filters read from it, and an empty search
     * shows it directly.
     */
    private List<MyUserListBean> data = new ArrayList<>();
    /**
     * A reused buffer for search matches that is cleared on each search.
     */
    private List<MyUserListBean> resultData = new ArrayList<>();

    /**
     * Set by the invite button, or by bindUsers when fewer than two members are picked. It decides
     * both what a successful create does and whether onResume hands over.
     */
    private boolean isInvite = false;//是否需要邀请

    private CommonNoticeDialog noticeDialog;

    private String groupChatId;//群id

    /**
     * Set while a create request is running and after one succeeds, so repeated taps cannot start
     * a second create. Only a failure clears it.
     */
    private boolean isCreate = false;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_create_group_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseUserAdapter(new ArrayList());
        View emptyView = View.inflate(this, R.layout.empty_following_list, null);
        adapter.setEmptyView(emptyView);
        rvData.setAdapter(adapter);
        getData();
    }

    @Override
    protected void addListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the name's length out of 20, e.g. five typed characters show
                // 5/20.
                if (TextUtils.isEmpty(etName.getText())) {
                    tvCount.setText("0/20");
                } else {
                    tvCount.setText(etName.getText().length() + "/20");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches the next page, and getData appends it because page is then
                // above 1.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit, with no delay, and covers only the fans already
                // loaded.
                doSearch();

            }
        });
    }

    @OnClick({R.id.tv_add_wx, R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_wx:
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtil.show(mBaseActivity, "请输入群名称");
                    return;
                }
                if (noticeDialog == null) {
                    noticeDialog = new CommonNoticeDialog(mBaseActivity);
                }
                // The notice text depends on whether at least two fans are selected. Either way,
                // confirming sets isInvite and goes into bindUsers.
                if (adapter.getSelectCount() >= 2) {
                    noticeDialog.setMsg("已满足创建群聊条件,将直接创建群聊", "");
                } else {
                    noticeDialog.setMsg("分享至微信好友回自动创建群聊,满足2个好友加入后,自动激活", "");
                }
                noticeDialog.setCallBack(new DialogOptionCallBack() {
                    @Override
                    public void onConfirm() {
                        noticeDialog.dismiss();
                        isInvite = true;//需要邀请人进群的
                        bindUsers();

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                noticeDialog.show();
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_ok:
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtil.show(mBaseActivity, "请输入群名称");
                    return;
                }
                // The direct path needs a name and at least two selected members. It leaves
                // isInvite false, so a successful create only shows the server message and closes
                // the screen.
                if (adapter.getSelectCount() < 2) {
                    ToastUtil.show(mBaseActivity, "至少选择2个成员");
                    return;
                }
                bindUsers();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once an invite flow has started, returning to this screen hands over to
        // CreatingGroupActivity with the created group's ID and closes this screen.
        if (isInvite) {
            startActivity(new Intent(mBaseActivity, CreatingGroupActivity.class).putExtra("groupChatId", groupChatId));
            finish();
        }
    }

    private void doSearch() {
        resultData.clear();
        if (!TextUtils.isEmpty(etSearch.getText())) {
            for (MyUserListBean bean : data) {
                // Matching is a case-sensitive substring test on the name or the introduction,
                // e.g. "an" keeps a fan named "Daniel".
                if (bean.getUserName().contains(etSearch.getText().toString()) || bean.getIntroduction().contains(etSearch.getText().toString())) {
                    resultData.add(bean);
                }
            }
            adapter.setNewData(resultData);
        } else {
            adapter.setNewData(data);
        }
    }

    /**
     * 发起群聊
     */
    private void launchGroupChat(String userIds) {
        // This guard makes overlapping calls, for example from repeated taps, start at most one
        // create request.
        if (isCreate) {
            return;
        }
        isCreate = true;
        showLoadingDialog();
        LaunchGroupChatParam param = new LaunchGroupChatParam();
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setTitle(etName.getText().toString());
        param.setUserIds(userIds);
        // The signature is computed from the filled param, so it is set last.
        param.setSign(CommonUtils.getMapParams(param));
        Retrofit retrofit = ApiRetrofitClient.builderNewRetrofit("https://chat-service.example/africa-chat/api/");
        IServiceApi service = retrofit.create(IServiceApi.class);
        ApiRetrofitClient.doOption(service.launchGroupChat(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {
                    @Override
                    public void onSucceed(ChatListGroup bean, String message) {
                        hideLoadingDialog();
                        if (bean == null) {
                            return;
                        }
                        // The group ID is kept for onResume, which passes it to
                        // CreatingGroupActivity.
                        groupChatId = bean.getId() + "";
                        // Without invite, the server message is shown and the screen closes. With
                        // invite, the share dialog gets the inviter's name and portrait, the
                        // group's share URL and the chosen title.
                        if (!isInvite) {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), message);
                            finish();
                        } else {
                            MyShareDialog.startCreateGroup(mBaseActivity, ZaiUKApplication.getUser_2().getUserName() + "邀请你加入群聊"
                                    , ZaiUKApplication.getUser_2().getPortrait(), bean.getGroupChatIdShareUrl(), param.getTitle(), true);
                        }

                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // Clearing the guard lets the user try again after a failure.
                        isCreate = false;
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                        hideLoadingDialog();
                    }
                }));
    }

    private void getData() {
        GetMineUserListParam param = new GetMineUserListParam();
        param.setPage(page);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                        .getMineUserList("user/fans", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<MyUserListResult>() {
                    @Override
                    public void onSucceed(MyUserListResult result) {
                        finishRefresh();
                        if (result != null) {
                            if (result.getUsers() != null) {
                                // Later pages are appended. Page 1 empties data and replaces the
                                // adapter's list with the new records.
                                if (page > 1) {
                                    adapter.addData(result.getUsers());
                                } else {
                                    data.clear();
                                    adapter.setNewData(result.getUsers());
                                }
                                // The identity check skips the copy when the adapter's list is
                                // data itself, which happens after an empty search. In that case
                                // records appended through the adapter already sit in data, so
                                // copying them again would add them twice.
                                if (adapter.getData() != data) {
                                    data.addAll(result.getUsers());
                                }
                            }
                            if (mRefreshLayout != null) {
                                // Load-more stays enabled only when haveMore equals 1. The null
                                // check protects against a response that arrives after the view is
                                // gone.
                                mRefreshLayout.setEnableLoadMore(result.getHaveMore() == 1);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        finishRefresh();
                    }
                }));
    }

    /**
     * 绑定新用户到聊天系统
     */
    public void bindUsers() {
        // Zero selected members still creates a group, with an empty member list, and marks it as
        // an invite.
        if (adapter.getSelectCount() == 0) {//如果不需要拉人，直接发起群聊
            isInvite = true;
            launchGroupChat("");
            return;
        }
        List<MyUserListBean> users = adapter.getSelectDatas();//拉人数不够二不能创建
        // One selected member is below the two required, so the group is still created and
        // isInvite is set too. With two or more, isInvite keeps its value: false on the OK path
        // and true on the invite path.
        if (users.size() < 2) {
            isInvite = true;//微信好友加入
        }

        //创建用户对象
        JSONArray array = new JSONArray();
        // Each selected fan becomes an object with userType "USER" plus avatar, thirdId and
        // nickname, and the objects are wrapped as {"users":[...]}. A JSONException is only
        // printed, and the partly filled object is still added.
        for (MyUserListBean sim : users) {
            JSONObject object = new JSONObject();
            try {
                object.put("userType", "USER");
                object.put("avatar", sim.getPortrait());
                object.put("thirdId", sim.getVisittoken());
                object.put("nickname", sim.getUserName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("users", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog shown here is hidden by getfeedback or by the IOException handler, both on
        // the UI thread.
        showLoadingDialog();
        //发起请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Looper.prepare();
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    OkHttpClient client = new OkHttpClient();
                    RequestBody body = RequestBody.create(JSON, String.valueOf(json));
                    Request request = new Request.Builder().url(ApiRetrofitClient.resolveUrl("https://chat-service.example/africa-chat/api/v1/user/batchBind")).post(body).build();
                    Response response = client.newCall(request).execute();
                    String respond = response.body().string();
                    // The body is read on this worker thread, and only the resulting string is
                    // passed to the UI thread.
                    runOnUiThread(() -> getfeedback(respond));
                    // The looper is quit before looping, so Looper.loop() returns and the thread
                    // ends after the request.
                    Looper.myLooper().quitSafely();
                    Looper.loop();

                } catch (IOException e) {
                    e.printStackTrace();
                    // On a network failure the dialog is hidden and the exception message is
                    // shown, and no group is created.
                    runOnUiThread(() -> {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                    });
                }
            }
        }).start();
    }


    /**
     * 获取绑定用户结果
     */

    private void getfeedback(String feedback) {
        // Posted to the main thread, which owns the loading dialog and starts the create request.
        hideLoadingDialog();
        if (TextUtils.isEmpty(feedback)) {
            return;
        }
        BaseResult baseResult = GsonTools.changeGsonToBean(feedback, BaseResult.class);
        // The generic result is turned back into JSON and parsed again as a BindUserBean list to
        // get typed elements.
        if (baseResult.getResult() != null) {
            String result = GsonTools.createGsonString(baseResult.getResult());
            List<BindUserBean> list = GsonTools.changeGsonToList(result, BindUserBean.class);
            String tempIds = "";
            // The bound IDs are joined with commas and no trailing comma, e.g. IDs 7 and 9 give
            // "7,9".
            for (BindUserBean bean : list) {
                if (tempIds.length() == 0) {
                    tempIds = bean.getId() + "";
                } else {
                    tempIds += "," + bean.getId();
                }
            }
            // The joined chat-system IDs become the member list for the create request, which
            // shows its own loading dialog.
            launchGroupChat(tempIds);
        }
    }

}
