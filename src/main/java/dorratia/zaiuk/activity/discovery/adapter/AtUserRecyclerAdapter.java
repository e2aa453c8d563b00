/*
 * Lists users to pick for a mention and can append one footer row after them. The hasFooter flag
 * adds one to getItemCount and makes the last position the footer in getItemViewType. That view
 * type in turn picks the layout in onCreateViewHolder, decides which views the ViewHolder looks
 * up, and chooses the branch in onBindViewHolder. A tap on the footer reaches the click listener
 * with a null item, which is how listeners tell it apart from a user tap.
 */
package dorratia.zaiuk.activity.discovery.adapter;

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
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;

public class AtUserRecyclerAdapter extends BaseRecyclerAdapter<AtUserRecyclerAdapter.ViewHolder, DiscoveryUserBean> {

    private static final int ITEM    = 0;
    private static final int FOOLTER = 1;

    /**
     * Changed only through setHasFooter, which redraws the whole list because both the count and
     * the view types depend on this flag.
     */
    private boolean hasFooter;

    public AtUserRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AtUserRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId = (viewType == FOOLTER) ? R.layout.at_user_footer : R.layout.content_recycler_user_list;//根据Type创建不同ViewHolder
        View view = mLayoutInflater.inflate(resId, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter) {//有FooterView

            // Example: three users with a footer give a count of 4, so position 3 is the footer
            // and positions 0 to 2 are users.
            int count = getItemCount();
            if (position == (count - 1)) {//最后一个position返回为Footer
                return FOOLTER;
            } else {
                return ITEM;
            }
        } else {
            return ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (getItemViewType(position) == FOOLTER) {
            holder.tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The null item marks a footer tap. The position passed is one past the
                        // last user index.
                        mItemClickListener.onItemClick(null, position);
                    }
                }
            });
        } else {
            //设置数据
            mItem = mItemList.get(position);
            GlideApp.with(mContext).load(mItem.getPortrait()).asAvatar().into(holder.ivAvatar);
            holder.tvName.setText(mItem.getUserName());
            //条目点击监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mItemList.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (hasFooter) {//有footer，总数需要增加1
            // With a footer and a null list, the count is 1, so only the footer row is shown.
            return mItemList != null ? mItemList.size() + 1 : 1;
        }
        return super.getItemCount();
    }

    public boolean isHasFooter() {
        return hasFooter;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        this.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView  tvName, tvAll;
        ImageView ivAvatar;

        public ViewHolder(@NonNull View itemView, int type) {

            super(itemView);
            // Only one set of fields is filled. tvAll stays null on user holders, and tvName and
            // ivAvatar stay null on footer holders, so binding must follow the same view type.
            if (type == ITEM) {
                tvName = itemView.findViewById(R.id.item_tv_name);
                ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            } else {
                tvAll = itemView.findViewById(R.id.at_user_tv_more);
            }
        }
    }
}
