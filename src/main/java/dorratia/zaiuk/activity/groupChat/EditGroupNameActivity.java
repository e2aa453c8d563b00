/*
 * Lets the user rename a group chat. The current name from the intent fills the edit field, and
 * tapping save posts the edited text to the setName endpoint with the group id, user id and a
 * signature. On success the server's message is shown and the page closes. On failure the error
 * message is shown and the page stays open, so the user can try again.
 */
package dorratia.zaiuk.activity.groupChat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import dorratia.zaiuk.view.CleanableEditText;

public class EditGroupNameActivity extends BaseActivity {
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_content)
    CleanableEditText etContent;
    /**
     * Read from the "data" extra and used only to fill the field at the start.
     */
    private String groupName;
    private String groupChatId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_group_name;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        groupName = getIntent().getStringExtra("data");
        groupChatId = getIntent().getStringExtra("groupChatId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A null or empty name leaves the field blank rather than setting empty text.
        if (!TextUtils.isEmpty(groupName)) {
            etContent.setText(groupName);
        }
    }

    @Override
    protected void addListener() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGroupName();
            }
        });
    }

    private void setGroupName() {
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGroupChatId(groupChatId);
        // The text is sent exactly as typed; no check for empty or blank input happens on the
        // client.
        param.setGroupChatName(etContent.getText().toString());
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        // Set last because the signature is computed from the fields filled in above.
        param.setSign(CommonUtils.getMapParams(param));
        IServiceApi iServiceApi = ApiRetrofitClient.builderNewRetrofit("https://chat.example/africa-chat/api/")
                .create(IServiceApi.class);
        ApiRetrofitClient.doOption(iServiceApi.postData("v1/group/setName", CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallbackWithMessage<Object>() {
            @Override
            public void onSucceed(Object data, String appendMessage) {
                hideLoadingDialog();
                // Shows the message that came back with the successful response.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), appendMessage);
                // The page closes only on success, so a failed save keeps the typed name for
                // another attempt.
                EditGroupNameActivity.this.finish();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                // The page stays open here; only the loading dialog is dismissed.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                hideLoadingDialog();
            }
        }));
    }

}
