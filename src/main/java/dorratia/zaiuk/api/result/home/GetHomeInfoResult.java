/*
 * Aggregates the data for the home screen: navigation, banners, local and hot group chats,
 * circles, hot bureaus, the business circle, two per-user counters, a news title, a flag and a
 * search keyword. Most members are plain getter and setter pairs. getLocalGroup parses a stored
 * JSON string into a ChatListGroup on every call, and getNewsTitle turns null into an empty
 * string. toString serialises the raw fields with Gson.
 */
package dorratia.zaiuk.api.result.home;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.groupchat.GroupChatBean;
import dorratia.zaiuk.bean.home.BannerBean;
import dorratia.zaiuk.bean.home.BusinessCircleBean;
import dorratia.zaiuk.bean.home.HotBureauBean;
import dorratia.zaiuk.bean.home.LocalGroupChatBean;
import dorratia.zaiuk.bean.home.NavigationBean;
import dorratia.zaiuk.bean.mine.CircleBean;
import dorratia.zaiuk.utils.GsonTools;

import java.util.List;

public class GetHomeInfoResult {
    private List<NavigationBean> navigation;  // 导航页数据
    private List<BannerBean> banner;    // banner
    private LocalGroupChatBean localGroupChat; // 本地群聊
    private List<CircleBean> circle;    // 圈子数据
    private List<HotBureauBean> hotBureau; // 热门局
    private BusinessCircleBean businessCircle; // 商圈
    private List<GroupChatBean> hotGroupChat;  // 热门群聊数据
    /**
     * Counters are plain ints with no bounds checks, so a negative value would be stored as given.
     */
    private int publishNum;// 当前用户发布次数
    private int bureauNum;// 当前用户约局次数
    private String newsTitle;// 热点资讯
    /**
     * An int flag; the class does not restrict it to 0 or 1.
     */
    private int isCovidOn;// 是否开启防疫
    private String recommendedSearch; // 推荐搜索关键词

    /**
     * Raw JSON text. The setter takes a String while the getter returns a parsed object, so the
     * two accessor types differ.
     */
    private String localGroup;

    // localGroup 以 JSON 字符串保存，取值时解析为 ChatListGroup
    public ChatListGroup getLocalGroup() {
        // Parsing runs on every call, so each call yields a new ChatListGroup. Edits to a returned
        // object are not written back to the stored string.
        return GsonTools.changeGsonToBean(localGroup, ChatListGroup.class);
    }

    public void setLocalGroup(String localGroup) {
        this.localGroup = localGroup;
    }

    public String getRecommendedSearch() {
        return recommendedSearch;
    }

    public void setRecommendedSearch(String recommendedSearch) {
        this.recommendedSearch = recommendedSearch;
    }

    public int getIsCovidOn() {
        return isCovidOn;
    }

    public void setIsCovidOn(int isCovidOn) {
        this.isCovidOn = isCovidOn;
    }

    public String getNewsTitle() {
        // Null becomes "" so callers can show or compare the title without a null check. An empty
        // title that was set explicitly comes back unchanged.
        return newsTitle == null ? "" : newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getBureauNum() {
        return bureauNum;
    }

    public void setBureauNum(int bureauNum) {
        this.bureauNum = bureauNum;
    }

    public int getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(int publishNum) {
        this.publishNum = publishNum;
    }

    public List<GroupChatBean> getHotGroupChat() {
        return hotGroupChat;
    }

    public void setHotGroupChat(List<GroupChatBean> hotGroupChat) {
        this.hotGroupChat = hotGroupChat;
    }

    public BusinessCircleBean getBusinessCircle() {
        return businessCircle;
    }

    public void setBusinessCircle(BusinessCircleBean businessCircle) {
        this.businessCircle = businessCircle;
    }

    public List<HotBureauBean> getHotBureau() {
        return hotBureau;
    }

    public void setHotBureau(List<HotBureauBean> hotBureau) {
        this.hotBureau = hotBureau;
    }

    public List<CircleBean> getCircle() {
        return circle;
    }

    public void setCircle(List<CircleBean> circle) {
        this.circle = circle;
    }

    /**
     * The accessors are named Banners while the field is banner. Gson reads and writes fields by
     * name, so the JSON key is banner.
     */
    public List<BannerBean> getBanners() {
        return banner;
    }

    public void setBanners(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    public void setNavigation(List<NavigationBean> navigation) {
        this.navigation = navigation;
    }

    public LocalGroupChatBean getLocalGroupChat() {
        return localGroupChat;
    }

    public void setLocalGroupChat(LocalGroupChatBean localGroupChat) {
        this.localGroupChat = localGroupChat;
    }

    @Override
    public String toString() {
        // Gson serialises the fields directly, so the output holds localGroup as the raw string
        // rather than the parsed object. It also keeps newsTitle as null rather than "", and by
        // default omits null fields.
        return new Gson().toJson(this);
    }
}
