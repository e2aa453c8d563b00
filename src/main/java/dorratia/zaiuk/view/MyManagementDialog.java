/*
 * Bottom-anchored action sheet for a list item: each button dismisses the sheet and reports an
 * OPERATION_* code to OnItemClickListener, and cancel or any unmatched view reports
 * OPERATION_CANCEL. Callers shape the sheet before showing it: setHaveDeal and setOffOperation
 * change button labels, while setOffOperation, canEdit, isQa and isNews hide buttons.
 * setHasDealOperation decides whether the sold button appears, and show() reapplies that flag
 * every time, overriding any earlier hiding. The setters that touch views need findViews to have
 * bound them first.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * 首页列表条目操作弹窗
 */
public class MyManagementDialog extends BaseDialog implements View.OnClickListener{


	/**
	 * 取消
	 */
	public static final int OPERATION_CANCEL = 0;
	/**
	 * 成交-未成交
	 */
	public static final int OPERATION_SOLD = 1;
	/**
	 * 删除
	 */
	public static final int OPERATION_DEL = 2;
	/**
	 * 编辑
	 */
	public static final int OPERATION_EDIT = 3;
	/**
	 * 下架-上架
	 */
	public static final int OPERATION_OFF = 4;
	/**
	 * 查看所有人 (我需求的查看)
	 */
	public static final int OPERATION_SEE_ALL = 5;
	/**
	 * 查看用户(我需求的查看,关注)
	 */
	public static final int OPERATION_SEE_CONCERN = 6;
	/**
	 * 查看用户(我需求的查看,自己)
	 */
	public static final int OPERATION_SEE_SELF = 7;
	private TextView tvOff, tvSold, tvDel, tvEdit, tvSeeAll, tvSeeConcern, tvSeeSelf, tvCancel;

	/**
	 * 判断当前是否已经进行了成交操作 用来改变text显示
	 */
	private boolean haveDeal = false;

	/***
	 * 记录当前的shelfFlag 用来改变text显示, -1 时隐藏
	 */
	private int shelfFlag = -1;

	/***
	 * 当前视图是否需要编辑权限
	 */
	private boolean canEdit = true;

	public MyManagementDialog(Context context) {
		super(context, R.style.MyDialogTheme);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void addListener() {
		tvSold.setOnClickListener(this);

		tvOff.setOnClickListener(this);
		tvDel.setOnClickListener(this);
		tvEdit.setOnClickListener(this);

		tvSeeAll.setOnClickListener(this);
		tvSeeConcern.setOnClickListener(this);
		tvSeeSelf.setOnClickListener(this);

		tvCancel.setOnClickListener(this);
	}

	@Override
	protected void findViews() {
		tvOff = (TextView) findViewById(R.id.dialog_tv_off);
		tvSold = (TextView) findViewById(R.id.dialog_tv_sold);
		tvDel = (TextView) findViewById(R.id.dialog_tv_del);
		tvEdit = (TextView) findViewById(R.id.dialog_tv_edit);
		tvSeeAll = (TextView) findViewById(R.id.dialog_tv_see_all);
		tvSeeConcern = (TextView) findViewById(R.id.dialog_tv_see_concern);
		tvSeeSelf = (TextView) findViewById(R.id.dialog_tv_see_self);
		tvCancel = (TextView) findViewById(R.id.dialog_tv_cancel);
		// 点击背景后，取消这个dialog
		findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 供需是否是悬赏问答 是的话隐藏已完成 交易
	 */
	public void isQa() {
		tvSold.setVisibility(View.GONE);
	}

	/**
	 * 是否是新闻页面 需要隐藏 查看( 因为新闻没有 表示 需求及权限)
	 */
	public void isNews() {
		tvSeeAll.setVisibility(View.GONE);
		tvSeeConcern.setVisibility(View.GONE);
		tvSeeSelf.setVisibility(View.GONE);
		tvSeeAll.setVisibility(View.GONE);
	}

	@Override
	protected void setWindowParam() {
		// Anchors the window to the bottom of the screen through the BaseDialog helper.
		setWindowParams(Gravity.BOTTOM);
	}

	public interface OnItemClickListener {
		/**
		 * 处理了View点击事件之后，通过回调告诉调用者具体是点击了哪一个按钮（回调）
		 */
		public void onItemClick(int from);
	}

	private OnItemClickListener mItemClickListener;

	@Override
	public void onClick(View v) {
		// The sheet is dismissed before the listener check, so any tap closes it even when no
		// listener is set.
		dismiss();
		if (mItemClickListener == null) {
			return;
		}
		// The code comes from the clicked view's id, so each button maps to one OPERATION_* value;
		// OPERATION_OFF is sent for both take-down and relist, so the caller must read its own
		// shelf state.
		switch (v.getId()) {
			case R.id.dialog_tv_del:
				mItemClickListener.onItemClick(OPERATION_DEL);
				break;
			case R.id.dialog_tv_edit:
				mItemClickListener.onItemClick(OPERATION_EDIT);
				break;
			case R.id.dialog_tv_off:
				mItemClickListener.onItemClick(OPERATION_OFF);
				break;
			case R.id.dialog_tv_see_all:
				mItemClickListener.onItemClick(OPERATION_SEE_ALL);
				break;
			case R.id.dialog_tv_see_concern:
				mItemClickListener.onItemClick(OPERATION_SEE_CONCERN);
				break;
			case R.id.dialog_tv_see_self:
				mItemClickListener.onItemClick(OPERATION_SEE_SELF);
				break;
			case R.id.dialog_tv_sold:
				mItemClickListener.onItemClick(OPERATION_SOLD);
				break;
			// Reached by tvCancel and by any other view registered with this listener.
			default:
				mItemClickListener.onItemClick(OPERATION_CANCEL);
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_detail_operation;
	}

	@Override
	public void show() {
		// hasDealOperation defaults to false, so the sold button stays hidden unless
		// setHasDealOperation(true) ran before show.
		tvSold.setVisibility(hasDealOperation ? View.VISIBLE : View.GONE);
		super.show();
	}

	/**
	 * 是否显示成交操作
	 */
	public boolean isHasDealOperation() {
		return hasDealOperation;
	}

	/**
	 * 更新成交状态
	 */
	public void setHaveDeal(boolean haveDealParam) {
		haveDeal = haveDealParam;
		if (tvSold != null) {
			// The label names the opposite state: after a deal the button offers to mark the item
			// unsold (未成交), otherwise sold (已成交).
			tvSold.setText(haveDealParam ? "未成交" : "已成交");
		}
	}

	public boolean isHaveDeal() {
		return haveDeal;
	}

	private boolean hasDealOperation;

	public void setHasDealOperation(boolean hasDeal) {
		hasDealOperation = hasDeal;
	}

	public void setOffOperation(int shelfFlagParam) {
		shelfFlag = shelfFlagParam;
		if (tvOff != null && shelfFlagParam != -1) {
			// A flag of 0 offers take-down (下架), any other value except -1 offers relisting (上架),
			// and -1 hides the button.
			tvOff.setText(shelfFlagParam == 0 ? "下架" : "上架");
		}
		tvOff.setVisibility(shelfFlagParam == -1 ? View.GONE : View.VISIBLE);
	}

	/***
	 * 当前的视图是否可以编辑
	 */
	public void canEdit(boolean canCahnge) {
		canEdit = canCahnge;
		if (tvEdit != null && !canEdit) {
			tvEdit.setVisibility(View.GONE);
		} else {
			tvEdit.setVisibility(View.VISIBLE);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mItemClickListener = listener;
	}
}
