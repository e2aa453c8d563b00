/*
 * Shows the chat user's group chats in a paged, searchable list where groups can be ticked, and
 * hands the ticked groups' IDs back to the caller as the "data" extra with RESULT_OK. initView
 * builds the adapter and an adapter observer, then loads page one. addListener wires refresh,
 * load-more, select-all and Enter-to-search, and each of them goes through loadData using the
 * shared page counter. The observer recounts the selected groups after each full data change and
 * keeps the select-all toggle in step. The observer is registered in addListener and unregistered
 * in onDestroy.
 */
package dorratia.zaiuk.activity.groupChat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import dorratia.zaiuk.activity.groupChat.adapter.ChooseGroupChatAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.ToastUtil;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class ChooseGroupChatActivity extends BaseActivity {

    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_has_choose)
    TextView tvHasChoose;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private ChooseGroupChatAdapter adapter;

    private RecyclerView.AdapterDataObserver observer;

    /**
     * The 1-based page to request. Refresh and search reset it to 1 and load-more increments it.
     * The success callback reads it again to decide whether to replace or append, so it must not
     * change while a request is pending.
     */
    private int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choose_group_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseGroupChatAdapter(new ArrayList<>());
        rvData.setAdapter(adapter);
        if (ZaiUKApplication.isSuperAdmin()) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        // Only onChanged is overridden, so the count label and toggle update after full-change
        // notifications such as the select-all click below. Range notifications reach only the
        // default no-op methods.
        observer = new RecyclerView.AdapterDataObserver() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged() {
                super.onChanged();
                int num = 0;
                // Counting is done over the adapter's whole current list, so groups loaded by
                // later pages are included.
                for (ChatListGroup group : adapter.getData()) {
                    if (group.isSelect()) {
                        num++;
                    }
                }
                tvHasChoose.setText("已选择" + num + "个群聊");
                // When every item is selected the toggle is marked selected, e.g. 3 of 3.
                // Otherwise it is cleared, and only if it was set.
                if (num == adapter.getData().size()) {
                    tvAll.setSelected(true);
                } else if (tvAll.isSelected()) {
                    tvAll.setSelected(false);
                }
            }
        };
        loadData(false);

    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, and because page is then above 1 the result is
                // appended.
                page++;
                loadData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the result replaces the list. Passing true skips
                // the blocking loading dialog.
                page = 1;
                loadData(true);
            }
        });
        adapter.registerAdapterDataObserver(observer);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every group gets the opposite of the toggle's current state. For example, with
                // the toggle unselected and 3 groups, all 3 become selected, and
                // notifyDataSetChanged then fires the observer, which recounts and flips the
                // toggle.
                for (ChatListGroup group : adapter.getData()) {
                    group.setSelect(!tvAll.isSelected());
                }
                adapter.notifyDataSetChanged();
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down is consumed, so other keys return false and typing works
                // normally. A search restarts at page 1 with the loading dialog and uses the
                // field's current text as the keyword.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    page = 1;
                    loadData(false);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.tv_share)
    public void onViewClicked() {
        // An empty ID string means no group is selected, so the screen stays open and shows a
        // prompt.
        if (TextUtils.isEmpty(adapter.getGroupChatIDs())) {
            ToastUtil.show(this, "请选择要分享的群");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", adapter.getGroupChatIDs());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * isRefresh true means the refresh layout started the call, so only the blocking dialog is
     * skipped. Both outcomes hide the dialog and finish the refresh. The result is always true and
     * is not read here.
     */
    private boolean loadData(boolean isRefresh) {
        if (!isRefresh) {
            showLoadingDialog();
        }
        GroupChatParam chatParam = new GroupChatParam();
        chatParam.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        chatParam.setKeyword(etSearch.getText().toString());
        chatParam.setPage(page);
        chatParam.setSize(1000);
        // The signature is computed from the param's filled fields, so it has to be set after all
        // other fields.
        chatParam.setSign(CommonUtils.getMapParams(chatParam));
        Retrofit retrofit = ApiRetrofitClient.builderNewRetrofit("https://chat-service.example/africa-chat/api/");
        IServiceApi service = retrofit.create(IServiceApi.class);
        ApiRetrofitClient.doOption(service.myGroupChat(CommonUtils.getPostMap(chatParam)),
                new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<ChatListGroup>>>() {
                    @Override
                    public void onSucceed(BasePageResult<Object, BasePageBean<ChatListGroup>> bean) {
                        hideLoadingDialog();
                        finishRefresh();
                        // A null result or page leaves both the list and the load-more state as
                        // they were.
                        if (bean != null && bean.getPage() != null) {
                            if (page == 1) {
                                adapter.setNewData(bean.getPage().getRecords());
                            } else {
                                adapter.addData(bean.getPage().getRecords());
                            }
                            // Load-more stays enabled only while the server reports more records.
                            mRefreshLayout.setEnableLoadMore(bean.getPage().haveMore());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // On failure the dialog is hidden and the refresh header is finished.
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                        hideLoadingDialog();
                        finishRefresh();
                    }
                }));
        return true;
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // Unregistering the observer added in addListener stops the adapter from calling into
            // this activity's views after it is destroyed.
            adapter.unregisterAdapterDataObserver(observer);
        }
        super.onDestroy();
    }
}
