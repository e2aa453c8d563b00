/*
 * Shows one group chat's settings and lets the user change them. On every resume getMemberList
 * loads the group into infoBean and the callback reshapes the screen. What appears depends on the
 * group type (CITY, UNIVERSITY, BUREAU or NORMAL) and on whether the current user is owner or
 * manager. Clicks either open other screens or send signed POST requests for the push toggle,
 * portrait, finishing, leaving or dismissing. The portrait flow runs from the pick dialog to
 * PictureSelector (request 188), then an OSS upload, then changePortrait. Later actions read
 * infoBean, publishId and groupChatUserId, so they rely on a completed load.
 */
package dorratia.zaiuk.activity.message;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.groupChat.EditGroupNameActivity;
import dorratia.zaiuk.activity.groupChat.GroupAnnouncementActivity;
import dorratia.zaiuk.activity.groupChat.GroupChatMemberActivity;
import dorratia.zaiuk.activity.groupChat.GroupQrCodeActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.message.adapter.GroupChatMemberAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.chat.GroupExtendBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.CommonNoticeDialog;
import dorratia.zaiuk.view.PickPhotoDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 群聊信息页
 */
public class GroupChatInfoActivity extends BaseActivity implements PickPhotoDialog.OnItemClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.arrow_head)
    ImageView arrowHead;
    @BindView(R.id.ll_group_member)
    LinearLayout llGroupMember;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_to_notice)
    TextView tvToNotice;
    @BindView(R.id.tv_annoucement)
    TextView tvAnnoucement;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @BindView(R.id.switch_msg_push)
    ImageView switchMsgPush;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_group_qr)
    TextView tvGroupQr;
    @BindView(R.id.tv_no_notice)
    TextView tvNoNotice;
    @BindView(R.id.tv_group_member_count)
    TextView tvGroupMemberCount;
    @BindView(R.id.ll_group_name)
    LinearLayout llGroupName;
    @BindView(R.id.ll_annoucement)
    LinearLayout llAnnoucement;
    @BindView(R.id.tv_dismiss)
    TextView tvDismiss;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    /**
     * Latest group data from getMemberList. It is null until the first successful load and is
     * replaced on every resume, so dialog callbacks that read it at confirm time see the newest
     * copy.
     */
    private ChatListGroup infoBean;
    private GroupChatMemberAdapter memberAdapter;
    /**
     * Event id taken from the group's extend JSON for BUREAU and NORMAL groups. It stays 0 for
     * other types or before loading, and it is the only key sent by finishGroup, exitGroup and
     * dismissGroup.
     */
    private long publishId;
    private CommonNoticeDialog noticeDialog;
    private PickPhotoDialog pickPhotoDialog;
    /**
     * Group chat id from the launching intent. It is sent by getMemberList, changePortrait and the
     * announcement screen.
     */
    private String groupChatId;
    private int type;
    /**
     * Built lazily on the first dismiss tap and reused afterwards, like noticeDialog.
     */
    private CommonNoticeDialog dismissDialog;
    private Uri headImgUri;
    /**
     * Filled by getMemberList and sent by disturbPush to name this user's membership row.
     */
    private String groupChatUserId;//群聊成员ID

    {
        // Defaults so a request sent before the first load carries 0 or an empty string rather
        // than null.
        publishId = 0;
        groupChatId = "";
        groupChatUserId = "";
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default set above.
        groupChatId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts empty; getMemberList fills it only for BUREAU and NORMAL groups.
        memberAdapter = new GroupChatMemberAdapter(new ArrayList<>());
        // The footer cell is placed after all member cells in the grid.
        View footView = View.inflate(mBaseActivity, R.layout.footer_group_chat_member, null);
        memberAdapter.setFooterView(footView);
        // Five members per row, and the grid never scrolls on its own.
        GridLayoutManager manager = new GridLayoutManager(mBaseActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMember.setLayoutManager(manager);
        rvMember.setAdapter(memberAdapter);
        // addListener registers this activity on this dialog, so the dialog has to exist before
        // addListener runs.
        pickPhotoDialog = new PickPhotoDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in the name, announcement, member or manage
        // screens show up when the user returns here.
        getMemberList();
    }

    @Override
    protected void addListener() {
        pickPhotoDialog.setOnItemClickListener(this);
    }


    /**
     * All taps on this screen arrive here. Most branches check infoBean first because it is filled
     * asynchronously by getMemberList.
     */
    @OnClick({R.id.ll_group_name, R.id.tv_manage, R.id.tv_group_qr, R.id.ll_group_member, R.id.switch_msg_push, R.id.tv_detail, R.id.tv_dismiss, R.id.tv_exit, R.id.iv_head, R.id.tv_to_notice, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_group_member:
                // The group's own id is passed as a string through the "groupChatId" extra.
                startActivity(new Intent(this, GroupChatMemberActivity.class).putExtra("groupChatId", infoBean.getId() + ""));
                break;
            case R.id.iv_head:
                if (infoBean == null) return;
                // Only owner or manager may change the portrait. Both flags use 1 for yes, so a
                // MeBean with default values grants nothing.
                if (infoBean.getMe().getIsGroupOwner() == 1 || infoBean.getMe().getIsManager() == 1)
                    pickPhotoDialog.show();
                break;
            case R.id.ll_group_name://群名称
                if (infoBean == null) return;
                if (infoBean.getMe().getIsGroupOwner() == 1 || infoBean.getMe().getIsManager() == 1)
                    startActivity(new Intent(this, EditGroupNameActivity.class).putExtra("data", infoBean.getTitle()).putExtra("groupChatId", infoBean.getMe().getGroupChatId()));
                break;
            case R.id.tv_to_notice://群公告
                if (infoBean == null) return;
                if (infoBean.getMe().getIsGroupOwner() == 1 || infoBean.getMe().getIsManager() == 1)
                    startActivity(new Intent(this, GroupAnnouncementActivity.class).putExtra("data", infoBean.getAnnouncement()).putExtra("groupChatId", groupChatId));
                break;
            case R.id.tv_finish://完成拼局
                // Sends publishId as it stands. The button is shown only to the owner of an
                // unfinished BUREAU group.
                finishGroup();
                break;
            case R.id.tv_detail://约玩群 约局详情
                // publishId is 0 until a BUREAU or NORMAL group has loaded.
                startActivity(new Intent(mBaseActivity, PublishNoteDetailActivity.class).putExtra("id", publishId));
                break;
            case R.id.tv_exit://退群 约玩群是退出该约局 普通群是退出群聊

                if (infoBean == null) return;
                // The dialog and its callback are built once. The callback reads infoBean only on
                // confirm, so the group type it acts on is the one from the latest load.
                if (noticeDialog == null) {
                    noticeDialog = new CommonNoticeDialog(mBaseActivity);
                    noticeDialog.setMsg("确认退出该群？", "");
                    noticeDialog.setCallBack(new DialogOptionCallBack() {
                        @Override
                        public void onConfirm() {
                            noticeDialog.dismiss();
                            // CITY and UNIVERSITY groups have no leave request here, and their
                            // exit button is hidden by getMemberList.
                            if (infoBean.getType().equals("CITY") || infoBean.getType().equals("UNIVERSITY"))
                                return;
                            // Any other non-NORMAL type, such as BUREAU, leaves the event by
                            // publishId. For a NORMAL group only a non-owner leaves the chat, and
                            // an owner's confirm does nothing.
                            if (!infoBean.getType().equals("NORMAL"))
                                exitGroup();
                            else
                                if (infoBean.getMe().getIsGroupOwner() == 0)
                                    exitGroupChat();

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
                noticeDialog.show();
                break;
            case R.id.tv_dismiss://解散群
                if (infoBean == null) return;
                // The wording is fixed when the dialog is first built, using the group type at
                // that moment.
                if (dismissDialog == null) {
                    dismissDialog = new CommonNoticeDialog(this);
                    String tip = "确定要解散该群聊？";
                    if ("BUREAU".equals(infoBean.getType()))//拼局
                        tip = "确定要解散该攒局群聊？";
                    dismissDialog.setMsg(tip, "", "确定");
                    dismissDialog.setCallBack(new DialogOptionCallBack() {
                        @Override
                        public void onConfirm() {
                            dismissDialog.dismiss();
                            // BUREAU groups are dismissed through the publish service by event id.
                            // NORMAL groups are dismissed through the chat service by the
                            // membership entry's group id, and other types do nothing.
                            if (infoBean.getType().equals("BUREAU"))
                                dismissGroup(publishId);
                            else if (infoBean.getType().equals("NORMAL"))
                                dismissGroupChat(infoBean.getMe().getGroupChatId());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                dismissDialog.show();

                break;
            case R.id.tv_manage:
                // The whole loaded group object is handed to the manage screen.
                startActivity(new Intent(mBaseActivity, GroupMemberManageActivity.class).putExtra("data", infoBean));
                break;
            case R.id.tv_group_qr:
                // The QR screen gets the group object, the intent id, and an isAuthority flag that
                // is true for owner or manager.
                startActivity(new Intent(this, GroupQrCodeActivity.class).putExtra("dataBean", infoBean).putExtra("data", groupChatId).putExtra("isAuthority", infoBean.getMe().getIsGroupOwner() == 1 || infoBean.getMe().getIsManager() == 1));
                break;
            case R.id.switch_msg_push:
                disturbPush();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Position 1 opens the camera and position 2 the gallery. Both launch PictureSelector with
        // request code 188, which onActivityResult handles.
        switch (position) {
            case 1:
                // The camera needs both camera and external-write permission. If either is
                // missing, both are requested with code 0 and nothing is opened on this tap.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // One square image is taken, cropped to 150x150 and compressed, so the
                    // uploaded portrait is small and 1:1.
                    PictureSelector.create(GroupChatInfoActivity.this).openCamera(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).compress(true)
                            .minimumCompressSize(80)// 小于80kb的图片不压缩
                            .enableCrop(true)// 是否裁剪
                            .cropWH(150, 150)// 裁剪输出大小
                            .withAspectRatio(1, 1)// 裁剪比例
                            .cropCompressQuality(100)// 裁剪压缩质量
                            .previewImage(true).maxSelectNum(1).forResult(188);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
                break;
            case 2:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    PictureSelector.create(GroupChatInfoActivity.this).openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).compress(true).previewImage(true)
                            .minimumCompressSize(80)// 小于80kb的图片不压缩
                            .enableCrop(true)// 是否裁剪
                            .cropWH(150, 150)// 裁剪输出大小
                            .withAspectRatio(1, 1)// 裁剪比例
                            .cropCompressQuality(100)// 裁剪压缩质量
                            .maxSelectNum(1).forResult(188);
                } else {
                    // The request code here equals the position, so it is 2.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, position);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and only request 188 is handled.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 188:
                    if (resultCode == RESULT_OK) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null && !selectList.isEmpty()) {
                            LocalMedia localMedia = selectList.get(0);
                            if (localMedia != null) {
                                // The compressed file is preferred, then the cropped one, then the
                                // original. For a cropped and compressed photo the compress path
                                // wins, because compression runs after cropping in this setup.
                                String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                                showLoadingDialog();
                                // Uploads the file first. Only the remote path returned in
                                // onSuccess is sent to the server by changePortrait, so a failed
                                // upload never changes the portrait.
                                AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, path, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                                    @Override
                                    public void onSuccess(String realPath) {
                                        hideLoadingDialog();
                                        changePortrait(realPath);
                                    }

                                    @Override
                                    public void onFail() {
                                        hideLoadingDialog();
                                        CommonUtils.showShortToast(GroupChatInfoActivity.this, "头像上传失败,请稍后再试");
                                    }

                                    @Override
                                    public void onProgress(long progress, long total) {

                                    }
                                });
                            } else
                                CommonUtils.showShortToast(this, "头像上传失败");
                        }
                    }
                    break;
            }
    }

    /**
     * Saves the uploaded portrait path for this group on the chat service, then shows it locally.
     */
    private void changePortrait(String url) {
        showLoadingDialog();

        GroupChatParam param = new GroupChatParam();
        param.setGroupChatId(groupChatId);
        param.setPortrait(url);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        // The sign is built from the param object as it stands at this point, which is why it is
        // set after the other fields.
        param.setSign(CommonUtils.getMapParams(param));
        // Base address of the chat service. The finish, leave-event and dismiss-event requests go
        // to the separate publish service.
        String BASE_URL_CHAT = "https://app-server.example/africa-chat/api/";
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(BASE_URL_CHAT).create(IServiceApi.class)
                        .postData("v1/group/setPortrait", CommonUtils.getPostMap(param))
                , new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
                    @Override
                    public void onSucceed(Object success, String message) {
                        hideLoadingDialog();
                        // The header image changes only after the server accepts the new path. The
                        // default avatar is used as placeholder while loading.
                        GlideUtil.loadImageWithPlaceholder(GroupChatInfoActivity.this, url, R.mipmap.img_def_avatar, ivHead);
                        ToastUtil.show(GroupChatInfoActivity.this,message);
                    }

                    @Override
                    public void onFailed(Throwable ex, int errorCode) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(GroupChatInfoActivity.this, getResources().getString(R.string.network_error));
                    }
                }));

    }

    /**
     * Loads the group with its members and the current user's membership, then sets visibility,
     * texts and click arrows from that data. onResume calls it, so it runs again after every
     * return to this screen.
     */
    private void getMemberList() {
        showLoadingDialog();

        BaseDetailsParam model = new BaseDetailsParam();
        model.setGroupChatId(groupChatId);
        // The chat user id is sent as a string.
        model.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        model.setSign(CommonUtils.getMapParams(model));
        String BASE_URL_CHAT = "https://app-server.example/africa-chat/api/";
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(BASE_URL_CHAT).create(IServiceApi.class)
                        .getGroupMember(CommonUtils.getPostMap(model))
                , new ApiObserver(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {
                    @Override
                    public void onSucceed(ChatListGroup success, String message) {
                        hideLoadingDialog();
                        // The field is overwritten before the null check, so a null response also
                        // clears the previous data.
                        infoBean = success;
                        if (infoBean == null)
                            return;
                        // The title shows the server's total count, which can exceed the managers
                        // plus members placed in the grid.
                        toolbarTitle.setText("群聊信息(" + infoBean.getUsers().getTotalNum() + ")");
                        // Uses the membership entry's id, or the group's own id when the entry is
                        // missing. For example, me.id 42 gives "42".
                        groupChatUserId = (infoBean.getMe() == null ? infoBean.getId() : infoBean.getMe().getId()) + "";
                        // Without that entry the rest of the screen reads a blank one: no owner or
                        // manager rights.
                        if (infoBean.getMe() == null) infoBean.setMe(new ChatListGroup.MeBean());
                        // Selected means push is off. An isPush of 0 shows the switch as selected.
                        switchMsgPush.setSelected(infoBean.getMe().getIsPush() == 0);
                        GlideUtil.loadImageWithPlaceholder(mBaseActivity, infoBean.getPortrait(), R.mipmap.img_def_avatar, ivHead);
                        // Defaults before the type branch: the QR row is always shown, and the
                        // portrait arrow stays hidden unless the branch below shows it.
                        tvGroupQr.setVisibility(View.VISIBLE);
                        arrowHead.setVisibility(View.GONE);
                        // CITY and UNIVERSITY groups show a member count instead of the grid, no
                        // exit or detail, and manage only for the owner, not managers.
                        if (infoBean.getType().equals("CITY") || infoBean.getType().equals("UNIVERSITY")) {
                            //城市群、大学群只显示成员人数
                            rvMember.setVisibility(View.GONE);
                            llGroupMember.setVisibility(View.VISIBLE);
                            tvDetail.setVisibility(View.GONE);

                            tvGroupMemberCount.setText(infoBean.getUsers().getTotalNum() + "人");
                            tvExit.setVisibility(View.GONE);

                            tvManage.setVisibility(infoBean.getMe().getIsGroupOwner() == 1 ? View.VISIBLE : View.GONE);

                        } else {
                            // For the other types, managers as well as the owner get the manage
                            // entry and the portrait arrow.
                            tvManage.setVisibility(infoBean.getMe().getIsGroupOwner() == 1 || infoBean.getMe().getIsManager() == 1 ? View.VISIBLE : View.GONE);
                            arrowHead.setVisibility(infoBean.getMe().getIsGroupOwner() == 1 || infoBean.getMe().getIsManager() == 1 ? View.VISIBLE : View.GONE);
                            // The extend field is a JSON string parsed into GroupExtendBean, which
                            // carries publishId and completedFlag.
                            GroupExtendBean extendBen = GsonTools.changeGsonToBean(infoBean.getExtend(), GroupExtendBean.class);
                            if (infoBean.getType().equals("BUREAU")) {//拼局
                                rvMember.setVisibility(View.VISIBLE);
                                llGroupMember.setVisibility(View.GONE);
                                tvDetail.setVisibility(View.VISIBLE);
                                // Stored for finishGroup, exitGroup, dismissGroup and the detail
                                // button.
                                publishId = extendBen.getPublishId();
                                // Managers are added before ordinary members, so they fill the
                                // first grid cells.
                                List memberBeans=new ArrayList<>();
                                memberBeans.addAll(infoBean.getUsers().getManagers());
                                memberBeans.addAll(infoBean.getUsers().getMembers());
                                memberAdapter.setData(memberBeans);
                                // With completedFlag 0 the owner sees "finish" and others see
                                // "exit". With completedFlag 1 the owner sees "dismiss" and others
                                // see neither.
                                tvFinish.setVisibility(extendBen.getCompletedFlag() == 0 && infoBean.getMe().getIsGroupOwner() == 1 ? View.VISIBLE : View.GONE);
                                tvDismiss.setVisibility(extendBen.getCompletedFlag() == 1 && infoBean.getMe().getIsGroupOwner() == 1 ? View.VISIBLE : View.GONE);
                                tvExit.setVisibility(infoBean.getMe().getIsGroupOwner() == 0 && extendBen.getCompletedFlag() == 0 ? View.VISIBLE : View.GONE);

                            } else if (infoBean.getType().equals("NORMAL")) {

                                rvMember.setVisibility(View.VISIBLE);
                                llGroupMember.setVisibility(View.GONE);
                                tvDetail.setVisibility(View.GONE);
                                // NORMAL groups may have no extend data, in which case publishId
                                // keeps its previous value.
                                if (extendBen!=null)
                                publishId = extendBen.getPublishId();

                                List memberBeans=new ArrayList<>();
                                memberBeans.addAll(infoBean.getUsers().getManagers());
                                memberBeans.addAll(infoBean.getUsers().getMembers());
                                memberAdapter.setData(memberBeans);
                                tvFinish.setVisibility(View.GONE);
                                // Exactly one of dismiss (owner) or exit (everyone else) is shown,
                                // and both get chat-specific labels.
                                tvDismiss.setVisibility(infoBean.getMe().getIsGroupOwner() == 1 ? View.VISIBLE : View.GONE);
                                tvExit.setVisibility(infoBean.getMe().getIsGroupOwner() == 1 ? View.GONE : View.VISIBLE);
                                tvDismiss.setText("解散群聊");
                                tvExit.setText("退出群聊");
                            }
                        }

                        // A null or empty announcement shows the placeholder text and hides the
                        // divider.
                        if (TextUtils.isEmpty(infoBean.getAnnouncement())) {
                            tvNoNotice.setVisibility(View.VISIBLE);
                            tvAnnoucement.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                        } else {
                            tvAnnoucement.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            tvNoNotice.setVisibility(View.GONE);
                            tvAnnoucement.setText(infoBean.getAnnouncement());
                        }

                        tvGroupName.setText(infoBean.getTitle());
                        // Right arrows mark the name and announcement rows as editable, matching
                        // the owner-or-manager checks in onViewClicked.
                        if (infoBean.getMe().getIsGroupOwner() == 1 || infoBean.getMe().getIsManager() == 1) {
                            Drawable nav_up = getResources().getDrawable(R.mipmap.ic_arrow_rignt_gray);
                            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
                            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
                            tvToNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
                            tvNoNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
                        } else {
                            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            tvToNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            tvNoNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }

                    }

                    @Override
                    public void onFailed(Throwable ex, int errorCode) {
                        // Code 527 is treated like leaving the group. The caller gets
                        // RESULT_EXIT_GROUP and this screen closes instead of staying open.
                        if (errorCode == 527) {
                            CommonUtils.showShortToast(GroupChatInfoActivity.this, ex.getMessage());
                            setResult(Constants.RESULT_EXIT_GROUP);
                            finish();
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), ex.getMessage());
                            hideLoadingDialog();
                        }

                    }
                }));

    }


    /**
     * 消息免打扰
     */
    private void disturbPush() {
        // Flips the push setting. The request carries the opposite of the current isPush value,
        // and local state changes only after the server confirms.
        if (infoBean == null) return;
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        // Example: a current isPush of 1 sends 0, and on success the switch turns selected.
        param.setIsPush(infoBean.getMe().getIsPush() == 0 ? 1 : 0);
        param.setGroupChatUserId(groupChatUserId);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setSign(CommonUtils.getMapParams(param));

        String BASE_URL_CHAT = "https://app-server.example/africa-chat/api/";
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(BASE_URL_CHAT).create(IServiceApi.class)
                        .postData("v1/group/user/setPush", CommonUtils.getPostMap(param))
                , new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
                    @Override
                    public void onSucceed(Object success, String message) {
                        hideLoadingDialog();
                        // The value actually sent is copied back, so infoBean and the switch stay
                        // consistent with the server.
                        infoBean.getMe().setIsPush(param.getIsPush());
                        switchMsgPush.setSelected(infoBean.getMe().getIsPush() == 0);
                    }

                    @Override
                    public void onFailed(Throwable ex, int errorCode) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), ex.getMessage());
                        hideLoadingDialog();
                    }
                }));


    }

    /**
     * 完成拼局
     */
    private void finishGroup() {
        // Marks the BUREAU event as complete on the publish service by publishId. On success the
        // caller gets RESULT_FINISH_GROUP and this screen closes; on failure it stays open.
        showLoadingDialog();
        BaseDetailsParam model = new BaseDetailsParam();
        model.setPublishId(publishId);
        model.setSign(CommonUtils.getMapParams(model));
        String BASE_URL = "https://app-server.example/africa/api/";
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(BASE_URL).create(IServiceApi.class)
                        .postData("publish/bureau/complete", CommonUtils.getPostMap(model))
                , new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
                    @Override
                    public void onSucceed(Object success, String message) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), message);
                        setResult(Constants.RESULT_FINISH_GROUP);
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable ex, int errorCode) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), ex.getMessage());
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * 退出约局
     */
    private void exitGroup() {
        // Removes the current user from the event on the publish service, keyed only by publishId.
        // On success the caller gets RESULT_EXIT_GROUP and this screen closes.
        showLoadingDialog();
        BaseDetailsParam model = new BaseDetailsParam();
        model.setPublishId(publishId);
        model.setSign(CommonUtils.getMapParams(model));
        String BASE_URL = "https://app-server.example/africa/api/";
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(BASE_URL).create(IServiceApi.class)
                        .postData("publish/bureau/signOut", CommonUtils.getPostMap(model))
                , new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
                    @Override
                    public void onSucceed(Object success, String message) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(mBaseActivity, message);
                        setResult(Constants.RESULT_EXIT_GROUP);
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable ex, int errorCode) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), ex.getMessage());
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * 退出普通群聊
     */
    private void exitGroupChat() {
        // Removes the user's membership row from a NORMAL chat, identified by the membership
        // entry's id, and closes with RESULT_EXIT_GROUP on success.
        showLoadingDialog();
        BaseDetailsParam model = new BaseDetailsParam();
        model.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        model.setGroupChatUserId(infoBean.getMe().getId() + "");
        model.setSign(CommonUtils.getMapParams(model));
        String BASE_URL_CHAT = "https://app-server.example/africa-chat/api/";
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(BASE_URL_CHAT).create(IServiceApi.class)
                        .postData("v1/group/user/delete", CommonUtils.getPostMap(model))
                , new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
                    @Override
                    public void onSucceed(Object success, String message) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(mBaseActivity, message);
                        setResult(Constants.RESULT_EXIT_GROUP);
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable ex, int errorCode) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), ex.getMessage());
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * 解散约局群
     */
    private void dismissGroup(long publishId) {
        // The parameter hides the field of the same name; the only caller passes the field itself.
        showLoadingDialog();
        BaseDetailsParam model = new BaseDetailsParam();
        model.setPublishId(publishId);
        model.setSign(CommonUtils.getMapParams(model));
        String BASE_URL = "https://app-server.example/africa/api/";
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(BASE_URL).create(IServiceApi.class)
                        .postData("user/publish/delete", CommonUtils.getPostMap(model))
                , new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
                    @Override
                    public void onSucceed(Object success, String message) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(mBaseActivity, message);
                        // The same result code is used by dismissGroupChat, so the caller cannot
                        // tell the two dismiss paths apart.
                        setResult(Constants.RESULT_DISMISS_GROUP);
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable ex, int errorCode) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), ex.getMessage());
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * 解散普通群聊
     */
    private void dismissGroupChat(String groupChatId) {
        // The parameter hides the field; the caller passes the membership entry's group id rather
        // than the intent id.
        showLoadingDialog();
        BaseDetailsParam model = new BaseDetailsParam();
        model.setGroupChatId(groupChatId);
        model.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        model.setSign(CommonUtils.getMapParams(model));
        String BASE_URL_CHAT = "https://app-server.example/africa-chat/api/";
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(BASE_URL_CHAT).create(IServiceApi.class)
                        .postData("v1/group/disbanded", CommonUtils.getPostMap(model))
                , new ApiObserver(new ApiObserver.RequestCallbackWithMessage() {
                    @Override
                    public void onSucceed(Object success, String message) {
                        hideLoadingDialog();
                        CommonUtils.showShortToast(mBaseActivity, message);
                        setResult(Constants.RESULT_DISMISS_GROUP);
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable ex, int errorCode) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), ex.getMessage());
                        hideLoadingDialog();
                    }
                }));
    }

    @Override
    protected int getLayoutRes() {
        // Layout holding every view bound by the fields above.
        return R.layout.activity_group_chat_info;
    }
}
