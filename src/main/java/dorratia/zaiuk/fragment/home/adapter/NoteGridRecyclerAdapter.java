/*
 * Binds notes into waterfall grid cards with an author avatar and certification badge, preview
 * image, optional content and city, and a like counter. The like area either opens the login
 * screen or posts a like toggle. When the response arrives, findNotePosition re-locates the note
 * by id, and the local state and count are flipped. notifyItemChanged then carries the new state
 * as a payload, so only the like views are redrawn. updateLike does the same flip for a known note
 * id without a request, and item taps go to the inherited item click listener.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.List;

/**
 * description: 瀑布流布局类
 */
public class NoteGridRecyclerAdapter extends BaseRecyclerAdapter<NoteGridRecyclerAdapter.ViewHolder, NoteBean> {

    public NoteGridRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads come from this class's notifyItemChanged calls and hold the new liked boolean.
        // Only the first one is read, so a partial refresh updates just the like icon, the count
        // and its text colour.
        if (payloads != null && !payloads.isEmpty()) {
            boolean isLiked = (boolean) payloads.get(0);
            setAnim(holder.ivLike, isLiked);
            holder.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));
            if (isLiked) {
                holder.tvLikes.setTextColor(Color.parseColor("#FF5555"));
            } else {
                holder.tvLikes.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Auth 2 and auth 1 pick two badge images, and other values hide the badge. A missing user
        // loads the default avatar and clears the name and badge, so a recycled holder shows
        // nothing stale.
        if (mItemList.get(position).getUser() != null) {
            GlideApp.with(holder.ivAvatar).load(mItemList.get(position).getUser().getPortrait()).asAvatar().into(holder.ivAvatar);
            if (mItemList.get(position).getUser().getAuth() == 2) {
                holder.ivCertification.setVisibility(View.VISIBLE);
                holder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
            } else if (mItemList.get(position).getUser().getAuth() == 1) {
                holder.ivCertification.setVisibility(View.VISIBLE);
                holder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                holder.ivCertification.setVisibility(View.GONE);
            }
            holder.tvName.setText(mItemList.get(position).getUser().getUserName());
        } else {
            GlideApp.with(holder.ivAvatar).load(R.mipmap.img_def_avatar).asAvatar().into(holder.ivAvatar);
            holder.ivCertification.setVisibility(View.GONE);
            holder.tvName.setText("");
        }

        GlideApp.with(holder.ivImage).load(mItemList.get(position).getPreviewPicUrl()).imageLoading().into(holder.ivImage);

        // Empty or null content hides the text view, so the card shrinks instead of leaving a
        // blank line.
        if (!TextUtils.isEmpty(mItemList.get(position).getContent())) {
            holder.tvContent.setText(mItemList.get(position).getContent());
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }

        // City visibility and text are set separately; a null city becomes an empty string before
        // setText.
        if (!TextUtils.isEmpty(mItemList.get(position).getCity())) {
            holder.tvCity.setVisibility(View.VISIBLE);
        } else {
            holder.tvCity.setVisibility(View.GONE);
        }
        holder.tvCity.setText(TextUtils.isEmpty(mItemList.get(position).getCity()) ? "" : mItemList.get(position).getCity());
        // This calls the base adapter's setLikedInfo, since this class defines only the
        // three-argument overload; the count text is then set again.
        setLikedInfo(holder.tvLikes, holder.ivLike, mItemList.get(position).getIsLike(), mItemList.get(position).getLikeNum());
        holder.tvLikes.setText(String.valueOf(mItemList.get(position).getLikeNum()));

        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ZaiUKApplication.isUserLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // position is captured at bind time and passed to like() only as a hint,
                    // because the list may change before the response arrives.
                    like(position, mItemList.get(position).getId());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });

        // Equal high and wide values give a square cell, and anything else gets toolbar_height of
        // extra height. The width is the screen minus three mid margins, halved for two columns.
        // With 1080 px and 30 px margins, (1080 - 90) / 2 = 495, so a square note is 495 x 495 and
        // any other note is 495 x (495 + toolbar_height).
        if (mItemList.get(position).getHigh() == mItemList.get(position).getWide()) {
            int conentWidth = (ZaiUKApplication.getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.app_margin_mid) * 3) / 2;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(conentWidth, conentWidth);
            holder.ivImage.setLayoutParams(lp);
        } else {
            int conentWidth = (ZaiUKApplication.getWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.app_margin_mid) * 3) / 2;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(conentWidth, mContext.getResources().getDimensionPixelSize(R.dimen.toolbar_height) + conentWidth);
            holder.ivImage.setLayoutParams(lp);
        }
    }

    /**
     * Flips the like state and count for the first note with this id and posts the payload for its
     * row, which is counted in object. It does nothing for a null or empty list or an unknown id,
     * and unlike like(), it sends no request.
     */
    public void updateLike(long id) {
        if (mItemList != null && !mItemList.isEmpty()) {
            int object = 0;
            for (NoteBean note : mItemList) {
                if (note.getId() == id) {
                    if (note.getIsLike() == 1) {
                        note.setIsLike(0);
                        note.setLikeNum(note.getLikeNum() - 1);
                        notifyItemChanged(object, false);
                    } else {
                        note.setIsLike(1);
                        note.setLikeNum(note.getLikeNum() + 1);
                        notifyItemChanged(object, true);
                    }
                    break;
                }
                object++;
            }
        }
    }

    /**
     * 点赞
     */
    private void like(int object, Long noteId) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setNote_id(noteId);
        // The sign is computed from param after the note id is set, and the post map is built from
        // the signed param.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("note/like", CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        // The row is looked up again when the response arrives; -1 means the note
                        // has left the list, and the callback stops.
                        int index = findNotePosition(object, noteId);
                        if (index < 0) {
                            return;
                        }
                        // The response body is not read: success inverts whatever local state the
                        // note has now, lowering the count only while it is above zero.
                        if (mItemList.get(index).getIsLike() == 1) {
                            mItemList.get(index).setIsLike(0);
                            if (mItemList.get(index).getLikeNum() > 0) {
                                mItemList.get(index).setLikeNum(mItemList.get(index).getLikeNum() - 1);
                                notifyItemChanged(index, false);
                            }
                        } else {
                            mItemList.get(index).setIsLike(1);
                            mItemList.get(index).setLikeNum(mItemList.get(index).getLikeNum() + 1);
                            notifyItemChanged(index, true);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                        // The state is unchanged on failure, so isLike 1 means an unlike attempt
                        // failed and any other value means a like attempt failed.
                        int index = findNotePosition(object, noteId);
                        if (index < 0) {
                            return;
                        }
                        if (mItemList.get(index).getIsLike() == 1) {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                        } else {
                            CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                        }
                    }
                }));
    }

    /**
     * Returns the current row of noteId, trying hint first: if the list is unchanged, the
     * bind-time position still holds the note and no scan is needed. Otherwise a linear scan
     * returns the first matching row, for example 4 when one item above hint 5 was removed, and -1
     * when no item has the id.
     */
    private int findNotePosition(int hint, Long noteId) {
        if (hint >= 0 && hint < mItemList.size() && noteId.longValue() == mItemList.get(hint).getId()) {
            return hint;
        }
        for (int i = 0; i < mItemList.size(); i++) {
            if (noteId.longValue() == mItemList.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Alternative display that draws the state as a left compound drawable on the count text
     * rather than the separate like icon.
     */
    private void setLikedInfo(TextView tvLikes, int isLiked, long likeNum) {
        if (isLiked == 1) {
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.liked), null, null, null);
        } else {
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
        }
        tvLikes.setText(String.valueOf(likeNum));
    }

    /**
     * Holds each card's child views, looked up once per inflated card; tvCity reads the location
     * view id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        TextView tvContent;
        ImageView ivAvatar;
        ImageView ivCertification;
        TextView tvName;
        TextView tvLikes;
        TextView tvCity;
        LinearLayout llLike;
        ImageView ivLike;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.note_item_img);
            tvContent = itemView.findViewById(R.id.note_item_content);
            ivAvatar = itemView.findViewById(R.id.note_item_avatar);
            ivCertification = itemView.findViewById(R.id.certification);
            tvName = itemView.findViewById(R.id.note_item_user_name);
            tvLikes = itemView.findViewById(R.id.note_item_cb_like);
            tvCity = itemView.findViewById(R.id.item_tv_location);
            llLike = itemView.findViewById(R.id.ll_like);
            ivLike = itemView.findViewById(R.id.note_item_iv_like);
        }
    }
}
