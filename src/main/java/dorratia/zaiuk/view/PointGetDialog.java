/*
 * A centered dialog that shows a code or point figure in a text view and closes through its OK
 * image. Tapping outside does not close it, while the back key does.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

public class PointGetDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvCode;
    private ImageView ivOk;

    public PointGetDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }


    /**
     * tvCode is assigned only in findViews, so this call needs findViews to have run first.
     */
    public void setCode(String code) {
        this.tvCode.setText(code);
    }


    @Override
    protected void addListener() {
        ivOk.setOnClickListener(this::onClick);
    }

    @Override
    protected void findViews() {
        tvCode = findViewById(R.id.tv_point_num);
        ivOk = findViewById(R.id.tv_ok);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_point;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            dismiss();
        }
        dismiss();
    }
}
