/*
 * A notice banner whose text line slides in and out on a fixed cycle. TimeHandler sends itself a
 * message every second. On every ninth message it flips isShow and asks mHanlder either to show
 * the text with the in-animation or to play the out set, whose end listener hides the text. Both
 * handlers are bound to the Looper of the thread that constructs the view, so every step runs
 * there. onDestory ends the cycle by setting TimeHandler's stop flag.
 */
package dorratia.alarm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dorratia.zaiuk.R;

public class DynamicWarningView extends FrameLayout {

    private TextView tvTxt;
    private ImageView imgNotice;

    private Animation animationBigger;
    private Animation animationSmaller;
    private Animation animationIn;
    private Animation animationOut;
    private LinearLayout container;

    private int oldwidth;

    private boolean isUnRealName = true;
    /**
     * 标识显示状态
     */
    private boolean isShow = true;
    /**
     * Created as a field, so it is bound to the constructing thread's Looper.
     */
    private final TimeHandler timer = new TimeHandler();

    /**
     * 动画起始
     */
    private AnimationSet mAnimationSetin;
    private AnimationSet mAnimationSetOut;

    /**
     * 计时器
     */
    private int countTime = 0;


    /**
     * start 线程
     */
    Thread mThread;

    @SuppressLint("HandlerLeak")
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 makes the text visible and slides it in; message 2 plays the out set,
            // whose end listener sets the text to GONE.
            switch (msg.what) {
                case 1:
                    tvTxt.setVisibility(VISIBLE);
                    tvTxt.startAnimation(animationIn);
                    break;
                case 2:
                    tvTxt.startAnimation(mAnimationSetOut);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public DynamicWarningView(@NonNull Context context) {
        super(context);
        initViews(context, null);
    }

    public DynamicWarningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public DynamicWarningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);

    }

    private void initViews(Context context, AttributeSet attrs) {
        // 加载布局
        LayoutInflater.from(getContext()).inflate(R.layout.custom_view_dynamicwarning, this);
        tvTxt = findViewById(R.id.txt);
        imgNotice = findViewById(R.id.img_notice);
        // Both animations must be loaded before addListener, which wraps them in AnimationSets.
        animationIn = AnimationUtils.loadAnimation(context, R.anim.anim_in_from_right);
        animationOut = AnimationUtils.loadAnimation(context, R.anim.anim_out_to_right);
        oldwidth = imgNotice.getLayoutParams().width;
        initAttrs(context, attrs);
        addListener();
        // Because run is called directly rather than start, the lambda executes on the
        // constructing thread. start() then posts the first tick, which arrives about a second
        // later.
        mThread = new Thread(()->{
            timer.start();
        });
        mThread.run();

    }


    private void addListener() {
        //进入动画监听
        mAnimationSetin = new AnimationSet(true);
        mAnimationSetin.addAnimation(animationIn);
        mAnimationSetin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvTxt.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A repeat count of -1 equals Animation.INFINITE.
        mAnimationSetin.setRepeatCount(-1);
        //出去动画监听
        mAnimationSetOut = new AnimationSet(true);
        mAnimationSetOut.addAnimation(animationOut);
        mAnimationSetOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvTxt.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAnimationSetOut.setRepeatCount(-1);

    }

    /**
     * After stop is set, the next pending tick posts no successor. The message already queued is
     * not removed; it simply does nothing.
     */
    public void onDestory(){
        timer.setStop();
        mThread.interrupt();
    }


    public void setTvTxt(String txt){
        tvTxt.setText(txt);
    }




    private void initAttrs(Context context, AttributeSet attrs) {
    }


    private class TimeHandler extends Handler {
        private boolean stop = false;

        /**
         * Each tick schedules the next one 1000 ms later, forming a chain that runs until stop is
         * set.
         */
        private void post() {
            sendMessageDelayed(obtainMessage(0), 1000);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (!stop) {
                post();
                countTime += 1;

                // toggle the text every 9 ticks
                if (countTime == 9) {
                    countTime = 0;

                    isShow = !isShow;
                    mHanlder.sendEmptyMessage(isShow ? 1 : 2);
                }
            }
        }

        /**
         * Clearing stop first lets a stopped handler restart. Every call starts one more chain of
         * ticks, so calling it twice doubles the tick rate.
         */
        public void start() {
            stop = false;
            post();
        }


        public void setStop() {
            this.stop = true;
        }
    }

}
