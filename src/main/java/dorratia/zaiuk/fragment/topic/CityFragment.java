/*
 * Loads a paged, searchable list of CityBean entries into the topic page and opens the matching
 * detail screen when one is tapped. The keyword comes from the host RelativeTopicActivity or from
 * getCityList and updateData. The first of those calls after creation, or after an updateData,
 * starts the refresh layout: its refresh handler resets the page to 1 and calls loadCityList,
 * while load-more calls it with the current page. loadCityList signs and posts the filter, then
 * replaces or appends results, toggles load-more and reports empty or complete to the base class.
 */
package dorratia.zaiuk.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.discovery.RelativeTopicActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetAllCityListParam;
import dorratia.zaiuk.api.result.discovery.city.CityResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.city.CityBean;
import dorratia.zaiuk.fragment.home.adapter.AllCityRecyclerAdapter;
import dorratia.zaiuk.utils.CommonUtils;

public class CityFragment extends BaseTopicFragment<AllCityRecyclerAdapter> {

    /**
     * Next page to request. It is reset to 1 on refresh and advanced only when the server reports
     * more data.
     */
    private int page;

    private String keyWords;

    /**
     * True until the next getCityList call starts a refresh; updateData sets it again so that a
     * new search reloads.
     */
    private boolean isFirstLoad;

    /**
     * Chooses whether the keyword is sent as a label name (true) or as a free search keyword
     * (false).
     */
    private boolean isTopic = true;


    public CityFragment() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        isFirstLoad = true;
        // Single-column vertical list. The adapter is created here, and addListener attaches the
        // click handler only if the adapter already exists.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new AllCityRecyclerAdapter(getContext());
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void addListener() {
        super.addListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCityList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1, so the response replaces the list
                // instead of being appended.
                page = 1;
                loadCityList();
            }
        });

        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityBean>() {
                @Override
                public void onItemClick(CityBean cityBean, int type) {
                    if (cityBean != null && cityBean.getObject() != null) {
                        // The callback's int is passed to getItemViewType, and the resulting view
                        // type picks the detail screen. Entries without an object are ignored.
                        goDetail(cityBean.getObject().getId(), mAdapter.getItemViewType(type));
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Takes the host's keyword as the initial search term; with any other host it stays null
        // until getCityList is called.
        if (getActivity() instanceof RelativeTopicActivity) {
            RelativeTopicActivity activity = (RelativeTopicActivity) getActivity();
            keyWords = activity.getKeyWord();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REQUEST_DETAILS result with code 1001 and data is handled. A missing id or type
        // reads as 0 before both are passed to the adapter's updateLike.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            long id = data.getLongExtra("id", 0);
            int type = data.getIntExtra("type", 0);
            if (mAdapter != null) {
                mAdapter.updateLike(id, type);
            }
        }
    }

    /**
     * 获取城市列表
     */
    public void getCityList(String keyword, boolean isTopic) {
        this.keyWords = keyword;
        this.isTopic = isTopic;
        // Later calls only store the new keyword and mode without reloading, until updateData
        // re-arms isFirstLoad.
        if (isFirstLoad) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }


    /**
     * 获取切换城市
     */
    public void getCityList(String city, String keyword, boolean isTopic) {
        // mCity is set before delegating, so the refresh triggered there already filters by the
        // new city.
        mCity = city;
        getCityList(keyword, isTopic);
    }

    /**
     * 更新城市列表
     */
    public void updateData(String city, String keyword, boolean isTopic) {
        mCity = city;
        isFirstLoad = true;
        getCityList(keyword, isTopic);
    }

    /**
     * 更新城市列表
     */
    public void updateData(String keyword, boolean isTopic) {
        // Keeps the current mCity and forces a reload with the new keyword.
        isFirstLoad = true;
        getCityList(keyword, isTopic);
    }

    private void loadCityList() {
        GetAllCityListParam param = new GetAllCityListParam();
        param.setPage(String.valueOf(page));
        // The same keyword field goes to either label_name or keyword, never both.
        if (isTopic){
            param.setLabel_name(keyWords);
        }else {
            param.setKeyword(keyWords);
        }
        param.setCity(mCity);

        param.setLatitude(ZaiUKApplication.getLatitude());
        param.setLongitude(ZaiUKApplication.getLongitude());
        // The sign is computed from the filled param, so every field must be set before this line.
        param.setSign(CommonUtils.getMapParams(param));
        Log.i("OkHttp", param.toString());
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getAllCity(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<CityResult>() {
            @Override
            public void onSucceed(CityResult result) {
                // Page 1 replaces the adapter's items and later pages append. For example, a first
                // response with haveMore 1 leaves page at 2, so the next load-more appends page
                // 2's entries.
                if (page > 1) {
                    mAdapter.addItems(result.getCitys());
                } else {
                    mAdapter.updateData(result.getCitys());
                }
                if (result.getHaveMore() == 1) {
                    if (mRefreshLayout != null) {
                        // The page advances only when the refresh layout is non-null.
                        page++;
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }

                // This checks the total adapter count, not this page's size, so an empty later
                // page keeps the earlier items and reports completion.
                if (mAdapter.getItemCount() <= 0) {
                    showEmptyResult(keyWords);
                    callEmptyResult();
                }else {
                    callLoadComplete();
                }
                // finishRefresh is called on both success and failure, so the refresh or load-more
                // indicator stops either way.
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                finishRefresh();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
                // A failure is reported to the listener as an empty result and leaves the current
                // list and page unchanged.
                callEmptyResult();
            }
        }));
    }

    private void goDetail(long id, int type) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        // Types 1 to 9 each open a different detail screen with request code REQUEST_DETAILS,
        // which is the code onActivityResult checks for. Any other type does nothing.
        switch (type) {
            case 1:
                // 服务
                intent.setClass(getContext(), LocalServiceDetailsActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 2:
                // 房屋出租
                intent.setClass(getContext(), HouseRentDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 3:
                // 求租求购
                intent.setClass(getContext(), HouseNeedDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 4:
                // 车位
                intent.setClass(getContext(), ParkingDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 5:
                // 活动
                intent.setClass(getContext(), ActivitiesDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 6:
                // 商户
                intent.setClass(getContext(), BusinessDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 7:
                // 招聘
                intent.setClass(getContext(), JobDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 8:
                // 车出租,车转让
                intent.setClass(getContext(), CarDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 9:
                //其它服务
                intent.setClass(getContext(), OtherServiceDetailsActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);

                break;
            default:
        }
    }
}
