/*
 * Centered translucent dialog that shows one service coupon: its cost, validity window and usage
 * rules. show(data) copies the bean into the text views and then shows the dialog. The cost gets a
 * different text size from the decimal point onward. Tapping the frame layout closes the dialog.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.bean.mine.ServiceCouponBean;

public class ReceiveCouponDialog extends BaseDialog {

    private TextView tvPrice;
    private TextView tvDate;
    private TextView tvRules;

    private FrameLayout frameLayout;

    public ReceiveCouponDialog(Context context) {
        super(context, R.style.MyDialogDimTranslucentTheme);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_receive_coupon;
    }

    @Override
    protected void addListener() {
        frameLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void findViews() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        tvPrice = findViewById(R.id.coupon_dialog_tv_price);
        tvDate = findViewById(R.id.coupon_dialog_tv_date);
        frameLayout = findViewById(R.id.frame_layout);
        tvRules = findViewById(R.id.tv_rules);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER_VERTICAL);
    }

    /**
     * With null data the dialog still shows, keeping whatever text the views held from an earlier
     * call.
     */
    public void show(ServiceCouponBean data) {
        if (data != null) {
            tvPrice.setText(getSpannableString(data.getCost()));
            // Renders as "start -- end", using the bean's two strings as they are.
            tvDate.setText(data.getUseTimeStart() + " -- " + data.getUseTimeEnd());
            tvRules.setText(data.getExplain());
        }
        show();
    }

    /**
     * Example: "12.50" has its first dot at index 2, so ".50" (indices 2 to 5) gets the
     * text_content_size span while "12" keeps the view's own size. Empty or null input yields an
     * empty builder.
     */
    private SpannableStringBuilder getSpannableString(String source) {
        if (TextUtils.isEmpty(source))
            return new SpannableStringBuilder("");
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        if (source.contains(".")) {
            int start = source.indexOf(".");
            // A leading dot, as in ".5", has index 0 and gets no span, so the whole text keeps the
            // view's size.
            if (start > 0)
                builder.setSpan(new AbsoluteSizeSpan(getContext()
                                .getResources()
                                .getDimensionPixelSize(R.dimen.text_content_size)),
                        start, source.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }


}
