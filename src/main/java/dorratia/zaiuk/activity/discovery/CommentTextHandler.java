/*
 * Builds the displayed text of a comment, colouring each topic and @-mention named in the given
 * label and user lists and attaching a click callback to it. getCommentLabels copies the content
 * into a SpannableStringBuilder and runs the topic pass, then the mention pass. Both passes search
 * the plain content string, whose positions match the builder because spans do not change the
 * text. One shared instance is reached through getInstance.
 */
package dorratia.zaiuk.activity.discovery;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import dorratia.zaiuk.bean.discovery.CommentLabelsBean;
import dorratia.zaiuk.bean.discovery.ReplyUserBean;

import java.util.List;

/**
 * description：评论文本处理
 */
public class CommentTextHandler {

    public static final String REPLY_TEMPLATE="<b>%s</d>：%s";
    public static final String AT_USER_TEMPLATE=" @%s ";
    public static final String TOPIC_TEMPLATE=" #%s# ";

    /**
     * 单例链式
     */
    private static class CommentTextInstance {
        /**
         * The holder class is loaded only when getInstance first reads this field, so the instance
         * is created on first use without locking.
         */
        public static CommentTextHandler instance = new CommentTextHandler();
    }

    private CommentTextHandler() {
    }

    public static CommentTextHandler getInstance() {
        return CommentTextInstance.instance;
    }


    public SpannableStringBuilder getCommentLabels(String content, List<CommentLabelsBean> labels, List<ReplyUserBean> users, MyClickableSpan.OnTextClickCallback callback) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Null or empty content yields an empty builder, and the lists are not read.
        if (TextUtils.isEmpty(content))
            return spannableStringBuilder;

        spannableStringBuilder.append(content);
        // Its colour is copied into a new span for every match in both lists.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff0000ff);

        //话题
        applyLabelSpan(content, spannableStringBuilder, labels, colorSpan, callback);
        // @的用户
        applyUserSpan(content, spannableStringBuilder, users, colorSpan, callback);

        return spannableStringBuilder;
    }

    private void applyLabelSpan(String content, SpannableStringBuilder spannableStringBuilder, List<CommentLabelsBean> labels, ForegroundColorSpan colorSpan, MyClickableSpan.OnTextClickCallback callback) {

        // A null or empty list leaves the builder unchanged.
        if (labels == null || labels.isEmpty())
            return;

        for (CommentLabelsBean l : labels) {
            String topic = String.format(TOPIC_TEMPLATE, l.getLabelName());
            // Only the first occurrence is found, and only where the topic has a space on each
            // side, so a topic at the very start or end of content gets no span.
            int start = content.indexOf(topic);
            if (start < 0)
                continue;

            // The span skips the leading space and covers the name plus both hashes: for " #fun# "
            // found at 1 in "a #fun# b", start is 2 and end is 2+3+2=7, giving "#fun#".
            start = start + 1;
            int end = start + l.getLabelName().length() + 2;
            spannableStringBuilder.setSpan(new ForegroundColorSpan(colorSpan.getForegroundColor()), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(callback, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    private void applyUserSpan(String content, SpannableStringBuilder spannableStringBuilder, List<ReplyUserBean> users, ForegroundColorSpan colorSpan, MyClickableSpan.OnTextClickCallback callback) {
        if (users == null || users.isEmpty())
            return;

        for (ReplyUserBean r : users) {
            String user = String.format(AT_USER_TEMPLATE, r.getUserName());
            // As with topics, a mention needs a space on each side and only its first occurrence
            // is styled.
            int start = content.indexOf(user);
            if (start < 0)
                continue;

            start = start + 1;
            // One extra character is added, for the @: for " @bob " found at 2 in "hi @bob x",
            // start is 3 and end is 3+3+1=7, covering "@bob".
            int end = start + r.getUserName().length() + 1;
            spannableStringBuilder.setSpan(new ForegroundColorSpan(colorSpan.getForegroundColor()), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(callback, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

    }
}
