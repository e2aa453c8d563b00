/*
 * Notification hub screen: it sets a fixed toolbar title and opens one message list per tapped
 * entry. The comment-and-reply and @-mention entries share CommentNReplyActivity and differ only
 * in the "type" extra, 1 and 2. The other entries each open their own screen with no extras.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.message.CommentNReplyActivity;
import dorratia.zaiuk.activity.message.LikeNCollectionActivity;
import dorratia.zaiuk.activity.message.ReceivedFollowActivity;
import dorratia.zaiuk.activity.message.SystemMessageActivity;
import dorratia.zaiuk.base.BaseActivity;

/**
 * desc: 我的通知：系统消息、评论和回复、@我的、赞和收藏、新增关注
 */
public class MineNotificationActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_notification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is fixed text (通知, "Notifications") and is not read from the intent.
        tvTitle.setText("通知");
    }

    @Override
    protected void addListener() {
    }

    /**
     * Only the five listed ids are bound to this method, and each has its own case, so no bound
     * view reaches the default branch.
     */
    @OnClick({R.id.message_system, R.id.message_discuss, R.id.message_at, R.id.message_like, R.id.message_follow})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.message_system:
                startActivity(new Intent(this, SystemMessageActivity.class));
                break;
            case R.id.message_discuss:
                startActivity(new Intent(this, CommentNReplyActivity.class).putExtra("type", 1));
                break;
            case R.id.message_at:
                startActivity(new Intent(this, CommentNReplyActivity.class).putExtra("type", 2));
                break;
            case R.id.message_like:
                startActivity(new Intent(this, LikeNCollectionActivity.class));
                break;
            case R.id.message_follow:
                startActivity(new Intent(this, ReceivedFollowActivity.class));
                break;
            default:
                break;
        }
    }
}
