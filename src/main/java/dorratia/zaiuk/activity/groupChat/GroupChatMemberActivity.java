/*
 * Lists the members of one group chat in two sections, the managers and then the ordinary members,
 * with an optional keyword search. The group id comes from the "groupChatId" intent extra.
 * initView sets up the list and makes the first request. Pull-to-refresh, the load-more listener
 * and the Enter key in the search box each reset or advance page and then call getMemberList
 * again. Each response is flattened by initList into header and member rows, which replace the
 * adapter's data or are appended to it depending on page.
 */
package dorratia.zaiuk.activity.groupChat;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.groupChat.adapter.GroupMemberAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.GroupChatParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.home.GroupMemberSection;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupChatMemberActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @BindView(R.id.et_content)
    EditText etContent;
    private String groupChatId;
    /**
     * When page is 1, the next response replaces the list and updates the title; any higher value
     * makes the response append to the list instead.
     */
    private int page = 1;
    private GroupMemberAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_chat_member;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        groupChatId = getIntent().getStringExtra("groupChatId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMemberAdapter(new ArrayList<>());
        rvData.setAdapter(adapter);
        // Load-more starts disabled, and onSucceed switches it off again after every response.
        adapter.setPreLoadNumber(2);
        adapter.setEnableLoadMore(false);
        // This is the initial request: page is still 1, so the result replaces the empty list and
        // sets the title.
        getMemberList();
    }

    @Override
    protected void addListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the response replaces everything shown and the
                // member count in the title is refreshed.
                page = 1;
                getMemberList();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getMemberList();
            }
        });
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down of Enter starts a search, and it is consumed by returning
                // true; the matching key-up and every other key return false, so the EditText
                // still handles them.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_ENTER) {
                        //执行搜索
                        page = 1;
                        getMemberList();
                        return true;
                    }
                }
                return false;
            }
        });


    }

    /**
     * Flattens a response into section rows: a header, each manager, a second header, then each
     * member. For example, 2 managers and 3 members give 7 rows in that order, and a null bean
     * gives only the two headers. Each header is added even when its list is empty.
     */
    private List<GroupMemberSection> initList(ChatListGroup.UsersBean bean) {
        List<GroupMemberSection> memberSectionList = new ArrayList<>();
        memberSectionList.add(new GroupMemberSection(true, "管理团队"));

        if (bean != null) {
            if (bean.getManagers().size() > 0) {
                List<MembersBean> managersBeans = bean.getManagers();
                for (MembersBean item : managersBeans) {
                    memberSectionList.add(new GroupMemberSection(item));
                }
            }
        }
        memberSectionList.add(new GroupMemberSection(true, "群聊成员"));
        if (bean != null) {
            if (bean.getMembers().size() > 0) {
                List<MembersBean> managersBeans2 = bean.getMembers();
                for (MembersBean item : managersBeans2) {
                    memberSectionList.add(new GroupMemberSection(item));
                }
            }
        }
        return memberSectionList;
    }

    private void getMemberList() {

        GroupChatParam searchParam = new GroupChatParam();
        searchParam.setGroupChatId(groupChatId);
        // The request carries the group id, the current chat user's id and the search box text.
        // setSign runs after these setters, so getMapParams receives the fields already filled in.
        searchParam.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        searchParam.setKeyword(etContent.getText().toString());
        searchParam.setSign(CommonUtils.getMapParams(searchParam));

        IServiceApi chatService = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa-chat/api/")
                .create(IServiceApi.class);
        ApiRetrofitClient.doOption(chatService.getGroupMembers(CommonUtils.getPostMap(searchParam)), new ApiObserver(
                new ApiObserver.RequestCallbackWithMessage<ChatListGroup.UsersBean>() {
                    @Override
                    public void onSucceed(ChatListGroup.UsersBean bean, String msg) {

                        // Both the refresh indicator and the load-more footer are closed first,
                        // whichever of the two started this request.
                        finishRefresh();
                        adapter.loadMoreComplete();
                        if (page == 1) {
                            // On the first page the title shows the server's total; for example, a
                            // totalNum of 12 appears as 12 inside the brackets after the section
                            // label.
                            title.setText("群聊成员（" + bean.getTotalNum() + "）");
                            adapter.setNewData(initList(bean));
                        } else {
                            // Appended pages bring their own pair of section headers along with
                            // the rows, because initList always starts with them.
                            adapter.addData(initList(bean));
                        }

                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                        finishRefresh();
                        adapter.loadMoreComplete();

                        // Error code 527 ends the screen: the message is toasted on this activity,
                        // RESULT_EXIT_GROUP is returned to the caller and the activity finishes.
                        // Any other code only toasts the message through the application context
                        // and hides the loading dialog.
                        if (errorCode == 527) {
                            CommonUtils.showShortToast(GroupChatMemberActivity.this, e.getMessage());
                            setResult(Constants.RESULT_EXIT_GROUP);
                            finish();
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                            hideLoadingDialog();
                        }

                    }
                }));
    }
}
