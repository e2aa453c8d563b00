package dorratia.zaiuk.activity.groupChat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.groupChat.adapter.JoinGroupSupplyAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.ApplicationOptionParam;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.message.GroupApplicationBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 入群申请列表
 */
public class JoinGroupSupplyActivity extends BaseActivity {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    private JoinGroupSupplyAdapter adapter;
    private String groupId;
    /**
     * Pages start at 1; a page value of 1 replaces the list, any higher value appends to it.
     */
    private int page = 1;

    @Override
    protected void getIntentData() {
        super.getIntentData();

        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_join_group_supply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JoinGroupSupplyAdapter(new ArrayList<>());
        rvData.setAdapter(adapter);
        // The first load shows a blocking dialog; pull-to-refresh and load-more use the refresh
        // layout's own indicator instead.
        loadData(false);
    }

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and a failed request does not roll it
                // back.
                page++;
                loadData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData(true);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_agree:
                        agreeGroupChatApplication(position);
                        break;
                    case R.id.tv_refuse:
                        refuseGroupChatApplication(position);
                        break;
                }
            }
        });

        // The accept-all button is outside the list and sends only the group id, so it covers
        // every pending request.
        tvAgree.setOnClickListener(view -> allAgreeGroupChatApplication());
    }

    private void loadData(boolean isRefresh) {
        if (!isRefresh) {
            showLoadingDialog();
        }

        GroupChatParam param = new GroupChatParam();
        param.setGroupChatId(groupId);
        param.setPage(page);
        // A page size of 10 must agree with haveMore() below; page 3 asks for items 21 to 30.
        param.setSize(10);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        param.setSign(CommonUtils.getMapParams(param));

        IServiceApi gankApi = ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class);
        ApiObserverHandleSuccess apiObserver =
                new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<GroupApplicationBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<GroupApplicationBean>> result) {
                hideLoadingDialog();
                // Only a success closes the refresh indicator; onFailed hides just the loading
                // dialog.
                finishRefresh();

                if (page == 1) {
                    adapter.setNewData(result.getPage().getRecords());
                } else {
                    adapter.addData(result.getPage().getRecords());
                }

                // Load-more stays off once the server reports no further pages, so page is never
                // raised past the last one.
                mRefreshLayout.setEnableLoadMore(result.getPage().haveMore());
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        });
        ApiRetrofitClient.doOption(gankApi.groupChatApplicationList(CommonUtils.getPostMap(param)), apiObserver);
    }

    private void allAgreeGroupChatApplication() {
        showLoadingDialog();

        ApplicationOptionParam param = new ApplicationOptionParam();
        param.setGroupChatId(groupId);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setSign(CommonUtils.getMapParams(param));

        IServiceApi gankApi = ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(gankApi.postData("v1/group/application/allAgree",
                CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage() {
            @Override
            public void onSucceed(Object data, String message) {
                hideLoadingDialog();

                CommonUtils.showShortToast(ZaiUKApplication.getContext(), message);
                // After accept-all, every row can change, so the list is reloaded from page 1
                // rather than patched row by row.
                page = 1;
                loadData(false);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        }));
    }

    private void agreeGroupChatApplication(int position) {
        showLoadingDialog();

        ApplicationOptionParam param = new ApplicationOptionParam();
        // These ids are taken from the row itself, not from groupId, so each row carries its own
        // group.
        param.setGroupChatId(adapter.getItem(position).getGroupChatId());
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setGroupChatApplicationId(adapter.getItem(position).getId() + "");
        param.setSign(CommonUtils.getMapParams(param));

        IServiceApi gankApi = ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(gankApi.postData("v1/group/application/agree",
                CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage() {
            @Override
            public void onSucceed(Object data, String message) {
                hideLoadingDialog();

                CommonUtils.showShortToast(ZaiUKApplication.getContext(), message);
                // Status 1 marks the row accepted locally without a reload. The position is
                // captured at tap time, so the list must not change before the reply.
                adapter.getItem(position).setStatus(1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        }));
    }

    private void refuseGroupChatApplication(int position) {
        showLoadingDialog();

        ApplicationOptionParam param = new ApplicationOptionParam();
        param.setGroupChatId(adapter.getItem(position).getGroupChatId());
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setGroupChatApplicationId(adapter.getItem(position).getId() + "");
        param.setSign(CommonUtils.getMapParams(param));

        IServiceApi gankApi = ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(gankApi.postData("v1/group/application/refuse",
                CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage() {
            @Override
            public void onSucceed(Object data, String message) {
                hideLoadingDialog();

                CommonUtils.showShortToast(ZaiUKApplication.getContext(), message);
                // Status 2 marks the row refused, mirroring the accept path.
                adapter.getItem(position).setStatus(2);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        }));
    }

}
