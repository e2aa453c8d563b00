/*
 * Bottom-anchored picker dialog that lets the user choose one entry from the activity_type string
 * array on a cyclic wheel. findViews styles the wheel and fills it through SelectionWheelAdapter.
 * addListener then wires the two buttons and dereferences the views that findViews assigned.
 * Cancel dismisses the dialog, while confirm reports the choice to the CompleteCallback set
 * through setCompleteCallback and leaves the dialog open.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityTypeDialog extends BaseDialog {

    private TextView tvCancel;
    private TextView tvConfirm;
    private WheelView mWheelView;
    private WheelAdapter mAdapter;
    private List<String> mItemList;
    private CompleteCallback mCallback;

    public ActivityTypeDialog(Context context) {
        super(context, R.style.MyDialogTheme);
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
                // Reads the wheel's current index twice, once to look up the item text and once as
                // the value. With three types and the wheel on the third, the callback gets the
                // third string and 2. Nothing happens if no callback is set.
                if (mCallback != null)
                    mCallback.onComplete(mAdapter.getItem(mWheelView.getCurrentItem()).toString(), mWheelView.getCurrentItem());
            }
        });
    }


    @Override
    protected void findViews() {
        tvCancel = findViewById(R.id.pb_dialog_tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.pb_dialog_tv_ok);

        mWheelView = (WheelView) findViewById(R.id.pg_dialog_wv);
        mWheelView.setCyclic(true);  //是否循环滚动
        mWheelView.setTextColorCenter(getContext().getResources().getColor(R.color.colorDark));
        mWheelView.setTextColorOut(getContext().getResources().getColor(R.color.color999));
        mWheelView.setTextSize(16);
        mWheelView.setLineSpacingMultiplier(3.5F);
        // The adapter stores a reference to this list rather than a copy, so later changes to
        // mItemList show up in the wheel's items.
        mItemList = new ArrayList<>();
        String[] activityTypeArr = getContext().getResources().getStringArray(R.array.activity_type);
        mItemList.addAll(Arrays.asList(activityTypeArr));
        mAdapter = new SelectionWheelAdapter(mItemList);
        mWheelView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_activity;
    }


    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.BOTTOM);
    }

    public void setCompleteCallback(CompleteCallback callback) {
        this.mCallback = callback;
    }


    static class SelectionWheelAdapter implements WheelAdapter<String> {

        private List<String> mDataList;

        public SelectionWheelAdapter(List<String> data) {
            this.mDataList = data;
        }

        @Override
        public int getItemsCount() {
            // A null list counts as empty here. indexOf returns -1 for a string that is not in the
            // list.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public String getItem(int index) {
            return mDataList.get(index);
        }

        @Override
        public int indexOf(String o) {
            return mDataList.indexOf(o);
        }
    }


    public interface CompleteCallback {

        /**
         * value carries the selected wheel index, widened to long.
         */
        void onComplete(String text, long value);
    }

}
