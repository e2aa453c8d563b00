/*
 * A small popup with two share rows; a tap on either row is passed to an optional listener, so the
 * owner sets the listener and then shows the window.
 */
package dorratia.zaiuk.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.DensityUtils;

public class PopOptionItemShare extends PopupWindow {
    /**
     * Callback for the two share rows; each row's click handler calls exactly one of these
     * methods.
     */
    public interface OnItemClickListener{
        void onShareFriendCircle();
        void onShareWx();
    }
    private OnItemClickListener listener;
    public void setListener(OnItemClickListener listener){
        this.listener=listener;
    }
    public PopOptionItemShare(Context context) {
        super(context);
        // The size is fixed at 172 by 43 and converted by DensityUtils before it is applied.
        setHeight(DensityUtils.dp2px(context,43));
        setWidth(DensityUtils.dp2px(context,172));
        // Focusable, with a non-null transparent background and outside touch enabled, lets a tap
        // outside the popup dismiss it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View layoutPop = LayoutInflater.from(context).inflate(R.layout.pop_item_share, null, false);
        setContentView(layoutPop);
        layoutPop.findViewById(R.id.ll_friend_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so setListener may be called after
                // construction; with no listener set the tap does nothing.
                if (listener!=null){
                    listener.onShareFriendCircle();
                }
            }
        });
        layoutPop.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onShareWx();
                }
            }
        });
    }
}
