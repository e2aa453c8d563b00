/*
 * Carries one authFlg string, which is null until it is set.
 */
package dorratia.alarm.result;

public class AuthJudgeResult {
    String authFlg;

    public String getAuthFlg() {
        return authFlg;
    }

    public void setAuthFlg(String authFlg) {
        this.authFlg = authFlg;
    }
}
