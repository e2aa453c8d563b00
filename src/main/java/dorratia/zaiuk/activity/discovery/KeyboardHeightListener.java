/*
 * Recomputes the soft-keyboard height on each global layout pass and lifts the activity's comment
 * input bar and refresh layout by that amount. The height is stored in the activity's
 * realKeyboardHeight, and the margin and padding are only rewritten when it changes.
 */
package dorratia.zaiuk.activity.discovery;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import dorratia.zaiuk.utils.PublishUtils;

class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CommentActivity activity;
    final View myLayout;

    KeyboardHeightListener(CommentActivity activity, View myLayout) {
        this.activity = activity;
        this.myLayout = myLayout;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activity.parentLayout.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom;
        int rootHeight = myLayout.getRootView().getHeight();
        // The height is the root view height minus the bottom of the visible frame. A shown
        // navigation bar is subtracted, except on all-screen devices whose bar height is under
        // 140.
        int heightDiff = rootHeight - visibleHeight;
        //判断heightDiff是否包含虚拟键盘的高度
        int navigationBarHeight = PublishUtils.getNavigationBarHeight(activity);
        if (PublishUtils.isNavigationBarShow(activity)) {
            if (PublishUtils.isAllScreenDevice() && navigationBarHeight < 140) {

            } else {
                heightDiff = heightDiff - navigationBarHeight;
            }
        }
        if (activity.realKeyboardHeight != heightDiff) {
            //发现虚拟键盘高度和原来高度不一致，即键盘高度发生变化
            activity.realKeyboardHeight = heightDiff;
            if (activity.commentLayout != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.commentLayout.getLayoutParams();
                // The bottom margin lifts the input bar above the keyboard, and the matching
                // padding below keeps the list's last rows visible.
                lp.setMargins(0, 0, 0, activity.realKeyboardHeight);
                activity.commentLayout.setLayoutParams(lp);
            }
            if (activity.mRefreshLayout != null) {
                activity.mRefreshLayout.setPadding(0, 0, 0, activity.realKeyboardHeight);
            }
        }
    }

}
