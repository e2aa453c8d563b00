/*
 * Note category filter card. It shows a three-column grid of classifies fetched from the server,
 * plus an "all" toggle that shows or hides the grid. Tapping a grid item writes its name into the
 * shared FilterBean, and position 0 clears it. The item listener and the fetch callback both use
 * mAdapter, which initView creates. The fetch result refills the adapter and reselects the bean's
 * current name, and confirmFilter returns the bean itself.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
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
 * description: 笔记筛选卡片
 */
public class NoteFilterFragment extends BaseFragment implements FilterCallback {
    @BindView(R.id.filter_tv_type)
    TextView tvTitle;

    @BindView(R.id.filter_tv_all_type)
    TextView tvAll;

    @BindView(R.id.filter_rv_type)
    RecyclerView rvFilter;

    private DefaultAdapter mAdapter;

    private FilterBean noteFilter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_note_filter;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rvFilter.setLayoutManager(new GridLayoutManager(getContext(), IBaseFilterFragment.TYPE_COLUMN_COUNT, RecyclerView.VERTICAL, false));
        mAdapter = new DefaultAdapter(getContext());
        rvFilter.setAdapter(mAdapter);
        tvTitle.setText("类别");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadClassify();
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Position 0 acts as the "all" entry. Tapping the item at position 2 stores that item's
        // name, and tapping position 0 afterwards sets the name back to null.
        mAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<ClassifyBean>) (bean, position) -> {
            if (position > 0) {
                if (noteFilter == null) {
                    noteFilter = new FilterBean();
                }
                // A null bean at a positive position leaves the previously stored name in place.
                if (bean != null) {
                    noteFilter.setClassifyName(bean.getName());
                }
            } else {
                // Only a bean that already exists is cleared explicitly; a newly created one is
                // used as is.
                if (noteFilter == null) {
                    noteFilter = new FilterBean();
                } else {
                    noteFilter.setClassifyName(null);
                }
            }
        });
    }

    @OnClick(R.id.filter_tv_all_type)
    public void onViewClick(View view) {
        if (view.getId() == R.id.filter_tv_all_type) {
            // The toggle flips on the grid's current visibility. If visible, it hides the grid and
            // shows dark text with a down arrow; if GONE or INVISIBLE, it shows the grid with
            // theme text and an up arrow.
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
        BaseParam params = new BaseParam();

        // The sign is computed from the params and set on them, so it must be set before
        // getPostMap builds the request body.
        params.setSign(CommonUtils.getMapParams(params));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                .getClassify("note/classifys", CommonUtils.getPostMap(params)), new ApiObserver(new ApiObserver.RequestCallback<ClassifyResult>() {
            @Override
            public void onSucceed(ClassifyResult result) {
                if (result != null) {
                    // This replaces the adapter's items, then reselects by name, so a filter set
                    // before the data arrived still shows as selected. A bean is created first if
                    // none exists, so the name lookup has an object to read.
                    mAdapter.updateData(result.getClassifys());
                    if (noteFilter == null) {
                        noteFilter = new FilterBean();
                    }
                    mAdapter.setSelectedItem(noteFilter.getClassifyName());
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        }));
    }

    /**
     * filter must not be null, since its classify name is read. Before the adapter exists only the
     * bean is stored, and loadClassify's callback applies the selection when data arrives.
     */
    public void setFilter(FilterBean filter) {
        noteFilter = filter;
        if (mAdapter != null) {
            mAdapter.setSelectedItem(filter.getClassifyName());
        }
    }

    @Override
    public FilterBean confirmFilter() {
        // Returns the live bean, so later taps still change the object the caller received.
        return noteFilter;
    }
}
