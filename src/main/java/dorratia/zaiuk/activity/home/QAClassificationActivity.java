/*
 * Shows one question category: the header comes from the launching intent, the question list is
 * fetched page by page from the server, and the view count is fetched again each time the screen
 * resumes. onCreate reads the intent before it builds the views, then starts the first page load.
 * Refresh resets to page 1 and clears the shared list, while load more advances the page and
 * appends to it. The adapter holds that same list instance, so every change to it is followed by
 * notifyDataSetChanged.
 */
package dorratia.zaiuk.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import dorratia.zaiuk.activity.home.adapter.QAClassificationAdapter;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.PublishQuestionActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.GetQAClassificationLookNumParam;
import dorratia.zaiuk.api.param.home.QAClassificationParam;
import dorratia.zaiuk.bean.home.GetQAClassificationLookNumBean;
import dorratia.zaiuk.bean.home.QAClassificationBean;
import dorratia.zaiuk.bean.home.QAClassificationDetailBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:问答分类
 */
public class QAClassificationActivity extends AppCompatActivity {

    private Unbinder unbinder;
    @BindView(R.id.cover) ImageView ivCover;
    @BindView(R.id.title) TextView tvTitle;
    @BindView(R.id.subtitle) TextView tvSubtitle;
    @BindView(R.id.number) TextView tvNumber;
    @BindView(R.id.refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler) RecyclerView recyclerView;
    private QAClassificationAdapter adapter;
    /**
     * Page to request next: it starts at 1, rises by one on each load more and goes back to 1 on
     * refresh. For example, two load-mores after opening request pages 2 and then 3.
     */
    private int page;
    /**
     * The adapter holds this list, so it must be changed in place and never reassigned after
     * initView.
     */
    private List<QAClassificationDetailBean> list;
    /**
     * Category id sent as rank_id on both requests; it is 0 when the intent lacks it.
     */
    private long id;
    /**
     * Fallback view count from the intent, shown when the count request returns no rank data.
     */
    private long num;
    private String title;
    private String cover;
    private String subtitle;

    @OnClick({R.id.back,R.id.publish})
    void click(View view){
        // Both bound buttons arrive here, so the view id decides the action.
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.publish:
                BasePublishActivity.startAction(this, PublishQuestionActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_classification);
        unbinder = ButterKnife.bind(this);
        // The page and list are set up before initView, because the adapter is built around this
        // list.
        page=1;
        list=new ArrayList<>();
        getIntentData();
        initView();
        listener();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the count is refreshed
        // whenever the user comes back.
        getLookNum();
    }

    @Override
    protected void onDestroy() {
        // Unbinding here nulls the view fields, and that is why the network callbacks check those
        // views for null.
        unbinder.unbind();
        super.onDestroy();
    }


    private void getIntentData(){
        // Missing longs default to 0; missing strings stay null and are handled in initView.
        id = getIntent().getLongExtra("id",0);
        num = getIntent().getLongExtra("num",0);
        cover = getIntent().getStringExtra("cover");
        title = getIntent().getStringExtra("title");
        subtitle = getIntent().getStringExtra("subtitle");
    }

    private void initView(){
        GlideUtil.loadImage(this,cover,ivCover);
        // A null or empty title, and likewise subtitle, shows as blank text.
        if (TextUtils.isEmpty(title)){
            tvTitle.setText("");
        }else {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(subtitle)){
            tvSubtitle.setText("");
        }else {
            tvSubtitle.setText(subtitle);
        }
        // Load more runs only on an explicit pull, not automatically at the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // A span count of 1 gives a single-column list.
        GridLayoutManager layoutManager=new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new QAClassificationAdapter(this,list);
        recyclerView.setAdapter(adapter);
    }
    private void listener(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                // The pull indicator is closed at once; the loading dialog covers the request
                // instead.
                refreshLayout.finishLoadMore();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                // Old items are removed and the adapter is told before the request, so page 1
                // replaces the list instead of being appended to it.
                list.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                loadData();
            }
        });
    }
    private void loadData(){
        // A new dialog is made for each request and is cancelled in both the success and the
        // failure callback.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        QAClassificationParam param = new QAClassificationParam();
        param.setPage(page);
        param.setRank_id(id);
        // The sign is computed from the param after page and rank_id are set, and the param is
        // then sent as a post map.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getQuestionHotClassificationList(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<QAClassificationBean>() {
                    @Override
                    public void onSucceed(QAClassificationBean data) {
                        if (data!=null){

                            if (data.getQuestions()!=null&&data.getQuestions().size()>0){
                                // New items are appended, so on load more the new page follows the
                                // existing rows; an empty or null page adds nothing.
                                list.addAll(data.getQuestions());
                            }
                            if (refreshLayout!=null){
                                // A haveMore of 1 allows more loading; any other value disables it
                                // until a later response says otherwise.
                                if (data.getHaveMore()==1){
                                    refreshLayout.setEnableLoadMore(true);
                                }else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // With null data the list and the load-more state are left as they were.
                        dialog.cancel();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                        dialog.cancel();
                    }
                }));
    }
    private void getLookNum(){
        GetQAClassificationLookNumParam param = new GetQAClassificationLookNumParam();
        param.setRank_id(id);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getQuestionHotClassificationLookNum(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<GetQAClassificationLookNumBean>() {
                    @Override
                    public void onSucceed(GetQAClassificationLookNumBean data) {
                        if (data!=null){
                            // The server count is used when it is present; with no rank data, or
                            // with null data, the intent count is shown with the same suffix. For
                            // example, a response without rank data and an intent num of 12 shows
                            // 12 followed by the suffix.
                            if (data.getRank()!=null){
                                if (tvNumber!=null){
                                    tvNumber.setText(data.getRank().getLookNum()+"人看过");
                                }
                            }else {
                                if (tvNumber!=null){
                                    tvNumber.setText(num+"人看过");
                                }
                            }
                        }else {
                            if (tvNumber!=null){
                                tvNumber.setText(num+"人看过");
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {

                    }
                }));
    }
}
