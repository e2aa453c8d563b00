/*
 * Shows a single-choice list of classify entries loaded from the server and returns the tapped
 * entry to the caller. The "id" extra names the entry to highlight once the data arrives. initView
 * builds the list and makes the first request, pull-to-refresh runs the same request again, and a
 * tap sends the PublishClassifyBean back as "data" with RESULT_OK and closes the screen.
 */
package dorratia.zaiuk.activity.home.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.GoodClassifyAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.ClassifyParam;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 类的功能描述：全部分类
 */
public class ChooseGoodClassifyActivity extends BaseActivity {

	@BindView(R.id.rv_data)
	RecyclerView rvData;
	private GoodClassifyAdapter adapter;
	/**
	 * Id of the entry to pre-select. It is 0 when no "id" extra was sent, so nothing is
	 * highlighted unless some entry has id 0.
	 */
	private long id;

	@Override
	protected void initView(Bundle bundle) {
		rvData.setLayoutManager(new LinearLayoutManager(this));
		adapter = new GoodClassifyAdapter(new ArrayList<>());
		rvData.setAdapter(adapter);
		// Only pull-to-refresh is enabled, because the whole list arrives in one response with no
		// paging.
		mRefreshLayout.setEnableLoadMore(false);
		loadData();
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		id = getIntent().getLongExtra("id", 0);
	}

	@Override
	protected void addListener() {
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				loadData();
			}
		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The row is marked as selected just before the bean is returned and the screen
				// closes.
				ChooseGoodClassifyActivity.this.adapter.setSelect(position);
				PublishClassifyBean bean = ChooseGoodClassifyActivity.this.adapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("data", bean);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void loadData() {
		ClassifyParam param = new ClassifyParam();
		// Type 3 selects this list. The sign is built from the param after the type is set, and
		// the post map is built from the same param.
		param.setType(3);
		param.setSign(CommonUtils.getMapParams(param));
		ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/")
				.create(IServiceApi.class)
				.getClassifyList(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<ClassifyListResult>() {
			@Override
			public void onSucceed(ClassifyListResult response) {
				// The refresh indicator is stopped on both success and failure, so it never keeps
				// spinning.
				mRefreshLayout.finishRefresh();
				// A null response, or a response with no classify list, leaves the current rows
				// unchanged.
				if (response != null && response.getClassify() != null) {
					adapter.setNewData(response.getClassify());
					// Selects the first row whose id equals the requested id and then stops
					// searching. For example, rows with ids 5, 8, 8 and id 8 select index 1.
					for (int i = 0; i < adapter.getItemCount(); i++) {
						if (adapter.getItem(i) != null && adapter.getItem(i).getId() == id) {
							adapter.setSelect(i);
							break;
						}
					}
				}
			}

			@Override
			public void onFailed(Throwable throwable, int code) {
				mRefreshLayout.finishRefresh();
				CommonUtils.showShortToast(mBaseActivity, throwable.getMessage());
			}
		}));
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_choose_good_classify;
	}
}
