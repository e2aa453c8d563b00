/*
 * Shows a short toast, on the context held in parent.this$0, saying the image upload failed and to
 * try again later.
 */
package dorratia.alarm.activity.chat;

import dorratia.zaiuk.utils.CommonUtils;

class AlarmCountryChatActivity$10$1 implements Runnable{
    final AlarmCountryChatActivity$10 parent;

    AlarmCountryChatActivity$10$1(AlarmCountryChatActivity$10 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CommonUtils.showShortToast(parent.this$0, "图片上传失败,请稍后再试");
    }
}
