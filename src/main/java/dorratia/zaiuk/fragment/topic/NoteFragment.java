/*
 * Shows a two-column staggered grid of notes fetched page by page, filtered either by a topic
 * label or by a free keyword, together with the inherited city and the current coordinates. Pull
 * to refresh resets the page to 1, and pull up requests the current page. Both go through
 * loadNoteData, whose success callback replaces or appends items, advances the page and turns
 * load-more on or off. Callers set the query through getNoteData or updateData. isLoaded stops
 * getNoteData from starting a refresh once a load has succeeded, and updateData clears it to force
 * one.
 */
package dorratia.zaiuk.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.activity.discovery.RelativeTopicActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.GetNoteListParam;
import dorratia.zaiuk.api.result.discovery.note.NoteListResult;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.fragment.home.adapter.NoteRecyclerAdapter;
import dorratia.zaiuk.utils.CommonUtils;

public class NoteFragment extends BaseTopicFragment<NoteRecyclerAdapter> {

    /**
     * Sent as the label name when isTopic is true and as the keyword otherwise; also passed to
     * showEmptyResult when nothing is shown.
     */
    private String mKeyWord;

    /**
     * Next page to request; set to 1 on refresh and raised by one only after a successful response
     * reports more items.
     */
    private int page;

    /**
     * Becomes true only in the success callback, never on failure, so a failed load lets a later
     * getNoteData call try again.
     */
    private boolean isLoaded;

    /**
     * Chooses which request field carries mKeyWord; label search unless a caller passes false.
     */
    private boolean isTopic = true;

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        mRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new NoteRecyclerAdapter(getContext());
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void addListener() {
        super.addListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the page as it was advanced by the last successful response.
                loadNoteData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the success callback replaces the items instead
                // of appending.
                page = 1;
                loadNoteData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NoteBean>() {
            @Override
            public void onItemClick(NoteBean item, int position) {
                Intent intent = new Intent(getContext(), NoteDetailsActivity.class);
                // The details screen receives the note id under the key "id".
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When hosted by RelativeTopicActivity, the keyword comes from that activity, and a
        // non-empty keyword starts a refresh right away; other hosts wait for getNoteData.
        if (getActivity() instanceof RelativeTopicActivity) {
            mKeyWord = ((RelativeTopicActivity) getActivity()).getKeyWord();
        }
        //主题页面使用由mKeyword这个关键字搜索的游记
        if (!TextUtils.isEmpty(mKeyWord)) {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 with data counts; the returned id (0 when absent) is handed to the
        // adapter's updateLike.
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001) {
            if (data != null) {
                long id = data.getLongExtra("id", 0);
                if (mAdapter != null) {
                    mAdapter.updateLike(id);
                }
            }
        }
    }

    public void getNoteData(String keyWord, boolean isTopic) {
        mKeyWord = keyWord;
        this.isTopic = isTopic;
        // After a load has succeeded, the new keyword and mode are only stored, and they take
        // effect on the next manual refresh or load-more.
        if (!isLoaded) {
            mRefreshLayout.autoRefresh();
        }
    }

    public void getNoteData(String city, String keyWord, boolean isTopic) {
        this.mCity = city;
        getNoteData(keyWord, isTopic);
    }

    //更新城市并重新加载数据
    public void updateData (String city, String keyWord, boolean isTopic) {
        this.mCity = city;
        // Clearing isLoaded makes getNoteData refresh with the new city and keyword.
        isLoaded = false;
        getNoteData(keyWord, isTopic);
    }

    public void updateData (String keyWord, boolean isTopic) {
        isLoaded = false;
        getNoteData(keyWord, isTopic);
    }

    private void loadNoteData() {
        GetNoteListParam param = new GetNoteListParam();
        param.setPage(page);
        if (isTopic){
            param.setLabelName(mKeyWord);
        }else {
            param.setKeyword(mKeyWord);
        }
        param.setCity(mCity);
        param.setLatitude(ZaiUKApplication.getLatitude());
        param.setLongitude(ZaiUKApplication.getLongitude());
        // The sign is computed from the param after the page, label or keyword, city and
        // coordinates are all set.
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<NoteListResult>() {
            @Override
            public void onSucceed(NoteListResult data) {
                // A page above 1 means a load-more, so items are appended. Example: refresh sets
                // page 1, and a reply with haveMore 1 replaces the items and moves page to 2. The
                // next load-more sends 2 and appends, and a reply with haveMore 0 disables
                // load-more and leaves page at 2.
                if (page > 1) {
                    mAdapter.addItems(data.getNotes());
                } else {
                    mAdapter.updateData(data.getNotes());
                }
                if (data.getHaveMore() == 1) { //控制下页加载更多
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(true);
                        page++;
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                //如果结果为空，显示空布局
                if (mAdapter.getItemCount() <= 0) {
                    showEmptyResult(mKeyWord);
                    callEmptyResult();
                }else {
                    callLoadComplete();
                }
                finishRefresh();
                isLoaded = true;
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // Failure calls callEmptyResult and leaves page and isLoaded unchanged, so a retry
                // asks for the same page.
                callEmptyResult();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
                finishRefresh();
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getNoteList(CommonUtils.getPostMap(param)), observer);
    }
}
