/*
 * Shows an option popup with a single copy option. Tapping it only calls the listener's onCopy;
 * copy is a separate method that writes the given text to the clipboard and shows a short toast.
 */
package dorratia.zaiuk.activity.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.OptionPopupWindow;

/**
 * Long-press bubble with one option, "复制"; the host's listener decides what is copied (copy).
 */
public class PopOptionItemCopy extends OptionPopupWindow {

    private final Context context;
    private OnItemClickListener listener;

    public PopOptionItemCopy(Context context) {
        super(context);
        this.context = context;
        // The listener is read at tap time, so setListener may be called after construction; with
        // no listener set, a tap does nothing.
        addOption("复制", v -> {
            if (listener != null) {
                listener.onCopy();
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Puts text on the clipboard and says so. */
    public void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null; in that case nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            CommonUtils.showShortToast(context, "已复制");
        }
    }

    public interface OnItemClickListener {
        void onCopy();
    }
}
