/*
 * Shows one group member's avatar, nickname and introduction in a dialog, with buttons to open
 * that member's profile, toggle a mute and remove the member. setData stores the member and fills
 * the views, and findViews calls it again so a member stored earlier is shown once the views are
 * bound. The mute and remove buttons only dismiss the dialog and pass the member to the
 * OnClickListener, which carries out the action. The profile button starts OtherActivity itself.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.OtherActivity;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.bean.chat.ExtendBean;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;

public class ManageGroupUserDialog extends BaseDialog {

	private TextView tvEnter, tvForbidden, tvOut;
	private ImageView ivClose;
	private TextView tvName;
	private TextView tvIntro;
	private RoundedImageView head;
	private MembersBean data;
	private OnClickListener mClickListener;

	public void setData(MembersBean data) {
		this.data = data;
		if (data != null && data.getUser() != null) {
			// An isMangerBan of 1 means the member is already muted, so the button offers to lift
			// the mute; any other value offers to mute.
			if (data.getIsMangerBan() == 1){
				tvForbidden.setText("解禁");
			}else {
				tvForbidden.setText("禁言");
			}
			// Placeholder intro, kept when extend is empty or fails to parse into an ExtendBean.
			tvIntro.setText("无简介");
			GlideUtil.loadImage(mContext, data.getUser().getAvatar(), head);
			// 用户扩展信息
			if (!TextUtils.isEmpty(data.getUser().getExtend())) {
				// extend holds a JSON string that Gson maps onto ExtendBean.
				ExtendBean bean = GsonTools.changeGsonToBean(data.getUser().getExtend(), ExtendBean.class);
				if (bean != null) {
					tvIntro.setText(bean.getIntroduction());
				}
			}
			tvName.setText(data.getUser().getNickname());
		}
	}

	public ManageGroupUserDialog(Context context) {
		super(context, R.style.MyDialogTheme);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void setWindowParam() {
	}

	@Override
	protected void addListener() {
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tvEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The profile needs the user record for its thirdId, so a missing member or user
				// makes the tap do nothing and leaves the dialog open.
				if (data == null || data.getUser() == null) {
					return;
				}
				dismiss();
				Intent intent = new Intent();
				intent.setClass(mContext, OtherActivity.class);
				intent.putExtra("id", data.getUser().getThirdId());
				mContext.startActivity(intent);
			}
		});
		tvOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The dialog is dismissed even when no listener is set, so the tap is then dropped
				// without any action.
				if (mClickListener != null && data != null) {
					mClickListener.kikOut(data);
				}
			}
		});
		tvForbidden.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (mClickListener != null && data != null) {
					mClickListener.onForbidden(data);
				}
			}
		});
	}

	protected void findViews() {
		ivClose = (ImageView) findViewById(R.id.iv_close);
		head = (RoundedImageView) findViewById(R.id.head);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvIntro = (TextView) findViewById(R.id.tv_intro);
		tvEnter = (TextView) findViewById(R.id.tv_enter);
		tvForbidden = (TextView) findViewById(R.id.tv_forbidden);
		tvOut = (TextView) findViewById(R.id.tv_out);
		setData(data);
	}

	public void setOnClickListener(OnClickListener listener) {
		mClickListener = listener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_manage_group_user;
	}

	public interface OnClickListener {
		void kikOut(MembersBean user);
		void onForbidden(MembersBean user);
	}
}
