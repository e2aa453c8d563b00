/*
 * Shows a list of users as rows with avatar, name, verification badge, introduction and follow
 * controls, and sends each row's taps outward. Taps on the follow controls go to a single
 * registered FollowCallback. The adapter never changes follow state by itself. A caller can redraw
 * just the follow controls by notifying a change with a Boolean payload. The chat button first
 * registers the user with a chat service through bindUser, then opens ChatActivity with the id it
 * returns, or opens LoginActivity when no one is logged in.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.setting.BindUserParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

import retrofit2.Retrofit;

/**
 * The adapter reads rows from mItemList and creates views with mLayoutInflater, both from
 * BaseRecyclerAdapter. The single-argument constructor leaves type at 0, so rows use the default
 * layout.
 */
public class MyFollowRecyclerAdapter extends BaseRecyclerAdapter<MyFollowRecyclerAdapter.ViewHolder, MyUserListBean> {

    /**
     * Only one listener is held; each call to addFollowCallback replaces the previous one. While
     * it is null, follow taps are ignored.
     */
    private FollowCallback mCallback;
    /**
     * Only the values 1 and 2 change how a row is drawn; any other value keeps the default layout.
     */
    private int type = 0;

    public MyFollowRecyclerAdapter(Context context) {
        super(context);
    }

    public MyFollowRecyclerAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            // Only the first payload is read, and it must be a Boolean, or this cast throws a
            // ClassCastException.
            boolean isFollow = (boolean) payloads.get(0);
            holder.toggleFollow.setChecked(isFollow);
            holder.tvConcern.setSelected(isFollow);
            if (!isFollow) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_add_concern);
                // Bounds are set from the drawable's intrinsic size so it draws at its natural
                // dimensions beside the text.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.tvConcern.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.tvConcern.setText("关注");
            } else {
                holder.tvConcern.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.tvConcern.setText("已关注");
            }
        } else {
            // Without a payload this does a full rebind through the two-argument overload.
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_follower_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // mItem is a field shared across binds, so it holds only the row bound most recently. The
        // click listeners below read mItemList by position instead.
        mItem = mItemList.get(position);
        // These defaults are set on every bind, and type 1 then overrides them.
        viewHolder.ivChat.setVisibility(View.GONE);
        viewHolder.tvConcern.setVisibility(View.VISIBLE);
        // With type 1, chat shows, the follow text hides and the toggle goes INVISIBLE, so it
        // still keeps its space. With type 2, the toggle's off text and background change instead.
        if (type == 2) {
            viewHolder.toggleFollow.setBackgroundResource(R.drawable.bg_list_btn_my_follow);
            viewHolder.toggleFollow.setTextOff(mContext.getString(R.string.follow));
        } else if (type == 1) {
            viewHolder.ivChat.setVisibility(View.VISIBLE);
            viewHolder.tvConcern.setVisibility(View.GONE);
            viewHolder.toggleFollow.setVisibility(View.INVISIBLE);
        }
        GlideUtil.loadImageWithPlaceholder(mContext, mItem.getPortrait(), R.mipmap.img_def_avatar,
                viewHolder.ivAvatar);
        // An empty name leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(mItem.getUserName())) {
            viewHolder.tvName.setText(mItem.getUserName());
        }
        // getAuth 2 and 1 pick different badge icons; any other value hides the badge.
        if (mItemList.get(position).getAuth() == 2) {
            viewHolder.ivVip.setVisibility(View.VISIBLE);
            viewHolder.ivVip.setImageResource(R.mipmap.ic_auth_black);
        } else if (mItemList.get(position).getAuth() == 1) {
            viewHolder.ivVip.setVisibility(View.VISIBLE);
            viewHolder.ivVip.setImageResource(R.mipmap.ic_auth_yellow);
        } else {
            viewHolder.ivVip.setVisibility(View.GONE);
        }

        // An empty or null introduction is shown as the placeholder text "无".
        if (!TextUtils.isEmpty(mItemList.get(position).getIntroduction())) {
            viewHolder.tvInfo.setText(mItemList.get(position).getIntroduction());
        } else {
            viewHolder.tvInfo.setText("无");
        }
        // Only getIsAttention() == 1 counts as followed; 0 or any other value draws the
        // not-followed state with the add icon.
        viewHolder.tvConcern.setSelected(mItem.getIsAttention() == 1);
        if (mItem.getIsAttention() == 1) {
            viewHolder.tvConcern.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            viewHolder.tvConcern.setText("已关注");
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_add_concern);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            viewHolder.tvConcern.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            viewHolder.tvConcern.setText("关注");
        }
        viewHolder.toggleFollow.setChecked(mItem.getIsAttention() == 1);

        // Both follow controls hand the row's toggle, bean and position to the callback. Any
        // request and redraw is left to the callback's owner.
        viewHolder.tvConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null)
                    mCallback.onFollowStateChanged(viewHolder.toggleFollow, mItemList.get(position),position);
            }
        });
        //我的关注-toggle点击
        viewHolder.toggleFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null)
                    mCallback.onFollowStateChanged(viewHolder.toggleFollow, mItemList.get(position),position);
            }
        });

        viewHolder.ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat tap passes the row's name, portrait and visittoken to bindUser, with
                // user type "USER" and an empty JSON object as extend.
                bindUser("USER", mItemList.get(position).getUserName(),
                        mItemList.get(position).getPortrait(), mItemList.get(position).getVisittoken(), "{}");

            }
        });
        //点击跳转个人主页
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's visittoken selects whose personal home page is opened.
                CommonUtils.goToPersonalHomePage(mContext, mItemList.get(position).getVisittoken());

            }
        });

    }

    /**
     * Holds the row's views, looked up once when the holder is created, so binding does not search
     * the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        RoundedImageView ivAvatar;
        TextView tvName;
        TextView tvInfo;
        ToggleButton toggleFollow;
        TextView ivChat;
        ImageView ivVip;
        TextView tvConcern;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvInfo = itemView.findViewById(R.id.item_tv_info);
            toggleFollow = itemView.findViewById(R.id.item_toggle_follow);
            ivChat = itemView.findViewById(R.id.item_chat);
            ivVip = itemView.findViewById(R.id.iv_vip);
            tvConcern = itemView.findViewById(R.id.concern);
        }
    }

    public void addFollowCallback(FollowCallback callback) {
        mCallback = callback;
    }

    public interface FollowCallback {
        /**
         * Receives the toggle so the implementer can read or set its checked state; position is
         * the adapter position at bind time.
         */
        void onFollowStateChanged(final ToggleButton toggleFollow, final MyUserListBean itemBean, final int position);
    }

    /**
     * 绑定用户
     *
     * @param userType 用户类型 USER
     */
    public void bindUser(String userType, String name, String portrait, String visittoken, String extend) {
        BindUserParam param = new BindUserParam();
        param.setUserType(userType);
        param.setNickname(name);
        param.setAvatar(portrait);
        param.setThirdId(visittoken);
        param.setExtend(extend);
        // The sign is set last, after every other field, so whatever getMapParams reads from param
        // already holds them.
        param.setSign(CommonUtils.getMapParams(param));

        // A new Retrofit client is built for this base URL on every chat tap rather than reused.
        Retrofit retrofit = ApiRetrofitClient.builderNewRetrofit("https://app.example/africa-chat/api/");
        IServiceApi iServiceApi = retrofit.create(IServiceApi.class);//请求的接口
        ApiRetrofitClient.doOption(iServiceApi.userBind(CommonUtils.getPostMap(param)), new ApiObserver<>(new ApiObserver.RequestCallback<String>() {
            @Override
            public void onSucceed(String data) {
                // The response body is turned into a long with pasrLong and used as chatUserId.
                goToChat(name,visittoken,CommonUtils.pasrLong(data));
            }

            @Override
            public void onFailed(Throwable throwable, int statusCode) {
                // On failure only a toast is shown, and no chat or login screen opens.
                CommonUtils.showShortToast(mContext, R.string.operation_failed);
            }
        }));
    }
    protected void goToChat(String name,String token,long chatUserId) {
        // When no user is logged in, the login screen opens instead. The chat is not opened again
        // after login by this code.
        if (ZaiUKApplication.isUserLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("name",name);
            intent.putExtra("token",token);
            intent.putExtra("chatUserId",chatUserId);
            mContext.startActivity(intent);
        }  else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

}
