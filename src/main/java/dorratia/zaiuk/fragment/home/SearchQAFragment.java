/*
 * Shows a paged list of questions that match a keyword and city, and fetches data only once the
 * view exists and the page is visible. It uses the same visibility flags, paging and SearchEvent
 * handling as the note search. Unlike the note search, one single-column adapter is created in
 * initView over the shared list and given its click listener once. Each response only appends to
 * that list and notifies the adapter. The detail screen's result flips the like state of the
 * matching question.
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
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.GetNoteListParam;
import dorratia.zaiuk.api.result.discovery.question.QuestionListResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.question.QuestionBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.fragment.home.adapter.SearchQAAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchQAFragment extends Fragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.data)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    /**
     * Created once in initView over the same list object, so changes to list appear after a notify
     * call.
     */
    private SearchQAAdapter qaAdapter;
    private List<QuestionBean> list;
    private String keyword, city;
    private int pageIndex;
    protected boolean isVisible;    //当前页面是否可见
    private boolean isPrepared = false;  /* 标志位，标志已经初始化完成 */
    private boolean isLoad = false;    //是否已被加载过一次，第二次就不再去请求数据了

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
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
        View rootView = inflater.inflate(R.layout.fragment_search_qa, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        isPrepared = true;  //标志位，标志Fragment已经初始化完成
        pageIndex = 1;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        EventBus.getDefault().register(this);

        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        // initView must run before listener, because listener sets the click listener on the
        // qaAdapter that initView creates.
        initView();
        listener();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();     // 回收
    }

    /**
     * 接收详情页中的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_DETAILS) {
            if (resultCode == 1001) {
                if (data == null)
                    return;

                long id = data.getLongExtra("id", 0);
                // The first question whose id matches has its like state toggled. The count drops
                // by one but not below 0, or rises by one, and only that row is redrawn.
                for (int i = 0, size = list.size(); i < size; i++) {
                    if (list.get(i).getId() == id) {
                        if (list.get(i).getIsLike() == 1) {
                            list.get(i).setIsLike(0);
                            if (list.get(i).getLikeNum() > 0)
                                list.get(i).setLikeNum(list.get(i).getLikeNum() - 1);
                        } else {
                            list.get(i).setIsLike(1);
                            list.get(i).setLikeNum(list.get(i).getLikeNum() + 1);
                        }
                        qaAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        // The adapter receives the keyword set before the view was created. Later SearchEvent
        // keywords change only the field.
        qaAdapter = new SearchQAAdapter(getActivity(), keyword, list);
        recyclerView.setAdapter(qaAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent event) {
        keyword = event.getKeyword();
        pageIndex = 1;
        list.clear();
        // Clearing isLoad lets a page that is hidden now fetch the new search when it next becomes
        // visible.
        isLoad = false;
        loadData();
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                pageIndex = 1;
                list.clear();
                loadData();
            }
        });

        qaAdapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
                // position indexes the list the adapter displays, so it maps directly to the
                // tapped question.
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
            }
        });
    }

    private void loadData() {
        if (!isPrepared || !isVisible)
            return;

        LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        // The note-list parameter type carries the question query too, with the same keyword,
        // page, city and sign fields.
        GetNoteListParam getParam = new GetNoteListParam();
        getParam.setKeyword(keyword);
        getParam.setPage(pageIndex);
        getParam.setCity(city);
        Map<String, String> sign = CommonUtils.getMapParams(getParam);
        getParam.setSign(sign);
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getQuestionList(CommonUtils.getPostMap(getParam)), new ApiObserver<>(new ApiObserver.RequestCallback<QuestionListResult>() {
            @Override
            public void onSucceed(QuestionListResult param) {
                isLoad = true;

                if (param != null) {
                    if (param.getQuestions() != null && param.getQuestions().size() > 0)
                        list.addAll(param.getQuestions());
                    int more = param.getHaveMore();
                    // refreshLayout is null after unbind, so the load-more switch is skipped for a
                    // response that arrives after the view is destroyed.
                    if (refreshLayout != null)
                        refreshLayout.setEnableLoadMore(more == 1);
                }
                dialog.cancel();
                // A full notify is used because each page is appended to the list the adapter
                // shares.
                qaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable error, int statusCode) {
                dialog.cancel();
                // A failure still redraws the list, so a list cleared by refresh or a new search
                // shows as empty.
                qaAdapter.notifyDataSetChanged();
            }
        }));
    }
}
