/*
 * Shows a bottom-anchored dialog with its own on-screen number pad for entering one rent price and
 * picking one of three periods. Pad keys edit etPrice1 through PublishUtils.addEditContent, and
 * only while that field has focus. A text watcher keeps price1 in step with the typed text and
 * recolours the tvPrice1 label. showView redraws the field and the period check icons from price1
 * and type. Confirm re-parses the text, refuses zero with a toast, and otherwise passes price and
 * period to the listener before dismissing. setPrice and setTitle use views, so they only work
 * after findViews has bound them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.utils.ToastUtil;

/**
 * The dialog is its own click handler for every pad key and period row, and onClick tells them
 * apart by view id.
 */
public class PublishRentCarPriceDialog extends BaseDialog
implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etPrice1;
    private TextView tvPrice1;
    private LinearLayout llDay;
    private LinearLayout llMonth;
    private ImageView ivDay;
    private ImageView ivMonth;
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
    private LinearLayout llWeek;
    private ImageView ivWeek;

    //{{ 价格
    private double price1;
    /**
     * Selected period: 0 matches ll_day, 1 matches ll_month and 2 matches ll_week. showView treats
     * any other value like 2.
     */
    private int type;
    //}} 价格
    private DialogClickListener listener;

    public PublishRentCarPriceDialog(Context context) {
        super(context, R.style.TransparentDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_rent_car_price;
    }

    @Override
    protected void findViews() {
        // Back and touches outside the dialog both close it without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        etPrice1 = (EditText) findViewById(R.id.et_price1);
        tvPrice1 = (TextView) findViewById(R.id.tv_price1);
        llDay = (LinearLayout) findViewById(R.id.ll_day);
        llMonth = (LinearLayout) findViewById(R.id.ll_month);
        llWeek = (LinearLayout) findViewById(R.id.ll_week);
        ivDay = (ImageView) findViewById(R.id.iv_day);
        ivMonth = (ImageView) findViewById(R.id.iv_month);
        ivWeek = (ImageView) findViewById(R.id.iv_week);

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
        llDay.setOnClickListener(this);
        llMonth.setOnClickListener(this);
        llWeek.setOnClickListener(this);

        // 禁用系统软键盘
        etPrice1.setShowSoftInputOnFocus(false);
        // Each change to etPrice1, whether from a pad key or from showView's setText, passes
        // through this watcher.
        etPrice1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed price is kept, so a period change shows it again; text that does not
                // parse keeps 0, as on confirm.
                try { price1 = Double.parseDouble(s.toString()); } catch (Exception e) {  price1 = 0; }
                // An empty field gets the lighter label colour and any text gets the darker one,
                // so clearing the last digit switches it back.
                if (TextUtils.isEmpty(s.toString())) {
                    tvPrice1.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvPrice1.setTextColor(Color.parseColor("#222222"));
                }
            }
        });
    }

    /**
     * Seeds the dialog from outside. For example, setPrice(0, 1) leaves the field empty with the
     * second period checked, while setPrice(1500, 0) fills the field and checks the first period.
     */
    public void setPrice(double price1, int type) {
        this.price1 = price1;
        this.type = type;
        showView();
    }

    /**
     * A null or empty message keeps whatever title the layout already shows.
     */
    public void setTitle(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tvTitle.setText(msg);
        }
    }

    /**
     * Rebuilds both the price text from price1 and the period marks from type. price1 follows the
     * typed text, so a period change keeps what was typed.
     */
    private void showView() {
        // A zero price is shown as an empty field rather than "0". setText("") then makes the
        // watcher fail to parse and store 0 again, so price1 stays consistent.
        if (price1 == 0) {
            etPrice1.setText("");
        } else {
            // setText triggers the watcher, so price1 is replaced by whatever the formatted text
            // parses back to.
            etPrice1.setText(PublishUtils.formatFloatNumber(price1));
        }
        // Exactly one of the three icons gets the check image in each branch. This keeps the icons
        // matching type even when type is set from outside.
        if (type == 0) {
            ivDay.setImageResource(R.mipmap.icon_publish_circle_check);
            ivMonth.setImageResource(R.mipmap.icon_publish_circle_normal);
            ivWeek.setImageResource(R.mipmap.icon_publish_circle_normal);
        } else if (1 == type) {
            ivMonth.setImageResource(R.mipmap.icon_publish_circle_check);
            ivDay.setImageResource(R.mipmap.icon_publish_circle_normal);
            ivWeek.setImageResource(R.mipmap.icon_publish_circle_normal);
        }else {
            ivMonth.setImageResource(R.mipmap.icon_publish_circle_normal);
            ivDay.setImageResource(R.mipmap.icon_publish_circle_normal);
            ivWeek.setImageResource(R.mipmap.icon_publish_circle_check);
        }
    }

    /**
     * Full screen width, height sized to content, anchored to the bottom edge like a keyboard.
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
            case R.id.ll_day:
                // Redraws only on a real change of period. A redraw also rewrites the price text
                // from price1, which the watcher has kept up to date.
                if(type != 0){
                    type = 0;
                    showView();
                }
                break;
            case R.id.ll_month:
                if(1 != type){
                    type = 1;
                    showView();
                }
                break;
            case R.id.ll_week:
                if(2 != type){
                    type = 2;
                    showView();
                }
                break;
            case R.id.rl_key0:
                // Digit keys do nothing unless etPrice1 has focus. A tap while focus is elsewhere
                // is dropped.
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "0");
                }
                break;
            case R.id.rl_key1:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "1");
                }
                break;
            case R.id.rl_key2:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "2");
                }
                break;
            case R.id.rl_key3:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "3");
                }
                break;
            case R.id.rl_key4:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "4");
                }
                break;
            case R.id.rl_key5:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "5");
                }
                break;
            case R.id.rl_key6:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "6");
                }
                break;
            case R.id.rl_key7:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "7");
                }
                break;
            case R.id.rl_key8:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "8");
                }
                break;
            case R.id.rl_key9:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, "9");
                }
                break;
            case R.id.rl_keyconfirm:
                // Without a listener, confirm does nothing and the dialog stays open.
                if (listener == null) {
                    return;
                }
                // The text is parsed again at confirm time. Empty text or a lone "." throws and
                // counts as 0, while "12." parses to 12.0.
                try { price1 = Double.parseDouble(etPrice1.getText().toString()); } catch (Exception e) {  price1 = 0; }
                // Only exactly zero is refused. The toast shows and the dialog stays open for
                // correction.
                if(price1 == 0){
                    ToastUtil.show(mContext, "请输入租金");
                    return;
                }
                // The listener is called before dismiss, so it still sees the dialog as showing.
                listener.onConfirmClick(price1, type);
                dismiss();
                break;
            case R.id.rl_keydelete:
                if (etPrice1.isFocused()) {
                    // The delete key sends the code "d" to PublishUtils.addEditContent rather than
                    // a digit.
                    PublishUtils.addEditContent(etPrice1, "d");
                }
                break;
            case R.id.rl_keypoint:
                if (etPrice1.isFocused()) {
                    PublishUtils.addEditContent(etPrice1, ".");
                }
                break;
            case R.id.rl_keyzip:
                // This key closes the dialog without reporting any value.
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
     * Receives the confirmed nonzero price and the period code 0, 1 or 2 that was selected.
     */
    public interface DialogClickListener {
        void onConfirmClick(double price1, int type);
    }

    /**
     * Left empty because every click listener is attached in findViews.
     */
    @Override
    protected void addListener() {

    }
}
