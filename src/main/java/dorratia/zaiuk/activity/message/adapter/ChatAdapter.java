/*
 * Binds a list of chat message beans to RecyclerView rows, choosing a layout from each message's
 * numeric item type and filling it through one show/set method per type. convert() first decides
 * whether the row's timestamp header is visible, then dispatches on the view type; each binder
 * decides from the logged-in user's visit token whether the message sits on the right (own) or
 * left (other) side. Voice rows share adapter-wide playback state: the currently playing position,
 * its running icon animation and its icon view, kept in two maps keyed by adapter position. That
 * state is changed by the voice click handlers and by the player's completion callback through
 * setVoicePlayerIndex(). The hosting screen can call stopMedia() to halt playback.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.alarm.utils.VoicePlayer;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.adapter.HomeGroupJoinAdapter;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.chat.ChatPublishBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.message.ChatMessageBean;
import dorratia.zaiuk.bean.setting.ChatFileUrl;
import dorratia.zaiuk.database.ChatMessageManager;
import dorratia.zaiuk.fragment.home.adapter.PhotoListAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 聊天的适配器
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatMessageBean, BaseViewHolder> {

    /**
     * Created lazily by startVoice() on the first tap of a voice bubble and reused for every later
     * clip.
     */
    VoicePlayer mVoicePlayer;

    /**
     * Running voice-icon animations keyed by adapter position, filled when a voice bubble is
     * tapped and cleared when that row is rebound while no longer the playing one.
     */
    Map<Integer,AnimationDrawable> drawableMap=new HashMap<>();

    /**
     * Icon view of each tapped voice bubble keyed by adapter position, so setVoicePlayerIndex()
     * can reset the icon image of a row that is not being rebound.
     */
    Map<Integer,ImageView> iamgeviewMap=new HashMap<>();

    /**
     * Adapter position of the voice clip that is currently playing, or -1 when none is playing.
     */
    private int voicePlayerIndex=-1;

    /**
     * Invoked by the voice player at the end of a clip; it pauses the player and clears the
     * playing position.
     */
    MediaPlayer.OnCompletionListener onCompletionListener=new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mp != null) {
                mp.pause();
            }
            // Passing -1 makes setVoicePlayerIndex() stop the finished row's animation and restore
            // its static icon.
            setVoicePlayerIndex(-1);
        }
    };

    /**
     * Each addItemType call maps a message's item type to the layout BaseMultiItemQuickAdapter
     * inflates for it; types 2 and 610 share the video layout.
     */
    public ChatAdapter(List<ChatMessageBean> data) {
        super(data);
        addItemType(0, R.layout.item_chat_text);
        addItemType(1, R.layout.item_chat_image);
        addItemType(2, R.layout.item_chat_video);
        addItemType(3, R.layout.item_chat_voice);
        addItemType(53, R.layout.item_chat_zanju);
        addItemType(55, R.layout.item_chat_good);
        addItemType(51, R.layout.item_chat_publish);
        addItemType(610, R.layout.item_chat_video);
        // Registers types 4 through 14 to the generic layout but skips 6, which gets its own
        // layout on the next registration; so type 5 uses item_chat_others while type 6 uses
        // item_chat_star.
        for (int i = 4; i <= 14; i++) {
            if (i != 6)
                addItemType(i, R.layout.item_chat_others);
        }
        // Type 6 is registered after the loop on purpose, so the loop's skip of 6 and this call
        // together leave exactly one layout for it.
        addItemType(6, R.layout.item_chat_star);
    }


    /**
     * Runs for every row that is bound or rebound, including after notifyItemChanged(); types 610
     * and 4 to 14 other than 6 get only the timestamp handling below, because the switch has no
     * case for them.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatMessageBean item) {

        if (item == null) {
            return;
        }

        // Only layouts that contain a tv_time view take part; BaseViewHolder.setGone(id, true)
        // makes the view visible and false makes it gone.
        if (helper.getView(R.id.tv_time) != null) {
            helper.setGone(R.id.tv_time, true);
            // Converts the adapter position to an index into the data list by removing header
            // rows; the first message (pos 0) always keeps its timestamp visible.
            int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
            if (pos > 0 && getItem(pos - 1) != null
                    && getItem(pos - 1).getSendTime() != null && item.getSendTime() != null) {
                // Send times are in seconds, so 5 * 60 is five minutes: a message sent at 1200
                // after one at 1000 is 200 seconds later, under 300, and its timestamp is hidden;
                // a message sent 400 seconds later keeps it.
                if ((item.getSendTime() - getItem(pos - 1).getSendTime()) < 5 * 60) {
                    helper.setGone(R.id.tv_time, false);
                }
            }
        }

        // Dispatches on the view type chosen from the item type registered in the constructor;
        // types 1 and 2 share the image binder, which picks the image URL by type.
        switch (helper.getItemViewType()) {
            case 6:
                showStar(helper, item);
                break;
            case 0:
                showTextView(helper, item);
                break;
            case 1:
            case 2:
                showImageView(helper, item);
                break;
            case 3:
                showVoiceView(helper, item);
                break;
            case 53:
                setZanju(helper, item);
                break;
            case 55:
                setGoodView(helper, item);
                break;
            case 51:
                setPublishView(helper, item);
                break;

        }
    }

    /**
     * Binds the star notice: its icon animation always starts, and the two text lines depend on
     * whether the current user sent the star.
     */
    private void showStar(BaseViewHolder helper, ChatMessageBean item) {
        ImageView image = helper.getView(R.id.iv_star);
        // The iv_star view in item_chat_star is expected to hold an AnimationDrawable, because the
        // drawable is cast without a check.
        AnimationDrawable ad = (AnimationDrawable) image.getDrawable();
        ad.start();
        if (item == null || item.getSenderUser() == null || item.getReceiverUser() == null) {
            return;
        }
        // The current user is the sender when the application's stored visit token equals the
        // sender's third id; the own-side texts say the star was received, the other-side texts
        // say one was sent to you.
        if (ZaiUKApplication.getUser_2().getVisittoken().equals(item.getSenderUser().getThirdId())) {
            helper.setText(R.id.text1, "对方已经收到你的小星星")
                    .setText(R.id.text2, "不如主动出击，发个消息吧");
        } else {
            helper.setText(R.id.text1, "对方给你发送了一个小星星")
                    .setText(R.id.text2, "你很有魅力呢，赶紧回应吧");
        }
    }

    /**
     * Binds a plain text message to either the right-hand (own) or left-hand (other party) bubble
     * and hides the unused bubble, because recycled rows may still show the other side.
     */
    private void showTextView(BaseViewHolder helper, ChatMessageBean item) {
        LinearLayout leftLayout = helper.getView(R.id.ll_left);
        LinearLayout rightLayout = helper.getView(R.id.ll_right);
        ImageView leftHead = helper.getView(R.id.iv_left_head);
        ImageView rightHead = helper.getView(R.id.iv_right_head);
        TextView leftContent = helper.getView(R.id.tv_left_content);
        TextView rightContent = helper.getView(R.id.tv_right_content);

        // 添加时间
        TextView timeTextView = helper.getView(R.id.tv_time);
        // Send time is stored in seconds and multiplied by 1000 for Date; the text is formatted in
        // the device's default time zone, and a missing time blanks the label so a recycled row
        // shows no stale time.
        if (item.getSendTime() != null) {
            Date date = new Date();
            date.setTime(item.getSendTime() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeTextView.setText(sdf.format(date));
        } else {
            timeTextView.setText("");
        }

        // Lets the user long-press to select and copy message text in both bubbles.
        leftContent.setTextIsSelectable(true);
        rightContent.setTextIsSelectable(true);

        // Without both sender and receiver the row keeps whatever side and content it had before,
        // so a recycled view can still show an earlier message.
        if (item.getSenderUser() != null && item.getReceiverUser() != null) {
            if (ZaiUKApplication.getUser_2().getVisittoken().equals(item.getSenderUser().getThirdId())) {
                rightLayout.setVisibility(View.VISIBLE);
                leftLayout.setVisibility(View.GONE);

                // 加载头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        rightHead);
                rightContent.setText(item.getContent() == null ? "" : item.getContent());
            } else {
                rightLayout.setVisibility(View.GONE);
                leftLayout.setVisibility(View.VISIBLE);

                // 加载头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        leftHead);
                leftContent.setText(item.getContent() == null ? "" : item.getContent());
                // Tapping the other party's avatar opens a profile page only when that sender's
                // user type is "USER"; the own-side avatar gets no handler here.
                leftHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getSenderUser() != null && item.getSenderUser().getUserType().equals("USER")) {
                            CommonUtils.goToPersonalHomePage(mContext, item.getSenderUser().getThirdId());
                        }
                    }
                });
            }
        }
    }


    /**
     * Binds a voice message; the tap handlers below update the shared playback state, persist the
     * listened flag and start playback, and rebinding restores the static icon for rows that are
     * no longer playing.
     */
    private void showVoiceView(BaseViewHolder helper, ChatMessageBean item) {
        // The position is captured once at bind time; the click handlers use it as the key into
        // the playback maps and as the index into mData.
        final int pos=helper.getAdapterPosition();
        ChatFileUrl mChatFileUrl = item.getPictureObject();
        LinearLayout leftLayout = helper.getView(R.id.ll_left);
        LinearLayout rightLayout = helper.getView(R.id.ll_right);
        ImageView leftHead = helper.getView(R.id.iv_left_head);
        ImageView rightHead = helper.getView(R.id.iv_right_head);
        TextView leftContent = helper.getView(R.id.tv_left_content);
        TextView rightContent = helper.getView(R.id.tv_right_content);
        ImageView leftVoice = helper.getView(R.id.img_left_voice);
        ImageView rightVoice = helper.getView(R.id.img_right_voice);
        ImageView redPoint = helper.getView(R.id.img_red_point);


        // 添加时间
        TextView timeTextView = helper.getView(R.id.tv_time);

        // For messages not marked as sent by this user, the red unread dot is visible only while
        // the clip's listened flag is 0.
        if(item.getIsSelf()!=1){
            helper.setGone(R.id.img_red_point,mChatFileUrl.getVoiceListen()==0);
        }


        if (item.getSendTime() != null) {
            Date date = new Date();
            date.setTime(item.getSendTime() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeTextView.setText(sdf.format(date));
        } else {
            timeTextView.setText("");
        }

        leftContent.setTextIsSelectable(true);
        rightContent.setTextIsSelectable(true);

        if (item.getSenderUser() != null && item.getReceiverUser() != null) {
            if (ZaiUKApplication.getUser_2().getVisittoken().equals(item.getSenderUser().getThirdId())) {
                rightLayout.setVisibility(View.VISIBLE);
                leftLayout.setVisibility(View.GONE);

                // 加载头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        rightHead);
                // The bubble text is the recorded duration followed by two backquotes, for example
                // 7 becomes "7``".
                rightContent.setText(mChatFileUrl.getRecordDuration()+"``");
                // If this row had a running animation but is no longer the playing position, the
                // animation is stopped, forgotten and the white static icon restored; the playing
                // row keeps its animation across rebinding.
                if(drawableMap.get(pos)!=null) {
                    AnimationDrawable animationDrawable=drawableMap.get(pos);
                    if(animationDrawable!=null&& pos != voicePlayerIndex) {
                        animationDrawable.stop();
                        drawableMap.remove(pos);
                        rightVoice.setImageResource(R.drawable.ic_white_voice_3);
                    }
                }
            } else {
                rightLayout.setVisibility(View.GONE);
                leftLayout.setVisibility(View.VISIBLE);

                // 加载头像


                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        leftHead);
                leftContent.setText(mChatFileUrl.getRecordDuration()+"``");
                leftHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getSenderUser() != null && item.getSenderUser().getUserType().equals("USER")) {
                            CommonUtils.goToPersonalHomePage(mContext, item.getSenderUser().getThirdId());
                        }
                    }
                });


                // Same reset as the right side, but the other party's bubble goes back to the grey
                // static icon.
                if(drawableMap.get(pos)!=null) {
                    AnimationDrawable animationDrawable=drawableMap.get(pos);
                    if(animationDrawable!=null && pos != voicePlayerIndex) {
                        animationDrawable.stop();
                        drawableMap.remove(pos);
                        leftVoice.setImageResource(R.drawable.ic_gary_voice_3);
                    }
                }
            }
        }

        // Tapping the own-side icon swaps in the white animated drawable, marks the clip listened,
        // toggles the playing position and starts playback.
        rightVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightVoice.setImageResource(R.drawable.bg_white_voice);

                // Writes the listened flag only once: the bean at the captured position in mData
                // gets its picture object's listened flag set to 1 and is saved with
                // copyToRealmOrUpdate inside a Realm transaction.
                if(mChatFileUrl.getVoiceListen()==0) {
                    // 设置语音已听状态
                    ChatMessageManager.getInstance().getmRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            ChatMessageBean mChatMessageBean = mData.get(pos);
                            ChatFileUrl fileUrl=new ChatFileUrl();
                            fileUrl=mChatMessageBean.getPictureObject();
                            fileUrl.setVoiceListen(1);
                            mChatMessageBean.setPictureObject(fileUrl);
                            mData.set(pos,mChatMessageBean);
                            realm.copyToRealmOrUpdate(mChatMessageBean);
                        }
                    });
                }

                // Tapping the clip that is playing sets the position to -1; tapping another clip
                // makes it the playing one, for example tapping row 4 while row 2 plays changes 2
                // to 4.
                int previousPlayerIndex=voicePlayerIndex;
                voicePlayerIndex = voicePlayerIndex==pos?-1:pos;

                AnimationDrawable animationDrawable=(AnimationDrawable) rightVoice.getDrawable();
                animationDrawable.start();
                drawableMap.put(pos,animationDrawable);
                iamgeviewMap.put(pos,rightVoice);

                // Rebinding the previously playing row lets showVoiceView stop its animation and
                // restore its icon, because its position no longer equals voicePlayerIndex.
                if(previousPlayerIndex!=-1){
                    notifyItemChanged(previousPlayerIndex);
                }
                // Playback starts on every tap, including a tap on the clip that was already
                // playing.
                startVoice(mChatFileUrl.getContent());
            }
        });

        leftVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftVoice.setImageResource(R.drawable.bg_gary_voice);
                // The unread dot is hidden at once, before the listened flag is written.
                helper.setGone(R.id.img_red_point,false);

                if(mChatFileUrl.getVoiceListen()==0) {
                    // 设置语音已听状态
                    ChatMessageManager.getInstance().getmRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            ChatMessageBean mChatMessageBean = mData.get(pos);
                            ChatFileUrl fileUrl=new ChatFileUrl();
                            fileUrl=mChatMessageBean.getPictureObject();
                            fileUrl.setVoiceListen(1);
                            mChatMessageBean.setPictureObject(fileUrl);
                            mData.set(pos,mChatMessageBean);
                            realm.copyToRealmOrUpdate(mChatMessageBean);
                        }
                    });
                }

                int previousPlayerIndex=voicePlayerIndex;
                voicePlayerIndex = voicePlayerIndex==pos?-1:pos;

                AnimationDrawable animationDrawable=(AnimationDrawable) leftVoice.getDrawable();
                animationDrawable.start();
                drawableMap.put(pos,animationDrawable);
                iamgeviewMap.put(pos,leftVoice);

                if(previousPlayerIndex!=-1){
                    notifyItemChanged(previousPlayerIndex);
                }
                startVoice(mChatFileUrl.getContent());
            }
        });
    }


    /**
     * Binds an image message (type 1) or a video message (type 2) as a thumbnail sized from the
     * stored pixel dimensions, on the right or left side by sender.
     */
    private void showImageView(BaseViewHolder helper, ChatMessageBean item) {
        LinearLayout leftLayout = helper.getView(R.id.ll_left);
        LinearLayout rightLayout = helper.getView(R.id.ll_right);
        ImageView leftHead = helper.getView(R.id.iv_left_head);
        ImageView rightHead = helper.getView(R.id.iv_right_head);
        RoundedImageView leftImage = helper.getView(R.id.iv_left_image);
        RoundedImageView rightImage = helper.getView(R.id.iv_right_image);

        // 添加时间
        TextView timeTextView = helper.getView(R.id.tv_time);
        if (item.getSendTime() != null) {
            Date date = new Date();
            date.setTime(item.getSendTime() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeTextView.setText(sdf.format(date));
        } else {
            timeTextView.setText("");
        }

        if (item.getSenderUser() != null && item.getReceiverUser() != null) {
            if (ZaiUKApplication.getUser_2().getVisittoken().equals(item.getSenderUser().getThirdId())) {
                rightLayout.setVisibility(View.VISIBLE);
                leftLayout.setVisibility(View.GONE);

                // 加载头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        rightHead);
                // 加载图片
                ChatFileUrl mChatFileUrl = item.getPictureObject();

                // With no picture object the row gets no new size, image or scale type, but a
                // click handler is still attached below.
                if (mChatFileUrl != null) {

                    //加判断，超过一定比例的图片类型显示变更
                    if (mChatFileUrl.getHeight() > 0 && mChatFileUrl.getWidth() > 0
                            && mChatFileUrl.getHeight() > mChatFileUrl.getWidth() * 3) {
                        // Images more than three times taller than wide use MATRIX, which draws
                        // them unscaled from the top-left; all others are stretched to the
                        // computed box with FIT_XY.
                        rightImage.setScaleType(ImageView.ScaleType.MATRIX);
                    } else {
                        rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                    float height = 0;
                    float width = 0;


                    // Box size is computed only when both dimensions are positive; otherwise the
                    // view keeps its layout params from inflation or from a recycled row.
                    if(mChatFileUrl.getHeight()>0&&mChatFileUrl.getWidth()>0){
                        //划分横竖版图
                        if(mChatFileUrl.getWidth()/mChatFileUrl.getHeight()>1){

                            // Wide images get a fixed 150dp height and a width scaled by the
                            // aspect ratio; an 800x200 image gives a width of 150 * 4 = 600dp.
                            height = DensityUtils.dp2px(mContext, 150);
                            width = (float) DensityUtils.dp2px(mContext, 150) / mChatFileUrl.getHeight() * mChatFileUrl.getWidth();


                            // The width is capped at 240dp and the height rescaled to keep the
                            // ratio: the 800x200 image becomes 240dp by 240 / 800 * 200 = 60dp.
                            if (width > DensityUtils.dp2px(mContext, 240)) {
                                width = DensityUtils.dp2px(mContext, 240);
                                height = width / mChatFileUrl.getWidth() * mChatFileUrl.getHeight();
                            }
                            ViewGroup.LayoutParams lp_y = rightImage.getLayoutParams();
                            lp_y.height = (int) height;
                            lp_y.width = (int) width;
                            rightImage.setLayoutParams(lp_y);
                        }
                        else {
                            // Other images get a fixed 180dp width and a scaled height; a 300x600
                            // image gives 180 / 300 * 600 = 360dp tall.
                            height = (float) DensityUtils.dp2px(mContext, 180) / mChatFileUrl.getWidth() * mChatFileUrl.getHeight();
                            width = DensityUtils.dp2px(mContext, 180);

                            // The height is capped at 220dp and the width rescaled: the 300x600
                            // image becomes 220dp tall by 220 / 600 * 300 = 110dp wide.
                            if (height > DensityUtils. dp2px(mContext, 220)) {
                                height = DensityUtils. dp2px(mContext, 220);
                                width = height / mChatFileUrl.getHeight() * mChatFileUrl.getWidth();
                            }
                            ViewGroup.LayoutParams lp_x = rightImage.getLayoutParams();
                            lp_x.height = (int) height;
                            lp_x.width = (int) width;
                            rightImage.setLayoutParams(lp_x);
                        }

                    }

                    // Type 1 shows the file content URL itself; any other type reaching here, such
                    // as a video, shows its first-frame picture instead.
                    GlideUtil.loadImageWithPlaceholder(mContext, item.getItemType() == 1 ? mChatFileUrl.getContent() : mChatFileUrl.getFirstPic(),R.mipmap.img_def_loading,rightImage);
                }

                // The viewer gets its URL by parsing the message content as JSON into a
                // ChatFileUrl rather than from the picture object used for the thumbnail.
                rightImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the content does not parse into a ChatFileUrl the tap does nothing.
                        ChatFileUrl mChatFileUrl = GsonTools.changeGsonToBean(item.getContent(), ChatFileUrl.class);
                        if (mChatFileUrl == null) {
                            return;
                        }
                        // The viewer is opened with a one-element URL list and start position 0.
                        Intent picture = new Intent();
                        picture.setClass(mContext, ShowPictureActivity.class);
                        picture.putExtra("position", 0);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(mChatFileUrl.getContent());
                        picture.putStringArrayListExtra("url", list);
                        mContext.startActivity(picture);
                    }
                });

            } else {
                rightLayout.setVisibility(View.GONE);
                leftLayout.setVisibility(View.VISIBLE);

                // 加载头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        leftHead);
                // 加载图片
                ChatFileUrl mChatFileUrl = item.getPictureObject();

                // Same sizing, scale-type and loading rules as the right-hand branch, applied to
                // the left-hand image view.
                if (mChatFileUrl != null) {

                    //加判断，超过一定比例的图片类型显示变更
                    if (mChatFileUrl.getHeight() > 0 && mChatFileUrl.getWidth() > 0
                            && mChatFileUrl.getHeight() > mChatFileUrl.getWidth() * 3) {
                        leftImage.setScaleType(ImageView.ScaleType.MATRIX);
                    }
                    else {
                        leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                    float height = 0;
                    float width = 0;

                    if(mChatFileUrl.getHeight()>0&&mChatFileUrl.getWidth()>0){
                        //划分横竖版图
                        if(mChatFileUrl.getWidth()/mChatFileUrl.getHeight()>1){
                            height = DensityUtils.dp2px(mContext, 150);
                            width = (float) DensityUtils.dp2px(mContext, 150) / mChatFileUrl.getHeight() * mChatFileUrl.getWidth();
                            if (width > DensityUtils.dp2px(mContext, 240)) {
                                width = DensityUtils.dp2px(mContext, 240);
                                height = width / mChatFileUrl.getWidth() * mChatFileUrl.getHeight();
                            }
                            ViewGroup.LayoutParams lp_y = leftImage.getLayoutParams();
                            lp_y.height = (int) height;
                            lp_y.width = (int) width;
                            leftImage.setLayoutParams(lp_y);
                        }
                        else {
                            height = (float) DensityUtils. dp2px(mContext, 180) / mChatFileUrl.getWidth() * mChatFileUrl.getHeight();
                            width = DensityUtils.dp2px(mContext, 180);

                            if (height > DensityUtils. dp2px(mContext, 220)) {
                                height = DensityUtils. dp2px(mContext, 220);
                                width = height / mChatFileUrl.getHeight() * mChatFileUrl.getWidth();
                            }
                            ViewGroup.LayoutParams lp_x = leftImage.getLayoutParams();
                            lp_x.height = (int) height;
                            lp_x.width = (int) width;
                            leftImage.setLayoutParams(lp_x);
                        }
                    }

                    GlideUtil.loadImageWithPlaceholder(mContext, item.getItemType() == 1 ? mChatFileUrl.getContent() : mChatFileUrl.getFirstPic(),R.mipmap.img_def_loading,leftImage);
                }
                leftImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatFileUrl mChatFileUrl = GsonTools.changeGsonToBean(item.getContent(), ChatFileUrl.class);
                        if (mChatFileUrl == null) {
                            return;
                        }
                        Intent picture = new Intent();
                        picture.setClass(mContext, ShowPictureActivity.class);
                        picture.putExtra("position", 0);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(mChatFileUrl.getContent());
                        picture.putStringArrayListExtra("url", list);
                        mContext.startActivity(picture);
                    }
                });

                leftHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getSenderUser() != null && item.getSenderUser().getUserType().equals("USER")) {
                            CommonUtils.goToPersonalHomePage(mContext, item.getSenderUser().getThirdId());
                        }
                    }
                });
            }
        }
    }


    /**
     * Group-activity card. It assumes that the publish content is present, because it is read
     * with no null check.
     */
    private void setZanju(BaseViewHolder helper, ChatMessageBean item) {
        // Send time in seconds is shown as a formatted date, or blanked when missing.
        TextView timeTextView = helper.getView(R.id.tv_time);
        if (item.getSendTime() != null) {
            Date date = new Date();
            date.setTime(item.getSendTime() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeTextView.setText(sdf.format(date));
        } else {
            timeTextView.setText("");
        }
        // The publish content is read without a null check from the title line onward.
        ChatPublishBean chatPublishBean = item.getPublishContent();

        if (item.getSenderUser() != null && item.getReceiverUser() != null) {
            if (ZaiUKApplication.getUser_2().getVisittoken().equals(item.getSenderUser().getThirdId())) {
                // 加载头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        (ImageView) helper.getView(R.id.iv_head_right));
                // setGone(id, true) shows the view, so the own side shows only the right avatar
                // and the other side only the left avatar.
                helper.setGone(R.id.iv_head_right, true).setGone(R.id.iv_head_left, false);
            } else {
                // 加载头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        (ImageView) helper.getView(R.id.iv_head_left));
                helper.setGone(R.id.iv_head_right, false).setGone(R.id.iv_head_left, true);
            }
        }


        // The title falls back to the body content when empty; the join label reads as joined when
        // the bureau's joined flag is 1 and as a join prompt otherwise, with clicks reported
        // through the adapter's child-click listener.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(chatPublishBean.getTitle()) ? chatPublishBean.getContent() : chatPublishBean.getTitle())
                .setText(R.id.tv_type, chatPublishBean.getClassify())
                .setText(R.id.tv_join, chatPublishBean.getBureau() != null && chatPublishBean.getBureau().getJoinedFlag() == 1 ? "已加入" : "+ 参加")
                .addOnClickListener(R.id.tv_join);

        // A fresh horizontal layout manager and join adapter are created on each bind, so a
        // recycled row never keeps the previous card's participants.
        RecyclerView rv_joins = helper.getView(R.id.rv_joins);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_joins.setLayoutManager(linearLayoutManager);
        HomeGroupJoinAdapter joinAdapter = new HomeGroupJoinAdapter(new ArrayList<>());
        rv_joins.setAdapter(joinAdapter);
        List<DiscoveryUserBean> joins_list = new ArrayList<>();
        // The count adds one for the publisher: with no users it shows 1, and with 5 users it
        // shows 6.
        if (chatPublishBean.getBureau() == null || chatPublishBean.getBureau().getUsers() == null || chatPublishBean.getBureau().getUsers().size() <= 0) {
            helper.setText(R.id.tv_join_num, "已有1人加入");
        } else {
            // The avatar row shows at most two users: 5 users give the first two, and 2 users give
            // both.
            helper.setText(R.id.tv_join_num, "   已有" + (chatPublishBean.getBureau().getUsers().size() + 1) + "人加入");
            if (chatPublishBean.getBureau().getUsers().size() > 2) {
                joins_list.addAll(chatPublishBean.getBureau().getUsers().subList(0, 2));
            } else {
                joins_list.addAll(chatPublishBean.getBureau().getUsers());
            }
        }
        // The publisher is always put first, so the row holds at most three avatars.
        joins_list.add(0, chatPublishBean.getUser());
        joinAdapter.setNewData(joins_list);

        helper.getView(R.id.tv_join).setSelected(chatPublishBean.getBureau() != null && chatPublishBean.getBureau().getJoinedFlag() == 1);
        // Enabled is reset on every bind because a recycled row may have been disabled by the
        // ended case below.
        helper.getView(R.id.tv_join).setEnabled(true);
        // An activity the user has not joined and whose completed flag is 1 shows the ended label,
        // disabled and selected; a joined user keeps the joined label even after completion.
        if (chatPublishBean.getBureau() != null && chatPublishBean.getBureau().getJoinedFlag() != 1 && chatPublishBean.getBureau().getCompletedFlag() == 1) {
            helper.setText(R.id.tv_join, "已结束");
            helper.getView(R.id.tv_join).setEnabled(false);
            helper.getView(R.id.tv_join).setSelected(true);
        }
        // Tapping the card opens the publish detail screen with the publish id.
        helper.getView(R.id.rl_zanju).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class).putExtra("id", chatPublishBean.getId()));
            }
        });


    }

    /**
     * Binds a goods card: sender-side avatar, cover image, title, description, price and a tap
     * that opens the goods detail screen.
     */
    private void setGoodView(BaseViewHolder helper, ChatMessageBean item) {
        TextView timeTextView = helper.getView(R.id.tv_time);
        if (item.getSendTime() != null) {
            Date date = new Date();
            date.setTime(item.getSendTime() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeTextView.setText(sdf.format(date));
        } else {
            timeTextView.setText("");
        }
        ChatPublishBean chatPublishBean = item.getPublishContent();

        if (item.getSenderUser() != null && item.getReceiverUser() != null) {
            if (ZaiUKApplication.getUser_2().getVisittoken().equals(item.getSenderUser().getThirdId())) {
                // 加载头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        (ImageView) helper.getView(R.id.iv_head_right));
                helper.setGone(R.id.iv_head_right, true).setGone(R.id.iv_head_left, false);
            } else {
                // 加载头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        (ImageView) helper.getView(R.id.iv_head_left));
                helper.setGone(R.id.iv_head_right, false).setGone(R.id.iv_head_left, true);
            }
        }


        // The cover is the video picture URL when present, otherwise the first file's URL,
        // otherwise an empty string; the file list is read without a null check.
        GlideUtil.loadImage(mContext,
                TextUtils.isEmpty(chatPublishBean.getVideoPicUrl()) ?
                        (chatPublishBean.getFileUrlBeans().size() > 0 ? chatPublishBean.getFileUrlBeans().get(0).getUrl() : "") : chatPublishBean.getVideoPicUrl(),
                (ImageView) helper.getView(R.id.logo));
        // The price comes from getPrice(), so a card with no price shows just the pound sign.
        helper.setText(R.id.tv_name, chatPublishBean.getTitle())
                .setText(R.id.tv_des, chatPublishBean.getContent())
                .setText(R.id.tv_price, "£" + getPrice(chatPublishBean));
        helper.getView(R.id.rl_good).setOnClickListener(v -> mContext.startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", chatPublishBean.getId())));
    }

    /**
     * Resolves the price text: the bean's own price first, then the nested goods price, and ""
     * when the bean is null or neither is set.
     */
    private String getPrice(ChatPublishBean bean) {

        if (bean == null) {
            return "";
        }
        // A nested goods object with a null price makes this method return null.
        if (bean != null && bean.getPrice() != null) {
            return bean.getPrice();
        }
        if (bean != null && bean.getGoods() != null) {
            return bean.getGoods().getPrice();
        }
        return "";
    }

    /**
     * Binds a shared post: sender-side avatar, link-highlighted text, up to three photos, classify
     * tag, counters and relative publish time, with taps going to the post detail screen.
     */
    private void setPublishView(BaseViewHolder helper, ChatMessageBean item) {
        TextView timeTextView = helper.getView(R.id.tv_time);
        if (item.getSendTime() != null) {
            Date date = new Date();
            date.setTime(item.getSendTime() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeTextView.setText(sdf.format(date));
        } else {
            timeTextView.setText("");
        }
        if (item.getSenderUser() != null && item.getReceiverUser() != null) {
            if (ZaiUKApplication.getUser_2().getVisittoken().equals(item.getSenderUser().getThirdId())) {
                // 加载头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        (ImageView) helper.getView(R.id.iv_head_right));
                helper.setGone(R.id.iv_head_right, true).setGone(R.id.iv_head_left, false);
            } else {
                // 加载头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getSenderUser().getAvatar(), R.mipmap.img_def_avatar,
                        (ImageView) helper.getView(R.id.iv_head_left));
                helper.setGone(R.id.iv_head_right, false).setGone(R.id.iv_head_left, true);
            }
        }
        ChatPublishBean chatPublishBean = item.getPublishContent();
        AutoLinkTextView content = helper.getView(R.id.content);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class).putExtra("id", chatPublishBean.getId()));
            }
        });
        // The custom pattern marks an "@" followed by non-space characters and an optional space,
        // or text between two "#" signs followed by whitespace, such as "#topic# ".
        content.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
        content.setHashtagModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        content.setMentionModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        content.setCustomModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        content.setHighlightColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));

        // Highlighting applies only after these modes are registered; custom, hashtag and mention
        // spans all use the blue colour set above.
        content.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);


        // The title is shown when it has text; otherwise the body content.
        if (!TextUtils.isEmpty(chatPublishBean.getTitle())) {
            content.setText(chatPublishBean.getTitle());
        } else {
            content.setText(chatPublishBean.getContent());
        }
        //照片
        PhotoListAdapter photoListAdapter;
        // Three photos or fewer are shown as they are; a null list is passed on unchanged to the
        // photo adapter.
        if (chatPublishBean.getFileUrlBeans() == null || chatPublishBean.getFileUrlBeans().size() <= 3) {
            photoListAdapter = new PhotoListAdapter(mContext, chatPublishBean.getFileUrlBeans());
        } else {

            // With more than three photos only the first three are shown and the remainder is
            // passed on, for example 7 photos give 3 shown and 4 as the extra count.
            photoListAdapter = new PhotoListAdapter(mContext, chatPublishBean.getFileUrlBeans().subList(0, 3), chatPublishBean.getFileUrlBeans().size() - 3);
        }
        RecyclerView recyclerView = helper.getView(R.id.photos);
        // Three columns with vertical scrolling disabled, so the grid grows with its content
        // inside the chat row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(photoListAdapter);


        // Lifting a finger on the photo grid forwards a click to the post container, so taps on
        // photos also open the post; returning false leaves the event to the RecyclerView.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    helper.getView(R.id.ll_publish).performClick();
                }
                return false;
            }
        });

        // setGone shows the classify label only when it has text; the counters line joins likes,
        // comments and reads, and the add time in seconds is converted to milliseconds for the
        // relative-time helper.
        helper.setGone(R.id.tv_classify, !TextUtils.isEmpty(chatPublishBean.getClassify()))
                .setText(R.id.tv_classify, chatPublishBean.getClassify())
                .setText(R.id.tv_zan_num, chatPublishBean.getLikeNum() + "点赞丨 " + chatPublishBean.getCommentNum() + "评论丨 " + chatPublishBean.getLookNum() + "阅读")
                .setText(R.id.time, CommonUtils.getTimeDiff(chatPublishBean.getAddTime() * 1000L) + "发布");

        helper.getView(R.id.ll_publish).setOnClickListener(v -> mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class).putExtra("id", chatPublishBean.getId())));
    }

    private String getUserVisitToken(List<DiscoveryUserBean> mList, String content) {
        if (mList == null || mList.isEmpty()) {
            return null;
        }
        for (DiscoveryUserBean player : mList) {
            if (!TextUtils.isEmpty(player.getUserName())) {
                // Matching is a plain substring test, so "@Ann" also matches inside "@Anna" and
                // the first user in list order wins.
                if (content.contains("@" + player.getUserName())) {
                    return player.getVisittoken();
                }
            }
        }
        return null;
    }


    /**
     * Sets the playing position and, if another clip was marked playing, stops its animation and
     * restores its static icon without rebinding the row.
     */
    public void setVoicePlayerIndex(int currentPlayerIndex){
        int previousPlayerIndex=voicePlayerIndex;
        voicePlayerIndex=currentPlayerIndex;


        // The previous position must have been tapped in this adapter, because both maps are read
        // for it without null checks.
        if(previousPlayerIndex!=-1){
            AnimationDrawable animationDrawableP=drawableMap.get(previousPlayerIndex);
            animationDrawableP.stop();
            // The icon colour follows who sent the message: white for the user's own clips, grey
            // for the other party's.
            if(mData.get(previousPlayerIndex).getIsSelf()==1){
                iamgeviewMap.get(previousPlayerIndex).setImageResource(R.drawable.ic_white_voice_3);

            }else {
                iamgeviewMap.get(previousPlayerIndex).setImageResource(R.drawable.ic_gary_voice_3);
            }
        }
    }

    /**
     * 开始播放语音片段
     *
     */
    private void startVoice(String voicecontent){
        // Playback starts only once media permission is held; otherwise permission is requested
        // and the tap plays nothing.
        if (PermissionUtils.getInstance().hasMediaPermission(mContext)) {

            // The completion listener is attached once, when the player is first created.
            if(mVoicePlayer==null){
                mVoicePlayer=new VoicePlayer();
                mVoicePlayer.setCompletionListener(onCompletionListener);
            }
            // A null voice content falls back to a fixed URL so playUrl always gets a string.
            String s=voicecontent==null? "http://m10.music.126.net/20200917174526/1060aeb57c4f89f45fdd7088f82bec35/ymusic/e33e/ce89/f6b0/03021c4140edc953808280ac78bd35be.mp3":voicecontent;
            mVoicePlayer.playUrl(s);

        } else {
            // Requesting permission needs the adapter's context to be a BaseActivity, because it
            // is cast without a check.
            PermissionUtils.getInstance().requestMediaPermission((BaseActivity) mContext);

        }
    }

    /**
     * Stops the voice player; does nothing if no clip has been started since the adapter was
     * created.
     */
    public void stopMedia(){
        if(mVoicePlayer!=null){
            mVoicePlayer.stop();
        }
    }

}
