/*
 * Wraps one page of publish items of any type T with three int flags, exposing two of them as
 * booleans.
 */
package dorratia.zaiuk.bean;

import java.util.List;

/**
 * 首页发布列表：publishs 之外带分页标记
 */
public class PublishListBean<T> {
    private List<T> publishs;

    public List<T> getPublishs() {
        return publishs;
    }

 
    /**
     * True only when haveMore is exactly 1; 0 or any other value reads as false.
     */
    public boolean haveMore() {
        return haveMore == 1;
    }

    public boolean autoNext() {
        return autoNext == 1;
    }
 
    public int getOtherFlg() {
        return otherFlg;
    }

    private int haveMore; //1:有更多
    private int autoNext; //1:自动加载下一页
    private int otherFlg; //1:开始返回其他地区的数据
}
