/*
 * Binds each ChatListBean to an item_chat_list row through BaseQuickAdapter.convert. The item type
 * chooses the avatar, the name and the badge: fixed icons and labels for notices, the user's
 * portrait for type 4, and the group portrait, title and group badge for type 6. Time, last
 * content and the unread badge follow. Each row is a SwipeLayout whose open state lives in a
 * per-bind array flag: a row tap either closes the open swipe, or clears the unread badge and
 * reports the data position to the registered OnClickListener.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.message.ChatListBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<ChatListBean, BaseViewHolder> {
    /**
     * Receives row taps; it must be set before any tap, because the click handler calls it without
     * a null check.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public NoticeListAdapter(@Nullable List<ChatListBean> data) {
        super(R.layout.item_chat_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListBean item) {
        if (item == null) return;
        // A one-element array lets the swipe callbacks and the click lambda share a mutable open
        // flag.
        final boolean[] isOpen = {false};
        // The badge starts hidden so that a recycled row keeps no stale badge; only group chats
        // and the auth values below turn it back on.
        helper.getView(R.id.iv_vip).setVisibility(View.GONE);
        // Types not listed here leave the head image and name as they were.
        switch (item.getType()) {
            case 1:
                GlideUtil.loadImage(mContext, R.mipmap.ic_notice_order, (ImageView) helper.getView(R.id.head));
                helper.setText(R.id.name, "订单通知");
                break;
            case 2:
                GlideUtil.loadImage(mContext, R.mipmap.ic_notice_coupon, (ImageView) helper.getView(R.id.head));
                helper.setText(R.id.name, "优惠券通知");
                break;
            case 4:
                // Type 4 loads the user's portrait with corner radius 6 and the default avatar as
                // placeholder.
                GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.head), 6, R.mipmap.img_def_avatar);
                if (TextUtils.isEmpty(item.getUserName().trim())) {
                    helper.setText(R.id.name, "");
                } else {
                    helper.setText(R.id.name, item.getUserName());
                }
                break;
            case 5:
                GlideUtil.loadImage(mContext, R.mipmap.ic_notice_msg, (ImageView) helper.getView(R.id.head));
                helper.setText(R.id.name, "外卖系统通知");
                break;
            case 6:  //群聊
                if (item.getGroupChat() != null) {
                    GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, item.getGroupChat().getPortrait(), (ImageView) helper.getView(R.id.head), 6, R.mipmap.img_def_avatar);
                    if (TextUtils.isEmpty(item.getGroupChat().getTitle())) {
                        helper.setText(R.id.name, "");
                    } else {
                        helper.setText(R.id.name, item.getGroupChat().getTitle());
                    }
                    helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
                    // Group type 1 and group type 2 each get their own badge, and any other group
                    // type gets the normal group badge.
                    if (item.getGroupChat().getType() == 1) {
                        helper.setImageResource(R.id.iv_vip, R.mipmap.ic_flg_group_chat);
                    } else if (item.getGroupChat().getType() == 2) {
                        helper.setImageResource(R.id.iv_vip, R.mipmap.ic_group_same_city);
                    } else {
                        helper.setImageResource(R.id.iv_vip, R.mipmap.ic_group_normal);
                    }
                }
                break;
        }
        // For type 6 the group badge is kept; for other types, auth 2 or 1 picks a badge and any
        // other value hides it.
        if (item.getType() != 6) {
            if (item.getAuth() == 2) {
                helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_vip, R.mipmap.ic_auth_black);
            } else if (item.getAuth() == 1) {
                helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_vip, R.mipmap.ic_auth_yellow);
            } else {
                helper.getView(R.id.iv_vip).setVisibility(View.GONE);
            }
        }

        if (item.getLastSendTime() == null) {
            helper.setText(R.id.time, "");
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date();
            // lastSendTime holds seconds and is scaled to milliseconds before it is formatted in
            // the default time zone.
            date.setTime(item.getLastSendTime() * 1000L);
            helper.setText(R.id.time, formatter.format(date));
        }
        if (TextUtils.isEmpty(item.getLastContent().trim())) {
            helper.setText(R.id.content, "");
        } else {
            helper.setText(R.id.content, item.getLastContent());
        }
        // In BaseViewHolder.setGone the boolean means visible, so true shows the unread count and
        // false hides it.
        if (item.getUnReadNumber() != null && item.getUnReadNumber() > 0) {
            helper.setGone(R.id.unread, true);
            helper.setText(R.id.unread, String.valueOf(item.getUnReadNumber()));
        } else {
            helper.setGone(R.id.unread, false);
        }
        // Types 1 and 2 cannot be swiped, while every other type can.
        if (item.getType() == 1 || item.getType() == 2) {
            ((SwipeLayout) helper.getView(R.id.swipe)).setSwipeEnabled(false);
        } else {
            ((SwipeLayout) helper.getView(R.id.swipe)).setSwipeEnabled(true);
        }
        ((SwipeLayout) helper.getView(R.id.swipe)).addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                isOpen[0] = true;
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                isOpen[0] = true;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                isOpen[0] = false;
            }

            @Override
            public void onClose(SwipeLayout layout) {
                isOpen[0] = false;
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });
        // While the swipe is open, a tap only closes it; otherwise the unread badge is cleared
        // locally before the click is reported.
        helper.getView(R.id.layout).setOnClickListener(view -> {
            if (isOpen[0]) {
                ((SwipeLayout) helper.getView(R.id.swipe)).close();
            } else {
                helper.setGone(R.id.unread, false).setText(R.id.unread, "");
                // The adapter position minus the header count gives the index into the data list.
                onClickListener.onItemClickListener(helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
    }

    /**
     * The callback receives the data position of the tapped row.
     */
    public interface OnClickListener {
        void onItemClickListener(int pos);
    }
}
