/*
 * Edits a group's announcement. It reads the current text and the group id from intent extras and
 * fills the edit box with the text. Tapping publish posts the box text, the group id and the
 * current chat user id to the chat service. The screen closes on success and stays open with a
 * toast on failure.
 */
package dorratia.zaiuk.activity.groupChat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.utils.CommonUtils;

/**
 * 群公告
 */
public class GroupAnnouncementActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * The current announcement from the "data" extra. It may be null, and then the box starts
     * empty.
     */
    private String announceMent;
    /**
     * Read from the "groupChatId" extra and sent as is with the update.
     */
    private String groupChatId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_announcement;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        announceMent = getIntent().getStringExtra("data");
        groupChatId = getIntent().getStringExtra("groupChatId");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The box is filled only when there is existing text.
        if (!TextUtils.isEmpty(announceMent)) {
            etContent.setText(announceMent);
        }
    }

    @Override
    protected void addListener() {
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setGroupChatAnnouncement();
            }
        });
    }

    /**
     * Posts whatever the box holds, even empty text, since the text is not checked before sending.
     */
    private void setGroupChatAnnouncement() {
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGroupChatId(groupChatId);
        param.setAnnouncement(etContent.getText().toString());
        // The chat user id is turned into a string by adding it to "".
        param.setUserId("" + ZaiUKApplication.getInstance().getChatUserId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class)
                .postData("v1/group/setAnnouncement" , CommonUtils.getPostMap(param)),
                new ApiObserver<>(
                        new ApiObserver.RequestCallbackWithMessage() {


                            @Override
                            public void onSucceed(Object data  ,  String message) {
                                hideLoadingDialog();
                                CommonUtils.showShortToast(ZaiUKApplication.getContext() , message);
                                // The screen closes only on success. On failure it stays open with
                                // the typed text still in the box.
                                finish();

                            }

                            @Override
                            public void onFailed(Throwable throwable, int action) {
                                CommonUtils.showShortToast(ZaiUKApplication.getContext() , throwable.getMessage());
                                hideLoadingDialog();
                            }
                        }));
    }
}
