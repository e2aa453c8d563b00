/*
 * Shows a topic's notes as a paged one-column list, loaded from getNoteList only when the view is
 * ready and the fragment is visible. setUserVisibleHint and onActivityCreated both call loadData,
 * so the first page loads whichever of them happens last, and isLoad stops further automatic loads
 * after a success. Refresh and load-more change pageIndex and the shared list, and a failure moves
 * the page number back. A tapped note opens its detail screen, and result 1001 from that screen
 * flips the note's like flag and count in place.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.TopicDataParam;
import dorratia.zaiuk.api.result.discovery.note.NoteListResult;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.fragment.home.adapter.TopicNoteAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TopicNoteFragment extends Fragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list instance is held by the adapter, so changes show after a notify call.
     */
    private List<NoteBean> list;
    private TopicNoteAdapter adapter;
    private int pageIndex;
    private String topic;

    private Unbinder unbinder;

    private boolean isPrepared = false; // 是否初始化完成
    protected boolean isVisible; // 是否可见
    /**
     * Becomes true only after a successful reply. It is cleared with the other flags when the view
     * is destroyed.
     */
    private boolean isLoad = false; // 是否加载过数据

    public TopicNoteFragment() {
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    // 视图是否可见（可用）
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the view is not created yet, loadData returns early, and onActivityCreated loads the
        // first page later instead.
        if (getUserVisibleHint()) {
            isVisible = true;
            // 没有加载过数据，加载数据
            if (!isLoad) {
                loadData();
            }
        } else {
            isVisible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        unbinder = ButterKnife.bind(this, view);
        isPrepared = true;

        pageIndex = 1;

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        listener();
        // Sends a request only if the fragment was already marked visible, which covers the hint
        // arriving before the view.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After these resets a new view loads from scratch, and after unbind the bound views may
        // be null.
        isVisible = false;
        isPrepared = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The detail screen reports a like change with result 1001 and the note id in "id".
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001 && data != null) {
            long id = data.getLongExtra("id", 0);
            for (int i = 0, len = list.size(); i < len; i++) {
                if (list.get(i).getId() == id) {
                    // A liked note becomes unliked and its count drops by one but not below 0. For
                    // example, 3 becomes 2 and 0 stays 0. Otherwise the note becomes liked and its
                    // count rises by one.
                    if (list.get(i).getIsLike() == 1) {
                        list.get(i).setIsLike(0);
                        if (list.get(i).getLikeNum() > 0)
                            list.get(i).setLikeNum(list.get(i).getLikeNum()-1);
                    } else {
                        list.get(i).setIsLike(1);
                        list.get(i).setLikeNum(list.get(i).getLikeNum()+1);
                    }
                    // Only the first note whose id matches is changed, and only its row is
                    // refreshed.
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    private void initView(){
        // Load-more happens only on an explicit pull, and the list cannot be touched during a
        // refresh or load.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        list = new ArrayList<>();
        // A span of 1 gives a single column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        adapter = new TopicNoteAdapter(getActivity(), topic, list);
        recyclerView.setAdapter(adapter);
    }

    private void listener(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator is closed before the request, and progress is shown by the dialog
                // in loadData.
                refreshLayout.finishLoadMore();
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                pageIndex = 1;
                // The list is emptied first so the new page 1 replaces the old rows.
                list.clear();
                loadData();
            }
        });
    }

    private void loadData(){
        // 只有初始化完成且对用户可见时才显示 dialog 并加载数据
        if (!isPrepared || !isVisible) {
            return;
        }
        // Each request has its own dialog, cancelled in both callbacks.
        LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();

        TopicDataParam param = new TopicDataParam();
        param.setLabel_name(topic);
        param.setPage(pageIndex);
        param.setSort_type("1");
        // The sign is computed last, from a param that already holds label, page and sort.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi()
                        .getNoteList(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<NoteListResult>() {
                    @Override
                    public void onSucceed(NoteListResult result) {
                        // Set even if the reply is null or has no notes.
                        isLoad = true;
                        if (result != null) {
                            if (result.getNotes() != null && result.getNotes().size()>0) {
                                list.addAll(result.getNotes());
                            }

                            // Load-more stays on only while haveMore is 1.
                            if (refreshLayout != null && result.getHaveMore() == 1) {
                                refreshLayout.setEnableLoadMore(true);
                            } else if (refreshLayout != null) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        dialog.cancel();
                        // Registers the click handler after each successful load.
                        jump();
                    }

                    @Override
                    public void onFailed(Throwable throwable, int errCode) {
                        // Rolling back lets a failed page be asked for again. For example, a
                        // failure on page 2 sets pageIndex to 1, and the next pull asks for 2
                        // again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        adapter.notifyDataSetChanged();
                        dialog.cancel();
                        // After a failure the handler is registered only while the list is empty.
                        // Otherwise the handler from an earlier success stays in place.
                        if (list.size() <= 0) {
                            jump();
                        }
                    }
                }));

    }

    private void jump(){
        adapter.setOnParentLayoutClickListener(new OnParentLayoutClickListener() {
            @Override
            public void onParentLayoutClickListener(int position) {
                // Opens the note's detail screen with REQUEST_DETAILS so onActivityResult can find
                // the note by id.
                Intent intent = new Intent(getActivity(), NoteDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, Constants.REQUEST_DETAILS);
            }
        });
    }
}
