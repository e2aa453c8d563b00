/*
 * A bottom sheet of checkable tags laid out in a grid. The tag beans are shared with the adapter,
 * and each checkbox writes its state back into its bean, so the beans themselves hold the
 * selection. setSelectedItem marks tags whose names match the given items, and it needs the
 * adapter that findViews creates. Complete joins the ids and names of selected tags with commas,
 * hands them to the callback when at least one name was collected, and then dismisses. Cancel
 * calls cancel() instead.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.publish.BaseTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表样式
 */
public class WelfareDialog extends BaseDialog {

	private GridView mTagGrid;
	/**
	 * The adapter gets this same list, so selection flags it sets are visible in the caller's
	 * list; a null list becomes a new empty one.
	 */
	private List<BaseTypeBean> mTagList;
	private WelfareTagAdapter mAdapter;
	private CompleteClickCallback mCompleteCallback;
	private TextView tvCancel;
	private TextView tvComplete;

	@Override protected int getLayoutId() {
		return R.layout.dialog_welfare;
	}

	public WelfareDialog(Context context, List<BaseTypeBean> list) {
		super(context, R.style.MyDialogTheme);
		mTagList = list == null ? new ArrayList<BaseTypeBean>() : list;
	}

	@Override protected void addListener() {
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// cancel() runs any cancel listener registered on the dialog and then dismisses
				// it.
				WelfareDialog.this.cancel();
			}
		});
		tvComplete.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				StringBuilder strBuilder = new StringBuilder();
				StringBuilder nameBuilder = new StringBuilder();
				// Reads the checked state each tag keeps, laid out or not.
				int count = mAdapter.getCount();
				for (int i = 0; i < count; i++) {
					BaseTypeBean bean = (BaseTypeBean) mAdapter.getItem(i);
					// A selected tag with id 0 or an empty name is left out of both strings.
					if (bean.isSelected()) {//如果选中
						if (bean == null
							|| bean.getId() == 0
							|| TextUtils.isEmpty(bean.getName())) {
							continue;
						}
						// A comma goes before every entry except the first, so tags 3 "A" and 7
						// "B" give "3,7" and "A,B".
						strBuilder.append(TextUtils.isEmpty(
							strBuilder.toString()) ? "" : ",");
						strBuilder.append(bean.getId());

						nameBuilder.append(TextUtils.isEmpty(
							nameBuilder.toString()) ? "" : ",");
						nameBuilder.append(bean.getName());
					}
				}


				// If no valid tag was selected, nothing is reported, but the dialog still closes.
				if (mCompleteCallback != null && !TextUtils.isEmpty(nameBuilder.toString())) {
					mCompleteCallback.onCompleteClick(strBuilder.toString(),
						nameBuilder.toString());
				}
				strBuilder.setLength(0);
				dismiss();
			}
		});
	}

	@Override protected void findViews() {
		mTagGrid = (GridView) findViewById(R.id.pb_dialog_tag_layout);
		mAdapter = new WelfareTagAdapter(getContext(), mTagList);
		mTagGrid.setAdapter(mAdapter);
		tvCancel = findViewById(R.id.pb_dialog_tv_cancel);
		tvComplete = findViewById(R.id.pb_dialog_tv_ok);
	}

	@Override protected void setWindowParam() {
		super.setWindowParams(Gravity.BOTTOM);
	}

	public void addOnCompleteCallback(CompleteClickCallback mCompleteCallback) {
		this.mCompleteCallback = mCompleteCallback;
	}

	public void setSelectedItem(List<ClassifyBean> tagItem) {
		if (tagItem == null || tagItem.isEmpty()) {
			return;
		}
		// Redraws the visible checkboxes from the updated bean flags.
		mAdapter.setSelectedItems(tagItem);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 内部类adp
	 */
	static class WelfareTagAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<BaseTypeBean> mTagList;

		/**
		 * The adapter keeps the caller's list without copying it.
		 */
		public WelfareTagAdapter(Context context, List<BaseTypeBean> list) {
			this.mInflater = LayoutInflater.from(context);
			this.mTagList = list;
		}

		@Override public int getCount() {
			return mTagList == null ? 0 : mTagList.size();
		}

		@Override public Object getItem(int position) {
			return mTagList.get(position);
		}

		@Override public long getItemId(int position) {
			// Uses the tag's own id, or -1 when there is no list.
			return mTagList == null ? -1 : mTagList.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call and convertView is ignored, so a checkbox never
			// carries another row's listener.
			convertView = mInflater.inflate(R.layout.view_tag_layout, parent, false);
			CheckBox tvName = convertView.findViewById(R.id.welfare_list_item_tv);
			final BaseTypeBean tag = mTagList.get(position);
			tvName.setText(tag.getName());
			// The checked state is set before the listener is attached, so restoring it does not
			// write back into the bean.
			tvName.setChecked(tag.isSelected());
			tvName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The selection lives in the bean, so it survives this view being scrolled
					// away.
					tag.setSelected(isChecked);
				}
			});
			return convertView;
		}

		public void setSelectedItems(List<ClassifyBean> data) {
			// An empty tag list returns early; data itself is not checked here, and the caller
			// rejects a null or empty data list.
			if (mTagList == null || mTagList.isEmpty()) {
				return;
			}
			// 先全部取消选中，再选中与传入名称相同的标签
			for (BaseTypeBean tagBean : mTagList) {
				tagBean.setSelected(false);
			}
			// Matching is by name and not by id. A name selects every tag with that name, and
			// names not in the list are ignored.
			for (ClassifyBean selectedBean : data) {
				for (BaseTypeBean tagBean : mTagList) {
					if (selectedBean.getName().equals(tagBean.getName())) {
						tagBean.setSelected(true);
					}
				}
			}
		}
	}

	public interface CompleteClickCallback {
		/**
		 * ids and names list the same tags in the same order.
		 */
		void onCompleteClick(String ids, String names);
	}
}
