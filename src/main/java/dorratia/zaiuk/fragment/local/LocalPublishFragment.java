/*
 * Shows a two-column staggered grid of published notes, loaded ten at a time from a Retrofit
 * client built for its own base URL. The arguments give a category id and a city. fetchData, the
 * EventBus city and sort handlers and the adapter's load-more all call loadData, which builds a
 * signed HomePublishListParam and merges each page into the adapter. A page-1 request fixes a
 * timestamp that every following page reuses. It also resets the flag that allows one marker item
 * to be inserted, the first time the server reports otherFlg as 1. Tapping an item opens its
 * detail screen, and the result is handed back to the adapter.
 */
package dorratia.zaiuk.fragment.local;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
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

/**
 * description:本地圈列表
 */

public class LocalPublishFragment extends BaseClassifyFragment<HomePageStaggeredAdapter> {

    /**
     * Zero means no category filter is sent.
     */
    private long classifyId;
    private View emptyView;
    private int page = 1;

    /**
     * Stays 0 until the marker item has been inserted, or until the request city is empty or "非洲";
     * reset to 0 on every page-1 load.
     */
    private int otherFlg = 0;
    /**
     * Updated by sort events, but loadData reads the sort from the parent fragment rather than
     * from this field.
     */
    private int sort = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_local_publish_list_no_refresh;
    }

    private String city;
    private LoadingDialog dialog;
    /**
     * Taken when page 1 is requested and sent unchanged with every later page of the same
     * sequence.
     */
    private long getTime;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        page = 1;
        if (getArguments() != null) {
            classifyId = getArguments().getLong("classifyId",0);
            city = getArguments().getString("city", "");
        }
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Spacing of 15 dp between the items of the 2-column grid.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15), 2));
        mAdapter = new HomePageStaggeredAdapter();
        mAdapter.setShowCity(false);
        mAdapter.setPreLoadNumber(2);
        recyclerView.setAdapter(mAdapter);
        emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
        ((TextView) emptyView.findViewById(R.id.text)).setText("未找到相关内容");
    }

    @Override
    public void fetchData() {
        // Restarts from page 1 without the loading dialog.
        page = 1;
        loadData(false);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LocalCityChangeEvent event) {
        // Resets paging so the next response replaces the grid; the dialog is shown only while the
        // fragment is visible.
        page = 1;
        city = event.getCity();
        loadData(isVisibleToUser);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LocalSortChangeEvent event) {
        // Stores the new sort and reloads from page 1 in the same way as a city change.
        sort = event.getSort();
        page = 1;
        loadData(isVisibleToUser);
    }

    @Override
    protected void addListener() {
        super.addListener();

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before loadData so the parameters carry the next page
                // number.
                page++;
                loadData(false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with a positive id open the detail screen, and its result returns
                // through onActivityResult.
                if (mAdapter.getItem(position).getId() > 0)
                    startActivityForResult(new Intent(getActivity(), PublishNoteDetailActivity.class).putExtra("id", mAdapter.getItem(position).getId()), Constants.REQUEST_DETAILS);
            }
        });

    }

    /**
     * 将结果交给 adapter 处理，111 为打开详情界面时使用的请求码
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAdapter != null){
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadData(boolean isLoadFirst){

        if (isLoadFirst){
            if (dialog == null){
                dialog = new LoadingDialog(getContext());
            }
            dialog.show();
        }


        final HomePublishListParam app = new HomePublishListParam();
        app.setPage(page);
        app.setSize(10);
        // The sort is taken from the parent only when one exists, and the parent is assumed to be
        // a HomeLocalPublishFragment.
        if(getParentFragment() != null){
            app.setSort(((HomeLocalPublishFragment)getParentFragment()).getSort());
        }

        // The city falls back in order: the field, then the application's home country, then the
        // literal "非洲".
        if (TextUtils.isEmpty(city)) {
            if (TextUtils.isEmpty(ZaiUKApplication.gethomeCountry())) {
                app.setCity("非洲");
            } else {
                app.setCity(ZaiUKApplication.gethomeCountry());
            }
        } else {
            app.setCity(city);
        }

        if (classifyId != 0) {
            app.setClassifyId(classifyId);
        }
        // A new sequence starts here, so a fresh timestamp is taken and the marker may be inserted
        // again.
        if (page == 1) {
            otherFlg = 0;
            getTime = new Date().getTime();
        }
        // With no specific city, the flag is set to 1 in advance, so no marker item is added
        // during this sequence.
        if (TextUtils.isEmpty(app.getCity()) || app.getCity().equals("非洲")) {
            otherFlg = 1;
        }
        app.setGetTime(getTime);

        // The signature covers every parameter set above, so it must come after all the setters.
        app.setSign(CommonUtils.getMapParams(app));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/")
                        .create(IServiceApi.class).getPublishList(CommonUtils.getPostMap(app)),
                new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> result) {
                        if (mAdapter == null) {
                            return;
                        }
                        // A first load closes its dialog; otherwise the load-more footer is
                        // finished for pages after the first.
                        if (isLoadFirst && dialog != null){
                            dialog.dismiss();
                        }else {
                            if (page != 1) {
                                mAdapter.loadMoreComplete();
                            }
                        }

                        // The empty view is installed only once, for an empty page 1.
                        if (page == 1 && (result == null || result.getResult() == null || result.getResult().getPublishs() == null || result.getResult().getPublishs().size() == 0) && mAdapter.getEmptyViewCount() == 0) {
                            View view = View.inflate(getActivity(),R.layout.item_topic_empty,null);
                            ((TextView) view.findViewById(R.id.text)).setText("未找到相关内容");
                            mAdapter.setEmptyView(view);
                        }
                        mAdapter.notifyDataSetChanged();

                        if (result != null && result.getResult() != null) {
                            if (result.getResult().getPublishs() != null && result.getResult().getPublishs().size() > 0) {
                                if (page == 1) {
                                    // Page 1 replaces the existing items instead of extending
                                    // them.
                                    mAdapter.getData().clear();
                                }
                                // The marker goes in only once per sequence. When the server first
                                // reports 1 while the local flag is 0, PublishNoteBean(1) is added
                                // ahead of that page's rows and the flag becomes 1, so later pages
                                // skip it.
                                if (result.getResult().getOtherFlg() == 1 && otherFlg == 0) {
                                    mAdapter.addData(new PublishNoteBean(1));
                                    otherFlg = 1;
                                }
                                mAdapter.addData(result.getResult().getPublishs());
                            } else if (page == 1) {
                                mAdapter.getData().clear();
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setEnableLoadMore(false);
                            }
                            // When the server asks for it, the next page is requested at once
                            // without waiting for a scroll. Each recursive call passes false, so
                            // no further dialog appears.
                            if(result.getResult().autoNext()){
                                page++;
                                loadData(false);
                            }else {
                                mAdapter.setEnableLoadMore(result.getResult().haveMore());
                            }
                        } else {
                            // A missing result clears the grid and disables load-more.
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            mAdapter.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailed(Throwable t, int responseCode) {
                        if (isLoadFirst && dialog != null){
                            dialog.dismiss();
                        }else {
                            if (page != 1) {
                                mAdapter.loadMoreComplete();
                            }
                        }
                        // The error message is shown as a toast whichever kind of load failed.
                        CommonUtils.showShortToast(getContext(), t.getMessage());
                    }
                }));
    }
}
