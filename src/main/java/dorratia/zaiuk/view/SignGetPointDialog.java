/*
 * Shows a centered dialog with a point count and an OK button, and it stays open when the user
 * touches outside it. BaseDialog drives setup through getLayoutId, findViews, addListener and
 * setWindowParam. The type passed to the constructor is read only in findViews, where a nonzero
 * value swaps the image. setCode writes into the text view that findViews looks up.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class SignGetPointDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvCode;
    private TextView ivOk;
    /**
     * At 0 the layout's own image is kept; any other value makes findViews show ic_get_point
     * instead.
     */
    private int type = 0;
    private ImageView img;


    public SignGetPointDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public SignGetPointDialog(Context context, int type) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        this.type = type;
    }

    /**
     * tvCode is assigned only in findViews, so this call has to come after that lookup.
     */
    public void setCode(String code) {
        tvCode.setText(code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_get_point;
    }

    @Override
    protected void addListener() {
        ivOk.setOnClickListener(this::onClick);
    }

    @Override
    protected void findViews() {
        tvCode = findViewById(R.id.tv_point_num);
        ivOk = findViewById(R.id.tv_ok);
        img = findViewById(R.id.img);
        if (type != 0) {
            img.setImageResource(R.mipmap.ic_get_point); 
        }
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ok:
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }
}
