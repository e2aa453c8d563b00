package dorratia.alarm.bean;

/**
 * 求助模块的实名认证信息；调用方不读取其中字段
 */
public class AuthInfoBean {
}
