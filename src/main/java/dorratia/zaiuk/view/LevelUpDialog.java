/*
 * Popup announcing a level-up, with a picture and a text line built from the level name. setUp
 * fills both from an UpBean once findViews has bound the views, and the close icon dismisses it.
 * Tapping outside does not close it; the back key does.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.bean.UpBean;
import dorratia.zaiuk.utils.GlideUtil;

public class LevelUpDialog extends BaseDialog implements View.OnClickListener{
    private ImageView ivClose;
    /**
     * 提示
     */
    private TextView tvLevel;
    private ImageView ivPic;

    public LevelUpDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(false); // true 灰色区域点击关闭dialog
        setCancelable(true); // true 监听back按键
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_level_up;
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
    }

    @Override
    protected void addListener() {
        ivClose.setOnClickListener(this::onClick);
    }

    @Override
    protected void findViews() {
        ivClose = findViewById(R.id.iv_close);
        tvLevel = findViewById(R.id.tv_level);
        ivPic = findViewById(R.id.iv_pic);
    }

    /**
     * A null bean leaves the views as laid out; otherwise the picture URL is loaded into ivPic and
     * the name is set inside a fixed sentence.
     */
    public void setUp(UpBean upBean){
        if (upBean!=null){
            GlideUtil.loadImage(mContext,upBean.getPicUrl(),ivPic);
            tvLevel.setText("成长到"+upBean.getName()+"了噢!");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
        }
        dismiss();
    }
}
