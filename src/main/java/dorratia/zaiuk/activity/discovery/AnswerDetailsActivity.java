/*
 * Shows one answer, identified by "comment_id", under a toolbar that shows the "title" extra.
 * initView sets up the list and starts the first load. Pull-to-refresh repeats the same load. Each
 * successful load replaces the list's adapter with a new AnswerDetailsAdapter built from the
 * result. Both success and failure end the refresh, so the spinner always stops.
 */
package dorratia.zaiuk.activity.discovery;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.adapter.AnswerDetailsAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.question.GetAnswerDetailParam;
import dorratia.zaiuk.api.result.discovery.question.AnswerDetailResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;

/**
 * desc: 回答详情：问题的一条回答（"comment_id"），标题为问题的标题（"title"）
 */
public class AnswerDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;

    private long answerId;
    private String title;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_answer_details;
    }

    @Override
    protected void getIntentData() {
        // Defaults to 0 when the extra is missing; that id is still sent to the server.
        answerId = getIntent().getLongExtra("comment_id", 0);
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // An empty or missing title leaves the toolbar text from the layout.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        rvAnswer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        loadAnswer();
    }

    @Override
    protected void addListener() {
        // The refresh layout comes from the base activity and may be absent, so refresh is wired
        // only when it exists. Load-more is turned off because a single answer has no further
        // pages.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setOnRefreshListener(refreshLayout -> loadAnswer());
        }
    }

    private void loadAnswer() {
        GetAnswerDetailParam param = new GetAnswerDetailParam();
        param.setAnswer_id(answerId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getAnswerDetail(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<AnswerDetailResult>() {
                    @Override
                    public void onSucceed(AnswerDetailResult result) {
                        finishRefresh();
                        // A null result keeps whatever adapter is already shown.
                        if (result == null) {
                            return;
                        }
                        // A new adapter is made for every load rather than updating the old one,
                        // so a refresh rebuilds the whole list from the latest result.
                        rvAnswer.setAdapter(new AnswerDetailsAdapter(AnswerDetailsActivity.this, result, true,
                                false, 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        finishRefresh();
                        // Shows the error's message text as a toast; the current content stays on
                        // screen.
                        CommonUtils.showShortToast(AnswerDetailsActivity.this, e.getMessage());
                    }
                }));
    }
}
