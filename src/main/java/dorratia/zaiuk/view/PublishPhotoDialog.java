/*
 * Bottom sheet offering the camera, the photo picker or cancel. A tap on either of the first two
 * is reported to OnItemClickListener as TYPE_TAKE_PHOTO or TYPE_CHOOSE_PHOTO, and every handled
 * tap then dismisses the dialog. setType changes the camera row's label and shows or hides tvType,
 * and it stores the value that getType returns.
 */
package dorratia.zaiuk.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class PublishPhotoDialog extends BaseDialog implements View.OnClickListener{
	public final static int TYPE_TAKE_PHOTO = 1;//拍照
	public final static int TYPE_CHOOSE_PHOTO = 2;
	private LinearLayout llTakePhoto;
	private TextView tvCameraType;
	private TextView tvType;
	private TextView tvChoose;
	private TextView tvCancel;
	/**
	 * Starts as TYPE_CHOOSE_PHOTO even though setType has not yet changed any view.
	 */
	private int type = TYPE_CHOOSE_PHOTO;//照片类型

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_publish_choose_photo;
	}
    public PublishPhotoDialog(Activity activity) {
		super(activity,R.style.MyDialogTheme);
	}

	public PublishPhotoDialog(Activity activity, OnItemClickListener mListener) {
		this(activity);
		this.mListener = mListener;
	}

	@Override
	protected void addListener() {
		this.tvChoose.setOnClickListener(this);
		this.llTakePhoto.setOnClickListener(this);
		this.tvCancel.setOnClickListener(this);
	}

	@Override
	protected void findViews() {
		this.llTakePhoto = (LinearLayout) findViewById(R.id.dialog_bottom_from_camera);
		this.tvCameraType = (TextView) findViewById(R.id.tv_camera_type);
		this.tvType = (TextView) findViewById(R.id.tv_type);
		this.tvChoose = (TextView) findViewById(R.id.dialog_bottom_from_mobile_phone);
		this.tvCancel = (TextView) findViewById(R.id.dialog_bottom_cancel);
	}
	/**
	 * Needs the view fields from findViews. Any value other than the two constants is stored but
	 * leaves the labels unchanged.
	 */
	public void setType(int type) {
		this.type = type;
		switch (type){
			case TYPE_TAKE_PHOTO:
                this.tvCameraType.setText("拍照");
                this.tvType.setVisibility(View.GONE);
				break;
			case TYPE_CHOOSE_PHOTO:
                this.tvCameraType.setText("拍摄");
                this.tvType.setVisibility(View.VISIBLE);
				break;
		}
	}
	public int getType() {
		return type;
	}
	@Override
	protected void setWindowParam() {
		setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	public interface OnItemClickListener{
		/**
		 * TYPE_TAKE_PHOTO = 1; 来自相机<br>
		 * TYPE_CHOOSE_PHOTO = 2; 来自相册<br>
		 * @param which 点击的选项
		 */
	 void onItemClick(int which);
	}
	public void setOnItemClickListener(OnItemClickListener mListener){
		this.mListener = mListener;
	}
	private OnItemClickListener mListener;
	@Override
	public void onClick(View v) {
		// With no listener set, a tap only dismisses. Any view other than cancel and the picker
		// item is reported as TYPE_TAKE_PHOTO.
		if(mListener != null){
			if(v.getId() == R.id.dialog_bottom_cancel){
				//取消操作
				cancel();
			} else {
				mListener.onItemClick(v.getId() == R.id.dialog_bottom_from_mobile_phone ? TYPE_CHOOSE_PHOTO : TYPE_TAKE_PHOTO);
			}
		}
		// Also runs after cancel(), so every handled click closes the dialog.
		dismiss();
	}
}
