/*
 * A full-width sheet at the bottom of the screen for choosing who can see a post: public, only
 * people followed, or only self, plus cancel. onCreate sets up the window, sets the content view,
 * then finds the views and wires the clicks; findViewById needs the content view in place, so this
 * order matters. Each option closes the dialog first and then calls its listener method. Cancel
 * only closes. The listener is called with no null check, so setOnOptionClickListener must be
 * called before any option is tapped.
 */
package dorratia.zaiuk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;

/**
 * 发布动态时点击状态显示浮动框
 */
public class WhoCanSeeDialog extends Dialog {

	private TextView tvOpen;
	private TextView tvVisibleOnlyFocusOnPeople;
	private TextView tvSelfVisibility;
	private TextView tvCancel;
	/**
	 * Each of the three option clicks calls this directly.
	 */
	private OnOptionClickListener onOptionClickListener;

	public WhoCanSeeDialog(@NonNull Context context) {
		super(context, R.style.PublishNoteDialog);
	}

	public interface OnOptionClickListener {
		void onOpenClickListener();

		void onVisibleOnlyFocusOnPeopleClickListener();

		void onSelfVisibilityClickListener();
	}

	public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
		this.onOptionClickListener = onOptionClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = this.getWindow();
		// When the window is null, the dialog keeps the placement and size its theme gives it.
		if (window != null) {
			//弹框位置在屏幕底部
			window.setGravity(Gravity.BOTTOM);
			// Zeroing the decor padding lets the full-width setting reach the screen edges, with
			// no inset from the theme.
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams params = window.getAttributes();
			//参数设置，让弹框沾满手机宽度
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
		}
		// The content view must be set before initViews, because findViewById searches it.
		setContentView(R.layout.dialog_who_can_see);
		initViews();
		click();

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		tvOpen = findViewById(R.id.open);
		tvVisibleOnlyFocusOnPeople = findViewById(R.id.visible_only_focus_on_people);
		tvSelfVisibility = findViewById(R.id.self_visibility);
		tvCancel = findViewById(R.id.cancel);
	}

	/**
	 * 控件点击事件
	 */
	private void click() {
		tvOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is closed before the listener runs, so the listener can open other UI
				// without this sheet on top.
				cancel();
				onOptionClickListener.onOpenClickListener();
			}
		});
		tvVisibleOnlyFocusOnPeople.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
				onOptionClickListener.onVisibleOnlyFocusOnPeopleClickListener();
			}
		});
		tvSelfVisibility.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
				onOptionClickListener.onSelfVisibilityClickListener();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
			}
		});
	}

}
