/*
 * Builds a screen for writing or editing a photo note and sending it to the "publish/note"
 * endpoint. The starting content comes from a JSON bean in the launching intent, or else from a
 * draft JSON string stored under "sp_publish_note", or else from an empty form with the current
 * place loaded. Clicks, picker choices and callbacks update shared state such as read_auth,
 * isOpenLocation and the fields held by mDetail. That state is either turned into a
 * NotePublishParam for the request or serialized back into the draft. The draft key is written by
 * savaInfo, cleared by the back dialog and after a successful new publish, and read again at start
 * and in onGetEditinfo.
 */
package dorratia.zaiuk.activity.issue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.android.gms.maps.model.LatLng;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.publish.NotePublishParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.note.NoteDetailBean;
import dorratia.zaiuk.bean.LocationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.CommonOperationDialog;
import dorratia.zaiuk.view.MentionEditText;
import dorratia.zaiuk.view.MyScrollView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 发布笔记
 */
@Deprecated
public class PublishNoteActivity extends BasePublishActivity {

    @BindView(R.id.scrollview)
    MyScrollView scrollView;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_content)
    MentionEditText etContent;
    @BindView(R.id.tfl_topic)
    TagFlowLayout tflTopic;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;

    @BindView(R.id.cv_company)
    CardView cvCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;

    private NoteDetailBean mDetail; // 笔记详情实体类

    // 定位按钮是否打开
    private boolean isOpenLocation;

    private int read_auth; // 谁可以看 1公开 2自己 3关注的人

    /**
     * Routes every bound click to one action. The publish branch validates first and only then
     * starts the request.
     */
    @OnClick({R.id.back, R.id.tv_publish, R.id.ll_topic, R.id.ll_user, R.id.ll_location, R.id.iv_location, R.id.ll_contact_bussiness})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.iv_location:
                // Flipping the flag and redrawing together keeps the check icon and the location
                // row in step with the value that getParams and savaInfo later read.
                isOpenLocation = !isOpenLocation;
                showLocationView();
                break;
            case R.id.ll_location:
                startLocation();
                break;
            case R.id.ll_topic:
                startTopic();
                break;
            case R.id.ll_user:
                showCanLookDialog();
                break;
            case R.id.tv_publish:
                // An empty image string blocks publishing, so a note always carries at least one
                // picture.
                String images = getImages();
                if (TextUtils.isEmpty(images)){
                    CommonUtils.showShortToast(this , R.string.pick_at_least_one_picture);
                    return;
                }

                // With location on, a null bean or a bean without a city stops here, so getParams
                // can read mLocationBean without a null check in its location branch.
                if (isOpenLocation && (mLocationBean == null || TextUtils.isEmpty(mLocationBean.getCity()))){
                    CommonUtils.showShortToast(this , R.string.select_current_location);
                    return;
                }
                publish(images);
                break;
            case R.id.ll_contact_bussiness:
                startBussinessSelect();
                break;
            default:
                break;
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null){
            try {
                // A missing extra or malformed JSON leaves mDetail null, and initView then falls
                // back to the draft or to an empty form.
                mDetail = new Gson().fromJson(intent.getStringExtra("data") , NoteDetailBean.class);
            }catch (Exception e){}
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_issue_note;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // These are the defaults for a new note: public visibility (1), location shown and
        // comments open. setData runs later and overwrites them when a bean is present.
        isNote = true;
        isOpenLocation = true;
        isCloseComment = false;
        type = 1;
        read_auth = 1;

        // The 4-column photo grid refuses to scroll in both directions, so it lays out all its
        // rows inside the outer scroll view.
        recycler.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recycler.setAdapter(photoAdapter);

        showLocationView();
        showCommentView();


        etContent.setMentionTextColor(Color.parseColor("#288EEF"));

        tflTopic.setAdapter(mTagAdapter);

        tvUser.setText("公开");

        // 没有传递实体数据
        if (mDetail == null){
            // 从缓存中获取数据
            try {
                // Gson yields null for the empty string that the back dialog's cancel writes, so a
                // cleared draft counts as no draft.
                mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_note" , "") , NoteDetailBean.class);
            }catch (Exception e){}

            // 缓存中为空
            if (mDetail == null){
                // With no draft at all, the current place is requested and the photo picking step
                // starts straight away.
                loadCurrentPlace();
                actionAddPhoto();
            }
            // 缓存中不为空
            else{
                // A draft saved with location off has no city, so a fresh location is requested
                // instead of leaving the row blank.
                if (TextUtils.isEmpty(mDetail.getCity())){
                    loadCurrentPlace();
                }
                // Passes the draft key so the photo step can pick up the cached draft, which later
                // arrives through onGetEditinfo.
                actionAddPhoto(true , "sp_publish_note");
            }

        }
        // 显示实体数据
        else{
            // A bean passed in the intent is shown as is and the draft cache is not read.
            setData();
        }

    }

    /**
     * Hiding the location row when off is purely visual. What is sent is decided separately from
     * isOpenLocation in getParams.
     */
    private void showLocationView(){
        if (isOpenLocation){
            ivLocation.setImageResource(R.mipmap.icon_publish_check);
            llLocation.setVisibility(View.VISIBLE);
        }else{
            ivLocation.setImageResource(R.mipmap.icon_publish_normal);
            llLocation.setVisibility(View.GONE);

        }
    }

    @Override
    protected void addListener() {
        addPhotoDrag(recycler);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void onLocationCallback(LocationBean bean) {
        super.onLocationCallback(bean);
        // The new location is shown in the row. The bean itself is kept by the superclass call
        // above, which is later checked before publishing.
        showLocationText(bean , tvLocation);
    }

    @Override
    protected void onGetEditinfo() {
        try {
            // Reloads the draft and fills the form from it. A missing or unreadable draft leaves
            // the form untouched.
            mDetail = new Gson().fromJson(PreferenceUtil.getString("sp_publish_note" , "") , NoteDetailBean.class);
        }catch (Exception e){}
        if (mDetail != null){
            setData();
        }
    }

    @Override
    protected void onAtUserAdd(DiscoveryUserBean bean) {
        if (null == etContent) return;
        // Appends "@name " only when that exact text is not already present. For example, with "hi
        // @Ann " in the box, adding Ann again changes nothing.
        if (!etContent.getText().toString().contains("@" + bean.getUserName() + " ")) {
            etContent.append("@" + bean.getUserName() + " ");
        }
    }

    @Override
    protected void onKeybroadChangeListener(int keyboardHeight) {
        if (null == llBottom) return;
        // The bottom bar shows only while the reported keyboard height is above 300, for example
        // 800 shows it and 0 hides it.
        llBottom.setVisibility(keyboardHeight > 300 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onTopicNumUpdate(int size) {
        // With zero topics the placeholder text replaces the empty tag layout. Otherwise the tags
        // show and the placeholder hides.
        if (size == 0) {
            tvTopic.setVisibility(View.VISIBLE);
            tflTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setVisibility(View.GONE);
            tflTopic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onUpdateBussiness() {
        // An id of 0 counts as no linked business, the same test that savaInfo uses before storing
        // the seller.
        if (bussinessBean == null || bussinessBean.getId() == 0){
            cvCompany.setVisibility(View.GONE);
        }
        else{
            cvCompany.setVisibility(View.VISIBLE);
            // Without a logo URL the default company icon is used, and null name or address fields
            // show as empty text.
            if (!TextUtils.isEmpty(bussinessBean.getShowUrl())){
                GlideUtil.loadImage(mBaseActivity , bussinessBean.getShowUrl() , ivCompany);
            }else{
                ivCompany.setImageResource(R.mipmap.icon_issue_company_normal);
            }
            tvCompanyName.setText(bussinessBean.getCompanyName() == null ? "" : bussinessBean.getCompanyName());
            tvCompanyAddress.setText(bussinessBean.getAddress() == null ? "" : bussinessBean.getAddress());
        }
    }

    /**
     * 可见弹窗
     */
    private void showCanLookDialog() {
        // The list order here differs from the read_auth codes. Picker index 0 maps to 1 (public),
        // 1 maps to 3 (followers only) and 2 maps to 2 (only me). This is the same code mapping
        // that setData uses when restoring.
        final List<String> list = new ArrayList<>();
        list.add("公开");
        list.add("仅关注的人可见");
        list.add("仅自己可见");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                if (options1 == 0){
                    read_auth = 1;
                }
                else if (options1 == 1){
                    read_auth = 3;
                }
                else if (options1 == 2){
                    read_auth = 2;
                }
                tvUser.setText(list.get(options1));
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("谁可以看")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#6E6E6E"))
                .setSubmitColor(Color.parseColor("#fadd4b"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.parseColor("#F8FAFB"))
                .setContentTextSize(18)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setLineSpacingMultiplier(3)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }


    /**
     * Editing an existing note (non-zero id) just closes the screen. For a new note the user is
     * asked whether to keep a draft.
     */
    private void onBack(){
        // 编辑笔记不需要存缓存，放弃编辑即可
        if (mDetail != null && mDetail.getId() != 0){
            finish();
            return;
        }

        // Ensures there is a bean before the dialog callbacks run, so savaInfo has something to
        // fill.
        if (mDetail == null){
            mDetail = new NoteDetailBean();
        }

        CommonOperationDialog commonOperationDialog = new CommonOperationDialog(this);
        commonOperationDialog.setOnDialogListener(new CommonOperationDialog.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                // Saving writes the draft JSON before the closing dialog appears, so the next
                // launch of initView can restore it.
                savaInfo();
                showAutoDismissDialog();
            }

            @Override
            public void onCancleClickListener() {
                // Declining overwrites the draft with an empty string, which the next launch reads
                // as no draft.
                PreferenceUtil.save("sp_publish_note" , "");
                finish();
            }
        });
        commonOperationDialog.show();
        commonOperationDialog.setHintText("是否保存当前信息，以便下次进来继续使用？");
    }

    /**
     * 发布笔记
     */
    private void publish(String images) {
        showLoadingDialog();
        // The param is signed inside getParams, then turned into a form map and posted. The result
        // comes back through the observer below.
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi().postData("publish/note", CommonUtils.getPostMap(getParams(images)));
        mApiObserver = new ApiObserver<BaseResult>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object o) {
                // For a new note the draft cache is cleared before any UI work, so a published note
                // is never offered again as a draft.
                if (mDetail == null || mDetail.getId() == 0){
                    PreferenceUtil.save("sp_publish_note" , "");
                }
                hideLoadingDialog();
                CommonUtils.showShortToast(PublishNoteActivity.this, R.string.published_succeed);

                if (o != null && (mDetail == null || mDetail.getId() == 0)){
                    // The success payload arrives as a number whose string form may carry a
                    // fraction, such as "123.0". Only the part before the dot is parsed, giving id
                    // 123. The detail screen opens only for a new note, because an edited note
                    // already has its page.
                    // A Number is read directly, so a large id such as 1.0E7 keeps all its digits.
                    long id = o instanceof Number ? ((Number) o).longValue() : Long.valueOf(String.valueOf(o).split("\\.")[0]);
                    Intent intent = new Intent(PublishNoteActivity.this , NoteDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("id" , id);
                    intent.putExtra("isShow" , true);
                    startActivity(intent);
                }

                // After publishing, the screens tracked by the publish flow are released and this
                // one finishes too, whether or not a detail page was opened.
                PublishActivityManager.getInstance().releaseAll();
                finish();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                hideLoadingDialog();
                // A non-empty error message is shown as is. Otherwise a generic failure text is
                // used.
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    CommonUtils.showShortToast(PublishNoteActivity.this, throwable.getMessage());
                } else {
                    CommonUtils.showShortToast(PublishNoteActivity.this, R.string.published_failed);
                }
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * 需要上传的参数
     */
    private NotePublishParam getParams(String images) {
        NotePublishParam param = new NotePublishParam();
        // An id is sent only for a positive id, which marks the request as an edit rather than a
        // new note.
        if (mDetail != null && mDetail.getId() > 0){
            param.setId(String.valueOf(mDetail.getId()));
        }
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            param.setContent(etContent.getText().toString());
        }
        // When the note is visible only to its author (read_auth 2), mentioned users are not sent,
        // even if the text contains mentions.
        if (2 != read_auth && !TextUtils.isEmpty(getAtUsers(etContent.getText().toString()))) { //2 仅自己可见
            param.setQuote_users(getAtUsers(etContent.getText().toString()));
        }
        String topic = getTopic();
        if (!TextUtils.isEmpty(topic)) {
            param.setLabels(topic);
        }
        // ratio picks the image shape sent to the server: true gives 1:1, and false gives high 4
        // and wide 3.
        if (ratio) {
            param.setHigh(1);
            param.setWide(1);
        } else {
            param.setHigh(4);
            param.setWide(3);

        }

        if (!TextUtils.isEmpty(images)){
            param.setPic_urls(images);
        }

        param.setReadAuth(read_auth);
        // Comments closed is sent as 0 and open as 1, as setData reads it back.
        param.setComment_flg(isCloseComment ? 0 : 1);

        // With location off, all four location fields are sent as empty strings, not left out.
        if (isOpenLocation){
            param.setCity(mLocationBean.getCity());
            param.setAddress(getAddress(mLocationBean));
            param.setLatitude(mLocationBean.getLatitude());
            param.setLongitude(mLocationBean.getLongitude());
        }else{
            param.setCity("");
            param.setAddress("");
            param.setLatitude("");
            param.setLongitude("");
        }

        // The signature is computed last, from the param after every field has been set. A field
        // set after this line would be sent but not covered by it.
        param.setSign(CommonUtils.getMapParams(param));
        return param;
    }

    private void setData(){
        if (mDetail == null) return;

        etContent.setText(mDetail.getContent() == null ? "" : mDetail.getContent());
        setAtUsers(mDetail.getUsers());
        setTopic(mDetail.getLabels());

        // The ratio is restored from the stored size. For example, wide 3 and high 4 give false
        // (the 4:3 shape), while wide 1 and high 1 give true (1:1), matching what getParams sends.
        ratio = mDetail.getWide() > 1 && mDetail.getHigh() > 1 ? false : true;
        setImages(mDetail.getPic_urls());

        // Only codes 1 to 3 are recognised. Any other value keeps the current read_auth and label.
        switch (mDetail.getReadAuth()){
            case 1:
                read_auth = 1;
                tvUser.setText("公开");
                break;
            case 2:
                read_auth = 2;
                tvUser.setText("仅自己可见");
                break;
            case 3:
                read_auth = 3;
                tvUser.setText("仅关注的人可见");
                break;
        }

        // An empty city means the note was saved with location off, so the toggle is restored off.
        if (TextUtils.isEmpty(mDetail.getCity())){
            isOpenLocation = false;
        }else{
            isOpenLocation = true;
            if (mLocationBean == null){
                mLocationBean = new LocationBean();
            }
            mLocationBean.setCity(mDetail.getCity() == null ? "" : mDetail.getCity());
            mLocationBean.setName(mDetail.getAddress() == null ? "" : mDetail.getAddress());
            // Unparseable or null coordinates are replaced with 0,0, so the city and address still
            // display.
            try {
                mLocationBean.setLatLng(new LatLng(Double.parseDouble(mDetail.getLatitude()) , Double.parseDouble(mDetail.getLongitude())));
            }catch (Exception e){
                mLocationBean.setLatLng(new LatLng(0 , 0));
            }
            showLocationText(mLocationBean , tvLocation);
        }
        showLocationView();

        // A comment flag of 0 means comments are closed, the reverse of the isCloseComment
        // boolean.
        isCloseComment = mDetail.getCommentFlg() == 0 ? true : false;
        showCommentView();

        // Restores the linked business from the stored seller.
        setBussinessInfo(mDetail.getSeller());
    }

    /**
     * 保存当前的信息
     */
    @Override
    protected void savaInfo() {
        // 如果是编辑模式，不添加缓存
        if (mDetail != null && mDetail.getId() != 0){
            return;
        }

        // For a new note, a null mDetail gets a fresh bean, and the fields below are written into
        // it.
        if (mDetail == null){
            mDetail = new NoteDetailBean();
        }

        // 内容
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            // Only non-empty values are written, so a blank field leaves whatever the bean already
            // held from an earlier draft.
            mDetail.setContent(etContent.getText().toString());
        }

        // at的用户
        List<DiscoveryUserBean> atUsersList = getAtUsersList(etContent.getText().toString());
        if (atUsersList != null && !atUsersList.isEmpty()){
            mDetail.setUsers(atUsersList);
        }

        // 话题
        if (mTopicList != null && !mTopicList.isEmpty()){
            mDetail.setLabels(mTopicList);
        }

        // 图片
        if (!TextUtils.isEmpty(getImages())){
            // Images use the same string form as publish, so a restored draft can feed setImages
            // directly.
            mDetail.setPic_urls(getImages());
        }

        // 权限
        mDetail.setReadAuth(read_auth);

        // 地理位置
        if (isOpenLocation && mLocationBean != null){
            // Location is stored only when it is on and a bean exists. The city falls back to an
            // empty string, which initView treats as needing a fresh location.
            mDetail.setCity(mLocationBean.getCity() == null ? "" : mLocationBean.getCity());
            mDetail.setAddress(getAddress(mLocationBean));
            mDetail.setLatitude(mLocationBean.getLatitude());
            mDetail.setLongitude(mLocationBean.getLongitude());
        }

        // 是否关闭评论
        if (isCloseComment){
            mDetail.setCommentFlg(0);
        }else{
            mDetail.setCommentFlg(1);
        }

        // 关联商家
        if (bussinessBean != null && bussinessBean.getId() != 0){
            mDetail.setSeller(bussinessBean);
        }

        // The whole bean is stored as one JSON string under the key that initView and
        // onGetEditinfo read back.
        PreferenceUtil.save("sp_publish_note" , new Gson().toJson(mDetail));
    }
}
