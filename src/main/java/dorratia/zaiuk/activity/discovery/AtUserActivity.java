/*
 * Searches users by keyword, 20 a page, and returns the one tapped as a DiscoveryUserBean in
 * "extra". keyword and page are shared between the search box and loadUsers. Every text change
 * resets the search to page 1 and reloads. A tap on the footer, which arrives as a null item,
 * loads the page held in page. Each response either replaces the list (page 1) or appends to it.
 * The page number advances and the footer stays only while the server reports more.
 */
package dorratia.zaiuk.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.adapter.AtUserRecyclerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 选择要@的用户：按输入的关键字搜索用户，列表底部“查看更多”加载下一页。
 * 选中的用户（DiscoveryUserBean）以 "extra" 返回。
 */
public class AtUserActivity extends BaseActivity {

    @BindView(R.id.search_editor)
    EditText edtSearch;
    @BindView(R.id.at_user_rv)
    RecyclerView rvUser;

    private AtUserRecyclerAdapter mAdapter;
    /**
     * Starts empty, so the first load lists users without a filter.
     */
    private String keyword = "";
    /**
     * The next page to request. It is moved forward only after a page that reports more.
     */
    private int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_at_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new AtUserRecyclerAdapter(this);
        rvUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvUser.setAdapter(mAdapter);
        // The adapter must exist here, because addListener registers its click listener on it.
        loadUsers();
    }

    @Override
    protected void addListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DiscoveryUserBean>() {
            @Override
            public void onItemClick(DiscoveryUserBean item, int position) {
                // A null item is the footer row, not a user.
                if (item == null) {
                    // 底部“查看更多”
                    loadUsers();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("extra", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so leading or trailing spaces alone do not change the search text sent.
                keyword = s.toString().trim();
                // Resets to the first page, so the response replaces the list instead of appending
                // to the old search.
                page = 1;
                loadUsers();
            }
        });
    }

    private void loadUsers() {
        // Captured now, so the response is handled as the page it asked for even if page changes
        // before it arrives.
        final int requestPage = page;
        HomePublishListParam param = new HomePublishListParam();
        param.setPage(requestPage);
        param.setSize(20);
        param.setKeyword(keyword);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://service.example/api/").create(IServiceApi.class)
                        .searchUserList(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<BasePageBean<MyUserListBean>>() {
                    @Override
                    public void onSucceed(BasePageBean<MyUserListBean> result) {
                        // A response that arrives after the screen is closing is dropped, so no
                        // views are touched.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        List<DiscoveryUserBean> users = new ArrayList<>();
                        if (result != null && result.getRecords() != null) {
                            for (MyUserListBean bean : result.getRecords()) {
                                // Only the visit token, name and portrait are copied; that is all
                                // the returned bean carries.
                                DiscoveryUserBean user = new DiscoveryUserBean();
                                user.setVisittoken(bean.getVisittoken());
                                user.setUserName(bean.getUserName());
                                user.setPortrait(bean.getPortrait());
                                users.add(user);
                            }
                        }
                        // Page 1 replaces the rows; later pages add to them.
                        if (requestPage == 1) {
                            mAdapter.updateData(users);
                        } else {
                            mAdapter.addItems(users);
                        }
                        // For example, after page 1 reports more, page becomes 2 and the footer
                        // shows. A footer tap then fetches page 2. If page 2 reports no more, page
                        // stays 2 and the footer is hidden.
                        boolean more = result != null && result.haveMore();
                        if (more) {
                            page = requestPage + 1;
                        }
                        mAdapter.setHasFooter(more);
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // A failed load leaves page and the list unchanged, so the same page is
                        // requested again on the next tap.
                        CommonUtils.showShortToast(AtUserActivity.this, e.getMessage());
                    }
                }));
    }
}
