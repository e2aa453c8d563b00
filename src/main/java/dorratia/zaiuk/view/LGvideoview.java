/*
 * VideoView that always takes the full size its parent offers instead of sizing itself to the
 * video. The other two overrides only pass through to VideoView.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class LGvideoview extends VideoView {

    public LGvideoview(Context context) {
        super(context);
    }

    public LGvideoview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LGvideoview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) returns the spec's size for exact and at-most specs and 0 when
        // unspecified, so the video's own dimensions play no part in the measured size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,
                heightMeasureSpec));
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
