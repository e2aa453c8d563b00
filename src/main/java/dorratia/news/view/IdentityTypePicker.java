/*
 * A bottom-anchored wheel picker for choosing one of three fixed identity types, which reports the
 * chosen wheel index to an onConfirmClickListener and then closes. findViews builds the list and
 * hands it to the wheel through IdentityTypeAdapter, then resets the wheel to the first entry.
 * addListener reads the wheel's position when confirm is tapped, so findViews must have run before
 * it.
 */
package dorratia.news.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import dorratia.news.adapter.IdentityTypeAdapter;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class IdentityTypePicker extends BaseDialog {

    ImageView imgClose;
    TextView tvConfirm;
    WheelView wvType;

    /**
     * initData replaces this list before the adapter is built, so this initial empty list is never
     * shown.
     */
    List<String> data    = new ArrayList<>();
    private onConfirmClickListener onConfirmClickListener;

    private int type;

    public IdentityTypePicker(Context context) {
        super(context, R.style.MyDialogTheme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_identity_type;
    }

    @Override
    protected void addListener() {
        imgClose.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                // The index follows the order in initData: 0 is individual, 1 is enterprise and 2
                // is official. Without a listener the choice is dropped.
                onConfirmClickListener.click(wvType.getCurrentItem());
            }
            dismiss();
        });
    }

    @Override
    protected void findViews() {
        imgClose = (ImageView) findViewById(R.id.dialog_img_cancel);
        tvConfirm = (TextView) findViewById(R.id.dialog_tv_ok);

        // initData must run before setAdapter, because the adapter receives the list that initData
        // assigns.
        initData();
        wvType = (WheelView) findViewById(R.id.dialog_wv_type);
        wvType.setGravity(Gravity.CENTER);
        wvType.setAdapter(new IdentityTypeAdapter(data));
        // The wheel is not cyclic, so scrolling stops at the first and last entries instead of
        // wrapping around.
        wvType.setCyclic(false);
        // Each time the views are set up, the wheel starts at index 0.
        wvType.setCurrentItem(0);
    }

    private void initData() {
        String[] typeArray = new String[]{
                "个人",
                "企业",
                "官方"
        };
        this.data = new ArrayList<String>();
        for (int i = 0; i < typeArray.length; i++) {
            this.data.add(typeArray[i]);
        }
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    public void setOnConfirmClickListener(IdentityTypePicker.onConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface onConfirmClickListener{
        void click(int type);
    }

}
