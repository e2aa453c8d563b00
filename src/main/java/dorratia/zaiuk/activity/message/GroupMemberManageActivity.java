/*
 * Shows the members of one group chat and lets the current user act on them. The record passed in
 * the intent fills one list, with managers first and then members, which a recycler adapter
 * displays and a search box narrows down. Row buttons, a popup and the finish button open
 * confirmation dialogs whose callbacks post requests to remove members, mute or unmute them,
 * promote or demote them, or transfer ownership. On success, mute and manager changes flip a flag
 * on the adapter item in place, a single delete removes that row, and batch delete or transfer
 * reloads everything through getMemberList. The dialogs and the popup are created once and reused,
 * with a new callback bound to the current position each time.
 */
package dorratia.zaiuk.activity.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.groupChat.PopOptionManageGroupMember;
import dorratia.zaiuk.activity.message.adapter.GroupChatMemberManageAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.chat.ExtendBean;
import dorratia.zaiuk.bean.chat.GroupExtendBean;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GsonTools;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.DelGroupUserDialog;
import dorratia.zaiuk.view.GroupForwardDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberManageActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Created in initView only when a group record was passed; the listeners, the search and every
     * request callback go through it.
     */
    private GroupChatMemberManageAdapter memberManageAdapter;
    /**
     * The popup and both dialogs are built on first use and then kept, so only their listeners
     * change between taps.
     */
    private PopOptionManageGroupMember popOptionManageGroupMember;
    private DelGroupUserDialog deleteDialog;
    private GroupForwardDialog forwardDialog;
    /**
     * The group record from the intent, replaced by the server copy whenever getMemberList
     * succeeds.
     */
    private ChatListGroup dataBean;
    /**
     * The full list, managers first and then members, rebuilt in place by getMemberList; searches
     * read from it and an empty query shows it again.
     */
    private List<MembersBean> data = new ArrayList<>();
    /**
     * Search hits, cleared and refilled on each search; the adapter shows this list while the
     * query is non-empty.
     */
    private List<MembersBean> resultData = new ArrayList<>();
    /**
     * Read from the group's extend JSON and sent with batch deletes; it stays 0 when extend is
     * empty or does not parse.
     */
    private long publishId = 0;
    /**
     * Taken from the current user's own entry in the record and used to reload the member list.
     */
    private String groupChatId = ""; //群聊id


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_member_manage;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        dataBean = getIntent().getParcelableExtra("data");

        // Managers are added before ordinary members, and that order is the order of the rows on
        // screen.
        data.addAll(dataBean.getUsers().getManagers());
        data.addAll(dataBean.getUsers().getMembers());

        if (!TextUtils.isEmpty(dataBean.getExtend())) {
            GroupExtendBean groupExtendBean = GsonTools.changeGsonToBean(dataBean.getExtend(), GroupExtendBean.class);
            if (groupExtendBean != null) {
                publishId = groupExtendBean.getPublishId();
            }
        }

        // Only this id is kept for reloading; the other fields of the record are read again from
        // dataBean when needed.
        groupChatId = dataBean.getMe().getGroupChatId();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no record, it returns before any adapter is created.
        if (dataBean == null) {
            return;
        }

        // When data is empty the adapter gets a separate empty list; setNewData later replaces
        // whichever list it holds.
        if (data != null && data.size() > 0) {
            memberManageAdapter = new GroupChatMemberManageAdapter(data);
        } else {
            memberManageAdapter = new GroupChatMemberManageAdapter(new ArrayList<>());
        }

        // The adapter receives the current user's owner and manager flags, both read from the
        // record's entry for that user.
        memberManageAdapter.setIsGroupOwner(dataBean.getMe().getIsGroupOwner());
        memberManageAdapter.setIsAuthority(dataBean.getMe().getIsManager());
        rvMember.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        // Binding the adapter to the recycler view is what lets showPop find a row's child view
        // with getViewByPosition.
        memberManageAdapter.bindToRecyclerView(rvMember);
    }

    @Override
    protected void addListener() {
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token string means no member is selected, so a toast is shown and no
                // dialog opens.
                if (TextUtils.isEmpty(memberManageAdapter.getSelectTokens())) {
                    ToastUtil.show(mBaseActivity, "请选择要删除的成员");
                    return;
                }

                // deleteDialog is shared with the per-row delete. Whichever path creates it first
                // fixes its message, because setMsg only runs on creation. The callback is reset
                // on every action.
                if (deleteDialog == null) {
                    deleteDialog = new DelGroupUserDialog(GroupMemberManageActivity.this);
                    deleteDialog.setMsg("请确认是否要删除选中成员？", "", "删除");
                }
                deleteDialog.setCallBack(new DialogOptionCallBack() {
                    @Override
                    public void onConfirm() {
                        deleteDialog.dismiss();
                        // The tokens are read again at confirm time rather than when the dialog
                        // opens.
                        deleteMemberBatch(memberManageAdapter.getSelectTokens());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                deleteDialog.show();
            }
        });

        // Each row has three clickable children: the more button opens the popup, the delete
        // button asks for confirmation, and the option button toggles mute right away without a
        // dialog.
        memberManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_more:
                        showPop(position);
                        break;
                    case R.id.tv_del:
                        if (deleteDialog == null) {
                            deleteDialog = new DelGroupUserDialog(GroupMemberManageActivity.this);
                            deleteDialog.setMsg("删除成员", "请确认是否要删除该成员？", "删除");
                        }
                        deleteDialog.setCallBack(new DialogOptionCallBack() {
                            @Override
                            public void onConfirm() {
                                deleteDialog.dismiss();
                                // The position is fixed when the row is tapped; deleteMember reads
                                // the adapter item at that position when it runs.
                                deleteMember(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        deleteDialog.show();
                        break;
                    case R.id.tv_option:
                        banGroupChat(position);
                        break;
                }
            }
        });

        // Every edit reruns the search, so clearing the box brings back the full list.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                doSearch();
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key down also searches and consumes the event; other keys, and every
                // key-up, are passed on.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            doSearch();
                            return true;
                        default:
                            return false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Reuses one dialog and replaces its click listener each time, so the transfer goes to the
     * member at the position given here.
     */
    private void showForwardDialog(int position){
        if (forwardDialog == null){
            forwardDialog = new GroupForwardDialog(this);
        }
        forwardDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                forwardGroup(position);
            }
        });
        forwardDialog.show();
    }

    private void showPop(int position) {
        if (popOptionManageGroupMember == null) {
            popOptionManageGroupMember = new PopOptionManageGroupMember(this);
        }
        // The popup changes its options depending on whether the member is a manager; only a value
        // of 1 counts as manager.
        if (memberManageAdapter.getItem(position).getIsManager() == 1){
            popOptionManageGroupMember.isManage();
        } else {
            popOptionManageGroupMember.isNotManage();
        }
        // A new listener is set on every call so all three popup actions act on this position, not
        // the position from an earlier tap.
        popOptionManageGroupMember.setListener(new PopOptionManageGroupMember.OnItemClickListener() {
            @Override
            public void setManage() {
                setGroupManager(position);
            }

            @Override
            public void manageForward() {
                showForwardDialog(position);
            }

            @Override
            public void delete() {
                if (deleteDialog == null) {
                    deleteDialog = new DelGroupUserDialog(GroupMemberManageActivity.this);
                    deleteDialog.setMsg("删除成员", "请确认是否要删除该成员？", "删除");
                }
                deleteDialog.setCallBack(new DialogOptionCallBack() {
                    @Override
                    public void onConfirm() {
                        deleteDialog.dismiss();
                        deleteMember(position);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                deleteDialog.show();
            }
        });
        // Tapping while the popup is open only closes it; otherwise it opens under the row's more
        // button, shifted 28 dp to the left and 10 px down.
        if (popOptionManageGroupMember.isShowing()) {
            popOptionManageGroupMember.dismiss();
        } else {
            popOptionManageGroupMember.showAsDropDown(memberManageAdapter.getViewByPosition(position, R.id.tv_more), -DensityUtils.dp2px(GroupMemberManageActivity.this, 28), 10);
        }

    }

    /**
     * Rebuilds resultData from data on each call. A member is considered only if it has a user
     * with a non-empty extend JSON; it matches when the nickname contains the query or the parsed
     * introduction does, using case-sensitive substring checks. Members without a user or with an
     * empty extend are left out even when the nickname would match. For example, the query "an"
     * matches the nickname "Jane" but not "ANNA".
     */
    private void doSearch() {
        resultData.clear();
        if (!TextUtils.isEmpty(etSearch.getText())) {
            for (MembersBean member : data) {
                if (member.getUser() == null) continue;
                if (!TextUtils.isEmpty(member.getUser().getExtend())) {
                    ExtendBean extendBean = GsonTools.changeGsonToBean(member.getUser().getExtend(), ExtendBean.class);
                    if (member.getUser().getNickname().contains(etSearch.getText().toString()) || (extendBean != null && extendBean.getIntroduction() != null && extendBean.getIntroduction().contains(etSearch.getText().toString())))
                        resultData.add(member);
                }
            }
            // From here on the adapter shows resultData, which the next search clears and refills.
            memberManageAdapter.setNewData(resultData);
        } else {
            memberManageAdapter.setNewData(data);
        }
    }

    /**
     * Posts to the unmute path when the item's isMangerBan flag is 1 and to the mute path
     * otherwise, then on success flips that flag on the item instead of reloading.
     */
    private void banGroupChat(int position) {
        showLoadingDialog();
        GroupChatParam param = new GroupChatParam();
        param.setGroupChatUserId(memberManageAdapter.getItem(position).getId() + "");
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        // The sign is computed from the fields set above, so it has to be set after all of them.
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).postData(memberManageAdapter.getItem(position).getIsMangerBan() == 1 ? "v1/group/user/relieveChat" : "v1/group/user/banChat", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<Object>() {
            @Override
            public void onSucceed(Object data, String message) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, message);
                // A value of 1 becomes 0, and any other value becomes 1, which matches the path
                // chosen for the request.
                if (memberManageAdapter.getItem(position).getIsMangerBan() == 1) {
                    memberManageAdapter.getItem(position).setIsMangerBan(0);
                } else {
                    memberManageAdapter.getItem(position).setIsMangerBan(1);
                }

                // Only this row is redrawn; the lists are not rebuilt.
                memberManageAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // On failure the flag stays as it was, so the row still shows the old state.
                hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
            }
        }));
    }

    /**
     * Demotes the member when isManager is 1 and promotes them otherwise; on success it flips the
     * flag in place.
     */
    private void setGroupManager(int position) {
        showLoadingDialog();
        GroupChatParam param = new GroupChatParam();
        param.setGroupChatUserId(memberManageAdapter.getItem(position).getId() + "");
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).postData(memberManageAdapter.getItem(position).getIsManager() == 1 ? "v1/group/user/cancelManager" : "v1/group/user/setManager", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<Object>() {
            @Override
            public void onSucceed(Object data, String message) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, message);
                if (memberManageAdapter.getItem(position).getIsManager() == 1) {
                    memberManageAdapter.getItem(position).setIsManager(0);
                } else {
                    memberManageAdapter.getItem(position).setIsManager(1);
                }
                // The row stays where it is, so the managers-first order only comes back after a
                // reload.
                memberManageAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        }));
    }

    /**
     * Sends the selected tokens together with publishId to a different base path than the other
     * requests. On success it reloads the member list instead of removing rows, so the full list
     * is shown even if a search was active.
     */
    private void deleteMemberBatch(String visitTokens) {
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setPublishId(publishId);
        param.setVisittokens(visitTokens);
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa/api/").create(IServiceApi.class).postData("publish/bureau/batchDeleteUser", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<Object>() {
            @Override
            public void onSucceed(Object data, String message) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, message);
                getMemberList();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        }));

    }

    /**
     * Removes by adapter position on success. The item is removed from whichever list the
     * adapter holds at that time, data or resultData, and also from the full list in data.
     */
    private void deleteMember(int position) {
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        // Only the member id and the current user's chat id are sent; publishId is not used for a
        // single delete.
        param.setGroupChatUserId(memberManageAdapter.getItem(position).getId() + "");
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).postData("v1/group/user/delete", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<Object>() {
            @Override
            public void onSucceed(Object data, String message) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, message);
                // The item is read before it is removed; data.remove(Object) drops the first
                // element equal to it, so later searches no longer find the member.
                MembersBean removedMember = memberManageAdapter.getItem(position);
                memberManageAdapter.remove(position);
                GroupMemberManageActivity.this.data.remove(removedMember);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        }));
    }

    /**
     * Makes the member at this position the group owner. On success it reloads the list, because
     * the current user's owner and manager flags and the roles of other members can change.
     */
    private void forwardGroup(int position) {
        showLoadingDialog();
        GroupChatParam param = new GroupChatParam();
        param.setGroupChatUserId(memberManageAdapter.getItem(position).getId() + "");
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).postData("v1/group/transferGroupOwner", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<Object>() {
            @Override
            public void onSucceed(Object data, String message) {
                hideLoadingDialog();
                CommonUtils.showShortToast(mBaseActivity, message);
                getMemberList();
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        }));

    }

    /**
     * Fetches the group record for groupChatId and replaces dataBean with it. It then sends the
     * current user's flags to the adapter again and refills data, managers first, before handing
     * data to the adapter.
     */
    private void getMemberList() {
        showLoadingDialog();
        BaseDetailsParam param = new BaseDetailsParam();
        param.setGroupChatId(groupChatId);
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/africa-chat/api/").create(IServiceApi.class).getGroupMember(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallbackWithMessage<ChatListGroup>() {
            @Override
            public void onSucceed(ChatListGroup bean, String msg) {
                hideLoadingDialog();
                // With no body, the current list and flags are kept as they are.
                if (bean == null)
                    return;

                dataBean = bean;
                memberManageAdapter.setIsGroupOwner(dataBean.getMe().getIsGroupOwner());
                memberManageAdapter.setIsAuthority(dataBean.getMe().getIsManager());
                // data is cleared and refilled in place rather than replaced, so the same list
                // instance stays in use for searches.
                data.clear();
                data.addAll(dataBean.getUsers().getManagers());
                data.addAll(dataBean.getUsers().getMembers());
                memberManageAdapter.setNewData(data);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                hideLoadingDialog();
            }
        }));
    }


}
