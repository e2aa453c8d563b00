/*
 * Lists users who followed the current user, with a follow button on each row that toggles
 * following through the msg/userAttention endpoint. A full bind sets avatar, name, introduction
 * and the button text from isAttention, and wires the row, avatar and name to the shared item
 * click listener. doFollow flips the stored isAttention only after the server reports success,
 * then sends a Boolean payload matching the new state. The payload bind path reads that Boolean
 * and rewrites only the button text.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.message.FollowParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.base.BaseResult;
import dorratia.zaiuk.bean.message.NewAttentionBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import io.reactivex.Observable;

import java.util.List;

public class ReceivedFollowAdapter
        extends BaseRecyclerAdapter<ReceivedFollowAdapter.ViewHolder, NewAttentionBean> {

    public ReceivedFollowAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_new_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // True 已关注  False 未关注
            boolean attention = (boolean) payloads.get(0);
            String isAtten = attention ? "已关注" : "+关注";
            holder.ivAttention.setText(isAtten);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // 头像
        GlideUtil.loadCircleImageWithPlaceholder(mContext, mItemList.get(position).getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
        // 名字
        holder.tvName.setText(mItemList.get(position).getUserName());
        // 关注按钮状态
        if (mItemList.get(position).getIsAttention() == 1) {
            holder.ivAttention.setText("已关注");
        } else {
            holder.ivAttention.setText("+关注");
        }
        // 个人简介
        if (TextUtils.isEmpty(mItemList.get(position).getIntroduction())) {
            holder.tvIntroduction.setText("");
        } else {
            holder.tvIntroduction.setText(mItemList.get(position).getIntroduction());
        }

        // 关注按钮点击
        holder.ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFollow(position);
            }
        });

        // 点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The row, the avatar and the name each report the same bound item and position; a tap
            // does nothing when no listener is set.
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

        // 头像点击
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

        // 名字点击
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    /**
     * 关注、取消关注
     */
    private void doFollow(final int index) {
        // Sends a follow or unfollow request for the row at index, using that row's visittoken.
        // The server call is the same in both directions, and the local state is toggled only when
        // the request succeeds.
        FollowParam param = new FollowParam();
        // The token is set before getMapParams reads the param, so it is present when the sign is
        // built.
        param.setVisittoken(mItemList.get(index).getVisittoken());
        param.setSign(CommonUtils.getMapParams(param));
        Observable<BaseResult> observable = ApiRetrofitClient.buildApi()
                .post("msg/userAttention", CommonUtils.getPostMap(param));

        ApiRetrofitClient.doOption(observable, new ApiObserver<>(new ApiObserver.RequestCallback<BaseResult>() {
            @Override
            public void onSucceed(BaseResult mApiResult) {
                // For example, if isAttention is 1, it becomes 0 and payload false relabels the
                // button "+关注"; if it is 0, it becomes 1 and payload true shows "已关注".
                if (mItemList.get(index).getIsAttention() == 1) {
                    mItemList.get(index).setIsAttention(0);
                    notifyItemChanged(index, false);
                } else {
                    mItemList.get(index).setIsAttention(1);
                    notifyItemChanged(index, true);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                // The state is still unchanged here, so a current value of 1 means the failed
                // request was an unfollow.
                if (mItemList.get(index).getIsAttention() == 1) {
                    CommonUtils.showShortToast(mContext, "取消关注失败");
                } else {
                    CommonUtils.showShortToast(mContext, "关注失败");
                }
            }
        }));
    }


    /**
     * ViewHolder
     */
    static class ViewHolder
            extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView ivAttention;
        TextView tvIntroduction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.msg_iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.msg_tv_name);
            ivAttention = (TextView) itemView.findViewById(R.id.msg_cb_follow);
            tvIntroduction = (TextView) itemView.findViewById(R.id.item_tv_introduction);
        }
    }
}
