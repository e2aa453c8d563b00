package dorratia.zaiuk.api.result.auth;

public class LoginFlgResult {
    private String code;

    public String getCode() {
        return code;
    }
}
