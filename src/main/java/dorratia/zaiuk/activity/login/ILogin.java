package dorratia.zaiuk.activity.login;

/**
 * desc: 登录界面的登录动作
 */
public interface ILogin {
    /**
     * 快速登录（手机验证码）
     */
    void doQuickLogin();

    /**
     * 普通登录（账号密码）
     */
    void doNormalLogin();
}
