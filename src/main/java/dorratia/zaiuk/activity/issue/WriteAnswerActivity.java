/*
 * Lets the user write, or edit, an answer to a question as rich HTML, with bold text, inline
 * images, mentioned users and topic tags, and then posts it to the server. Intent extras give the
 * question id and, when editing, a JSON answer that fills the editor during initView. Picking a
 * photo opens the camera or the gallery. onActivityResult passes the chosen image to uploadAvatar,
 * which uploads it through the OSS helper and inserts the returned URL into the editor. Keyboard
 * height changes move the toolbar and hide the tag rows. Publishing wraps the editor HTML in
 * TEMPLATE, signs the parameters and opens the question detail screen on success.
 */
package dorratia.zaiuk.activity.issue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.question.PublishAnswerParam;
import dorratia.zaiuk.api.result.discovery.question.AnswerDetailResult;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.utils.AliYunOssUploadOrDownFileConfig;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.MediaUtil;
import dorratia.zaiuk.utils.RealPathFromUriUtils;
import dorratia.zaiuk.utils.SoftInputHandleUtil;
import dorratia.zaiuk.view.PickPhotoDialog;
import dorratia.zaiuk.view.richeditor.RichEditor;

import io.reactivex.Observable;

/**
 * 撰写回答
 */

public class WriteAnswerActivity extends BasePublishActivity {

    /**
     * HTML page that String.format wraps around the editor content at publish time. The %s takes
     * the HTML and %% becomes a single %, giving images a full-width style. For content
     * "<p>hi</p>" the result ends with "<body><div><p>hi</p></div></body></html>".
     */
    private final static String TEMPLATE = "<!DOCTYPE html><html><head lang=\\\"en\\\"><meta charset=\\\"UTF-8\\\">" +
            "<meta name=\\\"viewport\\\" content=\\\"width=device-width, initial-scale=1, maximum-scale=1\\\">" +
            "<style>img {display: block;width: 100%%;margin: 0px;}</style></head><body><div>%s</div></body></html>";

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.content)
    RichEditor content;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.tfl_user)
    TagFlowLayout tflUser;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.fl_keybroad)
    FrameLayout flKeybroad;
    @BindView(R.id.fl_bold)
    FrameLayout flBold;
    @BindView(R.id.fl_photo)
    FrameLayout flPhoto;
    @BindView(R.id.fl_at)
    FrameLayout flAt;
    @BindView(R.id.iv_keybroad)
    ImageView ivKeybroad;
    @BindView(R.id.fl_topic)
    FrameLayout flTopic;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.parent)
    RelativeLayout parent;
    /**
     * Answer being edited, parsed from the "data" extra. It is null for a new answer or when
     * parsing fails, and then setData is skipped and publish sends no id.
     */
    private AnswerDetailResult mDetail;
    private long questionId;
    /**
     * Camera output URI, set when the camera is launched and read back in the request-0 branch of
     * onActivityResult, which uploads it.
     */
    private Uri headImgUri;

    @OnClick({R.id.back, R.id.tv_publish, R.id.fl_keybroad, R.id.fl_bold, R.id.fl_photo, R.id.fl_at, R.id.fl_topic, R.id.ll_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_publish:
                // An empty editor blocks publishing with a toast, so publish normally runs with
                // content present.
                if (TextUtils.isEmpty(content.getHtml())) {
                    CommonUtils.showShortToast(WriteAnswerActivity.this, "请输入内容");
                    return;
                }
                publish();
                break;
            case R.id.ll_bottom:
                break;
            case R.id.fl_keybroad:
                // A keyboard height above 300 counts as open, the same cutoff
                // onKeybroadChangeListener uses, so this button toggles: at 800 it hides the
                // keyboard, at 0 it shows it.
                if (realKeyboardHeight > 300) {
                    SoftInputHandleUtil.hideSoftKeyboard(content);
                } else {
                    SoftInputHandleUtil.showSoftInput(WriteAnswerActivity.this);
                }
                break;
            case R.id.fl_bold:
                content.setBold();
                break;
            case R.id.fl_photo:
                // 图片选择
                PickPhotoDialog pickPhotoDialog = new PickPhotoDialog(WriteAnswerActivity.this,
                        new PickPhotoDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                // 拍照1，相册2
                                switch (which) {
                                    case 1:
                                        // The camera needs both camera and storage permission; if
                                        // either is missing, both are requested and this tap opens
                                        // nothing.
                                        if (ActivityCompat.checkSelfPermission(WriteAnswerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                                || ActivityCompat.checkSelfPermission(WriteAnswerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(WriteAnswerActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                        } else {
                                            // Request code 0 matches the camera branch of
                                            // onActivityResult, which uploads the URI kept here.
                                            headImgUri = MediaUtil.openCamera(WriteAnswerActivity.this, 0);
                                        }
                                        break;
                                    case 2:
                                        // 检查权限
                                        if (ActivityCompat.checkSelfPermission(WriteAnswerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(WriteAnswerActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, which);
                                        } else {
                                            // Request code 13 matches the gallery branch of
                                            // onActivityResult.
                                            MediaUtil.openGallery(WriteAnswerActivity.this, 13);
                                        }
                                        break;
                                }


                            }
                        });

                pickPhotoDialog.show();

                break;
            case R.id.fl_at:
                startAddUser();
                break;
            case R.id.fl_topic:
                startTopic();
                break;
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // Any parse failure is swallowed and leaves mDetail null, so the screen acts as a
                // new answer.
                mDetail = new Gson().fromJson(intent.getStringExtra("data"), AnswerDetailResult.class);
            } catch (Exception e) {

            }
            // Defaults to 0 when the extra is absent, and is sent unchanged as question_id.
            questionId = intent.getLongExtra("id", 0L);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The base-class adapters hold the topics and mentioned users that publish later reads
        // through getTopic and getAtUsers.
        tflTopic.setAdapter(mTagAdapter);
        tflUser.setAdapter(mAtUserAdapter);
        content.setPlaceholder("来吧,尽情发挥吧…");
        content.setAlignCenter();

        // The editor is filled only when editing; this runs after the adapters are attached
        // because setData fills both tag rows.
        if (mDetail != null) {
            setData();
        }
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean discoveryUserBean) {
        // The passed bean is not used here; the mention row is only told that its data changed.
        if (mAtUserAdapter != null) {
            mAtUserAdapter.notifyDataChanged();
        }
    }

    @Override
    protected void onKeybroadChangeListener(int keyboardHeight) {
        if (llBottom != null) {
            // A bottom margin equal to the keyboard height places the toolbar on top of the
            // keyboard, and matching padding on llContent keeps the editor end visible. At height
            // 0 both are reset.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, keyboardHeight);
            llBottom.setLayoutParams(layoutParams);
            if (flKeybroad != null) {
                // Shows the collapse icon while the keyboard is open (height above 300) and the
                // expand icon otherwise.
                ivKeybroad.setImageResource(keyboardHeight > 300 ? R.mipmap.icon_question_zip_down : R.mipmap.icon_issue_zip_up);
            }

            if (llContent != null) {
                llContent.setPadding(0, 0, 0, keyboardHeight);
            }

            if (tflUser != null) {
                // Both tag rows are hidden while the keyboard is open to leave room for the
                // editor, and shown again when it closes.
                tflUser.setVisibility(keyboardHeight > 300 ? View.GONE : View.VISIBLE);
            }

            if (tflTopic != null) {
                tflTopic.setVisibility(keyboardHeight > 300 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // 拍照
                if (resultCode == RESULT_OK) {
                    if (headImgUri != null) {

                        try {
                            MediaUtil.refreshMediaData(headImgUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        uploadAvatar(headImgUri);
                    }
                }
                break;
            case 13:
                // 相册
                if (resultCode == RESULT_OK && data != null) {
                    // The gallery returns the chosen image URI in the result intent.
                    Uri uri = data.getData();
                    if (uri != null) {
                        uploadAvatar(uri);
                    }

                }
                break;
        }
    }

    /**
     * Resolves the URI to a file path, then uploads that file. If the path cannot be resolved or
     * is empty, it returns before the loading dialog appears, so the user sees nothing.
     */
    private void uploadAvatar(Uri imageUri) {
        String filePath = null;
        try {
            filePath = RealPathFromUriUtils.getRealPathFromUri(this, imageUri);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        showLoadingDialog();
        AliYunOssUploadOrDownFileConfig.getInstance().uploadFile(this, filePath, new AliYunOssUploadOrDownFileConfig.OssUploadListener() {
            @Override
            public void onSuccess(String url) {
                hideLoadingDialog();
                // The upload callback may arrive after the screen has closed. The dialog is hidden
                // first, but the editor is then left untouched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                content.insertImage(url, "picvision\" style=\"max-width:100% ");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                CommonUtils.showShortToast(WriteAnswerActivity.this, "图片上传失败");
            }
        });
    }

    private void publish() {
        PublishAnswerParam paramsBean = new PublishAnswerParam();
        // Only an existing answer with a positive id sends an id; a new answer, or one whose id is
        // 0 or less, is sent without one.
        if (mDetail != null && mDetail.getId() > 0) {
            paramsBean.setId(String.valueOf(mDetail.getId()));
        }
        paramsBean.setQuestion_id(questionId);
        if (!TextUtils.isEmpty(content.getHtml())) {
            // Wraps the editor HTML in TEMPLATE, so the server receives a whole HTML page rather
            // than a fragment.
            paramsBean.setContent(String.format(TEMPLATE, content.getHtml()));
        }

        // Mentioned users and topics are sent only when non-empty. getAtUsers("") is called twice,
        // once to test the value and once to set it.
        if (!TextUtils.isEmpty(getAtUsers(""))) {
            paramsBean.setQuote_users(getAtUsers(""));
        }
        String topic = getTopic();
        if (!TextUtils.isEmpty(topic)) {
            paramsBean.setLabels(topic);
        }

        // The sign is computed from the bean after all other fields are set, so it must stay after
        // every setter.
        paramsBean.setSign(CommonUtils.getMapParams(paramsBean));
        showLoadingDialog();
        // The post body is a map built from the same bean, sign included.
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("question/publishAnswer", CommonUtils.getPostMap(paramsBean));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                hideLoadingDialog();
                CommonUtils.showShortToast(WriteAnswerActivity.this, R.string.published_succeed);
                // Response data is turned into an id that QuestionDetailsActivity opens. With null
                // data the screen just closes.
                if (data != null) {
                    // The result arrives as an untyped Object whose string form may carry a
                    // decimal part, e.g. "123.0"; only the part before the first dot is parsed,
                    // giving 123. Any non-numeric string throws here.
                    // A Number is read directly, so a large id such as 1.0E7 keeps all its digits.
                    long id = data instanceof Number ? ((Number) data).longValue() : Long.valueOf(String.valueOf(data).split("\\.")[0]);
                    Intent intent = new Intent(WriteAnswerActivity.this, QuestionDetailsActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onFailed(Throwable ex, int code) {
                // On failure the generic message is shown first, then either the server message or
                // the generic one again; the loading dialog is hidden first.
                hideLoadingDialog();
                CommonUtils.showShortToast(WriteAnswerActivity.this, R.string.published_failed);
                if (ex != null && !TextUtils.isEmpty(ex.getMessage())) {
                    CommonUtils.showShortToast(WriteAnswerActivity.this, ex.getMessage());
                } else {
                    CommonUtils.showShortToast(WriteAnswerActivity.this, R.string.published_failed);
                }
            }
        });
        // The observer is kept in the base-class field mApiObserver before the request starts.
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    private void setData() {
        // Null stored content becomes an empty editor.
        content.setHtml(mDetail.getRealContent() == null ? "" : mDetail.getRealContent());
        setAtUsers(mDetail.getUsers());
        setTopic(mDetail.getLabels());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_write_answer;
    }

}
