/*
 * Shows one user's posts on a profile page as a single-column list with pull-to-refresh and
 * tap-to-load-more. loadMyAllNote sends a signed request for the current page and adds a
 * visittoken only when the viewed user's token differs from the application's own token. On
 * success it replaces the list (page 1) or appends to it (later pages), and it advances page only
 * when the server reports haveMore 1. Pull-to-refresh, a MineRefreshEvent and a new token from
 * setVisitToken all reset page to 1 before loading. Tapping an item opens a detail screen chosen
 * by its view type, and a result code 1001 from that screen makes the adapter update the like
 * state of the returned id.
 */
package dorratia.zaiuk.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import dorratia.alarm.utils.LogUtils;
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
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetAllNoteParam;
import dorratia.zaiuk.api.result.mine.AttentionAndLikeResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.mine.AttentionAndLikeBean;
import dorratia.zaiuk.bean.mine.PersonalHomePageAllNoteBean;
import dorratia.zaiuk.event.MineRefreshEvent;
import dorratia.zaiuk.fragment.mine.adapter.MineAllNoteAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.EmptyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：个人主页全部笔记Frag
 */
public class PersonalHomePageAllNoteFragment extends Fragment {
    /**
     * ButterKnife.bind in onCreateView sets these views, and unbind in onDestroyView sets them to
     * null again, which is why the network callbacks check them for null.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;

    private Unbinder unbinder;
    /**
     * Holds the next page to request. It is reset to 1 for a reload and incremented only after a
     * response with haveMore 1. For example, page 1 answers haveMore 1, so page becomes 2 and the
     * next onLoadMore requests page 2 and appends it.
     */
    private int page;
    private MineAllNoteAdapter adapter;

    //被访问主页用户的Visit-Token,与当前登录用户相同时不传
    private String visitToken;

    /**
     * The check is a reference comparison with !=. When the reference differs, the method stores
     * the token and reloads from page 1. PersonalHomePageFragment calls this straight after
     * construction, so the request starts before this fragment has a view.
     */
    public void setVisitToken(String visitToken) {
        if (this.visitToken != visitToken) {
            this.visitToken = visitToken;
            page = 1;
            loadMyAllNote();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_home_page_all_note, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting again at page 1 makes a recreated view replace the list instead of appending to
        // it.
        page = 1;
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        //设置网格布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        // A span count of 1 lays the items out as one column.
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter has to exist before listener() runs, because listener() registers the item
        // click handler on it.
        adapter = new MineAllNoteAdapter(getActivity(), false, false);
        recyclerView.setAdapter(adapter);
        listener();
        // Loads the first page as soon as the view is ready.
        loadMyAllNote();
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page was already advanced after the previous successful response, so this
                // requests the following page, and the success branch appends the result.
                loadMyAllNote();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 sends the success callback into its replace branch instead of its
                // append branch.
                page = 1;
                loadMyAllNote();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AttentionAndLikeBean>() {
            @Override
            public void onItemClick(AttentionAndLikeBean data, int position) {
                // Items with no data or no inner data are ignored. The adapter's view type at that
                // position selects the detail screen in goDetails.
                if (null != data) {
                    if (data.getData() != null) {
                        goDetails(data.getData().getId(), adapter.getItemViewType(position));
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("onActivityResult-frag", resultCode + "");
        // Only results from screens started by goDetails (request code REQUEST_DETAILS) are
        // handled here. Result code 1001 carries an "id" extra, which defaults to 0 when absent,
        // and the adapter updates the like state of the item with that id.
        if (requestCode == Constants.REQUEST_DETAILS) {
            if (resultCode == 1001) {
                if (data != null) {
                    long id = data.getLongExtra("id", 0);
                    if (adapter != null) {
                        adapter.updateLike(id);
                    }
                }
            }
        }
    }

    /**
     * Returns at once when visitToken is empty. Otherwise it queries the
     * getPersonalHomePageAllNote endpoint. On success it calls notifyDataSetChanged without
     * handing the adapter any new items and only toggles load-more; page is never changed.
     */
    private void loadData() {
        if (TextUtils.isEmpty(visitToken))
            return;
        GetAllNoteParam param = new GetAllNoteParam();
        param.setPage(page);
        if (!visitToken.equals(ZaiUKApplication.getVisitToken())) {
            param.setVisittoken(visitToken);
        }
        // The signature is computed from the fields already set on param, so it must come after
        // setPage and setVisittoken.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getPersonalHomePageAllNote(CommonUtils.getPostMap(param)),
                new ApiObserver(
                        new ApiObserver.RequestCallback<PersonalHomePageAllNoteBean>() {
                            @Override
                            public void onSucceed(PersonalHomePageAllNoteBean data) {
                                if (data != null) {
                                    //数据
                                    if (data.getDatas() != null && data.getDatas().size() > 0) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    //是否加载更多
                                    if (data.getHaveMore() == 1) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                                finishRefresh();
                            }

                            @Override
                            public void onFailed(Throwable e, int code) {
                                finishRefresh();
                            }
                        }
                )
        );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here is paired with unregistering in onDestroyView, so events reach the
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // After this call the bound view fields are null.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MineRefreshEvent event) {
        page = 1;
        loadMyAllNote();
    }

    /**
     * 加载全部笔记
     * <p>
     * page 页数 haveMore 加载更多 1有
     */
    private void loadMyAllNote() {
        // Builds a fresh parameter object for each call and reads the shared page field at request
        // time.
        GetAllNoteParam param = new GetAllNoteParam();
        param.setPage(page);
        // A null or empty token sends no visittoken, and so does a token equal to the
        // application's own. Viewing your own page therefore omits the field.
        if (!TextUtils.isEmpty(visitToken)) {
            if (!visitToken.equals(ZaiUKApplication.getVisitToken())) {
                param.setVisittoken(visitToken);
            }
        }
        // Signing happens last, after every field it covers has been set.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getAllNote(CommonUtils.getPostMap(param)),
                new ApiObserver(
                        new ApiObserver.RequestCallback<AttentionAndLikeResult>() {
                            @Override
                            public void onSucceed(AttentionAndLikeResult data) {
                                //空白页面
                                if (recyclerView != null) {
                                    // The empty view is attached once, on the first successful
                                    // response. From then on the recycler view manages it.
                                    if (recyclerView.getEmptyView() == null) {
                                        recyclerView.setEmptyView(emptyView, 0);
                                    }
                                }
                                // Example: after a refresh page is 1, so a null or empty list
                                // clears the adapter and a non-empty list replaces its contents.
                                // With page 3, the items are appended.
                                if (page > 1) {//加载更多
                                    adapter.addItems(data.getDatas());
                                } else {//刷新加载
                                    if (data.getDatas() == null || data.getDatas().size() == 0) {
                                        adapter.cleanData();
                                    } else {
                                        adapter.updateData(data.getDatas());
                                    }
                                }
                                //判断是否加载更多
                                if (data.getHaveMore() == 1) {
                                    // page is incremented only here. Once the server reports no
                                    // more items, load-more is disabled and page stays at the last
                                    // requested value.
                                    page++;
                                    if (refreshLayout != null)
                                        refreshLayout.setEnableLoadMore(true);
                                } else {
                                    if (refreshLayout != null)
                                        refreshLayout.setEnableLoadMore(false);
                                }
                                // Both the refresh and the load-more indicators are ended,
                                // whichever of the two started this request.
                                finishRefresh();
                            }

                            @Override
                            public void onFailed(Throwable e, int code) {
                                // A failure leaves page and the list unchanged. The same page is
                                // requested on the next load-more.
                                finishRefresh();
                            }
                        }
                )
        );
    }

    /**
     * 跳转详情界面
     *
     * @param id   对应的id
     * @param type 对应的type
     */
    private void goDetails(long id, int type) {
        // Each handled type opens its screen with REQUEST_DETAILS, so onActivityResult sees every
        // result. Types 80 and 200 both open CarDetailActivity.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        switch (type) {
            case 1://笔记
                intent.setClass(getContext(), NoteDetailsActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 4://问答
                intent.setClass(getContext(), QuestionDetailsActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 10://同城服务详情
                intent.setClass(getContext(), LocalServiceDetailsActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 20://房屋_租房
                intent.setClass(getContext(), HouseRentDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 30://房屋_求购租
                intent.setClass(getContext(), HouseNeedDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 40://汽车_停车
                intent.setClass(getContext(), ParkingDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 50://活动
                intent.setClass(getContext(), ActivitiesDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 60://商家
                intent.setClass(getContext(), BusinessDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 70://招聘求职
                intent.setClass(getContext(), JobDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 80://汽车
                intent.setClass(getContext(), CarDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 90://其他_杂七杂八
                intent.setClass(getContext(), OtherServiceDetailsActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 100://跳蚤市场
                intent.setClass(getContext(), MarketDetailsActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 200://车队
                intent.setClass(getContext(), CarDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 300://同城骑友
                intent.setClass(getContext(), MotoDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            // A type not listed above opens nothing, and the intent is discarded.
            default:
                break;
        }
    }

    /**
     * 关闭控件的Loading状态
     */
    private void finishRefresh() {
        // The null check covers callbacks that arrive after onDestroyView has cleared the view
        // fields.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
