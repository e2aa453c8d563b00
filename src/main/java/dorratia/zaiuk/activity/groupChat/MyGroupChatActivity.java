/*
 * Lists the user's group chats in pages of 10, filtered by the keyword in the search box. initView
 * sets up the list and adapter and loads page 1 behind a loading dialog. Pull-to-refresh resets
 * page to 1, load-more increments it, and pressing enter in the search box starts again from page
 * 1, all through loadData. When a response arrives, the shared page field decides whether its
 * records replace or extend the list, and the server's haveMore decides whether load-more stays
 * on. Tapping an item opens CreatingGroupActivity when its isInvite is 1, and otherwise opens the
 * chat itself.
 */
package dorratia.zaiuk.activity.groupChat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.groupChat.adapter.MyGroupChatAdapter;
import dorratia.zaiuk.activity.message.GroupChatActivity;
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

import java.util.ArrayList;

/**
 * @desc 类简述: 我的群聊
 */
public class MyGroupChatActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * A 1-based page number shared by refresh, load-more and search. The callbacks read it when
     * the response arrives, not when the request is sent.
     */
    private int page = 1;
    private MyGroupChatAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_group_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and is attached to the RecyclerView before the
        // first load.
        adapter = new MyGroupChatAdapter(new ArrayList<ChatListGroup>());
        adapter.bindToRecyclerView(rvData);
        loadData(false);
    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load rolls it back, so
                // the next load-more retries that page.
                page++;
                loadData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData(true);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so one enter press runs one search and not two.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        page = 1;
                        // loadData always returns true, so the enter key is consumed here.
                        return loadData(false);
                    }
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item with isInvite 1 opens CreatingGroupActivity with the group id as a
                // string. Every other non-null item opens the group chat with its id and title.
                if (MyGroupChatActivity.this.adapter.getItem(position) != null && MyGroupChatActivity.this.adapter.getItem(position).getIsInvite() == 1) {
                    startActivity(new Intent(mBaseActivity, CreatingGroupActivity.class)
                            .putExtra("groupChatId", MyGroupChatActivity.this.adapter.getItem(position).getId() + ""));
                } else {
                    if (MyGroupChatActivity.this.adapter.getItem(position) == null) {
                        return;
                    }
                    startActivity(new Intent(mBaseActivity, GroupChatActivity.class)
                            .putExtra("groupChatId", MyGroupChatActivity.this.adapter.getItem(position).getId() + "")
                            .putExtra("name", MyGroupChatActivity.this.adapter.getItem(position).getTitle()));
                }
            }
        });
    }

    private boolean loadData(boolean isRefresh) {
        // Refresh and load-more show their own indicator, so the dialog appears only for the first
        // load and for searches.
        if (!isRefresh) showLoadingDialog();
        GroupChatParam param = new GroupChatParam();
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        // Each page uses the box's current text. A load-more after the keyword has been edited
        // fetches the next page for the new keyword.
        param.setKeyword(etSearch.getText().toString());
        param.setPage(page);
        param.setSize(10);
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi api = ApiRetrofitClient.builderNewRetrofit("https://app-server.example/africa-chat/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(api.myGroupChat(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess(
                        new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<ChatListGroup>>>() {
                            @Override
                            public void onSucceed(BasePageResult<Object, BasePageBean<ChatListGroup>> data) {
                                hideLoadingDialog();
                                finishRefresh();
                                // Page 1 replaces the list and later pages are appended. For
                                // example, a search resets page to 1, so the old results are
                                // replaced.
                                if (data != null && data.getPage() != null) {
                                    if (page == 1) {
                                        adapter.setNewData(data.getPage().getRecords());
                                    } else {
                                        adapter.addData(data.getPage().getRecords());
                                    }
                                    // haveMore turns load-more off after the last page, and a
                                    // later refresh turns it back on if more pages exist.
                                    mRefreshLayout.setEnableLoadMore(data.getPage().haveMore());
                                }

                                // The empty view is set only after a response arrives, so it does
                                // not show while the first load is still running.
                                if (adapter.getEmptyViewCount() == 0) {
                                    adapter.setEmptyView(R.layout.empty_my_group_chat);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e, int code) {
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                                // The refresh or load-more indicator is finished here, along with
                                // the loading dialog.
                                hideLoadingDialog();
                                finishRefresh();
                                // A failure on page 1 leaves page at 1. On later pages page is
                                // rolled back so the same page is requested again.
                                if (page > 1) page--;
                            }
                        }
                )
        );
        return true;
    }
}
