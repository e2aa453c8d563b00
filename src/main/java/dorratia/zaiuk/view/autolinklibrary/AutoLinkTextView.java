/*
 * Scans the text given to setText with one regex per enabled mode, in the order the modes were
 * given. Each new match that overlaps no earlier one is wrapped in an AutoLinkSpan holding the
 * mode, the trimmed text and the mode's colour at that moment. Taps reach the spans through
 * LinkMovementMethod or, with the ellipsize workaround on, through the hit test in onTouchEvent.
 * Modes, the custom regex and the colours must be set before setText, because spans already made
 * are not rebuilt. The listener can be set at any time, since each span reads it when clicked.
 */
package dorratia.zaiuk.view.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dorratia.zaiuk.view.LongClickCopyTextView;

/**
 * Text view that finds hashtags, mentions, URLs, phone numbers, e-mail addresses and text matching
 * a custom regex (per the modes given to addAutoLinkMode) and turns them into coloured clickable
 * spans reporting to the AutoLinkOnClickListener (with the matched text, spaces trimmed). Long
 * press behaves as in LongClickCopyTextView.
 */
public class AutoLinkTextView extends LongClickCopyTextView {

    private static final Pattern HASHTAG = Pattern.compile("#[\\p{L}0-9_]+");
    private static final Pattern MENTION = Pattern.compile("@[\\p{L}0-9_]+");

    /**
     * When null or empty, setText shows the text with no links.
     */
    private AutoLinkMode[] autoLinkModes;
    /**
     * Null when no custom regex is set; MODE_CUSTOM then finds nothing.
     */
    private Pattern customPattern;
    private AutoLinkOnClickListener autoLinkOnClickListener;
    private int hashtagModeColor = Color.BLUE;
    private int mentionModeColor = Color.BLUE;
    private int urlModeColor = Color.BLUE;
    private int phoneModeColor = Color.BLUE;
    private int emailModeColor = Color.BLUE;
    private int customModeColor = Color.BLUE;
    /**
     * LinkMovementMethod makes the text scrollable, which stops ellipsize from working; with the
     * workaround on, taps on links are found in onTouchEvent instead.
     */
    private boolean enableEllipsizeWorkaround;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the enabled modes. Earlier modes win where two matches overlap. Takes effect on the
     * next setText.
     */
    public void addAutoLinkMode(AutoLinkMode... modes) {
        autoLinkModes = modes;
    }

    public void setCustomRegex(String regex) {
        // A null or empty regex clears the custom pattern; an invalid one makes Pattern.compile
        // throw PatternSyntaxException.
        customPattern = TextUtils.isEmpty(regex) ? null : Pattern.compile(regex);
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.autoLinkOnClickListener = listener;
    }

    public void setHashtagModeColor(int color) {
        hashtagModeColor = color;
    }

    public void setMentionModeColor(int color) {
        mentionModeColor = color;
    }

    public void setUrlModeColor(int color) {
        urlModeColor = color;
    }

    public void setCustomModeColor(int color) {
        customModeColor = color;
    }

    public void setEnableEllipsizeWorkaround(boolean enable) {
        this.enableEllipsizeWorkaround = enable;
    }

    /**
     * Shows "userName：content" with the name in bold and the given colour, then applies the links.
     */
    public void setCommentText(CharSequence content, String userName, int nameColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null name still leaves the full-width colon in front of the content.
        String name = (userName == null ? "" : userName) + "：";
        builder.append(name);
        // The exclusive-exclusive flags stop the appended content from taking on the bold style
        // and the name colour.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(nameColor), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(content == null ? "" : content);
        // This goes through the setText override below, so links are matched over the whole
        // string, the name included.
        setText(builder);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Runs from the TextView constructor too, before the fields are set.
        if (TextUtils.isEmpty(text) || autoLinkModes == null || autoLinkModes.length == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Ranges already linked, as {start, end} pairs, shared by all modes, so a mode listed
        // earlier keeps its matches.
        List<int[]> taken = new ArrayList<>();
        for (AutoLinkMode mode : autoLinkModes) {
            Pattern pattern = patternOf(mode);
            if (pattern == null) {
                continue;
            }
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // A custom regex can match zero characters, which would give an empty span, so
                // such matches are skipped.
                if (start == end || overlaps(taken, start, end)) {
                    continue;
                }
                taken.add(new int[]{start, end});
                // The span covers the untrimmed match range; only the text reported to the
                // listener is trimmed.
                spannable.setSpan(new AutoLinkSpan(mode, matcher.group().trim(), colorOf(mode)),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // ClickableSpans get taps only through LinkMovementMethod, and the instance check avoids
        // setting it again; it stays off while the workaround is on.
        if (!enableEllipsizeWorkaround && !(getMovementMethod() instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        super.setText(spannable, type);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enableEllipsizeWorkaround && event.getAction() == MotionEvent.ACTION_UP
                && getText() instanceof Spanned && getLayout() != null) {
            Layout layout = getLayout();
            // Turns the touch point into layout coordinates: the padding is taken off and the
            // scroll added, because the layout starts inside the padding and the view may be
            // scrolled.
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            // getOffsetForHorizontal gives the character offset nearest x on the touched line, and
            // getSpans(offset, offset) returns the spans that contain or touch that offset.
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
            if (spans.length > 0) {
                // The first span found handles the tap. Returning true keeps this up event from
                // super.onTouchEvent, and setPressed(false) clears the pressed state left by the
                // down event.
                spans[0].onClick(this);
                setPressed(false);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private static boolean overlaps(List<int[]> taken, int start, int end) {
        for (int[] range : taken) {
            // Ranges are half-open: [3,8) overlaps [0,5) because 3 < 5 and 8 > 0, while [5,8) only
            // touches [0,5) and is allowed.
            if (start < range[1] && end > range[0]) {
                return true;
            }
        }
        return false;
    }

    /**
     * URL, phone and e-mail use Android's Patterns; MODE_CUSTOM falls to the default and can
     * return null.
     */
    private Pattern patternOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG:
                return HASHTAG;
            case MODE_MENTION:
                return MENTION;
            case MODE_URL:
                return Patterns.WEB_URL;
            case MODE_PHONE:
                return Patterns.PHONE;
            case MODE_EMAIL:
                return Patterns.EMAIL_ADDRESS;
            default:
                return customPattern;
        }
    }

    /**
     * Read once, when each span is built, so a colour set later applies only from the next
     * setText.
     */
    private int colorOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG:
                return hashtagModeColor;
            case MODE_MENTION:
                return mentionModeColor;
            case MODE_URL:
                return urlModeColor;
            case MODE_PHONE:
                return phoneModeColor;
            case MODE_EMAIL:
                return emailModeColor;
            default:
                return customModeColor;
        }
    }

    /**
     * The class is non-static, so onClick reads the view's current listener; the colour is fixed
     * when the span is made.
     */
    private class AutoLinkSpan extends ClickableSpan {
        private final AutoLinkMode mode;
        private final String matchedText;
        private final int color;

        AutoLinkSpan(AutoLinkMode mode, String matchedText, int color) {
            this.mode = mode;
            this.matchedText = matchedText;
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (autoLinkOnClickListener != null) {
                autoLinkOnClickListener.onAutoLinkTextClick(mode, matchedText);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            // Turns off the underline ClickableSpan draws by default, so links stand out by colour
            // only.
            ds.setUnderlineText(false);
        }
    }
}
