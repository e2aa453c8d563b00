/*
 * Renders each chat message of a group chat as one row of a single shared layout, using
 * BaseQuickAdapter's convert callback per item. Each bind first hides every optional section and
 * places the avatar on the right for the user's own messages or on the left for others. It then
 * switches on the content type to reveal the text, picture or shared-post section. Shared posts
 * are sent on by their type to one of three helpers, each of which fills its views and opens a
 * detail screen on tap.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.adapter.HomeGroupJoinAdapter;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.bean.chat.ChatPublishBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.message.ChatMessageBean;
import dorratia.zaiuk.fragment.home.adapter.PhotoListAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.ArrayList;
import java.util.List;

public class LocalGroupChatAdapter extends BaseQuickAdapter<ChatMessageBean, BaseViewHolder> {

    /**
     * Every content type shares the item_home_local_chat layout, so all variants live in one view
     * tree and are toggled per bind.
     */
    public LocalGroupChatAdapter(List<ChatMessageBean> data) {
        super(R.layout.item_home_local_chat,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageBean item) {

        if(item == null) return;

        String timeBar = item.getSendTime() != null?CommonUtils.getTimeDiff(item.getSendTime()):"";

        // Rows are recycled, so every optional section is reset to GONE here before the switch
        // reveals the one this message needs. setVisible uses INVISIBLE, so the unused avatar
        // still takes up space. The blank spacer shows only on the last row.
        helper.setVisible(R.id.iv_right_head,item.getIsSelf() == 1)
                .setVisible(R.id.iv_left_head,item.getIsSelf() != 1)
                .setGone(R.id.rl_good,false)
                .setGone(R.id.rl_zanju,false)
                .setGone(R.id.ll_publish,false)
                .setGone(R.id.iv_image,false)
                .setGone(R.id.ll_note,false)
                .setGone(R.id.blank,helper.getAdapterPosition() == getItemCount() - 1)
                .setGone(R.id.tv_msg_content,false)
        ;

        // Gravity of this container pushes the bubble toward the visible avatar's side.
        LinearLayout ll_content = helper.getView(R.id.ll_content);

        if(item.getIsSelf() == 1){
            GlideUtil.loadImageWithPlaceholder(mContext,item.getSender().getUser().getAvatar(),R.mipmap.img_def_avatar,helper.getView(R.id.iv_right_head));
            ll_content.setGravity(Gravity.RIGHT);
        }else {
            GlideUtil.loadImageWithPlaceholder(mContext,item.getSender().getUser().getAvatar(),R.mipmap.img_def_avatar,helper.getView(R.id.iv_left_head));
            ll_content.setGravity(Gravity.LEFT);
        }

        // A content type matching no case leaves only the avatar, because every section was hidden
        // above.
        switch (item.getContentType()){
            case "TEXT":
                helper.setGone(R.id.tv_msg_content,true)
                      .setText(R.id.tv_msg_content,item.getContent());
                break;
            case "SYSTEM":
                helper.setGone(R.id.tv_msg_content,true)
                        .setText(R.id.tv_msg_content,item.getContent());
                break;
            case "PICTURE":
                helper.setGone(R.id.iv_image,true);
               GlideUtil.loadImageWithRounderWithPlaceHolder(mContext,item.getContent(),(ImageView)helper.getView(R.id.iv_image),8,R.mipmap.img_def_loading);
                break;
            case "GROUP_ANNOUNCEMENT":
                helper.setText(R.id.tv_msg_content,item.getContent())
                        .setGone(R.id.tv_msg_content,true);
                break;
            // For shared posts the unused avatar becomes GONE instead of INVISIBLE, so the post
            // card can use its width.
            case "PUBLISH":
                helper.setGone(R.id.iv_right_head,item.getIsSelf() == 1)
                        .setGone(R.id.iv_left_head,item.getIsSelf() != 1);
                showPublishView(helper,item);
                break;
        }

    }

    /**
     * Picks the post card by type: 3 shows the rl_zanju card, 5 shows the goods card, and any
     * other value shows the generic post. With no publish content, nothing is shown.
     */
    private void showPublishView(BaseViewHolder helper,ChatMessageBean item){
        if(item.getPublishContent() != null){
            if(item.getPublishContent().getType() == 3){
                helper.setGone(R.id.rl_zanju,true);
                setZanju(helper,item.getPublishContent());
            } else if(item.getPublishContent().getType() == 5) {
                helper.setGone(R.id.rl_good,true);
                setGoodView(helper,item.getPublishContent());
            }else {
                helper.setGone(R.id.ll_publish,true);
                setPublishView(helper,item.getPublishContent());
            }
        }
    }
    /**
     * 赞聚
     * @param helper
     * @param item
     */
    private void setZanju(BaseViewHolder helper, final ChatPublishBean item){
        if(item.getBureau() == null) return;

        // The title falls back to the body text when empty. The join button reads "已加入" when the
        // joined flag is 1, otherwise "+ 参加".
        helper.setText(R.id.tv_title,TextUtils.isEmpty(item.getTitle())?item.getContent():item.getTitle())
                .setText(R.id.tv_type,item.getClassify())
                .setText(R.id.tv_join,item.getBureau().getJoinedFlag() == 1 ? "已加入":"+ 参加");
        RecyclerView rv_joins = helper.getView(R.id.rv_joins);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_joins.setLayoutManager(layoutManager);
        HomeGroupJoinAdapter joinsAdapter = new HomeGroupJoinAdapter(new ArrayList<>());
        rv_joins.setAdapter(joinsAdapter);
        List<DiscoveryUserBean> joins = new ArrayList<>();
        // The displayed count adds one for the poster to the users list. With 4 users it reads
        // "已有5人加入" and shows the poster plus the first 2 users, 3 avatars. With no users it reads
        // "已有1人加入" and shows only the poster.
        if(item.getBureau() == null || item.getBureau().getUsers() == null || item.getBureau().getUsers().size() <= 0){
            helper.setText(R.id.tv_join_num,"已有1人加入");
        }else {
            helper.setText(R.id.tv_join_num,"   已有"+(item.getBureau().getUsers().size() + 1)+"人加入");
            if(item.getBureau().getUsers().size() > 2){
                joins.addAll(item.getBureau().getUsers().subList(0,2));
            }else {
                joins.addAll(item.getBureau().getUsers());
            }
        }
        // The poster is always put first in the avatar row, ahead of the participants.
        joins.add(0,item.getUser());
        joinsAdapter.setNewData(joins);
        helper.getView(R.id.tv_join).setSelected(item.getBureau().getJoinedFlag() == 1);
        // Enabled is reset to true on each bind because a recycled row may have been disabled by
        // the block below.
        helper.getView(R.id.tv_join).setEnabled(true);
        // An event that has ended and that the user has not joined shows "已结束", with the button
        // disabled but kept selected.
        if(item.getBureau().getJoinedFlag() != 1 && item.getBureau().getCompletedFlag() == 1){
            helper.setText(R.id.tv_join,"已结束");
            helper.getView(R.id.tv_join).setEnabled(false);
            helper.getView(R.id.tv_join).setSelected(true);
        }

        helper.getView(R.id.rl_zanju).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class).putExtra("id",item.getId()));
            }
        });
    }

    /**
     * 宝贝
     * @param help
     * @param publish
     */
    private void setGoodView(BaseViewHolder help, ChatPublishBean publish){
        // Image priority is the video cover, then the GIF cover, then the first file URL, and an
        // empty string when there are no files.
        GlideUtil.loadImage(mContext, TextUtils.isEmpty(publish.getVideoPicUrl()) ? TextUtils.isEmpty(publish.getGifPicUrl()) ? publish.getFileUrlBeans().size() > 0?publish.getFileUrlBeans().get(0).getUrl():"":publish.getGifPicUrl() : publish.getVideoPicUrl(), (ImageView) help.getView(R.id.logo));

        help.setText(R.id.tv_name,publish.getTitle())
                .setText(R.id.tv_des,publish.getContent())
                .setText(R.id.tv_price,"£" + publish.getGoods().getPrice());
        help.getView(R.id.rl_good).setOnClickListener(v ->{
            mContext.startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id",publish.getId()));
        } );
    }
    /**
     * Fills the generic post card: the body text with highlighted mentions and topics, up to three
     * photos, the classification, counters and the post time.
     */
    private void setPublishView(BaseViewHolder help, ChatPublishBean publish){
        AutoLinkTextView mContent = help.getView(R.id.content);
        // The first group matches "@" plus non-space characters and one optional trailing space,
        // e.g. "@amy ". The second group matches text between two '#' marks followed by
        // whitespace, e.g. "#trip# ".
        final String usernameRegex = "(@[^\\s]+\\s?)|(#[^#]+#\\s)";
        mContent.setCustomRegex(usernameRegex);
        mContent.setHashtagModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        mContent.setMentionModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        mContent.setCustomModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        mContent.setHighlightColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        mContent.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM,AutoLinkMode.MODE_HASHTAG,AutoLinkMode.MODE_MENTION);
        if(!TextUtils.isEmpty(publish.getContent())) {
            mContent.setText(publish.getContent());
        }else {
            mContent.setText("");
        }

        PhotoListAdapter mAdapter;
        // With more than three files, only the first three are passed, along with the count of the
        // rest. For example, 5 files gives 3 photos and an extra count of 2. Otherwise the whole
        // list is passed as is.
        if(publish.getFileUrlBeans() != null && publish.getFileUrlBeans().size() > 3){
            mAdapter= new PhotoListAdapter(mContext,publish.getFileUrlBeans().subList(0,3),publish.getFileUrlBeans().size() - 3);
        } else {
            mAdapter= new PhotoListAdapter(mContext,publish.getFileUrlBeans());
        }

        RecyclerView photos = help.getView(R.id.photos);
        // A 3-column grid with vertical scrolling disabled, so the photos lay out fully inside the
        // chat row instead of scrolling on their own.
        photos.setLayoutManager(new GridLayoutManager(mContext,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        photos.setAdapter(mAdapter);
        // setGone with true means visible, so the classification shows only when it is non-empty.
        help.setGone(R.id.tv_classify,!TextUtils.isEmpty(publish.getClassify()))
                .setText(R.id.tv_classify,publish.getClassify())
                .setText(R.id.tv_zan_num,publish.getLikeNum()+"点赞丨 "+publish.getCommentNum()+"评论丨 "+publish.getLookNum()+"阅读")
                .setText(R.id.time,CommonUtils.getTimeDiff(publish.getAddTime() * 1000L)+"发布");
        help.getView(R.id.ll_publish).setOnClickListener(v ->{
            mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class).putExtra("id",publish.getId()));
        } );
    }

    private String getUserVisitToken(List<DiscoveryUserBean> tagUsers,String text){
        if(tagUsers == null || tagUsers.isEmpty()) return null;
        for(DiscoveryUserBean user : tagUsers){
            if(TextUtils.isEmpty(user.getUserName())) continue;
            if(!text.contains("@"+user.getUserName())) continue;
            return user.getVisittoken();
        }
        return null;
    }
}
