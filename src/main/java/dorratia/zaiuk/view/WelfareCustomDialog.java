/*
 * A dialog that collects one free-text tag. The close icon dismisses it. OK rejects empty text
 * with a toast and stays open; otherwise it passes the text to the listener and closes. All click
 * wiring is done in findViews, so addListener is left empty.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 自定义标签弹出框
 */
public class WelfareCustomDialog extends BaseDialog {
	private ImageView ivClose;
	private EditText etContent;
	private TextView tvOk;
	private DialogClickListener listener;

	@Override protected int getLayoutId() {
		return R.layout.dialog_welfare_custom;
	}

	public WelfareCustomDialog(Context context) {
		super(context, R.style.TransparentDialogStyle);
	}

	@Override protected void findViews() {
		// Both the back key and a tap outside close this dialog.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		ivClose = findViewById(R.id.iv_close);
		etContent = findViewById(R.id.et_content);
		tvOk = findViewById(R.id.tv_ok);

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				dismiss();
			}
		});
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// With no listener set, OK does nothing: no check, no toast and no dismiss.
				if (listener != null) {
					// Only empty text is rejected; text made only of spaces passes through
					// unchanged.
					if(TextUtils.isEmpty(etContent.getText().toString())){
						CommonUtils.showShortToast(mContext,"请输入标签内容");
						return;
					}
					listener.onConfirmClick(etContent.getText().toString());
					dismiss();
				}
			}
		});
	}

	@Override protected void addListener() {

	}

	@Override protected void setWindowParam() {
		super.setWindowParams(-1, -2, Gravity.CENTER);
	}

	/**
	 * The listener is read when OK is clicked, so it can be set any time before that.
	 */
	public void setListener(DialogClickListener listener) {
		this.listener = listener;
	}

	public interface DialogClickListener {
		void onConfirmClick(String content);
	}
}
