/*
 * Shows a two-column staggered feed of published notes for the current country, optionally
 * narrowed by classify id and a topic label, with pull-to-refresh and adapter-driven load-more.
 * Loading waits until the view is created and the fragment is visible. A page-1 request fixes a
 * timestamp that later pages reuse. Each response is appended to the list the adapter shares, and
 * one marker item may be inserted when the server flags results from the other region. Results
 * returned from the details screen flip the like state of the matching note in place.
 */
package dorratia.zaiuk.fragment.home;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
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
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页-动态碎片
 */
public class TopicFragment extends Fragment{

    private Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;

    private HomePageStaggeredAdapter adapter;
    /**
     * Created in initView and handed to the adapter, so list changes followed by a notify call are
     * what the grid shows.
     */
    private List<PublishNoteBean> list;
    /**
     * 是否可见
     */
    protected boolean isVisible;
    private String topic;

    public void setTopic(String topic) {
        this.topic = topic;
    }

    private long classifyId;
    /**
     * Timestamp fixed on each page-1 request and sent unchanged with every later page until the
     * next page-1 load.
     */
    private long getTime;

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    /**
     * 标志位，标志当前页面已经初始化完成
     */

    private boolean isPrepared = false;
    private boolean isLoad = false;
    private int pageIndex;
    /**
     * Only ever set to 1 after its initial 0, so once set, no further marker item can be added.
     */
    private int otherFlg = 0;//0  没有非洲数据   1 有非洲数据

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            if (!isLoad){
                loadData();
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
     * loadData is called unconditionally here; its guard drops the call while hidden, and
     * setUserVisibleHint loads later once the fragment becomes visible.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        unbinder.unbind();
    }

    /**
     * Reacts only to REQUEST_DETAILS results with code 1001 and data; the returned id picks the
     * note whose like state is toggled, stopping at the first match and rebinding just that cell.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null){
            long id = data.getLongExtra("id", 0);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if(list.get(i) != null && list.get(i).getId() == id){
                    // e.g. liked with 5 likes becomes unliked with 4; liked with 0 stays at 0;
                    // unliked with 3 becomes liked with 4.
                    if(list.get(i).getIsLike() == 1){
                        list.get(i).setIsLike(0);
                        if(list.get(i).getLikeNum() > 0){
                            list.get(i).setLikeNum(list.get(i).getLikeNum()-1);
                        }
                    }else{
                        list.get(i).setIsLike(1);
                        list.get(i).setLikeNum(list.get(i).getLikeNum()+1);
                    }
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Runs on each view creation, setting 15dp spacing for the two columns.
     */
    private void initView() {

        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载功能
        refreshLayout.setDisableContentWhenRefresh(true);//刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//加载的时候禁止列表的操作

        //设置RecyclerView为瀑布流2列垂直布局
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        //设置间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15), 2));
        list = new ArrayList<>();
        adapter = new HomePageStaggeredAdapter(list);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Refresh comes from the layout, while load-more comes from the adapter's own footer, which is
     * switched on or off from the response's haveMore.
     */
    private void listener() {
        //刷新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                pageIndex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex ++;
                loadData();
            }
        });
    }

    private void loadData() {

        // Skips the request until the view exists and the fragment is visible.
        if(!isPrepared || !isVisible){
            return;
        }

        //获取数据 进行适配
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(pageIndex);
        param.setSize(10);


        param.setCity(ZaiUKApplication.getCurrentCountry());

        // With no country or 非洲 the flag is set up front, so the marker condition below can never
        // hold.
        if(TextUtils.isEmpty(param.getCity()) || param.getCity().equals("非洲")){
            otherFlg = 1;
        }

        // A classify id of 0 or less means no category filter is sent.
        if(classifyId > 0)
            param.setClassifyId(classifyId);

        param.setLabel(topic);

        if(pageIndex == 1){
            getTime = new Date().getTime();
        }

        param.setGetTime(getTime);

        param.setSign(CommonUtils.getMapParams(param));

        ApiObserverHandleSuccess observer = new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> result) {

                // Bound views are null after unbind, so a response for a destroyed view is
                // ignored.
                if(refreshLayout == null)
                    return;

                // Both indicators are stopped whichever kind of load this was.
                refreshLayout.finishRefresh();
                adapter.loadMoreComplete();
                isLoad = true;

                // Page 1 replaces the current rows.
                if(pageIndex == 1){
                    list.clear();
                }

                if(result != null && result.getResult() != null){

                    if(result.getResult().getPublishs() != null && result.getResult().getPublishs().size() > 0){

                        int other = result.getResult().getOtherFlg();

                        //非洲或者全球

                        if(other == 1 && otherFlg == 0){

                            //非洲

                            list.add(new PublishNoteBean(1));
                            // Marks the marker as inserted so later pages do not add a second one.
                            otherFlg = 1;

                        }

                        list.addAll(result.getResult().getPublishs());
                    }

                    adapter.setEnableLoadMore(result.getResult().haveMore());

                }



                // The empty view is created only once, with the topic current at that time.
                if(list.size() == 0){
                    if (adapter.getEmptyViewCount() == 0){
                        View view = View.inflate(getActivity(), R.layout.item_topic_empty, null);
                        ((TextView)view.findViewById(R.id.text)).setText("未找到“"+topic+"”相关内容");
                        adapter.setEmptyView(view);
                    }
                }

                adapter.notifyDataSetChanged();  // 通知动态数据集变化
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // On failure the spinners stop so the user can retry. For a failed load-more,
                // pageIndex is stepped back, so the next request asks for the same page again.
                if(refreshLayout == null)
                    return;

                if(pageIndex > 1)
                    pageIndex --;
                refreshLayout.finishRefresh();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }
        });

        // The request is sent through doOption, and ApiObserverHandleSuccess wraps the callback
        // above.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://service.example/api/").create(IServiceApi.class).getPublishList(CommonUtils.getPostMap(param)), observer);
    }

}
