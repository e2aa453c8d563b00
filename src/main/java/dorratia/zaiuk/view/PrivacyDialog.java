/*
 * A centered dialog showing the privacy text that back presses and outside taps cannot close. Its
 * cancel and confirm buttons dismiss the dialog and then notify OnOptionClickListener. Any phrase
 * in the message wrapped in 《 》 is shown in the theme color as a link that opens WebViewActivity
 * on the privacy page.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.WebViewActivity;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkOnClickListener;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

/**
 * Description: 隐私政策对话框
 */


public class PrivacyDialog extends BaseDialog {

    private AutoLinkTextView tvMsg;

    private OnOptionClickListener mOptionClickListener;

    public PrivacyDialog(Context context) {
        super(context, R.style.dim_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy;
    }


    @Override
    protected void addListener() {
        // Dismissal comes before the callback, so the dialog closes even when no listener is set.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOptionClickListener != null) mOptionClickListener.onCancelClick();
            }
        });

        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOptionClickListener != null) mOptionClickListener.onConfirmClick();
            }
        });

    }

    @Override
    protected void findViews() {
        tvMsg = (AutoLinkTextView) findViewById(R.id.tv_message);
        // Matches text between 《 and 》 made only of CJK ideographs, ASCII letters, digits,
        // hyphens, underscores, dots or asterisks, such as 《隐私政策》. A space inside the brackets
        // breaks the match.
        tvMsg.setCustomRegex("(《[\\x{4e00}-\\x{9fa5}a-zA-Z0-9-\\-\\_\\.\\*]+》)");
        tvMsg.setCustomModeColor(ContextCompat.getColor(getContext(), R.color.colorTheme));
        tvMsg.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
        tvMsg.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String s) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("extra", "https://app.example/agreement/privacy");
                intent.putExtra("type", 0);
                intent.putExtra("title", "隐私政策");
                getContext().startActivity(intent);
            }
        });
        tvMsg.setText(getContext().getResources().getString(R.string.privacy));
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public PrivacyDialog setOnOptionClickListener(OnOptionClickListener listener) {
        this.mOptionClickListener = listener;
        return this;
    }

    public interface OnOptionClickListener {

        void onCancelClick();

        void onConfirmClick();
    }
}
