/*
 * Shows a paged feed of published notes for one classify id and city, loaded ten at a time from
 * the publish list endpoint into a HomePageAdapter. Paging state lives in page, getTime and
 * otherFlg. Page 1 resets otherFlg, stamps a new getTime and clears old rows, while later pages
 * reuse that getTime. Pull to refresh, load more, fetchData and a GroupCityChangeEvent all end in
 * loadData. The fragment registers on the EventBus in initView and unregisters in onDestroyView.
 */
package dorratia.zaiuk.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.adapter.HomePageAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.PublishListBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.event.GroupCityChangeEvent;
import dorratia.zaiuk.fragment.home.BaseClassifyFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述: 圈子页面
 */
public class GroupFragment extends BaseClassifyFragment<HomePageAdapter> {

    private long classifyId;
    /**
     * Set to 1 once the marker row built with new PublishNoteBean(1) has been added, or when the
     * city is empty or 非洲. While it is 1, no marker row is added.
     */
    private int otherFlg = 0;

    private LoadingDialog dialog;

    private List<PublishNoteBean> list = new ArrayList<>();
    private View emptyView;

    /**
     * Taken when page 1 is requested and sent with every later page, so all pages of one run share
     * the same time.
     */
    private long getTime;
    private String city;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_classify_pager;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        page = 1;
        // Arguments must be set before the view is built. A classifyId of 0 means no classify
        // filter, because loadData then leaves it off the request.
        classifyId = getArguments().getLong("classifyId", 0);

        city = getArguments().getString("city");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HomePageAdapter(new ArrayList<>());
        // Rows show their city only when no specific city is chosen, that is when the city is
        // empty or 非洲.
        mAdapter.setShowCity(TextUtils.isEmpty(city) || city.equals("非洲"));
        recyclerView.setAdapter(mAdapter);

        emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.text);
        tvEmpty.setText("未找到相关内容");
    }


    @Override
    public void fetchData() {
        loadData(false);
    }


    /**
     * @描述 添加监听
     */
    @Override
    protected void addListener() {
        super.addListener();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, which also clears the old rows when the
                // response arrives.
                page = 1;
                loadData(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page moves forward before the request is sent, and onFailed steps it back.
                page++;
                loadData(true);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with a positive id open the detail screen. The result comes back under
                // REQUEST_DETAILS.
                if (mAdapter.getItem(position).getId() > 0) {
                    startActivityForResult(new Intent(getActivity(), PublishNoteDetailActivity.class)
                            .putExtra("id", mAdapter.getItem(position).getId()), Constants.REQUEST_DETAILS);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_DETAILS) {
            // Result code 1001 carries the edited note under "extra". Only the first row with the
            // same id is replaced and redrawn.
            if (resultCode == 1001 && data != null) {
                PublishNoteBean newListBean = data.getParcelableExtra("extra");
                if (newListBean != null) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getId() == newListBean.getId()) {
                            mAdapter.getData().set(i, newListBean);
                            mAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            }
        } else {
            // Other request codes go to the adapter. TabGroupActivity passes every result other
            // than its city pick to each fragment, which lands here.
            if (mAdapter != null) {
                mAdapter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        // Matches the register call in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(GroupCityChangeEvent event) {
        // A city change restarts from page 1 with isRefresh false, because no refresh indicator is
        // running to finish.
        city = event.getCity();
        page = 1;
        loadData(false);
    }

    /**
     * 加载话题数据
     */
    private void loadData(final boolean isRefresh) {
        final HomePublishListParam param = new HomePublishListParam();
        // A new run from page 1 allows the marker row to be added again.
        if (page == 1) {
            otherFlg = 0;
        }

        param.setPage(page);
        param.setSize(10);

        // When hosted by TabGroupActivity, its current city wins over the argument and the event
        // value.
        if (getActivity() instanceof TabGroupActivity) {
            city = ((TabGroupActivity) getActivity()).getCity();
        }

        if (!TextUtils.isEmpty(city)) {
            param.setCity(city);
        }

        // An empty city or 非洲 counts as no city, so otherFlg is set to 1 and no marker row is
        // added.
        if (TextUtils.isEmpty(param.getCity()) || param.getCity().equals("非洲")) {
            otherFlg = 1;
        }

        if (classifyId != 0) {
            param.setClassifyId(classifyId);
        }
        // Only page 1 takes a new time, so later pages keep the one from their run.
        if (page == 1) {
            getTime = new Date().getTime();
        }
        param.setGetTime(getTime);
        param.setType(3);
        // Every other field is set before the sign is computed from the param.
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi apiService = ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class);

        ApiRetrofitClient.doOption(apiService.getPublishList(CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> result) {
                // Only calls started by refresh, load more or autoNext need their indicators
                // stopped.
                if (isRefresh) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mAdapter.loadMoreComplete();
                    }
                }

                // The empty view is attached on the first response, so it does not show before any
                // data has arrived.
                if (mAdapter != null && mAdapter.getEmptyViewCount() == 0) {
                    mAdapter.setEmptyView(emptyView);
                }

                if (result != null && result.getResult() != null) {
                    // Old rows are cleared at page 1, so an empty page 1 shows the empty view.
                    if (page == 1) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    if (result.getResult().getPublishs() != null && result.getResult().getPublishs().size() > 0) {
                        // The marker row goes in once, before the first rows of a response with
                        // otherFlg 1. For example, if page 1 brings 10 rows with otherFlg 0 and
                        // page 2 brings rows with otherFlg 1, the marker lands between the two
                        // batches.
                        if (result.getResult().getOtherFlg() == 1 && otherFlg == 0) {
                            mAdapter.addData(new PublishNoteBean(1));
                            otherFlg = 1;
                        }
                        mAdapter.addData(result.getResult().getPublishs());
                    }

                    // autoNext fetches the next page at once, without scrolling. It uses isRefresh
                    // true, so it also stops the indicators when its response arrives.
                    if (result.getResult().autoNext()) {
                        page++;
                        loadData(true);
                    }

                    // Load more stays on only while the server reports more pages.
                    mAdapter.setEnableLoadMore(result.getResult().haveMore());
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                // Undoes the earlier page++ so the same page is asked for again. Page 1 is never
                // decreased.
                if (page > 1) {
                    page--;
                }
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                    mAdapter.loadMoreComplete();
                }
            }
        }));

    }
}
