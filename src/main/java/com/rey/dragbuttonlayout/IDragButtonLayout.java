package com.rey.dragbuttonlayout;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Contract for a floating button with an optional expandable panel; the int overloads take layout
 * resource ids.
 */
public interface IDragButtonLayout {

    /**
     * 设置悬浮按钮布局.
     * @param buttonLayout
     */
    void setButtonView(@NonNull View buttonLayout);
    /**
     * Takes a layout resource id in place of a ready View.
     */
    void setButtonView(int layoutId);

    /**
     * The panel shown beside the button when it expands.
     */
    void setExpandableLayout(View expandableLayout);
    void setExpandableLayout(int layutId);

    /**
     * 获取扩展浮层布局,可以自定义内部大小及需求.
     * @return 浮层布局
     */
    View getExpandableLayout();

    /**
     * 获取浮层布局中的所有子View,以便动态去配置一些属性等.
     * @param index 位置
     * @return 子View
     */
    View getExpadableLayoutChild(int index);

    /**
     * 获取悬浮按钮布局
     * @return 悬浮按钮布局
     */
    View getButtonView();

    /**
     * 设置悬浮按钮的点击回调.
     * @param listener
     */
    void setOnButtonClickListener(OnButtonClickListener listener);

    /**
     * 设置悬浮浮层的状态改变回调
     * @param listener
     */
    void setOnExpandedLayoutChangeListener(OnExpandedLayoutChangeListener listener);

    /**
     * 设置按钮是否可拖拽移动.
     * @param enable
     */
    void setDragEnable(boolean enable);

    /**
     * 设置自动贴边.
     */
    void setAutoSide(boolean autoSide);

    /**
     * 设置悬浮按钮被触摸后是否展开扩展布局.
     * @param expandedLayoutEnable
     */
    void setExpandedLayoutEnable(boolean expandedLayoutEnable);

    /**
     * 设置悬浮按钮无操作隐藏是否打开.
     * @param hideEnable
     */
    void setHideEnable(boolean hideEnable);

    /**
     * 展开悬浮布局
     */
    void expandLayout();

    /**
     * 隐藏悬浮布局
     */
    void collapsingLayout();
}
