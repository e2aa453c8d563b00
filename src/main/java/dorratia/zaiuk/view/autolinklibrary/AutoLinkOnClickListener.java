package dorratia.zaiuk.view.autolinklibrary;

/**
 * Called when a link made by AutoLinkTextView is tapped, with its mode and the matched text as it
 * stands in the view.
 */
public interface AutoLinkOnClickListener {
    /**
     * matchedText has leading and trailing whitespace trimmed, although the tappable span covers
     * the untrimmed match.
     */
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
