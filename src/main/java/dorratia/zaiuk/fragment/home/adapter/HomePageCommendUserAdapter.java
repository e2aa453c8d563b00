/*
 * Lists recommended users as round avatars with names, and reports taps on them by position. A
 * null entry in the list is not a user; it is drawn as a "换一批" (swap batch) cell with a fixed
 * icon. Taps on user cells and on that cell alike go to a listener set from outside. The caller
 * can use getItem to tell the null slot apart from a real user.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.mine.MyUserListBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 首页推荐用户
 */
public class HomePageCommendUserAdapter extends RecyclerView.Adapter<HomePageCommendUserAdapter.ViewHolder> {

    private Context context;
    private List<MyUserListBean> list;
    private OnClickListener onClickListener;

    /**
     * Leaves context null. Context is only read when passing it to GlideUtil during binding.
     */
    public HomePageCommendUserAdapter(List<MyUserListBean> list) {
        this.list = list;
    }

    public HomePageCommendUserAdapter(Context context, List<MyUserListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_user_commend, null);
        return new HomePageCommendUserAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // A null bean is the marker for the swap-batch cell, not missing data.
        if (list.get(position) != null) {
            GlideUtil.loadCircleImage(context, list.get(position).getPortrait(), viewHolder.imgHead);
            if (TextUtils.isEmpty(list.get(position).getUserName())){
                viewHolder.tvName.setText("");
            }else {
                viewHolder.tvName.setText(list.get(position).getUserName());
            }
        }else {
            // The swap-batch cell uses a local drawable resource instead of a portrait URL.
            GlideUtil.loadCircleImage(context,R.mipmap.attention_change,viewHolder.imgHead);
            viewHolder.tvName.setText("换一批");
        }
        // The listener field is read at click time, so setOnClickListener takes effect even for
        // cells bound earlier. With no listener set, taps are ignored.
        viewHolder.layout.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView imgHead;
        LinearLayout layout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            imgHead = itemView.findViewById(R.id.headimg);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Returns null for the swap-batch slot. Like List.get, it fails for a position outside the
     * list.
     */
    public MyUserListBean getItem(int position) {
        return list.get(position);
    }

    /**
     * Receives only the adapter position. The receiver calls getItem to decide whether a user or
     * the swap-batch cell was tapped.
     */
    public interface OnClickListener {
        void onClickListener(int position);
    }
}
