/*
 * Binds a list of HomeClassifyBean items into icon-and-name cells for a RecyclerView, inflating
 * content_recycler_home_classify for each holder. Each bind sizes the icon as a square from the
 * screen width, loads its picture through GlideApp as an avatar, and wires a click that hands the
 * item and its position to the listener inherited from BaseRecyclerAdapter.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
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
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.home.HomeClassifyBean;

public class HomeClassifyAdapter extends BaseRecyclerAdapter<HomeClassifyAdapter.ViewHolder, HomeClassifyBean> {

    public HomeClassifyAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder;
        holder = new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_home_classify, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // mItem is a shared base-class field used only during this bind and reset to null at the
        // end, so the click handler below reads from mItemList instead of mItem.
        mItem = mItemList.get(position);
        // The icon side is the screen width minus six app_margin and two app_margin_max, split six
        // ways with integer division; e.g. width 1080, margin 10 and max margin 30 give (1080 - 60
        // - 60) / 6 = 160 px.
        int size=(ZaiUKApplication.getWidth()-(ZaiUKApplication.getContext().getResources().getDimensionPixelSize(R.dimen.app_margin)*6+
                ZaiUKApplication.getContext().getResources().getDimensionPixelSize(R.dimen.app_margin_max)*2))/6;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.app_margin_huge), 0, mContext.getResources().getDimensionPixelSize(R.dimen.app_margin_huge), 0);
        holder.ivIcon.setLayoutParams(params);
        GlideApp.with(holder.ivIcon).load(mItem.getPicUrl()).asAvatar().into(holder.ivIcon);
        holder.tvName.setText(mItem.getClassifyName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
        mItem = null;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.home_iv_icon);
            // The scale type is fixed once per holder, so each bind only changes the icon's size
            // and image.
            ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tvName = itemView.findViewById(R.id.home_tv_icon_name);
        }
    }


}
