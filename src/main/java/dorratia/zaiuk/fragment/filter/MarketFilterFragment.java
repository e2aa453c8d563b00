/*
 * Trade price filter card. Two EditTexts write the minimum and maximum price strings into a shared
 * FilterBean as the user types, and confirmFilter hands back that same object. The bean comes from
 * setFilter or onFilterChanged, or is created by the first text change. onFilterChanged swaps in
 * the new bean and then clears both fields, and clearing them fires the watchers.
 */
package dorratia.zaiuk.fragment.filter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.listener.OnFilterChangedListener;
import dorratia.zaiuk.activity.home.FilterCallback;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.bean.discovery.FilterBean;

/**
 * description: 交易筛选卡片
 */
public class MarketFilterFragment extends BaseFragment implements FilterCallback, OnFilterChangedListener {
    @BindView(R.id.filter_editor_min_price)
    EditText edtMinPrice;

    @BindView(R.id.filter_editor_max_price)
    EditText edtMaxPrice;

    private FilterBean marketFilter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_market_filter;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void addListener() {
        super.addListener();

        edtMinPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lazy creation means typing before any filter is set still yields a bean;
                // confirmFilter returns null only if neither happened.
                if (marketFilter == null) {
                    marketFilter = new FilterBean();
                }
                // Empty text stores null rather than an empty string, so a cleared field drops
                // that bound. Text is trimmed: "  50 " is stored as "50", and "   " is stored as
                // "".
                if (!TextUtils.isEmpty(s)) {
                    marketFilter.setPriceMin(s.toString().trim());
                } else {
                    marketFilter.setPriceMin(null);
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
                if (marketFilter == null) {
                    marketFilter = new FilterBean();
                }
                if (!TextUtils.isEmpty(s)) {
                    marketFilter.setPriceMax(s.toString().trim());
                } else {
                    marketFilter.setPriceMax(null);
                }
            }
        });
    }

    @Override
    public void onFilterChanged(FilterBean filter, boolean isFromMarketFragment) {
        // The order matters: the bean is assigned first, so the clearing below writes null prices
        // into the incoming bean and not the old one.
        this.marketFilter = filter;

        // 清空价格项
        if (edtMaxPrice != null) {
            edtMaxPrice.setText("");
        }

        // Before the layout is bound these views are null; then nothing is cleared and the
        // incoming bean keeps its prices.
        if (edtMinPrice != null) {
            edtMinPrice.setText("");
        }
    }

    @Override
    public FilterBean confirmFilter() {
        // Returns the live bean, so later typing still changes the object the caller received.
        return marketFilter;
    }

    /**
     * Unlike onFilterChanged, this leaves the text fields untouched, so the shown text and the
     * bean's prices can differ until the next edit.
     */
    public void setFilter(FilterBean filter) {
        this.marketFilter = filter;
    }
}
