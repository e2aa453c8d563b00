/*
 * Shows a bottom-anchored dialog with a number pad for entering a minimum value (etPrice1) and a
 * maximum value (etPrice2). Each pad key goes to whichever field has focus, and etPrice1 is
 * checked first. The text watchers only recolour each field's label. price1 and price2 change only
 * through setPrice or when confirm parses the fields. Confirm requires both values to be nonzero
 * and the maximum to be no lower than the minimum before it calls the listener and dismisses.
 * setPrice and setTitle touch views, so they only work once findViews has bound them.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.utils.ToastUtil;

public class PublishSeekingRentPriceDialog extends BaseDialog
implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etPrice1;
    private EditText etPrice2;
    private TextView tvPrice1;
    private TextView tvPrice2;
    private RelativeLayout rlKey0;
    private RelativeLayout rlKey1;
    private RelativeLayout rlKey2;
    private RelativeLayout rlKey3;
    private RelativeLayout rlKey4;
    private RelativeLayout rlKey5;
    private RelativeLayout rlKey6;
    private RelativeLayout rlKey7;
    private RelativeLayout rlKey8;
    private RelativeLayout rlKey9;
    private RelativeLayout rlKeyConfirm;
    private RelativeLayout rlKeyDelete;
    private RelativeLayout rlKeyPoint;
    private RelativeLayout rlKeyZip;

    //{{ 价格
    private double price1;
    /**
     * Upper bound. Like price1, it is only refreshed from the text when confirm is pressed, not on
     * each keystroke.
     */
    private double price2;
    //}} 价格
    private DialogClickListener listener;

    public PublishSeekingRentPriceDialog(Context context) {
        super(context, R.style.TransparentDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_seeking_rent_price;
    }

    @Override
    protected void findViews() {
        // Back and outside touches close the dialog without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        etPrice1 = (EditText) findViewById(R.id.et_price1);
        etPrice2 = (EditText) findViewById(R.id.et_price2);
        tvPrice1 = (TextView) findViewById(R.id.tv_price1);
        tvPrice2 = (TextView) findViewById(R.id.tv_price2);

        rlKey0 = (RelativeLayout) findViewById(R.id.rl_key0);
        rlKey1 = (RelativeLayout) findViewById(R.id.rl_key1);
        rlKey2 = (RelativeLayout) findViewById(R.id.rl_key2);
        rlKey3 = (RelativeLayout) findViewById(R.id.rl_key3);
        rlKey4 = (RelativeLayout) findViewById(R.id.rl_key4);
        rlKey5 = (RelativeLayout) findViewById(R.id.rl_key5);
        rlKey6 = (RelativeLayout) findViewById(R.id.rl_key6);
        rlKey7 = (RelativeLayout) findViewById(R.id.rl_key7);
        rlKey8 = (RelativeLayout) findViewById(R.id.rl_key8);
        rlKey9 = (RelativeLayout) findViewById(R.id.rl_key9);
        rlKeyConfirm = (RelativeLayout) findViewById(R.id.rl_keyconfirm);
        rlKeyDelete = (RelativeLayout) findViewById(R.id.rl_keydelete);
        rlKeyPoint = (RelativeLayout) findViewById(R.id.rl_keypoint);
        rlKeyZip = (RelativeLayout) findViewById(R.id.rl_keyzip);

        rlKey0.setOnClickListener(this);
        rlKey1.setOnClickListener(this);
        rlKey2.setOnClickListener(this);
        rlKey3.setOnClickListener(this);
        rlKey4.setOnClickListener(this);
        rlKey5.setOnClickListener(this);
        rlKey6.setOnClickListener(this);
        rlKey7.setOnClickListener(this);
        rlKey8.setOnClickListener(this);
        rlKey9.setOnClickListener(this);
        rlKeyConfirm.setOnClickListener(this);
        rlKeyDelete.setOnClickListener(this);
        rlKeyPoint.setOnClickListener(this);
        rlKeyZip.setOnClickListener(this);

        // 禁用系统软键盘
        etPrice1.setShowSoftInputOnFocus(false);
        // Both fields need the system keyboard disabled, or focusing the second one would bring it
        // up over the pad.
        etPrice2.setShowSoftInputOnFocus(false);
        // Recolours tvPrice1 only. It does not update price1, unlike the watcher in the
        // single-price dialog.
        etPrice1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field gets the lighter label colour and any text gets the darker one.
                if (TextUtils.isEmpty(s.toString())) {
                    tvPrice1.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvPrice1.setTextColor(Color.parseColor("#222222"));
                }
            }
        });
        // Same recolouring for the second field and its label tvPrice2.
        etPrice2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvPrice2.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvPrice2.setTextColor(Color.parseColor("#222222"));
                }
            }
        });
    }

    /**
     * Seeds both bounds from outside. A zero for either one leaves that field empty.
     */
    public void setPrice(double price1, double price2) {
        this.price1 = price1;
        this.price2 = price2;
        showView();
    }

    /**
     * A null or empty message leaves the layout's title unchanged.
     */
    public void setTitle(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tvTitle.setText(msg);
        }
    }

    /**
     * Fills each field on its own terms. Zero becomes an empty field and any other value goes
     * through PublishUtils.formatFloatNumber.
     */
    private void showView() {
        if (price1 == 0) {
            etPrice1.setText("");
        } else {
            etPrice1.setText(PublishUtils.formatFloatNumber(price1));
        }

        if (price2 == 0) {
            etPrice2.setText("");
        } else {
            etPrice2.setText(PublishUtils.formatFloatNumber(price2));
        }
    }

    /**
     * Full width, content height, anchored to the bottom edge.
     */
    @Override
    protected void setWindowParam() {
        // 对话框的宽高，及位置属性
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each digit goes to etPrice1 if focused, else to etPrice2 if focused. With neither
            // focused, the key is ignored.
            case R.id.rl_key0:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "0");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, "0");
                }
                break;
            case R.id.rl_key1:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "1");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, "1");
                }
                break;
            case R.id.rl_key2:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "2");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, "2");
                }
                break;
            case R.id.rl_key3:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "3");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, "3");
                }
                break;
            case R.id.rl_key4:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "4");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, "4");
                }
                break;
            case R.id.rl_key5:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "5");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, "5");
                }
                break;
            case R.id.rl_key6:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "6");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, "6");
                }
                break;
            case R.id.rl_key7:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "7");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, "7");
                }
                break;
            case R.id.rl_key8:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "8");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, "8");
                }
                break;
            case R.id.rl_key9:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "9");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, "9");
                }
                break;
            case R.id.rl_keyconfirm:
                // Without a listener, confirm is ignored and the dialog stays open.
                if (listener == null) {
                    return;
                }
                // The checks run in order and the first failure returns with a toast, so only one
                // message shows per press. Empty or unparseable text counts as 0.
                try { price1 = Double.parseDouble(etPrice1.getText().toString()); } catch (Exception e) {  price1 = 0; }
                if(price1 == 0){
                    ToastUtil.show(mContext, "请输入最低月薪");
                    return;
                }
                // Checked only once the minimum has passed, so an empty minimum is always reported
                // first.
                try { price2 = Double.parseDouble(etPrice2.getText().toString()); } catch (Exception e) {  price2 = 0; }
                if(price2 == 0){
                    ToastUtil.show(mContext, "请输入最高月薪");
                    return;
                }
                // Equal bounds pass. For example, 500 and 500 is accepted, while a minimum of 800
                // with a maximum of 500 is refused with a toast.
                if(price2 < price1){
                    ToastUtil.show(mContext, "最低月薪不能高于最高月薪");
                    return;
                }
                // Both values are nonzero and ordered here, and the listener runs before the
                // dialog closes.
                listener.onConfirmClick(price1, price2);
                dismiss();
                break;
            case R.id.rl_keydelete:
                if (etPrice1.isFocused()) {
                    // The delete code "d" goes to the focused field only.
                    PublishUtils.addEditContent(etPrice1, "d");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, "d");
                }
                break;
            case R.id.rl_keypoint:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, ".");
                } else if (etPrice2.isFocused()) {
                    PublishUtils.addEditContent(etPrice2, ".");
                }
                break;
            case R.id.rl_keyzip:
                // Closes without validating or reporting.
                dismiss();
                break;
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the confirmed minimum and maximum, with price1 no greater than price2.
     */
    public interface DialogClickListener {
        void onConfirmClick(double price1, double price2);
    }

    /**
     * Left empty because every click listener is attached in findViews.
     */
    @Override
    protected void addListener() {

    }
}
