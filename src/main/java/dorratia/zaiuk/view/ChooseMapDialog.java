/*
 * Bottom sheet that offers three map apps, each reported as an int constant through
 * OnItemClickListener. All four text views share this dialog's onClick, which turns the tapped
 * view's id into a map type and then closes the dialog.
 */
package dorratia.zaiuk.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

/**
 * Description:选择地图弹窗
 */
public class ChooseMapDialog extends BaseDialog implements View.OnClickListener{

    private TextView tvGoogle, tvGaode, tvBaidu,tvCancel;


    /**
     * Values passed to onItemClick; listeners compare against these, not against view ids.
     */
    public static final int TYPE_GOOGLE = 0x1;
    public static final int TYPE_GAODE = 0x2;
    public static final int TYPE_BAIDU = 0x3;

    private OnItemClickListener mListener;

    public interface OnItemClickListener {

        void onItemClick(int mapType);
    }

    public ChooseMapDialog(Activity activity) {
        super(activity, R.style.MyDialogTheme);
    }

    /**
     * Sets the listener after the base constructor has run; setOnItemClickListener can replace it
     * later.
     */
    public ChooseMapDialog(Activity activity, OnItemClickListener listener) {
        this(activity);
        mListener = listener;
    }

    @Override
    protected void addListener() {

        tvGoogle.setOnClickListener(this);
        tvGaode.setOnClickListener(this);
        tvBaidu.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        tvGoogle = (TextView) findViewById(R.id.tv_google);
        tvGaode = (TextView) findViewById(R.id.tv_gaode);
        tvBaidu = (TextView) findViewById(R.id.tv_baidu);
        tvCancel = (TextView)findViewById(R.id.tv_cancel);
    }

    @Override
    protected void setWindowParam() {
        // -1 and -2 equal ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT: full width,
        // content height, anchored at the bottom.
        setWindowParams(-1, -2, Gravity.BOTTOM);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_map;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }


    @Override
    public void onClick(View v) {
        // With no listener, any tap, cancel included, only closes the dialog. Any id other than
        // tv_google or tv_gaode is reported as TYPE_BAIDU. Cancel calls cancel(), and the
        // dismiss() below still runs.
        if (null != mListener) {
            if (v.getId() == R.id.tv_cancel){
                cancel();
            }else{
                mListener.onItemClick(v.getId() == R.id.tv_google ? TYPE_GOOGLE :
                        (v.getId() == R.id.tv_gaode ? TYPE_GAODE : TYPE_BAIDU));
            }

        }
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
