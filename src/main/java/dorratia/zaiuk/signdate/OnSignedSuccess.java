package dorratia.zaiuk.signdate;

/**
 * Told when the attendance given to SignDate shows today as signed.
 */
public interface OnSignedSuccess {
    /**
     * Called from setAttendList, after the redraw, only when today is signed in the month shown.
     */
    void OnSignedSuccess();
}
