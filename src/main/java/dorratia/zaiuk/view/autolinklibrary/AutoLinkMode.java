package dorratia.zaiuk.view.autolinklibrary;

/**
 * Kinds of text AutoLinkTextView can turn into clickable links. MODE_CUSTOM uses the regex given
 * to AutoLinkTextView.setCustomRegex.
 */
public enum AutoLinkMode {
    /**
     * The order in this enum has no effect on precedence. Only the order passed to addAutoLinkMode
     * decides overlaps.
     */
    MODE_HASHTAG,
    MODE_MENTION,
    MODE_URL,
    MODE_PHONE,
    MODE_EMAIL,
    MODE_CUSTOM
}
