/*
 * Lets the user pick one of two genders, which are stored and reported as the strings "男" and "女".
 * The current value is kept in data. setData applies it to the two icons when they already exist,
 * and findViews applies it when the views are first found, so setData works before or after the
 * views are built. Tapping either icon selects it and deselects the other. OK reports the choice
 * through OnClickListener and closes the dialog.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * 性别选择 弹窗
 */
public class ChooseGenderDialog extends BaseDialog {
	private ImageView ivClose, ivMale, ivFemale;
	private TextView tvOk, title;
	private LinearLayout llGender;

	private String data;
	private OnClickListener mClickListener;

	public ChooseGenderDialog(Context context) {
		super(context, R.style.MyDialogTheme);
		// The empty default matches neither value, so neither icon starts selected.
		this.data = "";
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	public void setData(String data) {
		this.data = data;
		// A null value, or any string other than the two genders, leaves the current selection as
		// it is.
		if (data != null && ivMale != null && ivFemale != null) {
			if (data.equals("男")) {
				ivMale.setSelected(true);
				ivFemale.setSelected(false);
			}
			if (data.equals("女")) {
				ivMale.setSelected(false);
				ivFemale.setSelected(true);
			}
		}
	}

	@Override
	protected void addListener() {

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The two icon handlers keep the choice exclusive, so at most one icon is ever selected
		// through taps.
		ivFemale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivMale.setSelected(false);
				ivFemale.setSelected(true);
			}
		});
		ivMale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivMale.setSelected(true);
				ivFemale.setSelected(false);
			}
		});
		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//确认
				if (ivFemale.isSelected() || ivMale.isSelected()) {
					// Reports "男" when the male icon is selected, otherwise "女". With neither
					// selected, the dialog closes without calling back.
					if (mClickListener != null) {
						mClickListener.onClick(ivMale.isSelected() ? "男" : "女");
					}
					dismiss();
				} else {
					dismiss();
				}
			}
		});
	}

	@Override
	protected void findViews() {
		ivClose = (ImageView) findViewById(R.id.iv_close);
		title = (TextView) findViewById(R.id.title);
		ivMale = (ImageView) findViewById(R.id.iv_male);
		ivFemale = (ImageView) findViewById(R.id.iv_female);
		llGender = (LinearLayout) findViewById(R.id.ll_gender);
		tvOk = (TextView) findViewById(R.id.tv_ok);
		//初始化选择状态
		if (data != null) {
			if (data.equals("男")) {
				ivMale.setSelected(true);
				ivFemale.setSelected(false);
			}
			if (data.equals("女")) {
				ivMale.setSelected(false);
				ivFemale.setSelected(true);
			}
		}
	}

	@Override
	protected void setWindowParam() {
	}

	public void setOnClickListener(OnClickListener clickListener) {
		mClickListener = clickListener;

	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_choose_gender;
	}


	public interface OnClickListener {
		void onClick(String gender);
	}
}
