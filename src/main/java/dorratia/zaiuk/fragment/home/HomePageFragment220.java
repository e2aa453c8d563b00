/*
 * Home page that shows a two-column staggered feed of posts for the current city. loadData
 * requests the page held in page, clears the adapter when that was page 1, and appends the
 * results. It moves page forward only when the server reports more. Pull-to-refresh and a city
 * picked in ChooseCityActivity both reset page to 1 first. onDestroyView's unbinder nulls the
 * bound views, so the network callbacks check refreshLayout before touching the UI.
 */
package dorratia.zaiuk.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.ChooseCityActivity;
import dorratia.zaiuk.activity.home.SearchActivity;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
import dorratia.zaiuk.activity.scan.ScanActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.PublishListBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;

/**
 * 首页（2.2.0 版）：顶部城市、搜索和扫一扫，下面是当前城市的帖子瀑布流（下拉刷新、上拉加载）
 */
public class HomePageFragment220 extends Fragment {

    /**
     * Request code that marks results coming back from ChooseCityActivity; other results may be
     * passed on to the adapter.
     */
    private static final int REQUEST_CITY = 0x38;

    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_title)
    LinearLayout titleWhite;

    private Unbinder unbinder;
    private HomePageStaggeredAdapter mAdapter;
    /**
     * Next page to request, counted from 1.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page220, container, false);
        // The unbinder is kept so onDestroyView can release these view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvAddress.setText(ZaiUKApplication.gethomeCountry());
        mAdapter = new HomePageStaggeredAdapter();
        rvData.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvData.setAdapter(mAdapter);
        // Refresh restarts from page 1. The list is cleared only in onSucceed, so the old items
        // stay visible until the response arrives.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadData();
        });
        // Load-more reuses page, which onSucceed has already moved past the last loaded page.
        refreshLayout.setOnLoadMoreListener(layout -> loadData());
        loadData();
    }

    @OnClick({R.id.address, R.id.tv_search, R.id.iv_scan})
    void click(View view) {
        switch (view.getId()) {
            case R.id.address:
                startActivityForResult(new Intent(getActivity(), ChooseCityActivity.class), REQUEST_CITY);
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_scan:
                startActivity(new Intent(getActivity(), ScanActivity.class).putExtra("type", 1));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a non-empty city name switches the city. Any other result is
        // forwarded to the adapter when the adapter exists.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("extra"))) {
            // The city is stored under h_city and shown in the header before page 1 is reloaded.
            PreferenceUtil.save("h_city", data.getStringExtra("extra"));
            tvAddress.setText(data.getStringExtra("extra"));
            page = 1;
            loadData();
        } else if (mAdapter != null) {
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadData() {
        // Copies page so the callback knows which page it asked for, even if page changes before
        // the response arrives.
        final int requestPage = page;
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(requestPage);
        param.setSize(10);
        param.setCity(ZaiUKApplication.gethomeCountry());
        // The sign is built from the param's values, so it is set after page, size and city.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getPublishList(CommonUtils.getPostMap(param)),
                new ApiObserverHandleSuccess<>(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
                    @Override
                    public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> result) {
                        // refreshLayout is null once the view has been unbound, so a late response
                        // is dropped.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A page-1 result replaces the list; later pages append to it.
                        if (requestPage == 1) {
                            mAdapter.getData().clear();
                        }
                        boolean more = false;
                        if (result != null && result.getResult() != null && result.getResult().getPublishs() != null) {
                            mAdapter.addData(result.getResult().getPublishs());
                            more = result.getResult().haveMore();
                        }
                        mAdapter.notifyDataSetChanged();
                        // Load-more is turned off when the result is missing or the server reports
                        // no more.
                        refreshLayout.setEnableLoadMore(more);
                        if (more) {
                            // Example: a page-1 response with more moves page to 2, so the next
                            // load-more asks for page 2. Without more, page stays where it is and
                            // load-more is disabled.
                            page = requestPage + 1;
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // On failure only the spinners stop. page is unchanged, so the next
                        // attempt asks for the same page.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the null checks in the callbacks rely on this.
        unbinder.unbind();
    }
}
