/*
 * Progress dialog showing a spinning image and a message, which closes itself after a timeout if
 * nothing has closed it first. Each show resets isCanceled and schedules a delayed check, while
 * dismiss and cancel set the flag. The check dismisses only when the flag is still false and the
 * dialog is showing.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * Describe:正在加载的弹框
 */

public class LoadingDialog extends BaseDialog {

    private ImageView mImageView;
    private Context mContext;
    private TextView mText;
    private static LoadingDialog mLoadingDialog;
    private boolean mCancelable;
    /**
     * Measured in milliseconds, so 30000 means 30 seconds.
     */
    private long timeOut = 30000;//超时时间
    private boolean isCanceled = false;// 默认是未取消的

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.dim_dialog);
        mContext = context;
        this.setCancelable(cancelable);//点击后退键时,是否可以撤销dialog
        this.setCanceledOnTouchOutside(cancelable);//点击外部区域是否关闭dialog
    }

    public LoadingDialog(Context context){
        // Defaults to a dialog that neither the back key nor an outside touch can close.
        this(context,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_dialog_layout;
    }

    @Override
    protected void findViews() {
        mImageView = (ImageView) findViewById(R.id.loading_image);
        mText = (TextView) findViewById(R.id.load_text);
    }

    public void setText(String text){
        // mText is assigned in findViews, so this works only after that has run.
        mText.setText(text);
    }

    @Override
    protected void setWindowParam() {
        this.setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void addListener() {
    }

    @Override
    public void show(){
        isCanceled = false;
        // Errors while showing are printed instead of thrown, and the timeout is still scheduled.
        try {
            super.show();
            if (mImageView != null) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.progress_anim);
                mImageView.startAnimation(animation);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // 半分钟加载器自动消失
        // postDelayed逻辑不会因dialog取消而自动消失
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The dialog may already be closed when this runs, which is why both the flag and
                // isShowing are checked.
                if (!isCanceled && isShowing()) {
                    dismiss();
                }
            }
        },timeOut);
    }

    @Override
    public void dismiss() {
        // The flag is set before the super call, so a pending timeout will not act on this dialog.
        isCanceled = true;
        super.dismiss();
        if (mImageView != null) {
            // Stops the spinner that show() started.
            mImageView.clearAnimation();
        }
    }

    @Override
    public void cancel(){
        isCanceled = true;
        super.cancel();
    }

    public LoadingDialog setLoadingCancelable(boolean value){
        // The back key follows value, but an outside touch never closes the dialog; it returns
        // this so calls can be chained.
        setCancelable(value);
        setCanceledOnTouchOutside(false);
        return this;
    }
}
