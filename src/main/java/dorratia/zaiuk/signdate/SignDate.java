/*
 * Builds a Sunday-first month calendar entirely in code: a header with previous and next arrows
 * around the year-month title, a fixed row of weekday labels, and a seven-column grid of day cells
 * that showMonth rebuilds. The Calendar field always points at day 1 of the shown month. It is the
 * only source for the title, the leading blank cells and the day count. Arrow clicks move it by a
 * month, empty the signed days and redraw before telling the CalendarSwitch. setAttendList fills
 * the signed set for the shown month, redraws, and tells OnSignedSuccess when today is in it.
 */
package dorratia.zaiuk.signdate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sign-in calendar of one month: a header with the month and arrows to the previous and next
 * month, the week days, and the days with the signed ones circled. Starts at the current month.
 */
public class SignDate extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Captures the last run of digits in a token: "2020-05-03" gives "03" and so day 3, and "7"
     * gives 7. A token with no digit does not match and is skipped.
     */
    private static final Pattern LAST_NUMBER = Pattern.compile("(\\d+)\\D*$");
    private static final int SIGNED_COLOR = Color.parseColor("#FF8A00");

    /**
     * Held at day 1 of the shown month so that DAY_OF_WEEK gives the weekday the month starts on.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Day numbers, starting at 1, to circle in the shown month. The set is not tied to a month, so
     * it is emptied on every month change.
     */
    private final Set<Integer> signedDays = new HashSet<>();
    private TextView tvTitle;
    private GridLayout gridDays;
    private CalendarSwitch calendarSwitch;
    private OnSignedSuccess onSignedSuccess;

    public SignDate(Context context) {
        super(context);
        init();
    }

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Pinning day 1 here is what makes the blank count in showMonth right, and adding whole
        // months afterwards keeps it at day 1.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER);
        TextView tvLast = makeText("<", 16);
        tvTitle = makeText("", 16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        TextView tvNext = makeText(">", 16);
        header.addView(tvLast, new LayoutParams(dp(48), dp(40)));
        header.addView(tvTitle, new LayoutParams(dp(140), dp(40)));
        header.addView(tvNext, new LayoutParams(dp(48), dp(40)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        GridLayout week = new GridLayout(getContext());
        week.setColumnCount(7);
        for (String day : WEEK) {
            week.addView(makeText(day, 13), cellParams());
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        gridDays = new GridLayout(getContext());
        gridDays.setColumnCount(7);
        addView(gridDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Clearing before showMonth keeps the old month's marks off the new month. The listener
        // runs after the redraw, so getYear and getMonth already report the new month.
        tvLast.setOnClickListener(v -> {
            calendar.add(Calendar.MONTH, -1);
            signedDays.clear();
            showMonth();
            if (calendarSwitch != null) {
                calendarSwitch.OnLastMonth();
            }
        });
        tvNext.setOnClickListener(v -> {
            calendar.add(Calendar.MONTH, 1);
            signedDays.clear();
            showMonth();
            if (calendarSwitch != null) {
                calendarSwitch.OnNextMonth();
            }
        });
        showMonth();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /** Month shown, 1 to 12. */
    public int getMonth() {
        // The +1 converts Calendar's 0-based month, where January is 0.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public void setCalendarSwitch(CalendarSwitch calendarSwitch) {
        this.calendarSwitch = calendarSwitch;
    }

    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        this.onSignedSuccess = onSignedSuccess;
    }

    /**
     * The signed days of the month shown, separated by commas: each a day number or a date whose
     * last number is the day, e.g. "1,2,5" or "2020-05-01,2020-05-03".
     */
    public void setAttendList(String attends) {
        signedDays.clear();
        if (attends != null) {
            // Splits on runs of commas, semicolons or whitespace. A leading separator yields an
            // empty first token, which has no digit and is skipped. Duplicate days collapse in the
            // set.
            for (String attend : attends.split("[,;\\s]+")) {
                Matcher matcher = LAST_NUMBER.matcher(attend);
                if (matcher.find()) {
                    signedDays.add(Integer.parseInt(matcher.group(1)));
                }
            }
        }
        showMonth();
        // Fires only when the shown month is today's month and today's day is in the list. It
        // fires again on every call that meets this, for example each time the same list is set.
        Calendar today = Calendar.getInstance();
        if (onSignedSuccess != null && today.get(Calendar.YEAR) == getYear()
                && today.get(Calendar.MONTH) + 1 == getMonth()
                && signedDays.contains(today.get(Calendar.DAY_OF_MONTH))) {
            onSignedSuccess.OnSignedSuccess();
        }
    }

    private void showMonth() {
        tvTitle.setText(getYear() + "年" + getMonth() + "月");
        gridDays.removeAllViews();
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), matching WEEK's Sunday-first order: a
        // month that starts on a Wednesday (4) gets 3 empty cells before day 1.
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            gridDays.addView(makeText("", 14), cellParams());
        }
        // The actual maximum follows the shown month and leap years, so February gives 29 in a
        // leap year.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            TextView tvDay = makeText(String.valueOf(day), 14);
            if (signedDays.contains(day)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SIGNED_COLOR);
                tvDay.setBackground(circle);
                tvDay.setTextColor(Color.WHITE);
            }
            gridDays.addView(tvDay, cellParams());
        }
    }

    private GridLayout.LayoutParams cellParams() {
        // Width 0 with a column weight of 1 makes GridLayout share the row width equally among the
        // seven columns. A fresh params object is made for each cell because one LayoutParams
        // instance is set on one view.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        params.height = dp(36);
        params.setMargins(dp(2), dp(2), dp(2), dp(2));
        return params;
    }

    private TextView makeText(String text, int sp) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return textView;
    }

    /**
     * The cast truncates: 36dp at density 2.75 is exactly 99 px, while 2dp at density 1.75 is 3.5
     * and becomes 3.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
