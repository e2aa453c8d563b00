/*
 * Collects a salary range and a pay period through a bottom-anchored dialog that uses its own
 * numeric keypad instead of the system keyboard. A caller seeds the two amounts and the period
 * with setPrice, which fills the fields and highlights one of four period rows. onClick then sends
 * each keypad press to whichever amount field has focus, and switches the period when a row is
 * tapped. On confirm the field texts are parsed and must be non-zero, with the minimum not above
 * the maximum. Only then are they passed to the DialogClickListener and the dialog closed. The
 * fields price1, price2 and type are shared by setPrice, showCheckView and onClick, and confirm
 * overwrites the two amounts with the parsed text.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.utils.ToastUtil;

/**
 * 发布招聘时输入薪资范围及结算方式的 Dialog 类，使用自定义数字键盘
 */

public class PublishRecruitPriceDialog extends BaseDialog implements View.OnClickListener{

    private TextView tvTitle, tvPrice1, tvPrice2, tvDay, tvWeek, tvMonth, tvHour;
    private ImageView ivDay, ivMonth, ivWeek, ivHour;
    private RelativeLayout rlKey1, rlKey2, rlKey3, rlKey4, rlKey5, rlKey6, rlKey7, rlKey8, rlKey9, rlKeyZip, rlKey0, rlKeyPoint, rlKeyDelete, rlKeyConfirm;
    private EditText etPrice1, etPrice2;
    private LinearLayout llDay, llWeek, llMonth, llHour;

    /**
     * Hold the amounts seeded by setPrice and, after a confirm press, the values parsed from the
     * fields; zero stands for no amount in both the display and the checks.
     */
    private double price1, price2;

    /**
     * Pay period code as set by the row clicks: 0 day, 1 week, 2 month, 3 hour; showCheckView
     * styles any other value as day.
     */
    private int type;

    /**
     * Receives the validated range; while it is null the confirm key does nothing and the dialog
     * stays open.
     */
    private DialogClickListener listener;

    public PublishRecruitPriceDialog(Context context) {
        super(context, R.style.TransparentDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_recruit_price;
    }

    @Override
    protected void findViews() {
        // Back press and an outside touch both close the dialog without the listener being called,
        // since only the confirm branch calls it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        tvTitle = findViewById(R.id.tv_title);
        etPrice1 = findViewById(R.id.et_price1);
        etPrice2 = findViewById(R.id.et_price2);
        tvPrice1 = findViewById(R.id.tv_price1);
        tvPrice2 = findViewById(R.id.tv_price2);

        llDay = findViewById(R.id.ll_day);
        llMonth = findViewById(R.id.ll_month);
        llWeek = findViewById(R.id.ll_week);
        llHour = findViewById(R.id.ll_hour);
        ivDay = findViewById(R.id.iv_day);
        ivMonth = findViewById(R.id.iv_month);
        ivWeek = findViewById(R.id.iv_week);
        ivHour = findViewById(R.id.iv_hour);
        tvDay = findViewById(R.id.tv_day);
        tvWeek = findViewById(R.id.tv_week);
        tvMonth = findViewById(R.id.tv_month);
        tvHour = findViewById(R.id.tv_hour);

        rlKey0 = findViewById(R.id.rl_key0);
        rlKey1 = findViewById(R.id.rl_key1);
        rlKey2 = findViewById(R.id.rl_key2);
        rlKey3 = findViewById(R.id.rl_key3);
        rlKey4 = findViewById(R.id.rl_key4);
        rlKey5 = findViewById(R.id.rl_key5);
        rlKey6 = findViewById(R.id.rl_key6);
        rlKey7 = findViewById(R.id.rl_key7);
        rlKey8 = findViewById(R.id.rl_key8);
        rlKey9 = findViewById(R.id.rl_key9);
        rlKeyConfirm = findViewById(R.id.rl_keyconfirm);
        rlKeyDelete = findViewById(R.id.rl_keydelete);
        rlKeyPoint = findViewById(R.id.rl_keypoint);
        rlKeyZip = findViewById(R.id.rl_keyzip);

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
        llDay.setOnClickListener(this);
        llWeek.setOnClickListener(this);
        llMonth.setOnClickListener(this);
        llHour.setOnClickListener(this);

        // The fields still take focus, so onClick can tell which one to edit, but the system
        // keyboard is not raised and the custom keypad is the only input.
        etPrice1.setShowSoftInputOnFocus(false);
        etPrice2.setShowSoftInputOnFocus(false);
        // Darkens the label beside the minimum field once it holds any text, and greys it again
        // when the text is cleared.
        etPrice1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(editable.toString())){
                    tvPrice1.setTextColor(Color.parseColor("#999999"));
                }else {
                    tvPrice1.setTextColor(Color.parseColor("#222222"));
                }
            }
        });
        // Same label colouring for the maximum field.
        etPrice2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(editable.toString())){
                    tvPrice2.setTextColor(Color.parseColor("#999999"));
                }else {
                    tvPrice2.setTextColor(Color.parseColor("#222222"));
                }
            }
        });
    }

    @Override
    protected void addListener() {

    }

    /**
     * Stores the values and redraws at once, so it relies on findViews having assigned the views;
     * before that the fields are null.
     */
    public void setPrice(double price1, double price2, int type){
        this.price1 = price1;
        this.price2 = price2;
        this.type = type;
        showView();
    }

    /**
     * A null or empty title leaves the layout's own title text unchanged.
     */
    public void setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
    }

    private void showView(){
        // A zero amount is shown as an empty field rather than 0; e.g. setPrice(0, 5000, 2) leaves
        // the minimum blank and shows the maximum as formatted by PublishUtils.
        if(price1 == 0){
            etPrice1.setText("");
        }else {
            etPrice1.setText(PublishUtils.formatFloatNumber(price1));
        }

        if(price2 == 0){
            etPrice2.setText("");
        }else {
            etPrice2.setText(PublishUtils.formatFloatNumber(price2));
        }

        showCheckView();
    }

    /**
     * Gives exactly one period row the check icon and darker text while the other three get the
     * normal icon and lighter text; 1 is week, 2 month, 3 hour, and any other value, including 0,
     * falls to day.
     */
    private void showCheckView(){
        if(1 == type){
            ivDay.setImageResource(R.mipmap.icon_publish_recruit_normal);
            ivWeek.setImageResource(R.mipmap.icon_publish_recruit_check);
            ivMonth.setImageResource(R.mipmap.icon_publish_recruit_normal);
            ivHour.setImageResource(R.mipmap.icon_publish_recruit_normal);

            tvDay.setTextColor(Color.parseColor("#666666"));
            tvWeek.setTextColor(Color.parseColor("#222222"));
            tvMonth.setTextColor(Color.parseColor("#666666"));
            tvHour.setTextColor(Color.parseColor("#666666"));
        }else if (2 == type){
            ivDay.setImageResource(R.mipmap.icon_publish_recruit_normal);
            ivWeek.setImageResource(R.mipmap.icon_publish_recruit_normal);
            ivMonth.setImageResource(R.mipmap.icon_publish_recruit_check);
            ivHour.setImageResource(R.mipmap.icon_publish_recruit_normal);

            tvDay.setTextColor(Color.parseColor("#666666"));
            tvWeek.setTextColor(Color.parseColor("#666666"));
            tvMonth.setTextColor(Color.parseColor("#222222"));
            tvHour.setTextColor(Color.parseColor("#666666"));
        }else if(3 == type){
            ivDay.setImageResource(R.mipmap.icon_publish_recruit_normal);
            ivWeek.setImageResource(R.mipmap.icon_publish_recruit_normal);
            ivMonth.setImageResource(R.mipmap.icon_publish_recruit_normal);
            ivHour.setImageResource(R.mipmap.icon_publish_recruit_check);

            tvDay.setTextColor(Color.parseColor("#666666"));
            tvWeek.setTextColor(Color.parseColor("#666666"));
            tvMonth.setTextColor(Color.parseColor("#666666"));
            tvHour.setTextColor(Color.parseColor("#222222"));
        }else {
            ivDay.setImageResource(R.mipmap.icon_publish_recruit_check);
            ivWeek.setImageResource(R.mipmap.icon_publish_recruit_normal);
            ivMonth.setImageResource(R.mipmap.icon_publish_recruit_normal);
            ivHour.setImageResource(R.mipmap.icon_publish_recruit_normal);

            tvDay.setTextColor(Color.parseColor("#222222"));
            tvWeek.setTextColor(Color.parseColor("#666666"));
            tvMonth.setTextColor(Color.parseColor("#666666"));
            tvHour.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    protected void setWindowParam() {
        // Passes full width, content height and bottom gravity to the base class helper.
        setWindowParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_day:
                // Tapping the row that is already selected skips the redraw.
                if(type != 0){
                    type = 0;
                    showCheckView();
                }
                break;
            case R.id.ll_week:
                if(type != 1){
                    type = 1;
                    showCheckView();
                }
                break;
            case R.id.ll_month:
                if(type != 2){
                    type = 2;
                    showCheckView();
                }
                break;
            case R.id.ll_hour:
                if(type != 3){
                    type = 3;
                    showCheckView();
                }
                break;
            case R.id.rl_key0:
                // Digits go to the focused amount field, with the minimum checked first; if
                // neither field has focus the press is dropped.
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "0");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, "0");
                }
                break;
            case R.id.rl_key1:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "1");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, "1");
                }
                break;
            case R.id.rl_key2:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "2");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, "2");
                }
                break;
            case R.id.rl_key3:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "3");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, "3");
                }
                break;
            case R.id.rl_key4:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "4");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, "4");
                }
                break;
            case R.id.rl_key5:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "5");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, "5");
                }
                break;
            case R.id.rl_key6:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "6");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, "6");
                }
                break;
            case R.id.rl_key7:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "7");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, "7");
                }
                break;
            case R.id.rl_key8:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "8");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, "8");
                }
                break;
            case R.id.rl_key9:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "9");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, "9");
                }
                break;
            case R.id.rl_keyzip:
                // Closes without parsing or calling the listener, so the typed amounts are not
                // delivered.
                this.dismiss();
                break;
            case R.id.rl_keypoint:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, ".");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, ".");
                }
                break;
            case R.id.rl_keydelete:
                if(etPrice1.isFocused()){
                    // The delete key passes the marker "d" to the same helper the digit keys use.
                    PublishUtils.addEditContent(etPrice1, "d");
                }else if(etPrice2.isFocused()){
                    PublishUtils.addEditContent(etPrice2, "d");
                }
                break;
            case R.id.rl_keyconfirm:
                if(null != listener){
                    try {
                        // Unparseable text, such as an empty field or a lone ".", becomes 0 and
                        // fails the next check; "0.00" parses to 0 and is rejected the same way.
                        price1 = Double.parseDouble(etPrice1.getText().toString());
                    }catch (Exception e){
                        price1 = 0;
                    }
                    if(price1 == 0){
                        ToastUtil.show(mContext, "请输入最低薪资");
                        // Returning here keeps the dialog open so the entry can be corrected;
                        // price1 has already been overwritten with 0.
                        return;
                    }
                    try {
                        price2 = Double.parseDouble(etPrice2.getText().toString());
                    }catch (Exception e){
                        price2 = 0;
                    }
                    if(price2 == 0){
                        ToastUtil.show(mContext, "请输入最高薪资");
                        return;
                    }
                    // Equal bounds pass; e.g. minimum 6000 with maximum 5000 is rejected, while
                    // 5000 with 5000 is accepted.
                    if(price2 < price1){
                        ToastUtil.show(mContext, "最低薪资不能高于最高薪资");
                        return;
                    }
                    // The listener gets the parsed values and the period as currently highlighted,
                    // and is called before the dialog closes.
                    listener.onConfirmClick(price1, price2, type);
                    this.dismiss();
                }
                break;
        }
    }

    /**
     * Without a listener, confirm neither validates nor closes, so it has to be set before the
     * dialog is used.
     */
    public void setListener(DialogClickListener listener){
        this.listener = listener;
    }

    /**
     * Callback for a validated range: price1 is the minimum, price2 the maximum and type the
     * period code kept in the type field.
     */
    public interface DialogClickListener{
        void onConfirmClick(double price1, double price2, int type);
    }
}
