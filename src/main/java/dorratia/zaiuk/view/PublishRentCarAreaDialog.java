/*
 * Collects a single area value through a bottom-anchored dialog that uses its own numeric keypad
 * in place of the system keyboard. setPrice seeds the field, and onClick adds keypad input to it
 * while it has focus. Confirm parses the text and passes a non-zero result to the
 * DialogClickListener. The price1 field is shared by setPrice and the confirm branch, which
 * overwrites it with the parsed value.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.PublishUtils;
import dorratia.zaiuk.utils.ToastUtil;

/**
 * 发布时输入出租面积的 Dialog 类，使用自定义数字键盘
 */

public class PublishRentCarAreaDialog extends BaseDialog implements View.OnClickListener{

    private RelativeLayout rlKey1, rlKey2, rlKey3, rlKey4, rlKey5, rlKey6, rlKey7, rlKey8, rlKey9, rlKeyZip, rlKey0, rlKeyPoint, rlKeyDelete, rlKeyConfirm;
    private EditText etPrice1;

    /**
     * Holds the seeded area and, after confirm, the parsed one; zero means no value.
     */
    private double price1;

    private DialogClickListener listener;

    public PublishRentCarAreaDialog(Context context) {
        super(context, R.style.TransparentDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_rent_car_area;
    }

    @Override
    protected void findViews() {
        // Back press and an outside touch close the dialog without the listener being called.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        etPrice1 = findViewById(R.id.et_price1);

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

        // The field still takes focus for the checks in onClick, while the system keyboard stays
        // hidden.
        etPrice1.setShowSoftInputOnFocus(false);
    }

    @Override
    protected void addListener() {

    }

    /**
     * Redraws immediately, so it relies on findViews having assigned etPrice1; before that the
     * field is null.
     */
    public void setPrice(double price1){
        this.price1 = price1;
        showView();
    }

    private void showView(){
        // Zero is shown as an empty field; e.g. setPrice(0) blanks it, and setPrice(35.5) shows
        // the text formatted by PublishUtils.
        if(price1 == 0){
            etPrice1.setText("");
        }else {
            etPrice1.setText(PublishUtils.formatFloatNumber(price1));
        }
    }

    @Override
    protected void setWindowParam() {
        // Full width, content height and bottom gravity, the same window setup as the recruit
        // price dialog.
        setWindowParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_key0:
                // Each key edits the single field only while it has focus; a press without focus
                // is ignored.
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "0");
                }
                break;
            case R.id.rl_key1:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "1");
                }
                break;
            case R.id.rl_key2:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "2");
                }
                break;
            case R.id.rl_key3:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "3");
                }
                break;
            case R.id.rl_key4:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "4");
                }
                break;
            case R.id.rl_key5:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "5");
                }
                break;
            case R.id.rl_key6:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "6");
                }
                break;
            case R.id.rl_key7:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "7");
                }
                break;
            case R.id.rl_key8:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "8");
                }
                break;
            case R.id.rl_key9:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, "9");
                }
                break;
            case R.id.rl_keyzip:
                // Closes without parsing or calling the listener.
                this.dismiss();
                break;
            case R.id.rl_keypoint:
                if(etPrice1.isFocused()){
                    PublishUtils.addEditContent(etPrice1, ".");
                }
                break;
            case R.id.rl_keydelete:
                if(etPrice1.isFocused()){
                    // Delete is passed to the helper as the marker "d", like the recruit price
                    // dialog.
                    PublishUtils.addEditContent(etPrice1, "d");
                }
                break;
            case R.id.rl_keyconfirm:
                if(null != listener){
                    try {
                        // Empty text or a lone "." throws and is treated as 0, as is "0.0"; all of
                        // these show the toast and keep the dialog open.
                        price1 = Double.parseDouble(etPrice1.getText().toString());
                    }catch (Exception e){
                        price1 = 0;
                    }
                    if(price1 == 0){
                        ToastUtil.show(mContext, "请输入出租面积");
                        return;
                    }
                    // Only a non-zero parsed area reaches this call.
                    listener.onConfirmClick(price1);
                }
                // Unlike the recruit price dialog, dismiss sits outside the listener check: with
                // no listener, confirm just closes the dialog, and with a listener it closes only
                // after a non-zero value was delivered.
                this.dismiss();
                break;
        }
    }

    public void setListener(DialogClickListener listener){
        this.listener = listener;
    }

    /**
     * Callback that receives the confirmed non-zero area.
     */
    public interface DialogClickListener{
        void onConfirmClick(double price1);
    }
}
