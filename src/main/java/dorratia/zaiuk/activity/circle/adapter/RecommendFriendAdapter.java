/*
 * Binds nearby recommended users to rows with badge, avatar, name, introduction, optional
 * distance, follow and followed buttons, a chat button and a dismiss button. Follow and unfollow
 * both go through doAttention, which on success notifies the optional callback, flips the bean's
 * isAttention and rebinds the row so convert swaps which button shows. The chat button fetches a
 * greeting for the user's visittoken and shows it in a GreetDialog. The adapter's context must be
 * a BaseActivity, because getGreet casts it to show and hide a loading dialog.
 */
package dorratia.zaiuk.activity.circle.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.message.GetGreetParam;
import dorratia.zaiuk.api.result.message.GetGreetResult;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.common.NearbyRecommendBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.GreetDialog;

import java.util.List;

public class RecommendFriendAdapter extends BaseQuickAdapter<NearbyRecommendBean, BaseViewHolder> {
    private boolean showIntro;
    private boolean showDistance;//是否显示距离
    private ServiceSuccessCallback callback;

    public boolean isShowIntro() {
        return showIntro;
    }

    public void setShowIntro(boolean showIntro) {
        this.showIntro = showIntro;
    }

    public ServiceSuccessCallback getCallback() {
        return callback;
    }

    public void setCallback(ServiceSuccessCallback callback) {
        this.callback = callback;
    }

    public boolean isShowDistance() {
        return showDistance;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public RecommendFriendAdapter(@Nullable List<NearbyRecommendBean> data) {
        super(R.layout.item_attention_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyRecommendBean item) {
        if (item == null) return;
        // Made visible on each bind so a recycled row shows the badge again; 1 and 2 choose the
        // icon, other values hide it.
        helper.setVisible(R.id.certification, true);
        switch (item.getAuth()) {
            case 1:
                helper.setImageResource(R.id.certification, R.mipmap.ic_auth_yellow);
                break;
            case 2:
                helper.setImageResource(R.id.certification, R.mipmap.ic_auth_black);
                break;
            default:
                helper.setVisible(R.id.certification, false);
                break;
        }
        GlideUtil.loadImage(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.head));
        helper.getView(R.id.head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.goToPersonalHomePage(mContext, item.getVisittoken());
            }
        });
        // Distance shows only when showDistance is on and the bean has a non-empty distance; the
        // text is set either way, as the distance string followed by 以内.
        helper.setText(R.id.name, item.getUserName())
                .setText(R.id.des, item.getIntroduction())
                .setGone(R.id.distance, showDistance && !TextUtils.isEmpty(item.getDistance()))
                .setText(R.id.distance, item.getDistance() + "以内")
                .setGone(R.id.concern, item.getIsAttention() != 1)
                .setGone(R.id.ll_concered, item.getIsAttention() == 1);
        // The followed button is always drawn selected; which state the user sees comes from which
        // container is visible.
        helper.getView(R.id.concerned).setSelected(true);
        helper.getView(R.id.concern).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAttention(helper, item);
            }
        });
        // Both buttons run the same toggle, so tapping the followed button unfollows.
        helper.getView(R.id.concerned).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAttention(helper, item);
            }
        });
        helper.getView(R.id.chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGreet(item.getVisittoken());
            }
        });
        helper.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time so it matches this row after earlier rows were
                // removed.
                remove(helper.getAdapterPosition());
            }
        });
    }

    /**
     * 获取招呼语
     *
     * @param visittoken
     */
    private void getGreet(String visittoken) {
        ((BaseActivity) mContext).showCancelableLoadingDialog();
        if (TextUtils.isEmpty(visittoken)) {
            return;
        }
        GetGreetParam param = new GetGreetParam();
        param.setVisittoken(visittoken);
        param.setLatitude(ZaiUKApplication.getLatitude());
        param.setLongitude(ZaiUKApplication.getLongitude());
        // Sends the token with the app's stored latitude and longitude; the sign is computed last,
        // after every field is set, then stored in the param.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://service.example/africa/api/")
                .create(IServiceApi.class).getGreet(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<GetGreetResult>() {
            @Override
            public void onSucceed(GetGreetResult result) {
                ((BaseActivity) mContext).hideLoadingDialog();
                // On success the loading dialog is hidden before the greeting dialog opens; on
                // failure it is only hidden, with no message shown.
                GreetDialog dialog = new GreetDialog(mContext);
                dialog.show();
                dialog.setData(result);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                ((BaseActivity) mContext).hideLoadingDialog();
            }
        }));
    }

    /**
     * 关注人
     *
     * @param helper
     * @param item
     */
    protected void doAttention(BaseViewHolder helper, NearbyRecommendBean item) {
        // The follow state is captured before the request so the toggle uses the state at tap
        // time: 1 becomes 0, any other value becomes 1.
        int action = item.getIsAttention();
        CommonService.doAttention(mContext, item.getVisittoken(), item.getIsAttention(), new ServiceSuccessCallback() {
            @Override
            public void onSuccess() {
                // The external callback runs before the bean changes, so it still sees the old
                // isAttention.
                if (callback != null) {
                    callback.onSuccess();
                }
                if (action != 1) {
                    item.setIsAttention(1);
                } else {
                    item.setIsAttention(0);
                }
                // Rebinding makes convert swap the visible button; the position is read now, when
                // the request returns.
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }

}
