/*
 * A full-width, centered dialog that shows a bitmap passed in from outside. Its single button
 * shows a completion toast and closes the dialog.
 */
package dorratia.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.utils.ToastUtil;

public class LongPicDialog extends BaseDialog {
    private ImageView img;
    private Button btnConfirm;

    public LongPicDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_long_pic;
    }

    @Override
    protected void addListener() {
        btnConfirm.setOnClickListener(v -> {
            // Only the toast happens here. This dialog writes nothing to storage itself.
            ToastUtil.show(mContext,"保存完成");
            dismiss();
        });
    }

    @Override
    protected void findViews() {
        img = (ImageView) findViewById(R.id.img);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    /**
     * findViews must have run first, or img is still null when this is called.
     */
    public void setImg(Bitmap bitmap){
        img.setImageBitmap(bitmap);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }
}
