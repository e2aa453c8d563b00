package dorratia.zaiuk.utils;

/**
 * Rich text from the server prepared for a WebView.
 */
public class HtmlImageHandleUtil {

    public static class HtmlImageHandleUt {

        /**
         * Wraps the HTML in a page whose images and videos fit the screen width.
         */
        public static String getNewContent(String htmlText) {
            // Null gives an empty body, not the text "null".
            String body = htmlText == null ? "" : htmlText;
            // !important overrides inline width and height, so images and videos shrink to the
            // screen width.
            return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
                    + "<style>img,video{max-width:100%!important;height:auto!important;}body{margin:0;word-wrap:break-word;}</style>"
                    + "</head><body>" + body + "</body></html>";
        }
    }
}
