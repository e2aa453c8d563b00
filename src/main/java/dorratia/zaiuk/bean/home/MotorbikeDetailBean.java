package dorratia.zaiuk.bean.home;

/**
 * 摩托车列表项；调用方不读取其中字段
 */
public class MotorbikeDetailBean {
}
