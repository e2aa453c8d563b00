/*
 * Binds circle previews as cards: a background colour cycling by position, post and member counts,
 * name, a join/exit button, and a nested non-scrolling list of the circle's notes rendered by
 * CircleChildAdapter. Tapping the card opens CircleDetailActivity with the circle bean; tapping
 * the button either confirms and calls exitCircle or calls joinCircle directly. Both requests
 * first require a logged-in user, then on success update the CircleBean and button text in place
 * and notify an optional OnItemChangedListener. The limitCount flag both fixes the card width and
 * is passed down to each child list.
 */
package dorratia.zaiuk.activity.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.circle.CircleDetailActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.circle.CircleParam;
import dorratia.zaiuk.bean.CirclePreviewBean;
import dorratia.zaiuk.bean.mine.CircleBean;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.view.CommonNoticeDialog;
import dorratia.zaiuk.view.MaxHeightRecyclerView;

import java.util.List;

public class CirclePreviewAdapter extends BaseQuickAdapter<CirclePreviewBean, BaseViewHolder> {
    /**
     * Card width in pixels, the screen width less 55dp, computed once per adapter; if dp2px turns
     * 55dp into 165px, a 1080px screen gives 915.
     */
    private int width;
    private boolean limitCount = true;
    /**
     * Created on the first exit tap and reused for every row; its callback is replaced on each tap
     * so it acts on the row last tapped.
     */
    private CommonNoticeDialog logoutDialog;
    private OnItemChangedListener mItemChangeListener;


    public CirclePreviewAdapter(Context context, @Nullable List<CirclePreviewBean> data) {
        super(R.layout.item_circle_list, data);
        width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 55);
    }

    public CirclePreviewAdapter(Context context, @Nullable List<CirclePreviewBean> data, boolean limitCount) {
        super(R.layout.item_circle_list, data);
        this.limitCount = limitCount;
        width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 55);
    }

    /**
     * convert reads this on each bind, so a change only affects rows bound afterwards.
     */
    public void setLimitCount(boolean limitCount) {
        this.limitCount = limitCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePreviewBean item) {
        if (item == null) return;
        // Width is forced only when limitCount is set; otherwise the card keeps the width from its
        // layout.
        if (limitCount) {
            CardView layout = helper.getView(R.id.layout);
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.width = width;
            layout.setLayoutParams(layoutParams);
        }
        // Colours repeat every four rows: position 5 gives 5 % 4 = 1, the green background.
        switch (helper.getAdapterPosition() % 4) {
            case 0:
                helper.setBackgroundRes(R.id.ll_view, R.mipmap.bg_circle_preview_red);
                break;
            case 1:
                helper.setBackgroundRes(R.id.ll_view, R.mipmap.bg_circle_preview_green);
                break;
            case 2:
                helper.setBackgroundRes(R.id.ll_view, R.mipmap.bg_circle_preview_orange);
                break;
            case 3:
                helper.setBackgroundRes(R.id.ll_view, R.mipmap.bg_circle_preview_purpke);
                break;
        }
        // A preview without a circle bean skips the counts, name and both click handlers; the note
        // list below is still bound.
        if (item.getCircle() != null) {
            helper.setText(R.id.tv_article_num, item.getCircle().getPublishNum() + "帖子")
                    .setText(R.id.tv_user_num, item.getCircle().getUserNum() + "人")
                    .setText(R.id.name, item.getCircle().getName())
                    .setText(R.id.tv_join, item.getCircle().getJoinedFlag() == 1 ? "退出" : "加入");
            helper.getView(R.id.ll_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开圈子详情
                    mContext.startActivity(new Intent(mContext, CircleDetailActivity.class).putExtra("circle", item.getCircle()));
                }
            });
            helper.getView(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The joined flag is read from the bean at click time, and joinCircle and
                    // exitCircle set it on success, so repeated taps alternate between the two
                    // paths.
                    if (item.getCircle().getJoinedFlag() == 1) {
                        if (logoutDialog == null) {
                            logoutDialog = new CommonNoticeDialog(mContext);
                            logoutDialog.setMsg("是否确定退出圈子？", "", "确定");
                        }
                        logoutDialog.setCallBack(new DialogOptionCallBack() {
                            @Override
                            public void onConfirm() {
                                logoutDialog.dismiss();
                                //退出圈子
                                exitCircle(helper.getAdapterPosition(), item.getCircle(), (TextView) helper.getView(R.id.tv_join));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        logoutDialog.show();
                    } else {
                        //加入圈子
                        joinCircle(helper.getAdapterPosition(), item.getCircle(), (TextView) helper.getView(R.id.tv_join));
                    }
                }
            });
        }
        MaxHeightRecyclerView recyclerView = helper.getView(R.id.rv_data);
        // The inner list never scrolls by itself, leaving vertical drags to the outer list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new child adapter and empty view are made on every bind, so a recycled card never
        // shows the previous circle's notes; the child gets the same limitCount, which sets how
        // many note rows appear.
        CircleChildAdapter circleChildAdapter = new CircleChildAdapter(item.getPublish(), limitCount);
        circleChildAdapter.setEmptyView(View.inflate(mContext, R.layout.empty_circle_list, null));
        recyclerView.setAdapter(circleChildAdapter);
    }

    public void setOnItemChangeListener(OnItemChangedListener listener) {
        this.mItemChangeListener = listener;
    }

    /**
     * 加入圈子
     *
     * @param position
     * @param circle
     * @param tvJoin
     */
    public void joinCircle(int position, CircleBean circle, TextView tvJoin) {
        //判断是否登录
        if (!ZaiUKApplication.isUserLogin()) {
            // Not logged in: the login screen opens and no request is sent.
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        //判断是否已加入
        if (circle.getJoinedFlag() == 1) return;
        //参数封装
        CircleParam param = new CircleParam();
        param.setCircleId(circle.getId());
        // The sign is computed from the param's fields and stored back in it before getPostMap
        // turns the whole param, sign included, into the request body, so the circle id must be
        // set first.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://service.example/africa/api/")
                .create(IServiceApi.class).circleJoin(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                // The shared bean and the button are updated directly instead of rebinding the
                // row; the listener lets the owner refresh whatever else depends on membership.
                circle.setJoinedFlag(1);
                tvJoin.setText("退出");
                if (mItemChangeListener != null) {
                    mItemChangeListener.onItemChanged();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // Failure leaves the flag and text unchanged and only shows a toast.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
            }
        }));
    }

    /**
     * 退出圈子
     *
     * @param position
     * @param circle
     * @param tvJoin
     */
    public void exitCircle(int position, CircleBean circle, TextView tvJoin) {
        //判断是否登录
        if (!ZaiUKApplication.isUserLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        //判断是否已加入
        if (circle.getJoinedFlag() == 0) return;
        //参数封装
        CircleParam param = new CircleParam();
        // Same request shape as joinCircle but sent to circleExit; a circle whose flag is 0
        // returns before this and sends nothing.
        param.setCircleId(circle.getId());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://service.example/africa/api/")
                .create(IServiceApi.class).circleExit(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                // Mirrors joinCircle's success: flag back to 0, button back to 加入, listener
                // notified.
                circle.setJoinedFlag(0);
                tvJoin.setText("加入");
                if (mItemChangeListener != null) {
                    mItemChangeListener.onItemChanged();
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), R.string.network_error);
            }
        }));
    }

    /**
     * Fired once after each join or exit request that succeeds.
     */
    public interface OnItemChangedListener {
        void onItemChanged();
    }
}
