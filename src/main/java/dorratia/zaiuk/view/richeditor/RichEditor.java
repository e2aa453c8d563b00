package dorratia.zaiuk.view.richeditor;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The answer editor: the served jp.wasabeef RichEditor (HTML editing in a WebView) under the
 * name the write-answer screen and its layout use.
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    /**
     * The constructors only pass through; all editing behaviour comes from the library class.
     */
    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
