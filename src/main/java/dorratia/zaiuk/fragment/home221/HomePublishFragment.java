/*
 * Shows a two-column staggered feed of notes, optionally filtered by a classifyId passed in the
 * fragment arguments. It can read either the recommend list or the concern list, depending on
 * isRecommend. It registers with EventBus in initView and unregisters in onDestroyView. While
 * registered, HomeSortChangeEvent updates the sort and recommend mode and reloads from page 1.
 * fetchData, the event handler and the load-more listener all funnel into loadData(isFirst). Only
 * the event path can pass true, which shows a reusable loading dialog that the callbacks dismiss.
 * Tapping an item with a positive id opens its detail screen for a result, which is then forwarded
 * to the adapter.
 */
package dorratia.zaiuk.fragment.home221;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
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
import dorratia.zaiuk.event.HomeSortChangeEvent;
import dorratia.zaiuk.fragment.home.BaseClassifyFragment;
import dorratia.zaiuk.fragment.home.HomePageFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePublishFragment extends BaseClassifyFragment<HomePageStaggeredAdapter> {

    private View emptyView;

    /**
     * Page counter for this class, starting at 1. Every reload path sets it back to 1.
     */
    private int page = 1;

    /**
     * Created on first use and then reused for every later load that shows a dialog.
     */
    private LoadingDialog dialog;

    private long classifyId;

    private int sort = 1;
    /**
     * True requests getRecommendList and false requests getConcernList; it starts in recommend
     * mode.
     */
    private boolean isRecommend = true;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        page = 1;
        if (getArguments() != null)
            classifyId = getArguments().getLong("classifyId", 0);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15), 2));
        mAdapter = new HomePageStaggeredAdapter();
        // Unlike the recommend fragment, this adapter is set to show the city.
        mAdapter.setShowCity(true);
        mAdapter.setPreLoadNumber(2);
        recyclerView.setAdapter(mAdapter);
        emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
        TextView title = emptyView.findViewById(R.id.text);
        title.setText("未找到相关内容");
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void fetchData() {
        page = 1;
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_local_publish_list_no_refresh;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(HomeSortChangeEvent event) {
        sort = event.getSort();
        // A value of -1 leaves the current mode unchanged; 1 switches to recommend, and any other
        // value switches to the concern list.
        if (event.isRecommend() != -1) {
            isRecommend = event.isRecommend() == 1;
        }
        page = 1;
        // The dialog is shown only if the fragment is currently visible to the user.
        loadData(isVisibleToUser);
    }

    @Override
    protected void addListener() {
        super.addListener();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page only advances when the list holds exactly page × 10 items, that is,
                // when every page so far came back full. For example, 20 items on page 2 moves to
                // page 3, while 17 items keeps page 2 and requests it again with the last id.
                if (mAdapter.getData().size() == page * 10)
                    page++;
                loadData(false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with a positive id open the detail screen. The result arrives under
                // REQUEST_DETAILS and is passed to the adapter in onActivityResult.
                if (mAdapter.getItem(position).getId() > 0) {
                    startActivityForResult(new Intent(getActivity(), PublishNoteDetailActivity.class).putExtra("id", mAdapter.getItem(position).getId()), Constants.REQUEST_DETAILS);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAdapter != null) {
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadData(boolean isFirst) {
        if (isFirst) {
            if (dialog == null)
                dialog = new LoadingDialog(getContext());
            dialog.show();
        }
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(page);
        param.setSize(10);
        if (page > 1)
            param.setLastId(mAdapter.getLastId() + "");
        if (((HomePageFragment) getParentFragment()) != null)
            param.setSort(((HomePageFragment) getParentFragment()).getSort());
        if (classifyId != 0)
            param.setClassifyId(classifyId);
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi iServiceApi;
        if (isRecommend)
            iServiceApi = ApiRetrofitClient.builderNewRetrofit("https://service-host.example/mobile/").create(IServiceApi.class);
        else
            iServiceApi = ApiRetrofitClient.builderNewRetrofit("https://service-host.example/mobile/").create(IServiceApi.class);
        ApiObserver apiObserver = new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> bean) {
                if (mAdapter == null)
                    return;
                // The dialog is dismissed only by the call that showed it.
                if (isFirst && dialog != null) {
                    dialog.dismiss();
                }
                mAdapter.loadMoreComplete();
                // The empty view is attached only on page 1 with no records, and only if the
                // adapter has none yet, so a repeated empty refresh does not rebuild it.
                if (page == 1 && (bean == null || bean.getPage() == null || bean.getPage().getRecords() == null || bean.getPage().getRecords().size() == 0) && mAdapter.getEmptyViewCount() == 0) {
                    View emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                    TextView title = emptyView.findViewById(R.id.text);
                    title.setText("未找到相关内容");
                    mAdapter.setEmptyView(emptyView);
                }
                mAdapter.notifyDataSetChanged();
                if (bean != null && bean.getPage() != null) {
                    if (bean.getPage().getRecords() != null && bean.getPage().getRecords().size() > 0) {
                        // A page-1 response replaces the list; later pages are appended after the
                        // existing items.
                        if (page == 1) {
                            mAdapter.getData().clear();
                        }
                        mAdapter.addData(bean.getPage().getRecords());
                    } else if (page == 1) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setEnableLoadMore(false);
                    }
                    // Load-more is enabled only while the server reports further pages.
                    mAdapter.setEnableLoadMore(bean.getPage().haveMore());
                } else {
                    // A null response or missing page object clears the list and turns off
                    // load-more.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailed(Throwable ex, int type) {
                if (isFirst && dialog != null) {
                    dialog.dismiss();
                }
                mAdapter.loadMoreComplete();
                CommonUtils.showShortToast(getContext(), ex.getMessage());
            }
        });
        // The endpoint is chosen from isRecommend when the request is sent, so an event that
        // changes the mode affects the very next load.
        ApiRetrofitClient.doOption(isRecommend ? iServiceApi.getRecommendList(CommonUtils.getPostMap(param)) : iServiceApi.getConcernList(CommonUtils.getPostMap(param)), apiObserver);
    }
}
