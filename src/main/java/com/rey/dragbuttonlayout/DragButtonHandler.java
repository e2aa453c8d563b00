/*
 * Turns a delay into an idle callback. sendHideMessage cancels any pending MSG_HIDE_BUTTON and
 * posts a new one after delay milliseconds, so repeated calls restart the countdown;
 * clearHideMessage only cancels. When the message arrives, handleMessage calls onButtonIDLE on the
 * listener given at construction, if that listener is not null.
 */
package com.rey.dragbuttonlayout;

import android.os.Handler;
import android.os.Message;

public class DragButtonHandler extends Handler {

    private OnButtonIDLEListener mListener;

    public static final int MSG_HIDE_BUTTON=0x11;

    public DragButtonHandler(OnButtonIDLEListener listener){
        super();
        this.mListener=listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg!=null && msg.what==MSG_HIDE_BUTTON){
            if(mListener!=null){
                mListener.onButtonIDLE();
            }
        }
    }

    /**
     * 发送延时隐藏消息
     * @param delay
     */
    public void sendHideMessage(int delay){
        removeMessages(MSG_HIDE_BUTTON);
        sendEmptyMessageDelayed(MSG_HIDE_BUTTON,delay);
    }

    /**
     * 清除前一个隐藏消息
     */
    public void clearHideMessage(){
        removeMessages(MSG_HIDE_BUTTON);
    }


    public interface OnButtonIDLEListener{

        /**
         * 悬浮按钮闲置回调,可在回调中开始隐藏动画.
         */
        void onButtonIDLE();
    }

}
