// Stand-in for the accessor interface that Realm's annotation processor generates for
// dorratia.zaiuk.bean.chat.MembersBean (the bean in the tree already implements it).
package io.realm;

import dorratia.zaiuk.bean.message.ChatUserBean;

public interface daoting_zaiuk_bean_chat_MembersBeanRealmProxyInterface {

    String realmGet$addTime();

    void realmSet$addTime(String addTime);

    String realmGet$groupChatId();

    void realmSet$groupChatId(String groupChatId);

    long realmGet$id();

    void realmSet$id(long id);

    int realmGet$isGroupOwner();

    void realmSet$isGroupOwner(int isGroupOwner);

    int realmGet$isManager();

    void realmSet$isManager(int isManager);

    int realmGet$isMangerBan();

    void realmSet$isMangerBan(int isMangerBan);

    int realmGet$isPush();

    void realmSet$isPush(int isPush);

    int realmGet$unreadNum();

    void realmSet$unreadNum(int unreadNum);

    ChatUserBean realmGet$user();

    void realmSet$user(ChatUserBean user);

    long realmGet$userId();

    void realmSet$userId(long userId);
}
