package dorratia.news.bean;

/**
 * @function 动态详情，item对应的实体
 */
public class NewsDetailItemBean {

}
