package dorratia.zaiuk.view;

import android.content.Context;

/**
 * Confirmation before removing members from a group: CommonNoticeDialog's title, subtitle,
 * confirm label and callback, under the name the member management screen uses.
 */
public class DelGroupUserDialog extends CommonNoticeDialog {

    /**
     * Adds nothing to CommonNoticeDialog and is configured the same way.
     */
    public DelGroupUserDialog(Context context) {
        super(context);
    }
}
