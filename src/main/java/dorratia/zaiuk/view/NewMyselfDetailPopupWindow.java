/*
 * Shows a small popup with an edit row and a delete row for the user's own item. Tapping either
 * row forwards to ItemSelectedCallback and then closes the popup. The content is inflated once in
 * the constructor, so the row views exist for the whole life of the window. hideEdit can be called
 * before or after showing to remove the edit row together with its divider, leaving only delete.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import dorratia.zaiuk.R;

public class NewMyselfDetailPopupWindow extends PopupWindow {

    private View v;
    private ItemSelectedCallback callback;
    private LinearLayout llEdit;
    private LinearLayout llDelete;
    private View line;
    private boolean hideEdit = false;

    public NewMyselfDetailPopupWindow(Context context) {
        super(context);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);

        // Fully transparent, so only the inflated layout's own background is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        v = LayoutInflater.from(context).inflate(R.layout.popup_new_myself_detail_operation, null, false);
        setContentView(v);
        llEdit = v.findViewById(R.id.edit);
        llDelete = v.findViewById(R.id.delete);
        line = v.findViewById(R.id.line);

        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onEditClickListener();
                // The callback runs before dismiss, and dismiss runs even when no callback is set,
                // so a tap on the row always closes the popup.
                dismiss();
            }
        });

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onDeleteClickListener();
                dismiss();
            }
        });

        if (hideEdit) {
            llEdit.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }


    /**
     * Besides setting the flag, this hides the views directly, because they already exist from the
     * constructor. The divider is hidden with the edit row so that no stray line remains above
     * delete.
     */
    public void hideEdit() {
        hideEdit = true;
        if (llEdit != null)
            llEdit.setVisibility(View.GONE);
        if (line != null)
            line.setVisibility(View.GONE);
    }

    public void setCallback(ItemSelectedCallback callback) {
        this.callback = callback;
    }

    public interface ItemSelectedCallback {
        void onDeleteClickListener();
        void onEditClickListener();
    }
}
