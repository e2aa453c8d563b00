/*
 * Shows a two-column staggered feed of publish notes, fetched page by page from a remote list API,
 * filtered by an optional classify id and city and ordered by sort. Every load goes through
 * loadData. fetchData, the city and sort change subscribers, and the adapter's load-more listener
 * set page and then call it. Its callbacks read page again to decide whether to replace or append,
 * whether to finish a refresh or a load-more, and whether to step page back on failure. Because
 * page, sort, otherFlg and getTime are shared by these paths, a response is handled according to
 * their values when its callback runs.
 */
package dorratia.zaiuk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.PublishListBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.event.LocalCityChangeEvent;
import dorratia.zaiuk.event.LocalSortChangeEvent;
import dorratia.zaiuk.fragment.home.BaseClassifyFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalFragment extends BaseClassifyFragment<HomePageStaggeredAdapter> {

    /**
     * Created on the first loadData(true) call and reused afterwards; it is null until then.
     */
    private LoadingDialog dialog;

    /**
     * The 1-based page of the current request. Callbacks read it when they run, not when the
     * request was sent.
     */
    private int page = 1;

    private View emptyView;

    /**
     * A value of 0 means no classify filter is sent.
     */
    private long classifyId;

    /**
     * The city from the arguments. When it is empty, loadData falls back to the current country,
     * then to a fixed name.
     */
    private String city;

    /**
     * Sent with every request; it starts at 1 and is replaced by each LocalSortChangeEvent.
     */
    private int sort = 1;

    private int otherFlg = 0; // 标识是否写入"这些兴趣和城市有关"的标题

    /**
     * Taken when page 1 is requested and sent unchanged with every later page of that listing.
     */
    private long getTime;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView. Registering the same subscriber twice
        // makes EventBus throw.
        EventBus.getDefault().register(this);
        // Pull-up loading on the refresh layout is off; paging comes from the adapter's load-more
        // listener set in addListener.
        mRefreshLayout.setEnableLoadMore(false);
        page = 1;
        // Without arguments, classifyId stays 0 and city stays null. loadData treats a null city
        // like an empty one because it checks with TextUtils.isEmpty.
        if (getArguments() != null) {
            classifyId = getArguments().getLong("classifyId",0);
            city = getArguments().getString("city","");
        }
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15), 2));
        mAdapter = new HomePageStaggeredAdapter();
        mAdapter.setShowCity(false);
        // Asks for the next page once the list is within 2 items of its end.
        mAdapter.setPreLoadNumber(2);
        recyclerView.setAdapter(mAdapter);

        emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
        ((TextView) emptyView.findViewById(R.id.text)).setText("未找到相关内容");
    }

    @Override
    public void fetchData() {
        // Resetting page first makes the callback treat the response as a fresh first page: it
        // clears the list and finishes a refresh.
        page = 1;
        loadData(false);
    }

    public void setAutoRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LocalCityChangeEvent mainRefreshEvent) {
        // The event's contents are not read. loadData picks up a new city from getCurrentCountry
        // only when no city argument was given. The dialog shows only while the fragment is
        // visible.
        page = 1;
        loadData(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LocalSortChangeEvent localSortChangeEvent) {
        // Stored so that later load-more pages keep the same order as the reloaded first page.
        sort = localSortChangeEvent.getSort();
        page = 1;
        loadData(isVisibleToUser);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void addListener() {
        super.addListener();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; a failed request steps it back.
                page++;
                loadData(false);
            }
        });
    }

    @Override
    public void onInvisible() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_classify_pager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAdapter != null) {
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadData(final boolean isLoadFirst) {
        // Only calls that pass true, which come from the change subscribers while the fragment is
        // visible, show the dialog. fetchData, load-more and auto-next all pass false.
        if (isLoadFirst) {
            if (dialog == null) {
                dialog = new LoadingDialog(getContext());
            }
            dialog.show();
        }

        HomePublishListParam param = new HomePublishListParam();
        param.setPage(page);
        param.setSize(10);
        param.setSort(sort);
        // The city is chosen in this order: the argument city, then the current country, then the
        // fixed fallback name. For example, with no argument and no current country, the fallback
        // is sent.
        if (TextUtils.isEmpty(city)) {
            if(TextUtils.isEmpty(ZaiUKApplication.getCurrentCountry())){
                param.setCity("非洲");
            }else{
                param.setCity(ZaiUKApplication.getCurrentCountry());
            }
        } else {
            param.setCity(city);
        }
        if (classifyId != 0) {
            param.setClassifyId(classifyId);
        }
        // Starting a listing resets the header flag and takes a new getTime. Pages 2 and up reuse
        // both, so a whole listing shares one timestamp.
        if (page == 1) {
            otherFlg = 0;
            getTime = new Date().getTime();
        }
        // For the fallback city, otherFlg is forced to 1, so the success handler never inserts the
        // header item.
        if(TextUtils.isEmpty(param.getCity()) || param.getCity().equals("非洲")){
            otherFlg = 1;
        }
        param.setGetTime(getTime);
        // The sign is derived from the param's contents, so it must come after every other setter.
        // A field changed after this line would not be reflected in the sign.
        param.setSign(CommonUtils.getMapParams(param));
        // A new Retrofit client is built for each request, and the param is posted as a map.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class)
                        .getPublishList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {

                    @Override
                    public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> t) {
                        // A load with a dialog only dismisses the dialog. Otherwise page decides
                        // what to finish: the refresh for page 1, or the load-more for later
                        // pages. On that second path, a null mRefreshLayout ends the handler
                        // before the adapter is touched.
                        if (isLoadFirst && dialog != null) {
                            dialog.dismiss();
                        } else {
                            if (mRefreshLayout == null) {
                                return;
                            }
                            if (page == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }
                        // An empty first page installs the placeholder view only if the adapter
                        // has none yet, so repeated empty loads do not inflate it again.
                        if (page == 1 && (t == null || t.getResult() == null || t.getResult().getPublishs() == null || t.getResult().getPublishs().size() == 0)
                                && mAdapter.getEmptyViewCount() == 0) {
                            View view = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                            ((TextView) view.findViewById(R.id.text)).setText("未找到相关内容");
                            mAdapter.setEmptyView(view);
                        }
                        mAdapter.notifyDataSetChanged();
                        if (t != null && t.getResult() != null) {
                            if (t.getResult().getPublishs() != null && t.getResult().getPublishs().size() > 0) {
                                // Page 1 replaces the list and later pages append to it. For
                                // example, page 2's ten items follow page 1's ten.
                                if (page == 1) {
                                    mAdapter.getData().clear();
                                }
                                // The header item goes in at most once per listing. It is added
                                // when the server reports otherFlg 1 while the local flag is still
                                // 0. The local flag is then set, so later pages skip the header
                                // until page 1 resets the flag.
                                if(t.getResult().getOtherFlg() == 1 && otherFlg == 0){
                                    mAdapter.addData(new PublishNoteBean(1));
                                    otherFlg = 1;
                                }
                                mAdapter.addData(t.getResult().getPublishs());

                            } else if (page == 1) {
                                mAdapter.getData().clear();
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setEnableLoadMore(false);
                            }
                            // autoNext chains straight to the next page, even when this page was
                            // empty. For example, page 1 with autoNext true requests page 2, and
                            // page 2's callback decides again. Otherwise load-more follows
                            // haveMore.
                            if(t.getResult().autoNext()){
                                page++;
                                loadData(false);
                            }else{
                                mAdapter.setEnableLoadMore(t.getResult().haveMore());
                            }

                        } else {
                            // A missing response or result clears everything shown, on any page,
                            // and stops load-more.
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            mAdapter.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                        // Only a failed later page outside the dialog path steps page back, so the
                        // next load-more requests the same page again. For example, if page 3
                        // fails, page returns to 2 and scrolling requests page 3 again.
                        if (isLoadFirst && dialog != null) {
                            dialog.dismiss();
                        } else {
                            if (mRefreshLayout == null) {
                                return;
                            }
                            if (page == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                page--;
                                mAdapter.loadMoreComplete();
                            }
                        }
                        // Reached unless the handler returned early because mRefreshLayout was
                        // null on the non-dialog path.
                        CommonUtils.showShortToast(getContext(), throwable.getMessage());
                    }
                }));
    }

}
