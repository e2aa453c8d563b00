package dorratia.alarm.bean;

/**
 * 求助补充信息中的标签；调用方不读取其中字段
 */
public class TagBean {
}
