/*
 * The flag is nested inside CodeBean, so reading it takes getCode().getValue(), and the comparison
 * is against a string, not a number.
 */
package dorratia.zaiuk.api.result.auth;

/**
 * 登录状态检查：code.value 为 "1" 时登录有效
 */
public class LoginFlgResult {
    private CodeBean code;

    public CodeBean getCode() {
        return code;
    }

    public static class CodeBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
