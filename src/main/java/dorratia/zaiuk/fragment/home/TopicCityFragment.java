/*
 * Shows a paged, single-column list of city entries requested by label name, which is set through
 * setTopic, and opens a detail screen chosen by each entry's type when it is tapped. Data is
 * requested only after the view is bound and the fragment has been reported visible.
 * onActivityCreated and setUserVisibleHint both call loadData, and the responses are appended to
 * the list the adapter shares. Refresh clears the list and returns to page 1, and load-more asks
 * for the next page. A result from a detail screen toggles the like state of the matching entry in
 * place.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetAllCityListParam;
import dorratia.zaiuk.api.result.discovery.city.CityResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.city.CityBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.fragment.home.adapter.TopicCityAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市页卡
 */
public class TopicCityFragment extends Fragment {
    /**
     * ButterKnife fills both views in onCreateView and nulls them in onDestroyView; onSucceed
     * relies on this to detect a destroyed view.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;

    private Unbinder unbinder;
    /**
     * Set in onCreateView and cleared in onDestroyView; loadData does nothing while this is false.
     */
    private boolean isPrepared = false;
    /**
     * Turns true after the first successful response for the current view; a request is triggered
     * by becoming visible only while this is false.
     */
    private boolean isLoad = false;
    /**
     * Written only by setUserVisibleHint; loadData also requires it, so the list stays empty if
     * that hint never reports visible.
     */
    protected boolean isVisible;

    /**
     * Page number starting at 1, sent with each request as text.
     */
    private int pageIndex;
    /**
     * Handed to the adapter in initView and sent as label_name, so it has to be set before the
     * view is created.
     */
    private String topic;
    /**
     * Shared by reference with the adapter; changes show once the adapter is notified.
     */
    private List<CityBean> list;
    private TopicCityAdapter adapter;

    public void setTopic(String topic){
        this.topic=topic;
    }
    /**
     * 延时加载是懒加载的一种，通常我们会使用 ViewPager 结合 Fragment 来实现多页面Tab的效果
     * 这种方式会带来一个问题，每次创建 Fragment 都会去执行界面数据加载的代码，但我们只需要第一次
     * 加载就可以，后面切换的时候重新加载没有意义。
     * <p>
     * 1.在设置 fragment 为 Visible 后 执行回调方法 setUserVisibleHint(boolean isVisibleToUser)
     * 2.加入 getUserVisibleHint() boolean isVisibleToUser判断 fragment 是否处于可见状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors isVisibleToUser, which super has just stored.
        if (getUserVisibleHint()) {
            isVisible = true;
            // Skips the request once this view has loaded; before onCreateView, loadData returns
            // early and onActivityCreated covers the first load.
            if (isLoad == false) {
                loadData();
            }
        } else {
            isVisible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        unbinder = ButterKnife.bind(this, view);
        isPrepared = true;
        // Each new view restarts paging at page 1.
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because it creates the list and adapter that listener and the
        // response callback use.
        initView();
        listener();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        // The flags are cleared before unbinding so the next view instance reloads its data.
        unbinder.unbind();//反注册
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Constants.REQUEST_DETAILS == requestCode) {
            // Handles only REQUEST_DETAILS screens that return 1001 with an Intent; a missing "id"
            // extra reads as 0.
            if (1001 == resultCode && data != null) {
                long detailId = data.getLongExtra("id", 0L);
                int zize = list.size();
                for (int i = 0; i < zize; i++) {
                    // Entries whose getData() is null are skipped, and only the first entry with a
                    // matching id is changed.
                    if (list.get(i).getData() != null && list.get(i).getData().getId() == detailId) {
                        // Toggle example: isLike 1 with likeNum 3 gives 0 and 2, and isLike 0 with
                        // likeNum 3 gives 1 and 4; with isLike 1 and likeNum 0, the count stays 0.
                        if (list.get(i).getData().getIsLike() == 1) {
                            list.get(i).getData().setIsLike(0);
                            if (list.get(i).getData().getLikeNum() > 0) {
                                list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() - 1);
                            }
                        } else {
                            list.get(i).getData().setIsLike(1);
                            list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() + 1);
                        }
                        // Redraws just this row and stops searching.
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // A pull-up is required for more pages; whether it is allowed at all is set on each
        // response from haveMore.
        refreshLayout.setEnableAutoLoadMore(false);//滚动底部时是否自动加载更多
        refreshLayout.setDisableContentWhenRefresh(true);// 刷新的时候不允许内容任意点击
        refreshLayout.setDisableContentWhenLoading(true); // 加载的时候不允许内容任意点击
        // One span gives a single column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        // A fresh list is made for each view and handed to the adapter together with the topic.
        list = new ArrayList<>();
        adapter = new TopicCityAdapter(getActivity(), topic, list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 监听器
     */
    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes immediately; the LoadingDialog shows progress instead.
                refreshLayout.finishLoadMore();
                // For example, after page 3 the next pull-up asks for page 4 and appends its
                // entries.
                pageIndex = pageIndex + 1;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                pageIndex = 1;
                // Clearing first keeps page 1 from being added on top of the old entries.
                list.clear();
                loadData();
            }
        });
        /**点击监听*/
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                // An entry without an object shows a toast instead of opening anything.
                if (list.get(position).getObject() != null) {
                    // Types 1 to 7 and 9 each open one detail screen, with the object id passed as
                    // "id" and REQUEST_DETAILS as the request code so onActivityResult sees the
                    // result; other types do nothing.
                    switch (list.get(position).getType()) {
                        case 1:
                            Intent intent = new Intent(getActivity(), LocalServiceDetailsActivity.class);
                            intent.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent, Constants.REQUEST_DETAILS);
                            break;
                        case 2:
                            Intent intent2 = new Intent(getActivity(), HouseRentDetailActivity.class);
                            intent2.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent2, Constants.REQUEST_DETAILS);
                            break;
                        case 3:
                            Intent intent3 = new Intent(getActivity(), HouseNeedDetailActivity.class);
                            intent3.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent3, Constants.REQUEST_DETAILS);
                            break;
                        case 4:
                            Intent intent4 = new Intent(getActivity(), ParkingDetailActivity.class);
                            intent4.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent4, Constants.REQUEST_DETAILS);
                            break;
                        case 5:
                            Intent intent5 = new Intent(getActivity(), ActivitiesDetailActivity.class);
                            intent5.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent5, Constants.REQUEST_DETAILS);
                            break;
                        case 6:
                            Intent intent6 = new Intent(getActivity(), BusinessDetailActivity.class);
                            intent6.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent6, Constants.REQUEST_DETAILS);
                            break;
                        case 7:
                            Intent intent7 = new Intent(getActivity(), JobDetailActivity.class);
                            intent7.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent7, Constants.REQUEST_DETAILS);
                            break;
                        case 9:
                            Intent intent9 = new Intent(getActivity(), OtherServiceDetailsActivity.class);
                            intent9.putExtra("id", list.get(position).getObject().getId());
                            startActivityForResult(intent9, Constants.REQUEST_DETAILS);
                            break;
                    }
                } else {
                    CommonUtils.showShortToast(getActivity(), "未查询到该数据");
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void loadData() {
        // 视图未准备好或不可见时不请求数据
        if (!isPrepared || !isVisible) {
            // The call is dropped, not deferred; a later visibility change or onActivityCreated
            // calls loadData again.
            return;
        }
        // Shown for the whole request and cancelled in both callbacks.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        GetAllCityListParam param = new GetAllCityListParam();
        // The topic is sent as label_name.
        param.setLabel_name(topic);
        param.setPage(pageIndex + "");
        // The sign is derived from the already filled param, so it is set after the label name and
        // page.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getAllCity(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<CityResult>() {
            @Override
            public void onSucceed(CityResult topicCityBean) {
                // A null view field means onDestroyView has unbound this view; the dialog is
                // closed and the response is dropped without marking the data as loaded.
                if (refreshLayout == null) {
                    dialog.cancel();
                    return;
                }
                // Set even when no entries came back, so revisiting the tab does not resend for
                // this view.
                isLoad = true;
                if (topicCityBean != null) {
                    if (topicCityBean.getCitys() != null && topicCityBean.getCitys().size() > 0) {
                        list.addAll(topicCityBean.getCitys());
                    }
                    // A haveMore of 1 keeps pull-up loading available; any other value switches it
                    // off.
                    if (topicCityBean.getHaveMore() == 1) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                dialog.cancel();
                // Called even when nothing was appended.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable e, int resultCode) {
                // isLoad stays false on failure, so the next visible hint requests the current
                // page again.
                dialog.cancel();
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
