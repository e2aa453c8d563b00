/*
 * Shows the home page "following" tab: a grid of recommended users at the top and a paged list of
 * posts below, both filled by network calls. Lifecycle callbacks and EventBus refresh events set
 * pageIndex and call loadData, which sends a request only when the view exists and the tab is
 * visible. A first-page answer replaces the post list, later pages are appended, and whether more
 * pages exist is posted back as a load-more event. Tapping a post opens a detail screen chosen by
 * its dataType and type, and a like change reported by that screen is applied to the matching row
 * in place. When signed out, a prompt panel replaces the user grid and its button leads to login.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.mine.MyFollowActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.GetRecommendUserParam;
import dorratia.zaiuk.api.param.home.HomePageAttentionParam;
import dorratia.zaiuk.api.param.mine.GetMineUserListParam;
import dorratia.zaiuk.api.result.mine.MyUserListResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.home.HomePageAttentionBean;
import dorratia.zaiuk.bean.home.HomePageAttentionDetailBean;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.event.HomePageLoadMoreEvent;
import dorratia.zaiuk.event.HomePageRefreshEvent;
import dorratia.zaiuk.event.MainRefreshEvent;
import dorratia.zaiuk.event.ShowGuideViewEvent;
import dorratia.zaiuk.fragment.home.adapter.HomePageAttentionAdapter;
import dorratia.zaiuk.fragment.home.adapter.HomePageCommendUserAdapter;
import dorratia.zaiuk.guideview.AttentionComponent;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//首页 关注 Fragment


public class HomePageAttentionFragment extends Fragment {
    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView, so the bound views are
     * only valid between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.text)
    TextView tvText;
    @BindView(R.id.btn)
    TextView tvBtn;
    /**
     * Six-column grid backed by attentionFilterList, whose last cell is always a null entry that
     * acts as a refresh button.
     */
    @BindView(R.id.filter)
    RecyclerView recyclerViewFilter; //关注里面的用户列表
    @BindView(R.id.parentScroll)
    NestedScrollView parentScroll;
    /**
     * The same list instance is handed to HomePageAttentionAdapter, so it is changed in place and
     * then the adapter is notified; replacing the reference would break that link.
     */
    private List<HomePageAttentionDetailBean> list;
    /**
     * Recommended users followed by one trailing null; loadUserCommend rebuilds it in that shape
     * on every successful answer.
     */
    private List<MyUserListBean> attentionFilterList;
    /**
     * Kept in a field so the guide component's click handler can dismiss the guide, since
     * auto-dismiss is turned off.
     */
    private Guide guide;
    private HomePageAttentionAdapter adapter;
    private HomePageCommendUserAdapter attentionFilterAdapter;
    /**
     * True from onCreateView until onDestroyView; loadData refuses to run while it is false,
     * because the views and adapters would not exist yet.
     */
    private boolean isPrepared = false;
    /**
     * Becomes true after the first successful feed answer, even an empty one, so that becoming
     * visible again does not reload; onDestroyView resets it.
     */
    private boolean isLoad = false;
    /**
     * Mirrors the user-visible hint; it gates both loadData and showGuideView.
     */
    protected boolean isVisible;
    /**
     * One-based page of the feed to request. It is reset to 1 on view creation, on a refresh event
     * and on a visible resume, and incremented by a load-more event.
     */
    private int pageIndex;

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

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_page_attention, container, false);
        unbinder = ButterKnife.bind(this, view);
        isPrepared = true;
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered once per view and unregistered in onDestroyView, so recreating the view keeps
        // registrations balanced.
        EventBus.getDefault().register(this);
        initView();
        loadUserCommend();
        // Loads nothing unless the tab is already visible; otherwise the visible hint triggers the
        // load later.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty visit token is treated as signed out, so the prompt panel is shown in place of
        // the recommended users.
        if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
            recyclerViewFilter.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.icon_without_login);
            tvText.setText("当前未登录，无法获取你关注的朋友哦~");
            tvBtn.setText("马上登录");
        } else {
            recyclerViewFilter.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            // Every resume while signed in reloads from the first page, and a first-page answer
            // replaces the list, so rows are not added twice.
            if (isVisible) {
                pageIndex = 1;
            }
            // When the tab is not visible, pageIndex is left unchanged and loadData returns
            // without a request.
            loadData();
            loadUserCommend();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onActivityCreated; without it, events would reach a
        // fragment whose views are unbound.
        EventBus.getDefault().unregister(this);
        isVisible = false;
        isPrepared = false;
        // Cleared so the next time the tab becomes visible with a new view, setUserVisibleHint
        // loads again.
        isLoad = false;
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            long id;
            id = data.getLongExtra("id", 0);
            // list is non-null here because initView creates it in onActivityCreated, before any
            // detail screen can be opened from this fragment.
            for (int i = 0, size = list.size(); i < size; i++) {
                if (list.get(i).getData() != null) {
                    if (list.get(i).getData().getId() == id) {
                        if (list.get(i).getData().getIsLike() == 1) {
                            list.get(i).getData().setIsLike(0);
                            if (list.get(i).getData().getLikeNum() > 0) {
                                list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() - 1);
                            }
                        } else {
                            list.get(i).getData().setIsLike(1);
                            list.get(i).getData().setLikeNum(list.get(i).getData().getLikeNum() + 1);
                        }
                        // Only the changed row is redrawn, and the loop stops at the first match.
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void canScroll(HomePageRefreshEvent event) {
    }

    /**
     * 接受广播 滑到头部 拿最新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MainRefreshEvent event) {
        // Position 0 addresses this tab. A refresh resets to page 1 and empties the list at once;
        // a load-more moves to the next page, e.g. from 3 to 4, and the answer is appended. If the
        // tab is not visible, pageIndex still changes but loadData sends nothing.
        if (event.getPosition() == 0) {
            if (event.isRefresh()) {
                pageIndex = 1;
                list.clear();
            } else {
                pageIndex++;
            }
            loadUserCommend();
            loadData();
        }
    }

    @OnClick({R.id.btn})
    void click(View v) {
        // The action is chosen by the button's current label, which onResume and
        // getMyAttentionList set: the login label opens LoginActivity, and the follow label opens
        // MyFollowActivity with type 1 and the visit token as id.
        switch (v.getId()) {
            case R.id.btn:
                if ("马上登录".equals(tvBtn.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(Objects.requireNonNull(getActivity()), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else if ("去关注".equals(tvBtn.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(Objects.requireNonNull(getActivity()), MyFollowActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", ZaiUKApplication.getVisitToken());
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideView(ShowGuideViewEvent event) {
    }

    /**
     * 是否显示指引
     */
    public void showGuideView() {
        // The guide appears only when the tab is visible, the publish guide has already been
        // shown, this guide has not, and the user is signed in.
        if (isVisible) {
            if (PreferenceUtil.getBoolean("PublishGuideShow", false)
                    && !PreferenceUtil.getBoolean("attentionGuideShow", false)
                    && ZaiUKApplication.isUserLogin()) {
                // Scrolling to the top puts the user grid on screen, and the nested post calls
                // wait for the scroll view and then the grid to lay out before the guide measures
                // its target.
                parentScroll.scrollTo(0, 0);
                parentScroll.post(() -> recyclerViewFilter.post(() -> {
                    showFresherGuideView();
                }));
            }
        }
    }

    /**
     * 玩法介绍指引
     */
    public void showFresherGuideView() {
        // Highlights the R.id.filter grid with an 18dp bottom padding converted to pixels. Outside
        // touches and auto-dismiss are off, so only a click on the AttentionComponent closes it.
        GuideBuilder builder = new GuideBuilder();
        builder
                .setTargetViewId(R.id.filter)
                .setAlpha(150)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false)
                .setHighTargetPaddingBottom(DensityUtils.dp2px(getActivity(), 18));
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // The flag is saved as soon as the guide is shown, so showGuideView will not show
                // it again even if the user never dismisses it.
                PreferenceUtil.save("attentionGuideShow", true);
            }

            @Override
            public void onDismiss() {
            }
        });
        AttentionComponent component = new AttentionComponent();
        component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guide != null) {
                    guide.dismiss();
                }
            }
        });
        builder.addComponent(component);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    private void initView() {
        attentionFilterList = new ArrayList<>();
        attentionFilterAdapter = new HomePageCommendUserAdapter(getContext(), attentionFilterList);
        // Six users share a row, and the trailing null refresh cell takes one of those slots.
        recyclerViewFilter.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        recyclerViewFilter.setAdapter(attentionFilterAdapter);
        // Turning off nested scrolling and vertical scrolling leaves all vertical drags to the
        // outer NestedScrollView, so the post list and the user grid scroll together.
        recyclerView.setNestedScrollingEnabled(false);
        // A span count of 1 makes this a plain single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1) {
            //由外层 NestedScrollView 负责纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new HomePageAttentionAdapter(getActivity(), list);
        // dataType 1 opens a note and 4 a question. For 2 (services) and 3 (goods) the screen is
        // picked by type; a type with no case, such as 8 under services, opens nothing. Every
        // screen is started for REQUEST_DETAILS so that onActivityResult can apply like changes. A
        // row without data only shows a toast.
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                //跳转详情页
                if (list.get(position).getData() != null) {
                    switch (list.get(position).getDataType()) {
                        case 1:
                            //笔记
                            Intent it = new Intent(getActivity(), NoteDetailsActivity.class);
                            it.putExtra("id", list.get(position).getData().getId());
                            startActivityForResult(it, Constants.REQUEST_DETAILS);
                            break;
                        case 2:
                            //服务
                            switch (list.get(position).getType()) {
                                case 1:
                                    //同城服务
                                    Intent intent = new Intent(getActivity(), LocalServiceDetailsActivity.class);
                                    intent.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent, Constants.REQUEST_DETAILS);
                                    break;
                                case 2:
                                    //出租房源
                                    Intent in = new Intent(getActivity(), HouseRentDetailActivity.class);
                                    in.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(in, Constants.REQUEST_DETAILS);
                                    break;
                                case 3:
                                    //求租需求
                                    Intent n = new Intent(getActivity(), HouseNeedDetailActivity.class);
                                    n.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(n, Constants.REQUEST_DETAILS);
                                    break;
                                case 4:
                                    //车位找车位
                                    Intent p = new Intent(getActivity(), ParkingDetailActivity.class);
                                    p.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(p, Constants.REQUEST_DETAILS);
                                    break;
                                case 5:
                                    //活动
                                    Intent ac = new Intent(getActivity(), ActivitiesDetailActivity.class);
                                    ac.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(ac, Constants.REQUEST_DETAILS);
                                    break;
                                case 6:
                                    //创意
                                    Intent busintent = new Intent(getActivity(), BusinessDetailActivity.class);
                                    busintent.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(busintent, Constants.REQUEST_DETAILS);
                                    break;
                                case 7:
                                    //招聘 求职
                                    Intent jo = new Intent(getActivity(), JobDetailActivity.class);
                                    jo.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(jo, Constants.REQUEST_DETAILS);
                                    break;
                                case 9:
                                    //其他服务
                                    Intent other = new Intent(getActivity(), OtherServiceDetailsActivity.class);
                                    other.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(other, Constants.REQUEST_DETAILS);
                                    break;
                            }
                            break;
                        case 3:
                            //商品
                            switch (list.get(position).getType()) {
                                case 1:
                                    //车市
                                    Intent intent2 = new Intent(getActivity(), MarketDetailsActivity.class);
                                    intent2.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(intent2, Constants.REQUEST_DETAILS);
                                    break;
                                case 2:
                                    //二手车
                                    Intent mh = new Intent(getActivity(), CarDetailActivity.class);
                                    mh.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(mh, Constants.REQUEST_DETAILS);
                                    break;
                                case 3:
                                    //二手摩托
                                    Intent mo = new Intent(getActivity(), MotoDetailActivity.class);
                                    mo.putExtra("id", list.get(position).getData().getId());
                                    startActivityForResult(mo, Constants.REQUEST_DETAILS);
                                    break;
                            }
                            break;
                        case 4:
                            //问答
                            Intent ques = new Intent(getActivity(), QuestionDetailsActivity.class);
                            ques.putExtra("id", list.get(position).getData().getId());
                            startActivityForResult(ques, Constants.REQUEST_DETAILS);
                            break;
                    }
                } else {
                    CommonUtils.showShortToast(getActivity(), "未查询到该数据");
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Paging is driven by MainRefreshEvent, not by this listener, whose overrides only call
        // super.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        attentionFilterAdapter.setOnClickListener(new HomePageCommendUserAdapter.OnClickListener() {
            @Override
            public void onClickListener(int position) {
                // A null item is the refresh cell that loadUserCommend appends, so tapping it
                // fetches a new set; any other cell opens that user's page by visit token.
                if (attentionFilterAdapter.getItem(position) == null) {
                    //末尾的空项：重新获取推荐用户
                    loadUserCommend();
                } else {
                    CommonUtils.goToPersonalHomePage(getActivity(), attentionFilterAdapter.getItem(position).getVisittoken());
                }
            }
        });

        //获取推荐好友列表
        loadUserCommend();
    }

    private void loadData() {
        // Both the view and visibility are required; onActivityCreated, onResume, the visible hint
        // and refresh events all pass through this check.
        if (!isPrepared || !isVisible) {
            return;
        }
        HomePageAttentionParam param = new HomePageAttentionParam();
        // The page is captured when the request is sent, so the answer is judged by the page it
        // asked for. If pageIndex moves to 2 while a page-1 request is in flight, that answer
        // still clears the list.
        final int page = pageIndex;
        param.setPage(page);
        // The sign is built from the param after the page is set, so the signed fields include the
        // page.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                        .getHomePageAttentionList(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<HomePageAttentionBean>() {
                    @Override
                    public void onSucceed(HomePageAttentionBean data) {
                        // Set on any successful call, even when data is null, so the visible hint
                        // will not retry.
                        isLoad = true;
                        if (data != null) {
                            if (page == 1) {
                                list.clear();
                            }
                            if (data.getDatas() != null && data.getDatas().size() > 0) {
                                list.addAll(data.getDatas());
                            }
                            // Position 0 matches the position onRefreshEvent handles; haveMore
                            // equal to 1 tells listeners another page exists.
                            EventBus.getDefault().post(new HomePageLoadMoreEvent(0, data.getHaveMore() == 1));
                        }
                        // The adapter is notified on success and on failure alike, so any loading
                        // state tied to the list is redrawn either way.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable t, int code) {
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * 获取关注列表
     */
    private void getMyAttentionList() {
        // Asks for the first page of followed users. If there are none, the answer is null, or the
        // call fails, the panel gets the no-follow image, text and the follow label that click
        // maps to MyFollowActivity. Each loaded post's author is then marked as not followed.
        GetMineUserListParam param = new GetMineUserListParam();
        param.setPage(1);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                        .getMineUserList("user/attentions", CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<MyUserListResult>() {
                    @Override
                    public void onSucceed(MyUserListResult data) {
                        // A null answer and a failed call take the same steps as an empty user
                        // list, except that these two make the panel visible.
                        if (data != null) {
                            //请求成功
                            if (data.getUsers() != null && data.getUsers().size() > 0) {
                                //有关注
                                layout.setVisibility(View.GONE);
                            } else {
                                //无关注
                                layout.setVisibility(View.GONE);
                                imageView.setImageResource(R.mipmap.icon_without_attention);
                                tvText.setText("还没有关注的好友哦~");
                                tvBtn.setText("去关注");
                                for (HomePageAttentionDetailBean item : list) {
                                    if (item != null && item.getData() != null && item.getData().getUser() != null) {
                                        if (item.getData().getUser().getIsAttention() != 0) {
                                            item.getData().getUser().setIsAttention(0);
                                        }
                                    }
                                }
                            }
                        } else {
                            //无关注
                            layout.setVisibility(View.VISIBLE);
                            imageView.setImageResource(R.mipmap.icon_without_attention);
                            tvText.setText("还没有关注的好友哦~");
                            tvBtn.setText("去关注");
                            for (HomePageAttentionDetailBean item : list) {
                                if (item != null && item.getData() != null && item.getData().getUser() != null) {
                                    if (item.getData().getUser().getIsAttention() != 0) {
                                        item.getData().getUser().setIsAttention(0);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable t, int code) {
                        //无关注 请求失败
                        layout.setVisibility(View.VISIBLE);
                        imageView.setImageResource(R.mipmap.icon_without_attention);
                        tvText.setText("还没有关注的好友哦~");
                        tvBtn.setText("去关注");
                        for (HomePageAttentionDetailBean item : list) {
                            if (item != null && item.getData() != null && item.getData().getUser() != null) {
                                if (item.getData().getUser().getIsAttention() != 0) {
                                    item.getData().getUser().setIsAttention(0);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * 获取推荐用户
     */
    private void loadUserCommend() {
        // Without a signed-in user nothing is requested, so the grid keeps whatever it last
        // showed.
        if (!ZaiUKApplication.isUserLogin()) {
            // 用户未登录情况下 不获取推荐用户
            return;
        }
        attentionFilterAdapter.notifyDataSetChanged();
        GetRecommendUserParam param = new GetRecommendUserParam();
        // The device token is read from the "my_save" preference and defaults to empty when it is
        // missing.
        param.setDevice_token(PreferenceUtil.getString("my_save", ""));
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                        .getHomeRecommentUserList("home/recommendUser", CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<MyUserListResult>() {
                    @Override
                    public void onSucceed(MyUserListResult data) {
                        // The old users are dropped before the new ones are added, so repeated
                        // calls never stack entries. For example, 5 users give 6 cells with the
                        // null refresh cell last.
                        attentionFilterList.clear();
                        // A null response or user list leaves only the refresh cell.
                        if (data != null && data.getUsers() != null) {
                            attentionFilterList.addAll(data.getUsers());
                        }
                        // This trailing null is the refresh cell that the grid's click listener
                        // checks for.
                        attentionFilterList.add(null);
                        attentionFilterAdapter.notifyDataSetChanged();
                        // Tried only after the grid has content, so the guide has a laid-out
                        // target to highlight.
                        showGuideView();
                    }

                    @Override
                    public void onFailed(Throwable t, int code) {
                    }
                }));
    }
}
