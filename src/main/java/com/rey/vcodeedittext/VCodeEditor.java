/*
 * Custom view that collects a numeric code of maxNum digits, six by default, without an EditText.
 * It declares itself a text editor and hands the soft keyboard a BaseInputConnection whose
 * overrides append digits to builder, remove the last digit on delete, and tell the
 * OnEditingListener the code so far and whether it is complete. Each change invalidates the view,
 * and onDraw paints one underline per slot, highlighting the slot under the last digit, then the
 * digits centred above their lines. Touching the view focuses it and opens the keyboard. The
 * buffer exists only while attached.
 */
package com.rey.vcodeedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

public class VCodeEditor extends View {

    //下划线
    private Paint mUnderlinePaint;
    //下划线大小
    private int underlineSize;
    //下划线颜色
    private int underlineColor;
    //下划线宽度
    private int underLineWidth;
    //下划线与文字距离
    private int underlineMargin;
    /**
     * Colour for the underline of the slot holding the most recently entered digit.
     */
    private int underlineSelectedColor;

    //文本
    private Paint mTextPaint;
    //文本边界
    private Rect mTextBounds;
    //文本大小
    private int textSize;
    private int textColor;
    /**
     * When true the digits use the default bold typeface; only the attribute constructor sets it,
     * so a view built in code draws regular text.
     */
    private boolean boldSize;
    //文本行间距
    private int textLineSpacing;

    /**
     * Number of slots: caps the input length, sets how many underlines are drawn and divides the
     * free width into gaps.
     */
    private int maxNum;

    private static final int DEF_MAX_NUM=6;

    /**
     * Single listener told about each accepted commit; deletions do not call it.
     */
    private OnEditingListener mCompleteListener;

    /**
     * Holds the entered digits; it is set to null on detach and created again on attach.
     */
    private StringBuilder builder;

    /**
     * Defaults must be loaded before initPaint, which copies the size, colour and stroke fields
     * into the paints.
     */
    public VCodeEditor(Context context) {
        super(context);
        init();
        initDefValues();
        initPaint();
    }

    /**
     * Each attribute falls back to the same resource default that initDefValues uses. The buffer
     * is created here because initDefValues, which would otherwise make it, runs only when attrs
     * is null.
     */
    public VCodeEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        if(attrs!=null){
            TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.VCodeEditor);
            textSize=typedArray.getDimensionPixelSize(R.styleable.VCodeEditor_v_textSize,getResources().getDimensionPixelSize(R.dimen.v_text_size));
            textColor =typedArray.getColor(R.styleable.VCodeEditor_v_textColor,getColorRes(R.color.colorVHint));
            underlineColor =typedArray.getColor(R.styleable.VCodeEditor_v_underline_unselectedColor,getColorRes(R.color.colorVUnderline));
            underlineSelectedColor = typedArray.getColor(R.styleable.VCodeEditor_v_underline_selectedColor,getColorRes(R.color.colorVUnderlineSelected));
            underlineSize=typedArray.getDimensionPixelSize(R.styleable.VCodeEditor_v_underlineSize,context.getResources().getDimensionPixelSize(R.dimen.v_underlineSize));
            underlineMargin=typedArray.getDimensionPixelSize(R.styleable.VCodeEditor_v_underlineMargin, context.getResources().getDimensionPixelSize(R.dimen.v_underlineMargin));
            maxNum=typedArray.getInteger(R.styleable.VCodeEditor_v_maxInputNum, DEF_MAX_NUM);
            underLineWidth =typedArray.getDimensionPixelSize(R.styleable.VCodeEditor_v_underlineWidth,context.getResources().getDimensionPixelSize(R.dimen.v_underlineWidth));
            textLineSpacing=typedArray.getDimensionPixelSize(R.styleable.VCodeEditor_v_textLineSpacing,context.getResources().getDimensionPixelSize(R.dimen.v_text_line_spacing));
            boldSize=typedArray.getBoolean(R.styleable.VCodeEditor_v_textBoldSize,true);
            typedArray.recycle();
            builder=new StringBuilder();
        }else{
            initDefValues();
        }
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasureWidth(widthMeasureSpec),getMeasureHeight(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawUnderLine(canvas);
        drawText(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the buffer dropped by onDetachedFromWindow, so a re-attached view starts
        // empty.
        if(builder==null){
            builder=new StringBuilder(DEF_MAX_NUM);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Entered digits are discarded on detach; getText then returns an empty string until the
        // view is attached again.
        builder.setLength(0);
        builder=null;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the keyboard for a numeric layout with a Done action.
        outAttrs.inputType=InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions=EditorInfo.IME_ACTION_DONE;
        return new BaseInputConnection(this,true){
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                Log.e("keyCode_maxNum",""+maxNum);
                // Once the buffer is full, further text is refused, even a full-length code.
                if (builder.length() >= maxNum) {
                    return false;
                }
                // Any non-digit character rejects the whole commit. An empty string passes this
                // check, appends nothing and still notifies the listener.
                if(!isNumeric(text.toString())){
                    return false;
                }
                // A chunk exactly maxNum long, such as a pasted code, replaces the partial input:
                // with maxNum 6 and "12" entered, committing "654321" leaves "654321" rather than
                // appending it.
                if(text.toString().length() == maxNum){
                    if (builder.length() > 0) {
                        builder.delete(0, builder.length());
                    }
                }
                builder.append(text);
                if(mCompleteListener!=null){
                    // complete becomes true once the length reaches maxNum, e.g. on the sixth
                    // digit of six.
                    mCompleteListener.onEditing(builder.toString(),builder.length()>=maxNum);
                }
                invalidate();
                return true;
            }


            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only key-down events are handled; key-up returns false.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    // The override below ignores these arguments and always removes exactly one
                    // digit.
                    deleteSurroundingText(builder.length(), builder.length() - 1);
                    return true;
                }
                // Digit keycodes run from 7 to 16, so subtracting 7 gives the digit, e.g.
                // KEYCODE_5 (12) becomes "5". Other keys are ignored.
                if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                    commitText(String.valueOf(event.getKeyCode()-7), maxNum);
                }
                // Every key-down is reported as consumed, including keys that add nothing.
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // With nothing to delete it returns false and leaves the view unchanged.
                if (builder.length() <= 0) {
                    return false;
                }
                builder.deleteCharAt(builder.length() - 1);
                invalidate();
                return true;
            }
        };
    }


    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports this class name to accessibility services in place of the View default.
        return VCodeEditor.class.getName();
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Focusability is set again on each press so the requestFocus on release can
                // succeed.
                setFocusable(true);
                setFocusableInTouchMode(true);
                break;
            case MotionEvent.ACTION_UP:
                requestFocus();
                try{
                    // showSoftInput opens the keyboard; restartInput makes it drop its old
                    // connection and call onCreateInputConnection again.
                    InputMethodManager imm= (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(this,InputMethodManager.SHOW_FORCED);
                    imm.restartInput(this);
                }catch (Exception e){

                }
                break;
            default:break;
        }
        return super.onTouchEvent(event);
    }

    public void setTextSize(int textSize){
        this.textSize=textSize;
    }

    public void setTextColor(int textColor){
        this.textColor=textColor;
    }

    public void setUnderlineSize(int underlineSize){
        this.underlineSize=underlineSize;
    }

    public void setUnderlineColor(int underlineColor){
        this.underlineColor=underlineColor;
    }

    public void setUnderlineMargin(int underlineMargin){
        this.underlineMargin=underlineMargin;
    }

    public void setMaxNum(int maxNum){
        this.maxNum=maxNum;
    }

    /**
     * Returns an empty string while detached, when the buffer is null.
     */
    public String getText(){
        return builder==null?"":builder.toString();
    }

    /**
     * Keeps one listener; a later call replaces the earlier one.
     */
    public void addOnCompleteListener(OnEditingListener listener){
        this.mCompleteListener=listener;
    }

    private void initDefValues(){
        textSize=getResources().getDimensionPixelSize(R.dimen.v_text_size);
        textColor =getColorRes(R.color.colorVHint);
        underlineColor =getColorRes(R.color.colorVUnderline);
        underlineMargin=getResources().getDimensionPixelSize(R.dimen.v_underlineMargin);
        underlineSize=getResources().getDimensionPixelSize(R.dimen.v_underlineSize);
        textLineSpacing=getResources().getDimensionPixelSize(R.dimen.v_text_line_spacing);
        underLineWidth =getResources().getDimensionPixelSize(R.dimen.v_underlineWidth);
        underlineSelectedColor = getColorRes(R.color.colorVUnderlineSelected);
        maxNum=DEF_MAX_NUM;
        if(builder==null){
            builder=new StringBuilder(DEF_MAX_NUM);
        }
    }

    /**
     * Builds new paints from the current size, colour and typeface fields, so those fields must be
     * set first.
     */
    private void initPaint(){
        mUnderlinePaint=new Paint();
        mUnderlinePaint.setColor(underlineColor);
        mUnderlinePaint.setStrokeWidth(underlineSize);
        mUnderlinePaint.setAntiAlias(true);
        mUnderlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextBounds =new Rect();
        mTextPaint=new Paint();
        mTextPaint.setColor(textColor);
        mTextPaint.setTypeface(boldSize?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
    }

    private void init(){
        // Focusable in touch mode so a tap can give this view focus and give the keyboard a
        // target.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
    }



    private int getMeasureHeight(int widthMeasureSpec){
        // Preferred height is the text size, twice the underline margin and the line spacing, plus
        // padding: textSize 48, margin 8, spacing 10 and no padding give 48 + 16 + 10 = 74 px.
        int height=getPaddingTop()+textSize+underlineMargin*2+textLineSpacing+getPaddingBottom();
        int mode=MeasureSpec.getMode(widthMeasureSpec);
        int size=MeasureSpec.getSize(widthMeasureSpec);
        switch (mode){
            // EXACTLY takes the parent's size, AT_MOST caps the preferred height, and UNSPECIFIED
            // keeps it.
            case MeasureSpec.EXACTLY:
                //具体值和match_parent
                height=size;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                //wrap_content
                height=Math.min(height,size);
                break;
            default:break;
        }
        return height;
    }

    private int getMeasureWidth(int widthMeasureSpec){
        // Preferred width assumes six slots, with the underline margin as each gap: underLineWidth
        // 40 and margin 8 with no padding give 6*40 + 5*8 = 280 px. The gaps actually drawn come
        // from getUnderlinePadding.
        int width=getPaddingLeft()+DEF_MAX_NUM* underLineWidth +(DEF_MAX_NUM-1)*underlineMargin+getPaddingRight();
        int mode=MeasureSpec.getMode(widthMeasureSpec);
        int size=MeasureSpec.getSize(widthMeasureSpec);
        switch (mode){
            case MeasureSpec.EXACTLY:
                width=size;
                break;
            case MeasureSpec.AT_MOST:
                width=Math.min(width,size);
                break;
            case MeasureSpec.UNSPECIFIED:
                width=Math.min(width,size);
                break;
            default:break;
        }
        return width;
    }


    private void drawUnderLine(Canvas canvas){
        // Each underline is a horizontal line underlineMargin above the bottom padding; top equals
        // bottom, so its thickness is the stroke width underlineSize.
        float left=getPaddingLeft();
        float top=getHeight()-getPaddingBottom()-underlineMargin;
        float right=left+ underLineWidth;
        float bottom=top;
        // Slots are numbered from 1, so slot i lights up when i digits are entered: with "12"
        // typed the second line takes the selected colour, and with none typed no line does.
        for(int i=1;i<=maxNum;i++){
            mUnderlinePaint.setColor(builder.length()==i?underlineSelectedColor:underlineColor);
            canvas.drawLine(left,top,right,bottom,mUnderlinePaint);
            left=right+getUnderlinePadding();
            right=left+ underLineWidth;
        }
    }

    private void drawText(Canvas canvas){
        // With an empty buffer only the underlines show.
        if(builder.length()<=0){
            return;
        }
        // The centring offset is measured from the first digit alone and reused for every digit.
        mTextPaint.getTextBounds(String.valueOf(builder.charAt(0)),0,1, mTextBounds);
        float x=getPaddingLeft()+ underLineWidth/2-mTextBounds.width()/2;
        // The baseline sits underlineMargin plus underlineSize above the underline.
        float y=getHeight()-getPaddingBottom()-underlineMargin*2-underlineSize;
        for(int i=0,len=builder.length();i<len;i++){
            canvas.drawText(String.valueOf(builder.charAt(i)),x,y, mTextPaint);
            // Steps by the same pitch as drawUnderLine so each digit stays over its slot.
            x+= underLineWidth+getUnderlinePadding();
        }
    }


    private float getUnderlinePadding(){
        // Integer division truncates the gap; a single slot has no gap.
        if(maxNum<=1){
            return 0;
        }
        // The free content width is shared among maxNum-1 gaps: width 330, no padding and six
        // lines of 40 give (330 - 240) / 5 = 18 px.
        return (getWidth()-getPaddingLeft()-getPaddingRight()-maxNum* underLineWidth)/(maxNum-1);
    }


    private int getColorRes(int colorRes){
        // Resources.getColor with a theme exists from API 23 (M); older versions use the overload
        // without a theme.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            return getResources().getColor(colorRes);
        }else{
            return getResources().getColor(colorRes,getContext().getTheme());
        }
    }

    /**
     * Character.isDigit accepts any Unicode decimal digit, not just ASCII 0-9, and the loop
     * returns true for an empty string.
     */
    public boolean isNumeric(String str){
        for(int i=0;i<str.length();i++){

            if(!Character.isDigit(str.charAt(i))){
                return false;
            }

        }

        return true;

    }



    /**
     * Callback that receives the whole code so far after each accepted commit.
     */
    public interface OnEditingListener{
        /**
         * @param code
         * @param complete 是否已经输入完成
         */
        void onEditing(String code,boolean complete);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Declares the view a text editor so the input method connects to it through
        // onCreateInputConnection.
        return true;
    }

}
