/*
 * Binds the messages of a chat to row layouts picked by each message's item type, and shows text,
 * image or video thumbnails, system lines, announcements, shared posts (gatherings, goods, notes)
 * and voice clips. convert routes each row by content type: first a shared setup for user-sent
 * kinds, then one type-specific helper. Voice rows share playback state through voicePlayerIndex,
 * drawableMap and iamgeviewMap, and a single lazily built VoicePlayer whose completion resets that
 * state through setVoicePlayerIndex. Joining a gathering runs confirm dialog, then gender prompt
 * if needed, then a signed join request that updates the bean in place.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import dorratia.alarm.utils.VoicePlayer;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.home.adapter.HomeGroupJoinAdapter;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.setting.EditGenderParam;
import dorratia.zaiuk.api.result.home.JoinGroupResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.auth.UserBean;
import dorratia.zaiuk.bean.chat.ChatPublishBean;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.message.ChatMessageBean;
import dorratia.zaiuk.bean.setting.ChatFileUrl;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.database.ChatMessageManager;
import dorratia.zaiuk.fragment.home.adapter.PhotoListAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.view.ChooseGenderDialog;
import dorratia.zaiuk.view.CommonNoticeDialog;
import dorratia.zaiuk.view.LoadingDialog;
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
 * Registered item types come in pairs that differ by one. Most pairs map the lower value to a
 * *_left layout and the higher to a *_right layout, while the info and notification pairs share a
 * single layout.
 */
public class GroupChatAdapter extends BaseQuickAdapter<ChatMessageBean, BaseViewHolder> {

    /**
     * Created on first need and shared by the join and gender requests, so both show and dismiss
     * the same dialog instance.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Only stored and returned here; nothing in this adapter reads it while binding.
     */
    private boolean isGroupOwner = false;
    private ChooseGenderDialog chooseGenderDialog;
    private CommonNoticeDialog joinDialog;
    /**
     * Passed straight to setGone for tv_name, so sender names follow this flag.
     */
    private boolean isGroup = false;

    /**
     * Adapter position of the voice row marked as playing, or -1 when none is.
     */
    private int voicePlayerIndex = -1;
    private VoicePlayer mVoicePlayer;

    /**
     * Started voice animations keyed by adapter position. An entry is removed when its row rebinds
     * while it is not the playing position.
     */
    Map<Integer, AnimationDrawable> drawableMap = new HashMap<>();
    /**
     * Voice icon view for each position in drawableMap, so setVoicePlayerIndex can reset the icon
     * without rebinding the row.
     */
    Map<Integer, ImageView> iamgeviewMap = new HashMap<>();

    /**
     * The delegate takes the layout key from the entity's own getItemType, so each bean must carry
     * one of the values registered below or the row has no layout.
     */
    public GroupChatAdapter(@Nullable List<ChatMessageBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<ChatMessageBean>() {
            @Override
            protected int getItemType(ChatMessageBean entity) {
                //根据你的实体类来判断布局类型
                return entity.getItemType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_chat_text_left)
                .registerItemType(1, R.layout.item_chat_text_right)
                .registerItemType(10, R.layout.item_chat_image_left)
                .registerItemType(11, R.layout.item_chat_image_right)

                .registerItemType(20, R.layout.item_chat_info)
                .registerItemType(21, R.layout.item_chat_info)

                .registerItemType(30, R.layout.item_chat_info)
                .registerItemType(31, R.layout.item_chat_info)

                .registerItemType(40, R.layout.item_chat_notification)
                .registerItemType(41, R.layout.item_chat_notification)

                .registerItemType(50, R.layout.item_chat_publish_left)
                .registerItemType(51, R.layout.item_chat_publish_right)

                .registerItemType(500, R.layout.item_chat_publish_left)
                .registerItemType(501, R.layout.item_chat_publish_right)

                .registerItemType(510, R.layout.item_chat_zanju_left)
                .registerItemType(511, R.layout.item_chat_zanju_right)

                .registerItemType(520, R.layout.item_chat_good_left)
                .registerItemType(521, R.layout.item_chat_good_right)

                .registerItemType(60, R.layout.item_chat_info)
                .registerItemType(61, R.layout.item_chat_info)

                .registerItemType(600, R.layout.item_chat_voice_left)
                .registerItemType(601, R.layout.item_chat_voice_right)

                .registerItemType(610, R.layout.item_chat_video_left)
                .registerItemType(611, R.layout.item_chat_video_right)
        ;
    }

    public boolean isGroupOwner() {
        return isGroupOwner;
    }

    public void setGroupOwner(boolean groupOwner) {
        isGroupOwner = groupOwner;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessageBean item) {
        if (item == null) return;
        // The time label is shown by default and hidden when the previous item was sent less than
        // 5 * 60 = 300 sendTime units (seconds) earlier. setGone(id, true) means visible here.
        // Layouts without tv_time skip this.
        if (holder.getView(R.id.tv_time) != null) {
            holder.setGone(R.id.tv_time, true);
            // Header rows are subtracted so pos indexes the data list and getItem(pos - 1) is the
            // previous message, not a header.
            int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (pos > 0 && getItem(pos - 1) != null && getItem(pos - 1).getSendTime() != null && item.getSendTime() != null) {
                if (item.getSendTime() - getItem(pos - 1).getSendTime() < 5 * 60) {
                    holder.setGone(R.id.tv_time, false);
                }
            }
        }
        // A null sender leaves an empty name rather than stale text from a recycled row.
        if (holder.getView(R.id.tv_name) != null)
            holder.setGone(R.id.tv_name, isGroup).setText(R.id.tv_name, item.getSender() != null ? item.getSender().getUser().getNickname() : "");
        // The five user-sent types fall through into default, so the shared time and avatar setup
        // runs once for them. SYSTEM and GROUP_ANNOUNCEMENT rows skip it and set their own time
        // text.
        switch (item.getContentType()) {
            case "TEXT": //类型TEXT
            case "PICTURE": //图片
            case "PUBLISH": //发布
            case "VIDEO": //视频
            case "VOICE": //音频

                if (item.getSendTime() != null) {
                    // sendTime holds seconds and Date wants milliseconds. For example, 90 becomes
                    // 90000 ms.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date dt = new Date();
                    dt.setTime(item.getSendTime() * 1000);
                    holder.setText(R.id.tv_time, simpleDateFormat.format(dt));
                } else {
                    holder.setText(R.id.tv_time, "");
                }
                if (item.getSender() != null) {
                    GlideUtil.loadImageWithPlaceholder(mContext, item.getSender().getUser()
                            .getAvatar(), R.mipmap.img_def_avatar, holder.getView(R.id.iv_head));
                    // The sender and listener are checked again at click time, because the
                    // listener may be set or cleared after binding.
                    holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getSender() != null && groupManageListener != null)
                                groupManageListener.onGroupManage(item.getSender());
                        }
                    });
                }
            default:
                break;
        }
        // Second pass: each content type gets its own view helper. Unknown types bind only the
        // common fields above.
        switch (item.getContentType()) {
            case "TEXT": //类型TEXT
                showTextView(holder, item);
                break;
            case "PICTURE": //图片
            case "VIDEO": //视频
                showImageView(holder, item);
                break;
            case "SYSTEM": //系统信息
                showInfoTextView(holder, item);
                break;
            case "GROUP_ANNOUNCEMENT": //通知
                showNotification(holder, item);
                break;
            case "PUBLISH": //发布
                showPublishView(holder, item);
                break;
            case "VOICE": //音频
                showVoiceView(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * Voice rows key the shared maps by the raw adapter position, which is the same index the
     * click handler uses with mData and notifyItemChanged.
     */
    private void showVoiceView(BaseViewHolder holder, ChatMessageBean item) {
        int pos = holder.getAdapterPosition();
        ImageView imgVoice = holder.getView(R.id.img_voice);
        LinearLayout view1 = holder.getView(R.id.ly_voice);
        ChatFileUrl mChatFileUrl = item.getPictureObject();
        Log.e("picobject", item.getContent());
        // The unread dot is only managed on other people's clips, and it depends on whether
        // voiceListen is still 0.
        if (item.getIsSelf() != 1) {
            holder.setGone(R.id.img_red_point, mChatFileUrl.getVoiceListen() == 0);
        }
        holder.setText(R.id.tv_content, mChatFileUrl.getRecordDuration() + "``");
        // A rebound row that is not the playing one gets its stored animation stopped and
        // forgotten. Its icon falls back to the static frame: white for own clips, gray for
        // others.
        if (drawableMap.get(pos) != null) {
            AnimationDrawable drawable = drawableMap.get(pos);
            if (drawable != null && pos != voicePlayerIndex) {
                drawable.stop();
                drawableMap.remove(pos);
                if (item.getIsSelf() == 1) {
                    imgVoice.setImageResource(R.drawable.ic_white_voice_3);
                } else {
                    imgVoice.setImageResource(R.drawable.ic_gary_voice_3);
                }
            }
        }

        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping in the bg_* drawable is what makes getDrawable below an
                // AnimationDrawable; the cast at playback relies on this order.
                if (item.getIsSelf() == 1) {
                    imgVoice.setImageResource(R.drawable.bg_white_voice);
                } else {
                    imgVoice.setImageResource(R.drawable.bg_gary_voice);
                    holder.setGone(R.id.img_red_point, false);
                }
                // The first play persists voiceListen = 1 through Realm's copyToRealmOrUpdate and
                // also replaces the in-memory item, so later rebinds hide the dot.
                if (mChatFileUrl.getVoiceListen() == 0) {
                    ChatMessageManager.getInstance().getmRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            ChatMessageBean bean = mData.get(pos);
                            ChatFileUrl chatFileUrl = new ChatFileUrl();
                            chatFileUrl = bean.getPictureObject();
                            chatFileUrl.setVoiceListen(1);
                            bean.setPictureObject(chatFileUrl);
                            mData.set(pos, bean);
                            realm.copyToRealmOrUpdate(bean);
                        }
                    });
                }
                // Clicking the playing row sets the index to -1, and any other row becomes the
                // playing one. The previous index is kept to re-render that row.
                int lastIndex = voicePlayerIndex;
                voicePlayerIndex = voicePlayerIndex == pos ? -1 : pos;
                AnimationDrawable voiceDrawable = (AnimationDrawable) imgVoice.getDrawable();
                voiceDrawable.start();
                drawableMap.put(pos, voiceDrawable);
                iamgeviewMap.put(pos, imgVoice);
                // Rebinding the previous row sends it through the check above, where its position
                // no longer matches voicePlayerIndex, so its animation stops and its icon resets.
                if (lastIndex != -1) {
                    notifyItemChanged(lastIndex);
                }
                startVoice(mChatFileUrl.getContent());
            }
        });


    }

    /**
     * When playback ends, the player is paused and setVoicePlayerIndex(-1) stops the last row's
     * animation and restores its icon.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mp != null) {
                mp.pause();
            }
            setVoicePlayerIndex(-1);
        }
    };

    public void setGroup(boolean group) {
        isGroup = group;
    }

    /**
     * System lines prefix the relative time and a space to the text. With no sendTime, only the
     * content shows.
     */
    private void showInfoTextView(BaseViewHolder holder, ChatMessageBean item) {
        String time = item.getSendTime() != null ? (CommonUtils.getTimeDiff(item.getSendTime() * 1000) + " ") : "";
        holder.setText(R.id.text, time + item.getContent());
    }

    private void showNotification(BaseViewHolder holder, ChatMessageBean item) {
        // Notification rows scale sendTime (seconds) by 1000 too, as getTimeDiff takes milliseconds.
        String time = item.getSendTime() != null ? (CommonUtils.getTimeDiff(item.getSendTime() * 1000) + " ") : "";
        holder.setText(R.id.tv_time, time).setText(R.id.tv_content, item.getContent());
    }

    /**
     * Making the text selectable lets users copy message text. Null content is shown as an empty
     * string.
     */
    private void showTextView(BaseViewHolder holder, ChatMessageBean item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setTextIsSelectable(true);
        holder.setText(R.id.tv_content, item.getContent() == null ? "" : item.getContent());
    }

    /**
     * Rows without a parsed pictureObject return before any sizing, loading or click setup.
     */
    private void showImageView(BaseViewHolder holder, ChatMessageBean item) {
        ImageView view = holder.getView(R.id.iv_image);
        ChatFileUrl chatFileUrl = item.getPictureObject();
        if (chatFileUrl == null) return;
        // Very tall images use MATRIX, the rest use FIT_END. For example, 100×400 qualifies
        // because 400 > 300, but 100×300 does not.
        if (chatFileUrl != null && chatFileUrl.getHeight() > 0 && chatFileUrl.getWidth() > 0 && chatFileUrl.getHeight()
                > chatFileUrl.getWidth() * 3) {
            view.setScaleType(ImageView.ScaleType.MATRIX);
        } else {
            view.setScaleType(ImageView.ScaleType.FIT_END);
        }
        // Sizing is skipped unless both dimensions are positive, which also keeps the divisions
        // below away from zero.
        if (chatFileUrl.getHeight() > 0 && chatFileUrl.getWidth() > 0) {
            // Wide images start at 150dp high and are capped at 240dp wide. For 400×200: width =
            // 150/200×400 = 300dp, capped to 240dp, so height = 240/400×200 = 120dp.
            if (chatFileUrl.getWidth() / chatFileUrl.getHeight() > 1.0f) { //宽图（以高为主）
                float height = DensityUtils.dp2px(mContext, 150);
                float width = ((float) DensityUtils.dp2px(mContext, 150) / chatFileUrl.getHeight()) * chatFileUrl.getWidth();
                if (width > DensityUtils.dp2px(mContext, 240)) {
                    width = DensityUtils.dp2px(mContext, 240);
                    height = (width / chatFileUrl.getWidth()) * chatFileUrl.getHeight();
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = Float.valueOf(height).intValue();
                params.width = Float.valueOf(width).intValue();
                view.setLayoutParams(params);
            } else { //长图（以宽为主）
                // Tall images start at 180dp wide and are capped at 220dp high. For 300×600:
                // height = 180/300×600 = 360dp, capped to 220dp, so width = 220/600×300 = 110dp.
                float height = ((float) DensityUtils.dp2px(mContext, 180) / chatFileUrl.getWidth()) * chatFileUrl.getHeight();
                float width = DensityUtils.dp2px(mContext, 180);
                if (height > DensityUtils.dp2px(mContext, 220)) {
                    height = DensityUtils.dp2px(mContext, 220);
                    width = (height / chatFileUrl.getHeight()) * chatFileUrl.getWidth();
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = Float.valueOf(height).intValue();
                params.width = Float.valueOf(width).intValue();
                view.setLayoutParams(params);
            }
        }
        // Pictures load their content URL and videos load their first-frame image, both with an
        // 8-pixel corner radius and a loading placeholder.
        GlideUtil
                .loadImageWithRounderWithPlaceHolder(mContext, item.getContentType().equals("PICTURE") ? chatFileUrl.getContent() : chatFileUrl.getFirstPic(), view, 8, R.mipmap.img_def_loading);

        // The tap handler parses the raw content JSON again, not pictureObject. It opens the
        // viewer at index 0 with that single content URL, for VIDEO rows as well.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看大图
                ChatFileUrl chatFileUrl = GsonTools.changeGsonToBean(item.getContent(), ChatFileUrl.class);
                if (chatFileUrl == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, ShowPictureActivity.class);
                intent.putExtra("position", 0);
                ArrayList<String> list = new ArrayList<>();
                list.add(chatFileUrl.getContent());
                intent.putStringArrayListExtra("url", list);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Nothing is bound when publishContent is null. Type 3 and type 5 get their own layouts, and
     * every other type uses the note layout.
     */
    private void showPublishView(BaseViewHolder holder, ChatMessageBean item) {
        if (item.getPublishContent() != null) {
            if (item.getPublishContent().getType() == 3) {
                //组局
                setZanju(holder, item.getPublishContent());
            } else if (item.getPublishContent().getType() == 5) {
                //商品
                setGoodView(holder, item.getPublishContent());
            } else {
                //发布
                setPublishView(holder, item.getPublishContent());
            }
        }

    }

    /**
     * Gathering rows with no bureau are left unbound.
     */
    private void setZanju(BaseViewHolder holder, ChatPublishBean item) {
        if (item.getBureau() == null) {
            return;
        }
        holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle())
                .setText(R.id.tv_type, item.getClassify())
                .setText(R.id.tv_join, ("+ 参加"));
        RecyclerView view1 = holder.getView(R.id.rv_joins);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view1.setLayoutManager(manager);
        HomeGroupJoinAdapter adapter = new HomeGroupJoinAdapter(new ArrayList<>());
        view1.setAdapter(adapter);
        List<DiscoveryUserBean> list = new ArrayList<>();

        if (item.getBureau() != null && item.getBureau().getUsers() != null && item.getBureau().getUsers().size() > 0) {
            // The creator is counted on top of the joiners. For example, 4 joined users show as 5.
            holder.setText(R.id.tv_join_num, "   已有" + (item.getBureau().getUsers().size() + 1) + "人加入");
            // At most the first two joiners are listed; the creator is put in front of them below,
            // so the strip shows up to three avatars.
            if (item.getBureau().getUsers().size() > 2) {
                list.addAll(item.getBureau().getUsers().subList(0, 2));
            } else {
                list.addAll(item.getBureau().getUsers());
            }
        } else {
            holder.setText(R.id.tv_join_num, "已有1人加入");
        }

        list.add(0, item.getUser());
        adapter.setNewData(list);
        holder.getView(R.id.rl_zanju).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class)
                        .putExtra("id", item.getId()));
            }
        });
    }

    private void setGoodView(BaseViewHolder holder, ChatPublishBean item) {
        // The cover image is chosen in this order: video cover, then GIF, then the first file URL,
        // then an empty string.
        GlideUtil.loadImage(mContext, TextUtils.isEmpty(item.getVideoPicUrl()) ? TextUtils.isEmpty(item.getGifPicUrl())
                ? item.getFileUrlBeans().size() > 0 ? item.getFileUrlBeans().get(0).getUrl() : "" :
                item.getGifPicUrl() : item.getVideoPicUrl(), holder.getView(R.id.logo));
        // The price gets a currency prefix and is passed through removeInvalidateZero with a scale
        // of 2.
        holder.setText(R.id.tv_good_name, item.getTitle())
                .setText(R.id.tv_des, item.getContent())
                .setText(R.id.tv_price, "\u00a3" + CommonUtils.removeInvalidateZero(item.getGoods().getPrice(), 2));

        holder.getView(R.id.rl_good).setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", item.getId()));
        });
    }

    private void setPublishView(BaseViewHolder helper, ChatPublishBean item) {
        AutoLinkTextView autoLinkTextView = helper.getView(R.id.content);
        autoLinkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class).putExtra("id",
                        item.getId()));
            }
        });
        // The custom pattern matches an @ token running up to whitespace, and a #…# tag followed
        // by whitespace. Together with hashtag and mention modes, all of these are shown in blue.
        autoLinkTextView.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
        autoLinkTextView.setHashtagModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(),
                R.color.colorBlue));
        autoLinkTextView.setMentionModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(),
                R.color.colorBlue));
        autoLinkTextView.setCustomModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(),
                R.color.colorBlue));
        autoLinkTextView.setHighlightColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        autoLinkTextView.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);

        if (!TextUtils.isEmpty(item.getContent())) {
            autoLinkTextView.setText(item.getContent());
        } else {
            autoLinkTextView.setText("");
        }
        PhotoListAdapter mAdapter;
        // More than three photos shows only the first three, plus the count of the rest. For
        // example, 5 photos show 3 with an extra count of 2.
        if (item.getFileUrlBeans() != null && item.getFileUrlBeans().size() > 3) {
            mAdapter = new PhotoListAdapter(mContext, item.getFileUrlBeans().subList(0, 3),
                    item.getFileUrlBeans().size() - 3);

        } else {
            mAdapter = new PhotoListAdapter(mContext, item.getFileUrlBeans());
        }
        RecyclerView photoView = helper.getView(R.id.photos);
        // The photo grid has three columns and does not scroll vertically, so it does not fight
        // the chat list for scroll gestures.
        photoView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        photoView.setAdapter(mAdapter);
        // A finger lifted on the grid forwards a click to the post container. Returning false
        // still lets the grid handle the touch itself.
        photoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    helper.getView(R.id.ll_publish).performClick();
                }
                return false;
            }
        });
        // The category label follows whether it is empty. The stats line joins the like, comment
        // and view counts, and addTime (seconds) is scaled by 1000L for getTimeDiff.
        helper.setGone(R.id.tv_classify, !TextUtils.isEmpty(item.getClassify()))
                .setText(R.id.tv_classify, item.getClassify()).setText(R.id.tv_zan_num, (item.getLikeNum() +
                "\u70b9\u8d5e\u4e28 " + item.getCommentNum() + "\u8bc4\u8bba\u4e28 " + item.getLookNum() + "阅读")).setText(R.id.time,
                CommonUtils.getTimeDiff(item.getAddTime() * 1000L) + "发布");

        helper.getView(R.id.ll_publish).setOnClickListener(v -> mContext.startActivity(new Intent(mContext,
                PublishNoteDetailActivity.class).putExtra("id", item.getId())));
    }

    /**
     * Returns the visit token of the first listed user whose "@" plus user name appears in
     * content. Users with empty names are skipped, and the result is null for a null or empty list
     * or when nothing matches.
     */
    private String getUserVisitToken(List<DiscoveryUserBean> userList, final String content) {
        if (userList == null || userList.isEmpty()) return null;
        for (DiscoveryUserBean user : userList) {
            if (TextUtils.isEmpty(user.getUserName())) continue;
            if (content.contains("@" + user.getUserName())) {
                return user.getVisittoken();
            }
        }
        return null;
    }

    /**
     * The dialog and its text are built once, but the callback is replaced on every call, so
     * confirm uses the latest position and bean. Cancel does nothing.
     */
    private void showJoinDialog(int position, ChatPublishBean mDetailBean) {
        if (joinDialog == null) {
            joinDialog = new CommonNoticeDialog(mContext);
            joinDialog.setMsg("确认加入？", "", "确定");
        }
        joinDialog.setCallBack(new DialogOptionCallBack() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                joinDialog.dismiss();
                joinGroup(position, mDetailBean);
            }
        });
        joinDialog.show();
    }

    /**
     * 参加局
     */
    private void joinGroup(int position, ChatPublishBean mDetailBean) {
        // Posts the current user created (isSelf == 1) are never joined.
        if (mDetailBean.getIsSelf() == 1) return;
        String gender = ZaiUKApplication.getUser_2().getSex();
        // With no stored gender, the gender dialog runs first; a successful gender save calls
        // joinGroup again.
        if (TextUtils.isEmpty(gender)) {
            goToEditorGender(position, mDetailBean, "");
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGender(ZaiUKApplication.getUser_2().getSex());
        param.setPublishId(mDetailBean.getId());
        // The sign is computed after gender and publishId are set, so it covers both fields;
        // setting fields after this line would leave them out of the sign.
        param.setSign(CommonUtils.getMapParams(param));

        // The join call goes through its own Retrofit client built for a fixed base URL, not the
        // shared buildApi client used for the gender edit.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit
                ("https://service.example/app/api/").create(IServiceApi.class).joinGroup(CommonUtils.getPostMap
                (param)), new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage<JoinGroupResult>() {
            @Override
            public void onSucceed(JoinGroupResult result, String message) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), message);
                // 加入自己
                DiscoveryUserBean bean = new DiscoveryUserBean();
                bean.setVisittoken(ZaiUKApplication.getUser_2().getVisittoken());
                bean.setUserName(ZaiUKApplication.getUser_2().getUserName());
                bean.setPortrait(ZaiUKApplication.getUser_2().getPortrait());
                mDetailBean.getBureau().getUsers().add(bean);

                mDetailBean.getBureau().setJoinedFlag(1);
                mDetailBean.setJoinedFlag(1);
                notifyItemChanged(position);
            }

            // On failure the loading dialog is closed and the error message is shown as a toast.
            @Override
            public void onFailed(Throwable error, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), error.getMessage());
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        }));
    }

    /**
     * The dialog is built and wired only on first use; after that show() just redisplays it. The
     * chosen value goes to changeGender.
     */
    private void goToEditorGender(int position, ChatPublishBean mDetailBean, String gender) {
        if (chooseGenderDialog == null) {
            chooseGenderDialog = new ChooseGenderDialog(mContext);
            chooseGenderDialog.setData(gender);
            chooseGenderDialog.setOnClickListener(new ChooseGenderDialog.OnClickListener() {
                @Override
                public void onClick(String data) {
                    changeGender(position, mDetailBean, data);
                }
            });
        }
        chooseGenderDialog.show();
    }

    /**
     * Saves the chosen sex to the server, then to the stored user, and retries joinGroup, which
     * now finds a non-empty gender. A failure closes the loading dialog and shows a generic
     * message.
     */
    private void changeGender(int position, ChatPublishBean mDetailBean, String gender) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
        EditGenderParam param = new EditGenderParam();
        param.setSex(gender);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("setting/sexEdit",
                CommonUtils.getPostMap(param)), new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult result) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                UserBean userBean = ZaiUKApplication.getUser_2();
                userBean.setSex(gender);
                ZaiUKApplication.saveUser(userBean);
                joinGroup(position, mDetailBean);
                CommonUtils.showShortToast(mContext, result.getMessage());
            }

            @Override
            public void onFailed(Throwable error, int code) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                CommonUtils.showShortToast(mContext, R.string.operation_failed);
            }
        }));
    }

    /**
     * Sets the playing index, then stops the previous row's animation and restores its static icon
     * from the stored maps. It expects drawableMap and iamgeviewMap to hold entries for the
     * previous index, which the voice click handler puts.
     */
    public void setVoicePlayerIndex(int index) {


        int lastIndex = voicePlayerIndex;
        voicePlayerIndex = index;
        if (lastIndex != -1) {

            drawableMap.get(lastIndex).stop();
            if (mData.get(lastIndex).getIsSelf() == 1) {
                iamgeviewMap.get(lastIndex).setImageResource(R.drawable.ic_white_voice_3);
            } else {
                iamgeviewMap.get(lastIndex).setImageResource(R.drawable.ic_gary_voice_3);
            }

        }
    }

    /**
     * Called with the sender when an avatar on a user-sent row is tapped.
     */
    public interface GroupManageListener {
        void onGroupManage(MembersBean membersBean);
    }

    private GroupManageListener groupManageListener;

    public GroupManageListener getGroupManageListener() {
        return groupManageListener;
    }

    public void setGroupManageListener(GroupManageListener groupManageListener) {
        this.groupManageListener = groupManageListener;
    }

    /**
     * Plays only when media permission is granted; otherwise it requests permission, which
     * requires mContext to be a BaseActivity. The player is created once and wired to the shared
     * completion listener.
     */
    private void startVoice(String path) {
        if (PermissionUtils.getInstance().hasMediaPermission(mContext)) {
            if (mVoicePlayer == null) {
                mVoicePlayer = new VoicePlayer();
                mVoicePlayer.setCompletionListener(onCompletionListener);
            }
            // A null path is replaced by a fixed fallback address before playback.
            if (null == path) {
                path = "http://m10.music" +
                        ".126.net/20200917174526/1060aeb57c4f89f45fdd7088f82bec35/ymusic/e33e/ce89/f6b0/03021c4140edc953808280ac78bd35be.mp3";
            }
            mVoicePlayer.playUrl(path);
        } else {
            PermissionUtils.getInstance().requestMediaPermission((BaseActivity) mContext);
        }
    }

    /**
     * Stops the shared player. Before the first playback there is no player, so the call does
     * nothing.
     */
    public void stopMedia() {
        if (mVoicePlayer != null) {
            mVoicePlayer.stop();
        }
    }

}
