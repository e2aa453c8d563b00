/*
 * Draws a horizontal levels bar: a grey base line, one label and circle per level, and a
 * theme-coloured line and circles up to the current points. The level list starts with four
 * built-in thresholds (0, 300, 600, 900) and can be replaced with setDataList. setProgress
 * animates an integer progress from 0 to the target and invalidates on each frame, and onDraw maps
 * that progress onto evenly spaced nodes between the two margins.
 */
package dorratia.zaiuk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.result.mine.IntegralRulesResult;

import java.util.ArrayList;
import java.util.List;

public class IntegralProgressBar extends View {
    /**
     * Circle radius in pixels; half of it, 6 after integer division, is also the gap kept before
     * the next node.
     */
    private int circleOutRadius = 12;
    private Paint mTvPaint;
    private Paint mTvBottomPaint;
    private Paint mCircleOutPaint;
    private Paint mLinePaint;
    private Paint mDefaltCircleOutPaint;
    private Paint mDefaltLinePaint;
    /**
     * Pixels left empty at each end; the first node sits at x = margin and the last at width -
     * margin.
     */
    private int margin = 100;
    private int currentPoint = 0;


    public IntegralProgressBar(Context context) {
        super(context);
        initView();
    }

    public IntegralProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IntegralProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private List<IntegralRulesResult.RulesBean> list = new ArrayList<>();


    // 初始化画笔
    public void initView() {
        list.add(new IntegralRulesResult.RulesBean(0, "土豆芽"));
        list.add(new IntegralRulesResult.RulesBean(300, "土豆苗"));
        list.add(new IntegralRulesResult.RulesBean(600, "小土豆"));
        list.add(new IntegralRulesResult.RulesBean(900, "土豆骑士"));
        // 初始化第一圈画笔
        mCircleOutPaint = new Paint();
        mCircleOutPaint.setStyle(Paint.Style.FILL);
        mCircleOutPaint.setColor(Color.parseColor("#fadd4b"));
        mCircleOutPaint.setAntiAlias(true);
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#fadd4b"));
        mLinePaint.setStrokeWidth(4);

        mDefaltCircleOutPaint = new Paint();
        mDefaltCircleOutPaint.setStyle(Paint.Style.FILL);
        mDefaltCircleOutPaint.setColor(Color.parseColor("#dddddd"));
        mDefaltCircleOutPaint.setAntiAlias(true);
        mDefaltLinePaint = new Paint();
        mDefaltLinePaint.setColor(Color.parseColor("#dddddd"));
        mDefaltLinePaint.setStrokeWidth(4);

        mTvPaint = new Paint();
        mTvPaint.setColor(Color.parseColor("#999999"));
        mTvPaint.setTextSize(sp2px(getContext(), 10));

        mTvBottomPaint = new Paint();
        mTvBottomPaint.setColor(Color.parseColor("#999999"));
        mTvBottomPaint.setTextSize(sp2px(getContext(), 14));
    }

    /**
     * Copies into the internal list; it redraws only on the next invalidate, and a list of fewer
     * than 2 entries gets zero node spacing in onDraw.
     */
    public void setDataList(List<IntegralRulesResult.RulesBean> list) {
        // Copies into the internal list; it redraws only on the next invalidate, and a list of
        // fewer than 2 entries gets zero node spacing in onDraw.
        this.list.clear();
        this.list.addAll(list);
    }


    private ValueAnimator animation;

    /**
     * 设置当前进度
     *
     * @param proess 目标进度
     */
    public void setProgress(float proess) {
        // Each call animates from 0, not from the current value, and switches the active line and
        // circles to the theme colour.
        animation = ValueAnimator.ofFloat(0, proess);
        mLinePaint.setColor(getResources().getColor(R.color.colorTheme));
        mCircleOutPaint.setColor(getResources().getColor(R.color.colorTheme));
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress is truncated to an int, so 449.9 points draws as 449.
                mProgress = ((Float) animation.getAnimatedValue()).intValue();
                invalidate();
            }
        });
        animation.setDuration(1500);
        animation.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getSuggestedMinimumWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int mProgress;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // 计算每段的宽度
        int perPartWidth = width - margin * 2;
        // perPartWidth / (size - 1) is integer division: width 700 with 4 levels gives 500 / 3 =
        // 166 px between nodes.
        float perUnitWidth = list.size() > 1 ? perPartWidth / (list.size() - 1) : 0;
        //绘制未进行进度条

        canvas.drawLine(margin, height / 2, width - margin, height / 2, mDefaltLinePaint);
        //计算当前进度点
        float currentPointProcess = 0;
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).getName();
                // Subtracting half the text width centres each label under its node, 50 px below
                // the line.
                canvas.drawText(name, margin + i * perUnitWidth - getTextWidth(list.get(i).getName()), height / 2 + 50, mTvPaint);
                if (i < list.size() - 1) {
                    // Finds the segment whose lower bound is below and upper bound at or above the
                    // progress; with 0/300/600/900 and progress 450, i = 1.
                    if (mProgress > list.get(i).getPoint() && mProgress <= list.get(i + 1).getPoint()) {
                        // Fraction of the segment times its width: (450 - 300) / (600 - 300) * 166
                        // = 83 px.
                        float partProcess = ((float) (mProgress - list.get(i).getPoint()) / (float) (list.get(i + 1).getPoint() - list.get(i).getPoint())) * perUnitWidth;
                        // If the end would land within 6 px of the next node it is pulled back to
                        // 6 px before it, so the line stops short of an unreached circle.
                        if (((i + 1) * perUnitWidth - partProcess) < circleOutRadius / 2) {
                            currentPointProcess = (i + 1) * perUnitWidth - circleOutRadius / 2;
                        } else {
                            // Otherwise the end is the segment offset plus the start node: 83 +
                            // 166 = 249, so the line runs from x 100 to 349.
                            currentPointProcess = partProcess + i * perUnitWidth;
                        }
                    }
                } else if (mProgress > list.get(i).getPoint()) {
                    currentPointProcess = i * perUnitWidth;
                }
            }
        }
        //绘制已进行进度条
        canvas.drawLine(margin, height / 2, margin + currentPointProcess, height / 2, mLinePaint);


        //绘制原点
        for (int i = 0; i < list.size(); i++) {
            // A node counts as reached only when progress is strictly above its points, so at
            // progress 0 the first node (0 points) stays grey.
            if (mProgress <= list.get(i).getPoint()) {
                canvas.drawCircle(margin + perUnitWidth * i, height / 2, circleOutRadius, mDefaltCircleOutPaint);
            } else {
                canvas.drawCircle(margin + perUnitWidth * i, height / 2, circleOutRadius, mCircleOutPaint);
            }
        }
    }

    /**
     * Returns half the label width, which is what onDraw needs to centre text.
     */
    public float getTextWidth(String text) {
        return mTvPaint.measureText(text) / 2;
    }

    /**
     * sp转px
     *
     * @param context
     * @param spVal
     * @return
     */
    public static int sp2px(Context context, float spVal) {
        // Adds 0.5 before truncating to round: 10 sp at a scaled density of 3 gives 30.5, which
        // becomes 30.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
