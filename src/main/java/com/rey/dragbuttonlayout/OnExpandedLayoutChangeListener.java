package com.rey.dragbuttonlayout;

import android.view.View;

/**
 * Callbacks for the expandable panel; each receives the child View being changed.
 */
public interface OnExpandedLayoutChangeListener {

    /**
     * 当布局正在折叠中.包括手动折叠和自动折叠
     * @param view 所折叠的子View
     */
    void onLayoutCollapsing(View view);

    /**
     * 当布局正在展开中
     * @param view 所展开的子View
     */
    void onLayoutExpanded(View view);
}
