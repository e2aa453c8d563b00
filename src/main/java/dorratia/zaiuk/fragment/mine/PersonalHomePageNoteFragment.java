/*
 * Pages through a user's notes from the getMineNote endpoint and shows them in a one-column list
 * with pull-to-refresh and pull-up loading. loadMyNote does the fetching: each call takes a new
 * sequence number, and only the latest request's response touches the list. Page is advanced on
 * success, so it holds the next page to fetch. Refresh, the refresh event and a new visit token
 * reset page to 1, which makes the next response replace the list instead of appending to it.
 * Tapping a note opens NoteDetailsActivity, and a like result from that screen is passed back to
 * the adapter.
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
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.GetAllNoteParam;
import dorratia.zaiuk.api.result.discovery.note.NoteListResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.bean.mine.PersonalHomePageNoteBean;
import dorratia.zaiuk.event.MineRefreshEvent;
import dorratia.zaiuk.fragment.home.adapter.NoteRecyclerAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.EmptyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：    个人主页用户的笔记
 */

public class PersonalHomePageNoteFragment extends Fragment {

    /**
     * Bound by PersonalHomePageNoteFragment_ViewBinding and set to null on unbind, which is why
     * the callbacks check these fields for null.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;

    private NoteRecyclerAdapter adapter;

    /**
     * Page for the next request; loadMyNote's success handler increments it when more pages exist,
     * so load-more needs no increment of its own.
     */
    private int page;
    /**
     * Counts loadMyNote calls; a response is applied only if its captured seq still equals this
     * value.
     */
    private int loadSeq;
    private Unbinder unbinder;

    private String visitToken;

    /**
     * Switches to another profile. With page at 1, the response goes through updateData or
     * cleanData, which replaces the old profile's notes without an explicit clear. It only acts
     * when newToken is not the same reference as the stored token.
     */
    public void setVisitToken(String newToken) {
        if (this.visitToken != newToken) {
            this.visitToken = newToken;

            page = 1;
            loadMyNote();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_home_page_note, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Auto load-more is off, so later pages come only from a pull-up; the content is disabled
        // while a request runs.
        page = 1;
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter must exist before listener(), which attaches the click handler to it.
        adapter = new NoteRecyclerAdapter(getContext());
        recyclerView.setAdapter(adapter);
        listener();
        loadMyNote();
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is not changed here, because the previous successful response already
                // advanced it.
                loadMyNote();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the response replace the list; the old items stay visible until
                // that response arrives.
                page = 1;
                loadMyNote();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NoteBean>() {
            @Override
            public void onItemClick(NoteBean bean, int position) {
                // A null bean is ignored, so no detail screen opens.
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), NoteDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
            }
        });

    }

    /**
     * Requests getPersonalHomePageNote only when a visit token is set. Its success handler
     * notifies the adapter and toggles load-more, but puts no notes into the adapter.
     */
    private void loadData() {
        if(TextUtils.isEmpty(visitToken)){
            return;
        }
        GetAllNoteParam param = new GetAllNoteParam();
        param.setPage(page);
        // Skips the visittoken when the profile is the app's own token.
        if (!visitToken.equals(ZaiUKApplication.getVisitToken())) {
            param.setVisittoken(visitToken);
        }
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                .getPersonalHomePageNote(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<PersonalHomePageNoteBean>() {
            @Override
            public void onSucceed(PersonalHomePageNoteBean data) {
                if (data != null) {

                    if (data.getNotes() != null && data.getNotes().size() > 0) {
                        adapter.notifyDataSetChanged();
                    }

                    if (data.getHaveMore() == 1) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                finishRefresh();
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                finishRefresh();
            }
        }));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Paired with the unregister call in onDestroyView, so MineRefreshEvent arrives only while
        // both hold.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Nulls the bound views, so late responses meet the null checks in the callbacks.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MineRefreshEvent event) {
        page = 1;
        loadMyNote();
    }

    private void loadMyNote() {
        // Example: setVisitToken issues seq 1, then onViewCreated issues seq 2. When the reply to
        // seq 1 arrives, loadSeq is 2, so that reply is dropped and only seq 2 updates the list.
        final int seq = ++loadSeq;
        GetAllNoteParam param = new GetAllNoteParam();
        param.setPage(page);
        //自己的就不用传了
        if (!TextUtils.isEmpty(visitToken) && !visitToken.equals(ZaiUKApplication.getVisitToken())) {
            param.setVisittoken(visitToken);
        }
        // Signed after page and visittoken are set, so getMapParams covers both.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                .getMineNote(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<NoteListResult>() {
            @Override
            public void onSucceed(NoteListResult data) {
                // A stale response returns before finishRefresh; the latest request's callback
                // stops the spinner.
                if (seq != loadSeq) {
                    return;
                }
                finishRefresh();
                if (recyclerView != null && recyclerView.getEmptyView() == null) {
                    recyclerView.setEmptyView(emptyView, 1);
                }
                // Page still equals the page that was requested, since only this handler advances
                // it. Above 1 the notes are appended; at 1 the list is replaced, or cleared when
                // the response is empty.
                if (page > 1) {
                    adapter.addItems(data.getNotes());
                } else {
                    if (data.getNotes() == null || data.getNotes().size() == 0) {
                        adapter.cleanData();
                    } else {
                        adapter.updateData(data.getNotes());
                    }

                }
                // Example: page 1 answers haveMore 1, so page becomes 2 and pull-up is enabled,
                // and the next pull-up requests page 2 and appends it. Any other haveMore value
                // leaves page unchanged and disables pull-up.
                if (data.getHaveMore() == 1) {
                    page++;
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // A failure stops the spinner without a sequence check and leaves page unchanged,
                // so the next pull-up asks for the same page again.
                finishRefresh();
            }
        }));
    }
    /**
     * Ends both the refresh and load-more gestures, since either may have started the request; it
     * does nothing after unbind.
     */
    private void finishRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult-frag", "" + resultCode);
        // Only a REQUEST_DETAILS result with code 1001 and non-null data is handled; a missing id
        // defaults to 0 before it reaches updateLike.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {//点赞与取消点赞回调
            long id = data.getLongExtra("id", 0);
            if (adapter != null) {
                adapter.updateLike(id);
            }
        }
    }

}
