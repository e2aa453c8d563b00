/*
 * Shows the full topic list: it binds views with ButterKnife, loads topics once on create, and
 * loads them again on each pull-to-refresh. Each load shows a LoadingDialog, sends a signed
 * request, and on success shows the last update time and sets a fresh TopicListAdapter on the
 * list; on failure it shows a toast. onDestroy unbinds the views, which the success callback
 * checks for before using them.
 */
package dorratia.zaiuk.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.TopicListAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.home.TopicListBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 全部话题Activity
 */

public class TopicListActivity extends AppCompatActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.time)
    TextView tvTime;
    private Unbinder unbinder;

    /**
     * Closes the screen when the back view is tapped.
     */
    @OnClick({R.id.back})
    void click(View view){
        if(view.getId() == R.id.back){
            this.finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        unbinder = ButterKnife.bind(this);

        // Turns off load-more, so pull-to-refresh is the only gesture that loads data again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        // Blocks touches on the content while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        // A grid with a single column lays the topics out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh indicator right away, before the request starts; the
                // LoadingDialog shows progress instead.
                refreshLayout.finishRefresh();
                loadData();
            }
        });

        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the bound view fields to null, which is why onSucceed checks tvTime and
        // recyclerView before using them.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 加载话题列表
     */
    private void loadData() {
        // Creates a new dialog for each load. Both onSucceed and onFailed cancel it.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getTopicList(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<TopicListBean>() {
            @Override
            public void onSucceed(TopicListBean data) {
                if (tvTime == null || recyclerView == null) {
                    return;
                }
                if (data != null) {
                    // Formats the time as year-month-day with 24-hour time, for example 2000-01-31
                    // 13:05:09.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date;
                    // When there is no update time, the current time is shown. Otherwise the value
                    // is passed to Date as epoch milliseconds.
                    if(data.getLastUpdateTime() == null){
                        date = new Date(System.currentTimeMillis());
                    }else{
                        date = new Date(data.getLastUpdateTime());
                    }
                    tvTime.setText("最后更新于" + simpleDateFormat.format(date));
                    // Each load builds a new adapter that replaces the previous list.
                    TopicListAdapter topicListAdapter = new TopicListAdapter(TopicListActivity.this, data.getTags());
                    recyclerView.setAdapter(topicListAdapter);
                } else {
                    // With no data, only the "最后更新于" prefix is shown, without a time.
                    tvTime.setText("最后更新于");
                }
                dialog.cancel();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                dialog.cancel();
                CommonUtils.showShortToast(TopicListActivity.this, "数据加载失败");
            }
        }));
    }
}
