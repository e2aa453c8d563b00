/*
 * Lists nearby users, binding each MyUserListBean's avatar, name, introduction and formatted
 * distance into content_recycler_nearby rows. A tap checks ZaiUKApplication for a logged-in user.
 * If there is one, it goes to that user's personal home page through CommonUtils using their
 * visittoken; otherwise it opens LoginActivity.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.utils.CommonUtils;

public class NearbyRecyclerAdapter extends BaseRecyclerAdapter<NearbyRecyclerAdapter.ViewHolder, MyUserListBean> {

    public NearbyRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_nearby, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The null check covers just the avatar load, done through the app's Glide API with its
        // head-loading placeholder option.
        mItem = mItemList.get(position);
        if (mItemList.get(position) != null) {
            // 头像
            GlideApp.with(holder.ivHead)
                    .load(mItemList.get(position).getPortrait())
                    .headLoading()
                    .into(holder.ivHead);
        }
        // 姓名
        holder.tvName.setText(mItemList.get(position).getUserName());

        // 个人简介
        if (TextUtils.isEmpty(mItemList.get(position).getIntroduction())) {
            // An empty or null introduction is written as an empty string, so a recycled row does
            // not keep the previous user's text.
            holder.tvIntroduction.setText("");
        } else {
            holder.tvIntroduction.setText(mItemList.get(position).getIntroduction());
        }
        // 距离
        holder.tvDistance.setText(String.format(mContext.getResources()
                .getString(R.string.m_distance_template), mItemList.get(position).getDistance()));

        // Login is checked at tap time rather than bind time, so a user who logs in later can open
        // profiles without a rebind; the position captured here selects whose visittoken is used.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入用户的个人主页
                if (ZaiUKApplication.isUserLogin()) {
                    CommonUtils.goToPersonalHomePage(mContext, mItemList.get(position).getVisittoken());
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Holds the row's avatar and three text views, found once per inflated view by their
     * mine_nearby ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 头像
         */
        ImageView ivHead;
        /**
         * 姓名
         */
        TextView tvName;
        /**
         * 个人简介
         */
        TextView tvIntroduction;
        /**
         * 距离
         */
        TextView tvDistance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivHead = itemView.findViewById(R.id.mine_nearby_tv_head);
            tvName = itemView.findViewById(R.id.mine_nearby_tv_name);
            tvIntroduction = itemView.findViewById(R.id.mine_nearby_tv_info);
            tvDistance = itemView.findViewById(R.id.mine_nearby_tv_distance);
        }
    }
}
