package dorratia.zaiuk.bean;

/**
 * 本地保存群组信息表
 */

public class LocalGroupBean {
}
