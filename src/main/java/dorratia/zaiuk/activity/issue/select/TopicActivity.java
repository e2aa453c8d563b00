/*
 * Topic picker. initView hides the new-topic row and loads hot topics. Each edit of the search box
 * either hides that row and reloads hot topics, or shows it with the typed text and searches
 * labels by keyword; both paths feed one adapter through loadTopics. A topic reaches the caller
 * through feedback, from a tapped label or from the typed text via the new-topic row, and the
 * activity then finishes.
 */
package dorratia.zaiuk.activity.issue.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.adapter.issue.TopicRecyclerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.HomePublishListParam;
import dorratia.zaiuk.api.result.common.LabelListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.common.LabelBean;
import dorratia.zaiuk.utils.CommonUtils;

import io.reactivex.Observable;

/**
 * desc: 选择话题：默认显示热门话题，输入后搜索；没有匹配的话题时可直接使用输入的文字作为新话题。
 * 选中的话题名以 "extra" 返回。
 */
public class TopicActivity extends BaseActivity {

    @BindView(R.id.search_editor)
    EditText edtSearch;
    @BindView(R.id.topic_rv)
    RecyclerView rvTopic;
    /**
     * Row offering the typed text as a new topic. It is hidden whenever the trimmed text is empty.
     */
    @BindView(R.id.topic_new)
    ConstraintLayout layoutNewTopic;
    @BindView(R.id.topic_text)
    TextView tvTopicText;

    private TopicRecyclerAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new TopicRecyclerAdapter(this);
        rvTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvTopic.setAdapter(mAdapter);
        // Starts hidden because the search box starts empty.
        layoutNewTopic.setVisibility(View.GONE);
        // loadTopics treats null as empty, so this fetches hot topics.
        loadTopics(null);
    }

    @Override
    protected void addListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LabelBean>() {
            @Override
            public void onItemClick(LabelBean item, int position) {
                // labelName wins when it is non-empty; otherwise name is used. For example,
                // labelName "" with name "abc" returns "abc".
                feedback(TextUtils.isEmpty(item.getLabelName()) ? item.getName() : item.getLabelName());
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text of only spaces behaves like an empty box.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    layoutNewTopic.setVisibility(View.GONE);
                } else {
                    layoutNewTopic.setVisibility(View.VISIBLE);
                    // The keyword fills the topic_text format string.
                    tvTopicText.setText(String.format(getResources().getString(R.string.topic_text), keyword));
                }
                // Runs on every edit, including clearing the box, which restores the hot list.
                loadTopics(keyword);
            }
        });
    }

    @OnClick(R.id.topic_new)
    public void onViewClick(View view) {
        if (view.getId() == R.id.topic_new) {
            // Reads the search box itself, not the row's label, and returns nothing when the
            // trimmed text is empty.
            String topic = edtSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(topic)) {
                feedback(topic);
            }
        }
    }

    /**
     * 没有关键字时加载热门话题，否则按关键字搜索
     */
    private void loadTopics(String keyword) {
        // Both endpoints produce the same result type, so one callback handles hot and searched
        // topics.
        Observable<BaseResult<LabelListResult>> observable;
        if (TextUtils.isEmpty(keyword)) {
            // Hot topics need only the base signed param.
            BaseParam param = new BaseParam();
            param.setSign(CommonUtils.getMapParams(param));
            observable = ApiRetrofitClient.buildApi().getHotLabel(CommonUtils.getPostMap(param));
        } else {
            HomePublishListParam param = new HomePublishListParam();
            // The keyword is set before setSign, so the sign covers it.
            param.setKeyword(keyword);
            param.setSign(CommonUtils.getMapParams(param));
            observable = ApiRetrofitClient.buildApi().searchLabel(CommonUtils.getPostMap(param));
        }
        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<LabelListResult>() {
            @Override
            public void onSucceed(LabelListResult result) {
                // A response can arrive after feedback or back has finished the activity. It is
                // dropped then instead of updating the adapter.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A null result passes null to updateData.
                mAdapter.updateData(result == null ? null : result.getLabels());
            }

            // Failures are ignored, and the list keeps whatever it showed before.
            @Override
            public void onFailed(Throwable e, int code) {
            }
        }));
    }

    private void feedback(String topic) {
        Intent intent = new Intent();
        // The key "extra" carries the topic name back to the caller.
        intent.putExtra("extra", topic);
        setResult(RESULT_OK, intent);
        finish();
    }
}
