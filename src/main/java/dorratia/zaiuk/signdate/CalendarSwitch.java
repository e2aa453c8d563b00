package dorratia.zaiuk.signdate;

/**
 * Told when SignDate moves to the previous or the next month.
 */
public interface CalendarSwitch {
    /**
     * Called after the new month is drawn and its signed days cleared.
     */
    void OnLastMonth();

    void OnNextMonth();
}
