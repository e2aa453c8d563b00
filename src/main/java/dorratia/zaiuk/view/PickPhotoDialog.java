/*
 * A bottom, full-width dialog that lets the user take a photo or choose one from the gallery. The
 * choice is reported to OnItemClickListener as TYPE_TAKE_PHOTO or TYPE_CHOOSE_PHOTO. The listener
 * may be passed to the constructor or set later, since it is read only at tap time.
 */
package dorratia.zaiuk.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * Description: 选择照片方式对话框
 */
public class PickPhotoDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Values handed to onItemClick.
     */
    public static final int TYPE_TAKE_PHOTO = 1;
    public static final int TYPE_CHOOSE_PHOTO = 2;

    private TextView tvTakePhoto, tvChoose, tvCancel;
    private OnItemClickListener mListener;


    public PickPhotoDialog(Activity ctx) {
        super(ctx, R.style.MyDialogTheme);
    }

    public PickPhotoDialog(Activity ctx, OnItemClickListener listener) {
        this(ctx);
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pick_photo;
    }

    @Override
    protected void addListener() {
        tvChoose.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        tvTakePhoto = findViewById(R.id.tv_take_photo);
        tvChoose = findViewById(R.id.tv_choose_from_gallery);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void onClick(View v) {
        // Without a listener no tap reports anything, cancel included, and the final dismiss alone
        // closes the dialog.
        if (mListener != null) {
            if (v.getId() == R.id.tv_cancel) {
                cancel();
            } else {
                // Any id other than cancel and the gallery row maps to TYPE_TAKE_PHOTO (1); the
                // gallery row gives TYPE_CHOOSE_PHOTO (2).
                mListener.onItemClick(v.getId() == R.id.tv_choose_from_gallery ? TYPE_CHOOSE_PHOTO : TYPE_TAKE_PHOTO);
            }
        }
        // Runs for every tap, so each choice closes the dialog after the listener has been called.
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int type);
    }
}
