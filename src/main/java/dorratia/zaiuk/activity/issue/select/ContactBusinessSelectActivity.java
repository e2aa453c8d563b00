/*
 * Seller picker used while publishing. The search box sets keyword and page and calls loadSellers,
 * which posts a signed searchSellerList request for 20 rows and merges the returned rows into
 * mData. A page-1 response replaces the list and later pages append to it; the adapter's load-more
 * hook keeps asking for the next page until the list holds the reported total. Tapping a row
 * serializes that SellerBean with Gson and returns it under "data".
 */
package dorratia.zaiuk.activity.issue.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.issue.adapter.ContactBussinessSelectAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.publish.ContactSellerParam;
import dorratia.zaiuk.api.result.home.SearchSellerListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.local.SellerBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 发布时选择关联的商家：按关键字搜索商家，上拉加载更多。选中的商家以 JSON 放在 "data" 中返回。
 */
public class ContactBusinessSelectActivity extends BaseActivity {

    @BindView(R.id.search_editor)
    EditText edtSearch;
    @BindView(R.id.rv_business)
    RecyclerView rvBusiness;

    /**
     * Shared with mAdapter. It is cleared only when a page-1 response arrives.
     */
    private final List<SellerBean> mData = new ArrayList<>();
    private ContactBussinessSelectAdapter mAdapter;
    /**
     * Trimmed search text. It starts empty, so the first load sends an empty keyword.
     */
    private String keyword = "";
    /**
     * Next page to request. It advances only after a successful response shows more rows remain,
     * and every text change resets it to 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_contact_business_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new ContactBussinessSelectAdapter(R.layout.item_contact_business_select, mData);
        rvBusiness.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvBusiness.setAdapter(mAdapter);
        // The first load runs with page 1 and an empty keyword.
        loadSellers();
    }

    @Override
    protected void addListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The whole bean is serialized, so the caller receives every field Gson writes for
            // SellerBean.
            setResult(RESULT_OK, new Intent().putExtra("data", new Gson().toJson(mData.get(position))));
            finish();
        });
        // Load-more calls loadSellers with the current page, which onSucceed has already advanced.
        mAdapter.setOnLoadMoreListener(this::loadSellers, rvBusiness);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString().trim();
                // Every edit restarts at page 1, so the next response replaces the list. A request
                // is sent on each edit, not after a pause.
                page = 1;
                loadSellers();
            }
        });
    }

    private void loadSellers() {
        // The page is captured when the request is built, so the callback knows which page it
        // answered even if page changes meanwhile.
        final int requestPage = page;
        ContactSellerParam param = new ContactSellerParam();
        param.setPage(requestPage);
        param.setSize(20);
        param.setKeyword(keyword);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().searchSellerList(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<SearchSellerListResult>() {
                    @Override
                    public void onSucceed(SearchSellerListResult result) {
                        // Only a page-1 response clears the list; later pages are appended.
                        if (requestPage == 1) {
                            mData.clear();
                        }
                        if (result != null && result.getRows() != null) {
                            mData.addAll(result.getRows());
                        }
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                        // Worked example with a total of 45. Page 1 brings 20 rows; 20 < 45, so
                        // page becomes 2. Page 2 brings the list to 40, so page becomes 3. Page 3
                        // brings it to 45, so more is false, load-more is disabled and page stays
                        // 3. A null result also disables it.
                        boolean more = result != null && mData.size() < result.getTotal();
                        mAdapter.setEnableLoadMore(more);
                        if (more) {
                            page = requestPage + 1;
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // Marks the load-more footer as failed. If page 1 fails, the existing rows
                        // stay.
                        mAdapter.loadMoreFail();
                        CommonUtils.showShortToast(ContactBusinessSelectActivity.this, e.getMessage());
                    }
                }));
    }
}
