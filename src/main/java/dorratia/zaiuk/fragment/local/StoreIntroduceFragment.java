/*
 * Shows a store's introduction: a header with an image from the "url" argument, placed above a
 * paged list of recommended sellers from recommendSeller. Loading starts in initView as soon as
 * the view is ready, with no check of visibility. The page field is shared between the first fetch
 * and load-more. Load-more increments it before getData, and a failed load-more request decrements
 * it again, so the next scroll retries the same page. A successful page 1 replaces the list; later
 * pages append to it.
 */
package dorratia.zaiuk.fragment.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.publish.ContactSellerParam;
import dorratia.zaiuk.api.result.home.SearchSellerListResult;
import dorratia.zaiuk.fragment.home.adapter.HomeLocalCircleListAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;

/**
 * 店铺详情: 店铺介绍页面
 */
public class StoreIntroduceFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.rv_like)
    RecyclerView rvLike;
    /**
     * Not bound by ButterKnife; initView assigns it from the inflated header.
     */
    ImageView introImage;

    protected boolean isVisible;
    private HomeLocalCircleListAdapter mAdapter;
    /**
     * Page numbering starts at 1 and is reset when the view is recreated.
     */
    private int page = 1;

    /**
     * 标志位，标志已经初始化完成
     */
    private boolean isPrepared = false;
    private boolean isLoad = false;
    /**
     * Read from the arguments as a String in initView; it is null when the key is absent.
     */
    String sellerAuthId;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only records visibility; nothing in this class loads on a hint change.
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store_introduce, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        isPrepared = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first, since listener attaches to the adapter it creates.
        initView();
        listener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    private void initView() {
        // The header is inflated without a parent and handed to the adapter, which places it above
        // the rows.
        View header = View.inflate(getContext(), R.layout.header_store_detail, null);
        introImage = header.findViewById(R.id.intro_image);
        // getArguments() must be non-null here, or this throws.
        String url = getArguments().getString("url");
        sellerAuthId = getArguments().getString("sellerAuthId");
        GlideUtil.loadImageWithOriginSize(getActivity(), url, introImage);

        rvLike.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HomeLocalCircleListAdapter(new ArrayList<>());
        mAdapter.setHeaderView(header);
        mAdapter.setPreLoadNumber(2);//设置预加载的值
        rvLike.setAdapter(mAdapter);

        // Reset so that a recreated view starts from page one.
        page = 1;
        getData();
    }

    private void listener() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request and is rolled back on failure.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        ContactSellerParam param = new ContactSellerParam();
        param.setSellerAuthId(sellerAuthId);
        param.setPage(page);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().recommendSeller(CommonUtils.getPostMap(param)), new ApiObserver(
                new ApiObserver.RequestCallback<SearchSellerListResult>() {
                    @Override
                    public void onSucceed(SearchSellerListResult result) {
                        // Drops the response when the host activity is gone or going away.
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;

                        if (mAdapter == null) return;

                        // Called on every success, including page one, so the footer never stays
                        // in its loading state.
                        mAdapter.loadMoreComplete();

                        if (null != result && null != result.getRows()) {
                            if (page == 1) {
                                mAdapter.setNewData(result.getRows());
                            } else {
                                mAdapter.addData(result.getRows());
                            }
                            // Assumes ten rows per page: with total 25, page 2 gives 20 < 25 and
                            // more are allowed, while page 3 gives 30 and load-more stops.
                            mAdapter.setEnableLoadMore(result.getPage() * 10 < result.getTotal());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // A page-one failure keeps page at 1 and only shows the toast; a later
                        // page rolls back and marks the footer as failed so it can be tapped to
                        // retry.
                        if (page > 1) {
                            page--;
                            if (mAdapter != null) mAdapter.loadMoreFail();
                        }
                        // Reports every failure, whatever the code, with the same generic message.
                        CommonUtils.showLongToast(getContext(), "请求失败");
                    }
                }
        ));
    }

}
