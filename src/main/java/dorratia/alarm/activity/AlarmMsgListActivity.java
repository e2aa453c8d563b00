/*
 * Shows in a vertical list the help alarms that the warn service returns for the current user and
 * last known location, and reloads them on pull-to-refresh. loadData replaces the contents of
 * mData on each success. The adapter renders that same list object, so a tap position indexes
 * straight into mData. A tap opens either the owner's detail screen or the screen for others,
 * chosen by comparing the logged-in user's id with the alarm's userId.
 */
package dorratia.alarm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.alarm.AlarmServiceApi;
import dorratia.alarm.adapter.AlarmMsgAdapter;
import dorratia.alarm.bean.WarnBean;
import dorratia.alarm.param.WarnParam;
import dorratia.alarm.result.WarnListResult;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 报警消息：当前城市附近的求助报警列表，点击进入求助详情（自己发起的进入我的求助详情）。
 */
public class AlarmMsgListActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_alarm_msg)
    RecyclerView rvAlarmMsg;

    /**
     * The adapter holds this exact list, so it is changed only through clear and addAll, never
     * reassigned.
     */
    private final List<WarnBean> mData = new ArrayList<>();
    private AlarmMsgAdapter mAdapter;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, AlarmMsgListActivity.class));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_alarm_msg_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("报警消息");
        mAdapter = new AlarmMsgAdapter(mData);
        rvAlarmMsg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAlarmMsg.setAdapter(mAdapter);
        // mRefreshLayout comes from BaseActivity and may be absent; load-more is off because one
        // request returns the whole list.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        }
        loadData();
    }

    @Override
    protected void addListener() {
        // Position indexes mData directly, because the adapter was built on the same list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WarnBean bean = mData.get(position);
            // Older entries may lack warnId; for example, warnId null with id "57" opens detail
            // "57".
            String warnId = bean.getWarnId() == null ? bean.getId() : bean.getWarnId();
            // The numeric user id becomes a string to compare with the string userId: user 42
            // matches "42" and opens the owner's screen.
            if (String.valueOf(ZaiUKApplication.getUser_2().getId()).equals(bean.getUserId())) {
                MyRequestHelpDetailActivity.startAction(this, warnId);
            } else {
                RequestHelpDetailForOtherActivity.startAction(this, warnId);
            }
        });
    }

    private void loadData() {
        WarnParam param = new WarnParam();
        param.setUserId(String.valueOf(ZaiUKApplication.getInstance().getChatUserId()));
        LocationBean location = ZaiUKApplication.getMapLocation();
        // With no known location, city and coordinates stay unset and the request is still sent.
        if (location != null) {
            param.setCity(location.getCity());
            param.setLatitude(location.getLatitude());
            param.setLongitude(location.getLongitude());
        }
        // The sign is set last, after the fields it is computed from.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderAdricaWarnRetrofit().create(AlarmServiceApi.class)
                .getWarnList(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<WarnListResult>() {
            @Override
            public void onSucceed(WarnListResult result) {
                // Both callbacks end the refresh so the spinner stops on success and on failure.
                finishRefresh();
                // The list is cleared even when the result is null, so an empty response empties
                // the screen.
                mData.clear();
                if (result != null && result.getWarns() != null) {
                    mData.addAll(result.getWarns());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                finishRefresh();
                CommonUtils.showShortToast(AlarmMsgListActivity.this, e.getMessage());
            }
        }));
    }
}
