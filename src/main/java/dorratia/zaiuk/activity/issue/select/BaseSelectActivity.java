/*
 * Shared flow for the pre-publish category pickers. initView sets the subclass title, attaches
 * mData to a vertical list and calls the subclass's loadClassify. That method fills mData either
 * from a server endpoint through loadClassify(url, params) or with fixed names through showItems.
 * A tap hands the chosen ClassifyBean to onSelect, which either returns its name to the caller or
 * opens the page built by getPublishIntent, and then finishes. Subclasses choose the title, the
 * source of items and the publish page per item, and may extend getPublishIntent with extra data.
 */
package dorratia.zaiuk.activity.issue.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.issue.adapter.ClassSelectAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.city.GetClassifiesParam;
import dorratia.zaiuk.api.result.discovery.ClassifyResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发布前的分类选择页的基类。
 * <p>
 * 从发布入口进入时，选中分类后打开对应的发布页（带上 "categroy" 和 "topic"）；
 * 从发布页修改分类（"isChange" 为 true）时，把选中的分类以 "categroy" 返回。
 */
public abstract class BaseSelectActivity extends BaseActivity {

    /**
     * Assigned by BaseSelectActivity_ViewBinding. Both ids must exist in the bound layout, or
     * binding throws.
     */
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;

    /**
     * Optional topic from the launching intent. It is forwarded to the publish page only when
     * non-empty.
     */
    protected String topic;
    /**
     * True when the page was opened to change an existing category. A tap then returns a result
     * instead of opening a publish page.
     */
    protected boolean isChange;
    /**
     * Final and shared with mAdapter, which was built on this exact instance. The list is only
     * cleared and refilled in place, so the adapter sees every change.
     */
    protected final List<ClassifyBean> mData = new ArrayList<>();
    /**
     * Created in initView. addListener, showItems and the network callback all use it, so they
     * rely on initView having run first.
     */
    protected ClassSelectAdapter mAdapter;
    /**
     * 固定选项（不是分类）时不把选项名作为分类传给发布页
     */
    private boolean fixedItems;

    /**
     * 标题
     */
    protected abstract String getTitleText();

    /**
     * 加载分类
     */
    protected abstract void loadClassify();

    /**
     * 选中分类后打开的发布页
     */
    protected abstract Class getPublishClass(ClassifyBean item, int position);

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_classify_select;
    }

    @Override
    protected void getIntentData() {
        topic = getIntent().getStringExtra("topic");
        // Defaults to false when the extra is absent, which selects the open-publish-page path in
        // onSelect.
        isChange = getIntent().getBooleanExtra("isChange", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getTitleText());
        mAdapter = new ClassSelectAdapter(R.layout.item_classify_select, mData);
        rvClassify.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvClassify.setAdapter(mAdapter);
        // Loading starts only after mAdapter exists, because both showItems and the network
        // callback notify it.
        loadClassify();
    }

    @Override
    protected void addListener() {
        // The click position indexes mData directly, so the adapter rows must stay in the same
        // order as mData.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onSelect(mData.get(position), position));
    }

    protected void onSelect(ClassifyBean item, int position) {
        if (isChange) {
            // Only the name travels back, under the key "categroy". fixedItems plays no part on
            // this path.
            setResult(RESULT_OK, new Intent().putExtra("categroy", item.getName()));
        } else {
            // The publish page is started before finish, so this picker leaves the back stack and
            // pressing back from the publish page skips it.
            startActivity(getPublishIntent(item, position));
        }
        finish();
    }

    protected Intent getPublishIntent(ClassifyBean item, int position) {
        Intent intent = new Intent(this, getPublishClass(item, position));
        // Fixed items are choices rather than categories, so their names are not sent.
        // HouseRentSelectActivity adds the name back itself.
        if (!fixedItems) {
            intent.putExtra("categroy", item.getName());
        }
        // A null or empty topic adds no extra.
        if (!TextUtils.isEmpty(topic)) {
            intent.putExtra("topic", topic);
        }
        return intent;
    }

    /**
     * 固定的几个选项
     */
    protected void showItems(String... names) {
        // Set before the list is filled and never reset. After showItems runs, every later
        // getPublishIntent skips the category extra.
        fixedItems = true;
        // Clearing first makes a second call replace the items instead of appending. For example,
        // showItems("A", "B") yields two beans whose only set field is the name.
        mData.clear();
        for (String name : names) {
            ClassifyBean bean = new ClassifyBean();
            bean.setName(name);
            mData.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 同城分类：city/classifys，type 为分类类型（本地服务 1，招聘 5，生意合作 6，活动 7）
     */
    protected void loadCityClassify(int type) {
        GetClassifiesParam param = new GetClassifiesParam();
        param.setType(type);
        // setType runs before setSign, so the sign is computed from a param that already carries
        // the type.
        param.setSign(CommonUtils.getMapParams(param));
        loadClassify("city/classifys", CommonUtils.getPostMap(param));
    }

    protected void loadClassify(String url, Map<String, Object> params) {
        // Both callbacks hide this dialog, so it is dismissed on success and on failure alike.
        showLoadingDialog();
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getClassify(url, params),
                new ApiObserver<>(new ApiObserver.RequestCallback<ClassifyResult>() {
                    @Override
                    public void onSucceed(ClassifyResult result) {
                        hideLoadingDialog();
                        // Old items are dropped even when the result or its list is null, leaving
                        // an empty picker rather than stale entries.
                        mData.clear();
                        if (result != null && result.getClassifys() != null) {
                            mData.addAll(result.getClassifys());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        hideLoadingDialog();
                        // On failure the list is left as it was; only the error message is
                        // toasted.
                        CommonUtils.showShortToast(BaseSelectActivity.this, e.getMessage());
                    }
                }));
    }
}
