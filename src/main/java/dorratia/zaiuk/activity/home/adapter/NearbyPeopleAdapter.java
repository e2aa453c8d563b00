/*
 * Shows a short row of nearby-user avatars: at most six portraits and, when the list holds more
 * than six people, one extra cell with a dot. The item count caps the row, and the bind step uses
 * the position to choose between loading a portrait and showing the dot.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.mine.MyUserListBean;

/**
 * desc   : 首页-附近的人adapter
 */

public class NearbyPeopleAdapter extends BaseRecyclerAdapter<NearbyPeopleAdapter.ViewHolder, MyUserListBean> {

    /**
     * Number of portraits shown before the overflow dot cell; positions 0 to 5 are portraits.
     */
    private static final int MAX_PREVIEW_COUNT = 6;

    public NearbyPeopleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_home_nearby, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only position 6 can reach this branch, because the item count never exceeds seven; that
        // cell shows the dot and loads no portrait.
        if (position >= MAX_PREVIEW_COUNT) {
            holder.tvDot.setVisibility(View.VISIBLE);
        } else {
            GlideApp.with(mContext)
                    .load(mItemList.get(position).getPortrait())
                    .asAvatar()
                    .into(holder.ivImg);
        }

    }

    @Override
    public int getItemCount() {
        if (mItemList == null) {
            return 0;
        } else {
            // For example, with 4 users the count is 4; with 10 users it is 7, which is six
            // portraits plus the dot cell.
            return mItemList.size() <= MAX_PREVIEW_COUNT ? mItemList.size() : MAX_PREVIEW_COUNT + 1;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;

        TextView tvDot;

        public ViewHolder(@NonNull View view) {
            super(view);
            ivImg = view.findViewById(R.id.item_iv_portrait);
            tvDot = view.findViewById(R.id.item_tv_dot);

            // The dot starts hidden, so only the cell bound at the overflow position shows it.
            tvDot.setVisibility(View.GONE);
        }
    }
}
