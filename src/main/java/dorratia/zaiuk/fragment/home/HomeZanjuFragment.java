/*
 * Shows posts in a two-column staggered grid, requested with type 3 and ten per page; each item
 * has a Join button. Join leads through a confirm dialog and a login check, and through a gender
 * dialog when the stored user has no sex set, before the join request is sent. loadData sends a
 * signed request with the host activity's city, classifyId, a fetch time fixed at page 1, and a
 * follow-list flag while isRecommend is set. Its callback replaces or appends items, may insert a
 * single marker item before other-region results, and may chain straight into the next page. A
 * successful join reloads the list, and a saved gender retries the join.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.group.TabGroupActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.api.param.setting.EditGenderParam;
import dorratia.zaiuk.api.result.home.JoinGroupResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.PublishListBean;
import dorratia.zaiuk.bean.auth.UserBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.event.HomeSortChangeEvent;
import dorratia.zaiuk.fragment.home.adapter.HomeZanjuAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.ChooseGenderDialog;
import dorratia.zaiuk.view.CommonNoticeDialog;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.decoration.SpaceItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeZanjuFragment extends BaseClassifyFragment<HomeZanjuAdapter> {

    /**
     * Current page, starting at 1. It is reset to 1 for each fresh listing, raised by load-more
     * and autoNext, and lowered when a later page fails to load.
     */
    private int page = 1;
    private int sort = 1;//排序
    private long classifyId;
    private boolean isRecommend = true;
    private View emptyView;
    private LoadingDialog dialog;
    /**
     * Empty list given to the adapter when it is built; later changes go through the adapter's
     * getData and addData.
     */
    List<PublishNoteBean> mDatas = new ArrayList<>();
    private ChooseGenderDialog chooseGenderDialog;
    private CommonNoticeDialog joinDialog;
    /**
     * Time in milliseconds, taken when page 1 is requested and sent unchanged with every later
     * page, so all pages of one listing share it.
     */
    private long getTime;
    /**
     * Kept between loads and refreshed only when the host is a TabGroupActivity; otherwise the
     * value from an earlier load is reused.
     */
    private String city;
    /**
     * 1 once the marker item has been placed for this listing, or once the city rules the marker
     * out; each page-1 load resets it to 0.
     */
    private int otherFlg = 0;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_local_publish_list_no_refresh;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        page = 1;
        if (getArguments() != null) {
            classifyId = getArguments().getLong("classifyId", 0);
        }
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 15), 2));
        // The adapter is built here, so addListener must run after initView, since it uses
        // mAdapter.
        mAdapter = new HomeZanjuAdapter(mDatas);
        recyclerView.setAdapter(mAdapter);
        emptyView = View.inflate(getActivity(), R.layout.item_topic_empty, null);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("未找到相关内容");
    }

    @Override
    public void fetchData() {
        page = 1;
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(HomeSortChangeEvent event) {
        sort = event.getSort();
        if (event.isRecommend() != -1)
            isRecommend = event.isRecommend() == 1;
        page = 1;
        // Passes isVisibleToUser as isRefresh, which decides whether the refresh layout is
        // finished when the response arrives.
        loadData(isVisibleToUser);
    }

    @Override
    protected void addListener() {
        super.addListener();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The list must hold at least page * 10 items to ask for more, so the marker item
                // added for the other-region section does not end paging.
                if (mAdapter.getData().size() >= page * 10) {
                    page++;
                    loadData(false);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_join) {
                    // Items whose joinedFlag is 1 open the detail screen directly; any other value
                    // goes through the join confirmation first.
                    if (mAdapter.getData().get(position).getBureau().getJoinedFlag() == 1) {
                        startActivityForResult(new Intent(getActivity(), PublishNoteDetailActivity.class)
                                .putExtra("id", mAdapter.getItem(position).getId()), Constants.REQUEST_DETAILS);
                    } else
                        showJoinDialog(position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with an id of 0 or below, such as the marker built with new
                // PublishNoteBean(1) if its id is not set, are not opened.
                if (mAdapter.getItem(position).getId() > 0)
                    startActivityForResult(new Intent(getActivity(), PublishNoteDetailActivity.class)
                            .putExtra("id", mAdapter.getItem(position).getId()), Constants.REQUEST_DETAILS);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showJoinDialog(final int position) {
        // The dialog and its text are built once. The callback is replaced on every call, so
        // confirming joins the position tapped last.
        if (joinDialog == null) {
            joinDialog = new CommonNoticeDialog(getActivity());
            joinDialog.setMsg("确认加入？", "", "确定");
        }
        joinDialog.setCallBack(new DialogOptionCallBack() {
            @Override
            public void onConfirm() {
                // The dialog is dismissed before the request starts, so a second confirm cannot
                // come from the same dialog.
                joinDialog.dismiss();
                joinGroup(position);
            }

            @Override
            public void onCancel() {
            }
        });
        joinDialog.show();
    }

    private void joinGroup(final int position) {
        if (mAdapter.getItem(position).getIsSelf() == 1)//自己的帖子不允许加入小组
            return;

        // With no stored user, the login screen opens and no request is sent; the user has to tap
        // Join again afterwards.
        if (ZaiUKApplication.getUser_2() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // A user without a sex picks one first; changeGender saves it and then calls joinGroup
        // again with the same position.
        if (TextUtils.isEmpty(ZaiUKApplication.getUser_2().getSex())) {
            goToEditorGender(position, "");
            return;
        }
        ((BaseActivity) getActivity()).showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        // The stored user's sex is sent along with the post id of the tapped item.
        param.setGender(ZaiUKApplication.getUser_2().getSex());
        param.setPublishId(mAdapter.getItem(position).getId());
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult<JoinGroupResult>> publishObservable = ApiRetrofitClient.builderNewRetrofit("https://api.backend.example/mobile/api/").create(IServiceApi.class).joinGroup(CommonUtils.getPostMap(param));
        // The message-carrying callback gives the server's own text, which is shown as the toast
        // on success.
        ApiRetrofitClient.doOption(publishObservable, new ApiObserver<JoinGroupResult>(new ApiObserver.RequestCallbackWithMessage<JoinGroupResult>() {
            @Override
            public void onSucceed(JoinGroupResult result, String message) {
                ((BaseActivity) getActivity()).hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), message);
                // Reloads from page 1 so the list is replaced rather than appended to.
                page = 1;
                loadData(false);
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                // Shows the error text first and then hides the loading dialog that was opened
                // before the request.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                ((BaseActivity) getActivity()).hideLoadingDialog();
            }
        }));
    }

    private void goToEditorGender(final int position, final String defaultGender) {
        // The dialog is built once; its data and listener are set on each call so they use the
        // position and default gender of this call.
        if (chooseGenderDialog == null) {
            chooseGenderDialog = new ChooseGenderDialog(getActivity());
        }
        chooseGenderDialog.setData(defaultGender);
        chooseGenderDialog.setOnClickListener(new ChooseGenderDialog.OnClickListener() {
            @Override
            public void onClick(String gender) {
                // The chosen gender goes to changeGender together with the position captured for
                // this dialog.
                changeGender(position, gender);
            }
        });
        chooseGenderDialog.show();
    }

    /**
     * 保存用户信息到后台，用户更新信息
     */
    private void changeGender(final int position, final String gender) {
        ((BaseActivity) getActivity()).showLoadingDialog();
        EditGenderParam param = new EditGenderParam();
        param.setSex(gender);
        // As in every request here, the sign is computed after all other fields are set.
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> integralObservable = ApiRetrofitClient.buildApi().postData("setting/sexEdit", CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(integralObservable, new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult result) {
                ((BaseActivity) getActivity()).hideLoadingDialog();
                // The stored user is updated and saved before the retry, so joinGroup finds a sex
                // this time and goes on to the join request.
                UserBean user = ZaiUKApplication.getUser_2();
                user.setSex(gender);
                ZaiUKApplication.saveUser(user);
                // Runs joinGroup, which shows its own loading dialog, right after this one has
                // been hidden.
                joinGroup(position);
                CommonUtils.showShortToast(getActivity(), result.getMessage());
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                ((BaseActivity) getActivity()).hideLoadingDialog();
                // Failure keeps the stored user as it was and does not retry the join.
                CommonUtils.showShortToast(getActivity(), R.string.operation_failed);
            }
        }));
    }

    private void loadData(final boolean isRefresh) {
        HomePublishListParam param = new HomePublishListParam();
        if (page == 1) {
            // A fresh listing lets the marker item be placed once more.
            otherFlg = 0;
        }
        param.setPage(page);
        param.setSize(10);
        if (getActivity() instanceof TabGroupActivity) {
            city = ((TabGroupActivity) getActivity()).getCity();
        }
        if (!TextUtils.isEmpty(city)) {
            param.setCity(city);
        }
        // An empty city, or the one literal value checked here, sets otherFlg to 1, so no marker
        // item is inserted for this listing.
        if (TextUtils.isEmpty(param.getCity()) || param.getCity().equals("非洲")) {
            otherFlg = 1;
        }
        if (classifyId != 0)
            param.setClassifyId(classifyId);
        if (page == 1) {
            // Only page 1 takes a new time; later pages reuse it, so the server sees one fixed
            // point in time per listing.
            getTime = new Date().getTime();
        }
        param.setGetTime(getTime);
        // Type 3 is sent on every request, and followList 1 is added only while isRecommend is
        // true.
        param.setType(3);
        if (isRecommend)
            param.setFollowList(1);


        param.setSign(CommonUtils.getMapParams(param));
        Observable<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>> publishObservable;
        publishObservable = ApiRetrofitClient.builderNewRetrofit("https://api.backend.example/mobile/api/").create(IServiceApi.class).getPublishList(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(publishObservable, new ApiObserverHandleSuccess<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>(new ApiObserver.RequestCallback<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>>() {
            @Override
            public void onSucceed(BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>> result) {
                // isRefresh is true for chained autoNext loads and for sort events that arrive
                // while the fragment is visible.
                if (isRefresh && mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                mAdapter.loadMoreComplete();
                // The empty view prepared in initView is set the first time a response arrives and
                // not replaced after that.
                if (mAdapter != null && mAdapter.getEmptyViewCount() == 0) {
                    mAdapter.setEmptyView(emptyView);
                }
                // Unlike the list on the publish tab, a missing result leaves the current items
                // as they are and does not change whether load-more is enabled.
                if (result == null || result.getResult() == null) {
                    return;
                }
                if (result.getResult().getPublishs() != null && result.getResult().getPublishs().size() > 0) {
                    if (page == 1) {
                        mAdapter.getData().clear();
                    }
                    // One marker item goes before the first non-empty batch the server flags as
                    // other-region, and otherFlg then blocks a second one. Example: page 1 normal,
                    // page 2 flagged gives page 1 items, marker, page 2 items.
                    if (result.getResult().getOtherFlg() == 1 && otherFlg == 0) {
                        mAdapter.addData(new PublishNoteBean(1));
                        otherFlg = 1;
                    }
                    mAdapter.addData(result.getResult().getPublishs());
                } else if (page == 1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                // autoNext fetches the following page at once, as a refresh-style load, without
                // waiting for the user to scroll.
                if (result.getResult().autoNext()) {
                    page++;
                    loadData(true);
                }
                // Runs right after any chained request has been sent; that request's own callback
                // sets the flag again when it returns.
                mAdapter.setEnableLoadMore(result.getResult().haveMore());
            }

            @Override
            public void onFailed(Throwable e, int errCode) {
                // A failed refresh-style load ends the spinners and keeps page unchanged.
                // Otherwise, a failed later page steps page back and shows the load-more failure
                // state so it can be retried.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                    mAdapter.loadMoreComplete();
                } else if (page > 1) {
                    page--;
                    mAdapter.loadMoreFail();
                }
            }
        }));
    }

    @Override
    public void onInvisible() {
    }
}
