/*
 * Shared base for the topic result pages. It supplies a layout with a list and a no-result text,
 * and keeps the adapter, city filter and host activity for subclasses. Load outcomes become calls
 * on an optional TopicLoadingListener. Subclasses call showEmptyResult together with
 * callEmptyResult when a load yields nothing, and callLoadComplete otherwise.
 */
package dorratia.zaiuk.fragment.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.RelativeTopicActivity;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.base.BaseRecyclerAdapter;

public abstract class BaseTopicFragment<T extends BaseRecyclerAdapter> extends BaseFragment {

    @BindView(R.id.topic_viewpager_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.search_result_tv)
    TextView tvResult;

    protected T mAdapter;

    /**
     * City filter that subclasses set before a load; it stays null until one of them sets it.
     */
    protected String mCity;

    protected TopicLoadingListener mLoadListener;

    protected RelativeTopicActivity mParent;


    public BaseTopicFragment() {

    }


    @Override
    protected int getLayoutRes() {
        return R.layout.layout_topic_viewpager;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mParent stays null when the host is any other activity.
        if (getActivity() instanceof RelativeTopicActivity) {
            mParent = (RelativeTopicActivity) getActivity();
        }
    }

    public void setOnLoadListener(TopicLoadingListener listener) {
        this.mLoadListener = listener;
    }

    protected void callLoadComplete() {
        // Any earlier no-result message is hidden before notifying, so a successful reload clears
        // it.
        tvResult.setVisibility(View.GONE);
        if (mLoadListener != null) {
            mLoadListener.onLoadComplete();
        }
    }

    protected void callEmptyResult() {
        if (mLoadListener != null) {
            mLoadListener.onResultEmpty();
        }
    }


    protected void showEmptyResult(String keyword) {
        tvResult.setVisibility(View.VISIBLE);
        // The cant_find_result string serves as a format pattern, with the keyword as its
        // argument.
        String result = String.format(getResources().getString(R.string.cant_find_result), keyword);
        tvResult.setText(result);
    }
}
