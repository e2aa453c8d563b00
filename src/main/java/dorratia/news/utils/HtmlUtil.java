/*
 * Turns a list of post items into one HTML string. It walks the list in order and appends one
 * fragment per item: a paragraph with an image for type 1, a paragraph with a video for type 2,
 * and a div of raw content for type 3. Items whose needed string is empty or null, or whose type
 * is anything else, add nothing.
 */
package dorratia.news.utils;

import android.text.TextUtils;

import dorratia.news.bean.AddNewsItemBean;

import java.util.List;

/**
 * Builds the HTML body of a news post from its items: 1 image, 2 video (with its cover image),
 * 3 rich text.
 */
public class HtmlUtil {

    public static String create(List<AddNewsItemBean> items) {
        StringBuilder html = new StringBuilder();
        // A null list gives an empty string instead of failing; an empty list reaches the same
        // result through the loop.
        if (items == null) {
            return html.toString();
        }
        for (AddNewsItemBean item : items) {
            switch (item.getType()) {
                case 1:
                    // Images are scaled to at most the page width while keeping their aspect
                    // ratio.
                    if (!TextUtils.isEmpty(item.getUrlStr())) {
                        html.append("<p><img src=\"").append(item.getUrlStr())
                                .append("\" style=\"max-width:100%;height:auto;\"/></p>");
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(item.getVideoStr())) {
                        html.append("<p><video src=\"").append(item.getVideoStr()).append("\"");
                        // The poster attribute is added only when the item also has an image URL.
                        // For example, a video "v.mp4" with no URL gives <p><video src="v.mp4"
                        // controls="controls" ...></video></p>.
                        if (!TextUtils.isEmpty(item.getUrlStr())) {
                            html.append(" poster=\"").append(item.getUrlStr()).append("\"");
                        }
                        html.append(" controls=\"controls\" style=\"max-width:100%;\"></video></p>");
                    }
                    break;
                case 3:
                    // Content is appended verbatim, so any markup it holds becomes part of the
                    // page.
                    if (!TextUtils.isEmpty(item.getContent())) {
                        html.append("<div>").append(item.getContent()).append("</div>");
                    }
                    break;
                default:
                    break;
            }
        }
        return html.toString();
    }
}
