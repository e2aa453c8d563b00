/*
 * Drop-down menu for a detail page offering report, share and block. It inflates its own content
 * view with a popup background, sizes itself to wrap content and closes on an outside touch. A tap
 * on any of the three rows becomes one of the REPORT, SHARE or BLOCK codes, which goes to the
 * registered callback, and then the popup dismisses itself. Every showAsDropDown overload makes
 * the report row and both dividers visible after showing.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import dorratia.zaiuk.R;

public class DetailPopupWindow extends PopupWindow implements View.OnClickListener{

    /**
     * These codes are passed to the callback; they are plain ints, not resource ids.
     */
    public static final int REPORT = 0;

    public static final int SHARE = 1;

    public static final int BLOCK = 2;

    private View contentView;

    private TextView tvReport;
    private TextView tvShare;
    private TextView tvBlock;

    private View dividerReport;
    private View dividerShare;

    /**
     * The callback is typed as SortPopupWindow.ItemSelectedCallback, so addItemSelectCallback
     * accepts that interface rather than the one declared below.
     */
    private SortPopupWindow.ItemSelectedCallback mCallback;

    private boolean mySelf;

    public interface ItemSelectedCallback{
        /**
         * @param type one of {@link #REPORT}, {@link #SHARE}, {@link #BLOCK}.
         * */
        void onItemSelected(int type);
    }

    public DetailPopupWindow(Context context){
        super(context);
        setMySelf(false);
        // The layout is inflated with a null parent, so its root layout params are not applied.
        // Width and height are set explicitly below to wrap content.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_details_operation, null);

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_popup_menu, null));

        tvReport = contentView.findViewById(R.id.operation_tv_report);
        tvShare = contentView.findViewById(R.id.operation_tv_share);
        tvBlock = contentView.findViewById(R.id.operation_tv_block);

        dividerReport = contentView.findViewById(R.id.divider_report);
        dividerShare = contentView.findViewById(R.id.divider_share);

        tvReport.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvBlock.setOnClickListener(this);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Together with the background drawable set above, this lets a touch outside the popup
        // dismiss it.
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        // Without a callback, a tap just closes the popup.
        if (mCallback == null){
            dismiss();
            return;
        }
        switch (v.getId()){
            case R.id.operation_tv_block:
                mCallback.onItemSelected(BLOCK);
                break;
            case R.id.operation_tv_report:
                mCallback.onItemSelected(REPORT);
                break;
            case R.id.operation_tv_share:
                mCallback.onItemSelected(SHARE);
                break;
        }
        // Dismisses after every tap, whether or not the clicked id matched one of the three rows.
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Each overload shows the popup first and then forces the report row and both dividers
        // visible, every time the popup opens.
        super.showAsDropDown(anchor);
        tvReport.setVisibility(View.VISIBLE);
        tvReport.setVisibility(View.VISIBLE);
        dividerReport.setVisibility(View.VISIBLE);
        dividerShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        tvReport.setVisibility(View.VISIBLE);
        tvReport.setVisibility(View.VISIBLE);
        dividerReport.setVisibility(View.VISIBLE);
        dividerShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        tvReport.setVisibility(View.VISIBLE);
        tvReport.setVisibility(View.VISIBLE);
        dividerReport.setVisibility(View.VISIBLE);
        dividerShare.setVisibility(View.VISIBLE);
    }

    public boolean isMySelf(){
        return mySelf;
    }

    public void setMySelf(boolean mySelf){
        this.mySelf = mySelf;
    }

    public void addItemSelectCallback(SortPopupWindow.ItemSelectedCallback callback){
        mCallback = callback;
    }
}
