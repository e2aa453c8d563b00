/*
 * Coupon dialog whose layout holds close and use buttons, price, unit, condition and name texts, a
 * logo and a horizontal goods list. findViews binds these and attaches a CouponGoodsAdapter over
 * an empty list, and addListener wires the buttons. Only the close button has behaviour: it
 * dismisses the dialog. The class is marked deprecated.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.adapter.message.CouponGoodsAdapter;
import dorratia.zaiuk.base.BaseDialog;

import java.util.ArrayList;

@Deprecated
public class MsgCouponDialog extends BaseDialog {

	private ImageView ivClose;
	private TextView tvUse;
	private TextView tvPrice;
	private TextView tvUnit;
	private TextView tvCondition;
	private RecyclerView rvGood;
	private CouponGoodsAdapter adapter;
	private OnClickListener mClickListener;
	private ImageView logo;
	private TextView tvName;

	public MsgCouponDialog(Context context) {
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
				// The qualified this refers to the dialog, not to the anonymous listener.
				MsgCouponDialog.this.dismiss();
			}
		});
		tvUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	protected void findViews() {
		ivClose = (ImageView) findViewById(R.id.iv_close);
		tvUse = (TextView) findViewById(R.id.tv_use);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		tvUnit = (TextView) findViewById(R.id.tv_unit);
		tvCondition = (TextView) findViewById(R.id.tv_condition);
		rvGood = (RecyclerView) findViewById(R.id.rv_good);
		tvName = (TextView) findViewById(R.id.name);
		logo = (ImageView) findViewById(R.id.logo);
		// Horizontal orientation lays the goods out as one scrolling row; the adapter starts with
		// an empty list, so the row starts empty.
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvGood.setLayoutManager(layoutManager);
		adapter = new CouponGoodsAdapter(new ArrayList<>());
		rvGood.setAdapter(adapter);
	}

	public void setOnClickListener(OnClickListener listener) {
		mClickListener = listener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_coupon_msg;
	}

	public static interface OnClickListener {
		void onClick();
	}

}
