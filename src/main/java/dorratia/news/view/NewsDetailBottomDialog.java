/*
 * A full-width bottom sheet offering two actions, report and download, plus a cancel button. Each
 * action calls the matching onCilckListener method and closes the dialog, but the two do these
 * steps in opposite orders. Cancel and the action taps use the views found in findViews, so
 * findViews must run before addListener.
 */
package dorratia.news.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class NewsDetailBottomDialog extends BaseDialog {

    private Button btnCancel;
    /**
     * Optional: when it is null, every button just closes the dialog.
     */
    private onCilckListener mOnCallListener;
    private TextView tvReport;
    private TextView tvDownload;

    public NewsDetailBottomDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_detail_bottom;
    }

    @Override
    protected void addListener() {
        btnCancel.setOnClickListener(v -> dismiss());

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallListener != null) {
                    mOnCallListener.report();
                }
                // Report calls the listener first and closes the dialog afterward.
                dismiss();
            }
        });

        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike report, download closes the dialog before calling the listener, so the
                // callback runs with this dialog already dismissed.
                dismiss();
                if (mOnCallListener != null) {
                    mOnCallListener.download();
                }
            }
        });

    }

    @Override
    protected void findViews() {
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        tvReport = (TextView) findViewById(R.id.tv_report);
        tvDownload = (TextView) findViewById(R.id.tv_download_longpic);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }

    public interface onCilckListener {
        void report();

        void download();
    }

    /**
     * Setting a new listener replaces the earlier one, and passing null turns off both callbacks.
     */
    public void setOnCilckistener(onCilckListener onCallListener) {
        mOnCallListener = onCallListener;
    }
}
