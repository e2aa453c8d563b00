/*
 * Text view that turns a long press into a small popup placed near the touch point, offering
 * either copy only or copy plus reply depending on onlyCopy. Touches go to a GestureDetector
 * through the view's own touch listener. onLongPress stores the touch coordinates in x and y, and
 * the popup methods read x for the horizontal offset. Each popup is created once and reused, and a
 * long press while it is showing closes it instead.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.PopOptionItemCopy;
import dorratia.zaiuk.activity.home.PopOptionItemCopyReply;
import dorratia.zaiuk.utils.DensityUtils;

/**
 * Describe: 长按弹框
 */
public class LongClickCopyTextView extends AppCompatTextView
        implements View.OnTouchListener{
    private GestureDetector mGestureDetector;
    private PopOptionItemCopy popCopyContent;

    private PopOptionItemCopyReply popCopyReply;
    private int x;
    private int y;
    /**
     * By default a long press offers copy only and is enabled.
     */
    private boolean onlyCopy = true;
    private boolean supportLongClick = true;
    private ReplyCallback replyCallback;

    public interface ReplyCallback{
        void onReply();
    }

    public LongClickCopyTextView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new GISGestureListener(context));
        // Because the listener returns the detector's result, touches the detector does not claim
        // still reach the text view's own handling.
        setOnTouchListener(this::onTouch);
    }

    public LongClickCopyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GISGestureListener(context));
        setOnTouchListener(this::onTouch);
    }

    public LongClickCopyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GISGestureListener(context));
        setOnTouchListener(this::onTouch);
    }

    public void setSupportLongClick(boolean supportLongClick) {
        this.supportLongClick = supportLongClick;
    }

    public void setOnlyCopy(boolean onlyCopy) {
        this.onlyCopy = onlyCopy;
    }

    public void setReplyCallback(ReplyCallback replyCallback){
        this.replyCallback = replyCallback;
    }

    class GISGestureListener extends GestureDetector.SimpleOnGestureListener{
        private Context mContext;

        GISGestureListener(Context context){
            this.mContext = context;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Single taps are never claimed, so normal tap handling is untouched.
            return false;
        }
        public void onLongPress(MotionEvent e) {


            super.onLongPress(e);
            // The coordinates are relative to this view and must be stored before the popup
            // methods run, since both read x.
            x = (int) e.getX();
            y = (int) e.getY();
            // When supportLongClick is false, the press is recorded but no popup opens.
            if(supportLongClick){
                if(onlyCopy){
                    copyContent();
                }else{
                    copyReplyContent();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private void copyContent(){
        if (popCopyContent == null) {
            popCopyContent = new PopOptionItemCopy(getContext());
        }
        // The listener is replaced on every press, and it copies the text as it stands when copy
        // is tapped.
        popCopyContent.setListener(new PopOptionItemCopy.OnItemClickListener() {
            @Override
            public void onCopy() {
                popCopyContent.dismiss();
                popCopyContent.copy(getText().toString());
            }
        });
        // A long press while the popup is open closes it instead of showing it again.
        if (popCopyContent.isShowing()) {
            popCopyContent.dismiss();
        } else {
            Context context = getContext();
            if (context == null) {
                return;
            }
            // The popup is offset left of the press by DensityUtils.dp2px(…, 30); if that call
            // returns 90, a press at x = 200 gives an offset of 110, and the vertical offset stays
            // 0.
            int offsetX = x - DensityUtils.dp2px(ZaiUKApplication.getContext(),30);
            int offsetY = 0;
            popCopyContent.showAsPopUp(this, offsetX, offsetY);
        }
    }

    private void copyReplyContent(){
        if (popCopyReply == null) {
            // This popup is built with the application context, unlike the copy-only popup, which
            // uses the view's context.
            popCopyReply = new PopOptionItemCopyReply(ZaiUKApplication.getContext());
        }
        popCopyReply.setListener(new PopOptionItemCopyReply.OnItemClickListener() {
            @Override
            public void onReply() {
                popCopyReply.dismiss();
                // The popup closes even when no reply callback has been set.
                if(replyCallback != null){
                    replyCallback.onReply();
                }
            }

            @Override
            public void onCopy() {
                popCopyReply.dismiss();
                popCopyReply.copy(getText().toString());
            }
        });
        if (popCopyReply.isShowing()) {
            popCopyReply.dismiss();
        } else {
            // Same placement as copyContent, but with 50 passed to dp2px instead of 30.
            int offsetX = x - DensityUtils.dp2px(ZaiUKApplication.getContext(),50);
            int offsetY = 0;
            popCopyReply.showAsPopUp(this, offsetX, offsetY);
        }
    }

}
