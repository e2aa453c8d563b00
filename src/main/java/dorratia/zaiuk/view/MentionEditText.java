/*
 * Edit field that colours @-mentions and treats each one as a unit. Every text change rescans the
 * text with mPattern, recolours the matches and rebuilds mRangeArrayList. Selection changes then
 * snap the caret to mention edges using those ranges. HackInputConnection makes one backspace
 * select a whole mention and the next one delete it, carrying that state in mIsSelected and
 * mLastSelectedRange. Touch handling separately hands vertical drags to the parent when the text
 * cannot scroll further, and a listener is told of each typed @.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionEditText extends AppCompatEditText {

    /**
     * Matches an @ followed by one or more CJK ideographs, ASCII word characters or hyphens, so a
     * space or punctuation ends a mention.
     */
    public static final String DEFAULT_MENTION_PATTERN = "@[\\u4e00-\\u9fa5\\w\\-]+";
    /**
     * Spans [from, to) of each mention found by the last colorMentionString pass, in text order;
     * every selection and delete rule reads from this list.
     */
    private List<Range> mRangeArrayList;
    private Runnable mAction;
    /**
     * True after a first backspace has selected a whole mention, so the next backspace deletes it
     * instead of selecting it again.
     */
    private boolean mIsSelected;
    private Range mLastSelectedRange;
    private Pattern mPattern;
    private int mMentionTextColor;
    private OnMentionInputListener mOnMentionInputListener;
    //总的高度减去MentionEditText本身的高度
    private int mOffsetHeight;
    //判定为滑动的最小距离
    private final int MOVE_SLOP = 20;
    //已滚动到顶部或底部的标记
    private boolean mBottomFlag = false;
    //eidittext 滚动条滚动标记
    private boolean isCanScroll = false;
    //按下后首次移动时的Y坐标
    private float lastY = 0F;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        return new HackInputConnection(inputConnection, true, this);
    }



    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // One Runnable is created lazily and reused; posting it moves the caret to the end after
        // setText has returned, rather than while the new text is still being applied.
        if (mAction == null)
            mAction = new Runnable() {
                @Override
                public void run() {
                    setSelection(getText().length());
                }
            };

        post(mAction);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // This can be reached from the superclass constructor before init has set the pattern, so
        // the null check keeps that first call from scanning.
        if (mPattern == null) {
            return;
        }
        colorMentionString();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Ignores the selection HackInputConnection set over a whole mention; otherwise the check
        // below would see its end equal the mention's end and reset mIsSelected before the second
        // backspace.
        if (mLastSelectedRange != null && mLastSelectedRange.isEqual(selStart, selEnd)) {
            return;
        }

        Range rangeOfClosestMentionString;
        if ((rangeOfClosestMentionString = getRangeOfClosestMentionString(selStart, selEnd)) != null) {
            if (rangeOfClosestMentionString.to == selEnd) {
                mIsSelected = false;
            }
        }

        Range rangeOfNearbyMentionString;
        if ((rangeOfNearbyMentionString = getRangeOfNearbyMentionString(selStart, selEnd)) != null) {
            // A caret strictly inside a mention jumps to the nearer edge; for a range, each
            // endpoint inside a mention is pushed out to that mention's edge. The nested
            // setSelection calls re-enter this method, but the new endpoints sit on edges, so
            // isWrappedBy stops matching.
            if (selStart == selEnd) {
                int anchorPosition = rangeOfNearbyMentionString.getAnchorPosition(selStart);
                setSelection(anchorPosition);
            } else {
                if (selEnd < rangeOfNearbyMentionString.to) {
                    setSelection(selStart, rangeOfNearbyMentionString.to);
                }
                if (selStart > rangeOfNearbyMentionString.from) {
                    setSelection(rangeOfNearbyMentionString.from, selEnd);
                }
            }
        }
    }

    public void setPattern(String pattern) {
        mPattern = Pattern.compile(pattern);
    }

    public void setMentionTextColor(int color) {
        mMentionTextColor = color;
    }

    public List<String> getMentionList(boolean removeSymbol) {
        List<String> mentionListList = new ArrayList<>();
        // Mentions come back in first-seen order with duplicates removed; removeSymbol drops the
        // first character of each match, which is the @ under the default pattern.
        if (TextUtils.isEmpty(getText().toString())) {
            return mentionListList;
        }
        String str = getText().toString();
        Matcher matcher = mPattern.matcher(str);
        while (matcher.find()) {
            String group = matcher.group();
            if (removeSymbol) {
                group = group.substring(1);
            }
            if (!mentionListList.contains(group)) {
                mentionListList.add(group);
            }
        }
        return mentionListList;
    }

    public void setOnMentionInputListener(OnMentionInputListener onMentionInputListener) {
        mOnMentionInputListener = onMentionInputListener;
    }

    private void init() {
        mRangeArrayList = new ArrayList<>(5);
        mPattern = Pattern.compile(DEFAULT_MENTION_PATTERN);
        mMentionTextColor = Color.RED;
        addTextChangedListener(new MentionTextWatcher());
        colorMentionString();
    }

    private void colorMentionString() {
        // Each pass rebuilds its state from scratch: the selection flag, the range list and every
        // ForegroundColorSpan, including spans this class did not set.
        mIsSelected = false;
        if (mRangeArrayList != null) {
            mRangeArrayList.clear();
        }

        Editable editable = getText();
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            return;
        }

        ForegroundColorSpan[] spans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            editable.removeSpan(span);
        }

        int lastInsertPosition = -1;
        int currentInsertPosition;
        String str = editable.toString();
        Matcher matcher = mPattern.matcher(str);
        while (matcher.find()) {
            String group = matcher.group();
            // Searching from the end of the previous match keeps a repeated mention from resolving
            // to its first occurrence; for "@a hi @a" the ranges are [0,2) and [6,8).
            if (lastInsertPosition != -1)
                currentInsertPosition = str.indexOf(group, lastInsertPosition);
            else
                currentInsertPosition = str.indexOf(group);
            int toPosition = currentInsertPosition + group.length();
            lastInsertPosition = toPosition;
            editable.setSpan(new ForegroundColorSpan(mMentionTextColor), currentInsertPosition, toPosition, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            mRangeArrayList.add(new Range(currentInsertPosition, toPosition));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Layout height plus padding minus view height gives the largest scroll offset: a 500px
        // text layout with 20px of total padding in a 200px view gives 320.
        mOffsetHeight = getLayout().getHeight()+ getTotalPaddingTop()+getTotalPaddingBottom() - getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mBottomFlag = false;
            isCanScroll = false;
            lastY = 0F;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouchEvent = super.onTouchEvent(event);
        if(!mBottomFlag){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (lastY == 0F) {
                lastY = event.getRawY();
            }
            // A drag of more than MOVE_SLOP pixels from the first move point, made before the text
            // has scrolled at all, is handed back to the parent, so a field with nothing to scroll
            // lets the page scroll.
            if (Math.abs(lastY - event.getRawY()) > MOVE_SLOP&&!isCanScroll){
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return onTouchEvent;
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        isCanScroll = true;
        // Reaching offset 0 or mOffsetHeight releases the parent and sets mBottomFlag, so later
        // events in this gesture no longer block it again.
        if(t == mOffsetHeight||t==0){
            getParent().requestDisallowInterceptTouchEvent(false);
            mBottomFlag = true;
        }
    }

    private Range getRangeOfClosestMentionString(int selStart, int selEnd) {
        if (mRangeArrayList == null) {
            return null;
        }
        for (Range range : mRangeArrayList) {
            if (range.contains(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    private Range getRangeOfNearbyMentionString(int selStart, int selEnd) {
        if (mRangeArrayList == null) {
            return null;
        }
        for (Range range : mRangeArrayList) {
            if (range.isWrappedBy(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    private class Range {
        int from;
        int to;

        public Range(int from, int to) {
            this.from = from;
            this.to = to;
        }

        /**
         * True when either endpoint lies strictly inside the range; endpoints on from or to do not
         * count, which lets the caret rest at a mention's edges.
         */
        public boolean isWrappedBy(int start, int end) {
            return (start > from && start < to) || (end > from && end < to);
        }

        public boolean contains(int start, int end) {
            return from <= start && to >= end;
        }

        public boolean isEqual(int start, int end) {
            return from == start && to == end || from == end && to == start;
        }

        public int getAnchorPosition(int position) {
            // Snaps to the nearer edge, with ties going to to: for [6,10), position 7 gives 1-3=-2
            // and anchors at 6, while position 8 gives 0 and anchors at 10.
            return position - from - (to - position) < 0? from: to;
        }
    }

    private class MentionTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Only a single inserted character counts, so an @ inside pasted or multi-character
            // input does not fire the listener.
            if (count == 1 && !TextUtils.isEmpty(charSequence)) {
                char newInputChar;
                if((newInputChar = charSequence.toString().charAt(start)) == '@') {
                    if (mOnMentionInputListener != null)
                        mOnMentionInputListener.onMentionCharacterInput();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private class HackInputConnection extends InputConnectionWrapper {
        private EditText editText;

        public HackInputConnection(InputConnection target, boolean mutable, MentionEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();

                Range rangeOfClosestMentionString = getRangeOfClosestMentionString(selectionStart,
                        selectionEnd);

                // With no mention around the caret, the delete passes through. A second press
                // after a selection, or a caret at a mention's start, also passes through.
                // Otherwise, for "@tom" at [0,4) with the caret at 4, the first press selects 0..4
                // and is consumed, and the second press deletes it.
                if (rangeOfClosestMentionString == null) {
                    mIsSelected = false;
                    return super.sendKeyEvent(event);
                } else if (mIsSelected || selectionStart == rangeOfClosestMentionString.from) {
                    mIsSelected = false;
                    return super.sendKeyEvent(event);
                } else {
                    mIsSelected = true;
                    mLastSelectedRange = rangeOfClosestMentionString;
                    setSelection(rangeOfClosestMentionString.from, rangeOfClosestMentionString.to);
                    return true;
                }
            } else {
                return super.sendKeyEvent(event);
            }
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Keyboards that delete one character before the caret through this call are turned
            // into a DEL key press so the mention rules apply. The && skips the key-up when the
            // key-down returns false.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }
    }

    public interface OnMentionInputListener {
        void onMentionCharacterInput();
    }
}
