/*
 * Shows the system message list in a vertical list. The request carries only the base parameters
 * and their sign. initView sets up the list and adapter and loads the messages. Refresh and
 * load-more both run the same fetch. A successful response hands the whole message list to the
 * adapter and attaches the empty view once, and a failure only ends the refresh state.
 */
package dorratia.zaiuk.activity.message;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.message.adapter.SystemMessageAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.result.message.SystemMessageResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.EmptyRecyclerView;

public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.msg_rv_sys_msg)
    EmptyRecyclerView rvSysMessage;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;

    private SystemMessageAdapter mAdatper;
    private int page;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initView(Bundle savedBundle) {
        rvSysMessage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdatper = new SystemMessageAdapter(this);
        rvSysMessage.setAdapter(mAdatper);
        getSystemMessage();
    }

    @Override
    protected void addListener() {
        // mRefreshLayout is not declared here, so it comes from BaseActivity.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getSystemMessage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getSystemMessage();
            }
        });
    }

    private void getSystemMessage() {
        BaseParam param = new BaseParam();
        // The sign is computed from a parameter object with no fields set here beyond what
        // BaseParam supplies.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getSystemMessage(CommonUtils.getPostMap(param)),
                new ApiObserver<SystemMessageResult>(new ApiObserver.RequestCallback<SystemMessageResult>() {
                    @Override
                    public void onSucceed(SystemMessageResult result) {
                        // A null result returns early, without attaching the empty view, updating
                        // the adapter or calling finishRefresh.
                        if (result == null) {
                            return;
                        }
                        // The empty view is attached on the first non-null response, so it cannot
                        // show before the first load has returned.
                        if (rvSysMessage.getEmptyView() == null)
                            rvSysMessage.setEmptyView(emptyView);
                        // The adapter gets the response's message list directly; this activity
                        // keeps no list of its own.
                        mAdatper.updateData(result.getMessages());
                        finishRefresh();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        finishRefresh();
                    }
                })
        );
    }
}
