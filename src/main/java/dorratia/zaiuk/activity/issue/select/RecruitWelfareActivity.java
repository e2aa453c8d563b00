/*
 * Multi-select for recruiting welfares. getIntentData parses the welfares chosen earlier.
 * loadWelfare fetches the server list, marks items whose names match, appends chosen names the
 * server lacks, and ends the list with an empty placeholder that acts as the add button. A tap
 * toggles an item, or on the placeholder opens WelfareCustomDialog to insert a custom item before
 * it. Confirm returns every selected item except the placeholder as JSON under "data", so
 * everything depends on the placeholder staying last in mData.
 */
package dorratia.zaiuk.activity.issue.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.issue.adapter.RecruitWelfareAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.result.publish.WelfareResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.bean.publish.BaseTypeBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.WelfareCustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 选择招聘的福利待遇（可多选，最后一项可添加自定义福利）。
 * <p>
 * "data"：已选的福利（BaseTypeBean 列表的 JSON）；确定后以同样的形式返回选中的福利。
 */
public class RecruitWelfareActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_welfare)
    RecyclerView rvWelfare;

    /**
     * The rendered list. Once loaded, its last element is the empty placeholder, because adds
     * always go before it.
     */
    private final List<BaseTypeBean> mData = new ArrayList<>();
    /**
     * Not final: getIntentData swaps in the parsed list when the JSON yields one.
     */
    private List<BaseTypeBean> mSelected = new ArrayList<>();
    private RecruitWelfareAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recruit_welfare;
    }

    @Override
    protected void getIntentData() {
        try {
            // A missing "data" string makes Gson return null, which keeps the empty default.
            List<BaseTypeBean> selected = new Gson().fromJson(getIntent().getStringExtra("data"), new TypeToken<List<BaseTypeBean>>() {
            }.getType());
            if (selected != null) {
                mSelected = selected;
            }
        } catch (Exception e) {
            // Malformed JSON is only logged, and the page then opens with nothing preselected.
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("福利待遇");
        mAdapter = new RecruitWelfareAdapter(R.layout.item_recruit_welfare, mData);
        // Three columns per row.
        rvWelfare.setLayoutManager(new GridLayoutManager(this, 3));
        rvWelfare.setAdapter(mAdapter);
        loadWelfare();
    }

    @Override
    protected void addListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The last row is the placeholder that loadWelfare appended.
            if (position == mData.size() - 1) {
                // 最后一项：添加自定义福利
                WelfareCustomDialog dialog = new WelfareCustomDialog(this);
                dialog.setListener(content -> {
                    // Inserting at size()-1 keeps the placeholder last. For example, [A, B, +]
                    // with content " X " becomes [A, B, X*, +], where the custom item is trimmed
                    // and already selected.
                    mData.add(mData.size() - 1, new BaseTypeBean(content.trim(), true));
                    mAdapter.notifyDataSetChanged();
                });
                dialog.show();
            } else {
                BaseTypeBean bean = mData.get(position);
                // Toggles the flag in place and redraws only that row.
                bean.setSelected(!bean.isSelected());
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClick(View view) {
        List<BaseTypeBean> selected = new ArrayList<>();
        // The loop stops before the last index to skip the placeholder. If nothing loaded, mData
        // is empty, the bound is -1, the loop never runs and "[]" is returned.
        for (int i = 0; i < mData.size() - 1; i++) {
            if (mData.get(i).isSelected()) {
                selected.add(mData.get(i));
            }
        }
        // The returned beans are the same objects as in mData, so their selected flags are
        // serialized with them.
        setResult(RESULT_OK, new Intent().putExtra("data", new Gson().toJson(selected)));
        finish();
    }

    private void loadWelfare() {
        BaseParam param = new BaseParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getWelfare(CommonUtils.getPostMap(param)),
                new ApiObserver<>(new ApiObserver.RequestCallback<WelfareResult>() {
                    @Override
                    public void onSucceed(WelfareResult result) {
                        // Rebuilding from scratch also drops any custom items added before this
                        // response arrived.
                        mData.clear();
                        if (result != null && result.getWelfares() != null) {
                            mData.addAll(result.getWelfares());
                        }
                        // 已选的福利（包括自定义的）标为选中
                        for (BaseTypeBean selected : mSelected) {
                            // There is no break, so every server item with a matching name gets
                            // marked.
                            boolean found = false;
                            for (BaseTypeBean bean : mData) {
                                if (TextUtils.equals(bean.getName(), selected.getName())) {
                                    bean.setSelected(true);
                                    found = true;
                                }
                            }
                            // The add happens after the inner loop has ended, so mData is never
                            // changed while it is being iterated. For example, server [A, B, C]
                            // with selected [B, X] gives [A, B*, C, X*]. A second X in selected
                            // then matches the appended X instead of adding another.
                            if (!found) {
                                mData.add(new BaseTypeBean(selected.getName(), true));
                            }
                        }
                        // 最后一项为“添加”按钮
                        mData.add(new BaseTypeBean("", false));
                        // With the placeholder appended, [A, B*, C, X*] becomes five rows.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        // loadWelfare runs once, from initView. A failure therefore leaves mData
                        // empty with no placeholder, so there is nothing to tap.
                        CommonUtils.showShortToast(RecruitWelfareActivity.this, e.getMessage());
                    }
                }));
    }
}
