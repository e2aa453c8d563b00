/*
 * Shows a full-screen hint dialog that cannot be closed by back or outside touches. The only way
 * out is tapping ll_content. The two constructor flags decide how findViews hides the title field
 * and the photo row. Neither flag makes either view visible.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * 发帖提示
 */
public class PublishTopicHintDialog extends BaseDialog {

    private LinearLayout llPhoto;
    private EditText etTitle;
    /**
     * When true, et_title is hidden but keeps its space. When false, it is removed from the
     * layout.
     */
    private boolean isShowTitle;
    private boolean isShowPhoto;

    public PublishTopicHintDialog(Context mContext, boolean isShowTitle, boolean isShowPhoto) {
        super(mContext, R.style.dim_dialog);
        // Stores the context in the mContext field used by the base dialog.
        this.mContext = mContext;
        //点击屏幕和window是否消失
        setCancelable(false);
        // With both set to false, the click listener on ll_content is the only way this dialog
        // closes.
        setCanceledOnTouchOutside(false);
        this.isShowTitle = isShowTitle;
        this.isShowPhoto = isShowPhoto;
    }


    @Override
    protected void addListener() {
        findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void findViews() {
        etTitle = (EditText) findViewById(R.id.et_title);
        llPhoto = (LinearLayout) findViewById(R.id.ll_photo);

        // INVISIBLE keeps the view's space, so the rest of the layout stays where it would be with
        // the view present. GONE collapses that space.
        if(isShowTitle) {
            etTitle.setVisibility(View.INVISIBLE);
        } else {
            etTitle.setVisibility(View.GONE);
        }

        // The same rule applies to the photo row: true reserves its space, false removes it.
        if(isShowPhoto) {
            llPhoto.setVisibility(View.INVISIBLE);
        } else {
            llPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog covers the whole screen, so ll_content can catch a tap anywhere it extends.
     */
    @Override
    protected void setWindowParam() {
        // 对话框的宽高，及位置属性
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_topic_hint;
    }
}
