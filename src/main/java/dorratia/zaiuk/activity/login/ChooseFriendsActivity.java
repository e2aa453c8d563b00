/*
 * Final registration step that suggests friends from the phone's address book. Once contacts
 * permission is present, initView or the permission callback reads every phone number on the
 * device and posts them with the city, university and location from the application-wide
 * RegisterParam. Any users that come back are shown in a two-column grid. The confirm button
 * copies the adapter's selection into that same RegisterParam and submits it. On success it saves
 * the returned user, opens the home page in a cleared task, drops the shared RegisterParam and
 * finishes. Both requests share the inherited mApiObserver field, so each call replaces the
 * previous observer.
 */
package dorratia.zaiuk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dorratia.alarm.utils.LogUtils;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.activity.login.adapter.ContactRecyclerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.auth.MobileFriendParam;
import dorratia.zaiuk.api.param.auth.RegisterParam;
import dorratia.zaiuk.api.param.auth.ThirdRegisterParam;
import dorratia.zaiuk.api.result.auth.MobileUsersResult;
import dorratia.zaiuk.api.result.UserInfoResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.base.Settings;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PermissionUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;

/**
 * description: 选择联系人
 */
public class ChooseFriendsActivity extends BaseActivity {

    @BindView(R.id.choose_friends_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.choose_friends_editor_search)
    EditText editorSearch;
    @BindView(R.id.btn_confirm)
    TextView tvConfirm;

    private ContactRecyclerAdapter mContactAdapter;
    /**
     * Taken from the shared RegisterParam in getIntentData. A value of 0 or less posts to
     * auth/register and anything greater posts to auth/thirdRegister.
     */
    private int type;

    /**
     * @param type 0 普通注册，大于0 第三方注册
     */
    public static void actionIntent(Activity ac, RegisterParam extra, ThirdRegisterParam thirdParameter, int type) {
        // The Parcelable casts give the conditional a single type so the Parcelable overload of
        // putExtra is chosen. For example, type 2 sends thirdParameter and type 0 sends extra.
        Intent intent = new Intent(ac, ChooseFriendsActivity.class);
        intent.putExtra("extra", type > 0 ? (Parcelable) thirdParameter : (Parcelable) extra);
        intent.putExtra("type", type);

        ac.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choose_friends;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The "type" extra written by actionIntent is not read here; the value comes from the
        // application's RegisterParam.
        type = ZaiUKApplication.getInstance().getRegisterParam().getType();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts empty and gets data only when the friend lookup returns a non-empty
        // user list.
        mContactAdapter = new ContactRecyclerAdapter(new ArrayList<>());
        recyclerView.setAdapter(mContactAdapter);

        // Without permission, loading waits for onRequestPermissionsResult, which calls
        // getContactList only if the user grants it.
        if (PermissionUtils.getInstance().hasAccessContactPermission(this)) {
            // 已获得联系人权限
            getContactList();
        } else {
            // 动态请求联系人权限
            PermissionUtils.getInstance().requestContactPermission(this);

        }
    }

    @Override
    protected void addListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRegister();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 74 is handled. Any other code goes no further than super.
        if (requestCode == 74) { // 联系人权限
            // On denial the grid stays empty and only a toast is shown.
            if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                getContactList();
            } else {
                CommonUtils.showShortToast(this, "您已禁止应用访问您的手机联系人列表，请到设置中查看并允许");
            }
        }
    }

    /*******************
     * --------------------------------------------------------
     * --------内部实现------------------------------------
     * --------------------------------------------------------
     ******************/
    private void getContactList() {
        // The dialog also covers the synchronous contact query below. Every exit path hides it:
        // the empty-contacts return, onSucceed and onFailed.
        showLoadingDialog();
        String contactNumbers = getContactNumbers();
        // isEmpty covers both a null result, when the query gave no cursor, and an empty string,
        // when no contact had a number.
        if (TextUtils.isEmpty(contactNumbers)) {
            CommonUtils.showShortToast(this, "手机上无联系人");
            hideLoadingDialog();
            return;
        }
        MobileFriendParam parameter = new MobileFriendParam();
        parameter.setMobiles(contactNumbers);

        RegisterParam registerParam = ZaiUKApplication.getInstance().getRegisterParam();
        // Blank optional fields are left unset on the parameter rather than sent as empty values.
        if (!TextUtils.isEmpty(registerParam.getCity())) {
            parameter.setCity(registerParam.getCity());
        }
        if (!TextUtils.isEmpty(registerParam.getUniversity())) {
            parameter.setUniversity(registerParam.getUniversity());
        }
        if (!TextUtils.isEmpty(ZaiUKApplication.getLatitude())) {
            parameter.setLatitude(ZaiUKApplication.getLatitude());
        }
        if (!TextUtils.isEmpty(ZaiUKApplication.getLongitude())) {
            parameter.setLongitude(ZaiUKApplication.getLongitude());
        }
        // getMapParams receives the fully populated parameter, so any new field must be set before
        // this line.
        parameter.setSign(CommonUtils.getMapParams(parameter));
        Observable<BaseResult<MobileUsersResult>> observable = ApiRetrofitClient.buildApi().getV2MobileFriends(CommonUtils.getPostMap(parameter));
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<MobileUsersResult>() {
            @Override
            public void onSucceed(MobileUsersResult result) {
                hideLoadingDialog();
                // A null result, an empty user list and a failed request all end in the same
                // toast. Only a non-empty list replaces the adapter data.
                if (result != null) {
                    if (result.getUsers() != null && result.getUsers().size() > 0) {
                        mContactAdapter.setNewData(result.getUsers());
                    } else {
                        CommonUtils.showShortToast(ChooseFriendsActivity.this, "未找到相关好友");
                    }
                } else {
                    CommonUtils.showShortToast(ChooseFriendsActivity.this, "未找到相关好友");
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                CommonUtils.showShortToast(ChooseFriendsActivity.this, "未找到相关好友");
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }

    /**
     * Returns null when the query yields no cursor, an empty string when no row has a number, and
     * otherwise a comma-separated list with a trailing comma. For example, rows "12 34-56" and
     * "789" give "123456,789,".
     */
    private String getContactNumbers() {
        StringBuilder builder = new StringBuilder();
        String contacts = null;

        final String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);    // 查找
        if (cursor != null) {

            try {
                if (cursor.moveToFirst()) {
                    // The column index is resolved once, before the loop, since the projection
                    // holds only this one column.
                    int phoneNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    do {
                        String number = cursor.getString(phoneNumber);
                        if (!TextUtils.isEmpty(number)) {
                            // Only spaces and hyphens are removed. Characters such as "+" or
                            // parentheses stay in the number.
                            builder.append(number.replace(" ", "").replace("-", ""));
                            builder.append(",");
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // An exception stops the read, but numbers appended before it are still returned.
                e.printStackTrace();
            } finally {

                // Closing in finally releases the cursor on both normal and exception paths.
                cursor.close();
            }

            contacts = builder.toString();
            // Clearing the builder after toString does not affect the string already produced.
            builder.setLength(0);
        }

        return contacts;
    }

    /**
     * Mutates the application-wide RegisterParam in place, so the fields set here remain on it if
     * the request fails and is retried.
     */
    private void doRegister() {

        showLoadingDialog();
        Observable<BaseResult<UserInfoResult>> observable = null;
        final RegisterParam registerParam = ZaiUKApplication.getInstance().getRegisterParam();

        // Without an account the country code is cleared. The user saved on success then also gets
        // a null country code.
        if (TextUtils.isEmpty(registerParam.getAccount())) {
            registerParam.setCountry_code(null);
        }
        // The two branches differ only in the endpoint path.
        if (type <= 0) {
            registerParam.setAccesstokens(mContactAdapter.getSelectedItems());
            LogUtils.i("POST", registerParam.toString());
            // The timestamp, in milliseconds since the epoch, is set before the sign so the sign's
            // input includes it.
            registerParam.setTime_stamp(String.valueOf(new Date().getTime()));
            registerParam.setSign(CommonUtils.getMapParams(registerParam));
            observable = ApiRetrofitClient.buildApi().getUserInfo("auth/register", CommonUtils.getPostMap(registerParam));
        } else {
            registerParam.setAccesstokens(mContactAdapter.getSelectedItems());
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
                // persisted.
                result.getUser().setCountryCode(registerParam.getCountry_code());
                ZaiUKApplication.saveUser(result.getUser());
                Settings.isFromRegister = true;
                // The home page is started before the shared RegisterParam is cleared and this
                // screen finishes. The parameter is cleared only on success.
                startActivityWithClearTask(ChooseFriendsActivity.this, HomePageActivity.class);
                ZaiUKApplication.getInstance().setRegisterParam(null);
                finish();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                hideLoadingDialog();
                // The failure shows the exception's own message as the toast text.
                CommonUtils.showShortToast(ChooseFriendsActivity.this, e.getMessage());
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }
}
