/*
 * Shows a paged list of questions for a personal home page and opens a question's details when one
 * is tapped. After the views are bound, onViewCreated sets up the adapter and refresh handlers,
 * and loadData requests page 1. Page 1 replaces the list, later pages are appended, and the page
 * counter moves forward only when the server reports more. Pull-to-refresh, a MineRefreshEvent or
 * a new visit token start again at page 1, and a details result with code 1001 updates the liked
 * state of the returned question.
 */
package dorratia.zaiuk.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetAllNoteParam;
import dorratia.zaiuk.api.result.discovery.question.QuestionListResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.question.QuestionBean;
import dorratia.zaiuk.bean.mine.PersonalHomePageQuestionDataBean;
import dorratia.zaiuk.event.MineRefreshEvent;
import dorratia.zaiuk.fragment.mine.adapter.PersonalHomePageQuestionRecyclerAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页中话题列表
 */
public class PersonalHomePageQuestionFragment extends Fragment {

    /**
     * Filled by the ButterKnife binding in onCreateView and set back to null by unbind in
     * onDestroyView, which is why the network callbacks test these fields for null.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;

    private List<PersonalHomePageQuestionDataBean> list;
    private PersonalHomePageQuestionRecyclerAdapter mAdapter;
    private Unbinder unbinder;
    /**
     * Next page to request. It becomes 1 on view creation, refresh, an event or a token change,
     * and only a successful response with haveMore 1 raises it.
     */
    private int page;//页面
    /**
     * Whose questions are shown. When it is empty, or equal to the app's own token, no visittoken
     * is sent with the request.
     */
    private String visitToken;

    /**
     * Storing a different token restarts paging at page 1 and loads at once.
     */
    public void setVisitToken(String visitToken) {
        if (this.visitToken != visitToken){
            this.visitToken = visitToken;
            page = 1;
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_home_page_question, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        page = 1;
        list = new ArrayList<>();
        // More pages load only when the user pulls up, and the list ignores touches while a
        // refresh or load is running.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        // The adapter must exist before listener(), which attaches the item click handler to it.
        mAdapter = new PersonalHomePageQuestionRecyclerAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        listener();
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<QuestionBean>() {
                @Override
                public void onItemClick(QuestionBean item, int position) {
                    // The details screen gets the question id and, when the item has a user, that
                    // user's visittoken as "extra".
                    Intent intent = new Intent(getContext(), QuestionDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    if(item.getUser()!=null){
                        intent.putExtra("extra",item.getUser().getVisittoken());//用户唯一标识
                    }
                    // REQUEST_DETAILS routes the outcome back to onActivityResult below.
                    startActivityForResult(intent, Constants.REQUEST_DETAILS);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult-frag", "" + resultCode);
        // Only result code 1001 with data is handled, and a missing id extra reads as 0.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            long id = data.getLongExtra("id", 0);
            if (mAdapter != null) {
                mAdapter.updateLike(id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MineRefreshEvent event) {
        page = 1;
        loadData();
    }

    private void loadData() {
        GetAllNoteParam param = new GetAllNoteParam();
        // The page is captured so the callback acts on the page this request asked for, even if
        // page changes in the meantime. For example, requestPage 2 with haveMore 1 appends the
        // results and sets page to 3.
        final int requestPage = page;
        param.setPage(requestPage);
        if(!TextUtils.isEmpty(visitToken)){
            if(!visitToken.equals(ZaiUKApplication.getVisitToken())){
                param.setVisittoken(visitToken);
            }
        }
        // The signature is built after page and visittoken are set, so it covers both.
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<QuestionListResult>() {
            @Override
            public void onSucceed(QuestionListResult data) {
                if(recyclerView!=null){
                    // The empty view, with layout type 4, is attached on the first successful
                    // response, so the placeholder cannot show before any data has arrived.
                    if(recyclerView.getEmptyView()==null){
                        recyclerView.setEmptyView(emptyView, 4);//空布局类型
                    }
                }
                // Later pages are appended. Page 1 replaces the list, or clears it when the result
                // has null or no questions.
                if (requestPage > 1) {
                    mAdapter.addItems(data.getQuestions());
                } else {
                    if (data.getQuestions() != null && data.getQuestions().size() != 0) {
                        mAdapter.updateData(data.getQuestions());
                    } else {
                        mAdapter.cleanData();
                    }
                }
                // With haveMore 1, pull-up is enabled and page moves one past the requested page.
                // Otherwise pull-up is switched off and page keeps its value.
                if (data.getHaveMore() == 1) {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    page = requestPage + 1;
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                // A failure only stops the indicators; page and the list stay as they were.
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineQuestion(CommonUtils.getPostMap(param)), observer);
    }

    /**
     * Stops both indicators, whichever one started the load, and does nothing once the view is
     * unbound.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
