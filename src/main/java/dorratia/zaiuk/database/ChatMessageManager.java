package dorratia.zaiuk.database;

import android.text.TextUtils;

import dorratia.zaiuk.bean.message.ChatMessageBean;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天消息本地库（Realm）：保存私聊和群聊消息，并监听某个会话的消息变化
 */
public class ChatMessageManager {

    private static ChatMessageManager instance;

    private Realm mRealm;

    /**
     * Live query results by conversation key, kept so their listeners stay registered; a new
     * query for the same conversation replaces the old one.
     */
    private final Map<String, RealmResults<ChatMessageBean>> results = new HashMap<>();

    private ChatMessageManager() {
    }

    public static synchronized ChatMessageManager getInstance() {
        if (instance == null) {
            instance = new ChatMessageManager();
        }
        return instance;
    }

    public Realm getmRealm() {
        if (mRealm == null || mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
            results.clear();
        }
        return mRealm;
    }

    /**
     * 保存一条消息，相同id的消息会被覆盖
     */
    public void saveData(ChatMessageBean bean) {
        if (bean == null) {
            return;
        }
        getmRealm().executeTransaction(realm -> realm.copyToRealmOrUpdate(prepare(bean)));
    }

    /**
     * 批量保存消息
     */
    public void saveDatas(List<ChatMessageBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        getmRealm().executeTransaction(realm -> {
            for (ChatMessageBean bean : list) {
                if (bean != null) {
                    realm.copyToRealmOrUpdate(prepare(bean));
                }
            }
        });
    }

    /**
     * 监听两人之间的私聊消息（按id升序），首次加载完成和每次变化时回调。The screen keeps the
     * returned results and removes their listeners when it closes.
     */
    public RealmResults<ChatMessageBean> findData(long userId, long chatUserId, OrderedRealmCollectionChangeListener<RealmResults<ChatMessageBean>> listener) {
        RealmResults<ChatMessageBean> data = getmRealm().where(ChatMessageBean.class)
                .equalTo("andId", userId + "&" + chatUserId)
                .or()
                .equalTo("andId", chatUserId + "&" + userId)
                .sort("id")
                .findAllAsync();
        listen("single:" + userId + "&" + chatUserId, data, listener);
        return data;
    }

    /**
     * 监听某个群的消息（按id升序），首次加载完成和每次变化时回调。The screen keeps the returned
     * results and removes their listeners when it closes.
     */
    public RealmResults<ChatMessageBean> findGroupData(String groupChatId, OrderedRealmCollectionChangeListener<RealmResults<ChatMessageBean>> listener) {
        RealmResults<ChatMessageBean> data = getmRealm().where(ChatMessageBean.class)
                .equalTo("groupChatId", groupChatId)
                .sort("id")
                .findAllAsync();
        listen("group:" + groupChatId, data, listener);
        return data;
    }

    private void listen(String key, RealmResults<ChatMessageBean> data, OrderedRealmCollectionChangeListener<RealmResults<ChatMessageBean>> listener) {
        RealmResults<ChatMessageBean> old = results.put(key, data);
        if (old != null) {
            old.removeAllChangeListeners();
        }
        data.addChangeListener(listener);
    }

    /**
     * Fills the stored fields that are derived: the pair key of a private message and the JSON
     * of a group message's sender.
     */
    private ChatMessageBean prepare(ChatMessageBean bean) {
        if (TextUtils.isEmpty(bean.getGroupChatId())) {
            bean.setAndId();
        } else if (bean.getSender() != null) {
            bean.setSenderStr();
        }
        return bean;
    }
}
