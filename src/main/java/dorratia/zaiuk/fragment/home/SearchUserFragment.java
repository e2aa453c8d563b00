/*
 * Shows a paged list of users matching a search keyword inside the search screen, with
 * pull-to-refresh, manual load-more and a follow toggle on each row. A search can only run once
 * the view exists and the fragment is visible. A new keyword arrives through setKeyword or a
 * SearchEvent posted on EventBus, and both reset paging to page 1 before calling loadData.
 * loadData reads the keyword from the hosting SearchActivity and posts a request for 10 rows; its
 * callback appends the records to the list the adapter shares, switches load-more on or off and
 * fills an empty view. isPrepared, isVisible and isLoad decide whether a load may run and whether
 * a first load is still owed.
 */
package dorratia.zaiuk.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.SearchActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.fragment.home.adapter.SearchUserAdapter;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends Fragment{

    private Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;

    private SearchUserAdapter adapter;

    /**
     * Replaced in initView just before the adapter is built on it, so from then on fragment and
     * adapter hold the same list; clearing it and calling notifyDataSetChanged is how the rows are
     * emptied.
     */
    private List<MyUserListBean> list = new ArrayList<>();
    /**
     * 是否可见
     */
    protected boolean isVisible;

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    /**
     * An unchanged keyword is ignored so identical results are not fetched again. Otherwise rows
     * are dropped and paging restarts at 1, but loadData still returns early if the view is not
     * ready or the fragment is hidden.
     */
    public void setKeyword(String keyword) {
        if(this.keyword != null && this.keyword.equals(keyword)){
            return;
        }
        this.keyword = keyword;
        list.clear();
        pageIndex = 1;
        loadData(false);
    }

    /**
     * classifyId is read from the arguments; city goes into the request only when it is non-empty.
     */
    private long classifyId;
    private String city;

    /**
     * 标志位，标志当前页面已经初始化完成
     */

    private boolean isPrepared = false;
    /**
     * Becomes true after the first successful response, so visibility changes do not trigger
     * repeated first loads; onDestroyView resets it so a recreated view loads again.
     */
    private boolean isLoad = false;
    private int pageIndex;

    private LoadingDialog dialog;

    /**
     * This can arrive before onCreateView; loadData then stops at its guard, and onActivityCreated
     * later catches up using the isVisible value stored here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            if (!isLoad){
                loadData(false);
            }
        } else {
            isVisible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic,container,false);
        unbinder = ButterKnife.bind(this ,view);
        isPrepared = true;
        pageIndex = 1;
        return view;
    }

    /**
     * Order matters: initView creates the adapter that listener() attaches to, and both must exist
     * before a load whose callback touches the adapter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        listener();
        if(isVisible && !isLoad){
            loadData(false);
        }
    }

    /**
     * Unregistering here pairs with the register in onActivityCreated, so no SearchEvent reaches
     * the fragment while its views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    /**
     * Unlike setKeyword, this notifies the adapter at once so the old rows disappear before the
     * new response, and it clears isLoad so a first load counts as owed again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent event) {
        if(keyword != null && keyword.equals(event.getKeyword())){
            return;
        }
        keyword = event.getKeyword();
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        isLoad = false;
        loadData(false);
    }

    private void initView() {

        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载功能
        refreshLayout.setDisableContentWhenRefresh(true);//刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//加载的时候禁止列表的操作

        // getArguments() must be non-null here; classifyId defaults to 0 when absent.
        classifyId = getArguments().getLong("classifyId",0);
        keyword = getArguments().getString("editorSearch");
        city = getArguments().getString("city");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new SearchUserAdapter(list);
        recyclerView.setAdapter(adapter);
        // Loads at once when the arguments carry a keyword, still subject to loadData's prepared
        // and visible check.
        if(!TextUtils.isEmpty(keyword)){
            loadData(false);
        }
    }


    private void listener() {
        //刷新加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // The spinner is stopped immediately and the page advanced before the request, e.g.
            // after page 1 the next request asks for page 2; isRefresh true means no loading
            // dialog.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                pageIndex++;
                loadData(true);
            }

            // A pull restarts from page 1 with an emptied list.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                pageIndex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData(true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a visit token do nothing when tapped.
                if(!TextUtils.isEmpty(SearchUserFragment.this.adapter.getItem(position).getVisittoken())){
                    CommonUtils.goToPersonalHomePage(getActivity(), SearchUserFragment.this.adapter.getItem(position).getVisittoken());
                }
            }
        });
        //监听子控件的点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_concern:
                        // The row's current follow state is passed in; doAttention flips it only
                        // after the server call succeeds.
                        doAttention(SearchUserFragment.this.adapter.getItem(position).getIsAttention(),SearchUserFragment.this.adapter.getItem(position).getVisittoken() ,position);
                        break;
                    default:
                }
            }
        });

    }

    /**
     * isRefresh is true for gesture-driven loads, which use the layout's own indicators instead of
     * the dialog.
     */
    private void loadData(final boolean isRefresh) {

        if(!isPrepared || !isVisible){
            return;
        }

        // The dialog is created once and reused for every later initial or keyword-change load.
        if(!isRefresh){
           if(dialog == null){
               dialog = new LoadingDialog(getActivity());
           }
           dialog.show();
        }


        //获取数据 进行适配
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        param.setSize(10);


        if(!TextUtils.isEmpty(city)){
            param.setCity(city);
        }

        // The host must be a SearchActivity, or this cast fails; the field is overwritten so the
        // empty-view text shows the keyword actually sent.
        keyword = ((SearchActivity)getActivity()).getSearchKey();

        param.setKeyword(keyword);

        // The sign is computed from the param object, so it comes after page, size, city and
        // keyword are all set.
        param.setSign(CommonUtils.getMapParams(param));

        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<BasePageBean<MyUserListBean>>() {
            @Override
            public void onSucceed(BasePageBean<MyUserListBean> result) {

                // After onDestroyView's unbind the bound views are null, so a response arriving
                // late is dropped.
                if(refreshLayout == null)
                    return;

                if(isRefresh){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }


                isLoad = true;
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }

                if(result != null){
                    // haveMore decides whether the layout offers load-more for the next page.
                    if(result.haveMore()){
                        refreshLayout.setEnableLoadMore(true);
                    }else{
                        refreshLayout.setEnableLoadMore(false);
                    }
                    if(result.getRecords() != null && result.getRecords().size() > 0){
                        // A page-1 response replaces the list instead of adding to it.
                        if(pageIndex == 1){
                            list.clear();
                        }
                        list.addAll(result.getRecords());
                    }
                }


                // The empty view is inflated once; later empty results only relabel it, e.g.
                // keyword "abc" gives 未找到“abc”相关内容.
                if(list.size() == 0){
                    if (adapter.getEmptyViewCount() == 0){
                        View view = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                        ((TextView)view.findViewById(R.id.text)).setText("未找到“"+keyword+"”相关内容");
                        adapter.setEmptyView(view);
                    }else{
                        ((TextView)adapter.getEmptyView().findViewById(R.id.text)).setText("未找到“"+keyword+"”相关内容");
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                if(isRefresh && refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        // The param is turned into a post map and the call is run through doOption, which reports
        // back to the observer above.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://service.example/api/").create(IServiceApi.class).searchUserList(CommonUtils.getPostMap(param)), observer);

    }

    //关注
    protected void doAttention(final int isAttention, String visitToken, final int position) {
        CommonService.doAttention(getActivity(), visitToken, isAttention, new ServiceSuccessCallback() {
            @Override
            public void onSuccess() {
                if (isAttention == 1) {
                    adapter.getItem(position).setIsAttention(0);
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.cancel_attention_success);
                } else {
                    adapter.getItem(position).setIsAttention(1);
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.attention_success);
                }
                adapter.notifyItemChanged(position);
            }
        });
    }
}
