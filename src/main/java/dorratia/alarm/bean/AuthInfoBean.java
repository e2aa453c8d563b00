package dorratia.alarm.bean;

public class AuthInfoBean {
}
