/*
 * Shows a short toast, on the context held in parent.this$0, saying only that the image upload
 * failed.
 */
package dorratia.alarm.activity.chat;

import dorratia.zaiuk.utils.CommonUtils;

class AlarmCountryChatActivity$10$2 implements Runnable{
    final AlarmCountryChatActivity$10 parent;

    AlarmCountryChatActivity$10$2(AlarmCountryChatActivity$10 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CommonUtils.showShortToast(parent.this$0, "图片上传失败");
    }
}
