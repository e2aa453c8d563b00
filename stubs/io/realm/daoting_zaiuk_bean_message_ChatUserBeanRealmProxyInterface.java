// Stand-in for the accessor interface that Realm's annotation processor generates for
// dorratia.zaiuk.bean.message.ChatUserBean (the bean in the tree already implements it).
package io.realm;

public interface daoting_zaiuk_bean_message_ChatUserBeanRealmProxyInterface {

    int realmGet$auth();

    void realmSet$auth(int auth);

    String realmGet$avatar();

    void realmSet$avatar(String avatar);

    String realmGet$nickname();

    void realmSet$nickname(String nickname);

    String realmGet$extend();

    void realmSet$extend(String extend);

    long realmGet$id();

    void realmSet$id(long id);

    String realmGet$thirdId();

    void realmSet$thirdId(String thirdId);

    String realmGet$userType();

    void realmSet$userType(String userType);
}
