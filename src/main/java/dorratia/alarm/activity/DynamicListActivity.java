/*
 * Shows the event entries for one warning id: the model fetches them when the screen opens and on
 * pull-to-refresh, and returns them through returnEventList, which merges them into the adapter.
 * Tapping an entry's recording icon toggles playback through a VoicePlayer created on first use,
 * and its completion listener either resets the play state or moves on to the next collected voice
 * URL. The add button, shown only when type is 1, opens a supply dialog. Its photo picker starts
 * the camera or gallery, onActivityResult feeds the results back into the dialog, and confirming
 * sends the data through the model until supplySuc refreshes the list.
 */
package dorratia.alarm.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.alarm.adapter.DynamicItemAdapter;
import dorratia.alarm.adapter.MediaAddAdapter;
import dorratia.alarm.bean.EventBean;
import dorratia.alarm.model.DynamicListModel;
import dorratia.alarm.param.WarnSupplyParam;
import dorratia.alarm.utils.CarmeraResultUtils;
import dorratia.alarm.utils.VoicePlayer;
import dorratia.alarm.view.WarnSupplyDialog;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.publish.CameraActivity;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.CommonBean;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.PublishPhotoDialog;

import java.util.ArrayList;
import java.util.List;

public class DynamicListActivity extends BaseActivity implements
        OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_add)
    Button btnAdd;

    private PublishPhotoDialog photoDialog;
    /**
     * Read from the launching intent; a value of 1 is the only one that makes the add button
     * visible.
     */
    private int type;
    private String warnId;
    private String warnUserId;
    VoicePlayer mVoicePlayer;
    /**
     * True while a tapped entry's recording is playing; the item click handler and the completion
     * listener both flip it.
     */
    private boolean isDynamicVoicePlaying;
    /**
     * Optional entry passed in by the caller; returnEventList adds it to the adapter once, on the
     * first result.
     */
    EventBean firstEvent;

    /**
     * Extras are packed under the same keys that initView reads back; the event goes in a Bundle
     * as a Parcelable.
     */
    public static void startAction(Context context, String warnId, String warnUserId, int type, EventBean data) {
        Intent intent = new Intent(context, DynamicListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("event", data);
        intent.putExtra("warnid", warnId);
        intent.putExtra("warnuserid", warnUserId);
        intent.putExtra("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_dynamic_list;
    }

    DynamicListModel model;
    /**
     * Audio URLs of type-1 entries by the warning's user, collected in returnEventList and cycled
     * through when voicePlayType is the comment type.
     */
    List<String> voiceUrls = new ArrayList<>();
    List<EventBean> eventBeanList = new ArrayList<>();
    WarnSupplyDialog warnSupplyDialog;
    DynamicItemAdapter dynamicItemAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        model = new DynamicListModel(this);
        type = getIntent().getIntExtra("type", 0);
        warnId = getIntent().getStringExtra("warnid");
        warnUserId = getIntent().getStringExtra("warnuserid");
        // getExtras() is expected to be non-null, which holds when the screen is opened through
        // startAction.
        firstEvent = getIntent().getExtras().getParcelable("event");
        dynamicItemAdapter = new DynamicItemAdapter(eventBeanList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        dynamicItemAdapter.bindToRecyclerView(recycler);
        dynamicItemAdapter.setFromUserId(warnUserId);
        // warnId must be non-null here; the adapter is told whether this warning id matches the
        // application's warning flag.
        dynamicItemAdapter.setType(warnId.equals(ZaiUKApplication.getInstance().getWarnFlg()));
        dynamicItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_recording) {
                voicePlayType = VOICE_PLAY_TYPE_DYNAMIC;
                // Nothing playing: start this entry's audio and remember its index.
                if (!isDynamicVoicePlaying) {
                    isDynamicVoicePlaying = true;
                    dynamicItemAdapter.startAnim((ImageView) view);
                    //播放动弹
                    startVoice(eventBeanList.get(position).getAudio());
                    dynamicVoicePlayingIndex = position;
                } else {
                    isDynamicVoicePlaying = false;
                    dynamicItemAdapter.stopAnim();
                    if (mVoicePlayer != null) {
                        mVoicePlayer.pause();
                    }
                    if (dynamicVoicePlayingIndex != position) {
                        isDynamicVoicePlaying = true;
                        startVoice(eventBeanList.get(position).getAudio());
                        dynamicItemAdapter.startAnim((ImageView) view);
                    }
                    dynamicVoicePlayingIndex = position;
                }
            }
        });
        model.getEventList(warnId);
        btnAdd.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_add)
    public void addDynamic() {
        showWarnSupply();
    }

    /**
     * Holds the requested URL when media permission is missing and a permission request is made
     * instead of playing.
     */
    private String permissionAudioUrl;

    /**
     * Decides what the completion listener does when a clip ends; it is set to the dynamic type
     * before each tap-triggered play.
     */
    int voicePlayType = VOICE_PLAY_TYPE_DYNAMIC;
    final static int VOICE_PLAY_TYPE_COMMENT = 1072;
    private final static int VOICE_PLAY_TYPE_DYNAMIC = 1071;
    /**
     * Index of the entry whose audio was last started; -1 means none yet.
     */
    private int dynamicVoicePlayingIndex = -1;

    /**
     * Plays only with media permission; the player and its completion listener are set up once and
     * reused for later clips.
     */
    private void startVoice(String audioUrl) {
        if (PermissionUtils.getInstance().hasMediaPermission(this)) {
            if (mVoicePlayer == null) {
                mVoicePlayer = new VoicePlayer();
                mVoicePlayer.setCompletionListener(onCompletionListener);
            }

            // A null audio URL is replaced by a fixed fallback address before playing.
            if (audioUrl == null) {
                audioUrl = "http://m10.music.126.net/20200917174526/1060aeb57c4f89f45fdd7088f82bec35/ymusic/e33e/ce89/f6b0/03021c4140edc953808280ac78bd35be.mp3";
            }
            mVoicePlayer.playUrl(audioUrl);
        } else {
            permissionAudioUrl = audioUrl;
            PermissionUtils.getInstance().requestMediaPermission(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback so audio does not outlive the screen.
        if (mVoicePlayer != null) {
            mVoicePlayer.stop();
        }
        super.onDestroy();
    }

    /**
     * Request codes used to route results in onActivityResult.
     */
    private final static int REQUEST_SELECT_TALK_PIC = 188;
    private final static int REQUEST_CARMERA = 909;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_TALK_PIC:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

                // Zero width or height is raised to 1 so no selected item carries a zero
                // dimension.
                for (LocalMedia local : result) {
                    if (local.getWidth() == 0 || local.getHeight() == 0) {
                        local.setWidth(1);
                        local.setHeight(1);
                    }
                }

                // A single selected item with a positive duration goes to the dialog's video slot;
                // anything else is converted into a list and set as photos.
                if (result.size() == 1 && result.get(0).getDuration() > 0) {
                    CommonBean commonBean = new CommonBean();
                    // On Android Q and later, the Android Q path is used when present, otherwise
                    // the plain path.
                    if (!TextUtils.isEmpty(result.get(0).getAndroidQToPath()) && SdkVersionUtils.checkedAndroid_Q()) {
                        commonBean.setSource(result.get(0).getAndroidQToPath());
                    } else {
                        commonBean.setSource(result.get(0).getPath());
                    }
                    commonBean.setMedia(result.get(0));
                    warnSupplyDialog.setVedioData(commonBean.getMedia());
                } else {
                    List<CommonBean> commonBeans = CarmeraResultUtils.carmeraTResultTransfer(new ArrayList<>(), result);
                    warnSupplyDialog.setPhotoData(commonBeans);
                }
                break;
            case REQUEST_CARMERA:
                // Defaults remain in place when the camera returns no intent.
                String url = "";
                String picPath = "";
                int w = 0;
                int h = 0;
                int duration = 0;
                if (data != null) {
                    w = data.getIntExtra("w", 0);
                    h = data.getIntExtra("h", 0);
                    url = data.getStringExtra("url");
                    picPath = data.getStringExtra("picPath");
                    duration = data.getIntExtra("duration", 0);
                }

                CommonBean commonBean = new CommonBean();
                // result codes returned by CameraActivity
                switch (resultCode) {
                    case 101:
                        commonBean.setSource(picPath);
                        LocalMedia media = new LocalMedia();
                        media.setPath(picPath);
                        media.setWidth(w);
                        media.setHeight(h);
                        media.setDuration(duration);
                        commonBean.setMedia(media);
                        break;
                    case 102:
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setOriginalPath(picPath);
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            localMedia.setAndroidQToPath(url);
                        }
                        localMedia.setPath(url);
                        localMedia.setWidth(w);
                        localMedia.setHeight(h);
                        localMedia.setDuration(duration);
                        commonBean = new CommonBean();
                        commonBean.setSource(url);
                        commonBean.setMedia(localMedia);
                        break;
                }
                // A bean with a source, set by result codes 101 or 102 from non-null paths, is
                // added to the dialog's media; otherwise its media is passed to setVedioData.
                if (commonBean.getSource() != null) {
                    warnSupplyDialog.addPicVideo(commonBean);
                } else {
                    warnSupplyDialog.setVedioData(commonBean.getMedia());
                }
                break;
        }
    }

    /**
     * The selection limit is 9 minus the items already in the adapter, so with 3 items already
     * present, at most 6 more can be picked; a null data list counts as 0.
     */
    private void showPictureView(int type, MediaAddAdapter mediaAddAdapter) {
        PictureSelector.create(this)
                .openGallery(type)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isCamera(false)
                .imageSpanCount(4)
                .enableCrop(false)
                .compress(true)
                .previewImage(true)
                .minimumCompressSize(150)
                .cropCompressQuality(100)
                .maxSelectNum(9 - (mediaAddAdapter.getData() != null ? mediaAddAdapter.getData().size() : 0))
                .forResult(REQUEST_SELECT_TALK_PIC);
    }

    /**
     * The dialog is reused, but its listener is replaced on every call so that it acts on the
     * adapter passed in this time.
     */
    private void showChoosePic(MediaAddAdapter addAdapter) {
        if (photoDialog == null) {
            photoDialog = new PublishPhotoDialog(DynamicListActivity.this);
        }
        photoDialog.setOnItemClickListener(new PublishPhotoDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int item) {
                switch (item) {
                    case 1:
                        // The camera needs both camera and audio permission; without them, a
                        // request is made and nothing opens.
                        if (PermissionUtils.getInstance().hasCameraAndAudioPermission(DynamicListActivity.this)) {
                            // camera button state passed to CameraActivity
                            int type = addAdapter != null && addAdapter.getItemCount() > 1
                                    ? 257
                                    : 259;
                            startActivityForResult(new Intent(DynamicListActivity.this, CameraActivity.class)
                                    .putExtra("BUTTON_STATE", type), REQUEST_CARMERA);
                        } else {
                            PermissionUtils.getInstance().requestCameraAndAudio(DynamicListActivity.this);
                        }
                        break;
                    case 2:
                        // The gallery is opened for all media types, but only once camera
                        // permission is held.
                        if (PermissionUtils.getInstance().hasCameraPermission(DynamicListActivity.this)) {
                            showPictureView(PictureMimeType.ofAll(), addAdapter);
                        } else {
                            PermissionUtils.getInstance().requestCameraPermission(DynamicListActivity.this);
                        }
                        break;
                }
            }
        });
        photoDialog.show();
    }

    /**
     * The dialog and its listener are created once; later calls only show it again, keeping
     * whatever data it still holds.
     */
    private void showWarnSupply() {
        if (warnSupplyDialog == null) {
            warnSupplyDialog = new WarnSupplyDialog(this);
            warnSupplyDialog.setOnConfirmClickListener(new WarnSupplyDialog.onConfirmClicklistener() {
                @Override
                public void onClick(WarnSupplyParam param) {
                    // The dialog's param has no warning id, so it is filled in here before the
                    // model submits it; supplySuc later hides the loading dialog.
                    param.setWarnId(warnId);
                    model.warnEventSupply(param);
                    showLoadingDialog();
                }

                @Override
                public void choosePic() {
                    showChoosePic(warnSupplyDialog.getPhotoAdapter());
                }
            });
        }
        warnSupplyDialog.show();
    }

    /**
     * Reset to 1 on each refresh; the model call itself takes only the warning id.
     */
    int page = 1;

    /**
     * Adds the optional first event once, then inserts at the top the newest items not yet shown,
     * on the assumption that new items come first in data. Example: with firstEvent present and 5
     * items, the adapter holds 1 after the append, and 5 - 1 + 1 = 5 items go in at index 0, for 6
     * in all. A later refresh returning 7 items inserts 7 - 6 + 1 = 2, namely data[0] and data[1].
     */
    public void returnEventList(List<EventBean> data) {
        finishRefresh();
        // A null result is treated as an empty list, so the refresh still finishes and the first
        // event is still added.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (firstEvent != null && firstFlag) {
            firstFlag = false;
            dynamicItemAdapter.addData(firstEvent);
            firstCount = 1;
        }
        if (data.size() != 0 && data.size() - dynamicItemAdapter.getData().size() + firstCount > 0) {
            dynamicItemAdapter.addData(0, data.subList(0, data.size() - dynamicItemAdapter.getData().size() + firstCount));
        }
        int count = 0;
        // Walks from the end so that the earlier matches are counted first; a URL is appended only
        // when the count passes the list's size, so entries collected on earlier results are not
        // added again.
        for (int i = data.size() - 1; i >= 0; i--) {
            EventBean eventBean = data.get(i);
            if (eventBean.getItemType() == 1 && eventBean.getUserId().equals(warnUserId)) {
                count++;
                if (count > voiceUrls.size()) {
                    voiceUrls.add(eventBean.getAudio());
                }
            }
        }
        if (currentPosition < 8) {
            recycler.scrollToPosition(0);
        }
    }

    /**
     * firstFlag makes the first event go in once, and firstCount (0 or 1) offsets the size
     * comparison above for it.
     */
    private boolean firstFlag = true;
    private int firstCount = 0;

    @Override
    protected void addListener() {
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is off, so each refresh reloads the whole list for the warning id.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        model.getEventList(warnId);
    }

    /**
     * Position in voiceUrls of the clip playing in comment mode.
     */
    int voiceIndex = 0;
    private int currentPosition = 0;

    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // The clip is paused first, whichever mode is active.
            mp.pause();
            if (voicePlayType == VOICE_PLAY_TYPE_COMMENT) {
                //评论消息
                voiceIndex++;
                if (voiceIndex >= voiceUrls.size()) {
                    voiceIndex = 0;
                }
                startVoice(voiceUrls.get(voiceIndex));
                return;
            }
            if (voicePlayType == VOICE_PLAY_TYPE_DYNAMIC) {
                //动弹
                isDynamicVoicePlaying = false;
                dynamicItemAdapter.stopAnim();
            }
        }
    };

    /**
     * Called after a successful submit: hides the loading dialog, refreshes the list so the new
     * entry shows, and empties the dialog for next time.
     */
    public void supplySuc() {
        ToastUtil.show(this, "发布成功");
        hideLoadingDialog();
        mRefreshLayout.autoRefresh();
        warnSupplyDialog.clearData();
    }
}
