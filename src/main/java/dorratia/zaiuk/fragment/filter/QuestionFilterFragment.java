/*
 * Shows a standalone filter for question categories that does not use the base filter panel. It
 * binds one header and a three-column grid, fetches the question classify list in
 * onActivityCreated, and keeps the picked name in its own FilterBean, questionFilter.
 * confirmFilter hands that bean to the caller, setFilter puts one in and reselects the matching
 * row, and onFilterChanged moves the selection back to row 0. The grid gets its adapter only when
 * the classify reply arrives.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.listener.OnFilterChangedListener;
import dorratia.zaiuk.activity.home.FilterCallback;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.result.discovery.ClassifyResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.fragment.filter.adapter.DefaultAdapter;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 问答精华Filter
 */

public class QuestionFilterFragment extends BaseFragment implements FilterCallback, OnFilterChangedListener {

    @BindView(R.id.question_filter_layout)
    ConstraintLayout typeContainer;
    @BindView(R.id.filter_tv_type)
    TextView tvTitle;
    @BindView(R.id.filter_tv_all_type)
    TextView tvAll;
    @BindView(R.id.filter_rv_type)
    RecyclerView rvFilter;

    private DefaultAdapter mAdapter;
    /**
     * Null until the classify reply, a row tap or setFilter creates or supplies one, so
     * confirmFilter can return null before that.
     */
    private FilterBean questionFilter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_note_filter;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rvFilter.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mAdapter = new DefaultAdapter(getContext());

        tvTitle.setText("类别");
        typeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The reply skips all work if mAdapter is still null, so initView must have built it by
        // the time the reply arrives.
        loadClassify();
    }

    @Override
    public void onFilterChanged(FilterBean filter, boolean isRefresh) {
        // Any filter change moves the selection back to index 0 and clears the stored classify name.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.setSelectedItem(0);
            // An existing bean keeps its other fields; only its classify name is cleared.
            if (questionFilter != null) questionFilter.setClassifyName(null);
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(ClassifyBean data, int position) {
                // A tap on any row above 0 stores the tapped name, creating the bean first if none
                // exists.
                if (position > 0) {
                    if (questionFilter == null) questionFilter = new FilterBean();
                    if (data != null)
                        questionFilter.setClassifyName(data.getName());
                } else {
                    // Row 0 means no category: a missing bean is created empty, and an existing
                    // one has its name cleared.
                    if (questionFilter == null) questionFilter = new FilterBean();
                    else
                        questionFilter.setClassifyName(null);
                }
            }
        });
    }

    @Override
    public FilterBean confirmFilter() {
        return questionFilter;
    }

    @OnClick(R.id.filter_tv_all_type)
    public void onViewClick(View view) {
        if (view.getId() == R.id.filter_tv_all_type) {
            // The grid's visibility holds the toggle state. Visible means open, drawn with the
            // theme color and an up arrow, while hidden uses the dark color and a down arrow.
            if (rvFilter.getVisibility() == View.VISIBLE) {
                tvAll.setTextColor(ZaiUKApplication.getColorRes(R.color.colorDark));
                tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_down_dark, null), null);
                rvFilter.setVisibility(View.GONE);
            } else {
                tvAll.setTextColor(ZaiUKApplication.getColorRes(R.color.colorTheme));
                tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_up_yellow, null), null);
                rvFilter.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadClassify() {
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                        .getClassify("question/classifys", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<ClassifyResult>() {
                    @Override
                    public void onSucceed(ClassifyResult result) {
                        // If the result or the adapter is null, the reply changes nothing.
                        if (result != null && mAdapter != null) {
                            mAdapter.updateData(result.getClassifys());
                            if (rvFilter != null)
                                rvFilter.setAdapter(mAdapter);
                            // With no stored filter, an empty bean is created so confirmFilter
                            // stops returning null, and row 0 is selected. With a stored one, for
                            // example from setFilter, its classify name picks the row.
                            if (questionFilter == null) {
                                questionFilter = new FilterBean();
                                mAdapter.setSelectedItem(0);
                            } else {
                                mAdapter.setSelectedItem(questionFilter.getClassifyName());
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                    }
                }));
    }

    public void setFilter(FilterBean filter) {
        this.questionFilter = filter;
        // The filter is read only when the adapter exists. If setFilter runs before initView, the
        // classify reply selects the name later.
        if (mAdapter != null)
            mAdapter.setSelectedItem(filter.getClassifyName());
    }
}
