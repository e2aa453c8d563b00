/*
 * A seek bar that draws mSectionCount + 1 evenly spaced dots along its track. Each setter stores
 * its value and calls invalidate() to redraw. onDraw draws the dots first and then calls
 * super.onDraw, so the bar and thumb are drawn over them.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import dorratia.zaiuk.R;

public class ZaiUKSeekBar extends AppCompatSeekBar {
	/**
	 * Dot diameter in pixels.
	 */
	private int mSectionSize = 16;
	/**
	 * Number of gaps between dots; there is one more dot than this.
	 */
	private int mSectionCount = 4;
	/**
	 * Field initializers run before init(), which copies this color into the paint.
	 */
	private int mSectionColor = getResources().getColor(R.color.colorAccent);
	private boolean isShowSection = true;
	private Paint mPaint;

	public ZaiUKSeekBar(Context context) {
		super(context);
		init();
	}

	public ZaiUKSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ZaiUKSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@Override protected synchronized void onDraw(Canvas canvas) {
		if (isShowSection) {
			int width = getWidth();
			int offset = 0;
			// When dots are on but the width is 0 or the count is 0 or less, the method returns
			// before super.onDraw, so nothing is drawn that frame.
			if (width > 0 && mSectionCount > 0) {
				// Integer division: a width of 500 with 50 padding on each side and 4 sections
				// gives an offset of 100.
				offset = (getWidth() - getPaddingLeft() - getPaddingRight()) / mSectionCount;
				// With a height of 60, padding of 10 on each side and size 16: 20 - 16 + 8 gives
				// top 12 and bottom 28.
				int top = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2
					- mSectionSize + 8;
				int bottom = top + mSectionSize;
				if (getThumb() != null) {
					getThumb().getBounds();
				}
				for (int i = 0; i <= mSectionCount; i++) {
					int left;
					int right;
					// The last dot is centered on the right edge of the track, so any remainder
					// from the integer offset shifts only the middle dots. With the numbers above,
					// i = 2 gives left 242, right 258, center 250.
					if (i == mSectionCount) {
						left = getWidth() - getPaddingRight() - mSectionSize / 2;
						right = left + mSectionSize;
					} else if (i == 0) {
						left = 0 - mSectionSize / 2 + getPaddingLeft();
						right = left + mSectionSize;
					} else {
						left = i * offset + getPaddingLeft() - mSectionSize / 2;
						right = left + mSectionSize;
					}
					canvas.drawOval( left, top, right, bottom, mPaint);
				}
			} else {
				return;
			}
		}
		super.onDraw(canvas);
	}

	public void setSectionColor(int color) {
		mSectionColor = color;
		// The paint needs the new color too; the other setters only need a redraw.
		mPaint.setColor(color);
		invalidate();
	}

	public void setSectionSize(int size) {
		mSectionSize = size;
		invalidate();
	}

	public void setShowSection(boolean b) {
		isShowSection = b;
		invalidate();
	}

	public boolean getIsShowSection() {
		return isShowSection;
	}

	public void setSectionCount(int count) {
		mSectionCount = count;
		invalidate();
	}

	public int getSectionCount() {
		return mSectionCount;
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setColor(mSectionColor);
		mPaint.setAntiAlias(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Turns off the track gap around the thumb, which exists from API 21.
			setSplitTrack(false);
		}
	}
}
