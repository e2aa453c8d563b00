/*
 * Shows a two-pane classify picker: a list of top-level categories on the left, and a three-column
 * grid in which each category appears as a header row followed by its children. getClassifyList
 * loads the tree, and setListData and initList flatten it and record each category's header index
 * in the grid. Tapping a category scrolls the grid to its header; scrolling the grid highlights
 * the category whose header is the first visible row, and isItemChoose stops that feedback during
 * a tap-driven scroll. The "type" extra decides what a child tap does: 1 returns the child, 2
 * opens PublishActivity, and any other value opens HomeClassifyFilterActivity.
 */
package dorratia.zaiuk.activity.home.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.HomeClassifyFilterActivity;
import dorratia.zaiuk.activity.home.adapter.ClassifyCategoryAdapter;
import dorratia.zaiuk.activity.home.adapter.PublishClassifyAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.ClassifyParam;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.home.ClassifySection;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 类别列表
 */
public class ClassifyListActivity extends BaseActivity {

	@BindView(R.id.rv_data)
	RecyclerView rvData;
	@BindView(R.id.rv_category)
	RecyclerView rvCategory;
	@BindView(R.id.tv_title)
	TextView tvTitle;

	/**
	 * Value of the "type" extra, 0 when absent. Types 1 and 2 also change the title in initView.
	 */
	private int type = 0;
	private PublishClassifyAdapter classifyAdapter;
	private ClassifyCategoryAdapter categoryAdapter;
	/**
	 * mShouldScroll and mToPosition are set when the target row lay below the last visible row.
	 * mShouldScroll is cleared the next time the grid goes idle.
	 */
	private boolean mShouldScroll = false;
	/**
	 * True from a category tap until the grid next goes idle; while it is true, scrollClassify
	 * leaves the highlight unchanged.
	 */
	private boolean isItemChoose = false;
	private int mToPosition = 0;
	private String publishTopic;


	@Override
	protected void getIntentData() {
		super.getIntentData();
		type = getIntent().getIntExtra("type", 0);
		publishTopic = getIntent().getStringExtra("topic");
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		classifyAdapter = new PublishClassifyAdapter(new ArrayList<>());
		categoryAdapter = new ClassifyCategoryAdapter(new ArrayList<>());
		rvData.setLayoutManager(new GridLayoutManager(this, 3));
		rvData.setAdapter(classifyAdapter);
		rvCategory.setLayoutManager(new LinearLayoutManager(this));
		rvCategory.setAdapter(categoryAdapter);
		if (type == 1 || type == 2){
			tvTitle.setText("选分类");
		}
		getClassifyList();
	}

	@Override
	protected void addListener() {
		categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The flag is set before scrolling so the grid's own scroll callbacks do not move
				// the highlight away from the tapped category.
				isItemChoose = true;
				for (PublishClassifyBean bean : categoryAdapter.getData()) {
					if (bean.isSelect()) {
						bean.setSelect(false);
					}
				}
				categoryAdapter.getItem(position).setSelect(true);
				categoryAdapter.notifyDataSetChanged();
				// getPosition is the header index in the flattened grid, as computed in initList.
				smoothMoveToPosition(rvData, categoryAdapter.getItem(position).getPosition());
			}
		});
		classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Rows whose t is null are ignored; only rows that carry a PublishClassifyBean
				// lead anywhere.
				if (classifyAdapter.getItem(position) != null && classifyAdapter.getItem(position).t != null){
					if (type == 1) {
						Intent intent = new Intent();
						intent.putExtra("classify", classifyAdapter.getItem(position).t);
						setResult(RESULT_OK, intent);
						finish();
					} else if (type == 2){
						// Type 2 opens the publish screen with the chosen classify, passes "topic"
						// on only when it is non-empty, and closes this screen.
						Intent intent = new Intent(mBaseActivity, PublishActivity.class)
								.putExtra("type", 0);
						if (!TextUtils.isEmpty(publishTopic)) {
							intent.putExtra("topic", publishTopic);
						}
						intent.putExtra("classify", classifyAdapter.getItem(position).t);
						startActivity(intent);
						finish();
					} else {
						// Any other type opens the filter screen with the child's name, id and
						// parent id, which initList set to the id of the enclosing category. This
						// screen stays open.
						startActivity(new Intent(ClassifyListActivity.this, HomeClassifyFilterActivity.class)
								.putExtra("from", "classify")
								.putExtra("title", classifyAdapter.getItem(position).t.getName())
								.putExtra("classifyId", classifyAdapter.getItem(position).t.getId())
								.putExtra("pid", classifyAdapter.getItem(position).t.getParentId()));
					}
				}
			}
		});
		rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// An idle grid ends any pending scroll and clears isItemChoose, so later manual
				// scrolls update the highlight again.
				if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
					Log.e("MerchantDetailActivity", "onScrollStateChanged");
					mShouldScroll = false;
				}
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					Log.e("MerchantDetailActivity", "SCROLL_STATE_IDLE");
					if (isItemChoose) {
						isItemChoose = false;
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Every scroll step checks the highlight again against the first visible grid row.
				scrollClassify();
			}
		});
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_classify_list;
	}

	public void setListData(List<PublishClassifyBean> list) {
		// For a null or empty list the grid is emptied, and the category list still receives the
		// same list.
		if (list == null || list.size() == 0) {
			classifyAdapter.setEmptyView(null);
			classifyAdapter.setNewData(new ArrayList<>());
		} else {
			// The first category starts highlighted, matching the grid's top row after the new
			// data is set.
			list.get(0).setSelect(true);
			classifyAdapter.setNewData(initList(list));
		}
		categoryAdapter.setNewData(list);
	}

	/**
	 * Flattens the categories into one header row per category followed by its children. Each
	 * header index is the previous index plus the previous category's child count plus one. For
	 * example, A with 2 children, B with 3 and then C get positions 0, 3 and 7. Every category
	 * must have a non-null children list.
	 */
	private List<ClassifySection> initList(List<PublishClassifyBean> list) {
		List<ClassifySection> mList = new ArrayList<>();
		if (list.size() == 0) {
			return mList;
		}
		int temp = 0;
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				temp = temp + list.get(i - 1).getChildren().size() + 1;
			}
			list.get(i).setPosition(temp);
			mList.add(new ClassifySection(true, list.get(i).getName()));
			if (list.get(i).getChildren().size() != 0) {
				for (int j = 0; j < list.get(i).getChildren().size(); j++) {
					// Each child records its category's id here, and the filter screen later reads
					// it as "pid".
					list.get(i).getChildren().get(j).setParentId(list.get(i).getId());
					mList.add(new ClassifySection(list.get(i).getChildren().get(j)));
				}
			}
		}
		return mList;
	}

	private void getClassifyList() {
		showLoadingDialog();
		ClassifyParam param = new ClassifyParam();
		// Type 1 selects the two-level category tree used by this screen.
		param.setType(1);
		param.setSign(CommonUtils.getMapParams(param));
		ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/")
				.create(IServiceApi.class)
				.getClassifyList(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<ClassifyListResult>() {
			@Override
			public void onSucceed(ClassifyListResult response) {
				hideLoadingDialog();
				// A null response empties both lists, so no stale rows remain on screen.
				if (response == null) {
					categoryAdapter.getData().clear();
					categoryAdapter.notifyDataSetChanged();
					classifyAdapter.getData().clear();
					classifyAdapter.notifyDataSetChanged();
				} else {
					setListData(response.getClassify());
				}
			}

			@Override
			public void onFailed(Throwable throwable, int code) {
				hideLoadingDialog();
				CommonUtils.showShortToast(mBaseActivity, throwable.getMessage());
			}
		}));
	}

	/**
	 * The first jump lays out rows near the target. After 200 ms smoothMoveToFirstPosition adjusts
	 * the grid so the target row sits at the top.
	 */
	private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
		mRecyclerView.scrollToPosition(position);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				smoothMoveToFirstPosition(mRecyclerView, position);
			}
		}, 200);
	}

	/**
	 * Compares the target with the first and last rows now laid out. For example, with rows 6 to
	 * 14 visible and a target of 9, movePosition is 3, and scrolling by that child's top offset
	 * puts row 9 at the top. A target outside the visible range uses scrollToPosition instead; a
	 * target after the last visible row also sets mShouldScroll.
	 */
	private void smoothMoveToFirstPosition(RecyclerView mRecyclerView, final int destPosition) {
		// 第一个可见位置
		int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
		// 最后一个可见位置
		int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
		if (destPosition < firstItem) { // 第一种可能:跳转位置在第一个可见位置之前
			mRecyclerView.scrollToPosition(destPosition);
		} else if (destPosition <= lastItem) { // 第二种可能:跳转位置在第一个可见位置之后
			int movePosition = destPosition - firstItem;
			if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
				// movePosition是相对与当前的位置
				View child = mRecyclerView.getChildAt(movePosition);
				mRecyclerView.scrollBy(0, child.getTop());
			}
		} else { // 第三种可能:跳转位置在最后可见项之后
			mRecyclerView.scrollToPosition(destPosition);
			mToPosition = destPosition;
			mShouldScroll = true;
		}
	}

	private void scrollClassify() {
		if (isItemChoose) {
			return;
		}
		// Only an exact match on a header index changes the highlight, so scrolling through a
		// category's children keeps its category highlighted.
		int position = ((GridLayoutManager) rvData.getLayoutManager()).findFirstVisibleItemPosition();
		for (int i = 0; i < categoryAdapter.getItemCount(); i++) {
			if (categoryAdapter.getItem(i).getPosition() == position) {
				setSelectCategory(i, position);
			}
		}
	}

	private void setSelectCategory(int categoryPosition, int scrollPosition) {
		// A negative position, such as the no-position value returned when the grid is empty,
		// changes nothing.
		if (scrollPosition < 0) {
			return;
		}
		for (PublishClassifyBean bean : categoryAdapter.getData()) {
			if (bean.isSelect()) {
				bean.setSelect(false);
			}
		}
		Log.e("scrollPosition", "&&&&" + scrollPosition);
		// The index is checked against the adapter's size first, and if the check fails, the
		// earlier loop has already cleared every highlight.
		if (categoryPosition < categoryAdapter.getItemCount() && categoryAdapter.getItem(categoryPosition) != null) {
			categoryAdapter.getItem(categoryPosition).setSelect(true);
			categoryAdapter.notifyDataSetChanged();
		}
	}

}
