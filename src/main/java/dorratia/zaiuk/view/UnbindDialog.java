/*
 * A confirmation dialog that asks whether to unbind one login channel and reports the user's
 * answer through Callback. setType maps a code from 1 to 5 to a channel label, stores the code,
 * and writes both texts. It uses the views found in findViews, so it needs findViews to have run
 * first.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * 解绑对话框
 */
public class UnbindDialog extends BaseDialog implements View.OnClickListener {
	private Callback callBack;

	private TextView tvOk;
	private TextView tvCancel;
	private TextView tvTitle;
	private TextView tvSubTitle;
	/**
	 * Channel code kept by setType and handed back in Callback.confirm; it stays 0 if setType was
	 * never called.
	 */
	private int unbindType;

	public Callback getCallBack() {
		return callBack;
	}

	public void setCallBack(Callback callBack) {
		this.callBack = callBack;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.dialog_unbind;
	}


	public UnbindDialog(Context context) {
		super(context, R.style.MyDialogTheme);

		// A tap outside does not close the dialog, but the back key still does.
		setCanceledOnTouchOutside(false);
		setCancelable(true);
	}

	public void setType(int type){
		String channel = "";
		// A code outside 1 to 5 leaves channel empty, so type 7 still shows "是否解除绑定" with no name
		// in it.
		switch (type){
			case 1:
				channel = "腾讯QQ";
				break;
			case 2:
				channel = "微信";
				break;
			case 3:
				channel = "微博";
				break;
			case 4:
				channel = "FaceBook";
				break;
			case 5:
				channel = "Ins";
				break;
		}
		unbindType = type;
		tvTitle.setText("是否解除"+channel+"绑定");
		tvSubTitle.setText("解除绑定后无法使用"+channel+"登录?");
	}

	@Override
	protected void addListener() {
		tvOk.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
	}

	@Override
	protected void findViews() {
		tvOk = findViewById(R.id.tv_ok);
		tvCancel =findViewById(R.id.tv_cancel);
		tvTitle =findViewById(R.id.tv_title);
		tvSubTitle =findViewById(R.id.tv_subtitle);
	}

	@Override
	protected void setWindowParam() {
		super.setWindowParams(Gravity.CENTER);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// OK leaves the dialog open; the callback gets the dialog and has to close it itself.
			case R.id.tv_ok:
				if (callBack != null) {
					callBack.confirm(this, unbindType);
				}
				break;
			case R.id.tv_cancel:
				// Cancel closes the dialog before the callback runs.
				dismiss();
				if (callBack != null) {
					callBack.cancel(this);
				}
				break;
			// Any other view id only closes the dialog, with no callback.
			default:
				dismiss();
				break;
		}
	}

	/**
	 * 自定义dialog监听事件
	 */
	public interface Callback {

		void confirm(UnbindDialog dialog, int type);

		void cancel(UnbindDialog dialog);
	}

}
