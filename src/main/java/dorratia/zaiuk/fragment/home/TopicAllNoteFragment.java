/*
 * Shows a paged, single-column list of topic entries fetched from the server for the topic string
 * given through setTopic, and opens a matching detail screen when an entry is tapped. The
 * lifecycle callbacks and the visibility hint all go through loadData, which sends a request only
 * once the view is bound and the fragment has been marked visible. Each response page is appended
 * to the list the adapter shares. Pull-to-refresh goes back to page 1 and clears the list, and
 * load-more moves to the next page. When a detail screen returns, the like state of the matching
 * entry is flipped locally instead of being fetched again.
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
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetAllCityListParam;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.home.HomePageAttentionBean;
import dorratia.zaiuk.bean.home.HomePageAttentionDetailBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.fragment.home.adapter.TopicAllAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TopicAllNoteFragment extends Fragment {
    /**
     * ButterKnife.bind in onCreateView fills both views, and unbind in onDestroyView clears them,
     * so a response arriving later sees refreshLayout as null.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;

    private Unbinder unbinder;
    /**
     * True only between onCreateView and onDestroyView; loadData refuses to run outside that
     * window.
     */
    private boolean isPrepared = false;
    /**
     * Set on the first successful response and cleared with the view, so becoming visible again
     * triggers a request only if nothing has loaded yet for the current view.
     */
    private boolean isLoad = false;
    /**
     * Only setUserVisibleHint sets this to true; if that callback never reports visible, loadData
     * never sends a request.
     */
    protected boolean isVisible;

    /**
     * Server page number, starting at 1: reset to 1 on view creation and on refresh, incremented
     * by load-more, and sent as a string.
     */
    private int pageIndex;
    /**
     * Must be set before the view is created, since initView hands it to the adapter and every
     * request sends it as the tag.
     */
    private String topic;
    /**
     * The same instance is given to the adapter, so appending or clearing here changes what the
     * RecyclerView shows once the adapter is notified.
     */
    private List<HomePageAttentionDetailBean> list;
    private TopicAllAdapter adapter;

    /**
     * Call before the view is created; a later call affects later requests but not the value the
     * adapter already received.
     */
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
        // Reads back the value just passed to super, so this branch follows isVisibleToUser.
        if (getUserVisibleHint()) {
            isVisible = true;
            // If this hint arrives before onCreateView, loadData returns early because isPrepared
            // is still false, and onActivityCreated makes the first request instead.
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
        // Marks the view as ready, the first of the two conditions loadData checks.
        isPrepared = true;
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView creates the list and adapter that listener attaches to, and both
        // must exist before loadData appends results.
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
        // Releases the bound views; the flags above are reset first so the next view instance
        // loads its data again.
        unbinder.unbind();//反注册
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to detail screens started by the click listener below with REQUEST_DETAILS,
        // and only for result code 1001 with an Intent attached.
        if (Constants.REQUEST_DETAILS == requestCode) {
            if (1001 == resultCode && data != null) {
                // Reads as 0 when the extra is absent.
                long detailId = data.getLongExtra("id", 0L);
                int zize = list.size();
                // Entries without a data object are skipped; the search stops at the first
                // matching id.
                for (int i = 0; i < zize; i++) {
                    if (list.get(i).getData() != null && list.get(i).getData().getId() == detailId) {
                        // Flips the like state locally: isLike 1 with likeNum 5 becomes 0 and 4,
                        // and isLike 0 with likeNum 5 becomes 1 and 6; a count already at 0 is not
                        // lowered.
                        if (list.get(i).getData().getIsLike() == 1) {
                            list.get(i).getData().setIsLike(0);
                            if (list.get(i).getData().getLikeNum() > 0) {
                                list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() - 1);
                            }
                        } else {
                            list.get(i).getData().setIsLike(1);
                            list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() + 1);
                        }
                        // Redraws only the changed row, then returns so that later entries with
                        // the same id are left unchanged.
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
        // Load-more needs an explicit pull-up; whether it is allowed at all is set on each
        // response from haveMore.
        refreshLayout.setEnableAutoLoadMore(false);//滚动底部时是否自动加载更多
        refreshLayout.setDisableContentWhenRefresh(true);// 刷新的时候不允许内容任意点击
        refreshLayout.setDisableContentWhenLoading(true); // 加载的时候不允许内容任意点击
        // A span count of 1 lays the items out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        // Created here so each new view gets a fresh, empty list shared with its adapter.
        list = new ArrayList<>();
        adapter = new TopicAllAdapter(getActivity(), topic, list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 监听器
     */
    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed right away; the LoadingDialog in loadData shows progress
                // instead.
                refreshLayout.finishLoadMore();
                // Example: after page 1 has loaded, pulling up requests page 2, and its items are
                // appended after those of page 1.
                pageIndex = pageIndex + 1;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                pageIndex = 1;
                // Cleared before the request so the page-1 response replaces the old entries
                // instead of being added to them.
                list.clear();
                loadData();
            }
        });
        /**点击监听*/
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                // An entry with no data object cannot be opened, so a toast is shown instead.
                if (list.get(position).getData() != null) {
                    // dataType picks the family of detail screen, and for families 2 and 3 the
                    // item's type picks the screen itself. Each screen gets the data id as "id"
                    // and is started with REQUEST_DETAILS so onActivityResult can update the row
                    // afterward.
                    switch (list.get(position).getDataType()) {
                        case 1:
                            Intent intent1 = new Intent(getActivity(), NoteDetailsActivity.class);
                            intent1.putExtra("id", list.get(position).getData().getId());
                            startActivityForResult(intent1, Constants.REQUEST_DETAILS);
                            break;
                        case 2:
                            // Types 1 to 7 and 9 each map to one screen; any other type leaves the
                            // tap without effect.
                            switch (list.get(position).getType()) {
                                case 1:
                                    Intent intent = new Intent(getActivity(), LocalServiceDetailsActivity.class);
                                    intent.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent, Constants.REQUEST_DETAILS);
                                    break;
                                case 2:
                                    Intent intent2 = new Intent(getActivity(), HouseRentDetailActivity.class);
                                    intent2.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent2, Constants.REQUEST_DETAILS);
                                    break;
                                case 3:
                                    Intent intent3 = new Intent(getActivity(), HouseNeedDetailActivity.class);
                                    intent3.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent3, Constants.REQUEST_DETAILS);
                                    break;
                                case 4:
                                    Intent intent4 = new Intent(getActivity(), ParkingDetailActivity.class);
                                    intent4.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent4, Constants.REQUEST_DETAILS);
                                    break;
                                case 5:
                                    Intent intent5 = new Intent(getActivity(), ActivitiesDetailActivity.class);
                                    intent5.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent5, Constants.REQUEST_DETAILS);
                                    break;
                                case 6:
                                    Intent intent6 = new Intent(getActivity(), BusinessDetailActivity.class);
                                    intent6.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent6, Constants.REQUEST_DETAILS);
                                    break;
                                case 7:
                                    Intent intent7 = new Intent(getActivity(), JobDetailActivity.class);
                                    intent7.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent7, Constants.REQUEST_DETAILS);
                                    break;
                                case 9:
                                    Intent intent9 = new Intent(getActivity(), OtherServiceDetailsActivity.class);
                                    intent9.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent9, Constants.REQUEST_DETAILS);
                                    break;
                            }

                            break;

                        // Types 1 to 3 open MarketDetailsActivity, CarDetailActivity and
                        // MotoDetailActivity; other types do nothing.
                        case 3:
                            switch (list.get(position).getType()) {
                                case 1:
                                    Intent intent8 = new Intent(getActivity(), MarketDetailsActivity.class);
                                    intent8.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent8, Constants.REQUEST_DETAILS);
                                    break;
                                case 2:
                                    Intent intent10 = new Intent(getActivity(), CarDetailActivity.class);
                                    intent10.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent10, Constants.REQUEST_DETAILS);
                                    break;
                                case 3:
                                    Intent intent11 = new Intent(getActivity(), MotoDetailActivity.class);
                                    intent11.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent11, Constants.REQUEST_DETAILS);
                                    break;
                            }
                            break;
                        // Question entries open without consulting type.
                        case 4:
                            Intent intent12 = new Intent(getActivity(), QuestionDetailsActivity.class);
                            intent12.putExtra("id", list.get(position).getData().getId());
                            startActivityForResult(intent12, Constants.REQUEST_DETAILS);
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
            // A call made while hidden or before the view exists is dropped, not queued;
            // setUserVisibleHint and onActivityCreated each call loadData again later.
            return;
        }
        // A new dialog is made for each request, and both callbacks cancel it.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        GetAllCityListParam param = new GetAllCityListParam();
        param.setTag(topic);
        param.setPage(pageIndex + "");
        // The sign is computed from the param after the tag and page are set, so it is the last
        // field filled.
        param.setSign(CommonUtils.getMapParams(param));
        // The param is turned into a post map for getAllTopic, and the result comes back through
        // the callback below.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getAllTopic(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<HomePageAttentionBean>() {
            @Override
            public void onSucceed(HomePageAttentionBean arraytBean) {
                // Marked as loaded even when the body is null or empty, so becoming visible again
                // does not resend for this view.
                isLoad = true;
                if (arraytBean != null) {
                    if (arraytBean.getDatas() != null && arraytBean.getDatas().size() > 0) {
                        list.addAll(arraytBean.getDatas());
                    }
                    // refreshLayout is null once the view has been unbound; a haveMore of 1 allows
                    // another pull-up, and any other value turns load-more off.
                    if (refreshLayout != null && arraytBean.getHaveMore() == 1) {
                        refreshLayout.setEnableLoadMore(true);
                    } else if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                dialog.cancel();
                // The adapter is notified even when nothing was added, as on the failure path.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable e, int resultCode) {
                // isLoad stays false on failure, so the next time the fragment becomes visible,
                // the current pageIndex is requested again.
                dialog.cancel();
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
