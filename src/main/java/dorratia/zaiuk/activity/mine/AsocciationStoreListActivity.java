/*
 * Lets the user pick a store from a searchable list and hands it back to the calling screen. Two
 * recycler lists use the same adapter type. rvData holds the list loaded with an empty query, and
 * rvResult holds search results, shown only while the box has text. loadStores sends the box text
 * to a remote endpoint, and the success callback reads the box again to decide which list to fill.
 * Tapping an item in either list puts it under the "bean" extra, sets RESULT_OK and finishes.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.adapter.AsocciationStoreAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.mine.GetAsocciationParam;
import dorratia.zaiuk.api.result.mine.AsocciationStoreListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.mine.AsocciationStoreBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.CleanableEditText;
import dorratia.zaiuk.view.decoration.RecyclerViewItemDecoration;

import java.util.ArrayList;

public class AsocciationStoreListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.et_content)
    CleanableEditText etContent;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;

    /**
     * adapter backs the default list in rvData, and resultAdapter backs the search results in
     * rvResult.
     */
    private AsocciationStoreAdapter adapter;
    private AsocciationStoreAdapter resultAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_asocciation_store_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        // Both lists get a transparent 14dp gap between items and also before the first and after
        // the last item, which gives spacing rather than visible dividers.
        rvData.addItemDecoration(new RecyclerViewItemDecoration.Builder(this)
                .thickness(DensityUtils.dp2px(this, 14))
                .color(Color.TRANSPARENT)
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
        rvResult.addItemDecoration(new RecyclerViewItemDecoration.Builder(this)
                .thickness(DensityUtils.dp2px(this, 14))
                .color(Color.TRANSPARENT)
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
        adapter = new AsocciationStoreAdapter(new ArrayList<>());
        resultAdapter = new AsocciationStoreAdapter(new ArrayList<>());
        rvResult.setAdapter(resultAdapter);
        rvData.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        resultAdapter.setOnItemClickListener(this);

        // With an empty box, the response fills the default list rather than the results list.
        loadStores();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter that fired the click is cast and queried, so one handler serves both lists
        // and returns the item from whichever list was tapped.
        AsocciationStoreBean bean = ((AsocciationStoreAdapter) adapter).getItem(position);
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected void addListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs on the keyboard's search action or on a hardware Enter key. event
                // can be null for plain IME actions, hence the null check, and returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    loadStores();
                    return true;
                }
                return false;
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box only hides the results list so the default list shows again. It
                // does not reload, and it does not empty resultAdapter's old data.
                if (TextUtils.isEmpty(etContent.getText()) && rvResult.getVisibility() == View.VISIBLE) {
                    rvResult.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadStores() {
        GetAsocciationParam param = new GetAsocciationParam();
        param.setContent(etContent.getText().toString());
        // The content is set before the sign is computed from the param.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(
                ApiRetrofitClient
                        .builderNewRetrofit("https://store.example/api/")
                        .create(IServiceApi.class).getAsocciation(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<AsocciationStoreListResult>() {
                    @Override
                    public void onSucceed(AsocciationStoreListResult result) {
                        // The list that gets filled depends on the box text when the response
                        // arrives, not when the request was sent. A null result or a null store
                        // list leaves both lists unchanged.
                        if (result != null && result.getStoreList() != null) {
                            if (TextUtils.isEmpty(etContent.getText())) {
                                rvResult.setVisibility(View.GONE);
                                adapter.setNewData(result.getStoreList());
                            } else {
                                rvResult.setVisibility(View.VISIBLE);
                                resultAdapter.setNewData(result.getStoreList());
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int errorType) {
                        // A failure only shows the throwable's message as a short toast, and the
                        // current list contents stay.
                        CommonUtils.showShortToast(mBaseActivity, e.getMessage());
                    }
                })
        );
    }
}
