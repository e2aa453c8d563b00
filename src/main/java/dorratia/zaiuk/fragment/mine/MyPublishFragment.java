/*
 * Lists published notes in a two-column staggered grid: the signed-in user's own, or another
 * user's when a "token" argument supplies that user's visit token. Loads are lazy and gated by
 * isPrepared (view created) and isVisible (page shown); pageIndex starts at 1, grows on load-more,
 * and is reset to 1 by both refresh events so the next response replaces the grid. Three EventBus
 * subscriptions keep the grid current: reload of the own list, removal of a deleted note by id,
 * and reload when another user's data changes. Each response also passes the total note count to
 * the hosting OtherActivity or the parent MineFragment.
 */
package dorratia.zaiuk.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.adapter.HomePageStaggeredAdapter;
import dorratia.zaiuk.activity.mine.OtherActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.event.MinePublishDeleteEvent;
import dorratia.zaiuk.event.MineRefreshDataEvent;
import dorratia.zaiuk.event.OtherRefreshDataEvent;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的-我的发布列表
 */
public class MyPublishFragment extends Fragment {

    private Unbinder unbinder;

    // 标志位，标志已经初始化完成
    private boolean isPrepared = false;
    // 是否已被加载过一次，第二次就不再去请求数据了
    private boolean isLoad = false;
    /**
     * Mirrors the last visibility hint; loadData refuses to run while it is false.
     */
    protected boolean isVisible;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private HomePageStaggeredAdapter adapter;
    /**
     * 1-based page number sent by loadData with 10 records per page; reset to 1 before every first
     * load and refresh.
     */
    private int pageIndex;

    /**
     * Null or empty selects the signed-in user's own list; filled from the "token" argument in
     * initView.
     */
    private String visitToken;//访问ID 当查看他人详情的时候传递

    /**
     * On first showing, pageIndex is reset to 1 so the first response replaces the grid; if the
     * view does not exist yet, loadData returns and onActivityCreated retries.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            if (!isLoad) {
                pageIndex = 1;
                loadData(false);
            }
        } else {
            isVisible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_no_refresh, container, false);
        unbinder = ButterKnife.bind(this, view);

        // 标志位，标志已经初始化完成。
        isPrepared = true;
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the handlers below only run while
        // the adapter and recyclerView are in place.
        EventBus.getDefault().register(this);
        initView();
        listener();

        // 加载数据
        if (isVisible && !isLoad) {
            // Catches a visibility hint that arrived before the view existed, when the load in
            // setUserVisibleHint returned early.
            pageIndex = 1;
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbind means no event handler can reach recyclerView afterwards;
        // the flags are reset so a recreated view loads again.
        EventBus.getDefault().unregister(this);
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 刷新自己的发布列表
    public void onRefreshEvent(MineRefreshDataEvent event) {
        // A signed-in user with a visit token is required, because the check below compares
        // against it.
        if (ZaiUKApplication.getUser_2() == null
                || TextUtils.isEmpty(ZaiUKApplication.getUser_2().getVisittoken())) return;
        // Only the own list reloads: no visit token was passed, or it equals the signed-in user's.
        // For example, with visitToken "a" and the user's token "a" the grid reloads; with "b" it
        // stays.
        if (TextUtils.isEmpty(visitToken)
                || visitToken.equals(ZaiUKApplication.getUser_2().getVisittoken())) {
            pageIndex = 1;
            // A finishing or destroyed host activity gets no request.
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                return;
            loadData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 删除我的某个笔记
    public void onPublishDeleteEvent(MinePublishDeleteEvent event) {
        if (event == null) {
            return;
        }

        // 移除删除数据
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Removes only the first row whose id equals the event's publish id; if none matches,
            // the grid is left as it is.
            if (adapter.getItem(i).getId() == event.getPublishId()) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)// 他人主页数据变化时刷新
    public void onRefreshOtherDataEvent(OtherRefreshDataEvent event) {
        // Unlike the own-list refresh, this reloads whichever list the fragment shows, with no
        // token check.
        pageIndex = 1;
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null) {
            // Results from screens opened for result, such as the note detail, are forwarded to
            // the adapter's own onActivityResult.
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initView() {
        if (getArguments() != null) {
            // The "token" argument decides whose notes every later request asks for.
            visitToken = getArguments().getString("token");
        }

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing of 15dp, converted to pixels, for the 2-column layout set above.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15), 2));
        adapter = new HomePageStaggeredAdapter();
        adapter.setMine(true);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        // 发布笔记详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with a non-positive id are not opened.
                if (MyPublishFragment.this.adapter.getItem(position).getId() <= 0) {
                    return;
                }
                // Started for result with REQUEST_DETAILS, so the detail screen's outcome returns
                // through onActivityResult to the adapter.
                startActivityForResult(new Intent(getActivity(), PublishNoteDetailActivity.class).
                                putExtra("id", MyPublishFragment.this.adapter.getItem(position).getId()),
                        Constants.REQUEST_DETAILS);
            }
        });

        // 加载下一页
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 1 the next request asks for page 2, and its records are
                // appended.
                pageIndex++;
                loadData(false);
            }
        });

    }

    private void loadData(final boolean isRefresh) {
        if (!isPrepared || !isVisible) {
            return;
        }

        HomePublishListParam param = new HomePublishListParam();
        // If the newly built param carries no access token, no request is sent and the grid keeps
        // its current state.
        if (TextUtils.isEmpty(param.getAccess_token())){
            return;
        }
        param.setPage(pageIndex);
        param.setSize(10);
        // The visittoken is left unset for the own list; only another user's list sends it.
        if (!TextUtils.isEmpty(visitToken)) {
            param.setVisittoken(visitToken);
        }
        // The sign is computed after page, size and visittoken are set, so it covers the filled
        // parameters.
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi service = ApiRetrofitClient.builderNewRetrofit("https://api.server.example/africa/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(service.getMyPublishList(CommonUtils.getPostMap(param)), new
                ApiObserverHandleSuccess<BasePageResult<Object, BasePageBean<PublishNoteBean>>>
                        (new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PublishNoteBean>>>() {
                            @Override
                            public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> result) {
                                // A response arriving after the host activity is finishing or
                                // destroyed is dropped.
                                if (getActivity() == null || getActivity().isFinishing() ||
                                        getActivity().isDestroyed()) return;
                                if (adapter == null) {
                                    return;
                                }
                                adapter.loadMoreComplete();
                                isLoad = true;
                                if (result != null && result.getPage() != null) {
                                    if (result.getPage().getRecords() != null
                                            && result.getPage().getRecords().size() > 0) {
                                        // Page 1 replaces the rows and later pages append; an
                                        // empty page 1 clears the grid, while an empty later page
                                        // leaves existing rows.
                                        if (pageIndex == 1) {
                                            adapter.setNewData(result.getPage().getRecords());
                                        } else {
                                            adapter.addData(result.getPage().getRecords());
                                        }
                                    } else if (pageIndex == 1) {
                                        adapter.setNewData(new ArrayList<>());
                                    }
                                    // haveMore from the response decides whether the adapter keeps
                                    // requesting further pages.
                                    adapter.setEnableLoadMore(result.getPage().haveMore());

                                    // The total count updates the published-note counter of
                                    // whichever host applies: OtherActivity for another user's
                                    // page, MineFragment when nested inside it.
                                    if (MyPublishFragment.this.getActivity() instanceof OtherActivity) {
                                        ((OtherActivity) MyPublishFragment.this.getActivity()).setPublishNum(result.getPage().getTotal());
                                    }
                                    if (MyPublishFragment.this.getParentFragment() instanceof MineFragment) {
                                        ((MineFragment) MyPublishFragment.this.getParentFragment()).setPublishNum(result.getPage().getTotal());
                                    }

                                } else {
                                    // A response without page data also empties the grid when it
                                    // answers page 1.
                                    if (pageIndex == 1) {
                                        adapter.setNewData(new ArrayList<>());
                                    }
                                }

                                // The empty view is built only once, so its text and button are
                                // fixed by the first response that reaches here.
                                if (adapter.getEmptyViewCount() == 0) {
                                    View view = View.inflate(getContext(), R.layout.empty_view_note, null);
                                    // The own-list wording with a publish button is used when
                                    // there are no rows and the request had no visittoken or the
                                    // user's own; otherwise the button is hidden and third-person
                                    // text is shown.
                                    if (adapter.getData().size() == 0 &&
                                            (ZaiUKApplication.getUser_2().getVisittoken().equals(param.getVisittoken())
                                                    || TextUtils.isEmpty(param.getVisittoken()))) {
                                        view.findViewById(R.id.tv_send).setVisibility(View.VISIBLE);
                                        ((TextView) view.findViewById(R.id.text)).setText("您还没有发布内容哟~");
                                        // The button opens the host's publish layout, so the host
                                        // activity must extend BaseActivity.
                                        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((BaseActivity) getActivity()).showPublishLayoutAll();
                                            }
                                        });
                                    } else {
                                        view.findViewById(R.id.tv_send).setVisibility(View.GONE);
                                        ((TextView) view.findViewById(R.id.text)).setText("TA还没有发布内容哟~");
                                    }


                                    adapter.setEmptyView(view);

                                }
                                // Redraws the whole grid after the data and empty-view changes
                                // above.
                                adapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onFailed(Throwable e, final int code) {
                                if (adapter == null) {
                                    return;
                                }
                                // On failure only the load-more state is ended; rows and pageIndex
                                // stay as they are.
                                adapter.loadMoreComplete();
                            }
                        }));

    }

}
