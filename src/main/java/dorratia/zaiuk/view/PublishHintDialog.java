/*
 * Hint dialog built on BaseDialog that supplies the dialog_publish_hint layout and binds its title
 * view. Its window is full width, sized to its content and centred, and it cannot be dismissed by
 * the back key or by touching outside.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class PublishHintDialog extends BaseDialog {

    private TextView mTitle;

    public PublishHintDialog(Context mContext) {
        super(mContext, R.style.dim_dialog);
        this.mContext = mContext;
        // With both flags off, the dialog closes only when code dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void findViews() {
        mTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_hint;
    }

    @Override
    protected void setWindowParam() {
        // Full width, height wrapped to the content and centred on screen.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
