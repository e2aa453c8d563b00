/*
 * Lists up to six recommended nearby people, each with a portrait, name, auth badge and follow
 * state. Binding sets the views from the bean. Tapping follow or followed sends a follow or
 * unfollow request through doAttention. On success, every bean with the same visit token is
 * updated and the tapped holder's buttons are switched. Tapping the row opens the person's home
 * page, or the login screen if no user is logged in.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.common.FollowUserParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.NearbyRecommendBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

/**
 * desc   : 首页-附近人推荐adapter
 */

public class NearbyRecommendAdapter extends BaseRecyclerAdapter<NearbyRecommendAdapter.ViewHolder, NearbyRecommendBean> {

    /**
     * Upper bound on rows; getItemCount returns the list size up to this many.
     */
    private static final int MAX_SHOW_COUNT = 6;

    public NearbyRecommendAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_nearby_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // mItem is a field shared across binds and is overwritten on each call, so only this
        // bind's reads should use it.
        mItem = mItemList.get(position);

        GlideUtil.loadCircleImageWithPlaceholder(mContext,
                mItem.getPortrait(),
                R.mipmap.img_def_avatar, holder.ivPortrait);
        holder.tvName.setText(mItem.getName());

        // Auth 2 shows the black badge, auth 1 the yellow badge, and any other value hides the
        // badge.
        if (mItem.getAuth() == 2) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.ic_auth_black);
        } else if (mItem.getAuth() == 1) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.mipmap.ic_auth_yellow);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }

        // Only 1 counts as followed; any other value shows the follow button.
        if (mItem.getIsAttention() == 1) {
            // 已关注
            holder.tvFollowed.setVisibility(View.VISIBLE);
            holder.ivFollow.setVisibility(View.GONE);
        } else {
            holder.tvFollowed.setVisibility(View.GONE);
            holder.ivFollow.setVisibility(View.VISIBLE);
        }

        // The listeners capture the position from bind time and read the bean again on each click,
        // so they use whatever item sits at that index when tapped.
        holder.ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doAttention(mItemList.get(position).getVisittoken(), holder, true);
            }
        });

        holder.tvFollowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doAttention(mItemList.get(position).getVisittoken(), holder, false);
            }
        });

        // Row taps need a logged-in user; otherwise they only start LoginActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZaiUKApplication.isUserLogin()) {
                    CommonUtils.goToPersonalHomePage(mContext, mItemList.get(position).getVisittoken());
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        if (mItemList == null) {
            return 0;
        }

        if (mItemList.size() <= MAX_SHOW_COUNT) {
            return mItemList.size();
        } else {
            // This literal matches MAX_SHOW_COUNT, so longer lists still show six rows.
            return 6;
        }
    }

    /**
     * 关注/取消
     */
    protected void doAttention(final String visitToken, final ViewHolder holder,
                               final boolean isAttention) {

        // Without a login no request is sent and the views stay as they are; the user is sent to
        // the login screen instead.
        if (!ZaiUKApplication.isUserLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        FollowUserParam param = new FollowUserParam();
        param.setVisittoken(visitToken);
        // The sign is computed from the param after the visit token is set, so the signed fields
        // include the token.
        param.setSign(CommonUtils.getMapParams(param));

        // The same endpoint handles both follow and unfollow; isAttention only decides how the
        // result is shown.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().post("msg/userAttention", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // The views change and the bean's isAttention is updated, so a rebind keeps the
                // new state.
                if (mItemList != null) {
                    // Every matching bean is updated, not just the tapped one, so duplicate
                    // entries for one person stay consistent when rebound.
                    for (NearbyRecommendBean bean : mItemList) {
                        if (TextUtils.equals(visitToken, bean.getVisittoken())) {
                            bean.setIsAttention(isAttention ? 1 : 0);
                        }
                    }
                }
                // The tapped holder is switched directly; if it has since been rebound to another
                // row, that row's buttons change instead.
                if (isAttention) {
                    // 当前点击关注，按钮变为已关注
                    holder.ivFollow.setVisibility(View.GONE);
                    holder.tvFollowed.setVisibility(View.VISIBLE);
                } else {
                    holder.ivFollow.setVisibility(View.VISIBLE);
                    holder.tvFollowed.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                // On failure only a toast with the error message appears; the beans and buttons
                // keep their previous state.
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), throwable.getMessage());
            }
        }));
    }

    /**
     * Holds the five views that each bind updates; all are looked up once when the holder is
     * created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPortrait;

        TextView tvName;

        ImageView ivFollow;

        TextView tvFollowed;

        ImageView ivVip;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_tv_name);
            ivPortrait = itemView.findViewById(R.id.item_iv_avatar);

            ivFollow = itemView.findViewById(R.id.item_iv_follow);
            tvFollowed = itemView.findViewById(R.id.item_tv_followed);

            ivVip = itemView.findViewById(R.id.iv_vip);
        }
    }
}
