/*
 * A 133 × 196 dp popup menu on the message list with four entries: create group, my group chats,
 * find user and scan. Each entry calls the matching listener method if a listener is set. Unlike
 * the member popup, a tap does not dismiss it. It closes only when the listener dismisses it or
 * the user touches outside.
 */
package dorratia.zaiuk.activity.groupChat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.DensityUtils;

/**
 * @desc 类简述: 弹出框 消息列表更多
 */
public class PopOptionMessageMore extends PopupWindow {

    public PopOptionMessageMore(Context context) {
        super(context);
        //设置高度
        setHeight(DensityUtils.dp2px(context, 196));
        //设置宽度
        setWidth(DensityUtils.dp2px(context, 133));
        //设置获取焦点
        setFocusable(true);
        //设置点击消失
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the transparent background, this lets a touch outside close the popup.
        setOutsideTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_message_more, null, false);
        setContentView(view);
        // The popup stays open after this tap unless the listener dismisses it.
        view.findViewById(R.id.tv_create_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCreateGroupChat();
                }
            }
        });

        view.findViewById(R.id.tv_mine_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.myGroupChat();
                }
            }
        });

        view.findViewById(R.id.tv_find_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFindUser();
                }
            }
        });

        view.findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onScan();
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * May be null. Taps then do nothing.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onCreateGroupChat();

        void myGroupChat();

        void onFindUser();

        void onScan();
    }
}
