/*
 * Shows a vertical list of questions fetched page by page, filtered either by a topic label or by
 * a keyword, together with the inherited city and the current coordinates. Refresh resets mPage to
 * 1, and load-more requests the current page. Both call loadQuestionData, whose success callback
 * replaces or appends items, advances mPage and switches load-more on or off. getQuestionData
 * stores the query and starts a refresh only while isFirstLoad is set, clearing it at once;
 * updateData sets it again so the next call reloads. Tapping a question opens its details for a
 * result, and a returned result can update that question's like state in the adapter.
 */
package dorratia.zaiuk.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.activity.discovery.RelativeTopicActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.question.GetQuestionListParam;
import dorratia.zaiuk.api.result.discovery.question.QuestionListResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.question.QuestionBean;
import dorratia.zaiuk.fragment.home.adapter.QuestionRecyclerAdapter;
import dorratia.zaiuk.utils.CommonUtils;

public class QuestionFragment extends BaseTopicFragment<QuestionRecyclerAdapter> {

    /**
     * Sent as the label name when isTopic is true and as the keyword otherwise; also passed to
     * showEmptyResult.
     */
    private String mKeyword;

    /**
     * Next page to request, sent as text; reset to 1 on refresh.
     */
    private int mPage;

    /**
     * Set true in initView and by updateData; cleared as soon as a refresh is started, whether or
     * not the request later succeeds.
     */
    private boolean isFirstLoad;

    private boolean isTopic = true;


    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        isFirstLoad = true;
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new QuestionRecyclerAdapter(getContext());
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof RelativeTopicActivity) {
            // Only stores the keyword; no refresh starts here, so loading waits for
            // getQuestionData.
            mKeyword = ((RelativeTopicActivity) getActivity()).getKeyWord();
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadQuestionData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                loadQuestionData();
            }
        });

        // The click listener is attached only if initView has already created the adapter.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<QuestionBean>() {
                @Override
                public void onItemClick(QuestionBean item, int position) {
                    Intent intent = new Intent(getContext(), QuestionDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    // The details screen always gets the id; the poster's visit token goes under
                    // "extra" only when the question has a user.
                    if (item.getUser() != null) {
                        intent.putExtra("extra", item.getUser().getVisittoken());
                    }
                    // Started for a result under REQUEST_DETAILS so that onActivityResult can pick
                    // up the id of the question that changed.
                    startActivityForResult(intent, Constants.REQUEST_DETAILS);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 with data carries the question id (0 when missing), which the adapter's
        // updateLike receives.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001) {
            if (data != null) {
                long id = data.getLongExtra("id", 0);
                if (mAdapter != null) {
                    mAdapter.updateLike(id);
                }
            }
        }
    }

    public void getQuestionData(String keyword, boolean isTopic) {
        mKeyword = keyword;
        this.isTopic = isTopic;
        // Clearing the flag right after autoRefresh means a second call before updateData only
        // stores the new keyword and mode.
        if (isFirstLoad) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    public void getQuestionData(String city, String keyword, boolean isTopic) {
        this.mCity = city;
        getQuestionData(keyword, isTopic);
    }

    //更新城市并重新加载数据
    public void updateData (String city, String keyword, boolean isTopic) {
        this.mCity = city;
        // Setting isFirstLoad back to true makes getQuestionData reload with the new city and
        // keyword.
        isFirstLoad = true;
        getQuestionData(keyword, isTopic);
    }

    public void updateData (String keyword, boolean isTopic) {
        isFirstLoad = true;
        getQuestionData(keyword, isTopic);
    }

    private void loadQuestionData() {
        GetQuestionListParam param = new GetQuestionListParam();
        // The request takes the page as a string; for example, page 2 is sent as "2".
        param.setPage(String.valueOf(mPage));

        if (isTopic){
            param.setLabel_name(mKeyword);
        }else {
            param.setKeyword(mKeyword);
        }

        // Coordinates come from the application as strings; if either one is not a valid number,
        // both are sent as 0.
        try {
            param.setLatitude(Double.parseDouble(ZaiUKApplication.getLatitude()));
            param.setLongitude(Double.parseDouble(ZaiUKApplication.getLongitude()));
        } catch (NumberFormatException e) {
            param.setLatitude(0);
            param.setLongitude(0);
        }

        param.setCity(mCity);
        // The sign is computed from the param after every other field is set.
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<QuestionListResult>() {
            @Override
            public void onSucceed(QuestionListResult data) {
                // Page 1 replaces the list and any higher page appends. A reply with haveMore 1
                // then raises mPage, for example from 1 to 2, while any other value disables
                // load-more and keeps mPage as it is.
                if (mPage > 1) {
                    mAdapter.addItems(data.getQuestions());
                } else {
                    mAdapter.updateData(data.getQuestions());
                }
                if (data.getHaveMore() == 1) {//控制下页加载更多
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(true);
                        // mPage advances only when the refresh layout exists, together with
                        // enabling load-more.
                        mPage++;
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                //如果结果为空，显示空布局
                if (mAdapter.getItemCount() <= 0) {
                    showEmptyResult(mKeyword);
                    callEmptyResult();
                }else {
                    callLoadComplete();
                }
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // On failure mPage is not changed, so the next load-more or retry asks for the
                // same page.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
                callEmptyResult();
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getQuestionList(CommonUtils.getPostMap(param)), observer);
    }
}
