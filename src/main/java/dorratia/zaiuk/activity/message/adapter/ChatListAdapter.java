package dorratia.zaiuk.activity.message.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.groupChat.JoinGroupSupplyActivity;
import dorratia.zaiuk.bean.message.ChatUserBean;
import dorratia.zaiuk.bean.message.ChatUserListBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class ChatListAdapter extends BaseQuickAdapter<ChatUserListBean, BaseViewHolder> {

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClickListener(int position);

        void onDeleteClickListener(int position);

        void onAgreeClickListener(int position, String id);

        void onRefuseClickListener(int position, String id);
    }

    public ChatListAdapter(@Nullable List<ChatUserListBean> data) {
        super(R.layout.item_chat_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatUserListBean item) {
        if (item == null) return;

        // A one-element array lets the swipe listener and the row click lambda share a flag that
        // both can change. A new flag is made on every bind, so a recycled row starts out as
        // closed.
        final boolean[] IS_OPEN = {false};
        // Both badges are reset first because rows are recycled. Each branch below then turns on
        // only what it needs.
        helper.getView(R.id.iv_vip).setVisibility(View.GONE);
        helper.getView(R.id.iv_push).setVisibility(View.GONE);
        switch (item.getType()) {
            case "CHAT_MESSAGE":
                // The avatar and badge depend on the kind of user. An unlisted user type leaves
                // the name and avatar as they were last bound.
                switch (item.getChatUser().getUserType()) {
                    case "STORE":
                        GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, item.getChatUser().getAvatar(), helper.getView(R.id.head), 6,R.mipmap.img_def_avatar);
                        helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
                        helper.setImageResource(R.id.iv_vip, R.mipmap.ic_chat_store);
                        if (TextUtils.isEmpty(item.getChatUser().getNickname().trim())) {
                            helper.setText(R.id.name, "");
                        } else {
                            helper.setText(R.id.name, item.getChatUser().getNickname());
                        }
                        break;
                    case "SENDER":
                    case "PLATFORM_SENDER":
                        GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, item.getChatUser().getAvatar(), helper.getView(R.id.head), 6,R.mipmap.img_def_avatar);
                        helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
                        helper.setText(R.id.name, item.getChatUser().getNickname());
                        helper.setImageResource(R.id.iv_vip, R.mipmap.ic_chat_rider);
                        break;
                    case "USER":
                        GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, item.getChatUser().getAvatar(), helper.getView(R.id.head), 6,R.mipmap.img_def_avatar);
                        if (TextUtils.isEmpty(item.getChatUser().getNickname().trim())) {
                            helper.setText(R.id.name, "");
                        } else {
                            helper.setText(R.id.name, item.getChatUser().getNickname());
                        }
                        // Auth 2 and auth 1 get different badges. Any other value hides the badge.
                        if (item.getChatUser().getAuth() == 2) {
                            helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
                            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_auth_black);
                        } else if (item.getChatUser().getAuth() == 1) {
                            helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
                            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_auth_yellow);
                        } else {
                            helper.getView(R.id.iv_vip).setVisibility(View.GONE);
                        }
                        break;
                    case "MALL":
                        GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, item.getChatUser().getAvatar(), helper.getView(R.id.head), 6,R.mipmap.img_def_avatar);
                        helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
                        helper.setText(R.id.name, item.getChatUser().getNickname());
                        helper.setImageResource(R.id.iv_vip,R.mipmap.ic_chat_store);
                        break;
                }
                break;
            case "GROUP_MESSAGE":
                // Without group data, the group row keeps whatever name and avatar the recycled
                // view had before.
                if (item.getGroup() != null) {
                    GlideUtil.loadImageWithRounderWithPlaceHolder(mContext, item.getGroup().getPortrait(), helper.getView(R.id.head), 6,R.mipmap.img_def_avatar);
                    if (TextUtils.isEmpty(item.getGroup().getTitle())){
                        helper.setText(R.id.name, "");
                    }else {
                        helper.setText(R.id.name, item.getGroup().getTitle());
                    }
                    helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
                    // Group types that are not listed fall back to the normal-group icon.
                    switch (item.getGroup().getType()) {
                        case "CITY":
                            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_group_same_city);
                            break;
                        case "NORMAL":
                            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_group_normal);
                            break;
                        case "BUREAU":
                            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_flg_group_chat);
                            break;
                        case "UNIVERSITY":
                            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_school);
                            break;
                        default:
                            helper.setImageResource(R.id.iv_vip, R.mipmap.ic_group_normal);
                            break;
                    }
                    // In this adapter setGone(id, true) makes the view visible. The push icon
                    // therefore shows only when isPush is 0.
                    helper.setGone(R.id.iv_push, item.getGroup()
                            .getMe().getIsPush() == 0); //isPush为0时显示
                }
                break;
            case "ALARM_MESSAGE":
                String[] split = item.getLastContent().split("\\|");
                // A last content whose first character is a digit from '1' to '9' gets the
                // assistant icon and a fixed name. Any other first character, including '0', shows
                // the SOS icon with the whole content as the name.
                if (split[0].charAt(0) > '0' && split[0].charAt(0) <= '9') {
                    helper.setImageResource(R.id.head, R.mipmap.alarm_icon_assistant).
                            setText(R.id.name, "求助小助手");
                } else {
                    helper.setImageResource(R.id.head, R.mipmap.alarm_ic_sos_head).
                            setText(R.id.name, item.getLastContent());
                }
                break;
        }

        // A group that is still being built shows its join progress in place of the time, content
        // and unread badge. The unread badge is then left as an earlier bind set it.
        if (item.getGroup() != null&& item.getGroup().getIsInvite()==1) {
            helper.setText(R.id.time, "创建中");
            helper.setText(R.id.content, "已有" + item.getGroup().getJoinUser() + "人加入，还差" + item.getGroup().getNeedUser() + "人");
        } else {
            if (item.getLastSendTime() == null) {
                helper.setText(R.id.time, "");
            } else {
                java.util.Date date = new java.util.Date();
                // The send time is in seconds. It is multiplied by 1000 in long arithmetic to get
                // milliseconds, so 1700000000 becomes 1700000000000 ms.
                date.setTime(item.getLastSendTime() * 1000L);
                // The pattern is applied in the device's default time zone and locale.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                helper.setText(R.id.time, fmt.format(date));
            }

            if (TextUtils.isEmpty(item.getLastContent().trim())) {
                helper.setText(R.id.content, "");
            } else {
                helper.setText(R.id.content, item.getLastContent());
            }

            if (item.getUnreadNum() > 0) {
                // Counts above 99 are capped, so 150 unread shows as "99+".
                if (item.getUnreadNum() > 99) {
                    helper.setText(R.id.unread, "99+");
                } else {
                    helper.setText(R.id.unread, String.valueOf(item.getUnreadNum()));
                }
                helper.setGone(R.id.unread, true);

            } else {
                helper.setGone(R.id.unread, false);
            }
        }
        ((SwipeLayout) helper.getView(R.id.swipe)).setSwipeEnabled(true);
        ((SwipeLayout) helper.getView(R.id.swipe)).addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                IS_OPEN[0] = true;
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                IS_OPEN[0] = true;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                IS_OPEN[0] = false;
            }

            @Override
            public void onClose(SwipeLayout layout) {
                IS_OPEN[0] = false;
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });


        if (item.getGroup()!=null){
            // The apply bar shows only when the group has at least one pending application.
            helper.setGone(R.id.ll_supply,item.getGroup()
                    .getApplicationList()!=null&&item.getGroup().getApplicationList().size()>0);
            if (item.getGroup()
                    .getApplicationList()!=null&&item.getGroup().getApplicationList().size()>0){
                // The first applicant's name and avatar are used for both the single-applicant and
                // the multi-applicant layout.
                ChatUserBean chatUserBean = item.getGroup().getApplicationList().get(0).getUser();
                // With exactly one applicant, agree and refuse are shown inline. With more, only a
                // summary line such as "A等3人申请入群" is shown.
                helper.setGone(R.id.ll_single,item.getGroup().getApplicationList().size()==1)
                .setGone(R.id.tv_supply,item.getGroup().getApplicationList().size()>1)
                .setText(R.id.tv_supply,chatUserBean.getNickname()+"等"+item.getGroup().getApplicationList().size()+"人申请入群")
                .setText(R.id.tv_supply_name,chatUserBean.getNickname());
                if (!TextUtils.isEmpty(chatUserBean.getAvatar())){
                    GlideUtil.loadImage(mContext,chatUserBean.getAvatar(),(ImageView) helper.getView(R.id.iv_member_head));
                }else {
                    GlideUtil.loadImage(mContext,R.mipmap.img_def_avatar,(ImageView) helper.getView(R.id.iv_member_head));
                }

                // Agree and refuse pass the group id, not the applicant, so the listener has to
                // work out which application is meant.
                if (item.getGroup().getApplicationList().size()==1){
                    helper.getView(R.id.tv_agree).setOnClickListener(view ->
                            onClickListener.onAgreeClickListener(helper.getAdapterPosition()-getHeaderLayoutCount(),item.getGroupId()));
                    helper.getView(R.id.tv_refuse).setOnClickListener(view ->
                            onClickListener.onRefuseClickListener(helper.getAdapterPosition()-getHeaderLayoutCount(),item.getGroupId()));
                }else {
                    // With several applicants, tapping the summary opens the full application list
                    // for this group.
                    helper.getView(R.id.tv_supply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mContext.startActivity(new Intent(mContext, JoinGroupSupplyActivity.class)
                                    .putExtra("groupId",item.getGroupId()));
                        }
                    });
                }
            }
        }else {
            helper.setGone(R.id.ll_supply,false);
        }

        // While the swipe menu is open, a tap only closes it. Otherwise the unread badge is hidden
        // at once and the click is passed on.
        helper.getView(R.id.layout).setOnClickListener(view -> {
            if (IS_OPEN[0]) {
                ((SwipeLayout) helper.getView(R.id.swipe)).close();
            } else {
                helper.setGone(R.id.unread,false).setText(R.id.unread,"");
                // Adapter positions count the header views, so the header count is taken off to
                // get an index into the data list.
                onClickListener.onItemClickListener(helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
        helper.getView(R.id.delete).setOnClickListener(view ->
                onClickListener.onDeleteClickListener(helper.getAdapterPosition() - getHeaderLayoutCount()));

    }
}
