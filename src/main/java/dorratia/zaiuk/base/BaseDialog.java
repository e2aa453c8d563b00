package dorratia.zaiuk.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import dorratia.zaiuk.R;

/**
 * Base for the app's dialogs. The constructor sets the layout from getLayoutId (or the layout id
 * passed in), then runs findViews, setWindowParam and addListener, so a subclass's views exist
 * as soon as it is constructed.
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.MyDialogTheme);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // getLayoutId runs inside the super constructor, before subclass fields are initialized,
        // so it must not depend on them.
        init(getLayoutId());
    }

    /**
     * The given layoutId is used in place of getLayoutId.
     */
    public BaseDialog(@NonNull Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        mContext = context;
        init(layoutId);
    }

    /**
     * This runs during construction. A subclass field with an initializer is assigned after it
     * returns, which overwrites anything findViews or addListener stored in that field.
     */
    private void init(int layoutId) {
        setContentView(layoutId);
        findViews();
        setWindowParam();
        addListener();
    }

    protected abstract int getLayoutId();

    protected void findViews() {
    }

    protected abstract void setWindowParam();

    protected abstract void addListener();

    /**
     * Full width, wrapped height, at the given gravity.
     */
    protected void setWindowParams(int gravity) {
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, gravity);
    }

    /**
     * The given width, wrapped height, at the given gravity.
     */
    protected void setWindowParams(int width, int gravity) {
        setWindowParams(width, WindowManager.LayoutParams.WRAP_CONTENT, gravity);
    }

    protected void setWindowParams(int width, int height, int gravity) {
        Window window = getWindow();
        // With no window nothing changes.
        if (window == null) {
            return;
        }
        // Gravity is set on the window and again in the attributes written back below.
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
    }

    /**
     * As setWindowParams(width, height, gravity), with the amount the screen behind is dimmed
     * (0 none, 1 fully).
     */
    protected void setWindowParams(int width, int height, int gravity, float dimAmount) {
        setWindowParams(width, height, gravity);
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(dimAmount);
        }
    }
}
