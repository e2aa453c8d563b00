/*
 * A popup with one option, whose tap is forwarded to the listener's onDislike; the popup takes no
 * other action.
 */
package dorratia.zaiuk.activity.home;

import android.content.Context;

import dorratia.zaiuk.view.OptionPopupWindow;

/**
 * "More" bubble on a home feed item with the option "不感兴趣" (dislike).
 */
public class PopOptionItemMore extends OptionPopupWindow {

    private OnItemClickListener listener;

    public PopOptionItemMore(Context context) {
        super(context);
        // A tap made before setListener is called is ignored.
        addOption("不感兴趣", v -> {
            if (listener != null) {
                listener.onDislike();
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onDislike();
    }
}
