/*
 * A centered prompt with a title, content text and two buttons, usually assembled through Builder.
 * Builder collects strings and flags, and build applies them to a new dialog. The setters hide the
 * title or content when given empty text, while empty button text keeps the layout's default
 * label. Every button tap dismisses the dialog. Only confirm with a listener set reaches
 * onItemClick, and cancel with a listener set goes through cancel() first.
 */
package dorratia.alarm.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class CommonPromptDialog extends BaseDialog implements View.OnClickListener {

    //提示信息
    private TextView tvContent;
    //标题
    private TextView tvTitle;
    //取消按钮
    private Button btnCancel;
    //确定按钮
    private Button btnConfirm;
    private OnItemClickListener mListener;
    /**
     * 从相册中选取
     */
    public final static int TYPE_GALLERY = 2;
    /**
     * 拍照
     */
    public final static int TYPE_TAKE_PHOTO = 1;

    public CommonPromptDialog(Context context) {
        super(context, R.style.MyDialogTheme);
    }

    public CommonPromptDialog(Context context, OnItemClickListener listener) {
        this(context);
        mListener = listener;
    }

    @Override
    public void addListener() {
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        tvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        // The handlers are attached as soon as the buttons are looked up; a later addListener call
        // just sets the same handler again.
        addListener();
    }

    @Override
    protected void setWindowParam() {
        this.setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0f);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void onClick(View v) {
        // Without a listener neither branch runs, so cancel() is skipped and the tap only
        // dismisses.
        if (mListener != null) {
            if (v.getId() == R.id.btn_cancel) {
                // Dialog.cancel() also dismisses the dialog, so the dismiss call below then finds
                // it already closed.
                cancel();
            } else if (v.getId() == R.id.btn_confirm) {
                mListener.onItemClick();
            }
        }
        dismiss();
    }
    public void setTitle(String title) {
        // Empty or null hides the title. A later non-empty title sets the text but does not make
        // the view visible again.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
    }

    public void setContent(String text) {
        if (TextUtils.isEmpty(text)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(text);
        }
    }

    public void setLeftTxt(String text){
        // Empty or null keeps the label set by the layout.
        if (!TextUtils.isEmpty(text)){
            btnCancel.setText(text);
        }
    }


    public void setRightTxt(String text){
        if (!TextUtils.isEmpty(text)){
            btnConfirm.setText(text);
        }
    }

    /**
     * true sets the button to VISIBLE and false sets it to GONE.
     */
    public void setLeftBtnGone(boolean isShow){
        btnCancel.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    /**
     * Can only switch the content to horizontal centering; false leaves the current gravity as it
     * is.
     */
    private void setContentCenter(boolean isCenter) {
        if (isCenter) {
            tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prompt;
    }

    public static class Builder {
        Context mContext;
        String title;
        String content;
        String leftBtn;
        String rightBtn;
        OnItemClickListener onItemClickListener;
        private boolean contentCenter = false;
        /**
         * The value passes straight through to setLeftBtnGone. So setLeftButtonGone(true) keeps
         * the left button shown, setLeftButtonGone(false) hides it, and the default is shown.
         */
        private boolean leftbtnVisable = true;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftButtonTxt(String leftBtn) {
            this.leftBtn = leftBtn;
            return this;
        }

        public Builder setRightButtonTxt(String rightBtn) {
            this.rightBtn = rightBtn;
            return this;
        }

        public Builder setContentCenter(boolean contentCenter) {
            this.contentCenter = contentCenter;
            return this;
        }

        public Builder setLeftButtonGone(boolean isGone) {
            this.leftbtnVisable = isGone;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current fields, so one Builder can produce several
         * dialogs. The setters touch views immediately, which relies on those views already
         * existing right after construction.
         */
        public CommonPromptDialog build() {
            CommonPromptDialog dialog = new CommonPromptDialog(mContext);
            dialog.setTitle(title);
            dialog.setContent(content);
            dialog.setOnItemClickListener(onItemClickListener);
            dialog.setLeftTxt(leftBtn);
            dialog.setRightTxt(rightBtn);
            dialog.setContentCenter(contentCenter);
            dialog.setLeftBtnGone(leftbtnVisable);

            return dialog;
        }

        /**
         * Builds and shows in one step, and returns the dialog so the caller can dismiss it later.
         */
        public CommonPromptDialog show() {
            CommonPromptDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

}
