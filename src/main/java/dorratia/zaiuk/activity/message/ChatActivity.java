/*
 * Chat screen built on BaseChatActivity. It keeps the global Settings.isChat flag true while it is
 * being set up or resumed, and sets it false once destroyed. On opening it sends a starting
 * message for some message types. It also handles closing the unread-messages banner and loading
 * the unread messages.
 */
package dorratia.zaiuk.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.Settings;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseChatActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @OnClick({R.id.tv_unread_msg, R.id.iv_close})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                llUnreadMsg.setVisibility(View.GONE);
                break;
            // Takes the id of the first message in list as the anchor, so list must hold at least
            // one message when the banner is tapped. loadMessage then receives 3 and the unread
            // count.
            case R.id.tv_unread_msg:
                // 从列表第一条消息开始加载未读消息
                chatId = list.get(0).getId();
                loadMessage(3, unReadNum);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Settings.isChat = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Settings.isChat = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Settings.isChat = true;
        // Types 5 and 6 are sent even when content is empty. Type 0 is sent only when content is
        // non-empty, and any other type sends nothing.
        if (type == 5 || type == 6) {
            sendMessage(content, type);
        } else if (type == 0 && !TextUtils.isEmpty(content)) {
            sendMessage(content, 0);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_chat;
    }
}
