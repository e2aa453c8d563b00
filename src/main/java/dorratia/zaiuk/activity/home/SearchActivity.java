/*
 * Runs the search screen, which switches between a cache pane (search history and hot tags) and a
 * data pane (a ViewPager of five result pages). A keyword can arrive from the intent, the Enter
 * key, the search icon, or a tag tap. Each path records the keyword in history and shows the data
 * pane. The first search builds the result pages from the editor text; later searches reach the
 * existing pages through a SearchEvent on EventBus, or through postKeyWord for history taps.
 * History is read from the "s_tag" preference at startup and written back as comma-joined text in
 * onDestroy, while hot keys are fetched from the server for the given city.
 */
package dorratia.zaiuk.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.SearchTagAdapter;
import dorratia.zaiuk.adapter.issue.FragmentManagerAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.home.HomeNoteParam;
import dorratia.zaiuk.api.result.home.HotKeyResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.home.HotKeyBean;
import dorratia.zaiuk.event.SearchEvent;
import dorratia.zaiuk.fragment.home.SearchFragment;
import dorratia.zaiuk.fragment.home.SearchGoodFragment;
import dorratia.zaiuk.fragment.home.SearchGroupFragment;
import dorratia.zaiuk.fragment.home.SearchStoreFragment;
import dorratia.zaiuk.fragment.home.SearchUserFragment;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.PreferenceUtil;
import dorratia.zaiuk.view.ClearHistoryKeyDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：搜索页面
 */
public class SearchActivity extends BaseActivity {

    /**
     * Enter in this editor triggers doSearch, and its text, not keyWord, is what
     * initSearchClassify hands to each result page as its starting query.
     */
    @BindView(R.id.search_editor)
    EditText editorSearch;

    //搜索
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    //搜索历史
    @BindView(R.id.search_tag_history)
    TagFlowLayout historyTag;
    //搜索的分类
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    //搜索历史
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    //缓存数据
    @BindView(R.id.cache)
    LinearLayout llCache;
    //数据界面
    @BindView(R.id.data)
    LinearLayout llData;

    //热门搜索
    @BindView(R.id.search_tag_hot)
    TagFlowLayout hotTag;
    //搜索的分类的ViewPager
    @BindView(R.id.search_viewpager)
    ViewPager viewPager;
    //清除搜索历史
    @BindView(R.id.search_btn_clean)
    TextView tvClear;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Stays null until the first search builds the five result pages. Callers test it for null to
     * choose between building the pages and notifying the pages that already exist.
     */
    private FragmentManagerAdapter fragmentManagerAdapter;
    //清除历史记录确认弹出框
    private ClearHistoryKeyDialog clearHistoryKeyDialog;

    /**
     * 搜索关键词
     */
    private String keyWord;

    /**
     * 搜索的城市
     */
    private String city;

    /**
     * 搜索历史标签AD
     */
    private SearchTagAdapter historyAdapter;

    /**
     * 热门搜索标签AD
     */
    private SearchTagAdapter hotTagAdapter;
    /**
     * 历史纪录
     */
    private List<String> historyList;

    /**
     * 热门搜索
     */
    private List<String> hotList;

    /**
     * 最大缓存历史记录
     */
    private static final int MAX_HISTORY_LENGTH = 10;

    /**
     * Reads "extra" as the city and "key" as the initial keyword. Both stay null if the intent or
     * either extra is missing. initView and loadHotLabel read the values set here.
     */
    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            city = intent.getStringExtra("extra");
            keyWord = intent.getStringExtra("key");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search;
    }

    /**
     * Both tag adapters are built on the list objects themselves. Later code therefore changes
     * these lists in place and calls notifyDataChanged instead of replacing them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        historyList = new ArrayList<>();
        hotList = new ArrayList<>();
        //历史纪录标签
        historyAdapter = new SearchTagAdapter(historyList);
        //热门纪录标签
        hotTagAdapter = new SearchTagAdapter(hotList);
        historyTag.setAdapter(historyAdapter);
        hotTag.setAdapter(hotTagAdapter);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //隐藏Toolbar标题
            actionBar.setDisplayShowTitleEnabled(false);
            //隐藏返回键
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        //加载热门搜索标签
        loadHotLabel();
        //加载本地搜索历史
        loadHistory();
        loadSearchClassify();
        if (!TextUtils.isEmpty(keyWord)) {
            // The incoming keyword is put in the editor and searched at once, which also records it
            // in history.
            editorSearch.setText(keyWord);
            doSearch(keyWord);
        }
    }

    @Override
    protected void addListener() {
        //搜索按钮监听
        editorSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of Enter searches, so the matching ACTION_UP does not search a
                // second time. Returning doSearch's result consumes the key only when a non-empty
                // keyword was searched; an empty Enter falls through to the editor's default
                // handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //判断是回车键
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        return doSearch(editorSearch.getText().toString());
                    }
                }
                return false;
            }
        });

        /**
         * 热门标签点击事件
         */
        hotTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Follows the same steps as doSearch but skips its empty check, since a hot tag always
            // carries text. Pages that already exist are reached through a SearchEvent.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //搜索关键词
                keyWord = hotList.get(position);
                //添加到历史记录
                addToHistory(keyWord);
                editorSearch.setText(keyWord);
                // For example, the first tap after opening the screen finds the data pane hidden
                // and fragmentManagerAdapter null, so it builds the pages. Because setText ran
                // just before, those pages start with the tapped tag's text.
                if (llData.getVisibility() == View.VISIBLE) {
                    //已经进入分类搜索状态，发起搜索
                    EventBus.getDefault().post(new SearchEvent(keyWord));
                } else {
                    llCache.setVisibility(View.GONE);
                    llData.setVisibility(View.VISIBLE);
                    //初始化搜索分类
                    if (fragmentManagerAdapter == null) {
                        initSearchClassify();
                    } else {
                        EventBus.getDefault().post(new SearchEvent(keyWord));
                    }
                }
                return true;
            }
        });

        /**
         * 历史标签点击事件
         */
        historyTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Uses the same flow as the hot tag listener, except that pages which already exist
            // get the keyword through postKeyWord, which calls setKeyword on each fragment
            // directly instead of posting on EventBus.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //搜索关键词
                keyWord = historyList.get(position);
                //添加到历史纪录
                addToHistory(keyWord);
                editorSearch.setText(keyWord);
                if (llData.getVisibility() == View.VISIBLE) {
                    //已经进入分类搜索状态，发起搜索
                    postKeyWord();
                } else {
                    llCache.setVisibility(View.GONE);
                    llData.setVisibility(View.VISIBLE);
                    //初始化搜索分类
                    if (fragmentManagerAdapter == null) {
                        initSearchClassify();
                    } else {
                        postKeyWord();
                    }
                }
                return true;
            }
        });

        /**
         * tab条目切换监听
         */
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Applies the same 18sp, bold, black style that getTabView gives the initially
            // selected tab; onTabUnselected returns the tab to 16sp and normal weight.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                if (tab.getCustomView() != null) {
                    View v = tab.getCustomView();
                    if (v instanceof TextView) {
                        TextView textView = (TextView) v;
                        //设置字体大小18sp
                        textView.setTextSize(18);
                        textView.setTextColor(Color.BLACK);
                        //加粗字体
                        TextPaint textPaint = textView.getPaint();
                        textPaint.setFakeBoldText(true);
                    }
                }
            }

            // Reverses the selected style so that only the current tab appears enlarged and bold.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中tab的逻辑
                if (tab.getCustomView() != null) {
                    View v = tab.getCustomView();
                    if (v instanceof TextView) {
                        TextView textView = (TextView) v;
                        //设置字体大小16sp
                        textView.setTextSize(16);
                        textView.setTextColor(Color.BLACK);
                        //取消加粗
                        TextPaint textPaint = textView.getPaint();
                        textPaint.setFakeBoldText(false);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //已经选中tab的逻辑
            }
        });
    }

    /**
     * 向各个搜索页面发送搜索关键词
     */
    private void postKeyWord() {
        //已经进入分类搜索状态，发起搜索
        for (int i = 0; i < fragmentManagerAdapter.getCount(); i++) {
            // Pages are cast by index, so this switch depends on initSearchClassify adding
            // SearchFragment, SearchGroupFragment, SearchStoreFragment, SearchGoodFragment and
            // SearchUserFragment in that order. Reordering the pages there needs the same change
            // here.
            Fragment fragment = fragmentManagerAdapter.getItem(i);
            // A null item ends the loop, so the pages after it do not receive the new keyword.
            if (fragment == null) {
                break;
            }
            switch (i) {
                case 0:
                    ((SearchFragment) fragment).setKeyword(keyWord);
                    break;
                case 1:
                    ((SearchGroupFragment) fragment).setKeyword(keyWord);
                    break;
                case 2:
                    ((SearchStoreFragment) fragment).setKeyword(keyWord);
                    break;
                case 3:
                    ((SearchGoodFragment) fragment).setKeyword(keyWord);
                    break;
                case 4:
                    ((SearchUserFragment) fragment).setKeyword(keyWord);
                    break;
            }
        }
    }

    /**
     * 执行搜索
     * @param keyWord 需要搜索的关键词
     */
    private boolean doSearch(String keyWord) {
        // Null or empty text shows a toast and returns false, which leaves the Enter key
        // unconsumed. Any other text is stored as keyWord, added to history, and searched, and the
        // method returns true. Whitespace-only text is not empty under TextUtils.isEmpty, so it is
        // searched.
        if (TextUtils.isEmpty(keyWord)) {
            CommonUtils.showShortToast(this, R.string.enter_content);
            return false;
        } else {
            this.keyWord = keyWord;
            //添加到历史纪录
            addToHistory(keyWord);
            // When results are already showing, the existing pages only need the new keyword. When
            // the data pane is hidden, it is first swapped in for the cache pane.
            if (llData.getVisibility() == View.VISIBLE) {
                //已经进入分类搜索状态，发起搜索
                EventBus.getDefault().post(new SearchEvent(this.keyWord));
            } else {
                llCache.setVisibility(View.GONE);
                llData.setVisibility(View.VISIBLE);
                //初始化搜索分类
                if (fragmentManagerAdapter == null) {
                    // When the pages are built, the editor already holds the keyword: the Enter
                    // and icon paths read it from the editor, and initView sets it before calling
                    // doSearch.
                    initSearchClassify();
                } else {
                    // This branch covers a return from the cache pane after cancel: the pages
                    // still exist and only need the new keyword.
                    EventBus.getDefault().post(new SearchEvent(this.keyWord));
                }
            }
            return true;
        }
    }

    /**
     * 设置tab自定义View
     */
    private View getTabView(int position, String name, boolean isselect) {
        // When isselect is true, the tab gets the 18sp bold black style that onTabSelected also
        // applies. When it is false, the tab keeps the layout's own text style.
        View v = LayoutInflater.from(SearchActivity.this).inflate(R.layout.layout_custom_tab, null);
        TextView textView = v.findViewById(R.id.tab_item_textview);
        textView.setText(name);
        //默认选中第一个item
        if (isselect) {
            //设置字体大小18sp
            textView.setTextSize(18);
            textView.setTextColor(Color.BLACK);
            //加粗字体
            TextPaint textPaint = textView.getPaint();
            textPaint.setFakeBoldText(true);
        }
        return v;
    }

    /**
     * Handles the search icon, the clear-history button and the cancel button, which are wired up
     * in SearchActivity_ViewBinding.
     */
    @OnClick({R.id.iv_search, R.id.search_btn_clean, R.id.tv_cancel})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                doSearch(editorSearch.getText().toString());
                break;
            case R.id.search_btn_clean:
                //跳出对话框，确认是否把搜索历史清除
                if (clearHistoryKeyDialog == null) {
                    clearHistoryKeyDialog = new ClearHistoryKeyDialog(mBaseActivity);
                }
                clearHistoryKeyDialog.setOnSureClickListener(new ClearHistoryKeyDialog.OnSureClickListener() {
                    @Override
                    public void onSureClickListener() {
                        //清除历史纪录
                        historyList.clear();
                        historyAdapter.notifyDataChanged();
                        searchHistoryLayout.setVisibility(View.GONE);
                        // Storing empty text makes loadHistory return early on the next launch.
                        // Because historyList is now empty, saveHistory in onDestroy writes
                        // nothing, so the empty value stays stored.
                        PreferenceUtil.save("s_tag", "");
                    }
                });
                clearHistoryKeyDialog.show();
                break;
            case R.id.tv_cancel:
                // Cancel steps back one level on each press: first it clears the typed text, then
                // it hides the results and shows the cache pane, and finally it closes the screen.
                // For example, with text typed and results showing, leaving the screen takes three
                // presses.
                if (editorSearch.getText().length() > 0) {
                    //清空搜索关键词
                    editorSearch.setText("");
                    keyWord = null;
                } else if (llData.getVisibility() == View.VISIBLE) {
                    //搜索结果界面不显示
                    llData.setVisibility(View.GONE);
                    llCache.setVisibility(View.VISIBLE);
                } else {
                    //退出搜索界面
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each result to every page that exists, so a page that started another activity
        // can receive that activity's result here.
        for (int i = 0; i < fragmentManagerAdapter.getCount(); i++) {
            if (fragmentManagerAdapter.getItem(i) != null) {
                fragmentManagerAdapter.getItem(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // History is written only here, so entries added during this session are kept only if the
        // activity reaches onDestroy.
        super.onDestroy();
        //保存历史纪录到SP
        saveHistory();
    }

    /**
     * 加载热门搜索
     */
    private void loadHotLabel() {
        // Requests page 1 of the hot keys and adds the city only when one was passed in. The sign
        // is computed from the param after those fields are set.
        HomeNoteParam param = new HomeNoteParam();
        if (!TextUtils.isEmpty(city)) {
            param.setCity(city);
        }
        param.setPage(1);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().getHotKey(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<HotKeyResult>() {

            @Override
            public void onSucceed(HotKeyResult response) {
                // A null response, or one with no keys, leaves the hot tags empty. onFailed does
                // nothing, so a failed request also leaves them empty without showing any message.
                if (response == null) {
                    return;
                }
                // Keys are appended to hotList rather than replacing it, and the adapter redraws
                // from that same list.
                if (response.getKeys() != null && !response.getKeys().isEmpty()) {
                    for (HotKeyBean hotKeyBean : response.getKeys()) {
                        hotList.add(hotKeyBean.getKeyWord());
                    }
                    hotTagAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onFailed(Throwable throwable, int code) {

            }
        }));
    }

    /**
     * 读取SP的历史纪录
     */
    private void loadHistory() {
        // Reads the comma-joined text that saveHistory wrote. An empty or missing value means
        // there is no history to show.
        String tag = PreferenceUtil.getString("s_tag", "");
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        //解析保存的搜索历史
        if (!tag.contains(",")) {
            // saveHistory puts a comma after every entry, so even one saved key, "a,", contains a
            // comma and passes this check.
            return;
        }
        // For example, "b,a," splits into ["b","a"], because split drops trailing empty strings.
        // The list order is then newest first, the same as when it was saved.
        String[] strings = tag.split(",");
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyList.clear();
        historyList.addAll(Arrays.asList(strings));
        historyAdapter.notifyDataChanged();
        // Shows the history block only when at least one entry was loaded.
        if (historyList.isEmpty()) {
            searchHistoryLayout.setVisibility(View.GONE);
        } else {
            searchHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取原始搜索关键词
     */
    public String getSearchKey() {
        // Returns the current keyword. It is null before any keyword is set, and it becomes null
        // again after cancel clears the editor.
        return keyWord;
    }

    /**
     * 添加搜索历史集合
     */
    private void addToHistory(String key) {
        // A key already in the list keeps its position and is not moved to the front. New keys go
        // to index 0, so the list stays ordered newest first.
        if (!historyList.contains(key)) {
            //取消重复的数据
            historyList.add(0, key);
        }
        // Shows the history block again if a clear had hidden it.
        if (searchHistoryLayout.getVisibility() == View.GONE) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
        }
        historyAdapter.notifyDataChanged();
    }

    /**
     * 保存历史纪录
     */
    private void saveHistory() {
        // An empty list writes nothing, so whatever value was stored earlier stays as it is.
        if (historyList == null || historyList.isEmpty()) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int count = 0;
        // Writes at most MAX_HISTORY_LENGTH entries from the front of the list. For example, 12
        // in-memory keys k12 down to k1 (newest first) are saved as "k12,k11,…,k3,", so the two
        // oldest are dropped.
        for (String s : historyList) {
            stringBuilder.append(s).append(",");
            count++;
            if (count >= MAX_HISTORY_LENGTH) {
                break;
            }
        }
        PreferenceUtil.save("s_tag", stringBuilder.toString());
        stringBuilder.setLength(0);
    }

    /**
     * 初始化搜索分类
     */
    private void initSearchClassify() {
        //初始化内容Fragment
        fragmentManagerAdapter = new FragmentManagerAdapter(getSupportFragmentManager());
        // Five pages are added in a fixed order that postKeyWord's casts rely on. Each page gets
        // the same two arguments: "editorSearch" with the current editor text, and "city", which
        // is null when the intent had no city.
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        // The text of the editor, not keyWord, seeds each fragment, so callers set the editor text
        // before this runs.
        bundle.putString("editorSearch", editorSearch.getText().toString());
        bundle.putString("city", city);
        fragment.setArguments(bundle);
        fragmentManagerAdapter.addFragment(fragment, "帖子");

        SearchGroupFragment pgs = new SearchGroupFragment();
        Bundle bGroup = new Bundle();
        bGroup.putString("editorSearch", editorSearch.getText().toString());
        bGroup.putString("city", city);
        pgs.setArguments(bGroup);
        fragmentManagerAdapter.addFragment(pgs, "攒局");

        SearchStoreFragment fragmentStore = new SearchStoreFragment();
        Bundle bStore = new Bundle();
        bStore.putString("editorSearch", editorSearch.getText().toString());
        bStore.putString("city", city);
        fragmentStore.setArguments(bStore);
        fragmentManagerAdapter.addFragment(fragmentStore, "商家");

        SearchGoodFragment fragmentGood = new SearchGoodFragment();
        Bundle bGood = new Bundle();
        bGood.putString("editorSearch", editorSearch.getText().toString());
        bGood.putString("city", city);
        fragmentGood.setArguments(bGood);
        fragmentManagerAdapter.addFragment(fragmentGood, "商品");

        SearchUserFragment fragmentUser = new SearchUserFragment();
        Bundle bUser = new Bundle();
        bUser.putString("editorSearch", editorSearch.getText().toString());
        bUser.putString("city", city);
        fragmentUser.setArguments(bUser);
        fragmentManagerAdapter.addFragment(fragmentUser, "用户");

        // setupWithViewPager creates one tab per page from the adapter titles. Each tab's view is
        // then replaced with a custom one, and only index 0 is styled as selected.
        viewPager.setAdapter(fragmentManagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                //设置标签item的自定义TabView View
                tab.setCustomView(getTabView(i, fragmentManagerAdapter.getTitle(i), i == 0));
            }
        }
    }

    private void loadSearchClassify() {

    }
}
