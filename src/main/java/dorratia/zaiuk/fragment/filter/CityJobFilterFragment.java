/*
 * Holds the job filter choices for the same-city listing: a single-choice welfare grid loaded from
 * the server, plus typed minimum and maximum prices, all written into one FilterBean that
 * confirmFilter hands back. The host supplies a bean through setFilter or onFilterChanged, and the
 * views are set from it. Every later edit flows back into that bean through the two text watchers
 * and the grid's click listener. The welfare list arrives asynchronously, so its success callback
 * reapplies the bean's welfare name once rows exist, while setData fills the price boxes
 * synchronously. A header tap folds or unfolds the grid.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import dorratia.zaiuk.api.result.publish.WelfareResult;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.publish.BaseTypeBean;
import dorratia.zaiuk.fragment.filter.adapter.SingleSelectionAdapter;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 同城-工作-筛选器
 */
public class CityJobFilterFragment extends BaseFragment implements FilterCallback, OnFilterChangedListener {

    @BindView(R.id.filter_tv_all_welfare)
    TextView tvAllWelfare;
    @BindView(R.id.filter_rv_welfare)
    RecyclerView rvWelfare;
    @BindView(R.id.filter_editor_min_price)
    EditText edtMinPrice;
    @BindView(R.id.filter_editor_max_price)
    EditText edtMaxPrice;

    /**
     * Live filter state shared by the watchers, the welfare click listener and the load callback.
     * confirmFilter returns this reference itself, not a copy. It stays null until a host call, an
     * edit or a successful load creates it.
     */
    private FilterBean jobFilter;
    /**
     * Once loadWelfare succeeds, index 0 holds the locally added 全部 row and the server welfares
     * follow it.
     */
    private SingleSelectionAdapter<BaseTypeBean> mWelfareAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_city_job_filter;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rvWelfare.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        mWelfareAdapter = new SingleSelectionAdapter<>(getContext());
        rvWelfare.setAdapter(mWelfareAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadWelfare only starts the request and returns. setData then runs at once and
        // dereferences jobFilter, so a bean must already have come in through setFilter or
        // onFilterChanged by this point.
        loadWelfare();
        setData();
    }

    @Override
    public void onFilterChanged(FilterBean jobFilter, boolean clearFilter) {
        // Keeps the host's bean, or a fresh one when it is null, then resets the welfare choice
        // and both prices whatever the bean held.
        this.jobFilter = jobFilter;
        if (this.jobFilter == null) {
            this.jobFilter = new FilterBean();
        }
        this.jobFilter.setWelfareName(null);
        // Once addListener has attached the watchers, emptying a box fires its watcher, which
        // writes null into priceMax or priceMin of the bean just stored. The null checks cover
        // calls made before the views are bound.
        if (edtMaxPrice != null) edtMaxPrice.setText("");
        if (edtMinPrice != null) edtMinPrice.setText("");
        // Index 0 is the 全部 row; the count check skips selection while the welfare list has not
        // loaded yet.
        if (mWelfareAdapter != null && mWelfareAdapter.getItemCount() > 0) {
            mWelfareAdapter.setSelectedItem(0);
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Each watcher mirrors its box into the bean after every change: non-empty text is trimmed
        // and stored, and empty text becomes null. Example: typing " 3000 " stores "3000", and
        // deleting everything stores null. Text made only of spaces is not empty, so it stores an
        // empty string.
        edtMinPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bean is created lazily so that typing works even before any host bean has
                // arrived.
                if (jobFilter == null) {
                    jobFilter = new FilterBean();
                }
                if (!TextUtils.isEmpty(s)) {
                    jobFilter.setPriceMin(s.toString().trim());
                } else {
                    jobFilter.setPriceMin(null);
                }
            }
        });

        edtMaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (jobFilter == null) {
                    jobFilter = new FilterBean();
                }
                if (!TextUtils.isEmpty(s)) {
                    jobFilter.setPriceMax(s.toString().trim());
                } else {
                    jobFilter.setPriceMax(null);
                }
            }
        });

        mWelfareAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BaseTypeBean>() {
            @Override
            public void onItemClick(BaseTypeBean welfare, int position) {
                if (jobFilter == null) {
                    jobFilter = new FilterBean();
                }
                // Position 0 is the 全部 row and clears the welfare filter; any other position
                // stores that row's name. Example: tapping position 2, the third chip, stores the
                // second server welfare's name.
                if (position > 0) {
                    jobFilter.setWelfareName(welfare.getName());
                } else {
                    jobFilter.setWelfareName(null);
                }
            }
        });
    }

    @OnClick(R.id.filter_tv_all_welfare)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.filter_tv_all_welfare:
                changeLayoutVisibility(tvAllWelfare, rvWelfare);
                break;
        }
    }

    @Override
    public FilterBean confirmFilter() {
        // This can be null if no host call, edit or successful load has created the bean yet.
        return jobFilter;
    }

    /**
     * filterBean must not be null: it is dereferenced below whenever the price boxes are bound.
     * The welfare choice is restored from the bean, or set to "全部" when the bean holds none.
     */
    public void setFilter(FilterBean filterBean) {
        // Replaces the bean wholesale; the welfare selection and both price boxes are then redrawn
        // from it.
        this.jobFilter = filterBean;

        // Skipped while the welfare list is empty; loadWelfare's success callback later restores
        // the name from this same field.
        if (mWelfareAdapter != null && mWelfareAdapter.getItemCount() > 0) {
            if (TextUtils.isEmpty(filterBean.getWelfareName())) {
                mWelfareAdapter.setSelectedItem(0);
            } else {
                mWelfareAdapter.setSelectedItem(filterBean.getWelfareName());
            }
        }

        // Setting the text fires the price watchers, which write the trimmed value, or null, back
        // into the bean just stored.
        if (edtMaxPrice != null) {
            if (TextUtils.isEmpty(filterBean.getPriceMax())) {
                edtMaxPrice.setText("");
            } else {
                edtMaxPrice.setText(filterBean.getPriceMax());
            }
        }
        if (edtMinPrice != null) {
            if (TextUtils.isEmpty(filterBean.getPriceMin())) {
                edtMinPrice.setText("");
            } else {
                edtMinPrice.setText(filterBean.getPriceMin());
            }
        }
    }

    /*
    加载福利列表
     */
    private void loadWelfare() {
        BaseParam param = new BaseParam();
        // The sign is computed from the param's own map and stored on it before getPostMap builds
        // the request body, so this step comes first.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient
                .doOption(ApiRetrofitClient
                        .buildApi()
                        .getWelfare(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<WelfareResult>() {
                    @Override
                    public void onSucceed(WelfareResult result) {
                        // A response that arrives while no adapter exists is ignored.
                        if (null == mWelfareAdapter)
                            return;
                        // Clearing first keeps a repeated load from duplicating rows. The 全部 row
                        // is then inserted preselected at index 0, ahead of the server list.
                        mWelfareAdapter.cleanData();
                        BaseTypeBean welfare = new BaseTypeBean();
                        welfare.setName("全部");
                        welfare.setSelected(true);
                        mWelfareAdapter.addItem(welfare);
                        mWelfareAdapter.addItems(result.getWelfares());
                        // A bean set before the response arrived gets its welfare name reselected.
                        // With no bean yet, an empty one is created so that later clicks and
                        // confirmFilter have one.
                        if (null == jobFilter) {
                            jobFilter = new FilterBean();
                        } else {
                            mWelfareAdapter.setSelectedItem(jobFilter.getWelfareName());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                    }
                }));
    }

    /*
    设置初始化数据
     */
    private void setData() {
        // Fills both boxes from the bean; through the watchers the bean then ends up holding
        // trimmed values or null.
        if (!TextUtils.isEmpty(jobFilter.getPriceMin())) {
            edtMinPrice.setText(jobFilter.getPriceMin());
        } else {
            edtMinPrice.setText("");
        }

        if (!TextUtils.isEmpty(jobFilter.getPriceMax())) {
            edtMaxPrice.setText(jobFilter.getPriceMax());
        } else {
            edtMaxPrice.setText("");
        }
    }

    //更改筛选控件的显示状态与隐藏
    private void changeLayoutVisibility(TextView textView, RecyclerView recyclerView) {
        // Toggles one section: a hidden grid is shown with a dark label and a down arrow, and a
        // shown grid is hidden with a theme-colour label and an up arrow.
        if (recyclerView.getVisibility() == View.GONE) {
            textView.setTextColor(ZaiUKApplication.getColorRes(R.color.colorDark));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_down_dark, null), null);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(ZaiUKApplication.getColorRes(R.color.colorTheme));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_up_yellow, null), null);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
