/*
 * Shows a single-column list of questions, filled page by page from the question-list API and
 * refreshed when asked. onCreateView binds the views and sets page and type to 1.
 * onActivityCreated registers on EventBus and builds the list, adapter and click handler, so list
 * and qaAdapter exist only from then on. MainRefreshEvent and setFilter reset or advance pageIndex
 * and then call loadData, which builds signed parameters from the saved city, type, page and
 * filter, appends the results to the shared list and posts a HomePageLoadMoreEvent. Tapping an
 * item opens its details screen, and the result flips that item's like state locally.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.GetNoteListParam;
import dorratia.zaiuk.api.result.discovery.question.QuestionListResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.FilterBean;
import dorratia.zaiuk.bean.discovery.question.QuestionBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.event.HomePageLoadMoreEvent;
import dorratia.zaiuk.event.MainRefreshEvent;
import dorratia.zaiuk.fragment.home.adapter.HomePageQAAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页问答
 */

public class HomePageQAFragment extends Fragment {
    private Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private HomePageQAAdapter qaAdapter;
    /**
     * Backing list shared with qaAdapter. It is cleared and appended in place, so the adapter
     * keeps seeing the same instance.
     */
    private List<QuestionBean> list;
    private FilterBean questionFilter;//问答筛选实体
    /**
     * 1-based page sent to the API: reset to 1 on a refresh or filter change, and incremented on
     * load-more.
     */
    private int pageIndex;
    /**
     * Question type sent with each request. It starts at 1 and is replaced only by a non-zero sub
     * type from a refresh event.
     */
    private int type;

    public HomePageQAFragment() { }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //当fragment对用户可见时并且已经初始化了rvAdapter对象时，更新页面
        if (isVisibleToUser && qaAdapter != null) {
            qaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Gives the same redraw when the fragment is shown again through hide and show, not
        // paging.
        if (!hidden && qaAdapter != null) {
            qaAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_qa, container, false);
        unbinder = ButterKnife.bind(this, view);
        pageIndex = 1;//初始化页码为1
        type = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration comes after the view exists and is undone in onDestroyView, so events
        // arrive only while recyclerView is bound.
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
        // Only a details result with result code 1001 and data changes anything. The returned id
        // is matched against the loaded items and is 0 when missing.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            long itemId = data.getLongExtra("id", 0);
            int listSize = list.size();
            for (int i = 0; i < listSize; i++) {
                if (list.get(i).getId() == itemId) {
                    // Example of the local toggle: isLike 1 with 5 likes becomes 0 with 4, and
                    // isLike 0 with 5 likes becomes 1 with 6. The count never goes below 0.
                    if (list.get(i).getIsLike() == 1) {//取消点赞
                        list.get(i).setIsLike(0);
                        if (list.get(i).getLikeNum() > 0) {
                            list.get(i).setLikeNum(list.get(i).getLikeNum() - 1);
                        }
                    } else {//点赞
                        list.get(i).setIsLike(1);
                        list.get(i).setLikeNum(list.get(i).getLikeNum() + 1);
                    }
                    qaAdapter.notifyItemChanged(i);
                    // Only the first item with that id is updated.
                    break;
                }
            }
        }
    }

    //接收刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MainRefreshEvent event) {
        // Events with any position other than 4 are ignored.
        if (event.getPosition() == 4) {
            if (event.isRefresh()) {//刷新
                // A sub type of 0 keeps the current type, so a plain refresh repeats the last
                // type.
                if (event.getSubType() != 0) {
                    type = event.getSubType();
                }
                pageIndex = 1;
                list.clear();
                // The old items are removed from screen before the request, so the first page
                // appears in an empty list.
                qaAdapter.notifyDataSetChanged();
            } else {//加载
                // Load-more only advances the page; loadData appends the new results to the
                // existing list.
                pageIndex++;
            }
            loadData();
        }
    }

    //初始化控件
    private void initView() {
        // A grid with one span lays the questions out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        qaAdapter = new HomePageQAAdapter(getActivity(), list);
        recyclerView.setAdapter(qaAdapter);
        qaAdapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {//跳转至问答详情
                Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
                // The id sent to the details screen is the one onActivityResult matches on later.
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
            }
        });
    }

    //接收主页过滤信息
    public void setFilter(FilterBean questionFilter) {
        this.questionFilter = questionFilter;
        // setFilter may run before initView has created the list, so one is made here. initView
        // assigns a fresh list of its own when it runs.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        pageIndex = 1;
        // Unlike a refresh event, the adapter is not notified here. The redraw happens when the
        // response arrives.
        loadData();
    }

    //请求数据的方法
    private void loadData() {
        GetNoteListParam param = new GetNoteListParam();
        // The city comes from the saved preference h_city. It is sent only when it is non-empty
        // and differs from both the all string resource and 非洲; otherwise no city is set.
        String city = PreferenceUtil.getString("h_city", null);
        if (!TextUtils.isEmpty(city)) {
            if (!TextUtils.equals(getResources().getString(R.string.all), city) && !TextUtils.equals("非洲", city)) {
                param.setCity(city);
            }
        }
        param.setType(type);
        param.setPage(pageIndex);
        if (questionFilter != null) {
            param.setRadius(questionFilter.getRadius());
            param.setDate_long(questionFilter.getDateLong());
            // A position is attached only when a radius is set and is not "0". Example: radius "5"
            // sends the application's latitude and longitude, while an empty radius or "0" sets
            // both to null.
            if (TextUtils.isEmpty(param.getRadius()) || "0".equals(questionFilter.getRadius())) {
                param.setLatitude(null);
                param.setLongitude(null);
            } else {
                param.setLatitude(ZaiUKApplication.getLatitude());
                param.setLongitude(ZaiUKApplication.getLongitude());
            }
        }
        // The sign is computed from param, so it runs after every other field has been set.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getQuestionList(CommonUtils.getPostMap(param)), new ApiObserver(
                new ApiObserver.RequestCallback<QuestionListResult>() {
                    @Override
                    public void onSucceed(QuestionListResult response) {
                        if (response != null) {
                            if (response.getQuestions() != null && response.getQuestions().size() > 0) {
                                // Results are appended, not replaced, so pages pile up in list
                                // until a refresh or filter change clears it.
                                list.addAll(response.getQuestions());
                            }
                            // The event carries 4 and whether haveMore equals 1.
                            EventBus.getDefault().post(new HomePageLoadMoreEvent(4, response.getHaveMore() == 1));
                        }
                        // qaAdapter is null if initView has not run yet, for example when
                        // setFilter started the request.
                        if (qaAdapter != null) {
                            qaAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, int code) {
                        // On failure nothing is added and pageIndex keeps its advanced value; the
                        // adapter is only redrawn.
                        if (qaAdapter != null) {
                            qaAdapter.notifyDataSetChanged();
                        }
                    }
                }
        ));
    }
}
