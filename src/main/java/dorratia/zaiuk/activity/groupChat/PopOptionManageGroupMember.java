/*
 * A 120 × 88 dp popup menu for a group member with three entries: set or cancel manager, manage
 * forward, and delete. Each tap first dismisses the popup, then calls the matching listener method
 * if a listener is set. isManage and isNotManage change only the first entry's label, to "cancel
 * management" or "set as manager". The caller picks one to match the member's current role.
 */
package dorratia.zaiuk.activity.groupChat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.DensityUtils;

/**
 * @desc 类简述: 弹出框 管理群成员
 */
public class PopOptionManageGroupMember extends PopupWindow {

    private TextView tvSetManage;

    public PopOptionManageGroupMember(Context context) {
        super(context);
        //设置高度
        setHeight(DensityUtils.dp2px(context, 88));
        //设置宽度
        setWidth(DensityUtils.dp2px(context, 120));
        //设置获取焦点
        setFocusable(true);
        //设置点击消失
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background together with outside-touchable lets a touch outside the
        // popup dismiss it.
        setOutsideTouchable(true);
        // Inflated with no parent, so the popup's size comes from setWidth and setHeight.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_group_member_manage, null, false);
        setContentView(view);
        tvSetManage = view.findViewById(R.id.tv_set_manage);
        view.findViewById(R.id.tv_set_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs, and it closes even when no listener
                // is set.
                dismiss();
                if (listener != null) {
                    listener.setManage();
                }
            }
        });

        view.findViewById(R.id.tv_manage_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.manageForward();
                }
            }
        });

        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.delete();
                }
            }
        });
    }

    /**
     * setManage does not change the label itself; the caller must call this or isNotManage to
     * update it.
     */
    public void isManage() {
        if (tvSetManage != null) {
            tvSetManage.setText("取消管理");
        }
    }

    public void isNotManage() {
        if (tvSetManage != null) {
            tvSetManage.setText("设为管理");
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * May be null. Taps then only dismiss the popup.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void setManage();

        void manageForward();

        void delete();
    }
}
