/*
 * Bottom-anchored comment composer with a text field that highlights @mentions and #topics,
 * buttons that open a user picker, a topic picker and a photo source chooser, and a send button.
 * Every picker is launched through the hosting activity, so their results come back through this
 * dialog's onActivityResult only if that activity forwards them. Picked users and topics are
 * appended to the text and remembered in two lists. A chosen image is uploaded first, so
 * commentPicPath holds only the returned URL. On send, the text is checked against those lists to
 * build comma-joined topic and user-token strings, which go with the post and comment ids into a
 * signed POST; success clears all state and closes the dialog, and failure re-enables sending.
 */
package dorratia.zaiuk.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.AtUserActivity;
import dorratia.zaiuk.activity.discovery.CommentTextHandler;
import dorratia.zaiuk.activity.issue.select.TopicActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.SendCommentParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideEngine;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.MediaUtil;
import dorratia.zaiuk.utils.RealPathFromUriUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe: 底部评论弹出框
 */
public class ListCommentDialog extends BaseDialog{

    private ListCommentDialog.OnClickListener mClickListener;
    private FrameLayout container, frPic;
    private TextView tvSubmit, detailsTvTopic, detailsTvAt, detailsAddPic;
    private ImageView close, ivPic;
    private MentionEditText edtComment;//自定义的支持@ #的edt

    /**
     * Holds every user picked through the @ button, in pick order, so the same user can appear
     * more than once; at send time only entries whose name still appears in the text are used.
     */
    private List<DiscoveryUserBean> atUserList = new ArrayList<>(); // 评论（回复）@的用户
    /**
     * Holds every picked topic in pick order, duplicates included; getTopics keeps only those
     * still present in the text.
     */
    private List<String> topicList = new ArrayList<>(); // 评论（回复）带的话题

    /**
     * Holds the URL returned by the upload, not a local path; null or empty means no picture. The
     * close button and a successful send reset it.
     */
    public String commentPicPath;
    private long publishId;//主评论的文章id
    /**
     * A value of 0 means a top-level comment, and sendComment then sends a null comment id.
     */
    private long firstCommentId;//主评论的id
    private Uri imgUri;


    /**
     * Request codes for the two pickers. onActivityResult matches them as the literals 31 and 32,
     * so changing these constants alone would break the routing.
     */
    protected static final int AT_USER = 31;
    protected static final int TOPIC = 32;


    public ListCommentDialog(Context context) {
        super(context, R. style.MyDialogTheme);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public long getFirstCommentId() {
        return firstCommentId;
    }

    public void setFirstCommentId(long firstCommentId) {
        this.firstCommentId = firstCommentId;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_bottom_tab_editing;
    }

    @Override
    protected void findViews() {
        container = findViewById(R.id.details_layout_edit_comment);
        detailsAddPic    = findViewById(R.id.details_add_pic);
        detailsTvTopic = findViewById(R.id.details_tv_topic);
        detailsTvAt    = findViewById(R.id.details_tv_at);
        frPic          = findViewById(R.id.fr);
        close          = findViewById(R.id.close);
        ivPic          = findViewById(R.id.pic);
        edtComment = findViewById(R.id.details_edt_comment);
        // The comment container is forced visible, whatever the layout declares.
        container.setVisibility(View.VISIBLE);
        tvSubmit = findViewById(R.id.details_tv_send);

        edtComment.setMentionTextColor(ContextCompat.getColor(mContext, R.color.colorBlue));
        edtComment.setFocusable(true);
        edtComment.setFocusableInTouchMode(true);
        // Focus is taken here so the delayed keyboard call in show() has a focused target.
        edtComment.requestFocus();
        // A mention is an @ followed by non-whitespace plus one optional space, or a #...# pair
        // followed by a required space; "@tom " and "#food# " match, but "#food#" with no trailing
        // space does not.
        edtComment.setPattern("(@[^\\s]+\\s?)|(#[^#]+#\\s)");


        close.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Only hides the preview and forgets the URL; nothing here touches the already
                // uploaded file.
                frPic.setVisibility( View.GONE );
                commentPicPath = null;
            }
        } );


        // Topics and users are derived from the same text that is sent, so picks the writer has
        // since deleted from the field are dropped.
        tvSubmit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                //评论接口调用
                sendComment( edtComment.getText().toString(), getTopics( edtComment.getText().toString() )
                    , getAtUsers( edtComment.getText().toString() ), publishId, firstCommentId );

            }
        } );

        detailsTvAt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The cast requires mContext to be a BaseActivity, and the result arrives in that
                // activity rather than in this dialog.
                Intent intent = new Intent( mContext, AtUserActivity.class );
                ((BaseActivity) mContext).startActivityForResult( intent, AT_USER );
            }
        } );
        detailsTvTopic.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( mContext, TopicActivity.class );
                ((BaseActivity) mContext).startActivityForResult( intent, TOPIC );
            }
        } );
        detailsAddPic.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                new PickPhotoDialog((Activity)mContext, new PickPhotoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick( int position ) {
                        // Position 1 takes a photo with the camera, position 2 opens the gallery,
                        // and any other position does nothing.
                        switch (position){
                            case 1:
                                // Taking a photo needs both camera and write-storage permission;
                                // if either is missing, both are requested with code 0 and nothing
                                // opens on this tap.
                                if ( ActivityCompat.checkSelfPermission( mContext, Manifest.permission
                                    .CAMERA ) != PackageManager.PERMISSION_GRANTED
                                    || ActivityCompat.checkSelfPermission( mContext, Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {//没有权限申请权限
                                    ActivityCompat.requestPermissions( (Activity)mContext, new
                                        String[]{Manifest.permission
                                        .CAMERA, Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE}, 0 );
                                }else {
                                    // Asks for a single image with no compression and no crop; 188
                                    // is the request code that onActivityResult matches for this
                                    // result.
                                    PictureSelector.create((Activity)mContext)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .compress(false)
                                        .enableCrop(false)
                                        .previewImage(true)
                                        .maxSelectNum(1)
                                        .forResult(188);
                                }
                                break;
                            case 2:
                                if ( ActivityCompat.checkSelfPermission( mContext,
                                    Manifest.permission.READ_EXTERNAL_STORAGE ) ==
                                    PackageManager.PERMISSION_GRANTED ) {
                                    // 13 is the code onActivityResult treats as a gallery pick and
                                    // resolves from the returned Uri.
                                    MediaUtil.openGallery((Activity)mContext, 13);
                                }else {
                                    // The permission request code here is the position, which is
                                    // 2.
                                    ActivityCompat.requestPermissions((Activity)mContext, new
                                        String[]{Manifest.permission
                                        .READ_EXTERNAL_STORAGE}, position);
                                }
                                break;
                            default:
                        }
                    }
                } ).show();

            }
        } );
    }

    @Override
    protected void setWindowParam() {
        // Fills the screen width, wraps the content height and sits at the bottom.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    protected void addListener() {
    }


    public void setOnClickListener(ListCommentDialog.OnClickListener listener) {
        mClickListener = listener;
    }

    public interface OnClickListener{
        void onClick(String value, String topic, String pic, String otherUsers);
    }

    /**
     * Code 13 goes to the Uri-based upload, and every other code goes through the switch; codes
     * the switch does not list are ignored.
     */
    public void onActivityResult(int requestCode, final int resultCode, @Nullable Intent data)
    {
        String path = "";
        if ( requestCode != 13 ) {
            switch (requestCode) {
                case 188:
                    // 图片选择
                    if ( resultCode == Activity.RESULT_OK ) {
                        // Only the first item is used, which matches the maxSelectNum(1) set when
                        // the camera was opened.
                        List<LocalMedia> images = PictureSelector.obtainMultipleResult(
                            data );
                        if ( images != null && !images.isEmpty() ) {
                            LocalMedia selectImages = images.get( 0 );
                            if(selectImages != null){
                                //是否压缩
                                if (selectImages.isCompressed()){
                                    path = selectImages.getCompressPath();
                                } else if (selectImages.isCut()) {  // 是否裁剪
                                    path = selectImages.getCutPath();
                                } else {
                                    path = selectImages.getPath();
                                }
                                uploadPic( path );
                            }else {
                                // A null first item shows the upload-failed toast without trying
                                // an upload.
                                CommonUtils.showShortToast( mContext, "图片上传失败" );
                            }
                        }
                    }
                    break;
                case 31:
                    if (data != null){
                        // The user picker returns its selection under the key "extra".
                        DiscoveryUserBean userBean = data.getParcelableExtra("extra");
                        if (userBean != null){
                            // The user is stored before the text is appended, so the list can keep
                            // users who are later erased from the text; getAtUsers filters those
                            // out.
                            atUserList.add( userBean );
                            String at = String.format(CommentTextHandler.AT_USER_TEMPLATE, userBean.getUserName());
                            // append always adds at the end of the field, not at the cursor.
                            edtComment.append(at);
                        }
                    }
                    break;
                case 32:
                    if (data != null){
                        String topic = data.getStringExtra("extra");
                        if (topic != null){
                            // The topic is stored the same way as a user, and getTopics filters
                            // out any that are later erased.
                            topicList.add( topic );
                            String topicText = String.format(CommentTextHandler.TOPIC_TEMPLATE, topic);
                            edtComment.append(topicText);
                        }
                    }
                    break;

            }
        }
        else {
            // 文件选择
            if ( resultCode == Activity.RESULT_OK && data != null ) {
                // A cancelled pick or a result with no Uri leaves the current picture unchanged.
                Uri uri = data.getData();
                if ( uri != null ) {
                    uploadPic( uri );
                }
            }
        }
    }

    /**
     * 开启评论的弹框
     */
    @Override
    public void show() {
        super.show();
        // The delay of 300 ms lets the dialog window appear before the keyboard is requested. The
        // no-argument Handler binds to the calling thread's looper, so show() must run on a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ZaiUKApplication.showKeyboard( edtComment );
            }
        }, 300);
    }

    /**
     * 获取本次评论/回复 带的  话题
     */
    private String getTopics(String comment){
        // Returns null when the text is empty or no topic was picked, and an empty string when
        // topics were picked but none remains in the text.
        if (TextUtils.isEmpty(comment)){
            return null;
        }
        if (topicList == null || topicList.isEmpty()){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();

        // A topic counts as present when "#" plus its name occurs anywhere in the text. For
        // example, topicList ["food","foodie"] with the text "#foodie# " yields "food,foodie,",
        // and each match keeps a trailing comma.
        for (String atUser : topicList){
            if (!comment.contains(String.format("#%s", atUser))){
                continue;
            }
            stringBuilder.append(atUser);
            stringBuilder.append(",");
        }

        String topics = stringBuilder.toString();
        // The returned String is already built, so clearing the builder afterwards does not change
        // it.
        stringBuilder.setLength(0);
        return topics;
    }

    /**
     * 获取本次评论/回复 @的用户的visitToken
     */
    private String getAtUsers(String comment){
        // Empty or null results follow the same rules as getTopics.
        if (TextUtils.isEmpty(comment)){
            return null;
        }
        if (atUserList == null || atUserList.isEmpty()){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();

        for (DiscoveryUserBean atUser : atUserList){
            // A user counts as mentioned when "@" plus the user name occurs anywhere in the text.
            if (!comment.contains(String.format("@%s", atUser.getUserName()))){
                continue;
            }
            // A token already present in the joined output is skipped, so a user picked twice is
            // sent once; the check is a substring test on the joined string.
            if (stringBuilder.toString().contains(atUser.getVisittoken())){
                continue;
            }
            stringBuilder.append(atUser.getVisittoken());
            stringBuilder.append(",");
        }

        String users = stringBuilder.toString();
        stringBuilder.setLength(0);
        return users;
    }

    /**
     * 上传图片
     */
    private void uploadPic(Uri uri) {
        // Any exception, or an empty resolved path, ends the pick silently with no toast.
        String filePath = null;
        try {
            filePath = RealPathFromUriUtils.getRealPathFromUri( mContext, uri);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        uploadPic( filePath );
    }

    private void uploadPic(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The cast requires mContext to be an Activity.
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile((Activity) mContext, filePath,
            new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
                @Override
                public void onSuccess(String netUrl) {
                    // The new URL replaces any earlier picture, so only the latest successful
                    // upload is sent.
                    GlideUtil.loadImageWithPlaceholder(mContext, netUrl,
                        R.mipmap.icon_load_picture_failure, ivPic);
                    if(frPic.getVisibility() == View.GONE){
                        frPic.setVisibility( View.VISIBLE );
                    }
                    commentPicPath = netUrl;
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                }

                @Override
                public void onFail() {
                    // A failed upload keeps any earlier picture and its URL.
                    CommonUtils.showShortToast(mContext, "图片上传失败");
                }
            });
    }

    /**
     * The value parameter is the full text, and topic and pic are the comma-joined strings from
     * getTopics and getAtUsers, either of which may be null or empty.
     */
    protected void sendComment( String value, String topic, String pic,long publishId, long commentId ) {


        // Blank or whitespace-only text is accepted only when a picture has been uploaded; text
        // that is not blank is sent untrimmed.
        if ( TextUtils.isEmpty(value.trim()) && TextUtils.isEmpty(commentPicPath)) {
            CommonUtils.showShortToast( mContext, "请输入评论内容" );
            return;
        }

        SendCommentParam param = new SendCommentParam();

        if (!TextUtils.isEmpty( value )){
            param.setContent( value );
        }

        if (!TextUtils.isEmpty( commentPicPath )){
            param.setPic_url( commentPicPath );
        }

        //话题
        param.setLabels( topic );

        // The pic argument carries the user-token string from the submit handler and is sent as
        // quote users.
        param.setQuote_users( pic );

        // A top-level comment sends a null id, and a reply sends the id as a decimal string.
        if (commentId == 0){
            param.setCommentId(null);
        }else {
            param.setCommentId(commentId+"");
        }

        param.setPublishId( publishId );
        // The signature is computed from the filled param, so it must remain the last field set
        // before the map is built.
        param.setSign( CommonUtils.getMapParams(param));
        sendComment( "publish/comment", CommonUtils.getPostMap(param));
    }

    protected void sendComment( @NonNull String api, Map< String, Object > params ) {
        // Submit is disabled until either callback runs, which blocks double sending while the
        // request is in flight.
        edtComment.clearFocus();
        ZaiUKApplication.hideIme( edtComment );
        tvSubmit.setClickable( false );
        // A new Retrofit client is built on each send, and the api argument is resolved against
        // its base address.
        ApiRetrofitClient.doOption( ApiRetrofitClient.builderNewRetrofit( "https://app-backend.example/africa/api/" )
            .create( IServiceApi.class ).postData( api, params ),
            new ApiObserver( new ApiObserver.RequestCallback() {
                @Override
                public void onSucceed( Object data ) {
                    tvSubmit.setClickable( true );
                    CommonUtils.showShortToast( ZaiUKApplication.getContext(),  "评论成功" );
                    edtComment.setText( "" );
                    commentPicPath = "";
                    frPic.setVisibility( View.GONE );
                    // The lists are replaced with new instances instead of being cleared.
                    atUserList = new ArrayList<>();
                    topicList = new ArrayList<>();
                    dismiss();
                }

                @Override
                public void onFailed( Throwable e, int code ) {
                    // Text, picture and picks are kept, so the user can retry without re-entering
                    // anything.
                    tvSubmit.setClickable( true );
                    CommonUtils.showShortToast( ZaiUKApplication.getContext(), e.getMessage() );
                    edtComment.requestFocus();
                    ZaiUKApplication.showKeyboard( edtComment );
                }
            }) );
    }

}
