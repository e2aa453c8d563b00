/*
 * Retrofit declaration of the alarm backend's HTTP endpoints, each resolved under the shared
 * relative prefix. GET methods send their map as query parameters, and POST methods send it as
 * form-encoded fields. Every call returns an RxJava Observable wrapping BaseResult, typed with a
 * result class where a payload is read and raw otherwise. The request is only sent when the
 * Observable is subscribed. AudioService shows the calling order: sign the parameter object, turn
 * it into a map, create this interface from the client builder, then pass the Observable to
 * ApiRetrofitClient.doOption.
 */
package dorratia.alarm;

import dorratia.alarm.result.AuthInfoResult;
import dorratia.alarm.result.AuthJudgeResult;
import dorratia.alarm.result.CityAroundResult;
import dorratia.alarm.result.DictionaryResult;
import dorratia.alarm.result.EventListResult;
import dorratia.alarm.result.InfoChatResult;
import dorratia.alarm.result.InitializeRequsetResult;
import dorratia.alarm.result.NearByChatResult;
import dorratia.alarm.result.PageAroundResult;
import dorratia.alarm.result.WarnFlgResult;
import dorratia.alarm.result.WarnListResult;
import dorratia.alarm.result.WarnResult;
import dorratia.zaiuk.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit generates the implementation through create(AlarmServiceApi.class). Callers pick the
 * argument keys freely, because every method takes an untyped map.
 */
public interface AlarmServiceApi {

    /**
     * The constant is folded into each annotation at compile time. With no leading slash, Retrofit
     * resolves every path relative to the base URL, so the base URL's own path is kept when it
     * ends in a slash.
     */
    String BASRWARN = "africa-warn/api/";

    /**
     * 判断是否能使用当前功能
     */
    @GET(BASRWARN + "warn/authJudg")
    Observable<BaseResult<AuthJudgeResult>> getAuthJudge(@QueryMap Map<String, Object> map);


    /**
     * Same query-map pattern as getAuthJudge, but the response is read as AuthInfoResult.
     */
    @GET(BASRWARN + "warn/authInfo")
    Observable<BaseResult<AuthInfoResult>> getAuthInfo(@QueryMap Map<String, Object> map);

    /**
     * Dictionary lookups take a category code such as the DICTIONARY_ strings in AlarmConstants,
     * passed inside the map.
     */
    @GET(BASRWARN + "warn/dictionary")
    Observable<BaseResult<DictionaryResult>> getDictionary(@QueryMap Map<String, Object> map);

    /**
     * Returns EventListResult through the same BaseResult wrapper.
     */
    @GET(BASRWARN + "warn/eventList")
    Observable<BaseResult<EventListResult>> getEventList(@QueryMap Map<String, Object> map);

    /**
     * 获取当前用户的警报情况标识
     */
    @GET(BASRWARN + "home/warnFlg")
    Observable<BaseResult<WarnFlgResult>> getWarnFlag(@QueryMap Map<String, Object> map);


    /**
     * getHomeWarns and getInfo share the WarnResult payload type but hit different paths.
     */
    @GET(BASRWARN + "home/warn")
    Observable<BaseResult<WarnResult>> getHomeWarns(@QueryMap Map<String, Object> map);


    /**
     * 获取警报基本信息
     */
    @GET(BASRWARN + "warn/info")
    Observable<BaseResult<WarnResult>> getInfo(@QueryMap Map<String, Object> map);

    /**
     * The list, page-around and city-around GETs each have their own result class, so their
     * responses are parsed separately.
     */
    @GET(BASRWARN + "warn/warnList")
    Observable<BaseResult<WarnListResult>> getWarnList(@QueryMap Map<String, Object> map);

    /**
     * Paging or location keys, if any, travel only inside the query map.
     */
    @GET(BASRWARN + "warn/pageAround")
    Observable<BaseResult<PageAroundResult>> getPageAround(@QueryMap Map<String, Object> map);

    /**
     * 上报消息
     */
    @FormUrlEncoded
    @POST(BASRWARN + "warn/warnSupply")
    Observable<BaseResult> warnSupply(@FieldMap Map<String, Object> map);

    /**
     * 结束警报
     */
    @FormUrlEncoded
    @POST(BASRWARN + "warn/warnOver")
    Observable<BaseResult> warnOver(@FieldMap Map<String, Object> map);

    /**
     * 发起警报
     */
    @FormUrlEncoded
    @POST(BASRWARN + "warn/add")
    Observable<BaseResult<InitializeRequsetResult>> newAlarm(@FieldMap Map<String, Object> map);


    /**
     * 分类警报列表
     */
    @GET(BASRWARN + "warn/cityAround")
    Observable<BaseResult<CityAroundResult>> getCityArounds(@QueryMap Map<String, Object> map);



    /**
     * 附近聊天室--地址
     */
    @GET(BASRWARN + "warn/nearbyChat")
    Observable<BaseResult<NearByChatResult>> getNearByChat(@QueryMap Map<String, Object> map);


    /**
     * 聊天室绑定警报
     */
    @FormUrlEncoded
    @POST(BASRWARN + "warn/bindChat")
    Observable<BaseResult> bindChat(@FieldMap Map<String, Object> map);

    /**
     * 警报聊天列表
     */
    @GET(BASRWARN + "warn/infoChat")
    Observable<BaseResult<InfoChatResult>> getInfoChat(@QueryMap Map<String, Object> map);


    /**
     * 退出警报
     */
    @FormUrlEncoded
    @POST(BASRWARN + "warn/exitWarn")
    Observable<BaseResult> exitWarn(@FieldMap Map<String, Object> map);


    /**
     * 加入警报
     */
    @FormUrlEncoded
    @POST(BASRWARN + "warn/joinWarn")
    Observable<BaseResult> joinWarn(@FieldMap Map<String, Object> map);

    /**
     * 判断权限
     */
    @FormUrlEncoded
    @POST(BASRWARN + "warn/auth")
    Observable<BaseResult<AuthJudgeResult>> auth(@FieldMap Map<String, Object> map);

    /**
     * 实时上报个人位置
     */
    @FormUrlEncoded
    @POST(BASRWARN + "warn/uploadLocation")
    Observable<BaseResult> uploadLocation(@FieldMap Map<String, Object> map);
    /**
     * 变更响应状态
     */
    @FormUrlEncoded
    @POST(BASRWARN + "warn/changeLevel")
    Observable<BaseResult> changeLevel(@FieldMap Map<String, Object> map);

    /**
     * 实时上报警报内容
     */
    @FormUrlEncoded
    @POST(BASRWARN + "warn/warnEventSupply")
    Observable<BaseResult> warnEventSupply(@FieldMap Map<String, Object> map);

}
