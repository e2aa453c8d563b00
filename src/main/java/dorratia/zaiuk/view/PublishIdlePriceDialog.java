/*
 * Collects three prices (the out, in and deliver fields) through an on-screen numeric keypad laid
 * out inside the dialog, with the system soft keyboard turned off. setPrice stores the starting
 * values and calls showView, which fills the fields and sets up the optional third row. Each
 * keypad tap goes to whichever of the three EditTexts has focus, through
 * PublishUtils.addEditContent. The confirm key parses and checks the fields, then hands the three
 * numbers to DialogClickListener and dismisses. The isShow flag, fixed at construction, decides
 * whether the third row and its isReceiver toggle take part at all.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.utils.ToastUtil;

public class PublishIdlePriceDialog extends BaseDialog implements View.OnClickListener {


    private EditText etPriceOut;
    private EditText etPriceIn;
    private EditText etPriceDeleiver;
    private TextView tvPriceOut;
    private TextView tvPriceIn;
    private TextView tvPriceDeleiver;
    private LinearLayout llPost;
    private ImageView ivPost;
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
    /**
     * When true, the third price is forced to 0 on confirm and is not checked. showView sets it
     * from price3, and a tap on ll_receive_price flips it.
     */
    private boolean isReceiver;
    private LinearLayout llReceivePrice;
    /**
     * Fixed for the dialog's life. When false, the third row is hidden, showView zeroes price3,
     * and confirm skips the isReceiver and third-price checks.
     */
    private boolean isShow;

    public PublishIdlePriceDialog( Context context,boolean isShow) {
        super(context, R.style.TransparentDialogStyle);
        this.isShow=isShow;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_idle_price;
    }

    @Override
    protected void findViews() {
        // Back presses and taps outside the dialog both close it, and neither calls the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        etPriceOut = (EditText) findViewById(R.id.et_price_out);
        etPriceIn = (EditText) findViewById(R.id.et_price_in);
        etPriceDeleiver = (EditText) findViewById(R.id.et_price_delever);
        tvPriceOut = (TextView) findViewById(R.id.tv_price_out);
        tvPriceIn = (TextView) findViewById(R.id.tv_price_in);
        tvPriceDeleiver = (TextView) findViewById(R.id.tv_price_delever);
        llPost = (LinearLayout) findViewById(R.id.ll_post);
        ivPost = (ImageView) findViewById(R.id.iv_post);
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
        llReceivePrice = (LinearLayout) findViewById(R.id.ll_receive_price);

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
        llReceivePrice.setOnClickListener(this);

        // 使用自定义数字键盘，不弹出系统软键盘
        etPriceOut.setShowSoftInputOnFocus(false);
        etPriceIn.setShowSoftInputOnFocus(false);
        etPriceDeleiver.setShowSoftInputOnFocus(false);

        // Each of the three watchers recolours its field's label: one colour while the field is
        // empty, the other once it holds any text, including text set by showView.
        etPriceOut.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    tvPriceOut.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvPriceOut.setTextColor(Color.parseColor("#222222"));
                }
            }
        });
        etPriceIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    tvPriceIn.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvPriceIn.setTextColor(Color.parseColor("#222222"));
                }
            }
        });
        etPriceDeleiver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    tvPriceDeleiver.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvPriceDeleiver.setTextColor(Color.parseColor("#222222"));
                }
            }
        });
    }

    /**
     * These hold the values given to setPrice, then are overwritten by the parsed field values
     * when confirm is pressed.
     */
    private double price1;
    private double price2;
    private double price3;

    /**
     * showView writes into the views, so this needs findViews to have assigned them first.
     */
    public void setPrice(double price1, double price2, double price3) {
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
        showView();
    }

    /**
     * With isShow true and price3 = 0, isReceiver becomes true and the deliver field is not
     * written. With price3 = 8.5, isReceiver becomes false and the field shows the formatted 8.5.
     */
    private void showView() {
        if (isShow){
            llReceivePrice.setVisibility(View.VISIBLE);
        }else {
            llReceivePrice.setVisibility(View.GONE);
            price3 = 0;
        }

        // A zero price is shown as an empty field rather than as formatted zero text, so its label
        // takes the empty-field colour.
        if (price1 == 0) {
            etPriceOut.setText("");
        } else {
            etPriceOut.setText(PublishUtils.formatFloatNumber(price1));
        }
        if (price2 == 0) {
            etPriceIn.setText("");
        } else {
            etPriceIn.setText(PublishUtils.formatFloatNumber(price2));
        }
        if (isShow){
            if (price3 > 0) {
                isReceiver = false;
                etPriceDeleiver.setText(PublishUtils.formatFloatNumber(price3));
            } else {
                isReceiver=true;
            }
            if (isReceiver) {
                ivPost.setImageResource(R.mipmap.icon_publish_circle_check);
            } else {
                ivPost.setImageResource(R.mipmap.icon_publish_circle_normal);
            }
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void setWindowParam() {
        // Full width, height of its content, pinned to the bottom of the window.
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {

        // Focus is checked in the order out, in, deliver, and the first focused field gets the
        // key. If none of the three has focus, digit, point and delete keys do nothing.
        switch (view.getId()) {
            case R.id.rl_key0:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, "0");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, "0");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, "0");
                }
                break;
            case R.id.rl_key1:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, "1");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, "1");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, "1");
                }
                break;
            case R.id.rl_key2:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, "2");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, "2");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, "2");
                }
                break;
            case R.id.rl_key3:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, "3");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, "3");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, "3");
                }
                break;
            case R.id.rl_key4:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, "4");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, "4");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, "4");
                }
                break;
            case R.id.rl_key5:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, "5");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, "5");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, "5");
                }
                break;
            case R.id.rl_key6:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, "6");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, "6");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, "6");
                }
                break;
            case R.id.rl_key7:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, "7");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, "7");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, "7");
                }
                break;
            case R.id.rl_key8:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, "8");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, "8");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, "8");
                }
                break;
            case R.id.rl_key9:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, "9");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, "9");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, "9");
                }
                break;
            // Without a listener, confirm skips parsing and checks and only dismisses. With one,
            // each failed check shows a toast and returns early, so the dialog stays open for
            // correction.
            case R.id.rl_keyconfirm:
                if (listener != null) {

                    try {
                        // Text such as "" or "." makes parseDouble throw, which is caught and
                        // turned into 0. The zero check below then treats it as missing, while
                        // "12.5" passes as 12.5.
                        price1 = Double.parseDouble(etPriceOut.getText().toString());
                    } catch (Exception e) {
                        price1 = 0.00;
                    }

                    if (price1 == 0) {
                        ToastUtil.show(mContext, "请输入售价");
                        return;
                    }

                    try {
                        price2 = Double.parseDouble(etPriceIn.getText().toString());
                    } catch (Exception e) {
                        price2 = 0.00;
                    }
                    if (price2 == 0) {
                        ToastUtil.show(mContext, "请输入入手价");
                        return;
                    }

                    try {
                        price3 = Double.parseDouble(etPriceDeleiver.getText().toString());
                    } catch (Exception e) {
                        price3 = 0.00;
                    }

                    // The third price is checked only when its row is shown. If isReceiver is set,
                    // any typed value is replaced by 0 before it is reported.
                    if (isShow){
                        if (isReceiver) {
                            price3 = 0.00;
                        } else {
                            if (price3 == 0) {
                                ToastUtil.show(mContext, "请输入运费");
                                return;
                            }
                        }
                    }
                    listener.onConfirmClick(price1, price2, price3);

                }
                // Reached only after every check passes, or when no listener is set.
                dismiss();
                break;
            // Passes the marker "d" to PublishUtils.addEditContent for the focused field, in the
            // same order as the digit keys.
            case R.id.rl_keydelete:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, "d");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, "d");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, "d");
                }
                break;
            case R.id.rl_keypoint:
                if (etPriceOut.isFocused()) {
                    PublishUtils.addEditContent(etPriceOut, ".");
                } else if (etPriceIn.isFocused()) {
                    PublishUtils.addEditContent(etPriceIn, ".");
                } else if (etPriceDeleiver.isFocused()) {
                    PublishUtils.addEditContent(etPriceDeleiver, ".");
                }
                break;
            // Closes the dialog without parsing or notifying the listener.
            case R.id.rl_keyzip:
                dismiss();
                break;
            // Flips isReceiver and swaps the icon to match. The confirm step reads the flag as it
            // stands at that moment.
            case R.id.ll_receive_price:
                isReceiver = !isReceiver;
                if (isReceiver) {
                    ivPost.setImageResource(R.mipmap.icon_issue_check);
                } else {
                    ivPost.setImageResource(R.mipmap.icon_issue_normal);
                }
                break;
        }
    }

    /**
     * Optional. When it is null, confirm becomes a plain dismiss.
     */
    private DialogClickListener listener;

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the parsed out, in and deliver prices in that order. The third is 0 when its row is
     * hidden-zeroed by isReceiver.
     */
    public interface DialogClickListener {
        void onConfirmClick(double price1, double price2, double price3);
    }
}
