/*
 * Shows a two-column staggered grid of published notes for the visit token passed in the fragment
 * arguments, fetched page by page through the Retrofit service. Data loads only when both flags
 * are set: isPrepared is set when the view is created, and isVisible is set from the pager's
 * user-visible hint. Either path can start the first load. A SearchEvent on the EventBus resets to
 * page 1 and reloads. A detail screen opened from a tapped item can return an edited bean, which
 * replaces the matching row in place.
 */
package dorratia.zaiuk.fragment.local;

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
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StorePublishesFragment extends Fragment {


    /**
     * Set in initData once the view exists and cleared in onDestroyView; loadData does nothing
     * while it is false.
     */
    private boolean isPrepared = false;
    /**
     * Becomes true after the first successful response, so later visibility changes do not fetch
     * again until onDestroyView or a refresh event clears it.
     */
    private boolean isLoad = false;
    protected boolean isVisible;
    private void initData() {
        pageIndex = 1;
        isPrepared = true;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, while isPrepared is still false. In that case loadData
        // returns at once and only the recorded isVisible flag matters; onActivityCreated then
        // loads if the flag is set.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            if (!isLoad){
                loadData(false);
            }
        } else {
            isVisible = false;
        }
    }


    private Unbinder unbinder;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_good_list, container, false);
        unbinder = ButterKnife.bind(this,view);
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        listener();
        // Covers the case where the fragment was already marked visible before its view existed.
        if (isVisible && !isLoad){
            loadData(false);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onActivityCreated. Resetting the three
        // flags makes a recreated view start unprepared, unloaded and hidden until the hint is
        // delivered again.
        EventBus.getDefault().unregister(this);
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    /**
     * 刷新通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent event){
        // adapter is created in initView, so this handler relies on the view having been set up
        // after registration. Clearing isLoad lets the page-1 request run as a first load, with
        // the loading dialog.
        pageIndex = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        isLoad = false;
        loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the adapter first; the block below handles only the detail
        // screen's result code 1001 with data.
        if (adapter != null){
            adapter.onActivityResult(requestCode,resultCode,data);
        }
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null){
            PublishNoteBean bean = data.getParcelableExtra("extra");
            if (bean == null) return;
            // Matches rows by id and stops at the first hit. A returned bean whose id is not in
            // the list is ignored.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getId() == bean.getId()){
                    adapter.getData().set(i,bean);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private HomePageStaggeredAdapter adapter;
    private void initView() {
        // A 15dp gap is drawn between cards, and the span count of 2 matches the layout manager's
        // two columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(),15),2));
        adapter = new HomePageStaggeredAdapter();
        // City labels are shown when city is empty or equals the one literal region value.
        adapter.setShowCity( TextUtils.isEmpty(city) || city.equals("非洲"));
        recyclerView.setAdapter(adapter);
        loadData(false);
    }

    private String city;
    private void listener() {

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request. loadData(true) then appends its
                // records instead of replacing them, and it skips the loading dialog.
                pageIndex ++;
                loadData(true);

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with a positive id open the detail screen. REQUEST_DETAILS ties the
                // result back to onActivityResult.
                if (StorePublishesFragment.this.adapter.getItem(position).getId()>0) {
                    Intent intent = new Intent(getActivity(), PublishNoteDetailActivity.class);
                    intent.putExtra("id", StorePublishesFragment.this.adapter.getItem(position).getId());
                    startActivityForResult(intent, Constants.REQUEST_DETAILS);
                }

            }
        });
    }
    private LoadingDialog dialog;
    private int pageIndex = 1;
    /**
     * isRefresh is true only for load-more calls. In that case no dialog is shown, and a failure
     * must still end the load-more spinner.
     */
    private void loadData(final boolean isRefresh) {
        if (!isPrepared || !isVisible) {
            return;
        }
        if (!isRefresh){
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }

        // If the param has no access token, nothing is requested; a dialog already shown is
        // closed on this path.
        HomePublishListParam param = new HomePublishListParam();
        if(TextUtils.isEmpty(param.getAccess_token())){
            if (dialog != null && dialog.isShowing()){
                dialog.cancel();
            }
            return;
        }

        param.setPage(pageIndex);
        param.setSize(10);
        // getArguments() must contain a "visitToken" string; the page size is fixed at 10 records.
        param.setVisittoken(getArguments().getString("visitToken"));
        // The sign is computed after all other fields are set, so it covers page, size and visit
        // token.
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi api = ApiRetrofitClient.builderNewRetrofit("https://backend.example/api/").create(IServiceApi.class);
        ApiRetrofitClient.doOption(api.getMyPublishList(CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object,BasePageBean<PublishNoteBean>>>() {

            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<PublishNoteBean>> data) {
                // Guards against a response arriving after the adapter has gone.
                if (adapter == null) {
                    return;
                }
                adapter.loadMoreComplete();
                isLoad = true;
                BasePageBean<PublishNoteBean> page;
                if (data != null && data.getPage() != null) {
                    page = data.getPage();
                    // An empty or missing record list leaves the current rows unchanged. Page 1
                    // replaces the whole list and later pages append.
                    if (page.getRecords()!= null && page.getRecords().size()>0){
                        if (pageIndex == 1) {
                            adapter.setNewData(page.getRecords());
                        }else {
                            adapter.addData(page.getRecords());
                        }
                    }
                    // Load-more stays enabled while the rows fetched so far fall short of the
                    // total. With size 10 and total 25, page 2 gives 20 < 25, so it stays on; page
                    // 3 gives 30 >= 25, so it turns off.
                    adapter.setEnableLoadMore(page.getCurrent() * page.getSize() >= page.getTotal() ? false : true);
                }
                if (dialog != null && dialog.isShowing()){
                    dialog.cancel();
                }
                if (adapter.getData().size() == 0) {
                    // The empty view is inflated once; later empty results only reset its text.
                    if (adapter.getEmptyViewCount() == 0) {
                        View empty = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                        TextView text = empty.findViewById(R.id.text);
                        text.setText("未找到相关内容");
                        adapter.setEmptyView(empty);
                    } else {
                        TextView text = adapter.getEmptyView().findViewById(R.id.text);
                        text.setText("未找到相关内容");
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // A failed first-page load only closes the dialog. A failed load-more also ends
                // the spinner so the user can trigger it again.
                if (isRefresh) {
                    adapter.loadMoreComplete();
                }
                if (dialog != null && dialog.isShowing()){
                    dialog.cancel();
                }
            }
        }));
    }
}
