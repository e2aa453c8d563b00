/*
 * Shows a list on a wheel picker in a dialog anchored to the bottom of the screen, and reports the
 * centred entry when the user confirms. setData wraps the list in a CityCollageAdapter and
 * installs it on the wheel. The confirm handler uses the wheel's current index twice: once to read
 * the label from the adapter and once to read the id from the same position in mData. setData
 * calls mWheelView.setAdapter, so findViews must have bound the wheel before setData is called.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.publish.BaseTypeBean;
import dorratia.zaiuk.view.adapter.CityCollageAdapter;

import java.util.List;

public class CityCollagePickerDialog<T> extends BaseDialog {

    private WheelView mWheelView;
    private WheelAdapter<String> mAdapter;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;

    /**
     * Same list the adapter was built from, so one wheel index points to the same element in both.
     */
    private List<T> mData;
    private CompleteCallback mCallback;

    private String mTitle;

    public CityCollagePickerDialog(Context context) {
        super(context, R.style.MyDialogTheme);
    }

    public CityCollagePickerDialog(Context context, String title) {
        this(context);
        mTitle = title;
    }

    @Override
    protected void addListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If setData never received a non-empty list, confirming only closes the dialog
                // and the callback is not called.
                if (mAdapter == null || mData == null) {
                    dismiss();
                    return;
                }
                final String data = mAdapter.getItem(mWheelView.getCurrentItem());
                // Only secondId reaches the callback. A ClassifyBean copies its id into secondId,
                // and a BaseTypeBean overwrites secondId. Any other element type sends 0, so a
                // ClassifyBean with id 7 gives onComplete(text, 7).
                long firstId = 0;
                long secondId = 0;
                if (mCallback != null) {
                    if (mData.get(mWheelView.getCurrentItem()) instanceof ClassifyBean) {
                        firstId = ((ClassifyBean) mData.get(mWheelView.getCurrentItem())).getId();
                        secondId = firstId;
                    }
                    if (mData.get(mWheelView.getCurrentItem()) instanceof BaseTypeBean) {
                        secondId = ((BaseTypeBean)mData.get(mWheelView.getCurrentItem())).getId();
                    }
                    mCallback.onComplete(data,secondId);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void findViews() {
        this.tvCancel = findViewById(R.id.dialog_tv_cancel);
        this.tvConfirm = findViewById(R.id.dialog_tv_ok);
        this.tvTitle = findViewById(R.id.dialog_tv_title);
        this.mWheelView = findViewById(R.id.dialog_wv);
        // 是否可循环滑动
        mWheelView.setCyclic(false);
        mWheelView.setBackgroundColor(Color.WHITE);
        mWheelView.setTextColorCenter(Color.parseColor("#333333"));
        mWheelView.setTextColorOut(Color.parseColor("#999999"));
        mWheelView.setTextSize(16);
        // 设置每行之间的间距
        mWheelView.setLineSpacingMultiplier(3.5F);

        // The single-argument constructor leaves mTitle null, which shows as an empty title.
        tvTitle.setText(mTitle == null ? "" : mTitle);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.BOTTOM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_city_collage;
    }

    public void setData(List<T> data) {
        // A null or empty list is ignored, so the previous data and adapter stay in place and
        // confirm keeps using them.
        if (data == null || data.isEmpty()) {
            return;
        }

        mData = data;
        mAdapter = new CityCollageAdapter<T>(getContext(), data);
        mWheelView.setAdapter(mAdapter);
    }

    /**
     * The callback is read at confirm time, so it can be set before or after setData.
     */
    public void setCompleteCallback(CompleteCallback callback) {
        mCallback = callback;
    }

    public interface CompleteCallback {
        void onComplete(String text,long id);
    }

    /**
     * Plain string-list wheel adapter. A null list reports zero items, but getItem and indexOf
     * still need a real list.
     */
    static class SelectionWheelAdapter implements WheelAdapter<String> {
        private List<String> mDataList;

        public SelectionWheelAdapter(List<String> dataList) {
            mDataList = dataList;
        }

        @Override
        public int getItemsCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public String getItem(int index) {
            return mDataList.get(index);
        }

        @Override
        public int indexOf(String item) {
            return mDataList.indexOf(item);
        }
    }



}
