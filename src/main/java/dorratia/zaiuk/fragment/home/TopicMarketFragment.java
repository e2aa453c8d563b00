/*
 * Shows a topic's market items as a one-column list that is paged from getMarketList and loaded
 * lazily. loadData sends a request only once the view exists (isPrepared) and the fragment is
 * visible (isVisible), and the first successful reply sets isLoad so later visibility changes do
 * not fetch again. Pull-to-refresh resets pageIndex to 1 and empties the list, load-more moves to
 * the next page, and a failed request moves pageIndex back. Tapping a row opens a detail screen
 * chosen by item type. When that screen returns result 1001, the matching item's like state is
 * flipped locally without a new request.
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
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.TopicDataParam;
import dorratia.zaiuk.api.result.discovery.market.MarketListResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.market.MarketBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.fragment.home.adapter.TopicMarketAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TopicMarketFragment extends Fragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView and handed to the adapter, so appending or clearing this list changes
     * what the RecyclerView shows once the adapter is notified.
     */
    private List<MarketBean> list;
    private TopicMarketAdapter adapter;
    /**
     * Page number sent with each request: set to 1 when the view is created and on refresh, raised
     * on load-more, lowered again on failure.
     */
    private int pageIndex;
    private String topic;

    private Unbinder unbinder;

    private boolean isPrepared = false; // 是否初始化完成
    protected boolean isVisible; // 是否可见
    /**
     * Set only in onSucceed and cleared in onDestroyView, so a failed first load lets the next
     * visibility change try again.
     */
    private boolean isLoad = false; // 是否加载过数据

    public TopicMarketFragment() {
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    // 视图是否可见（可用）
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This path and onActivityCreated together cover both orders. If the hint arrives before
        // the view exists, loadData returns early here and the load happens in onActivityCreated.
        // If the view exists first, the load happens here.
        if (getUserVisibleHint()) {
            isVisible = true;
            // 没有加载过数据，加载数据
            if (!isLoad) {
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

        pageIndex = 1;

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        listener();
        // Loads nothing unless setUserVisibleHint has already marked the fragment visible.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting all three flags makes a recreated view behave like a first load. After unbind,
        // refreshLayout can be null, which is why onSucceed checks it.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Detail screens started from jump use REQUEST_DETAILS. Result 1001 with an "id" extra
        // means the like state of that item changed.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            // A missing extra gives 0, and the loop then changes nothing unless an item has id 0.
            long id = data.getLongExtra("id", 0);
            for (int i = 0, len = list.size(); i < len; i++) {
                if (list.get(i).getId() == id) {
                    // Toggle example: isLike 1 with likeNum 5 becomes 0 and 4. isLike 1 with
                    // likeNum 0 becomes 0 and stays at 0. Any other isLike value becomes 1 and the
                    // count goes up by one.
                    if (list.get(i).getIsLike() == 1) {
                        list.get(i).setIsLike(0);
                        if (list.get(i).getLikeNum() > 0)
                            list.get(i).setLikeNum(list.get(i).getLikeNum()-1);
                    } else {
                        list.get(i).setIsLike(1);
                        list.get(i).setLikeNum(list.get(i).getLikeNum()+1);
                    }
                    // Only the first item with a matching id is updated, and only its row is
                    // redrawn.
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    private void initView(){
        // Load-more fires only when the user pulls up. The content is blocked while a refresh or
        // load is running.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        list = new ArrayList<>();
        // A span count of 1 lays the items out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        adapter = new TopicMarketAdapter(getActivity(), topic, list);
        recyclerView.setAdapter(adapter);
    }

    private void listener(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pull indicator is closed at once, and the LoadingDialog shown in loadData
                // covers the wait instead.
                refreshLayout.finishLoadMore();
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                pageIndex = 1;
                // Clearing before the request means page 1 replaces the old rows instead of being
                // added after them.
                list.clear();
                loadData();
            }
        });
    }

    private void loadData(){
        // 只有初始化完成且对用户可见时才显示 dialog 并加载数据
        if (!isPrepared || !isVisible) {
            return;
        }
        // A new dialog is made for each request and is cancelled in both onSucceed and onFailed.
        LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();

        TopicDataParam param = new TopicDataParam();
        param.setLabel_name(topic);
        param.setPage(pageIndex);
        param.setType(-1);
        param.setSort_type("1");
        // The sign is set after label, page, type and sort, so it is computed from a param object
        // that already holds them.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                        .getMarketList(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<MarketListResult>() {
                    @Override
                    public void onSucceed(MarketListResult result) {
                        // Marked as loaded even when the reply is null or empty.
                        isLoad = true;
                        if (result != null) {
                            if (result.getGoods() != null && result.getGoods().size()>0) {
                                list.addAll(result.getGoods());
                            }

                            // Only haveMore == 1 keeps load-more enabled. Any other value turns it
                            // off, so the last page cannot be pulled past.
                            if (refreshLayout != null && result.getHaveMore() == 1) {
                                refreshLayout.setEnableLoadMore(true);
                            } else if (refreshLayout != null) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        dialog.cancel();
                        // Registers the row click handler again after each successful load. The
                        // handler reads the list at click time.
                        jump();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errCode) {
                        // Lets the next pull ask for the same page again. For example, if page 3
                        // fails, pageIndex goes back to 2 and the next load-more asks for 3 again.
                        // Page 1 stays at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        adapter.notifyDataSetChanged();
                        dialog.cancel();
                    }
                }));

    }

    private void jump(){
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                // Ignores clicks on positions that are not in the list, such as a tap that arrives
                // after a refresh has cleared it.
                if (list == null || list.size() == 0 || position >= list.size()) {
                    return;
                }
                MarketBean bean = list.get(position);
                if (bean == null) {
                    return;
                }
                Intent intent;
                // Type 2 opens the car detail screen, 3 the moto screen and 1 the market screen,
                // each with the item id and REQUEST_DETAILS so onActivityResult can match the
                // reply. Any other type opens nothing.
                switch (bean.getType()) {
                    case 2:
                        intent = new Intent(getContext(), CarDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivityForResult(intent, Constants.REQUEST_DETAILS);
                        break;
                    case 3:
                        intent = new Intent(getContext(), MotoDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivityForResult(intent, Constants.REQUEST_DETAILS);
                        break;
                    case 1:
                        intent = new Intent(getContext(), MarketDetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivityForResult(intent, Constants.REQUEST_DETAILS);
                        break;
                }
            }
        });
    }
}
