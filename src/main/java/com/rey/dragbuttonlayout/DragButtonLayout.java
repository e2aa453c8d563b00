/*
 * Hosts a floating button that can be dragged inside this FrameLayout, and an optional panel that
 * slides in from the screen edge when the button is tapped. Touches on the button are read by one
 * listener: a drag moves the button with View.layout, a release snaps it to the nearer side, and a
 * tap toggles the panel. After each interaction a delayed hide message goes to DragButtonHandler,
 * which receives this layout as its idle listener; the onButtonIDLE callback tucks half the button
 * past the edge at hideAlpha. Button bounds set by hand are saved in mButtonLeft..mButtonBottom
 * and put back in onLayout, because FrameLayout's own layout pass would otherwise return the
 * button to its gravity position. The flags isExpanded, isButtonHide and isButtonClicked are
 * shared by the touch listener, the animators and the public methods.
 */
package com.rey.dragbuttonlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DragButtonLayout extends FrameLayout implements IDragButtonLayout, DragButtonHandler.OnButtonIDLEListener {
    private static final String TAG="DragButtonLayout";
    /**
     * Display size in pixels, taken from the display metrics at construction; screenWidth is used
     * for horizontal clamping and panel parking, and screenHeight is replaced by this layout's own
     * height on each layout pass.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    private int mButtonViewId;//button view id from xml
    private int mExpandableLayoutId;//expandable layout id from xml

    private View mButton;
    private View mExpandableLayout;
    private DragButtonHandler mHandler;

    //button boundary location in frame layout
    private int mButtonLeft;
    private int mButtonTop;
    private int mButtonRight;
    private int mButtonBottom;


    private OnButtonClickListener mButtonClickListener;
    private OnExpandedLayoutChangeListener mExpandedLayoutListener;

    /**
     * These three flags depend on each other: no dragging forces autoSide off, and no autoSide
     * forces enableHide off, both in the constructor and in the setters.
     */
    private boolean dragable = true;
    private boolean autoSide = true;
    private boolean enableHide = true;

    private float hideAlpha = 0.5f;
    private float showAlpha = 0.8f;

    /**
     * Delay passed to sendHideMessage before the idle callback half-hides the button; the XML path
     * defaults it to 2000 instead.
     */
    private int hideDelay = 1000;

    /**
     * True once the hide animation has finished, and false again when the tap reveal animation
     * starts; the reveal runs only while this is true.
     */
    private boolean isButtonHide=false;
    /**
     * While true, the button's touch listener ignores every event. It is set after a tap on a
     * draggable button, and it is cleared when an animation ends, when a panel animation starts
     * and on every layout pass.
     */
    private boolean isButtonClicked;

    /**
     * Side the button sits on, always LEFT or RIGHT. It decides which way the half-hide and reveal
     * shift and which edge the panel slides from.
     */
    private int buttonGravity = Gravity.RIGHT;

    private boolean expandable = true;
    /**
     * Panel state as read by actionExpandableLayout, which flips it right after starting an
     * animation, so animation end listeners see the new state.
     */
    private boolean isExpanded = false;
    private int expandedDuration = 200;
    private boolean isActionClick = true;
    /**
     * Stay true until a button or a panel has actually been attached; while true, both the
     * constructor and every onLayout retry the lookup by id.
     */
    private boolean isFirstLoad = true;
    private boolean isFirstLayout = true;

    /**
     * Record whether the button or panel is already a child of this layout, so the init methods do
     * not call addView on it a second time.
     */
    private boolean buttonViewAdded = false;
    private boolean expandedLayoutAdded = false;

    /**
     * shouldMove carries over from the previous move event: a move is applied only if the previous
     * move's bottom edge stayed inside screenHeight.
     */
    private boolean shouldMove = true;
    private boolean outOfBounds = false;
    /**
     * Reads no XML attributes, so the button and panel have to be supplied through the setters.
     */
    public DragButtonLayout(@NonNull Context context) {
        super(context);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        mHandler=new DragButtonHandler(this);
    }


    public DragButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The handler is created before setButtonView runs below, so initDragButton can already
        // schedule the first hide.
        mHandler=new DragButtonHandler(this);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        Resources.Theme theme = context.getTheme();
        // Attribute defaults match the field defaults, except hideDelay (2000 here, 1000 in the
        // field).
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.DragButtonLayout, defStyleAttr, 0);
        if (typedArray != null) {
            mButtonViewId = typedArray.getResourceId(R.styleable.DragButtonLayout_dragButtonId, 0);
            dragable = typedArray.getBoolean(R.styleable.DragButtonLayout_dragButtonEnable, true);
            mExpandableLayoutId = typedArray.getResourceId(R.styleable.DragButtonLayout_expandableLayoutId, 0);
            expandable = typedArray.getBoolean(R.styleable.DragButtonLayout_expandableLayoutEnable, true);

            hideAlpha = typedArray.getFloat(R.styleable.DragButtonLayout_dragButtonHideAlpha, 0.5f);
            showAlpha = typedArray.getFloat(R.styleable.DragButtonLayout_dragButtonShowAlpha, 0.8f);

            hideDelay = typedArray.getInteger(R.styleable.DragButtonLayout_dragButtonHideDelay, 2000);
            // Example: dragButtonEnable false makes autoSide false without reading it, and that in
            // turn makes enableHide false.
            if (dragable) {
                autoSide = typedArray.getBoolean(R.styleable.DragButtonLayout_dragButtonAutoSide, true);
            } else {
                autoSide = false;
            }

            if (autoSide) {
                enableHide = typedArray.getBoolean(R.styleable.DragButtonLayout_hideDragButton, true);
            } else {
                enableHide = false;
            }

            expandedDuration = typedArray.getInteger(R.styleable.DragButtonLayout_expandedDuration, 200);

            expandable = typedArray.getBoolean(R.styleable.DragButtonLayout_expandableLayoutEnable, true);
            typedArray.recycle();
        }

        // Children declared in XML are added only after the constructor returns. So when the id is
        // a view id, inflate fails, the child search finds nothing and the flag stays true, and
        // the lookup is retried from onLayout.
        if (isFirstLayout) {
            setExpandableLayout(mExpandableLayoutId);
        }

        if (isFirstLoad) {
            setButtonView(mButtonViewId);
        }

        Log.i(TAG, "constructor");
    }


    public DragButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Runs FrameLayout's normal layout first, then overrides the button and panel with hand-set
     * positions. These hold only until the next pass, so each pass has to put them back.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        isButtonClicked=false;
        Log.i(TAG, "onLayout lalalla");
        // From here on, vertical drag clamping uses this layout's height instead of the display
        // height.
        int nHeight = bottom - top;
        if (nHeight > 0) {
            screenHeight = nHeight;
        }
        if (isFirstLayout) {
            setExpandableLayout(mExpandableLayoutId);
        }

        if (isFirstLoad) {
            setButtonView(mButtonViewId);
        }

        // The panel is brought to the front after the button, so it draws above the button.
        if (mButton != null) {
            mButton.bringToFront();
        }
        if (mExpandableLayout != null) {
            mExpandableLayout.bringToFront();
        }
        // Without this the button would return to its gravity position after any relayout. An
        // expanded panel is pinned at the button's top, and a collapsed one is parked off screen
        // on the button's side.
        keepButtonPosition();
        if (!isExpanded) {
            resetExpandableLayoutPosition();
        }else{
            snapLayoutToButton();
        }
    }

    /**
     * Any touch that reaches this layout's own onTouchEvent while the panel is open collapses it;
     * the event is still passed to FrameLayout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.isExpanded) {//自动收缩扩展布局
            this.collapsingLayout();
        }
        return super.onTouchEvent(event);
    }


    /**
     * 获取悬浮按钮控件
     * @return 返回拖动按钮的view对象
     */
    @Override
    public final View getButtonView() {
        return mButton;
    }

    @Override
    public final void setButtonView(@NonNull View buttonView) {
        // Guards callers that ignore the NonNull annotation.
        if (buttonView == null) {
            throw new NullPointerException("Button view must not be null");
        }
        // The old button is detached and the added flag is cleared, so initDragButton adds the new
        // view as a child. Removal failures are swallowed.
        if (mButton != null) {
            try {
                removeViewInLayout(mButton);
            } catch (Exception e) {
            }
            buttonViewAdded = false;
        }

        mButton = buttonView;
        initDragButton();
    }

    /**
     * set button view by id
     */
    @Override
    public final void setButtonView(@Nullable int buttonViewId) {
        // The id is first tried as a layout resource. If inflation throws (for example because the
        // id is a view id), the existing children are searched for one with that id. When nothing
        // matches, mButton keeps its previous value.
        try {
            mButton = LayoutInflater.from(getContext()).inflate(buttonViewId, this, false);


        } catch (Exception e) {
            // If several children share the id, the last one wins. buttonViewAdded is set because
            // a found child is already attached.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = this.getChildAt(i);
                if (childAt != null && buttonViewId == childAt.getId()) {
                    mButton = childAt;
                }
            }
            if (mButton != null) {
                buttonViewAdded = true;
            }
        }
        this.initDragButton();
    }


    @Override
    public void setExpandableLayout(int expandableLayoutId) {
        // Follows the same layout-then-child-id lookup as setButtonView(int); here the inflation
        // failure is printed before the search.
        try {
            mExpandableLayout = LayoutInflater.from(getContext()).inflate(expandableLayoutId, this, false);
        } catch (Exception e) {
            e.printStackTrace();
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = this.getChildAt(i);
                if (childAt != null && expandableLayoutId == childAt.getId()) {
                    mExpandableLayout = childAt;
                }
            }
            if (mExpandableLayout != null) {
                expandedLayoutAdded = true;
            }

        }
        initExpandableLayout();
    }

    @Override
    public View getExpandableLayout() {
        return mExpandableLayout;
    }

    @Override
    public View getExpadableLayoutChild(int childId) {
        // Returns null when no panel is set; otherwise it is findViewById within the panel.
        if (mExpandableLayout == null) {
            return null;
        }
        return mExpandableLayout.findViewById(childId);
    }

    @Override
    public void setExpandableLayout(View expandableLayout) {
        // Detaches the previous panel and clears the added flag, so initExpandableLayout adds the
        // new one.
        if (mExpandableLayout != null) {
            try {
                removeViewInLayout(mExpandableLayout);
            } catch (Exception e) {

            }
            expandedLayoutAdded = false;
        }
        mExpandableLayout = expandableLayout;
        initExpandableLayout();
    }


    @Override
    public void setOnButtonClickListener(@Nullable OnButtonClickListener listener) {
        mButtonClickListener = listener;
    }

    @Override
    public void setOnExpandedLayoutChangeListener(@Nullable OnExpandedLayoutChangeListener listener) {
        mExpandedLayoutListener = listener;
    }

    /**
     * enableHide is forced true for one call so that a half-hidden button slides
     * back into full view before dragging is switched. The flags are then rebuilt in dependency
     * order: drag off turns auto side and hiding off too.
     */
    @Override
    public void setDragEnable(boolean dragEnable) {
        enableHide=true;
        actionButtonClickAnimate();
        enableHide=false;
        dragable = dragEnable;
        autoSide = dragable;
        enableHide = autoSide;
    }

    @Override
    public void setExpandedLayoutEnable(boolean expandable) {
        this.expandable = expandable;
    }

    @Override
    public void setAutoSide(boolean autoSide) {
        // Ignored while dragging is off, but enableHide is always resynced to the resulting
        // autoSide.
        if (dragable) {
            this.autoSide = autoSide;
        }
        enableHide = this.autoSide;
    }

    @Override
    public void setHideEnable(boolean enableHide) {
        // Takes effect only when both dragging and autoSide are on, keeping the dependency order
        // between the three flags.
        if (dragable && autoSide) {
            this.enableHide = enableHide;
        }
    }

    /**
     * 收缩扩展布局
     */
    @Override
    public void collapsingLayout() {
        // isExpanded is set to true on purpose: actionExpandableLayout reads it as the current
        // state and flips it afterwards, so setting true here makes it run the collapse branch.
        // Without a panel, or with expanding off, nothing flips it, so it is cleared here.
        this.isExpanded = true;
        this.actionExpandableLayout();
        this.isExpanded = false;
    }

    /**
     * 展开扩展布局
     */
    @Override
    public void expandLayout() {
        // Clearing the flag makes actionExpandableLayout take the expand branch, which then flips
        // it to true.
        this.isExpanded = false;
        this.actionExpandableLayout();
    }

    /**
     * 按钮空闲时半隐藏到屏幕边缘
     */
    @Override
    public void onButtonIDLE() {
        // Idle callback: fades the button to hideAlpha and slides it half its width toward its
        // side over 100 ms. It does nothing when hiding is off or there is no button. The saved
        // bounds are left unchanged here.
        if (getContext() != null) {
            if (mButton != null) {
                if (enableHide) {
                    mButton.setAlpha(hideAlpha);

                    //Hide half of the button to side
                    int buttonWidthHalf = (int) Math.ceil(mButton.getWidth() / 2);
                    int moveToSide = buttonGravity == Gravity.RIGHT ? mButton.getLeft() + buttonWidthHalf : mButton.getLeft() - buttonWidthHalf;
                    ValueAnimator hideAnimator = ValueAnimator.ofInt(mButton.getLeft(), moveToSide);
                    hideAnimator.setDuration(100);
                    hideAnimator.setInterpolator(new DecelerateInterpolator());
                    hideAnimator.addUpdateListener(animation -> mButton.layout((Integer) animation.getAnimatedValue(), mButton.getTop(), mButton.getWidth() + (Integer) animation.getAnimatedValue(), mButton.getBottom()));
                    hideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Unblocks touches and marks the button hidden, so the next tap runs
                            // the reveal in actionButtonClickAnimate.
                            isButtonClicked=false;
                            isButtonHide = true;
                        }
                    });
                    hideAnimator.start();
                }
            }

        }
    }


    public boolean isExpanded(){
        return this.isExpanded;
    }

    /**
     * Init Button
     */
    private void initDragButton() {
        // Returns with no effect until a button exists. Otherwise it marks the button loaded,
        // attaches it once, reads its side from gravity, installs the touch listener, saves its
        // current bounds and arms the first hide.
        if (mButton == null) {
            return;
        }
        isFirstLoad = false;
        if (!buttonViewAdded ) {
            buttonViewAdded=true;
            addView(mButton);
        }
        mButton.setFocusable(true);
        mButton.setClickable(true);
        mButton.bringToFront();
        // Only plain LEFT/START or RIGHT/END, alone or with CENTER_VERTICAL, are matched. Any
        // other gravity, such as BOTTOM|START, falls to RIGHT. START and END are listed separately
        // because their constants differ from LEFT and RIGHT.
        FrameLayout.LayoutParams buttonParam=(FrameLayout.LayoutParams) mButton.getLayoutParams();
        if(buttonParam!=null){
            switch(buttonParam.gravity){
                case Gravity.LEFT:
                case Gravity.LEFT|Gravity.CENTER_VERTICAL:
                case Gravity.START:
                case Gravity.START|Gravity.CENTER_VERTICAL:
                    this.buttonGravity=Gravity.LEFT;
                    break;
                case Gravity.RIGHT:
                case Gravity.RIGHT|Gravity.CENTER_VERTICAL:
                case Gravity.END:
                case Gravity.END|Gravity.CENTER_VERTICAL:
                    this.buttonGravity=Gravity.RIGHT;
                    break;
                default:
                    this.buttonGravity=Gravity.RIGHT;

            }
        }
        setButtonTouchEvent();
        // Before the first layout these are all zero, so keepButtonPosition leaves the button
        // where FrameLayout puts it.
        mButtonLeft = mButton.getLeft();
        mButtonRight = mButton.getRight();
        mButtonTop = mButton.getTop();
        mButtonBottom = mButton.getBottom();

        if (mHandler != null) {
            mHandler.sendHideMessage(hideDelay);
        }
    }

    /**
     * One listener handles tap, drag and release for the button. It returns true for every event
     * it handles, so the button consumes the whole gesture.
     */
    private void setButtonTouchEvent() {
        mButton.setOnTouchListener(new OnTouchListener() {
                                       // lastX and lastY hold the press position for tap
                                       // detection; buttonX and buttonY hold the previous event
                                       // position for incremental drag deltas.
                                       float lastX;
                                       float lastY;
                                       float buttonX;
                                       float buttonY;

                                       @Override
                                       public boolean onTouch(View v, MotionEvent event) {
                                           // Touches are refused during the post-tap block and
                                           // while the panel is open. The button is faded to alpha
                                           // 0 then, and the touch falls through to this layout,
                                           // which collapses the panel.
                                           if(isButtonClicked){
                                               return false;
                                           }
                                           if(isExpanded){
                                               return false;
                                           }
                                           switch (event.getAction()) {
                                               // A press brings the button back to full showAlpha
                                               // and cancels any pending hide, so it cannot tuck
                                               // away mid-gesture.
                                               case MotionEvent.ACTION_DOWN:
                                                   if (mButton != null) {
                                                       mButton.setAlpha(showAlpha);
                                                   }
                                                   if (mHandler != null) {//Cancel hide handler
                                                       mHandler.clearHideMessage();
                                                   }
                                                   buttonX = event.getRawX();
                                                   buttonY = event.getRawY();
                                                   lastX = buttonX;
                                                   lastY = buttonY;

                                                   break;
                                               case MotionEvent.ACTION_UP:
                                                   // A tap is a release less than 5 px from the press
                                                   // on both axes. Example: press (100,200), release
                                                   // (103,198) gives deltas 3 and 2, so it counts as a
                                                   // tap.
                                                   float endDeltaX = Math.abs((int) event.getRawX() - lastX);
                                                   float endDeltaY = Math.abs((int) event.getRawY() - lastY);
                                                   isActionClick = endDeltaX < 5 && endDeltaY < 5;
                                                   if (isActionClick) {
                                                       if (mButtonClickListener != null) {
                                                           mButtonClickListener.onButtonClick();
                                                       }
                                                       //when click show the hidden button
                                                       if(dragable) {
                                                           // The reveal is tried before the block is set,
                                                           // because actionButtonClickAnimate skips itself
                                                           // while isButtonClicked is true.
                                                           actionButtonClickAnimate();
                                                           isButtonClicked=true;
                                                       }
                                                       actionExpandableLayout();
                                                   } else {
                                                       // Example: screenWidth 1080, left 500, width 120
                                                       // gives a midpoint of 560, which is at least 540, so
                                                       // the button slides right to left 960. The panel is
                                                       // then re-parked on that side.
                                                       int buttomMid = mButton.getLeft() + mButton.getWidth() / 2;
                                                       slideToSide(buttomMid);//When drag end check direction
                                                       resetExpandableLayoutPosition();
                                                   }
                                                   break;
                                               case MotionEvent.ACTION_MOVE:
                                                   // When dragging is off, moves are ignored, but down
                                                   // and up still work, so taps stay available.
                                                   if (!dragable) {
                                                       break;
                                                   }
                                                   // Deltas are measured from the previous event, not
                                                   // from the press, and use raw screen coordinates, so
                                                   // the button follows the finger even as the button
                                                   // itself moves.
                                                   int deltaX = (int) Math.ceil(event.getRawX() - buttonX);
                                                   int deltaY = (int) Math.ceil(event.getRawY() - buttonY);
                                                   int nLayoutLeft = v.getLeft() + deltaX;
                                                   int nLayoutTop = v.getTop() + deltaY;
                                                   int nLayoutRight = deltaX + v.getRight();
                                                   int nLayoutBottom = deltaY + v.getBottom();
                                                   // Horizontal clamping keeps the width: a left below
                                                   // 0 pins left to 0, and a right past screenWidth
                                                   // pins right to screenWidth.
                                                   if (nLayoutLeft < 0) {
                                                       nLayoutLeft = 0;
                                                       nLayoutRight = nLayoutLeft + v.getWidth();
                                                   }

                                                   if (nLayoutRight > screenWidth) {
                                                       nLayoutRight = screenWidth;
                                                       nLayoutLeft = nLayoutRight - v.getWidth();
                                                   }

                                                   // A top above 0 is pinned to 0. The bottom check
                                                   // that follows sets outOfBounds again, so only a
                                                   // bottom overshoot stops the move.
                                                   if(nLayoutTop<0){
                                                       outOfBounds=true;
                                                       nLayoutTop = 0;
                                                       nLayoutBottom=nLayoutTop+v.getHeight();
                                                   }else{
                                                       outOfBounds=false;
                                                   }

                                                   if(nLayoutBottom>screenHeight){
                                                       nLayoutBottom=screenHeight;
                                                       outOfBounds=true;
                                                       nLayoutTop=nLayoutBottom-v.getHeight();
                                                   }else{
                                                       outOfBounds=false;
                                                   }
                                                   // Saved bounds are updated only when the button
                                                   // really moves, so onLayout restores exactly the
                                                   // last applied position.
                                                   if(shouldMove&&!outOfBounds) {
                                                       v.layout(nLayoutLeft, nLayoutTop,
                                                               nLayoutRight, nLayoutBottom);
                                                       mButtonLeft=nLayoutLeft;
                                                       mButtonTop=nLayoutTop;
                                                       mButtonRight=nLayoutRight;
                                                       mButtonBottom=nLayoutBottom;
                                                   }
                                                   shouldMove=!outOfBounds;
                                                   // The reference point advances even when the move
                                                   // was skipped, so the skipped distance is not
                                                   // applied later.
                                                   buttonX = event.getRawX();
                                                   buttonY = event.getRawY();
                                                   break;
                                           }

                                           return true;
                                       }
                                   });
    }

    /**
     * Returns with no effect until a panel exists; otherwise it marks the panel loaded, attaches
     * it once and raises it above the button.
     */
    private void initExpandableLayout() {
        if (mExpandableLayout == null) {
            return;
        }
        isFirstLayout = false;
        if (!expandedLayoutAdded) {
            addView(mExpandableLayout);
            expandedLayoutAdded = true;
        }
        mExpandableLayout.bringToFront();
    }

    /**
     * Parks the panel just past the button's side, vertically centred on the button. On the left
     * side it spans -screenWidth to 0 whatever its width. When the computed top is 0, the panel's
     * current bottom is kept.
     */
    private void resetExpandableLayoutPosition() {
        if (mExpandableLayout != null) {
            int nTop = getExpandableLayoutTop();
            if (buttonGravity == Gravity.RIGHT) {
                mExpandableLayout.layout(screenWidth, getExpandableLayoutTop(),
                        screenWidth + mExpandableLayout.getWidth(), nTop == 0 ? mExpandableLayout.getBottom() : getExpandableLayoutBottom());
            } else {
                mExpandableLayout.layout(-screenWidth, getExpandableLayoutTop(),
                        0, nTop == 0 ? mExpandableLayout.getBottom() : getExpandableLayoutBottom());
            }
        }
    }

    /**
     * Places the open panel across the full width, starting at the saved button top. It is used on
     * relayout while expanded.
     */
    private void snapLayoutToButton(){
        if(mExpandableLayout!=null){
            mExpandableLayout.layout(0,
                    mButtonTop,
                    screenWidth,mButtonTop+mExpandableLayout.getHeight());

        }
    }

    /**
     * Saved bounds are valid only once right exceeds left. Until then only the side is re-read
     * from gravity, using the same mapping as initDragButton.
     */
    private void keepButtonPosition(){
        if(mButton==null){
            return;
        }
        if(mButtonRight>mButtonLeft){
            mButton.layout(mButtonLeft,mButtonTop,mButtonRight,mButtonBottom);
            return;
        }

        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)mButton.getLayoutParams();
        if(layoutParams==null){
            return;
        }

        switch(layoutParams.gravity){
            case Gravity.LEFT:
            case Gravity.LEFT|Gravity.CENTER_VERTICAL:
            case Gravity.START:
            case Gravity.START|Gravity.CENTER_VERTICAL:
                buttonGravity=Gravity.LEFT;
                break;
            case Gravity.RIGHT:
            case Gravity.RIGHT|Gravity.CENTER_VERTICAL:
            case Gravity.END:
            case Gravity.END|Gravity.CENTER_VERTICAL:
                buttonGravity=Gravity.RIGHT;
                break;
            default:
                buttonGravity=Gravity.RIGHT;
        }

    }

    /**
     * Undoes the idle half-hide by sliding the button back half its width over 100 ms. The
     * animator comes from ValueAnimationUtil with start, end, duration and an update callback.
     */
    private void actionButtonClickAnimate() {
        if (mButton != null) {

            // Runs only when hiding is enabled, the button is currently hidden, the panel is
            // closed and no tap block is active. isButtonHide is cleared at once, so a second call
            // does not shift the button again.
            if (enableHide && isButtonHide && !isExpanded&&!isButtonClicked) {
                isButtonHide=false;
                // Example: width 120, right side, left 1020 gives nLeft 960, the fully visible
                // position.
                int nw = (int) Math.ceil(mButton.getWidth() / 2);
                int nLeft = buttonGravity == Gravity.RIGHT ? mButton.getLeft() - nw : mButton.getLeft() + nw;

                ValueAnimator animator=ValueAnimationUtil.getInstance().buildAnimator(mButton.getLeft(), nLeft, 100, animation -> {
                    mButton.layout((Integer) animation.getAnimatedValue(), mButton.getTop(), mButton.getWidth() + (Integer) animation.getAnimatedValue(), mButton.getBottom());
                });

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isButtonClicked=false;
                        // Re-arms the hide timer only while the panel is closed, then saves the
                        // revealed bounds for onLayout.
                        if (mHandler != null&&!isExpanded) {
                            mHandler.sendHideMessage(hideDelay);
                        }
                        mButtonLeft=mButton.getLeft();
                        mButtonTop=mButton.getTop();
                        mButtonRight=mButton.getRight();
                        mButtonBottom=mButton.getBottom();
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Only acts with autoSide on: it animates the button over 300 ms so that it touches the nearer
     * edge, and updates buttonGravity for later hides and panel moves.
     */
    private void slideToSide(float xPoint) {
        if (mButton != null && autoSide) {

            int nLeft;
            // A midpoint exactly at half the width counts as right; for example 540 of 1080 goes
            // right.
            if (xPoint >= screenWidth / 2) {//Slide button to Right
                nLeft = screenWidth - mButton.getWidth();
                buttonGravity = Gravity.RIGHT;
            } else {
                buttonGravity = Gravity.LEFT;
                nLeft = 0;
            }
            ValueAnimator animator = ValueAnimator.ofInt(mButton.getLeft(), nLeft);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mButton.layout((Integer) animation.getAnimatedValue(), mButton.getTop(), (Integer) animation.getAnimatedValue() + mButton.getWidth(), mButton.getBottom());
                }
            });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After the slide, a hide is scheduled unless the panel is open, and the end
                    // position becomes the saved bounds.
                    if (mHandler != null&&!isExpanded) {
                        mHandler.sendHideMessage(hideDelay);
                    }
                    mButtonLeft=mButton.getLeft();
                    mButtonTop=mButton.getTop();
                    mButtonRight=mButton.getRight();
                    mButtonBottom=mButton.getBottom();
                }
            });
            animator.start();
        }
    }

    /**
     * Toggles the panel. It does nothing without a panel or with expanding off, and then
     * isExpanded is not flipped.
     */
    private void actionExpandableLayout() {
        if (mExpandableLayout != null) {
            if (expandable) {
                // Right side: it opens from screenWidth to 0 and closes from its current left back
                // to screenWidth. Left side: it opens from -width to 0 and closes from 0 to
                // -width.
                if (buttonGravity == Gravity.RIGHT) {
                    if (isExpanded) {
                        startExpandedLayoutAnimate(mExpandableLayout.getLeft(), screenWidth);
                    } else {
                        startExpandedLayoutAnimate(screenWidth, 0);

                    }
                } else {
                    if (isExpanded) {
                        startExpandedLayoutAnimate(0, -mExpandableLayout.getWidth());
                    } else {
                        startExpandedLayoutAnimate(-mExpandableLayout.getWidth(), 0);
                    }
                }
                // The flip happens after the animators have started but before they end, so the
                // end listeners report the new state.
                isExpanded = !isExpanded;
            }
        }
    }

    /**
     * Centres the panel vertically on the button. Example: button top 400, height 100, panel
     * height 300 gives 400 + 50 - 150 = 300. It returns 0 when there is no button or panel.
     */
    private int getExpandableLayoutTop() {
        if (mExpandableLayout == null) {
            return 0;
        }
        float fTop = 0;
        if (mButton != null) {
            fTop = mButton.getTop() + Math.abs(mButton.getHeight() / 2) - Math.abs(mExpandableLayout.getHeight() / 2);
        }
        return (int) fTop;
    }

    /**
     * The bottom is the centred top plus the panel height; it is 0 without a panel.
     */
    private int getExpandableLayoutBottom() {
        if (mExpandableLayout == null) {
            return 0;
        }
        return getExpandableLayoutTop() + mExpandableLayout.getHeight();
    }

    /**
     * Slides the panel horizontally from startX to endX over expandedDuration while the button
     * fades. The vertical position is recomputed on each frame, so the panel stays centred on the
     * button.
     */
    private void startExpandedLayoutAnimate(int startX, int endX) {
        if (mExpandableLayout != null) {
            // This call reads isExpanded before actionExpandableLayout flips it, so the fade
            // direction matches the move that is starting.
            startButtonAlphaAnimation();
        }


        ValueAnimator animator= ValueAnimationUtil.getInstance().buildAnimator(startX, endX, expandedDuration, animation -> {
            mExpandableLayout.layout((Integer) animation.getAnimatedValue(), getExpandableLayoutTop(), mExpandableLayout.getWidth() + (Integer) animation.getAnimatedValue(), getExpandableLayoutTop() + mExpandableLayout.getHeight());
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // On finish, if the panel is now closed and dragging is on, a hide is scheduled.
                // The listener receives onLayoutExpanded or onLayoutCollapsing with the panel.
                if (mHandler != null && !isExpanded && dragable) {
                    mHandler.sendHideMessage(hideDelay);
                }
                if (mExpandedLayoutListener != null) {
                    if (isExpanded) {
                        mExpandedLayoutListener.onLayoutExpanded(mExpandableLayout);
                    } else {
                        mExpandedLayoutListener.onLayoutCollapsing(mExpandableLayout);
                    }

                }
            }
        });
        animator.start();
        // Lifts the tap block right away, so the button can be touched again once the panel
        // closes.
        isButtonClicked=false;

    }

    /**
     * Cross-fades the button against the panel: while expanding (isExpanded still false) it fades
     * from showAlpha to 0, and while collapsing from 0 back to showAlpha.
     */
    private void startButtonAlphaAnimation() {
        if(mButton==null){
            return;
        }
        float startValue;
        float endValue;
        if (isExpanded) {
            startValue=0;
            endValue = showAlpha;
        } else {
            startValue=showAlpha;
            endValue = 0;
        }

        // isFirstLayout turns false once a panel has been set, so when fading out the button is
        // made visible first. The end listener sets it invisible only for a fade-in that started
        // while isFirstLayout was still true.
        if (endValue == 0&&!isFirstLayout) {
            mButton.setVisibility(View.VISIBLE);
        }

        ValueAnimator animator=ValueAnimationUtil.getInstance().buildAnimator(startValue, endValue, expandedDuration, animation -> {
            mButton.setAlpha((Float) animation.getAnimatedValue());
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (startValue == 0&&isFirstLayout) {
                    mButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        animator.start();
    }

}
