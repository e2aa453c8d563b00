package dorratia.zaiuk.activity.local;

import android.content.Context;

import dorratia.zaiuk.view.OptionPopupWindow;

/**
 * "More" bubble on a store page with the option "投诉" (complain about the store).
 */
public class PopOptionReportStore extends OptionPopupWindow {

    /**
     * This can stay null; a tap on the option then does nothing.
     */
    private OnItemClickListener listener;

    public PopOptionReportStore(Context context) {
        super(context);
        // The listener is read at tap time, not at construction, so setListener may be called
        // after the popup is built.
        addOption("投诉", v -> {
            if (listener != null) {
                listener.onReport();
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onReport();
    }
}
