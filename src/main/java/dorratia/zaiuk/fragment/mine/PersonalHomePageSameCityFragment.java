/*
 * Shows a paged list of same-city posts for a personal home page and opens the matching details
 * screen when one is tapped. onViewCreated sets up the adapter and refresh handlers and calls
 * loadCityData, which posts the signed page and, for another user's page, the visit token to
 * getMineCity. Page 1 replaces the list, later pages are appended, and page advances only when the
 * server reports more. Pull-to-refresh, a MineRefreshEvent or a new visit token start again at
 * page 1. A tapped post's type code picks one of nine detail activities, and a result code of 1001
 * updates the liked state of the item matching the returned id and type.
 */
package dorratia.zaiuk.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetAllNoteParam;
import dorratia.zaiuk.api.result.discovery.city.CityResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.city.CityBean;
import dorratia.zaiuk.bean.mine.PersonalHomePageSameCityBean;
import dorratia.zaiuk.event.MineRefreshEvent;
import dorratia.zaiuk.fragment.mine.adapter.PersonalHomePageSameCityRecyclerAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.EmptyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import java.util.Map;

/**
 * 个人主页中同城列表
 */
public class PersonalHomePageSameCityFragment extends Fragment {

    /**
     * Bound in onCreateView and nulled by unbind in onDestroyView, so the callbacks that can land
     * later check these fields for null.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;

    /**
     * Created in onViewCreated. listener() and the success callback use it without a null check,
     * so it must exist before either of them runs.
     */
    private PersonalHomePageSameCityRecyclerAdapter adapter;
    /**
     * Next page to request. The success callback reads this field when the response arrives to
     * decide between replacing the list and appending to it.
     */
    private int page;
    private Unbinder unbinder;
    /**
     * Whose posts are shown. It is sent only when it is non-empty and differs from the app's own
     * token.
     */
    private String visitToken;

    /**
     * A different token restarts paging at page 1 and reloads at once.
     */
    public void setVisitToken(String visitToken) {
        if (this.visitToken != visitToken){
            this.visitToken = visitToken;
            page = 1;
            loadCityData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_home_page_same_city, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts again from the first page.
        page = 1;
        // Pull-up is the only way to load more, and the list is disabled while a refresh or load
        // runs.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        adapter = new PersonalHomePageSameCityRecyclerAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // listener() needs the adapter created just above, because it attaches the item click
        // handler to it.
        listener();
        loadCityData();
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests page as the last successful response left it, which is one past the
                // page shown.
                loadCityData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadCityData();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityBean>() {
            @Override
            public void onItemClick(CityBean bean, int position) {
                // Nothing opens when the item or its object is null. The id comes from the object,
                // and the type comes from the adapter's item at the clicked position.
                if (bean != null) {
                    if (bean.getObject() != null) {
                        goDetail(bean.getObject().getId(),adapter.getItems().get(position).getType());
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult-frag", "" + resultCode);
        // Only code 1001 with data is handled. The id and type each read 0 when missing, and both
        // are passed so the adapter can match the item.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            long id = data.getLongExtra("id", 0);
            int type = data.getIntExtra("type", 0);
            if (adapter != null) {
                adapter.updateLike(id, type);
            }
        }
    }

    /**
     * 根据类型跳转到对应详情页
     */
    private void goDetail(long id, int type) {
        // Codes 1 to 9 each open a different detail activity with the id, for example type 7 opens
        // JobDetailActivity. Every case starts with REQUEST_DETAILS so that the result returns to
        // onActivityResult.
        Intent intent = new Intent();
        switch (type) {
            case 1:
                intent.putExtra("id", id);
                intent.setClass(getContext(), LocalServiceDetailsActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;

            case 2:
                intent.putExtra("id", id);
                intent.setClass(getContext(), HouseRentDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;

            case 3:
                intent.putExtra("id", id);
                intent.setClass(getContext(), HouseNeedDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;

            case 4:
                intent.putExtra("id", id);
                intent.setClass(getContext(), ParkingDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;

            case 5:
                intent.putExtra("id", id);
                intent.setClass(getContext(), ActivitiesDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;

            case 6:
                intent.putExtra("id", id);
                intent.setClass(getContext(), BusinessDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;

            case 7:
                intent.putExtra("id", id);
                intent.setClass(getContext(), JobDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;

            case 8:
                intent.putExtra("id", id);
                intent.setClass(getContext(), CarDetailActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;
            case 9:
                intent.putExtra("id", id);
                intent.setClass(getContext(), OtherServiceDetailsActivity.class);
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
                break;

            // Any other type code leaves the intent unused and opens nothing.
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so refresh events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MineRefreshEvent event) {
        page = 1;
        loadCityData();
    }

    private void loadData() {
        if(TextUtils.isEmpty(visitToken)){
            return;
        }
        GetAllNoteParam param = new GetAllNoteParam();
        param.setPage(page);
        if(!visitToken.equals(ZaiUKApplication.getVisitToken())){
            param.setVisittoken(visitToken);
        }
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);

        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<PersonalHomePageSameCityBean>() {
            @Override
            public void onSucceed(PersonalHomePageSameCityBean data) {
                if (data != null) {
                    if (data.getCitys() != null && data.getCitys().size() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                    if (data.getHaveMore() == 1) {
                        refreshLayout.setEnableLoadMore(true);
                    }else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getPersonalHomePageSameCity(CommonUtils.getPostMap(param)), observer);
    }

    /**
     * Ends both indicators, whichever one started the load, and does nothing after the views are
     * unbound.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
    /**
     * Loads the current page of same-city posts. It sends visitToken only when the token is
     * non-empty and differs from the app's own token.
     */
    private void loadCityData() {
        GetAllNoteParam param = new GetAllNoteParam();
        param.setPage(page);
        if(!TextUtils.isEmpty(visitToken)){
            if(!visitToken.equals(ZaiUKApplication.getVisitToken())){
                param.setVisittoken(visitToken);
            }
        }
        // Signed after page and visittoken are set, so the signature covers both.
        Map<String, String> sign = CommonUtils.getMapParams(param);
        param.setSign(sign);
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<CityResult>() {
            @Override
            public void onSucceed(CityResult data) {
                if(recyclerView!=null){
                    if(recyclerView.getEmptyView()==null){
                        // The empty view, with layout type 2, is attached on the first successful
                        // response, so the placeholder cannot show before any data has arrived.
                        recyclerView.setEmptyView(emptyView, 2);//空布局类型
                    }
                }
                // A page above 1 appends. Page 1 replaces the list, or clears it when the result
                // has null or no posts.
                if (page > 1) {
                    adapter.addItems(data.getCitys());
                } else {
                    if (data.getCitys() != null && data.getCitys().size() != 0) {
                        adapter.updateData(data.getCitys());
                    } else {
                        adapter.cleanData();
                    }
                }
                // haveMore 1 enables pull-up and increments page: a successful page 1 leaves page
                // at 2, so the next pull-up requests page 2. Otherwise pull-up is disabled and
                // page stays unchanged.
                if (data.getHaveMore() == 1) {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    page++;
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable t, int errorCode) {
                // A failure stops the indicators and changes neither page nor the list.
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getMineCity(CommonUtils.getPostMap(param)), observer);
    }
}
