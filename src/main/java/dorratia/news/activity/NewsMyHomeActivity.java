/*
 * Shows a publisher header and that publisher's news posts, paged 15 at a time. With no "user"
 * extra it shows the signed-in user's own posts; with one, it shows that user's posts. initView
 * reads the extra into bean and fills the header, or first loads the news auth profile when none
 * is cached. onResume restarts at page 1, and getList sends the request to getOtherList when bean
 * is set or to getAuthDetail otherwise. Only load-more is enabled, and it raises page before
 * calling getList again.
 */
package dorratia.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import dorratia.news.NewsServiceApi;
import dorratia.news.adapter.NewsAdapter;
import dorratia.news.bean.AuthDetailBean;
import dorratia.news.bean.NewsBean;
import dorratia.news.param.BasePageSizeParam;
import dorratia.news.result.AuthDetailResult;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布、他人发布
 */
public class NewsMyHomeActivity extends BaseActivity implements OnLoadMoreListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    NewsAdapter newsAdapter;
    AuthDetailBean bean;
    @BindView(R.id.tv_title_publish)
    TextView tvTitlePublish;
    /**
     * Indexed by the user's type: 2, 3 and 4 pick the company, official and big-v icons, and 0 and
     * 1 hold 0. Any type outside 0 to 4 throws ArrayIndexOutOfBoundsException in setUserDate.
     */
    int[] imgTypeRes = new int[]{0, 0, R.mipmap.news_ic_company, R.mipmap.news_ic_official, R.mipmap.news_ic_big_v};

    /**
     * Backing list for the adapter; item clicks read rows from it by position.
     */
    List<NewsBean> list = new ArrayList<>();
    /**
     * One-based page index, reset in onResume and raised in onLoadMore.
     */
    private int page = 1;

    /**
     * @param user    user==null查看自己发布，否则查看其他用户
     */
    public static void startAction(Context context, AuthDetailBean user) {

        // The "user" key must match the key read back in initView.
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        context.startActivity(new Intent(context, NewsMyHomeActivity.class).putExtras(bundle));
    }

    public static void startAction(Context context) {
        // No extras are set, so bean stays null and the screen shows the current user's own posts.
        context.startActivity(new Intent(context, NewsMyHomeActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        newsAdapter = new NewsAdapter(list);
        recycler.setAdapter(newsAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // getExtras is null when the activity was opened through the no-user startAction.
        if (getIntent().getExtras() != null) {
            bean = getIntent().getExtras().getParcelable("user");
        }
        // The auth profile is fetched only when viewing oneself with nothing cached; loadNewsAuth
        // then calls setUserDate(null) on success.
        if (bean == null && ZaiUKApplication.getNewsAuth() == null) {
            loadNewsAuth();
        } else {
            setUserDate(bean);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1, so posts made in NewNewsActivity show
        // up when the user comes back.
        page = 1;
        getList();
    }

    private void getList() {
        // bean set means another user's posts; bean null means the signed-in user's own posts.
        if (bean != null) {
            getOtherList(page);
        } else {
            getAuthDetail(page);
        }
    }

    private void setUserDate(AuthDetailBean user) {
    // Example: a passed user whose visittoken equals the signed-in user's is treated as oneself,
    // so the cached news auth is shown and the publish button stays visible.
    if (user == null || (ZaiUKApplication.getUser_2() != null && user.getVisittoken().equals(ZaiUKApplication.getUser_2().getVisittoken())) ) {
        user = ZaiUKApplication.getNewsAuth();
        }else{
            tvTitlePublish.setText("他的发布");
            tvPublish.setVisibility(View.GONE);
        }
        // Without a cached news auth it is loaded first, and the header is filled in once it
        // arrives, as initView does.
        if (user == null) {
            loadNewsAuth();
            return;
        }
        GlideUtil.loadCircleImage(this, user.getAvatar(), imgHead);
        imgType.setImageResource(imgTypeRes[user.getType()]);
        tvName.setText(user.getNickName());
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.act_news_myhome;
    }

    @Override
    protected void addListener() {
        // Pull-to-refresh is off, so page changes only through onLoadMore or the reset in
        // onResume.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        newsAdapter.setOnItemClickListener((adapter, view, position) ->
                NewsDetailActivity.startAction(NewsMyHomeActivity.this, list.get(position).getId()));
    }


    /**
     * 我的发布列表
     */
    private void getAuthDetail(int currentPage) {
        BasePageSizeParam basePageSizeParam = new BasePageSizeParam();
        basePageSizeParam.setPage(currentPage);
        basePageSizeParam.setPageSize(15);
        basePageSizeParam.setSign(CommonUtils.getMapParams(basePageSizeParam));
        if (bean != null) {
            // visittoken is set after the sign was computed, so it is not among the values the
            // sign was built from.
            basePageSizeParam.setVisittoken(bean.getVisittoken());
        }
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderNewRetrofit("https://news-api.example/")
                        .create(NewsServiceApi.class)
                        .userPublish(CommonUtils.getPostMap(basePageSizeParam)),
                new ApiObserverHandleSuccess<BasePageResult<Object, BasePageBean<NewsBean>>>(
                        new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<NewsBean>>>() {
                            @Override
                            public void onSucceed(BasePageResult<Object, BasePageBean<NewsBean>> object) {
                                if (mRefreshLayout != null) mRefreshLayout.finishLoadMore();
                                // A null response empties the list on page 1; a later page
                                // leaves the rows shown.
                                if (object == null) {
                                    if (currentPage == 1) newsAdapter.replaceData(new ArrayList<>());
                                    return;
                                }
                                // Here the requested page decides between replace and append.
                                // Example: page 1 from onResume replaces the rows; page 2 from
                                // load-more appends.
                                if (currentPage == 1) {
                                    newsAdapter.replaceData(object.getPage().getRecords());
                                } else {
                                    newsAdapter.addData(object.getPage().getRecords());
                                }
                            }

                            @Override
                            public void onFailed(Throwable ex, int errorCode) {
                                if (mRefreshLayout != null) mRefreshLayout.finishLoadMore();
                                // hideLoadingDialog comes from BaseActivity and runs only on
                                // failure.
                                hideLoadingDialog();
                                // The toast shows the exception's own message instead of a fixed
                                // string.
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), ex.getMessage());
                            }
                        }));
    }

    /**
     * 他人发布列表
     */
    private void getOtherList(int currentPage) {
        // Same flow as getAuthDetail, but it calls otherPublish, with bean's visittoken naming
        // whose posts to list.
        BasePageSizeParam basePageSizeParam = new BasePageSizeParam();
        basePageSizeParam.setPage(currentPage);
        basePageSizeParam.setPageSize(15);
        basePageSizeParam.setSign(CommonUtils.getMapParams(basePageSizeParam));
        if (bean != null) {
            basePageSizeParam.setVisittoken(bean.getVisittoken());
        }
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderNewRetrofit("https://news-api.example/")
                        .create(NewsServiceApi.class)
                        .otherPublish(CommonUtils.getPostMap(basePageSizeParam)),
                new ApiObserverHandleSuccess<BasePageResult<Object, BasePageBean<NewsBean>>>(
                        new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<NewsBean>>>() {
                            @Override
                            public void onSucceed(BasePageResult<Object, BasePageBean<NewsBean>> object) {
                                if (mRefreshLayout != null) mRefreshLayout.finishLoadMore();
                                if (object == null) {
                                    if (currentPage == 1) newsAdapter.replaceData(new ArrayList<>());
                                    return;
                                }
                                if (currentPage == 1) {
                                    newsAdapter.replaceData(object.getPage().getRecords());
                                } else {
                                    newsAdapter.addData(object.getPage().getRecords());
                                }
                            }

                            @Override
                            public void onFailed(Throwable ex, int errorCode) {
                                if (mRefreshLayout != null) mRefreshLayout.finishLoadMore();
                                hideLoadingDialog();
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), ex.getMessage());
                            }
                        }));
    }

    private void loadNewsAuth() {

        // Carries only the sign, with no paging fields.
        BaseParam baseParam=new BaseParam();
        baseParam.setSign(CommonUtils.getMapParams(baseParam));
        
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.builderNewRetrofit("https://news-api.example/")
                        .create(NewsServiceApi.class)
                        .authInfo(CommonUtils.getPostMap(baseParam)),
                new ApiObserver<>(new ApiObserver.RequestCallback<AuthDetailResult>() {
                    @Override
                    public void onSucceed(AuthDetailResult object) {
                        // Only an auth with state 1 is cached on the application.
                        // setUserDate(null) then picks it up and fills the header; any other state
                        // leaves the header empty.
                        if (object.getMtoAuth() != null && object.getMtoAuth().getState() == 1) {
                            ZaiUKApplication.getInstance().setNewsAuth(object.getMtoAuth());
                            setUserDate(null);
                        }
                    }

                    @Override
                    public void onFailed(Throwable ex, int errorCode) {
                    }
                }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is always requested from the current value of page.
        page++;
        getList();
    }

    @OnClick(R.id.tv_publish)
    public void onViewClicked() {
        // Opens the publish screen; onResume reloads page 1 when the user comes back.
        NewNewsActivity.startAction(this);
    }
}
