package dorratia.news;

import dorratia.news.bean.MyCommentBean;
import dorratia.news.bean.NewsBean;
import dorratia.news.result.AuthDetailResult;
import dorratia.news.result.NewsDetailResult;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.PraiseDetailBean;
import dorratia.zaiuk.bean.mine.PageResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 头条（新闻）模块接口。Base URL is the bare news host; every path carries the prefix NEWS.
 * GET endpoints send the param map as query parameters, POST endpoints as form fields.
 * <pre>
 * GET  news/api/news/list          getNewsList
 * GET  news/api/news/detail        getNewsDetail
 * POST news/api/news/add           addNews
 * POST news/api/news/edit          editNews
 * POST news/api/news/delete        deleteNews
 * POST news/api/news/like          newsLike
 * POST news/api/news/collect       newsCollect
 * GET  news/api/news/likeList      getLikeList
 * GET  news/api/comment/list       getCommentList
 * POST news/api/comment/add        addComment
 * POST news/api/comment/delete     delComment
 * POST news/api/auth/apply         auth
 * GET  news/api/auth/info          authInfo
 * GET  news/api/user/publish       userPublish
 * GET  news/api/user/otherPublish  otherPublish
 * GET  news/api/user/collect       getUserCollect
 * GET  news/api/user/comment       getUserComment
 * GET  news/api/user/like          getUserLike
 * </pre>
 */
public interface NewsServiceApi {

    String NEWS = "news/api/";

    //新闻列表
    @GET(NEWS + "news/list")
    Observable<PageResult<Object, NewsBean>> getNewsList(@QueryMap Map<String, Object> map);

    //新闻详情
    @GET(NEWS + "news/detail")
    Observable<NewsDetailResult> getNewsDetail(@QueryMap Map<String, Object> map);

    //发布新闻，返回新闻id
    @FormUrlEncoded
    @POST(NEWS + "news/add")
    Observable<BaseResult<Integer>> addNews(@FieldMap Map<String, Object> map);

    //修改新闻
    @FormUrlEncoded
    @POST(NEWS + "news/edit")
    Observable<BaseResult<Integer>> editNews(@FieldMap Map<String, Object> map);

    //删除新闻
    @FormUrlEncoded
    @POST(NEWS + "news/delete")
    Observable<BaseResult> deleteNews(@FieldMap Map<String, Object> map);

    //点赞
    @FormUrlEncoded
    @POST(NEWS + "news/like")
    Observable<BaseResult> newsLike(@FieldMap Map<String, Object> map);

    //收藏
    @FormUrlEncoded
    @POST(NEWS + "news/collect")
    Observable<BaseResult> newsCollect(@FieldMap Map<String, Object> map);

    //点赞列表
    @GET(NEWS + "news/likeList")
    Observable<BasePageResult<Object, BasePageBean<PraiseDetailBean>>> getLikeList(@QueryMap Map<String, Object> map);

    //评论列表
    @GET(NEWS + "comment/list")
    Observable<BasePageResult<Object, BasePageBean<CommentBean>>> getCommentList(@QueryMap Map<String, Object> map);

    //发表评论
    @FormUrlEncoded
    @POST(NEWS + "comment/add")
    Observable<BaseResult> addComment(@FieldMap Map<String, Object> map);

    //删除评论
    @FormUrlEncoded
    @POST(NEWS + "comment/delete")
    Observable<BaseResult> delComment(@FieldMap Map<String, Object> map);

    //提交媒体认证
    @FormUrlEncoded
    @POST(NEWS + "auth/apply")
    Observable<BaseResult> auth(@FieldMap Map<String, Object> map);

    //认证信息
    @GET(NEWS + "auth/info")
    Observable<BaseResult<AuthDetailResult>> authInfo(@QueryMap Map<String, Object> map);

    //我的发布
    @GET(NEWS + "user/publish")
    Observable<BasePageResult<Object, BasePageBean<NewsBean>>> userPublish(@QueryMap Map<String, Object> map);

    //他人的发布
    @GET(NEWS + "user/otherPublish")
    Observable<BasePageResult<Object, BasePageBean<NewsBean>>> otherPublish(@QueryMap Map<String, Object> map);

    //我的收藏
    @GET(NEWS + "user/collect")
    Observable<PageResult<Object, NewsBean>> getUserCollect(@QueryMap Map<String, Object> map);

    //我的评论
    @GET(NEWS + "user/comment")
    Observable<BasePageResult<Object, BasePageBean<MyCommentBean>>> getUserComment(@QueryMap Map<String, Object> map);

    //我的点赞
    @GET(NEWS + "user/like")
    Observable<PageResult<Object, NewsBean>> getUserLike(@QueryMap Map<String, Object> map);
}
