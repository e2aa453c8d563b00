/*
 * Shows note listings in a RecyclerView, paged in from getNoteList and reloaded by
 * MainRefreshEvent with position 3 and by setFilter. loadData builds each request from the saved
 * "h_city" preference, the label name from the last refresh event and the optional filter. Its
 * success handler installs a layout and adapter while the list is empty, merges the page, posts
 * HomePageLoadMoreEvent with index 3 and may start the next city pass. With a city set, paging
 * runs as pass 0 and then pass 1 through city_include_type. Tapping a row opens
 * NoteDetailsActivity, and onActivityResult mirrors its like toggle back into the list.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.GetNoteListParam;
import dorratia.zaiuk.api.result.discovery.note.NoteListResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.event.HomePageLoadMoreEvent;
import dorratia.zaiuk.event.MainRefreshEvent;
import dorratia.zaiuk.fragment.home.adapter.HomePageNoteAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-游记frament
 */
public class HomePageNoteFragment extends Fragment {


    private Unbinder unbinder;
    @BindView(R.id.data)
    RecyclerView recyclerViewData;
    /**
     * Shared with each adapter created here; it is made in initView, so events and results assume
     * onActivityCreated has run.
     */
    private List<NoteBean> list;
    /**
     * Stays null until the first response arrives, since initView creates none; it may be replaced
     * on success while the list is empty and is replaced on every failure, each time followed by
     * jump.
     */
    private HomePageNoteAdapter adapter;
    private FilterBean noteFilter;//帅选条件
    /**
     * 1-based page for the next request; refreshes, filters and the end of pass 0 reset it to 1,
     * and a load-more event raises it by one.
     */
    private int pageIndex;
    /**
     * City pass, sent only with a city: 0 first, then 1 after pass 0 ends; a refresh sets it back
     * to 0.
     */
    private int city_include_type = 0;
    /**
     * Sent as labelName on every request; only a refresh event with a non-empty name replaces it.
     */
    private String subTypeName;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With no adapter yet, visibility changes before the first response are ignored.
        if (isVisibleToUser && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_note, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Every new view starts again from page 1.
        pageIndex = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 carries the item id (0 if absent); the first matching note has its like
        // flipped and its count moved by one, e.g. isLike 1, likeNum 3 becomes 0 and 2, likeNum
        // never drops below 0, and only that row is rebound.
        if (requestCode == Constants.REQUEST_DETAILS) {
            if (resultCode == 1001 && data != null) {
                long id = data.getLongExtra("id", 0);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (list.get(i).getId() == id) {
                        if (list.get(i).getIsLike() == 1) {
                            list.get(i).setIsLike(0);
                            if (list.get(i).getLikeNum() > 0) {
                                list.get(i).setLikeNum(list.get(i).getLikeNum() - 1);
                            }
                        } else {
                            list.get(i).setIsLike(1);
                            list.get(i).setLikeNum(list.get(i).getLikeNum() + 1);
                        }
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MainRefreshEvent event) {
        // Position 3 addresses this page; a refresh clears the list and restarts pass 0 at page 1,
        // while any other event asks for the next page.
        if (event.getPosition() == 3) {
            if (event.isRefresh()) {
                city_include_type = 0;
                pageIndex = 1;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(event.getSubName())) {
                    subTypeName = event.getSubName();
                }
            } else {
                pageIndex++;
            }
            loadData();
        }
    }

    /**
     * 筛选
     */
    public void setFilter(FilterBean bean) {
        // A new filter empties the list and requests page 1; the list is created here when
        // initView has not run yet.
        noteFilter = bean;
        if (list == null){
            list = new ArrayList<>();
        }
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        loadData();
    }

    private void initView() {
        // 初始化数据展示的list
        list = new ArrayList<>();
    }

    private void loadData() {
        GetNoteListParam param = new GetNoteListParam();
        String city = PreferenceUtil.getString("h_city", null);
        // The literals 全部 and 非洲 leave the city unset, so no city_include_type is sent either.
        if (!TextUtils.isEmpty(city) && !city.equals("全部") && !city.equals("非洲")) {
            param.setCity(city);
        }
        if (!TextUtils.isEmpty(param.getCity())){
            param.setCity_include_type(city_include_type);
        }
        param.setPage(pageIndex);
        param.setLabelName(subTypeName);
        if (noteFilter != null) {
            param.setDate_long(noteFilter.getDateLong());
            param.setRadius(noteFilter.getRadius());
            // Coordinates go out only for a non-empty radius other than "0"; otherwise they are
            // cleared.
            if (!TextUtils.isEmpty(param.getRadius()) && !"0".equals(noteFilter.getRadius())) {
                param.setLatitude(ZaiUKApplication.getLatitude());
                param.setLongitude(ZaiUKApplication.getLongitude());
            } else {
                param.setLatitude(null);
                param.setLongitude(null);
            }
        }
        // Signed from param after all of its fields have been set.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient.buildApi().getNoteList(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<NoteListResult>() {
                    @Override
                    public void onSucceed(NoteListResult noteListResult) {
                        // A null field means the view was unbound while the request ran, and the
                        // response is dropped.
                        if (recyclerViewData != null) {
                            RecyclerView.LayoutManager manager;
                            // On an empty list: a 2-column staggered grid when page 1 brought
                            // notes, a 1-column grid when none came, and no change for a later
                            // non-empty page.
                            if (list.size() == 0) {
                                if (noteListResult.getNotes() != null && noteListResult.getNotes().size() > 0 && pageIndex == 1) {
                                    //第一次网络请求的list signList
                                    manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    recyclerViewData.setLayoutManager(manager);
                                    adapter = new HomePageNoteAdapter(getActivity(),list);
                                    recyclerViewData.setAdapter(adapter);
                                } else if (noteListResult.getNotes() == null || noteListResult.getNotes().size() == 0) {
                                    manager = new GridLayoutManager(getActivity(), 1);
                                    recyclerViewData.setLayoutManager(manager);
                                    adapter = new HomePageNoteAdapter(getActivity(),list);
                                    recyclerViewData.setAdapter(adapter);
                                }
                            }

                            // Page 1 replaces the list during pass 0; in pass 1 it is kept so the
                            // new notes follow pass 0's, and with no city nothing is cleared here.
                            if(pageIndex == 1 && param.getCity_include_type() != null && param.getCity_include_type() != 1 ) {
                                list.clear();
                            }
                            if (noteListResult != null) {
                                if (noteListResult.getNotes() != null && noteListResult.getNotes().size() > 0) {
                                    list.addAll(noteListResult.getNotes());
                                } else {
                                    // An empty page during the first city pass that still reports
                                    // more pages restarts at page 1 in the second pass; otherwise
                                    // the check below moves on.
                                    if (!TextUtils.isEmpty(param.getCity()) && param.getCity_include_type() == 0 && noteListResult.getHaveMore() == 1) {
                                        pageIndex = 1;
                                        city_include_type = 1;
                                        loadData();
                                    }
                                }
                                // More pages are reported throughout pass 0, since pass 1 still
                                // follows, and otherwise when haveMore is 1. Example: pass 0 with
                                // haveMore 0 gives true; no city with haveMore 0 gives false.
                                EventBus.getDefault().post(new HomePageLoadMoreEvent(3, (param.getCity_include_type() != null && param.getCity_include_type() == 0) || noteListResult.getHaveMore() == 1));
                            }
                            // When pass 0 has no more pages, paging restarts at page 1 as pass 1;
                            // the fields are updated before loadData because the new request reads
                            // them.
                            if (noteListResult.getHaveMore() != 1 ) {
                                if(param.getCity_include_type() != null && param.getCity_include_type() != 1) {
                                    pageIndex = 1;
                                    if (param.getCity_include_type() != null && param.getCity_include_type() == 0) {
                                        city_include_type = 1;
                                    }
                                    loadData();
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Rebinds the click listener, which a replaced adapter does not have.
                            jump();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int errorType) {
                        // On failure a fresh adapter is always installed, with a 1-column grid
                        // only when nothing is shown yet.
                        if (recyclerViewData != null) {
                            if (list.size() <= 0) {
                                GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
                                recyclerViewData.setLayoutManager(manager);
                            }
                            adapter = new HomePageNoteAdapter(getActivity(),list);
                            recyclerViewData.setAdapter(adapter);
                            jump();
                        }
                    }
                })
        );
    }

    /**
     * 跳转
     */
    private void jump() {
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                // Started for REQUEST_DETAILS so that a like change made there comes back through
                // onActivityResult.
                Intent intent = new Intent(getActivity(), NoteDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
            }
        });
    }


}
