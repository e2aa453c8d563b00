/*
 * Binds an event feed in three layouts chosen by item type: 1 is a voice record with its duration
 * and a tappable icon, 2 is text with a nested photo grid, and 3 is assistant text. Every row gets
 * the name, relative time and avatar first, then the type-specific part. The tag badge depends on
 * whether the poster is the current user, on setType and on the user id given to setFromUserId.
 * The caller drives the voice animation through startAnim and stopAnim, and only the last started
 * animation is tracked.
 */
package dorratia.alarm.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.alarm.bean.EventBean;
import dorratia.alarm.utils.VoicePlayer;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

public class DynamicItemAdapter extends BaseMultiItemQuickAdapter<EventBean, BaseViewHolder> {

    /**
     * Chooses between the two normal tag icons; set through setType.
     */
    boolean isForMy = false;
    VoicePlayer voicePlayer = new VoicePlayer();
    private int playingIndex = -1;
    /**
     * Last started animation, kept so stopAnim can stop it; a new startAnim replaces it without
     * stopping the previous one.
     */
    private AnimationDrawable animDrawable;
    private String FromUserId;

    List<ImageView> listViews;

    public DynamicItemAdapter(List<EventBean> data) {
        super(data);
        addItemType(1, R.layout.item_dynamic_record);
        addItemType(2, R.layout.item_dynamic);
        addItemType(3, R.layout.item_dynamic_assistant);
        listViews = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, EventBean item) {
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_time, CommonUtils.getTimeDiff(item.getAddTime()));

        ImageView head = helper.getView(R.id.img_head);
        GlideUtil.loadCircleImageWithPlaceholder(mContext, item.getAvatar(), R.mipmap.icon_default_avatar, head);

        switch (item.getItemType()) {
            case 1:
                // setGone with true makes the tag visible, so it shows only on the current user's
                // posts; the user id is parsed as an int, and a non-numeric id throws.
                helper.setGone(R.id.img_tag, Integer.parseInt(item.getUserId()) == ZaiUKApplication.getUser_2().getId() ? true : false)
                        .setImageResource(R.id.img_tag, isForMy ? R.mipmap.alarm_ic_lable_me : R.mipmap.alarm_lable_blueme)
                        .setText(R.id.tv_item_recording_time, item.getAudioDuration() + "”")
                        .addOnClickListener(R.id.img_recording);
                // A post by the FromUserId user who is not the current user shows the request
                // label: for user "12", FromUserId "12" and current id 7, the tag becomes visible
                // with the request icon.
                if (item.getUserId().equals(FromUserId) && Integer.parseInt(item.getUserId()) != ZaiUKApplication.getUser_2().getId()) {
                    helper.setGone(R.id.img_tag, true)
                            .setImageResource(R.id.img_tag, R.mipmap.alarm_label_request_p);
                }

                break;
            case 2:
                helper.setText(R.id.tv_content, item.getContent() == null ? "" : item.getContent())
                        .setImageResource(R.id.img_tag, isForMy ? R.mipmap.alarm_ic_lable_me : R.mipmap.alarm_lable_blueme)
                        .setGone(R.id.img_tag, Integer.parseInt(item.getUserId()) == ZaiUKApplication.getUser_2().getId() ? true : false);
                if (item.getUserId().equals(FromUserId) && Integer.parseInt(item.getUserId()) != ZaiUKApplication.getUser_2().getId()) {
                    helper.setGone(R.id.img_tag, true)
                            .setImageResource(R.id.img_tag, R.mipmap.alarm_label_request_p);
                }
                RecyclerView recyclerView = helper.getView(R.id.rv_pic);
                // The old adapter is cleared first so a recycled row never shows the previous
                // item's photos.
                recyclerView.setAdapter(null);
                if (!TextUtils.isEmpty(item.getPicVideo())) {

                    List<FileUrlBean> tempList = GsonTools.changeGsonToList(item.getPicVideo(), FileUrlBean.class);
                    // A new gallery adapter and layout manager are created on each bind. When
                    // there is no media the view is left without an adapter.
                    if (tempList.size() > 0) {
                        AlarmPhotoListAdapter galleryAdapter = new AlarmPhotoListAdapter(mContext, tempList);
                        // Three columns with vertical scrolling disabled, so the nested grid does
                        // not scroll inside the feed.
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        recyclerView.setAdapter(galleryAdapter);
                    }

                }
                break;
            case 3:
                helper.setText(R.id.tv_assistant_content, item.getContent());
                break;
        }
    }

    public void startAnim(ImageView imageView) {
        imageView.setImageResource(R.drawable.voicing);
        // The voicing drawable must be an AnimationDrawable or this cast throws.
        animDrawable = (AnimationDrawable) imageView.getDrawable();
        animDrawable.start();
    }

    public void stopAnim() {
        // Guards a call made before any animation was started.
        if (animDrawable != null) {
            animDrawable.stop();
        }

    }

    @Override
    protected void setDefaultViewTypeLayout(int layoutResId) {
        super.setDefaultViewTypeLayout(layoutResId);

    }

    /**
     * 是我的动态
     */
    public void setType(boolean isChange) {
        // No refresh is triggered here, so rows already shown change only when they are bound
        // again.
        this.isForMy = isChange;
    }

    public void setFromUserId(String fromUserId) {
        this.FromUserId = fromUserId;
    }
}
