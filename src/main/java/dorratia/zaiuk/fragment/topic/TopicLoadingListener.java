package dorratia.zaiuk.fragment.topic;

/**
 * 每个板块的加载情况接口
 */
public interface TopicLoadingListener {

    //加载结果为空
    void onResultEmpty();

    //加载完成
    void onLoadComplete();
}
