package dorratia.zaiuk.base;

import java.util.List;

/**
 * RecyclerViewAdapter接口类
 */
public interface IBaseRecyclerAdapter<T> {
    /**
     * 当Item有数据更新时的回调
     *
     * @param list 当前页面数据
     */
    void updateData(List<T> list);

    /**
     * 设置Item点击事件
     *
     * @param listener 监听事件 {@link BaseRecyclerAdapter.OnItemClickListener}
     */
    void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener);

    /**
     * 用于外部添加数据刷新
     *
     * @param list 添加的更多的数据
     */
    void addItems(List<T> list);

    /**
     * 添加单条数据
     */
    void addItem(T data);

    /**
     * 清空数组
     */
    void cleanData();

    /**
     * 获得所有数据
     *
     * @return list
     */
    List<T> getItems();

    /**
     * Header布局
     */
    int TYPE_HEADER = 0;

    /**
     * Item布局
     */
    int TYPE_ITEM = 1;

    /**
     * FooterViewHolder
     */
    int TYPE_FOOTER = 2;
}
