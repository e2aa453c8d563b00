/*
 * Declares the Retrofit service interface the app uses to reach its backend; Retrofit generates
 * the implementation, and each abstract method maps one HTTP endpoint to a typed response. A path
 * is resolved against the Retrofit base URL unless the method takes a @Url argument, which
 * supplies the target instead. GETs carry the caller's Map<String, Object> as query parameters
 * through @QueryMap, and form-encoded POSTs carry it as body fields through @FieldMap, with each
 * value turned into a string. Most replies are read through the BaseResult envelope or the paged
 * BasePageResult, while a few are parsed bare. Observable methods send nothing until subscribed
 * and send again on each new subscription; the two Call methods are run by the caller with execute
 * or enqueue.
 */
package dorratia.zaiuk.api.configuration;

import com.dorratia.africa.wxapi.WXEntryActivity;

import dorratia.zaiuk.api.result.CategoryListResult;
import dorratia.zaiuk.api.result.CircleBeanResult;
import dorratia.zaiuk.api.result.GoogleAddressGeoResult;
import dorratia.zaiuk.api.result.LevelUpResult;
import dorratia.zaiuk.api.result.MineInfoResult;
import dorratia.zaiuk.api.result.TagsResult;
import dorratia.zaiuk.api.result.UpdateVersionResult;
import dorratia.zaiuk.api.result.auth.LoginFlgResult;
import dorratia.zaiuk.api.result.auth.MobileUsersResult;
import dorratia.zaiuk.api.result.UserInfoResult;
import dorratia.zaiuk.api.result.common.AtUserResult;
import dorratia.zaiuk.api.result.common.CityCollageResult;
import dorratia.zaiuk.api.result.common.CityListResult;
import dorratia.zaiuk.api.result.common.CountryCodeResult;
import dorratia.zaiuk.api.result.common.GetCodeResult;
import dorratia.zaiuk.api.result.common.HotCityListResult;
import dorratia.zaiuk.api.result.common.ImageUploadResult;
import dorratia.zaiuk.api.result.common.LabelListResult;
import dorratia.zaiuk.api.result.common.LoadingResult;
import dorratia.zaiuk.api.result.common.NearbyRecommendResult;
import dorratia.zaiuk.api.result.common.PublishCommentResult;
import dorratia.zaiuk.api.result.common.UniversityListResult;
import dorratia.zaiuk.api.result.common.UniversityResult;
import dorratia.zaiuk.api.result.discovery.ClassifyResult;
import dorratia.zaiuk.api.result.discovery.city.ActivitiesResult;
import dorratia.zaiuk.api.result.discovery.city.ActivityDetailResult;
import dorratia.zaiuk.api.result.discovery.city.BusinessDetailResult;
import dorratia.zaiuk.api.result.discovery.city.BusinessResult;
import dorratia.zaiuk.api.result.discovery.city.CarDetailResult;
import dorratia.zaiuk.api.result.discovery.city.CarResult;
import dorratia.zaiuk.api.result.discovery.city.CityResult;
import dorratia.zaiuk.api.result.discovery.city.HouseNeedDetailResult;
import dorratia.zaiuk.api.result.discovery.city.HouseNeedResult;
import dorratia.zaiuk.api.result.discovery.city.HouseRentDetailResult;
import dorratia.zaiuk.api.result.discovery.city.HouseRentResult;
import dorratia.zaiuk.api.result.discovery.city.JobDetailsResult;
import dorratia.zaiuk.api.result.discovery.city.JobResult;
import dorratia.zaiuk.api.result.discovery.city.LocalServiceDetailResult;
import dorratia.zaiuk.api.result.discovery.city.LocalServiceLikeResult;
import dorratia.zaiuk.api.result.discovery.city.LocalServiceResult;
import dorratia.zaiuk.api.result.discovery.city.OtherDetailResult;
import dorratia.zaiuk.api.result.discovery.city.OtherResult;
import dorratia.zaiuk.api.result.discovery.city.ParkResult;
import dorratia.zaiuk.api.result.discovery.city.ParkingDetailResult;
import dorratia.zaiuk.api.result.discovery.market.MarketCommentResult;
import dorratia.zaiuk.api.result.discovery.market.MarketDetailResult;
import dorratia.zaiuk.api.result.discovery.market.MarketListResult;
import dorratia.zaiuk.api.result.discovery.market.MarketRelativeResult;
import dorratia.zaiuk.api.result.discovery.market.MotoCarRelativeResult;
import dorratia.zaiuk.api.result.discovery.market.SecondCarRelativeResult;
import dorratia.zaiuk.api.result.discovery.note.NoteCommentResult;
import dorratia.zaiuk.api.result.discovery.note.NoteDetailResult;
import dorratia.zaiuk.api.result.discovery.note.NoteListResult;
import dorratia.zaiuk.api.result.discovery.note.NoteRelativeResult;
import dorratia.zaiuk.api.result.discovery.question.AllAnswerIdResult;
import dorratia.zaiuk.api.result.discovery.question.AnswerDetailResult;
import dorratia.zaiuk.api.result.discovery.question.AnswerListResult;
import dorratia.zaiuk.api.result.discovery.question.QuestionCommentResult;
import dorratia.zaiuk.api.result.discovery.question.QuestionDetailResult;
import dorratia.zaiuk.api.result.discovery.question.QuestionListResult;
import dorratia.zaiuk.api.result.home.AreaListResult;
import dorratia.zaiuk.api.result.home.CityStateResult;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.api.result.home.DoLikeCouponResult;
import dorratia.zaiuk.api.result.home.GetHomeInfoResult;
import dorratia.zaiuk.api.result.home.HomeNoteResult;
import dorratia.zaiuk.api.result.home.HotKeyResult;
import dorratia.zaiuk.api.result.home.JoinGroupResult;
import dorratia.zaiuk.api.result.home.MarketClassifysResult;
import dorratia.zaiuk.api.result.home.NewsResult;
import dorratia.zaiuk.api.result.home.PublishDetailResult;
import dorratia.zaiuk.api.result.home.RecommendUserResult;
import dorratia.zaiuk.api.result.home.SearchSellerListResult;
import dorratia.zaiuk.api.result.home.StorePointListResult;
import dorratia.zaiuk.api.result.home.TagNumResult;
import dorratia.zaiuk.api.result.local.FindUserResult;
import dorratia.zaiuk.api.result.message.ChatUserListResult;
import dorratia.zaiuk.api.result.message.ChatUsersResult;
import dorratia.zaiuk.api.result.message.GetGreetResult;
import dorratia.zaiuk.api.result.message.GroupChatMemberResult;
import dorratia.zaiuk.api.result.message.GroupChatRecordsResult;
import dorratia.zaiuk.api.result.message.MessageListResult;
import dorratia.zaiuk.api.result.message.NewAttentionResult;
import dorratia.zaiuk.api.result.message.ReceiveCommentResult;
import dorratia.zaiuk.api.result.message.ReceiveMessageResult;
import dorratia.zaiuk.api.result.message.SystemMessageBeanResult;
import dorratia.zaiuk.api.result.message.SystemMessageResult;
import dorratia.zaiuk.api.result.mine.AsocciationStoreListResult;
import dorratia.zaiuk.api.result.mine.AttendFlagResult;
import dorratia.zaiuk.api.result.mine.AttendListResult;
import dorratia.zaiuk.api.result.mine.AttentionAndLikeResult;
import dorratia.zaiuk.api.result.mine.CertificationResult;
import dorratia.zaiuk.api.result.mine.CouponDetailResult;
import dorratia.zaiuk.api.result.mine.CouponListResult;
import dorratia.zaiuk.api.result.mine.IntegralFlowResult;
import dorratia.zaiuk.api.result.mine.IntegralRulesResult;
import dorratia.zaiuk.api.result.mine.MyUserListResult;
import dorratia.zaiuk.api.result.mine.SellerResult;
import dorratia.zaiuk.api.result.mine.SignResult;
import dorratia.zaiuk.api.result.publish.CarBrandResult;
import dorratia.zaiuk.api.result.publish.CarModelListResult;
import dorratia.zaiuk.api.result.publish.EducationListResult;
import dorratia.zaiuk.api.result.publish.FacilitiesResult;
import dorratia.zaiuk.api.result.publish.FurnitureResult;
import dorratia.zaiuk.api.result.publish.HouseTypeResult;
import dorratia.zaiuk.api.result.publish.SellerAddResult;
import dorratia.zaiuk.api.result.publish.SellerListResult;
import dorratia.zaiuk.api.result.publish.WelfareResult;
import dorratia.zaiuk.api.result.setting.PushSettingResult;
import dorratia.zaiuk.api.result.setting.SettingInfoResult;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.CirclePreviewBean;
import dorratia.zaiuk.bean.FilterBean;
import dorratia.zaiuk.bean.NewsBean;
import dorratia.zaiuk.bean.NewsDetailsBean;
import dorratia.zaiuk.bean.NoteTagsBean;
import dorratia.zaiuk.bean.PublishListBean;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.MerchantBean;
import dorratia.zaiuk.bean.discovery.PraiseBean;
import dorratia.zaiuk.bean.discovery.PraiseDetailBean;
import dorratia.zaiuk.bean.discovery.ServGetBean;
import dorratia.zaiuk.bean.discovery.ServGetGuessYouLikeBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.groupchat.GroupInfoBean;
import dorratia.zaiuk.bean.home.FilterDataBean;
import dorratia.zaiuk.bean.home.GetQAClassificationLookNumBean;
import dorratia.zaiuk.bean.home.HomePageAttentionBean;
import dorratia.zaiuk.bean.home.HomePageCityBean;
import dorratia.zaiuk.bean.home.HomePageCityDetailBean;
import dorratia.zaiuk.bean.home.HomePageTopicBean;
import dorratia.zaiuk.bean.home.HotCategoryBean;
import dorratia.zaiuk.bean.home.MotorbikeBean;
import dorratia.zaiuk.bean.home.NumBean;
import dorratia.zaiuk.bean.home.PublicBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.bean.home.QAClassificationBean;
import dorratia.zaiuk.bean.home.QuestionHotFocusBean;
import dorratia.zaiuk.bean.home.StorePointBean;
import dorratia.zaiuk.bean.home.SubclassTitleImageBean;
import dorratia.zaiuk.bean.home.TopicListBean;
import dorratia.zaiuk.bean.local.GroupChatQrCodeBean;
import dorratia.zaiuk.bean.local.TopListBean;
import dorratia.zaiuk.bean.local.TopNumResultBean;
import dorratia.zaiuk.bean.message.ChatBean;
import dorratia.zaiuk.bean.message.GroupApplicationBean;
import dorratia.zaiuk.bean.message.MessageBean;
import dorratia.zaiuk.bean.mine.CircleBean;
import dorratia.zaiuk.bean.mine.GeneralizeBean;
import dorratia.zaiuk.bean.mine.GeneralizeDetailsBean;
import dorratia.zaiuk.bean.mine.MessageCountBean;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.bean.mine.PageResult;
import dorratia.zaiuk.bean.mine.PersonalHomePageAllNoteBean;
import dorratia.zaiuk.bean.mine.PersonalHomePageMarketBean;
import dorratia.zaiuk.bean.mine.PersonalHomePageNoteBean;
import dorratia.zaiuk.bean.mine.PersonalHomePageQuestionBean;
import dorratia.zaiuk.bean.mine.PersonalHomePageSameCityBean;
import dorratia.zaiuk.bean.mine.UnreadMessageBean;
import dorratia.zaiuk.bean.mine.VircsBean;
import dorratia.zaiuk.bean.mine.VircsDetailsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IServiceApi {
    /**
     * Each map entry becomes a query parameter; a null value in the map makes Retrofit fail the
     * call instead of sending it.
     */
    @GET("user/pointUp")
    Observable<BaseResult<LevelUpResult>> checkLevelUp(@QueryMap Map<String,Object> params);

    /**
     * The payload class is written fully qualified, but it is the same class as the imported
     * UserInfoResult, so both spellings resolve to one type.
     */
    @FormUrlEncoded
    @POST("auth/cleanThirdBind")
    Observable<BaseResult<dorratia.zaiuk.api.result.UserInfoResult>> cleanThirdBind(@FieldMap Map<String, Object> params);

    /**
     * The v1 prefix has no leading slash, so it is appended to the base URL's path instead of
     * replacing it; the same holds for every relative path here.
     */
    @GET("v1/chat/list")
    Observable<BaseResult<ChatUserListResult>> chatUser(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters, so the request is the bare path with no query string.
     */
    @GET("covid/area")
    Observable<BaseResult<VircsBean>> getVircs();

    /**
     * Parameterless like getVircs; the detail payload is read as VircsDetailsBean.
     */
    @GET("covid/covidDetail")
    Observable<BaseResult<VircsDetailsBean>> getVircsDetail();
    /**
     * 拉取地址列表数据
     */
    @GET("city/lists")
    Observable<BaseResult<CityResult>> getAllCity(@QueryMap Map<String, Object> params);
    /**
     * 获取可发布分类
     */
    @GET("classify")
    Observable<BaseResult<ClassifyListResult>> getClassifyList(@QueryMap Map<String, Object> params);

    //获取服务器默认数据首页图片
    @GET("common/homePic")
    Observable<BaseResult<SubclassTitleImageBean>> getSubclassPic(@QueryMap Map<String, Object> params);

    /**
     * Returns the same LabelListResult as getLabels and getHotLabel, so one parsing routine can
     * handle all three label endpoints.
     */
    @GET("common/searchLabel")
    Observable<BaseResult<LabelListResult>> searchLabel(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseResult> getData(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Uses the same result type as searchLabel; only the path and the query the caller builds
     * differ.
     */
    @GET("common/recommendLabels")
    Observable<BaseResult<LabelListResult>> getLabels(@QueryMap Map<String, Object> params);
    //获取推荐的关注列表
    @GET("user/recommend")
    Observable<BaseResult<NearbyRecommendResult>> getRecommendFriends(@QueryMap Map<String, Object> params);

    //标签文章总数
    @GET("label/count")
    Observable<BaseResult<NumBean>> getTopicArticleNum(@QueryMap Map<String, Object> params);

    //标签动态tag列表
    @GET("note/tags")
    Observable<BaseResult<NoteTagsBean>> getNoteTags(@QueryMap Map<String, Object> params);

    //标签动态列表
    @GET("note/lists")
    Observable<BaseResult<NoteListResult>> getNoteList(@QueryMap Map<String, Object> params);
    //获取默认标签和热门标签
    @GET("common/hotLabel")
    Observable<BaseResult<LabelListResult>> getHotLabel(@QueryMap Map<String, Object> params);

    //推荐全部动态 文章列表数据
    @GET
    Observable<BasePageResult<Object, BasePageBean<PublishNoteBean>>> getPublishList(@Url String url, @QueryMap Map<String, Object> params);

    //推荐全部动态 文章列表数据
    @GET("guessYouLike")
    Observable<BasePageResult<Object, BasePageBean<PublishNoteBean>>> guessYouLike(@QueryMap Map<String, Object> params);

    /**
     * Same common/dictionary path as getFilterDictionaryCode; the two differ only in the class the
     * reply is converted into, GetCodeResult here and FilterBean there.
     */
    @GET("common/dictionary")
    Observable<BaseResult<GetCodeResult>> getDictionaryCode(@QueryMap Map<String, Object> params);

    //获取文章详情
    @GET("publish/detail")
    Observable<BaseResult<PublishDetailResult>> getPublishDetail(@QueryMap Map<String, Object> params);

    //获取动态评论
    @GET("publish/comment/list")
    Observable<BasePageResult<Object, BasePageBean<CommentBean>>> getPublishComments(@QueryMap Map<String, Object> params);

    //二手车点赞列表
    @GET("secondcar/likes")
    Observable<BaseResult<PraiseBean>> getUsedCarDetailPraiseList(@QueryMap Map<String, Object> params);

    //更新文章详情的点赞 关注 收藏
    @GET
    Observable<BaseResult<AttentionAndLikeResult>> getAttentionOrLike(@Url String url, @QueryMap Map<String, Object> params);

    //发表文章评论
    @FormUrlEncoded
    @POST
    Observable<BaseResult<NoteCommentResult>> publishComment(@Url String url, @FieldMap Map<String, Object> params);

    //动态评论列表
    @GET("note/comments")
    Observable<BaseResult<NoteCommentResult>> getNoteComments(@QueryMap Map<String, Object> params);

    //点赞列表
    @GET("publish/like/list")
    Observable<BasePageResult<Object, BasePageBean<PraiseDetailBean>>> getDetailPraiseList(@QueryMap Map<String, Object> params);

    //删除note动态评论
    @FormUrlEncoded
    @POST("user/delComment")
    Observable<BaseResult> deleteComment(@FieldMap Map<String, Object> params);
    //当地服务详情的点赞
    @GET("localservice/likes")
    Observable<BaseResult<PraiseBean>> getLocalServiceDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Form-encoded POST: the map entries travel in the request body, not the URL, and an empty map
     * sends an empty form.
     */
    @FormUrlEncoded
    @POST("publish/bureau/join")
    Observable<BaseResult<JoinGroupResult>> joinGroup(@FieldMap Map<String, Object> params);

    /**
     * Profile payload comes back as MineInfoResult inside the envelope.
     */
    @GET("user/info")
    Observable<BaseResult<MineInfoResult>> getMineInfo(@QueryMap Map<String, Object> params);

    /**
     * Same user/publishs endpoint as getPersonalHomePageAllNote, but the reply is read as
     * AttentionAndLikeResult.
     */
    @GET("user/publishs")
    Observable<BaseResult<AttentionAndLikeResult>> getAllNote(@QueryMap Map<String, Object> params);

    @POST
    @FormUrlEncoded
    Observable<BaseResult<UserInfoResult>> quickLogin(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The page sits directly inside BaseResult as a BasePageBean, rather than in the two-slot
     * BasePageResult used by the feed endpoints.
     */
    @GET("home/searchUserList")
    Observable<BaseResult<BasePageBean<MyUserListBean>>> searchUserList(@QueryMap Map<String, Object> params);
    /**
     * Shares ClassifyListResult with getClassifyList, getSecondClassify and getLocalClassify.
     */
    @GET("classify/searchClassify")
    Observable<BaseResult<ClassifyListResult>> getSearchClassify(@QueryMap Map<String, Object> params);

    /**
     * Unread counts arrive as UnreadMessageBean; the like count from user/likeMessageCount uses
     * MessageCountBean instead.
     */
    @GET("user/messageCount")
    Observable<BaseResult<UnreadMessageBean>> getMineMessageCount(@QueryMap Map<String, Object> params);

    /**
     * Seller approval state is read through a GET, so the caller's map ends up in the URL query
     * string.
     */
    @GET("user/getSellerApprove")
    Observable<BaseResult<SellerResult>> getSellerApprove(@QueryMap Map<String, Object> params);
    //新关注
    @GET("user/newFans")
    Observable<BaseResult<NewAttentionResult>> getNewAttention(@QueryMap Map<String, Object> params);

    //请求消息中心自己的系统消息
    @GET("msg/sysmessages")
    Observable<BaseResult<SystemMessageResult>> getSystemMessage(@QueryMap Map<String, Object> params);

    //请求消息中心收到的评论
    @GET("user/reviceComment")
    Observable<BaseResult<ReceiveCommentResult>> getReceiveComment(@QueryMap Map<String, Object> params);
    //请求设置中心表单
    @GET("setting/info")
    Observable<BaseResult<SettingInfoResult>> getSettingInfo(@QueryMap Map<String, Object> params);
    //获取验证码
    @FormUrlEncoded
    @POST("common/getVcode")
    Observable<BaseResult<String>> getVCode(@FieldMap Map<String, Object> params);

    /**
     * Posts to auth/mobileFriends; getV2MobileFriends posts the same kind of form to
     * auth/v2/mobileFriends and returns the same MobileUsersResult, so callers can switch
     * endpoints without changing how they parse the reply.
     */
    @FormUrlEncoded
    @POST("auth/mobileFriends")
    Observable<BaseResult<MobileUsersResult>> getMobileFriends(@FieldMap Map<String, Object> params);

    /**
     * Returns Observable<Object>: the body is neither wrapped in BaseResult nor bound to a bean,
     * so the subscriber gets a generic structure it must inspect itself.
     */
    @GET
    Observable<Object> getGoogleData(@Url String googleUrl, @QueryMap Map<String, Object> params);

    @GET("common/citys")
    Observable<BaseResult<dorratia.zaiuk.api.result.common.CityResult>> getCityList(@QueryMap Map<String, Object> params);

    //获取详细地址信息
    @GET("geocode/json")
    Call<GoogleAddressGeoResult> getGeoAddressData(@QueryMap Map<String, Object> params);

    //查询二手车详情
    @GET("secondcar/detail")
    Observable<BaseResult<CarDetailResult>> getCarDetail(@QueryMap Map<String, Object> params);

    //获取可发布分类
    @GET("classify")
    Observable<BaseResult<ClassifyListResult>> getSecondClassify(@QueryMap Map<String, Object> params);

    //添加手机号好友
    @FormUrlEncoded
    @POST("user/addPhoneFriend")
    Observable<BaseResult<MyUserListResult>> addPhoneFriend(@FieldMap Map<String, Object> params);

    //消息界面-发消息
    @POST
    @FormUrlEncoded
    Observable<BaseResult> sendMessage(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Parsed bare into CategoryListResult with no BaseResult envelope, so the envelope handling
     * used elsewhere does not apply to this reply.
     */
    @GET
    Observable<CategoryListResult> getCategory(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Caller-chosen URL; unlike most like actions, the reply carries a typed DoLikeCouponResult.
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResult<DoLikeCouponResult>> postLikeData(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Sends the certification form; its counterpart merchantCertification reads user/authDetail
     * into CertificationResult.
     */
    @POST("user/sellerAuth")
    @FormUrlEncoded
    Observable<BaseResult> merchantCertificate(@FieldMap Map<String, Object> params);

    //商家认证审核进度
    @GET("user/authDetail")
    Observable<BaseResult<CertificationResult>> merchantCertification(@QueryMap Map<String, Object> params);

    //商家详情
    @GET("seller/details")
    Observable<BaseResult<MerchantBean>> merchantDetail(@QueryMap Map<String, Object> params);

    //商家点赞
    @POST("seller/like")
    @FormUrlEncoded
    Observable<BaseResult> merchantLike(@FieldMap Map<String, Object> params);
    //商家点赞列表
    @GET("seller/likes")
    Observable<BaseResult<PraiseBean>> merchantPraise(@QueryMap Map<String, Object> params);

    //商家推荐
    @GET("seller/relativeList")
    Observable<BaseResult<ServGetGuessYouLikeBean>> merchantGuess(@QueryMap Map<String, Object> params);

    //商家活动
    @GET("seller/sellerPosts")
    Observable<BaseResult<ServGetBean>> merchantService(@QueryMap Map<String, Object> params);
    //增加商家收集
    @FormUrlEncoded
    @POST("seller/collection")
    Observable<BaseResult> merchantCollection(@FieldMap Map<String, Object> params);

    //主页面搜索推荐服务商家
    @GET("seller/recommendSeller")
    Observable<BaseResult<SearchSellerListResult>> recommendSeller(@QueryMap Map<String, Object> params);

    //上传位置
    @GET("user/uploadLocation")
    Observable<BaseResult> uploadLocation(@QueryMap Map<String, Object> params);

    //绑定邮箱
    @FormUrlEncoded
    @POST("user/emailEdit")
    Observable<BaseResult> emailEdit(@FieldMap Map<String, Object> params);

    //创建标签
    @FormUrlEncoded
    @POST("common/createLabel")
    Observable<BaseResult> createLabel(@FieldMap Map<String, Object> params);

    //添加关注
    @POST
    @FormUrlEncoded
    Observable<BaseResult> follow(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Address comes from the caller; the reply is read as CityCollageResult.
     */
    @GET
    Observable<BaseResult<CityCollageResult>> getCityCollageList(@Url String url, @QueryMap Map<String, Object> params);

    //获取国家码
    @GET
    Observable<BaseResult<CountryCodeResult>> getCountryCode(@Url String url, @QueryMap Map<String, Object> params);
//上传图片
    @POST("common/fileUpload")
    Observable<BaseResult<ImageUploadResult>> uploadFiles(@Body RequestBody requestBody);



    //上传图片 方法二
    @POST("common/fileUpload")
    Call<BaseResult<ImageUploadResult>> uploadFile(@Body RequestBody requestBody);

    /**
     * The payload is read as a single String rather than a bean.
     */
    @FormUrlEncoded
    @POST("v1/user/bind")
    Observable<BaseResult<String>> userBind(@FieldMap Map<String, Object> params);

    /**
     * Caller-supplied URL with a raw BaseResult, so only success or failure of the envelope
     * reaches the subscriber.
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResult> deleteMessageChatUser(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * No parameters; the reply is a HomePageTopicBean.
     */
    @GET("home/recommendTag")
    Observable<BaseResult<HomePageTopicBean>> getHomeTopic();

    //用户屏蔽
    @POST("user/blackUser")
    @FormUrlEncoded
    Observable<BaseResult> blockUser(@FieldMap Map<String, Object> params);

    //检测app是否更新了
    @GET("common/version")
    Observable<BaseResult<UpdateVersionResult>> checkVersion(@QueryMap Map<String, Object> params);

    //清除devicetoken
    @POST("common/clearDeviceToken")
    @FormUrlEncoded
    Observable<BaseResult> clearDevToken(@FieldMap Map<String, Object> params);

    //绑定设备号
    @POST("common/uploadDeviceToken")
    @FormUrlEncoded
    Observable<BaseResult> uploadDevToken(@FieldMap Map<String, Object> params);

    //查询该登录状态
    @GET("common/loginFlg")
    Observable<BaseResult<LoginFlgResult>> loginFlg(@QueryMap Map<String, Object> params);

    //查看城市详情
    @GET("city/home")
    Observable<BaseResult<HomePageCityBean>> getHomePageCityList(@QueryMap Map<String, Object> params);

    //查询问答列表
    @GET("question/homeRank")
    Observable<BaseResult<QuestionHotFocusBean>> getQuestionHotFocusList(@QueryMap Map<String, Object> params);

    //查询问答列表
    @GET("question/rankList")
    Observable<BaseResult<HotCategoryBean>> getQuestionHotCategoryList(@QueryMap Map<String, Object> params);

    //查询问答分类列表
    @GET("question/rankDetail")
    Observable<BaseResult<QAClassificationBean>> getQuestionHotClassificationList(@QueryMap Map<String, Object> params);

    //问答分类查看次数
    @GET("question/rankInfo")
    Observable<BaseResult<GetQAClassificationLookNumBean>> getQuestionHotClassificationLookNum(@QueryMap Map<String, Object> params);

    //城市精选里面搜索
    @GET("city/changeService")
    Observable<BaseResult<HomePageCityDetailBean>> changeService(@QueryMap Map<String, Object> params);

    //城市精选里面搜索
    @GET("city/serviceList")
    Observable<BaseResult<HomePageCityDetailBean>> serviceList(@QueryMap Map<String, Object> params);

    //城市精选搜索服务
    @GET("city/sellerList")
    Observable<BaseResult<HomePageCityDetailBean>> sellerList(@QueryMap Map<String, Object> params);
    //城市精选页面的浏览量
    @GET("city/plusHomeLookNum")
    Observable<BaseResult> homeLookNum(@QueryMap Map<String, Object> params);

    //跟着更新地址请求热门城市列表
    @GET
    Observable<BaseResult<HotCityListResult>> getHotCityList(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Shares user/cityPublishs with getPersonalHomePageSameCity; this variant binds the reply to
     * the imported discovery.city CityResult.
     */
    @GET("user/cityPublishs")
    Observable<BaseResult<CityResult>> getMineCity(@QueryMap Map<String, Object> params);

    //请求归属地
    @GET("publish/getArea")
    Observable<BaseResult<AreaListResult>> getArea(@QueryMap Map<String, Object> params);

    /**
     * The QR check returns a raw BaseResult, so callers can act only on the envelope, not on a
     * typed payload.
     */
    @GET("user/judgeQRCode")
    Observable<BaseResult> judgeQRCode(@QueryMap Map<String, Object> params);

    /**
     * 获取访问的城市和国家
     */
    @GET("cityState")
    Observable<BaseResult<CityStateResult>> getCityState(@QueryMap Map<String, Object> params);

    /**
     * 获取类型
     */
    @GET
    Observable<BaseResult<ClassifyResult>> getClassify(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Fixed-path counterpart of getClassify, which takes its address from the caller and also
     * returns ClassifyResult.
     */
    @GET("city/classifys")
    Observable<BaseResult<ClassifyResult>> getCityClassify(@QueryMap Map<String, Object> params);

    /**
     * Tag counts come back as TagNumResult.
     */
    @GET("tag/tagNum")
    Observable<BaseResult<TagNumResult>> getTagNums(@QueryMap Map<String, Object> params);

    //新闻列表多参数
    @GET("home/news")
    Observable<BaseResult<NewsResult>> getNews(@QueryMap Map<String, Object> params);

    /**
     * Association store list is read as AsocciationStoreListResult.
     */
    @GET("user/getAsocciation")
    Observable<BaseResult<AsocciationStoreListResult>> getAsocciation(@QueryMap Map<String, Object> params);

    /**
     * Pages of StorePointBean, the same shape myPointlist returns from user/pointlist.
     */
    @GET("user/getMyPoint")
    Observable<BasePageResult<Object, BasePageBean<StorePointBean>>> getMyPoint(@QueryMap Map<String, Object> params);

    /**
     * Uses the FindUserResult from the local package; findUser further down has to spell out the
     * message-package class of the same simple name.
     */
    @GET("v1/chat/search")
    Observable<BaseResult<FindUserResult>> findFriend(@QueryMap Map<String, Object> params);

    /**
     * Caller-supplied URL, with the reply read as MyUserListResult, the type getMineUserList and
     * addPhoneFriend also use.
     */
    @GET
    Observable<BaseResult<MyUserListResult>> getHomeRecommentUserList(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Home screen data arrives as GetHomeInfoResult.
     */
    @GET("homeInfo")
    Observable<BaseResult<GetHomeInfoResult>> getHomeInfo(@QueryMap Map<String, Object> params);

    //发起群聊
    @POST("v1/group/")
    @FormUrlEncoded
    Observable<BaseResult<ChatListGroup>> launchGroupChat(@FieldMap Map<String, Object> params);

    //发起预警群
    @POST("v1/group/warn/save")
    @FormUrlEncoded
    Observable<BaseResult<ChatListGroup>> launchWarnGroupChat(@FieldMap Map<String, Object> params);

    /**
     * Form POST whose reply echoes the settings as PushSettingResult.
     */
    @FormUrlEncoded
    @POST("setting/pushSetting")
    Observable<BaseResult<PushSettingResult>> pushSetting(@FieldMap Map<String, Object> params);

    //获取群里面的人
    @GET("v1/group/detail")
    Observable<BaseResult<ChatListGroup>> getGroupMember(@QueryMap Map<String, Object> params);

    /**
     * A GET with a raw BaseResult, unlike getVCode, which posts a form and reads a String payload;
     * here the parameters travel in the URL.
     */
    @GET("user/getEmailCode")
    Observable<BaseResult> getEmailCode(@QueryMap Map<String, Object> params);

    /**
     * Overload of getCityList that takes its address from the caller and returns CityListResult
     * instead of common.CityResult.
     */
    @GET
    Observable<BaseResult<CityListResult>> getCityList(@Url String url, @QueryMap Map<String, Object> params);

    //城市点击加入圈子
    @POST("circle/join")
    @FormUrlEncoded
    Observable<BaseResult<Object>> circleJoin(@FieldMap Map<String, Object> params);

    //退出圈子
    @POST("circle/signOut")
    @FormUrlEncoded
    Observable<BaseResult<Object>> circleExit(@FieldMap Map<String, Object> params);

    /**
     * POST to a caller-given URL that returns UserInfoResult, the same payload as quickLogin and
     * bindThirdLogin.
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResult<UserInfoResult>> getUserInfo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Single-chat records arrive as MessageListResult; group records come from getGroupMessage.
     */
    @GET("v1/single/list")
    Observable<BaseResult<MessageListResult>> getMessage(@QueryMap Map<String, Object> params);

    /**
     * Group chat records are read as GroupChatRecordsResult.
     */
    @GET("v1/group/record/list")
    Observable<BaseResult<GroupChatRecordsResult>> getGroupMessage(@QueryMap Map<String, Object> params);

    /**
     * Caller-supplied URL; the reply is read as LoadingResult.
     */
    @GET
    Observable<BaseResult<LoadingResult>> getLoadingData(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Generic comment list: the caller picks the URL, and the reply is parsed as
     * NoteCommentResult, the type getNoteComments, getNewsComments, getMotorComment and
     * getOtherServiceComments also use.
     */
    @GET
    Observable<BaseResult<NoteCommentResult>> getComments(@Url String url, @QueryMap Map<String, Object> params);


    //发表文章评论
    @FormUrlEncoded
    @POST
    Observable<BaseResult<PublishCommentResult>> publishComments(@Url String url, @FieldMap Map<String, Object> params);

    //清除未读消息
    @POST("message/clearUnReadNum")
    @FormUrlEncoded
    Observable<BaseResult> clearUnReadNum(@FieldMap Map<String, Object> params);

    /**
     * Untyped form POST to any URL; post has the identical signature and return type, and
     * postDataGetResult differs only in reading the payload as a String.
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResult> postData(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Caller-supplied URL; received messages are read as ReceiveMessageResult.
     */
    @GET
    Observable<BaseResult<ReceiveMessageResult>> getReceivedMsg(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * A GET whose reply is parsed into the same ReceiveCommentResult as getReceiveComment.
     */
    @GET
    Observable<BaseResult<ReceiveCommentResult>> publishCommentFromMe(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Same request shape as postData, but the payload is read as a String.
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResult<String>> postDataGetResult(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Same signature and return type as postData.
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResult> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * BaseResult<Object> names no specific payload type, so the caller gets whatever structure the
     * converter produces.
     */
    @FormUrlEncoded
    @POST("publish/collection")
    Observable<BaseResult<Object>> publishCollection(@FieldMap Map<String, Object> params);

    /**
     * Comment list from a caller-chosen URL, parsed as NoteCommentResult.
     */
    @GET
    Observable<BaseResult<NoteCommentResult>> getOtherServiceComments(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Recommended notes arrive as HomeNoteResult.
     */
    @GET("home/recommendNote")
    Observable<BaseResult<HomeNoteResult>> getHomeNote(@QueryMap Map<String, Object> params);

    /**
     * Returns the same HomePageAttentionBean as getHomePageAttentionList, but reads it from
     * tag/tagList.
     */
    @GET("tag/tagList")
    Observable<BaseResult<HomePageAttentionBean>> getAllTopic(@QueryMap Map<String, Object> params);

    //关注里面更多
    @GET("followList")
    Observable<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>> getConcernList(@QueryMap Map<String, Object> params);

    /**
     * Related notes arrive as NoteRelativeResult.
     */
    @GET("note/relativeLists")
    Observable<BaseResult<NoteRelativeResult>> getNoteRelativeList(@QueryMap Map<String, Object> params);

    @GET("note/detail")
    Observable<BaseResult<NoteDetailResult>> getNoteDetails(@QueryMap Map<String, Object> params);

    @GET("note/likes")
    Observable<BaseResult<PraiseBean>> getNoteDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Reads news/detail into NewsDetailsBean.
     */
    @GET("news/detail")
    Observable<BaseResult<NewsDetailsBean>> getNewsDetails(@QueryMap Map<String, Object> params);

    /**
     * Like list for a news item, as PraiseBean.
     */
    @GET("news/likes")
    Observable<BaseResult<PraiseBean>> getNewsDetailsPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Reads the payload as NewsBean; getNews reads home/news into NewsResult instead.
     */
    @GET("news/lists")
    Observable<BaseResult<NewsBean>> getNewsList(@QueryMap Map<String, Object> params);

    /**
     * News comments reuse NoteCommentResult.
     */
    @GET("news/comments")
    Observable<BaseResult<NoteCommentResult>> getNewsComments(@QueryMap Map<String, Object> params);

    /**
     * Also the result type of getMineQuestion.
     */
    @GET("question/list")
    Observable<BaseResult<QuestionListResult>> getQuestionList(@QueryMap Map<String, Object> params);

    /**
     * Question detail arrives as QuestionDetailResult.
     */
    @GET("question/detail")
    Observable<BaseResult<QuestionDetailResult>> getQuestionDetail(@QueryMap Map<String, Object> params);

    /**
     * Likes on the question itself; getAnswerDetailPraiseList reads likes on an answer.
     */
    @GET("question/questionLikes")
    Observable<BaseResult<PraiseBean>> getQuestionDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Returns AnswerListResult, the same type getAlikeList reads from question/relativeLists.
     */
    @GET("question/answerLists")
    Observable<BaseResult<AnswerListResult>> getAnswerList(@QueryMap Map<String, Object> params);

    /**
     * Answer likes, in the same PraiseBean shape as the question likes.
     */
    @GET("question/questionAnswerLikes")
    Observable<BaseResult<PraiseBean>> getAnswerDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Answer detail is read as AnswerDetailResult.
     */
    @GET("question/answerDetail")
    Observable<BaseResult<AnswerDetailResult>> getAnswerDetail(@QueryMap Map<String, Object> params);

    /**
     * Share calls report only through a raw BaseResult; the share methods at the end of this
     * interface follow the same pattern.
     */
    @FormUrlEncoded
    @POST("question/shareQuestion")
    Observable<BaseResult> shareQuestion(@FieldMap Map<String, Object> params);

    /**
     * Share action for an answer; like shareQuestion, it returns a raw BaseResult.
     */
    @FormUrlEncoded
    @POST("question/shareQuestionAnswer")
    Observable<BaseResult> shareAnswer(@FieldMap Map<String, Object> params);

    /**
     * Answer ids come back as AllAnswerIdResult.
     */
    @GET("question/allAnswerId")
    Observable<BaseResult<AllAnswerIdResult>> getAllAnswerId(@QueryMap Map<String, Object> params);

    /**
     * Related questions are parsed with the answer-list type, AnswerListResult.
     */
    @GET("question/relativeLists")
    Observable<BaseResult<AnswerListResult>> getAlikeList(@QueryMap Map<String, Object> params);

    /**
     * Local classification reuses ClassifyListResult.
     */
    @GET("classify/getLocalClassify")
    Observable<BaseResult<ClassifyListResult>> getLocalClassify(@QueryMap Map<String, Object> params);

    /**
     * Same localservice/lists endpoint as getPublicLocalServiceList, which parses the reply into
     * PublicBean instead.
     */
    @GET("localservice/lists")
    Observable<BaseResult<LocalServiceResult>> getLocalServiceList(@QueryMap Map<String, Object> params);

    /**
     * Local service detail arrives as LocalServiceDetailResult.
     */
    @GET("localservice/detail")
    Observable<BaseResult<LocalServiceDetailResult>> getLocalServiceDetail(@QueryMap Map<String, Object> params);

    /**
     * One of the few like actions with a typed reply; merchantLike returns a raw BaseResult.
     */
    @FormUrlEncoded
    @POST("localservice/like")
    Observable<BaseResult<LocalServiceLikeResult>> localServiceLike(@FieldMap Map<String, Object> params);

    /**
     * Counts are read as TopNumResultBean.
     */
    @GET("localRecommend/num")
    Observable<BaseResult<TopNumResultBean>> getTopNum(@QueryMap Map<String, Object> params);

    /**
     * Uses PageResult from the mine package, not BasePageResult, and is not wrapped in BaseResult.
     */
    @GET("localRecommend/list")
    Observable<PageResult<Object, TopListBean>> getTopList(@QueryMap Map<String, Object> params);

    @GET("publish/list")
    Observable<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>> getPublishList(@QueryMap Map<String, Object> params);

    /**
     * Sends the same publish/list request as the overload above; only the second type argument
     * differs, PublishListBean instead of BasePageBean, so the same reply is read through another
     * class.
     */
    @GET("publish/list")
    Observable<BasePageResult<PublishListBean<PublishNoteBean>, PublishListBean<PublishNoteBean>>> getPublishGoodList(@QueryMap Map<String, Object> params);

    //查询二手车列表
    @GET("secondcar/lists")
    Observable<BaseResult<CarResult>> getCarList(@QueryMap Map<String, Object> params);

    /**
     * 查询二手车品牌列表
     */
    @GET("secondcar/brand")
    Observable<BaseResult<CarBrandResult>> getCarBrand(@QueryMap Map<String, Object> params);

    /**
     * 查询二手车车型列表
     */
    @GET("secondcar/model")
    Observable<BaseResult<CarModelListResult>> getCarModels(@QueryMap Map<String, Object> params);

    /**
     * Form POST; the reply is read as SellerAddResult.
     */
    @FormUrlEncoded
    @POST("seller/add")
    Observable<BaseResult<SellerAddResult>> sellerAdd(@FieldMap Map<String, Object> params);

    /**
     * Hot search keys arrive as HotKeyResult.
     */
    @GET("home/hotKey")
    Observable<BaseResult<HotKeyResult>> getHotKey(@QueryMap Map<String, Object> params);

    //查询市场分类
    @GET("market/normalClassifys")
    Observable<BaseResult<MarketClassifysResult>> getMarkeClassifys(@QueryMap Map<String, Object> params);

    /**
     * ChatUsersResult is shared with messageList and mineChatUser, both of which are form POSTs.
     */
    @GET("home/groupChatList")
    Observable<BaseResult<ChatUsersResult>> getHomeGroupChat(@QueryMap Map<String, Object> params);

    /**
     * Shares user/goodsPublishs with getPersonalHomePageMarket and reads it as MarketListResult.
     */
    @GET("user/goodsPublishs")
    Observable<BaseResult<MarketListResult>> getMineMarket(@QueryMap Map<String, Object> params);

    /**
     * Share action for a publish item, returning a raw BaseResult.
     */
    @FormUrlEncoded
    @POST("publish/share")
    Observable<BaseResult> publishShare(@FieldMap Map<String, Object> params);

    //点赞数量
    @GET("user/likeMessageCount")
    Observable<BaseResult<MessageCountBean>> getMineLikeMessageCount(@QueryMap Map<String, Object> params);

    /**
     * Coupon list is read as CouponListResult; details come from getCouponDetails.
     */
    @GET("user/coupons")
    Observable<BaseResult<CouponListResult>> getCoupnList(@QueryMap Map<String, Object> params);

    //用户优惠卷详情
    @GET("user/couponDetail")
    Observable<BaseResult<CouponDetailResult>> getCouponDetails(@QueryMap Map<String, Object> params);

    /**
     * The payload is a bare List<FilterDataBean>; Retrofit passes the full generic return type to
     * the converter, so the element type is kept.
     */
    @GET("publish/filterData")
    Observable<BaseResult<List<FilterDataBean>>> filterData(@QueryMap Map<String, Object> params);

    /**
     * Uses the same paged shape as getRecommendList, getJobPublishList and the other *PublishList
     * methods.
     */
    @GET("publish/filterList")
    Observable<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>> filterList(@QueryMap Map<String, Object> params);

    /**
     * Pages of PublishNoteBean with an untyped first slot.
     */
    @GET("user/publish/list")
    Observable<BasePageResult<Object, BasePageBean<PublishNoteBean>>> getMyPublishList(@QueryMap Map<String, Object> params);

    /**
     * The attendance flag comes from a caller-chosen URL as AttendFlagResult.
     */
    @GET
    Observable<BaseResult<AttendFlagResult>> checkAttend(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 首页关注
     * */
    @GET("home/attendList")
    Observable<BaseResult<HomePageAttentionBean>> getHomePageAttentionList(@QueryMap Map<String, Object> params);

    //获取群聊人员管理
    @GET("message/groupUser/managerList")
    Observable<BaseResult<GroupChatMemberResult>> getGroupMemberList(@QueryMap Map<String, Object> params);

    /**
     * Reads a ChatBean through a form POST, so the caller's map is the request body, not a query
     * string.
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResult<ChatBean>> getMessageChatUser(@Url String url, @FieldMap Map<String, Object> params);

    /*重置群聊二维码*/
    @POST("v1/group/resetGroupChatQRCode")
    @FormUrlEncoded
    Observable<BaseResult<ChatListGroup>> resetGroupChatQRCode(@FieldMap Map<String, Object> params);

    //创建/加入群聊
    @POST
    @FormUrlEncoded
    Observable<BaseResult<Integer>> joinLocalGroup(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The payload is the nested ChatListGroup.UsersBean, not a whole ChatListGroup.
     */
    @GET("v1/group/user/list")
    Observable<BaseResult<ChatListGroup.UsersBean>> getGroupMembers(@QueryMap Map<String, Object> params);

    /**
     * Pages of ChatListGroup with an untyped first slot.
     */
    @GET("v1/group/user/chat/list")
    Observable<BasePageResult<Object,BasePageBean<ChatListGroup>>> myGroupChat(@QueryMap Map<String, Object> params);

    /**
     * Same paged StorePointBean shape as getMyPoint.
     */
    @GET("user/pointlist")
    Observable<BasePageResult<Object, BasePageBean<StorePointBean>>> myPointlist(@QueryMap Map<String, Object> params);

    /**
     * The user's commented publish items, as pages of PublishNoteBean.
     */
    @GET("user/publish/comment/list")
    Observable<BasePageResult<Object, BasePageBean<PublishNoteBean>>> getMyPublishComment(@QueryMap Map<String, Object> params);

    /**
     * Same page shape as getMyPublishComment, read from the bureau list path.
     */
    @GET("user/publish/bureau/list")
    Observable<BasePageResult<Object, BasePageBean<PublishNoteBean>>> getMineGroup(@QueryMap Map<String, Object> params);

    /**
     * Seller-side point list in a plain envelope; user/pointlist and user/getMyPoint return pages
     * of StorePointBean instead.
     */
    @GET("seller/pointlist")
    Observable<BaseResult<StorePointListResult>> pointList(@QueryMap Map<String, Object> params);

    /**
     * 获取积分列表
     */
    @GET("integral/flow")
    Observable<BaseResult<IntegralFlowResult>> getIntegralFlow(@QueryMap Map<String, Object> params);

    /**
     * 获取积分规则
     */
    @GET("integral/rules")
    Observable<BaseResult<IntegralRulesResult>> getIntegralRules(@QueryMap Map<String, Object> params);

    /**
     * Caller-supplied URL; counts arrive as MessageBean.
     */
    @GET
    Observable<BaseResult<MessageBean>> getMessageNum(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Attendance records; doAttend posts the sign-in itself and checkAttend reads the flag.
     */
    @GET("user/attendList")
    Observable<BaseResult<AttendListResult>> attendList(@QueryMap Map<String, Object> params);

    /**
     * Caller-chosen bind URL; the reply carries UserInfoResult like the login methods.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResult<UserInfoResult>> bindThirdLogin(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Claim form for a seller, returning a raw BaseResult.
     */
    @FormUrlEncoded
    @POST("seller/claim")
    Observable<BaseResult> businessmenClaim(@FieldMap Map<String, Object> params);

    /**
     * Clears chat unread counts under v1/chat; clearUnReadNum does the same for
     * message/clearUnReadNum.
     */
    @FormUrlEncoded
    @POST("v1/chat/allRead")
    Observable<BaseResult> clearChatUnReadNum(@FieldMap Map<String, Object> params);

    /**
     * Sign-in action whose reply is read as SignResult.
     */
    @FormUrlEncoded
    @POST("user/attend")
    Observable<BaseResult<SignResult>> doAttend(@FieldMap Map<String, Object> params);

    /**
     * Drafts use the same page shape as getMyPublishList.
     */
    @GET("publish/draftList")
    Observable<BasePageResult<Object, BasePageBean<PublishNoteBean>>> draftList(@QueryMap Map<String, Object> params);

    /**
     * Fully qualified to reach the message-package FindUserResult, since the import takes the
     * local-package class of that name.
     */
    @GET("message/findUser")
    Observable<BaseResult<dorratia.zaiuk.api.result.message.FindUserResult>> findUser(@QueryMap Map<String, Object> params);

    /**
     * Activity likes, in the PraiseBean shape.
     */
    @GET("activity/likes")
    Observable<BaseResult<PraiseBean>> getActivitiesDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Activity detail arrives as ActivityDetailResult.
     */
    @GET("activity/detail")
    Observable<BaseResult<ActivityDetailResult>> getActivityDetail(@QueryMap Map<String, Object> params);

    /**
     * Same activity/lists endpoint as getPublicActivityList, which reads it as PublicBean.
     */
    @GET("activity/lists")
    Observable<BaseResult<ActivitiesResult>> getActivityList(@QueryMap Map<String, Object> params);

    /**
     * Business detail arrives as BusinessDetailResult.
     */
    @GET("business/detail")
    Observable<BaseResult<BusinessDetailResult>> getBusinessDetail(@QueryMap Map<String, Object> params);

    /**
     * Business likes, in the PraiseBean shape.
     */
    @GET("business/likes")
    Observable<BaseResult<PraiseBean>> getBusinessDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Same business/lists endpoint as getPublicBusinessList, which reads it as PublicBean.
     */
    @GET("business/lists")
    Observable<BaseResult<BusinessResult>> getBusinessList(@QueryMap Map<String, Object> params);

    /**
     * The first slot of BasePageResult is typed as CircleBeanResult here, unlike the Object used
     * by most paged methods.
     */
    @GET("circle/publish/list")
    Observable<BasePageResult<CircleBeanResult, BasePageBean<PublishNoteBean>>> getCirclePublishList(@QueryMap Map<String, Object> params);

    /**
     * Education options come back as EducationListResult.
     */
    @GET("job/educational")
    Observable<BaseResult<EducationListResult>> getEducation(@QueryMap Map<String, Object> params);

    /**
     * House facilities arrive as FacilitiesResult.
     */
    @GET("house/facilities")
    Observable<BaseResult<FacilitiesResult>> getFacilities(@QueryMap Map<String, Object> params);

    /**
     * Same common/dictionary request as getDictionaryCode, read as FilterBean.
     */
    @GET("common/dictionary")
    Observable<BaseResult<FilterBean>> getFilterDictionaryCode(@QueryMap Map<String, Object> params);

    /**
     * Same house/type endpoint as getHouseType, read as FilterBean instead of HouseTypeResult.
     */
    @GET("house/type")
    Observable<BaseResult<FilterBean>> getFilterHouseType(@QueryMap Map<String, Object> params);

    /**
     * Furniture options arrive as FurnitureResult.
     */
    @GET("house/furniture")
    Observable<BaseResult<FurnitureResult>> getFurniture(@QueryMap Map<String, Object> params);

    /**
     * Greeting data arrives as GetGreetResult.
     */
    @GET("user/getGreet")
    Observable<BaseResult<GetGreetResult>> getGreet(@QueryMap Map<String, Object> params);

    /**
     * Returns GroupInfoBean, the same type groupChatInfo reads from message/groupChatInfo.
     */
    @GET("message/groupUser/list")
    Observable<BaseResult<GroupInfoBean>> getGroupUserList(@QueryMap Map<String, Object> params);

    /**
     * House-need detail arrives as HouseNeedDetailResult.
     */
    @GET("houseneed/detail")
    Observable<BaseResult<HouseNeedDetailResult>> getHouseNeedDetail(@QueryMap Map<String, Object> params);

    /**
     * House-need likes, in the PraiseBean shape.
     */
    @GET("houseneed/likes")
    Observable<BaseResult<PraiseBean>> getHouseNeedDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Same houseneed/lists endpoint as getPublicHouseNeedList, which reads it as PublicBean.
     */
    @GET("houseneed/lists")
    Observable<BaseResult<HouseNeedResult>> getHouseNeedList(@QueryMap Map<String, Object> params);

    /**
     * Rental detail arrives as HouseRentDetailResult.
     */
    @GET("houserent/detail")
    Observable<BaseResult<HouseRentDetailResult>> getHouseRentDetail(@QueryMap Map<String, Object> params);

    /**
     * Rental likes, in the PraiseBean shape.
     */
    @GET("houserent/likes")
    Observable<BaseResult<PraiseBean>> getHouseRentDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Same houserent/lists endpoint as getPublicHouseRentList, which reads it as PublicBean.
     */
    @GET("houserent/lists")
    Observable<BaseResult<HouseRentResult>> getHouseRentList(@QueryMap Map<String, Object> params);

    /**
     * Counterpart of getFilterHouseType on the same path.
     */
    @GET("house/type")
    Observable<BaseResult<HouseTypeResult>> getHouseType(@QueryMap Map<String, Object> params);

    /**
     * Rental feed in the two-slot paged shape shared by getJobPublishList and
     * getSecondCarPublishList.
     */
    @GET("publish/houserentList")
    Observable<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>> getHouserentPublishList(@QueryMap Map<String, Object> params);

    /**
     * Job detail arrives as JobDetailsResult.
     */
    @GET("job/detail")
    Observable<BaseResult<JobDetailsResult>> getJobDetail(@QueryMap Map<String, Object> params);

    /**
     * Job likes, in the PraiseBean shape.
     */
    @GET("job/likes")
    Observable<BaseResult<PraiseBean>> getJobDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Same job/lists endpoint as getPublicJobList, which reads it as PublicBean.
     */
    @GET("job/lists")
    Observable<BaseResult<JobResult>> getJobList(@QueryMap Map<String, Object> params);

    /**
     * Job feed in the same paged shape as getHouserentPublishList.
     */
    @GET("publish/jobList")
    Observable<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>> getJobPublishList(@QueryMap Map<String, Object> params);

    /**
     * Market comments have their own MarketCommentResult rather than NoteCommentResult.
     */
    @GET("market/comments")
    Observable<BaseResult<MarketCommentResult>> getMarketComments(@QueryMap Map<String, Object> params);

    /**
     * Market detail arrives as MarketDetailResult.
     */
    @GET("market/detail")
    Observable<BaseResult<MarketDetailResult>> getMarketDetail(@QueryMap Map<String, Object> params);

    /**
     * Market likes, in the PraiseBean shape.
     */
    @GET("market/likes")
    Observable<BaseResult<PraiseBean>> getMarketDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Returns MarketListResult, also used by getMotoList and getMineMarket.
     */
    @GET("market/lists")
    Observable<BaseResult<MarketListResult>> getMarketList(@QueryMap Map<String, Object> params);

    /**
     * Related market items arrive as MarketRelativeResult.
     */
    @GET("market/relativeList")
    Observable<BaseResult<MarketRelativeResult>> getMarketRelative(@QueryMap Map<String, Object> params);

    /**
     * Shares user/notePublishs with getPersonalHomePageNote and reads it as NoteListResult.
     */
    @GET("user/notePublishs")
    Observable<BaseResult<NoteListResult>> getMineNote(@QueryMap Map<String, Object> params);

    /**
     * Shares user/questionPublishs with getPersonalHomePageQuestion.
     */
    @GET("user/questionPublishs")
    Observable<BaseResult<QuestionListResult>> getMineQuestion(@QueryMap Map<String, Object> params);

    /**
     * Caller-supplied URL, read as MyUserListResult.
     */
    @GET
    Observable<BaseResult<MyUserListResult>> getMineUserList(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Pages of CirclePreviewBean; getUserCircle returns pages of CircleBean.
     */
    @GET("circle/list")
    Observable<BasePageResult<Object, BasePageBean<CirclePreviewBean>>> getMoreCircleList(@QueryMap Map<String, Object> params);

    /**
     * Motor list parsed as MarketListResult; getPublicMotorbikeList reads the same path as
     * MotorbikeBean.
     */
    @GET("motor/lists")
    Observable<BaseResult<MarketListResult>> getMotoList(@QueryMap Map<String, Object> params);

    /**
     * Reuses CarBrandResult from getCarBrand.
     */
    @GET("motor/brand")
    Observable<BaseResult<CarBrandResult>> getMotorBrand(@QueryMap Map<String, Object> params);

    /**
     * Motor comments reuse NoteCommentResult.
     */
    @GET("motor/comments")
    Observable<BaseResult<NoteCommentResult>> getMotorComment(@QueryMap Map<String, Object> params);

    /**
     * Reuses CarDetailResult from getCarDetail.
     */
    @GET("motor/detail")
    Observable<BaseResult<CarDetailResult>> getMotorDetail(@QueryMap Map<String, Object> params);

    /**
     * Motor likes, in the PraiseBean shape.
     */
    @GET("motor/likes")
    Observable<BaseResult<PraiseBean>> getMotorDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Reuses CarModelListResult from getCarModels.
     */
    @GET("motor/model")
    Observable<BaseResult<CarModelListResult>> getMotorModel(@QueryMap Map<String, Object> params);

    /**
     * Other-service detail arrives as OtherDetailResult.
     */
    @GET("otherservice/detail")
    Observable<BaseResult<OtherDetailResult>> getOtherDetails(@QueryMap Map<String, Object> params);

    /**
     * Other-service list arrives as OtherResult.
     */
    @GET("otherservice/lists")
    Observable<BaseResult<OtherResult>> getOtherList(@QueryMap Map<String, Object> params);

    /**
     * Other-service likes, in the PraiseBean shape.
     */
    @GET("otherservice/likes")
    Observable<BaseResult<PraiseBean>> getOtherServiceDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Parking detail arrives as ParkingDetailResult.
     */
    @GET("park/detail")
    Observable<BaseResult<ParkingDetailResult>> getParDetail(@QueryMap Map<String, Object> params);

    /**
     * Same park/lists endpoint as getPublicParkList, which reads it as PublicBean.
     */
    @GET("park/lists")
    Observable<BaseResult<ParkResult>> getParkList(@QueryMap Map<String, Object> params);

    /**
     * Parking likes, in the PraiseBean shape.
     */
    @GET("park/likes")
    Observable<BaseResult<PraiseBean>> getParkingDetailPraiseList(@QueryMap Map<String, Object> params);

    /**
     * Same request as getAllNote, read as PersonalHomePageAllNoteBean.
     */
    @GET("user/publishs")
    Observable<BaseResult<PersonalHomePageAllNoteBean>> getPersonalHomePageAllNote(@QueryMap Map<String, Object> params);

    /**
     * Same request as getMineMarket, read as PersonalHomePageMarketBean.
     */
    @GET("user/goodsPublishs")
    Observable<BaseResult<PersonalHomePageMarketBean>> getPersonalHomePageMarket(@QueryMap Map<String, Object> params);

    /**
     * Same request as getMineNote, read as PersonalHomePageNoteBean.
     */
    @GET("user/notePublishs")
    Observable<BaseResult<PersonalHomePageNoteBean>> getPersonalHomePageNote(@QueryMap Map<String, Object> params);

    /**
     * Same request as getMineQuestion, read as PersonalHomePageQuestionBean.
     */
    @GET("user/questionPublishs")
    Observable<BaseResult<PersonalHomePageQuestionBean>> getPersonalHomePageQuestion(@QueryMap Map<String, Object> params);

    /**
     * Same request as getMineCity, read as PersonalHomePageSameCityBean.
     */
    @GET("user/cityPublishs")
    Observable<BaseResult<PersonalHomePageSameCityBean>> getPersonalHomePageSameCity(@QueryMap Map<String, Object> params);

    /**
     * Swap detail arrives as GeneralizeDetailsBean.
     */
    @GET("integral/swapDetail")
    Observable<BaseResult<GeneralizeDetailsBean>> getPointsDetail(@QueryMap Map<String, Object> params);

    /**
     * Swap list arrives as GeneralizeBean.
     */
    @GET("integral/swapList")
    Observable<BaseResult<GeneralizeBean>> getPointsList(@QueryMap Map<String, Object> params);

    /**
     * PublicBean variant of getActivityList.
     */
    @GET("activity/lists")
    Observable<BaseResult<PublicBean>> getPublicActivityList(@QueryMap Map<String, Object> params);

    /**
     * PublicBean variant of getBusinessList.
     */
    @GET("business/lists")
    Observable<BaseResult<PublicBean>> getPublicBusinessList(@QueryMap Map<String, Object> params);

    /**
     * PublicBean variant of getHouseNeedList.
     */
    @GET("houseneed/lists")
    Observable<BaseResult<PublicBean>> getPublicHouseNeedList(@QueryMap Map<String, Object> params);

    /**
     * PublicBean variant of getHouseRentList.
     */
    @GET("houserent/lists")
    Observable<BaseResult<PublicBean>> getPublicHouseRentList(@QueryMap Map<String, Object> params);

    /**
     * PublicBean variant of getJobList.
     */
    @GET("job/lists")
    Observable<BaseResult<PublicBean>> getPublicJobList(@QueryMap Map<String, Object> params);

    /**
     * PublicBean variant of getLocalServiceList.
     */
    @GET("localservice/lists")
    Observable<BaseResult<PublicBean>> getPublicLocalServiceList(@QueryMap Map<String, Object> params);

    /**
     * Among the getPublic* list methods, the only one not read as PublicBean; it reads motor/lists
     * as MotorbikeBean.
     */
    @GET("motor/lists")
    Observable<BaseResult<MotorbikeBean>> getPublicMotorbikeList(@QueryMap Map<String, Object> params);

    /**
     * PublicBean variant of getParkList.
     */
    @GET("park/lists")
    Observable<BaseResult<PublicBean>> getPublicParkList(@QueryMap Map<String, Object> params);

    /**
     * QuestionCommentResult is also what merchantComment returns.
     */
    @GET("question/comments")
    Observable<BaseResult<QuestionCommentResult>> getQuestionComments(@QueryMap Map<String, Object> params);

    /**
     * Recommendation feed in the two-slot paged shape with PublishListBean in the first slot.
     */
    @GET("v2/recommend")
    Observable<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>> getRecommendList(@QueryMap Map<String, Object> params);

    /**
     * Recommended users arrive as RecommendUserResult.
     */
    @GET("home/recommendUser")
    Observable<BaseResult<RecommendUserResult>> getRecommendUsers(@QueryMap Map<String, Object> params);

    /**
     * Second-car feed in the same paged shape as getJobPublishList.
     */
    @GET("publish/secondcarList")
    Observable<BasePageResult<PublishListBean<PublishNoteBean>, BasePageBean<PublishNoteBean>>> getSecondCarPublishList(@QueryMap Map<String, Object> params);

    /**
     * Related second cars arrive as SecondCarRelativeResult.
     */
    @GET("secondcar/relativeList")
    Observable<BaseResult<SecondCarRelativeResult>> getSecondcarRelative(@QueryMap Map<String, Object> params);

    /**
     * Related motors arrive as MotoCarRelativeResult.
     */
    @GET("motor/relativeList")
    Observable<BaseResult<MotoCarRelativeResult>> getSecondmotorRelative(@QueryMap Map<String, Object> params);

    /**
     * Same seller/list endpoint as searchSellerList, read as SellerListResult.
     */
    @GET("seller/list")
    Observable<BaseResult<SellerListResult>> getSellerList(@QueryMap Map<String, Object> params);

    /**
     * System messages arrive as SystemMessageBeanResult.
     */
    @GET("home/getSystemMessage")
    Observable<BaseResult<SystemMessageBeanResult>> getSystemMessageBean(@QueryMap Map<String, Object> params);

    /**
     * Topic tags arrive as TopicListBean.
     */
    @GET("home/tags")
    Observable<BaseResult<TopicListBean>> getTopicList(@QueryMap Map<String, Object> params);

    /**
     * Fixed-path university list; getUniversityList takes a caller URL and returns
     * UniversityResult.
     */
    @GET("common/universitys")
    Observable<BaseResult<UniversityListResult>> getUniversities(@QueryMap Map<String, Object> params);

    /**
     * Caller-supplied URL, read as UniversityResult.
     */
    @GET
    Observable<BaseResult<UniversityResult>> getUniversityList(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Pages of CircleBean with an untyped first slot.
     */
    @GET("user/circle/list")
    Observable<BasePageResult<Object, BasePageBean<CircleBean>>> getUserCircle(@QueryMap Map<String, Object> params);

    /**
     * Parsed bare into TagsResult with no BaseResult envelope.
     */
    @GET("user/label")
    Observable<TagsResult> getUserLabel(@QueryMap Map<String, Object> params);

    /**
     * v2 counterpart of getMobileFriends with the same result type.
     */
    @FormUrlEncoded
    @POST("auth/v2/mobileFriends")
    Observable<BaseResult<MobileUsersResult>> getV2MobileFriends(@FieldMap Map<String, Object> params);

    /**
     * The relative path resolves against this interface's base URL, and the body is parsed bare
     * into the nested WXEntryActivity.Weixin type, so the call reaches the intended token service
     * only when the Retrofit instance is built with that service's base URL.
     */
    @GET("sns/oauth2/access_token")
    Observable<WXEntryActivity.Weixin> getWechatToken(@QueryMap Map<String, Object> params);

    /**
     * Job welfare options arrive as WelfareResult.
     */
    @GET("job/welfare")
    Observable<BaseResult<WelfareResult>> getWelfare(@QueryMap Map<String, Object> params);

    /**
     * Pages of GroupApplicationBean with an untyped first slot.
     */
    @GET("v1/group/application/list")
    Observable<BasePageResult<Object, BasePageBean<GroupApplicationBean>>> groupChatApplicationList(@QueryMap Map<String, Object> params);

    /**
     * Same GroupInfoBean type as getGroupUserList.
     */
    @GET("message/groupChatInfo")
    Observable<BaseResult<GroupInfoBean>> groupChatInfo(@QueryMap Map<String, Object> params);

    /**
     * QR payload is GroupChatQrCodeBean, shared with myQRCode and resetMyQRCode.
     */
    @GET("message/groupChatQRCode")
    Observable<BaseResult<GroupChatQrCodeBean>> groupChatQRCode(@QueryMap Map<String, Object> params);

    /**
     * Search result is a single ChatListGroup.
     */
    @GET("v1/group/search")
    Observable<BaseResult<ChatListGroup>> groupSearch(@QueryMap Map<String, Object> params);

    /**
     * Payload is read as a String.
     */
    @GET("isBundEmail")
    Observable<BaseResult<String>> isBundEmail(@QueryMap Map<String, Object> params);

    /**
     * Seller comments reuse QuestionCommentResult.
     */
    @GET("seller/comments")
    Observable<BaseResult<QuestionCommentResult>> merchantComment(@QueryMap Map<String, Object> params);

    /**
     * Form POST returning ChatUsersResult, like mineChatUser.
     */
    @FormUrlEncoded
    @POST("message/list")
    Observable<BaseResult<ChatUsersResult>> messageList(@FieldMap Map<String, Object> params);

    /**
     * Same request shape and result type as messageList on another path.
     */
    @FormUrlEncoded
    @POST("msg/chatUser")
    Observable<BaseResult<ChatUsersResult>> mineChatUser(@FieldMap Map<String, Object> params);

    /**
     * Personal QR code, in the same bean as the group QR code.
     */
    @GET("user/myQRCode")
    Observable<BaseResult<GroupChatQrCodeBean>> myQRCode(@QueryMap Map<String, Object> params);

    /**
     * Resets through a GET, whereas resetGroupChatQRCode posts a form.
     */
    @GET("user/resetMyQRCode")
    Observable<BaseResult<GroupChatQrCodeBean>> resetMyQRCode(@QueryMap Map<String, Object> params);

    /**
     * Same seller/list request as getSellerList, read as SearchSellerListResult.
     */
    @GET("seller/list")
    Observable<BaseResult<SearchSellerListResult>> searchSellerList(@QueryMap Map<String, Object> params);

    /**
     * Users are read as AtUserResult.
     */
    @GET("common/searchUser")
    Observable<BaseResult<AtUserResult>> searchUser(@QueryMap Map<String, Object> params);

    /**
     * Binds a third-party account from settings; a raw BaseResult reports the outcome.
     */
    @FormUrlEncoded
    @POST("setting/thirdBind")
    Observable<BaseResult> settingBindThird(@FieldMap Map<String, Object> params);

    /**
     * Settings change whose payload is left as Object.
     */
    @FormUrlEncoded
    @POST("setting/settingEdit")
    Observable<BaseResult<Object>> settingEdit(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the activity detail and list endpoints.
     */
    @FormUrlEncoded
    @POST("activity/share")
    Observable<BaseResult> shareActivity(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the business endpoints.
     */
    @FormUrlEncoded
    @POST("business/share")
    Observable<BaseResult> shareBusiness(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the houseneed endpoints.
     */
    @FormUrlEncoded
    @POST("houseneed/share")
    Observable<BaseResult> shareHouseNeed(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the houserent endpoints.
     */
    @FormUrlEncoded
    @POST("houserent/share")
    Observable<BaseResult> shareHouseRent(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the job endpoints.
     */
    @FormUrlEncoded
    @POST("job/share")
    Observable<BaseResult> shareJob(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the localservice endpoints.
     */
    @FormUrlEncoded
    @POST("localservice/share")
    Observable<BaseResult> shareLocalService(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the market endpoints.
     */
    @FormUrlEncoded
    @POST("market/share")
    Observable<BaseResult> shareMarket(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the motor endpoints.
     */
    @FormUrlEncoded
    @POST("motor/share")
    Observable<BaseResult> shareMotor(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the news endpoints.
     */
    @FormUrlEncoded
    @POST("news/share")
    Observable<BaseResult> shareNews(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the note endpoints.
     */
    @FormUrlEncoded
    @POST("note/share")
    Observable<BaseResult> shareNote(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the otherservice endpoints.
     */
    @FormUrlEncoded
    @POST("otherservice/share")
    Observable<BaseResult> shareOtherService(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the park endpoints.
     */
    @FormUrlEncoded
    @POST("park/share")
    Observable<BaseResult> shareParking(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the seller endpoints.
     */
    @FormUrlEncoded
    @POST("seller/share")
    Observable<BaseResult> shareSeller(@FieldMap Map<String, Object> params);

    /**
     * Share counterpart of the secondcar endpoints.
     */
    @FormUrlEncoded
    @POST("secondcar/share")
    Observable<BaseResult> shareUsedCar(@FieldMap Map<String, Object> params);
}
