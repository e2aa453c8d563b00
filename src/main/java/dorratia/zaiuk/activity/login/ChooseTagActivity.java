/*
 * Personal tag step of registration. It loads the label list from the server into a TagFlowLayout
 * that allows at most MAX_TAGS_COUNT selections, and enables the next button only while
 * getSelectedTags returns a non-empty string. Next writes the selected label names into the
 * application-wide RegisterParam before registering, while skip registers with the labels it
 * already holds. Registration signs and posts that shared RegisterParam to auth/register or
 * auth/thirdRegister depending on type. On success it saves the user, opens the home page in a
 * cleared task and drops the shared parameter.
 */
package dorratia.zaiuk.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.alarm.utils.LogUtils;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.login.adapter.RegisterTagsAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.auth.RegisterParam;
import dorratia.zaiuk.api.param.auth.ThirdRegisterParam;
import dorratia.zaiuk.api.result.UserInfoResult;
import dorratia.zaiuk.api.result.common.LabelListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseParam;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Settings;
import dorratia.zaiuk.bean.common.LabelBean;
import dorratia.zaiuk.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * description: 选择个人标签
 */
public class ChooseTagActivity extends BaseActivity {

    @BindView(R.id.tags_flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.choose_tag_btn)
    TextView tvNext;

    /**
     * The same list instance is handed to the adapter. It is cleared and refilled in place, then
     * notifyDataChanged makes the layout redraw.
     */
    private List<LabelBean> mTagList;
    private RegisterTagsAdapter mTagsAdapter;
    /**
     * Passed to setMaxSelectCount, capping the selection at 8 tags.
     */
    private static final int MAX_TAGS_COUNT = 8;
    /**
     * Only one of these two fields is filled in getIntentData: registerParam when type is 0 or
     * less, thirdParam otherwise.
     */
    private RegisterParam registerParam;
    private ThirdRegisterParam thirdParam;

    private int type;
    /**
     * When true, onStart requests the tag list again.
     */
    private boolean isSkip;

    /**
     * @param type 0 普通注册，大于0 第三方注册
     */
    public static void actionIntent(Context ac, RegisterParam extra, ThirdRegisterParam thirdParameter, int type) {
        Intent intent = new Intent(ac, ChooseTagActivity.class);
        intent.putExtra("extra", type > 0 ? (Parcelable) thirdParameter : (Parcelable) extra);
        intent.putExtra("type", type);

        ac.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choose_tag;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra defaults to 0, which takes the normal-registration branch.
            type = intent.getIntExtra("type", 0);
            if (type <= 0) {

                registerParam = intent.getParcelableExtra("extra");
            } else {
                thirdParam = intent.getParcelableExtra("extra");
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTagList = new ArrayList<>();

        tagFlowLayout.setMaxSelectCount(MAX_TAGS_COUNT);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // getSelectedTags returns null with no tags loaded and an empty string with
                // nothing selected. Both disable the button.
                if (!TextUtils.isEmpty(getSelectedTags())) {
                    tvNext.setEnabled(true);
                } else {

                    tvNext.setEnabled(false);
                }
                return false;
            }
        });
        mTagsAdapter = new RegisterTagsAdapter(this, mTagList);
        tagFlowLayout.setAdapter(mTagsAdapter);
        getTags();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isSkip) {
            getTags();
        }
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.choose_tag_btn, R.id.tv_skip})
    protected final void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_tag_btn:
                // Labels are written only for the next button. Skip leaves the RegisterParam's
                // labels as they were.
                ZaiUKApplication.getInstance().getRegisterParam().setLabels(getSelectedTags());
                done();
                break;
            case R.id.tv_skip:
                done();
                break;
        }
    }

    /*******************
     * --------------------------------------------------------
     * --------内部实现------------------------------------
     * --------------------------------------------------------
     ******************/
    private void getTags() {
        showLoadingDialog();
        BaseParam parameter = new BaseParam();
        parameter.setSign(CommonUtils.getMapParams(parameter));
        Observable<BaseResult<LabelListResult>> observable = ApiRetrofitClient.buildApi().getLabels(CommonUtils.getPostMap(parameter));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<LabelListResult>() {
            @Override
            public void onSucceed(LabelListResult result) {
                // Clearing first means a reload replaces the list instead of appending to it. A
                // null or empty label list leaves it empty, but the adapter is still notified.
                mTagList.clear();
                if (result.getLabels() != null && !result.getLabels().isEmpty()) {
                    mTagList.addAll(result.getLabels());
                }
                mTagsAdapter.notifyDataChanged();
                hideLoadingDialog();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // On failure the current list is left unchanged.
                hideLoadingDialog();
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    private void done() {
        // The endpoint is picked later, inside doRegister, from the same type value.
        if (type <= 0) {
            doRegister();
        } else {
            doRegister();
        }
    }

    /**
     * 获取选中标签
     */
    private String getSelectedTags() {
        // Returns null when no tags were loaded. Otherwise each selected name is followed by a
        // comma. For example, labels A, B, C with positions 0 and 2 selected give "A,C,", and no
        // selection gives "".
        if (mTagList == null || mTagList.size() == 0) {
            return null;
        }
        String result = null;
        StringBuilder builder = new StringBuilder();
        // getSelectedList yields positions into mTagList, so it must stay in step with the
        // adapter's data.
        for (int index : tagFlowLayout.getSelectedList()) {
            builder.append(mTagList.get(index).getLabelName());
            builder.append(",");
        }
        result = builder.toString();
        builder.setLength(0);
        return result;
    }

    private void doRegister() {
        showLoadingDialog();
        Observable<BaseResult<UserInfoResult>> observable = null;
        final RegisterParam registerParam = ZaiUKApplication.getInstance().getRegisterParam();
        // Without an account the country code is cleared, so the saved user also ends up without
        // one.
        if (TextUtils.isEmpty(registerParam.getAccount())) {
            registerParam.setCountry_code(null);
        }
        if (type <= 0) {
            LogUtils.i("POST", registerParam.toString());
            // The millisecond timestamp is set before the sign so the sign's input includes it.
            registerParam.setTime_stamp(String.valueOf(new Date().getTime()));
            registerParam.setSign(CommonUtils.getMapParams(registerParam));
            observable = ApiRetrofitClient.buildApi().getUserInfo("auth/register", CommonUtils.getPostMap(registerParam));
        } else {
            LogUtils.i("POST", registerParam.toString());
            registerParam.setTime_stamp(String.valueOf(new Date().getTime()));
            registerParam.setSign(CommonUtils.getMapParams(registerParam));
            observable = ApiRetrofitClient.buildApi().getUserInfo("auth/thirdRegister", CommonUtils.getPostMap(registerParam));
        }
        // 注册
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<UserInfoResult>() {
            @Override
            public void onSucceed(UserInfoResult result) {
                hideLoadingDialog();
                // The country code is copied from the request onto the returned user before it is
                // saved.
                result.getUser().setCountryCode(registerParam.getCountry_code());
                ZaiUKApplication.saveUser(result.getUser());
                Settings.isFromRegister = true;
                // The home page is started before the shared RegisterParam is cleared. It is
                // cleared only on success, so a failed attempt can be retried with the same data.
                startActivityWithClearTask(ChooseTagActivity.this, HomePageActivity.class);

                ZaiUKApplication.getInstance().setRegisterParam(null);
                finish();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                // Shows the exception's own message when registration fails.
                CommonUtils.showShortToast(ChooseTagActivity.this, e.getMessage());
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }
}
