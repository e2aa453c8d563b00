/*
 * Hosts the message tab. It holds a one-page, non-swipeable pager with a MessageListFragment, a
 * drop-down menu of group-chat and scan actions, and a double-tap entry into the local country
 * chat. Views are bound in onCreateView and released in onDestroyView, and initViews runs only
 * after binding, so the pager, tab layout and alarm icon are set before use. The fragments list
 * outlives view recreation, so page 0 is created once and reused by refreshChatMsg, clearUnreadMsg
 * and onHiddenChanged, which each cast it to MessageListFragment. onResume asks SocketManager to
 * bind the user and refreshes the chat list from its onBind callback.
 */
package dorratia.zaiuk.fragment.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;

import dorratia.alarm.activity.chat.AlarmCountryChatActivity;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.groupChat.CreateGroupChatActivity;
import dorratia.zaiuk.activity.groupChat.FindUserActivity;
import dorratia.zaiuk.activity.groupChat.MyGroupChatActivity;
import dorratia.zaiuk.activity.groupChat.PopOptionMessageMore;
import dorratia.zaiuk.activity.scan.ScanActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.HomeInfoParam;
import dorratia.zaiuk.callback.DoubleClickListener;
import dorratia.zaiuk.fragment.message.MessageListFragment;
import dorratia.zaiuk.socket.SocketManager;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment {

    @BindView(R.id.title)
    RelativeLayout rlTitle;
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    CustomScrollViewPager viewPager;
    @BindView(R.id.more)
    ImageView ivMore;
    @BindView(R.id.img_alarm)
    ImageView imgAlarm;


    /**
     * Parallel lists: the title at index i labels the page at index i, and the adapter reads both
     * by the same position, so they must grow together.
     */
    private List<String> listTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * Only the more icon is routed here. The popup is built lazily on the first click and then
     * reused, so its listener is attached only once.
     */
    @OnClick({R.id.more})
    void click(View v) {
        switch (v.getId()) {
            case R.id.more:
                if (popMore == null) {
                    popMore = new PopOptionMessageMore(getActivity());
                    // Each menu action starts its screen and then dismisses the popup, so the
                    // popup is not left open when the user comes back.
                    popMore.setListener(new PopOptionMessageMore.OnItemClickListener() {
                        @Override
                        public void onCreateGroupChat() {
                            //创建群聊
                            startActivity(new Intent(getContext(), CreateGroupChatActivity.class));
                            popMore.dismiss();
                        }

                        @Override
                        public void myGroupChat() {
                            //我的群聊
                            startActivity(new Intent(getContext(), MyGroupChatActivity.class));
                            popMore.dismiss();
                        }

                        @Override
                        public void onFindUser() {
                            //查询用户
                            startActivity(new Intent(getContext(), FindUserActivity.class));
                            popMore.dismiss();
                        }

                        @Override
                        public void onScan() {
                            //扫一扫
                            startActivity(new Intent(getContext(), ScanActivity.class).putExtra("type", 1));
                            popMore.dismiss();
                        }
                    });
                }
                // A second click while the popup is open closes it, which makes the icon a toggle.
                if (popMore.isShowing()) {
                    popMore.dismiss();
                } else {
                    // The x offset is 98dp converted to pixels and negated, which shifts the popup
                    // to the left of the icon. The y offset of 10 is passed as a raw value.
                    popMore.showAsDropDown(ivMore, -DensityUtils.dp2px(getActivity(), 98), 10);
                }
                break;
        }

    }

    /**
     * Stays null until the first click on the more icon, then is kept for the fragment's life.
     */
    private PopOptionMessageMore popMore;

    /**
     * 加入本地群聊
     */
    private void joinLocalGroupChat() {
        // For a logged-out user this does nothing: no request is sent and no message is shown.
        if (!ZaiUKApplication.isUserLogin()) return;

        // The request carries the home country as city and the chat user id as a string. The sign
        // is computed from the param object, so it is set after the other fields.
        HomeInfoParam param = new HomeInfoParam();
        param.setCity(ZaiUKApplication.gethomeCountry());
        param.setUserId(ZaiUKApplication.getInstance().getChatUserId() + "");
        param.setSign(CommonUtils.getMapParams(param));
        // Uses a Retrofit instance built for this base URL instead of the shared buildApi client.
        // The response is the local group id as an Integer.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app-server.example/africa/api/").create(IServiceApi.class)
                .joinLocalGroup("home/v2/joinLocalGroupChat", CommonUtils.getPostMap(param))
                , new ApiObserver<>(new ApiObserver.RequestCallback<Integer>() {
                    @Override
                    public void onSucceed(Integer result) {
                        String local_group_id_str = ZaiUKApplication.getLocalGroupId();
                        // Example: a stored id of "12" and a result of 15 marks a country change.
                        // An empty stored id, as on the first join, never does.
                        if (!local_group_id_str.equals("") && !local_group_id_str.equals(result + "")) {
                            //返回的群id与本地保存的不一致，视为所属国家已变更
                            ZaiUKApplication.setChangeCountry();
                        }
                        // The id is stored before the activity check, so it is kept even if the
                        // fragment is detached when the response arrives.
                        ZaiUKApplication.setLocalGroupId(result);
                        if (getActivity() == null) return;
                        // Opens the country chat with an empty first argument and the id that was
                        // just stored.
                        AlarmCountryChatActivity.startAction(getActivity(),"",ZaiUKApplication.getLocalGroupId());
                    }

                    @Override
                    public void onFailed(Throwable ex, int statusCode) {
                        // Uses the application context, so the toast does not depend on this
                        // fragment still being attached.
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
                    }
                }));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding in onCreateView, so the pager, tab layout and alarm icon are non-null
        // here.
        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. Code that touches viewPager or the icons after this
        // point sees null.
        unbinder.unbind();
    }

    /**
     * Looks up the platform status_bar_height dimension by name. Returns 0 when getIdentifier
     * finds no resource and yields 0.
     */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When page 0 is showing, the hidden state is forwarded to MessageListFragment. Otherwise
        // refreshData is called.
        if (viewPager.getCurrentItem() == 0 && fragments.get(0) != null) {
            ((MessageListFragment) fragments.get(0)).onHiddenChanged(hidden);
        } else if (fragments != null) {
            refreshData();
        }
    }

    public void refreshData() {

    }

    /**
     * Casts page 0 to MessageListFragment, which relies on initViews having put that fragment
     * first.
     */
    public void refreshChatMsg() {
        ((MessageListFragment) fragments.get(0)).getChatUser();
    }

    public void clearUnreadMsg() {
        ((MessageListFragment) fragments.get(0)).clearUnRead();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // The guard makes a recreated view reuse the existing page list instead of appending a
        // second 消息 page.
        if (fragments.isEmpty()) {
            listTitles.add("消息");
            fragments.add(new MessageListFragment());
        }

        // Serves pages straight from the shared lists. It uses the child fragment manager, so the
        // pages belong to this fragment.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return listTitles.get(position);
            }
        };

        // Swiping is turned off, so content changes only through the tabs.
        viewPager.setScrollable(false);
        viewPager.setAdapter(adapter);

        mTabLayout.setViewPager(viewPager);

        // The alarm icon responds to a double tap, not to a single click.
        imgAlarm.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // A stored group id opens the country chat directly. Otherwise a join is tried
                // only when a home country is set and the location country is not 非洲; in every
                // other case the user is asked to turn on location.
                if (!ZaiUKApplication.getLocalGroupId().equals("")){
                    AlarmCountryChatActivity.startAction(getActivity(),"",ZaiUKApplication.getLocalGroupId());
                } else {
                    if (!TextUtils.isEmpty(ZaiUKApplication.gethomeCountry()) && !ZaiUKApplication.getLocationCountry().equals("非洲")){
                        joinLocalGroupChat();
                    } else {
                        ToastUtil.showLong(getActivity(),"请开启定位");
                    }

                }
            }
        });
    }

    /**
     * 绑定socket用户后刷新聊天消息
     */
    @Override
    public void onResume() {
        super.onResume();
        // The chat list is refreshed from the bind callback rather than right away, so it reloads
        // for the bound user.
        SocketManager.getInstance().bindUser(new SocketManager.BindUserCallback() {
            @Override
            public void onBind(long userId) {
                refreshChatMsg();
            }
        });
    }
}
