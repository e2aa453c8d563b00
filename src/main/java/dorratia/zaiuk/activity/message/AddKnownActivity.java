/*
 * Shows people the user may know by sending the phone numbers in the device's contacts to the
 * server and listing the users it returns, each with a follow toggle. Pull-to-refresh is the entry
 * point, and it starts automatically once the list is set up. If contacts permission is held,
 * contacts are read at once; otherwise permission is requested and loading resumes in
 * onRequestPermissionsResult. getContactNumbers builds the comma-joined number string,
 * getContactList posts it and fills the adapter, and doAttention changes a row's follow state on
 * the server and then in the adapter.
 */
package dorratia.zaiuk.activity.message;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.mine.adapter.MyFollowRecyclerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.AddPhoneFriendParam;
import dorratia.zaiuk.api.result.mine.MyUserListResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PermissionUtils;
import dorratia.zaiuk.utils.RecyclerDivider;

import io.reactivex.Observable;

/**
 * 添加可能认识
 */
public class AddKnownActivity extends BaseActivity {

    private MyFollowRecyclerAdapter mAdapter;

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvData.setLayoutManager(new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false));
        rvData.addItemDecoration(new RecyclerDivider(mBaseActivity, LinearLayoutManager.VERTICAL)
                .setPaddingLeft(16).setPaddingRight(16)
                .setDividerSize(0.8f).setDividerColor(ZaiUKApplication.getColorRes(R.color.colorDivider)));
        mAdapter = new MyFollowRecyclerAdapter(mBaseActivity, 2);
        rvData.setAdapter(mAdapter);
        // This automatic refresh performs the first load; the actual contact reading and request
        // run from the refresh listener registered in addListener.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void addListener() {
        mAdapter.addFollowCallback(new MyFollowRecyclerAdapter.FollowCallback() {
            @Override
            public void onFollowStateChanged(final ToggleButton toggle, final MyUserListBean item, final int position) {
                // The row's current isAttention is passed along so doAttention's success branch
                // can store the opposite value.
                doAttention(item.getIsAttention(), item.getVisittoken(), toggle, position);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without permission, nothing is loaded here; the refresh stays open until the
                // permission result arrives.
                if (PermissionUtils.getInstance().hasAccessContactPermission(mBaseActivity)) {
                    //有通讯录权限
                    getContactList();
                } else {
                    //没有通讯录权限，请求权限
                    PermissionUtils.getInstance().requestContactPermission(AddKnownActivity.this);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        // 通讯录权限请求码
        if (permsRequestCode == 74) {
            // Only the contacts request code is handled. Granting permission reads the contacts
            // immediately. Denying it finishes the refresh so the indicator does not stay
            // spinning, and tells the user to allow access in settings.
            if (PermissionUtils.getInstance().isPermissionPermitted(permissions, grantResults)) {
                //用户允许读取通讯录
                getContactList();
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                CommonUtils.showShortToast(this, "您已禁止应用访问您的手机联系人列表，请到设置中查看并允许");
            }
        }
    }

    /**
     * On success the row at position gets the opposite state: 1 becomes 0 with the cancel-follow
     * toast, and 0 or any other value becomes 1 with the follow toast. The position comes from the
     * adapter callback and is used directly as an index into getItems(). notifyDataSetChanged then
     * redraws the whole list.
     */
    protected void doAttention(final int isAttention, final String visitToken, final ToggleButton button, final int position) {
        CommonService.doAttention(mBaseActivity, visitToken, isAttention, new ServiceSuccessCallback() {
            @Override
            public void onSuccess() {
                if (isAttention == 1) {
                    mAdapter.getItems().get(position).setIsAttention(0);
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.cancel_attention_success);
                } else {
                    mAdapter.getItems().get(position).setIsAttention(1);
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.attention_success);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getContactList() {
        // 拼接手机号列表
        String phones = getContactNumbers();
        // TextUtils.isEmpty covers both the null returned when the contacts query gives no cursor
        // and an empty string when no number was found. In either case the refresh ends with a
        // toast and no request is sent.
        if (TextUtils.isEmpty(phones)) {
            CommonUtils.showShortToast(this, "手机上无联系人");
            hideLoadingDialog();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
            return;
        }
        // 设置参数
        AddPhoneFriendParam param = new AddPhoneFriendParam();
        param.setPhoneNums(phones);
        // The sign is derived from param by CommonUtils.getMapParams after phoneNums is set. Both
        // are then posted together as a map.
        param.setSign(CommonUtils.getMapParams(param));

        // 请求
        Observable<BaseResult<MyUserListResult>> observable = ApiRetrofitClient
                .builderNewRetrofit("https://app.example/africa/api/")
                .create(IServiceApi.class)
                .addPhoneFriend(CommonUtils.getPostMap(param));
        // On success the list is replaced only when at least one user comes back; a null or empty
        // user list leaves the existing rows in place. On failure the throwable's message is shown
        // as a toast.
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback<MyUserListResult>() {
            @Override
            public void onSucceed(MyUserListResult data) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (data != null && data.getUsers() != null && data.getUsers().size() > 0) {
                    mAdapter.updateData(data.getUsers());
                }
            }

            @Override
            public void onFailed(Throwable t, int code) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                CommonUtils.showShortToast(AddKnownActivity.this, t.getMessage());
            }
        });
        ApiRetrofitClient.doOption(observable, mApiObserver);
    }


    /**
     * Returns null when the query yields no cursor; otherwise it returns the collected numbers.
     * Spaces and hyphens are stripped, empty numbers are skipped, and each kept number gets a
     * trailing comma, so "12 34-5" and "678" give "12345,678,". An exception while reading is
     * printed and the numbers gathered so far are still returned. The cursor is closed in finally
     * on every path.
     */
    private String getContactNumbers() {
        String phones = null;
        StringBuilder sb = new StringBuilder();
        String[] cols = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
        // 查询所有联系人
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cols, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    do {
                        String phone = cursor.getString(phoneIdx);
                        if (!TextUtils.isEmpty(phone)) {
                            sb.append(phone.replace(" ", "").replace("-", ""));
                            sb.append(",");
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
            phones = sb.toString();
            sb.setLength(0);
        }
        return phones;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_known;
    }

}
