/*
 * A bottom-anchored, full-width dialog with three text actions: one whose label setText can
 * replace, a block action and a plain cancel. onCreate sizes the window and then runs initViews,
 * initData and initEvents in that order, since the later two use the views the first one finds.
 * setText must come before the first show because the text is applied only in onCreate. The
 * listener is read at click time, so it can be set any time before a tap.
 */
package dorratia.zaiuk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;

/**
 * 底部操作对话框
 */

public class OptionDialog extends Dialog{
    private TextView tvCancelAttention,tvBlock,tvCancel;
    private OnClickListener onClickListener;
    private String text;


    public OptionDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.dialog_option);
        initViews();
        initData();
        initEvents();
    }

    private void initViews() {
        tvCancelAttention = findViewById(R.id.dialog_bottom_cancel_attention);
        tvBlock = findViewById(R.id.dialog_bottom_block);
        tvCancel = findViewById(R.id.dialog_bottom_cancel);

    }

    private void initData() {
        // A null or empty text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(text)){
            tvCancelAttention.setText(text);
        }
    }

    private void initEvents() {
        tvCancelAttention.setOnClickListener(view->{
            // cancel runs before the callback, and the callback is skipped when no listener is
            // set, so the dialog closes either way.
            cancel();
            if (null != onClickListener) {
                onClickListener.onCancelAttentionClickListener();
            }
        });

        tvBlock.setOnClickListener(view->{
            cancel();
            if (null != onClickListener) {
                onClickListener.onBlockClickListener();
            }
        });

        // Cancel only closes the dialog and calls neither listener method.
        tvCancel.setOnClickListener(view-> cancel());

    }

    public interface OnClickListener {
        /**
         * 取消关注
         */
        void onCancelAttentionClickListener();

        /**
         *拉黑
         */
        void onBlockClickListener();
    }
}
