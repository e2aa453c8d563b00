/*
 * Network layer for the news detail screen: each public method reports its outcome back to the
 * NewsDetailActivity held in mView. Most methods follow one pattern: fill a param object, set its
 * sign only after every other field, turn it into a map with CommonUtils.getPostMap, create a
 * NewsServiceApi Retrofit service and hand the Observable plus a callback to
 * ApiRetrofitClient.doOption. Results reach the screen only through view calls such as
 * returnComments, returnSendSuc or finishSmartLayout. The comment loaders check isDestroyed before
 * touching the view on success.
 */
package dorratia.news.model;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.Toast;

import dorratia.news.NewsServiceApi;
import dorratia.news.activity.NewsDetailActivity;
import dorratia.news.param.NewsActionParam;
import dorratia.news.param.NewsDetailParam;
import dorratia.news.param.SendNewsCommentParam;
import dorratia.news.result.NewsDetailResult;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiObserverHandleSuccess;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.DelCommentParam;
import dorratia.zaiuk.base.BasePageResult;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.BasePageBean;
import dorratia.zaiuk.bean.discovery.CommentBean;
import dorratia.zaiuk.bean.discovery.PraiseDetailBean;
import dorratia.zaiuk.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class NewsDetailModel {

    /**
     * Target of every callback. The callbacks run when a response arrives, which may be well after
     * the method that started the request has returned.
     */
    NewsDetailActivity mView;
    /**
     * Holds the observer of the latest deleteDialogFirstComment request; no other method assigns
     * it.
     */
    private ApiObserver mApiObserver;
    public NewsDetailModel(NewsDetailActivity view){
        mView = view;
    }

    /**
     * 获取赞
     * @param newsId 动态id
     * @param page 页数
     */
    public void getPraise(long newsId, int page) {
        // Requests one page of the users who liked a post, 15 per page. finishSmartLayout runs on
        // both success and failure, so the refresh or load-more indicator stops either way.
        NewsActionParam param = new NewsActionParam();
        param.setNewsId(newsId);
        param.setPage(page);
        param.setPageSize(15);
        // The sign is built from the param after newsId, page and pageSize are set, so all of them
        // are present when it is computed.
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BasePageResult<Object, BasePageBean<PraiseDetailBean>>> datas = ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).getLikeList(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(datas ,new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object, BasePageBean<PraiseDetailBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object, BasePageBean<PraiseDetailBean>> data) {
                mView.finishSmartLayout();
                // Hands the whole paged result to the view, which decides how to merge pages.
                mView.returnPraise(data);
            }

            @Override
            public void onFailed(Throwable e, int currentState) {
                mView.finishSmartLayout();
            }
        }));
    }

    /**
     * 获取第一级评论
     */
    public void getComments(long newsId, int page) {
        // First-level comments use a page size of 10, unlike the 15 used for likes.
        NewsActionParam param = new NewsActionParam();
        param.setNewsId(newsId);
        param.setPage(page);
        param.setPageSize(10);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BasePageResult<Object,BasePageBean<CommentBean>>> data = ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).getCommentList(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(data ,new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object,BasePageBean<CommentBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object,BasePageBean<CommentBean>> data) {
                // On success nothing is done once the activity is destroyed, so no refresh layout
                // or list update is touched on a dead screen.
                if(mView.isDestroyed()){
                    return;
                }
                mView.finishSmartLayout();
                mView.returnComments(data);
            }

            @Override
            public void onFailed(Throwable e, int currentState) {
                mView.finishSmartLayout();
            }
        }));
    }


    /**
     * 点赞/取消点赞
     * @param newId id
     */
    public void doLike(long newId){
        // A logged-out user is sent to login and no request is made.
        if (!ZaiUKApplication.isUserLogin()) {
            mView.startToLogin();
            return;
        }
        NewsActionParam param = new NewsActionParam();
        param.setNewsId(newId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> data = ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).newsLike(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(data,new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                mView.returnDoLikeSuc();
            }

            @Override
            public void onFailed(Throwable e, int currentState) {
                // On failure a fixed operation_failed string is shown rather than the error's own
                // message.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), mView.getResources().getString(R.string.operation_failed));
            }
        }));
    }


    /**
     * 收藏/取消收藏
     * @param newsId id
     */
    public void doLikeOrCollection(long newsId, CheckBox cb){
        // The checkbox stays unclickable while the request is pending, to block repeat taps. It is
        // made clickable again on success, on a parse error and on failure.
        cb.setClickable(false);
        NewsActionParam param = new NewsActionParam();
        param.setNewsId(newsId);
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> data = ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).newsCollect(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(data, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                try{
                    // The checkbox text is read as the current count, with newlines stripped. For
                    // example, "12\n" checked becomes "13", and unchecked becomes "11".
                    int count = Integer.parseInt(cb.getText().toString().replace("\n",""));
                    if(cb.isChecked()){
                        count ++;
                        cb.setText(String.valueOf(count));
                    }else{
                        count --;
                        cb.setText(String.valueOf(count));
                    }
                    cb.setClickable(true);
                }catch (Exception e){
                    // If the text is not a number, the checked state is flipped back and the count
                    // is left unchanged.
                    cb.toggle();
                    cb.setClickable(true);
                }


            }

            @Override
            public void onFailed(Throwable e, int currentState) {
                cb.setClickable(true);
                // On failure the checked state is flipped back and the error's message is shown.
                cb.toggle();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
            }
        }));


    }


    /**
     * 删除子孙评论
     */
    public void deleteDialogSecondComment(int position, List<CommentBean> mCommentBeans) {
        DelCommentParam param = new DelCommentParam();
        // The position must be a valid index into mCommentBeans when called; otherwise get throws
        // before any request is sent.
        param.setCommentId(mCommentBeans.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult> obs = ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).delComment(CommonUtils.getPostMap(param));

        ApiRetrofitClient.doOption(obs, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // The item is removed from the caller's list only after the server confirms. The
                // view is then told, so it can refresh from the same list.
                mCommentBeans.remove(position);
                mView.returnDeleteSecondCommentSuc();
            }


            @Override
            public void onFailed(Throwable e, int currentState) {
                Toast.makeText(mView,"删除失败",Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 删除一级评论
     */
    public void deleteFirstComment(int position, List<CommentBean> mCommentBeans) {
        DelCommentParam param = new DelCommentParam();
        // Same flow as deleteDialogSecondComment, but success is reported through
        // returnDeleteCommentSuc.
        param.setCommentId(mCommentBeans.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult> obs = ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).delComment(CommonUtils.getPostMap(param));

        ApiRetrofitClient.doOption(obs, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                mCommentBeans.remove(position);
                mView.returnDeleteCommentSuc();
            }


            @Override
            public void onFailed(Throwable e, int currentState) {
                Toast.makeText(mView,"删除失败",Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * 删除动态
     */
    public void delNews(NewsActionParam param,long newsId) {
        // A loading dialog is shown here and hidden in both callbacks.
        mView.showLoadingDialog();
        // The param is sent exactly as the caller built it; this method neither fills nor signs
        // it, and newsId is not read.
        Observable<BaseResult> data = ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).deleteNews(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(data, new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // On success a toast is shown, the dialog is hidden, and then the view is told the
                // post is gone.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),R.string.del_succeed);
                mView.hideLoadingDialog();
                mView.returnDelPublish();
            }


            @Override
            public void onFailed(Throwable e, int currentState) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(),e.getMessage());
                mView.hideLoadingDialog();
            }
        }));

    }


    /**
     * 删除头部评论
     */
    public void deleteDialogFirstComment(long  commentId) {
        DelCommentParam param = new DelCommentParam();
        // Takes the comment id directly instead of a list position, so no list is changed here.
        // The view updates itself in returnDeleteDialogFirstComment.
        param.setCommentId(commentId);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BaseResult> obs = ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).delComment(CommonUtils.getPostMap(param));

        // The observer is kept in mApiObserver before being passed to doOption.
        mApiObserver = new ApiObserver<>(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                mView.returnDeleteDialogFirstComment();
                Toast.makeText(mView,"删除成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(Throwable e, int currentState) {
                Toast.makeText(mView,"删除失败",Toast.LENGTH_SHORT).show();
            }
        });
        ApiRetrofitClient.doOption(obs, mApiObserver);
    }


    /**
     * 获取动态详情
     */
    public void getNewsDetail(long newsId) {
        NewsDetailParam param = new NewsDetailParam();
        param.setNewsId(newsId);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<NewsDetailResult> data = ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).getNewsDetail(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(data, new ApiObserver(new ApiObserver.RequestCallback<NewsDetailResult>() {
                    @Override
                    public void onSucceed(NewsDetailResult data) {
                        // Only the news object inside the result is passed on.
                        mView.returnDetailData(data.getNews());
                    }

                    @Override
                    public void onFailed(Throwable e, int currentState) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), e.getMessage());
                    }
                }));
    }

    /**
     * 添加评论
     *
     * @param content 内容
     * @param labels    标签 （半角,）
     * @param quoteUsers  引用用户id串（半角,）
     */
    public void sendComment(String content, String labels, String quoteUsers, long newsId, long commentId, String picUrl){

        SendNewsCommentParam param = new SendNewsCommentParam();
        // Empty or null content and picUrl are not set, so those param fields keep their defaults.
        if(!TextUtils.isEmpty(content)){
            param.setContent(content);
        }
        if(!TextUtils.isEmpty(picUrl)){
            param.setPic_url(picUrl);
        }
        // Labels and quoted user ids are comma-separated strings, passed as given even when empty
        // or null.
        param.setLabels(labels);
        param.setQuote_users(quoteUsers);
        // A commentId of 0 becomes null, and any other value is sent as text. For example, 0
        // becomes null and 57 becomes "57".
        param.setCommentId(commentId == 0 ? null: String.valueOf(commentId));
        param.setNewsId(newsId);
        param.setSign(CommonUtils.getMapParams(param));
        sendComment(CommonUtils.getPostMap(param));
    }

    /**
     * Sends an already signed and mapped param. Success and failure, with its throwable, are both
     * forwarded to the view.
     */
    protected void sendComment(Map<String, Object> map) {
        Observable<BaseResult> data = ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).addComment(map);

        ApiRetrofitClient.doOption(data,new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                mView.returnSendSuc();
            }
            @Override
            public void onFailed(Throwable e, int currentState) {
                mView.returnSendFail(e);
            }
        }));
    }


    /**
     * 举报内容（直接回调举报成功）
     * @param newsId     动态id
     * @param reason 举报内容描述
     */
    public void reportContent(long newsId, String reason, String path){
        // Reports success to the view at once; no request is sent and the arguments are not read.
        mView.returnReportSuc();
    }


    /**
     * 获取第二级评论
     */
    public void getSecondComments (long commentId, long newsId, int page) {
        // Second-level comments use the same getCommentList call as first-level ones, plus
        // commentId to pick the parent comment, with 10 per page.
        NewsActionParam param = new NewsActionParam();
        param.setNewsId(newsId);
        param.setPage(page);
        param.setCommentId(commentId);
        param.setPageSize(10);
        param.setSign(CommonUtils.getMapParams(param));

        Observable<BasePageResult<Object,BasePageBean<CommentBean>>> data = ApiRetrofitClient.builderNewRetrofit("https://news-api.example/").create(NewsServiceApi.class).getCommentList(CommonUtils.getPostMap(param));
        ApiRetrofitClient.doOption(data ,new ApiObserverHandleSuccess(new ApiObserver.RequestCallback<BasePageResult<Object,BasePageBean<CommentBean>>>() {
            @Override
            public void onSucceed(BasePageResult<Object,BasePageBean<CommentBean>> data) {
                // Same destroyed-activity guard as getComments; on success results go to
                // returnSecondComments instead.
                if(mView.isDestroyed()){
                    return;
                }
                mView.finishSmartLayout();
                mView.returnSecondComments(data);
            }

            @Override
            public void onFailed(Throwable e, int currentState) {
                mView.finishSmartLayout();
            }
        }));
    }

}
