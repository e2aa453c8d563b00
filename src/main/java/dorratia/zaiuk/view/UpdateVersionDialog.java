package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * Tells the user a new version is out: its number, its notes and an update button. What the
 * button does (open the download, close or not) is up to the OnOkClickListener.
 */
public class UpdateVersionDialog extends BaseDialog {

    private TextView tvVersion;
    private TextView tvContent;
    private TextView tvOk;
    private OnOkClickListener mOnOkClickListener;

    public UpdateVersionDialog(Context context, String version, String content) {
        super(context, R.style.MyDialogTheme);
        // The back key closes the dialog, but a touch outside does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The views exist once the base constructor has returned.
        tvVersion.setText("发现新版本 V" + (version == null ? "" : version));
        tvContent.setText(content == null ? "" : content);
    }

    public void setOnClickListener(OnOkClickListener listener) {
        this.mOnOkClickListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_version;
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void findViews() {
        tvVersion = findViewById(R.id.tv_version);
        tvContent = findViewById(R.id.tv_content);
        tvOk = findViewById(R.id.tv_ok);
    }

    @Override
    protected void addListener() {
        // The button does not dismiss the dialog. Closing it, if wanted, is left to the listener.
        tvOk.setOnClickListener(v -> {
            if (mOnOkClickListener != null) {
                mOnOkClickListener.onOkClick();
            }
        });
    }

    public interface OnOkClickListener {
        void onOkClick();
    }
}
