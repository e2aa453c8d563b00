/*
 * Drives the local home tab: it loads the category list to build one LocalPublishFragment page per
 * category under a TabLayout, fetches home info to show the first hot group and a local group chat
 * preview, and keeps that preview filled from a Realm live query and from server paging. Home info
 * comes in through loadData, whose callback feeds setData, which calls initGroup and then either
 * initLocalGroup or joinLocalGroupChat; the chat path ends in getLocalChatData and loadMessage.
 * The chat methods share groupChatId and the chatAdapter data list, so groupChatId has to be set
 * before a message request or the live query runs. EventBus brings city changes and chat refresh
 * requests in, and carries sort changes out to the child pages. Joining a hot group goes through a
 * confirm dialog, a login check and, when the user has no sex set, a gender dialog whose success
 * retries the join.
 */
package dorratia.zaiuk.fragment.local;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dorratia.alarm.utils.AppBarStateChangeListener;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.circle.adapter.CircleConcernAdapter;
import dorratia.zaiuk.activity.group.TabGroupActivity;
import dorratia.zaiuk.activity.home.adapter.HomeHotGroupAdapter;
import dorratia.zaiuk.activity.home.adapter.HomePageAdapter;
import dorratia.zaiuk.activity.home.adapter.LocalPagerAdapter;
import dorratia.zaiuk.activity.home.publish.PublishActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.message.GroupChatActivity;
import dorratia.zaiuk.activity.message.adapter.GroupChatAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.api.param.home.HomeInfoParam;
import dorratia.zaiuk.api.param.message.GetMessageParam;
import dorratia.zaiuk.api.param.setting.EditGenderParam;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.api.result.home.GetHomeInfoResult;
import dorratia.zaiuk.api.result.home.JoinGroupResult;
import dorratia.zaiuk.api.result.message.GroupChatRecordsResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.HomeClassifyParam;
import dorratia.zaiuk.bean.auth.UserBean;
import dorratia.zaiuk.bean.chat.MembersBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.home.HotBureauBean;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.bean.message.ChatMessageBean;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.database.ChatMessageManager;
import dorratia.zaiuk.event.LocalCityChangeEvent;
import dorratia.zaiuk.event.LocalSortChangeEvent;
import dorratia.zaiuk.event.RefreshLocalGroupChatEvent;
import dorratia.zaiuk.fragment.home.BaseClassifyFragment;
import dorratia.zaiuk.fragment.home.HomeLocalFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.ChooseGenderDialog;
import dorratia.zaiuk.view.CommonNoticeDialog;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.NestedTouchScrollingLayout;
import dorratia.zaiuk.view.decoration.RecyclerViewItemDecoration;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fills the hooks of BaseClassifyFragment (initView, addListener, fetchData, onInvisible,
 * getLayoutRes) for the local publish screen.
 */
public class HomeLocalPublishFragment extends BaseClassifyFragment<HomePageAdapter> {

    /**
     * Base for the home, category and group endpoints, each built through builderNewRetrofit; only
     * chat message paging uses CHAT_URL_BASE.
     */
    private static final String URL_BASE = "https://app-host.example/africa/api/";
    private static final String CHAT_URL_BASE = "https://app-host.example/africa-chat/api/";
    /**
     * Relative path handed to the generic postData call in changeGender rather than to a dedicated
     * service method.
     */
    private static final String EDIT_SEX = "setting/sexEdit";

    @BindView(R.id.smart)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.bg_switch)
    ImageView bgSwitch;
    @BindView(R.id.tv_newer)
    TextView tvNewer;
    @BindView(R.id.tv_hoter)
    TextView tvHoter;
    @BindView(R.id.main_appbar_layout)
    AppBarLayout mainAppbarLayout;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.rv_concern)
    RecyclerView rvConcern;
    /**
     * Starts empty and is set from arguments and LocalCityChangeEvent; setData compares it with
     * the located country to decide whether the chat area shows.
     */
    private String city = "";
    @BindView(R.id.ll_group)
    RelativeLayout llGroup;
    @BindView(R.id.publish_group)
    TextView publishGroup;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_online_count)
    TextView tvOnlineCount;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.user_head)
    RoundedImageView userHead;
    @BindView(R.id.ll_add_chat)
    LinearLayout llAddChat;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    @BindView(R.id.ll_local_group)
    LinearLayout llLocalGroup;
    /**
     * Id and title of the group chat in use, kept as strings; set by initLocalGroup or by the
     * joinLocalGroupChat reply, then passed to GroupChatActivity and loadMessage.
     */
    private String groupChatId, groupChatTitle;
    /**
     * Kept so onDestroyView can remove the Realm listener that getLocalChatData attaches.
     */
    private RealmResults<ChatMessageBean> messageResults;
    @BindView(R.id.ll_chat_guide)
    LinearLayout llChatGuide;
    @BindView(R.id.iv_close_chat_guide)
    ImageView ivCloseChatGuide;
    @BindView(R.id.tv_more_group)
    TextView tvMoreGroup;
    /**
     * Its data list is the one store that both the Realm listener and loadMessage rewrite.
     */
    private GroupChatAdapter chatAdapter;
    @BindView(R.id.nested_layout)
    NestedTouchScrollingLayout mNestedTouchScrollingLayout;
    @BindView(R.id.tv_joined)
    TextView tvJoined;

    /**
     * Read from the arguments in initView; each child page gets its own category id from
     * loadTitles instead.
     */
    private long classifyId;
    private LoadingDialog dialog;
    private View emptyView;
    private HomeHotGroupAdapter hotGroupAdapter;
    private CommonNoticeDialog joinDialog;
    private CircleConcernAdapter concernAdapter;
    private LocalPagerAdapter pagerAdapter;
    /**
     * Parallel lists behind LocalPagerAdapter: titles at index i is the tab text for fragments at
     * index i, so loadTitles clears and fills them together.
     */
    List<LocalPublishFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    int lastItemPosition = 0;
    int firstItemPosition = 0;

    /**
     * Starts at 1; click sets 1 for tv_hoter and 2 for tv_newer before posting
     * LocalSortChangeEvent.
     */
    private int sort = 1;

    /**
     * API 23 is needed for View.OnScrollChangeListener on the refresh layout. Setup runs in order:
     * arguments, refresh layout, nested scrolling, chat list, hot group and concern lists, pager
     * and tabs, chat guide, and finally loadTitles, which needs pagerAdapter to exist.
     */
    @RequiresApi(api = 23)
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Lets the @Subscribe methods below receive city and chat events on the main thread.
        EventBus.getDefault().register(this);
        // Without arguments classifyId stays 0 and city stays empty.
        if (getArguments() != null) {
            classifyId = getArguments().getLong("classifyId", 0);
            city = getArguments().getString("city", "");
        }

        // Load-more is off here; a pull fires the OnRefreshListener from addListener, which calls
        // refreshData.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableScrollContentWhenRefreshed(true);

        /*************滑动距离*************/
        mNestedTouchScrollingLayout.setDampingDown(0.4f);//向下滑动比例
        mNestedTouchScrollingLayout.setDampingUp(0.6f);//向上滑动比例
        // When a nested child drag is released the layout is recovered at once; the Runnable only
        // logs the release delta and velocity, and the other three callbacks do nothing.
        mNestedTouchScrollingLayout.registerNestScrollChildCallback(new NestedTouchScrollingLayout.INestChildScrollChange() {
            @Override
            public void onNestChildScrollRelease(float deltaY, int velocityY) {
                mNestedTouchScrollingLayout.recover(0, new Runnable() {
                    @Override
                    public void run() {
                        Log.i("NestedTouch->", "deltaY : " + deltaY + " velocityY : " + velocityY);
                    }
                });//0 没有回弹动画
            }

            @Override
            public void onNestChildScrollChange(float deltaY) {
            }

            @Override
            public void onFingerUp(float totalDeltaX) {
            }

            @Override
            public void onNestChildHorizationScroll(MotionEvent ev, float deltaX, float deltaY) {
            }
        });

        // Nested scrolling is off on the chat list so the outer nested layout takes the drag.
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setNestedScrollingEnabled(false);
        chatAdapter = new GroupChatAdapter(new ArrayList<>());
        // Up-fetch calls the listener set in addListener as binding nears the top of the list,
        // which loads older messages through loadMessage with type 1.
        chatAdapter.setStartUpFetchPosition(3);
        // Inflated without a parent and shown by the adapter while it holds no messages.
        emptyView = View.inflate(getContext(), R.layout.empty_view_local_group_chat, null);
        chatAdapter.setEmptyView(emptyView);
        // Binding attaches the adapter to rvData as well, so no separate setAdapter call is made.
        chatAdapter.bindToRecyclerView(rvData);

        // Touching the chat turns pull-to-refresh off so the drag scrolls the messages; returning
        // false still lets the list handle the event. The app bar and scroll listeners below turn
        // refresh back on.
        rvData.setOnTouchListener((View v, MotionEvent event) -> {
            mRefreshLayout.setEnableRefresh(false);
            return false;
        });
        // Any app bar state change re-enables refresh.
        mainAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                mRefreshLayout.setEnableRefresh(true);
            }
        });
        // Any scroll of the refresh layout turns refresh back on, whatever scrollY is.
        mRefreshLayout.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY <= 0) {
                mRefreshLayout.setEnableRefresh(true);
            } else {
                mRefreshLayout.setEnableRefresh(true);
            }
        });
        hotGroupAdapter = new HomeHotGroupAdapter(new ArrayList<>());
        rvGroup.setAdapter(hotGroupAdapter);
        rvGroup.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Horizontal concern list with 15 dp gaps, including before the first and after the last
        // item; color 0 makes the gaps transparent.
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvConcern.setLayoutManager(manager);
        RecyclerViewItemDecoration itemDecoration = new RecyclerViewItemDecoration.Builder(getActivity())
                .color(0)
                .thickness(DensityUtils.dp2px(getActivity(), 15))
                .lastLineVisible(true)
                .firstLineVisible(true)
                .create();
        rvConcern.addItemDecoration(itemDecoration);
        concernAdapter = new CircleConcernAdapter(new ArrayList<>());
        concernAdapter.setShowDistance(false);
        rvConcern.setAdapter(concernAdapter);

        // On first creation titles and fragments are still empty, so the tab loop below finds no
        // tabs; loadTitles fills the lists later and runs the same loop.
        pagerAdapter = new LocalPagerAdapter(getChildFragmentManager(), getContext(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // titles.get(i) relies on the tab count matching the size of titles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {//遍历tab
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, titles.get(i), i == 0));//设置自定义view
            }
        }

        // The guide stays visible on each start until its close button saves chatGuide as true.
        boolean chatGuide = PreferenceUtil.getBoolean("chatGuide", false);
        if (!chatGuide) {
            llChatGuide.setVisibility(View.VISIBLE);
        }

        loadTitles();

    }

    /**
     * Base-class data hook; it only reloads home info through loadData.
     */
    @Override
    public void fetchData() {
        loadData(true);
    }

    /**
     * Returns quietly when the view is unbound; otherwise autoRefresh fires the OnRefreshListener
     * and so refreshData.
     */
    public void setAutoRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.autoRefresh();
    }

    /**
     * Forwards every result to each child page so whichever page started the activity can handle
     * it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment item : fragments) {
            item.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Removing the Realm listeners matters because the callback touches chatAdapter and rvData,
     * which belong to the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The live query stops calling this closed screen.
        if (messageResults != null) messageResults.removeAllChangeListeners();
    }

    /**
     * Only the city field changes; loadTitles is not rerun, so the child pages keep the city from
     * their own arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LocalCityChangeEvent event) {
        city = event.getCity();

        loadData(isVisibleToUser);
    }

    /**
     * Tapping tv_hoter hides it and shows tv_newer with sort 1, and tv_newer does the reverse with
     * sort 2, so the visible label names the order the next tap picks.
     */
    @OnClick({R.id.tv_join, R.id.tv_hoter, R.id.tv_newer, R.id.iv_close_chat_guide})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_close_chat_guide:
                PreferenceUtil.save("chatGuide", true);
                llChatGuide.setVisibility(View.GONE);
                break;
            case R.id.tv_hoter:
                bgSwitch.setImageResource(R.mipmap.ic_switch_track);
                tvNewer.setVisibility(View.VISIBLE);
                tvHoter.setVisibility(View.GONE);
                sort = 1;
                EventBus.getDefault().post(new LocalSortChangeEvent(sort));
                break;
            case R.id.tv_newer:
                bgSwitch.setImageResource(R.mipmap.ic_switch_track_yellow);
                tvHoter.setVisibility(View.VISIBLE);
                tvNewer.setVisibility(View.GONE);
                sort = 2;
                EventBus.getDefault().post(new LocalSortChangeEvent(sort));
                break;
            // The header button joins position 0, which is the only hot group initGroup puts in
            // the adapter.
            case R.id.tv_join:
                showJoinDialog(0);
                break;

        }
    }

    /**
     * Returns 1 or 2, the value last posted in LocalSortChangeEvent.
     */
    public int getSort() {
        return sort;
    }

    @Override
    protected void addListener() {
        super.addListener();
        publishGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PublishActivity with type 1 in the extras.
                startActivity(new Intent(getActivity(), PublishActivity.class).putExtra("type", 1));
            }
        });
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current city so the group list opens for the same area.
                startActivity(new Intent(getActivity(), TabGroupActivity.class).putExtra("city", city));
            }
        });

        llAddChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows open the same chat; if tapped before groupChatId and groupChatTitle
                // are set, both extras are null.
                startActivity(new Intent(getContext(), GroupChatActivity.class).putExtra("groupChatId", groupChatId).putExtra("name", groupChatTitle));
            }
        });

        llLocalGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GroupChatActivity.class).putExtra("groupChatId", groupChatId).putExtra("name", groupChatTitle));
            }
        });


        // Older messages are fetched from before the first loaded id.
        chatAdapter.setUpFetchListener(() -> {
            loadMessage(groupChatId, 1);
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

    }


    /**
     * Reloads home info and then asks every child page to refetch; the null check skips empty list
     * slots.
     */
    public void refreshData() {
        loadData(false);
        for (LocalPublishFragment item : fragments) {
            if (item != null) {
                item.fetchData();
            }
        }
    }

    /**
     * Nothing happens for a null result. initGroup runs for any other result; the chat only
     * appears when city equals the located country, where a missing local group leads to
     * joinLocalGroupChat, and for any other city the chat area is hidden.
     */
    public void setData(GetHomeInfoResult data) {
        if (data != null) {
            initGroup(data.getHotBureau());
            // An empty city never equals a non-empty located country, so in that case the chat
            // area is hidden.
            if (city.equals(ZaiUKApplication.getLocationCountry())) {
                if (data.getLocalGroup() == null) {
                    joinLocalGroupChat();
                } else {
                    initLocalGroup(data.getLocalGroup());
                }

            } else {
                // The view may already be unbound when this runs from a network callback.
                if(rlChat==null)return;
                rlChat.setVisibility(View.GONE);

            }
        }
    }

    public void initLocalGroup(ChatListGroup data) {
        // A null tvGroupName means the views are unbound; a null group hides the chat area if it
        // still exists.
        if (tvGroupName == null || data == null) {
            if (rlChat != null) {
                rlChat.setVisibility(View.GONE);
            }
            return;
        }
        llLocalGroup.setVisibility(View.VISIBLE);
        tvGroupName.setText(data.getTitle());
        // The count is concatenated with an empty string because setText with an int would be read
        // as a resource id.
        tvOnlineCount.setText(data.getUsers().getTotalNum() + "");
        groupChatId = data.getId() + "";
        groupChatTitle = data.getTitle();

        // Three cases show the chat and start the live query: an empty joinFlag with a non-null
        // me, a joinFlag of "1", or the chat user found among managers or members by isJoined.
        // Anything else asks the server to join.
        if (TextUtils.isEmpty(data.getJoinFlag()) && data.getMe() != null) {
            rlChat.setVisibility(View.VISIBLE);
            getLocalChatData();
        } else if (data.getJoinFlag() != null && data.getJoinFlag().equals("1")) {//用户存在群里 但是joinFlag已经是1
            rlChat.setVisibility(View.VISIBLE);
            getLocalChatData();
        } else {

            if (isJoined(data)) {//已经加入这个群，直接展示。
                rlChat.setVisibility(View.VISIBLE);
                getLocalChatData();
            } else {
                joinLocalGroupChat();
            }
        }

        // Without a logged-in user the avatar is left as it was.
        if(ZaiUKApplication.getUser_2() == null) return;
        GlideUtil.loadImage(getActivity(), ZaiUKApplication.getUser_2().getPortrait(), userHead);

    }

    /**
     * Each change of the stored messages for groupChatId replaces the adapter list with the full
     * query result, scrolls to the last item and asks the server for newer messages with type 2.
     */
    private void getLocalChatData() {
        messageResults = ChatMessageManager.getInstance().findGroupData(groupChatId, new OrderedRealmCollectionChangeListener<RealmResults<ChatMessageBean>>() {
            @Override
            public void onChange(RealmResults<ChatMessageBean> chatMessageBeans, OrderedCollectionChangeSet changeSet) {
                Log.e("onChange", "data-size=" + chatMessageBeans.size());
                // Clearing first keeps the list equal to the query result, so server records added
                // by loadMessage but not stored are dropped on each change.
                chatAdapter.getData().clear();
                chatAdapter.addData(chatMessageBeans);
                rvData.scrollToPosition(chatAdapter.getItemCount() - 1);
                loadMessage(groupChatId, 2);
            }
        });
    }

    /**
     * Scans managers first, then members, returning true on the first user id equal to the app's
     * chat user id; it reads both lists without a null check.
     */
    private boolean isJoined(ChatListGroup data) {
        for (MembersBean item : data.getUsers().getManagers()) {
            if (item.getUserId() == ZaiUKApplication.getInstance().getChatUserId()) {
                return true;
            }
        }

        for (MembersBean item : data.getUsers().getMembers()) {
            if (item.getUserId() == ZaiUKApplication.getInstance().getChatUserId()) {
                return true;
            }
        }
        return false;
    }

    private ChooseGenderDialog chooseGenderDialog;

    /**
     * The dialog and its listener are built only on first use, so the listener keeps the position
     * from that first call; later calls just show it again.
     */
    private void goToEditorGender(int position, String sex) {
        if (chooseGenderDialog == null) {
            chooseGenderDialog = new ChooseGenderDialog(getActivity());
            chooseGenderDialog.setData(sex);
            chooseGenderDialog.setOnClickListener(new ChooseGenderDialog.OnClickListener() {
                @Override
                public void onClick(String data) {
                    changeGender(position, data);
                }
            });
        }
        chooseGenderDialog.show();
    }

    /**
     * Returns when the view is unbound. A non-empty list shows one row and picks tv_join or
     * tv_joined from the first item, where a joinedFlag of 1 shows tv_joined; an empty or null
     * list hides the group area.
     */
    public void initGroup(List<HotBureauBean> data) {
        if (llGroup == null) {
            return;
        }
        if (data != null && data.size() > 0) {
            llGroup.setVisibility(View.VISIBLE);
            rvGroup.setVisibility(View.VISIBLE);
            rvGroup.setAdapter(hotGroupAdapter);
            // subList(0, 1) is a view of the caller's list, not a copy, and any non-empty list
            // yields exactly one item.
            hotGroupAdapter.setNewData(data.subList(0, 1));
            // Set on every call; only the row's tv_join child reacts, opening the confirm dialog
            // for that row.
            hotGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_join:
                            showJoinDialog(position);
                            break;
                        default:
                            break;
                    }
                }
            });
            if (data.get(0).getJoinedFlag() == 1) {
                tvJoined.setVisibility(View.VISIBLE);
                tvJoin.setVisibility(View.GONE);
            } else {
                tvJoin.setVisibility(View.VISIBLE);
                tvJoined.setVisibility(View.GONE);
            }
        } else {
            llGroup.setVisibility(View.GONE);
            rvGroup.setVisibility(View.GONE);
            tvJoin.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is built once, but its callback is replaced on each call so confirming joins the
     * position of the latest tap; cancel does nothing and leaves the dialog to close itself.
     */
    private void showJoinDialog(int position) {
        if (joinDialog == null) {
            joinDialog = new CommonNoticeDialog(getActivity());
            joinDialog.setMsg("确认加入？", "", "确定");
        }
        joinDialog.setCallBack(new DialogOptionCallBack() {
            @Override
            public void onConfirm() {
                joinDialog.dismiss();
                joinGroup(position);
            }

            @Override
            public void onCancel() {

            }
        });
        joinDialog.show();
    }

    /**
     * Checks run in order: the user's own group stops here, no user opens login, no sex opens the
     * gender dialog whose success calls back into this method; only then is the join posted.
     */
    private void joinGroup(int position) {//加入热门群
        if (hotGroupAdapter.getItem(position).getIsSelf() == 1) {
            return;
        }
        if (ZaiUKApplication.getUser_2() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(ZaiUKApplication.getUser_2().getSex())) {
            goToEditorGender(position, "");
            return;
        }
        ((BaseActivity) getActivity()).showLoadingDialog();

        BaseDetailsParam param = new BaseDetailsParam();
        param.setGender(ZaiUKApplication.getUser_2().getSex());
        param.setPublishId(hotGroupAdapter.getItem(position).getId());
        // The sign is computed from the param after its other fields are filled, the order every
        // request in this class follows.
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver joinGroup = new ApiObserver(new ApiObserver.RequestCallbackWithMessage<JoinGroupResult>() {
            @Override
            public void onSucceed(JoinGroupResult data, String msg) {
                ((BaseActivity) getActivity()).hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), msg);
                // Reloading home info refreshes the joined flag that initGroup uses to switch
                // tv_join and tv_joined.
                loadData(false);
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
                ((BaseActivity) getActivity()).hideLoadingDialog();
            }
        });
        // A new Retrofit service on URL_BASE is built for this call and the param is sent as a
        // map.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(URL_BASE).create(IServiceApi.class).joinGroup(CommonUtils.getPostMap(param)), joinGroup);

    }

    /**
     * On success the cached user gets the new sex and is saved before joinGroup runs again, so the
     * retry passes the sex check instead of reopening the dialog.
     */
    private void changeGender(int position, String sex) {
        ((BaseActivity) getActivity()).showLoadingDialog();
        EditGenderParam param = new EditGenderParam();
        param.setSex(sex);
        param.setSign(CommonUtils.getMapParams(param));

        ApiObserverHandleSuccess apiObserver = new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult data) {
                ((BaseActivity) getActivity()).hideLoadingDialog();
                UserBean userBean = ZaiUKApplication.getUser_2();
                userBean.setSex(sex);
                ZaiUKApplication.saveUser(userBean);
                joinGroup(position);
                CommonUtils.showShortToast(getActivity(), data.getMessage());
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                ((BaseActivity) getActivity()).hideLoadingDialog();
                CommonUtils.showShortToast(getActivity(), R.string.operation_failed);
            }
        });
        // Uses the default API from buildApi with the EDIT_SEX path rather than a service on
        // URL_BASE.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(EDIT_SEX, CommonUtils.getPostMap(param)), apiObserver);
    }

    /**
     * Rebuilds the pages from the server's category list: a fixed first page with classifyId 0,
     * then one per category with its id, each carrying the current city. An empty, null or failed
     * result leaves only the first page and hides the tabs.
     */
    private void loadTitles() {
        HomeClassifyParam param = new HomeClassifyParam();
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<ClassifyListResult>() {
            @Override
            public void onSucceed(ClassifyListResult data) {
                titles.clear();
                fragments.clear();
                // Example: categories A and B give three pages with classifyId 0, A's id and B's
                // id, and three titles in the same order.
                if (data == null || data.getClassify() == null || data.getClassify().size() == 0) {
                    if (tabLayout != null) {
                        tabLayout.setVisibility(View.GONE);
                    }
                    titles.add("全部");
                    Bundle bundle = new Bundle();
                    bundle.putLong("classifyId", 0);
                    bundle.putString("city", city);
                    LocalPublishFragment frag = new LocalPublishFragment();
                    frag.setArguments(bundle);
                    fragments.add(frag);
                    // This branch sets no custom tab views, and the TabLayout is hidden anyway.
                    pagerAdapter.notifyDataSetChanged();
                    return;
                }
                if (tabLayout != null) {
                    tabLayout.setVisibility(View.VISIBLE);
                }

                if (data != null && data.getClassify() != null) {
                    titles.add("全部");
                    Bundle bundle = new Bundle();
                    bundle.putLong("classifyId", 0);
                    bundle.putString("city", city);
                    LocalPublishFragment frag = new LocalPublishFragment();
                    frag.setArguments(bundle);
                    fragments.add(frag);
                    for (PublishClassifyBean item : data.getClassify()) {
                        titles.add(item.getName());
                        bundle = new Bundle();
                        bundle.putLong("classifyId", item.getId());
                        bundle.putString("city", city);
                        frag = new LocalPublishFragment();
                        frag.setArguments(bundle);
                        fragments.add(frag);
                    }
                    pagerAdapter.notifyDataSetChanged();
                    // The reply may arrive after the view is unbound, when custom tab views cannot
                    // be set.
                    if (tabLayout == null) {
                        return;
                    }
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {//遍历tab
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(getTabView(i, titles.get(i), i == 0));//设置自定义view
                        }
                    }

                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                // A failure reuses the empty-result path so at least the first page exists.
                onSucceed(null);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(URL_BASE).create(IServiceApi.class).getLocalClassify(CommonUtils.getPostMap(param)), observer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(RefreshLocalGroupChatEvent event) {
        // Skips events for another group. An empty group id applies to any group. groupChatId may
        // still be null here.
        if (!TextUtils.isEmpty(event.getGroupChatId()) && !event.getGroupChatId().equals(groupChatId)) {
            return;
        }
        // Ignored while the parent fragment is hidden or shows a page other than index 0; the cast
        // requires the parent to be a HomeLocalFragment.
        if (getParentFragment().isHidden()) {
            return;
        }
        if (((HomeLocalFragment) getParentFragment()).getCurrentPosition() != 0) {
            return;
        }
        refreshMsg();
    }

    /**
     * Asks for newer messages only while the chat area is visible.
     */
    public void refreshMsg() {
        if (rlChat.getVisibility() == View.VISIBLE) {
            loadMessage(groupChatId, 2);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each resume reloads home info, so the hot group and chat state follow changes made on other
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(false);
        getRecommendUsers();
    }

    @Override
    public void onInvisible() {

    }

    /**
     * The request's city comes from the app's home country, not from the city field, and is left
     * out when that is empty or when city equals the fixed region name. The callbacks end the
     * refresh animation either way; success stops early if the activity is gone and otherwise
     * passes data to setData.
     */
    private void loadData(boolean loadMore) {
        HomeInfoParam param = new HomeInfoParam();
        if (!TextUtils.isEmpty(ZaiUKApplication.gethomeCountry()) && !city.equals("非洲")) {
            param.setCity(ZaiUKApplication.gethomeCountry());
        }
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<GetHomeInfoResult>() {
            @Override
            public void onSucceed(GetHomeInfoResult data) {
                // getActivity() can be null after detach, so that is checked first.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (data != null) {
                    setData(data);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(URL_BASE).create(IServiceApi.class).getHomeInfo(CommonUtils.getPostMap(param)), observer);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_local_publish;
    }

    public void getRecommendUsers() {
        if (!ZaiUKApplication.isUserLogin()) {
            return;
        }
    }

    /**
     * Inflates tab_text_layout with no parent and sets only the title text.
     */
    private View getTabView(int currentPosition, String name, boolean isSelect) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_layout, null);
        TextView tv = view.findViewById(R.id.tab_item_textview);
        tv.setText(name);
        return view;
    }

    /**
     * Scrolls after new messages by default.
     */
    private void loadMessage(String groupChatId, int type) {
        loadMessage(groupChatId, type, true);
    }

    /**
     * Type 1 requests HISTORY before the first loaded id; any other type requests NEW after the
     * last one. An empty list sends no lastId, so the server picks the starting point.
     */
    private void loadMessage(String groupChatId, int type, boolean isScroll) {
        Long i = null;
        GetMessageParam param = new GetMessageParam();
        if (chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
            if (type == 1) {//下拉
                i = chatAdapter.getData().get(0).getId();
            } else {//上滑
                i = chatAdapter.getData().get(chatAdapter.getItemCount()-1).getId();
            }
        }

        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setGroupId(groupChatId);
        if (i != null) {
            param.setLastId(i+"");
        }
        param.setType(type == 1 ? "HISTORY" : "NEW");
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver apiObserver = new ApiObserver(new ApiObserver.RequestCallback<GroupChatRecordsResult>() {
            @Override
            public void onSucceed(GroupChatRecordsResult data) {
                if (rvData == null) {
                    return;
                }
                // Type 1 records go in front and all others at the end; removeDuplicate then drops
                // repeated ids and sorts by id, so the final order does not depend on where they
                // were inserted.
                if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                    int oldCount = chatAdapter.getData().size();
                    if (type == 1) {
                        if (chatAdapter.getData().size() > 0) {
                            chatAdapter.getData().addAll(0, data.getRecords());
                        } else {
                            chatAdapter.getData().addAll(data.getRecords());
                        }
                    } else {
                        chatAdapter.getData().addAll(data.getRecords());
                    }
                    if (chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
                        removeDuplicate(chatAdapter.getData());
                    }

                    chatAdapter.notifyDataSetChanged();
                    if (type == 2 && isScroll) {
                        rvData.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                    if (type == 1) {
                        boolean flag = isScroll;
                        // Example: 20 loaded and 10 older messages arrive, giving 30 with no
                        // duplicates, so the list scrolls to 30 - 20 = 10, the first previously
                        // loaded message; with nothing loaded before it goes to the end.
                        rvData.scrollToPosition(oldCount == 0 ? chatAdapter.getItemCount() - 1 : chatAdapter.getData().size() - oldCount);
                    }
                }
            }

            // Failures leave the list as it was and show nothing.
            @Override
            public void onFailed(Throwable throwable, int errorCode) {

            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(CHAT_URL_BASE).create(IServiceApi.class).getGroupMessage(CommonUtils.getPostMap(param)), apiObserver);

    }

    /**
     * A TreeSet ordered by getId keeps the first item met for each id and drops later ones, then
     * the list is refilled in ascending id order. Example: ids 5, 3, 5, 7 become 3, 5, 7.
     */
    public static void removeDuplicate(List<ChatMessageBean> list) {
        Set set = new TreeSet(new Comparator<ChatMessageBean>() {
            @Override
            public int compare(ChatMessageBean o1, ChatMessageBean o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });
        set.addAll(list);
        List<ChatMessageBean> newList = new ArrayList<>(set);
        list.clear();
        list.addAll(newList);
        System.out.println(" remove duplicate " + list);
    }

    /**
     * Brings a position to the top: before the visible range it jumps there; inside it scrolls by
     * that child's top offset; after it jumps and retries after 100 ms, once the item is laid out,
     * so the in-range branch can align it.
     */
    private void smoothMoveToFirstPosition(RecyclerView mRecyclerView, final int position) {
        if (mRecyclerView == null) {
            return;
        }
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) { // Item is before visible range.
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) { // Item is within visible range.项目在可见范围内
            // Example: first visible position 4 and target 6 give child index 2, whose top is the
            // distance scrolled.
            int target = position - firstItem;
            if (target >= 0 && target < mRecyclerView.getChildCount())
                mRecyclerView.scrollBy(0, mRecyclerView.getChildAt(target).getTop());
        } else {    // Item is after visible range.项目位于可见范围之后
            mRecyclerView.scrollToPosition(position);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothMoveToFirstPosition(mRecyclerView, position);
                }
            }, 100);
        }
    }

    /**
     * Skips when the location is empty, equals the fixed region name, or no user is logged in. The
     * server replies with the group id, which becomes groupChatId, starts a history load and is
     * saved.
     */
    private void joinLocalGroupChat() {
        if (TextUtils.isEmpty(ZaiUKApplication.getLocationCountry()) || ZaiUKApplication.getLocationCountry().equals("非洲")) {
            return;
        }
        if (!ZaiUKApplication.isUserLogin()) {
            return;
        }
        HomeInfoParam param = new HomeInfoParam();

        param.setCity(ZaiUKApplication.getLocationCountry());
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setSign(CommonUtils.getMapParams(param));
        ApiObserver apiObserver = new ApiObserver(new ApiObserver.RequestCallback<Integer>() {
            @Override
            public void onSucceed(Integer data) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // Shows the chat area and the add-chat row only when the chat area was hidden.
                if (rlChat.getVisibility() == View.GONE) {
                    rlChat.setVisibility(View.VISIBLE);
                    llAddChat.setVisibility(View.VISIBLE);
                }
                // The group just joined becomes the current group chat.
                groupChatId = data + "";
                // This path loads messages from the server only; no Realm live query is started
                // here.
                loadMessage(groupChatId, 1);

                String oldGroupId = ZaiUKApplication.getLocalGroupId();
                // A stored id that is non-empty and differs from the reply marks a country change
                // before the new id is saved.
                if (!oldGroupId.equals("") && !oldGroupId.equals(data + "")) {//国家改变了 群组id也改变了
                    ZaiUKApplication.setChangeCountry();
                }
                ZaiUKApplication.setLocalGroupId(data);
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
            }
        });
        // The endpoint path is passed as an argument instead of being fixed in the service method.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(URL_BASE).create(IServiceApi.class).joinLocalGroup("home/v2/joinLocalGroupChat", CommonUtils.getPostMap(param)), apiObserver);

    }
}
