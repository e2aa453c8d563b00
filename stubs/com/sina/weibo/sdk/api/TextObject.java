// Stand-in for the Sina Weibo SDK 4.x (not served): TextObject, the text of a Weibo share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
