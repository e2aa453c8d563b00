/*
 * Keeps a full-screen activity's content above the soft keyboard. It watches global layout of the
 * content view's first child and sets that child's height to the visible frame. assistActivity
 * creates an instance whose only reference is the layout listener it registers, so it lives as
 * long as that view tree. The static hide and show helpers are separate and stateless, calling
 * InputMethodManager on the focused view or, when nothing has focus, on the window's decor view.
 */
package dorratia.zaiuk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * Soft keyboard helpers. assistActivity resizes the content of a full-screen (translucent status
 * bar) activity so the keyboard does not cover the focused input, and reports keyboard changes.
 */
public class SoftInputHandleUtil {

    private final View mChildOfContent;
    private final KeyBoardListener mListener;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new SoftInputHandleUtil(activity, null);
    }

    public static void assistActivity(Activity activity, KeyBoardListener listener) {
        new SoftInputHandleUtil(activity, listener);
    }

    private SoftInputHandleUtil(Activity activity, KeyBoardListener listener) {
        // This expects android.R.id.content to be a FrameLayout whose first child uses
        // FrameLayout.LayoutParams; with no child, nothing is registered and the instance does
        // nothing.
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mListener = listener;
        frameLayoutParams = mChildOfContent == null ? null
                : (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        if (mChildOfContent != null) {
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Only the bottom of the visible frame is used, so the area above it, status bar included,
        // counts as usable height, which fits a layout drawn under the status bar.
        int usableHeightNow = r.bottom;
        // Layouts with an unchanged height are skipped, so the resize and the listener run once
        // per change; a non-positive bottom is ignored.
        if (usableHeightNow == usableHeightPrevious || usableHeightNow <= 0) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // The keyboard counts as shown when more than a quarter of the root height is hidden. With
        // root 2000 and bottom 1200 the difference is 800, above 500, so the child is sized to
        // 2000 - 800 = 1200 px.
        boolean keyboardShown = heightDifference > usableHeightSansKeyboard / 4;
        if (keyboardShown) {
            frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
        } else {
            // Otherwise the child goes back to filling its parent.
            frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
        if (mListener != null) {
            // The listener hears the state on every height change, not only when shown flips, so
            // it can get the same value twice in a row.
            mListener.onKeyboardStateChange(keyboardShown);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view stands in when nothing has focus; it belongs to the same window, so
            // its token serves for hiding.
            view = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(view);
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface KeyBoardListener {
        /**
         * @param show true when the keyboard opened, false when it closed
         */
        void onKeyboardStateChange(boolean show);
    }
}
