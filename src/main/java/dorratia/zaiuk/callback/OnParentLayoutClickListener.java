/*
 * Reports a tap on a list row's whole layout by its adapter position.
 */
package dorratia.zaiuk.callback;

/**
 * 列表条目整体点击回调
 */
public interface OnParentLayoutClickListener {

    void onParentLayoutClickListener(int position);
}
