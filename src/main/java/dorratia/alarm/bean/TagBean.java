package dorratia.alarm.bean;

public class TagBean {
}
