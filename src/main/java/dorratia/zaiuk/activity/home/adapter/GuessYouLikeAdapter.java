/*
 * Binds each ServGetGuessYouLikeDetailBean to a row with an image, company name and address, and
 * opens ServGetDetailsActivity with the bean's id when the row is tapped. View lookups happen once
 * per holder in DataViewHolder and are reused on every bind.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.ServGetDetailsActivity;
import dorratia.zaiuk.bean.discovery.ServGetGuessYouLikeDetailBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

@Deprecated
public class GuessYouLikeAdapter extends RecyclerView.Adapter<GuessYouLikeAdapter.DataViewHolder> {

    private List<ServGetGuessYouLikeDetailBean> list;
    private Context context;

    public GuessYouLikeAdapter(Context context, List<ServGetGuessYouLikeDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the item root's layout_width and layout_height are not
        // applied and RecyclerView supplies default layout params.
        View v = View.inflate(viewGroup.getContext(), R.layout.item_guess_you_like, null);
        return new DataViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder dataViewHolder, final int i) {
        // An empty URL shows the default avatar; otherwise Glide loads the URL, with a placeholder
        // shown if loading fails.
        if (TextUtils.isEmpty(list.get(i).getShowUrl())) {
            dataViewHolder.ivAvatar.setImageResource(R.mipmap.icon_default_avatar);
        } else {
            GlideUtil.loadImageWithPlaceholder(context, list.get(i).getShowUrl(), R.mipmap.icon_load_picture_failure, dataViewHolder.ivAvatar);
        }
        // Empty values are set to "" explicitly so a recycled holder does not keep the previous
        // row's text.
        if (TextUtils.isEmpty(list.get(i).getCompanyName())){
            dataViewHolder.tvName.setText("");
        }else {
            dataViewHolder.tvName.setText(list.get(i).getCompanyName());
        }

        if (TextUtils.isEmpty(list.get(i).getAddress())){
            dataViewHolder.tvAddress.setText("");
        }else {
            dataViewHolder.tvAddress.setText(list.get(i).getAddress());
        }

        // The listener captures the position given at bind time and reads that list entry when the
        // row is tapped.
        dataViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ServGetDetailsActivity.class);
                intent.putExtra("id",list.get(i).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no items.
        return list != null ? list.size() : 0;
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvAddress;

        DataViewHolder(@NonNull View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.item);
            ivAvatar = itemView.findViewById(R.id.avatar);
            tvName = itemView.findViewById(R.id.name);
            tvAddress = itemView.findViewById(R.id.address);
        }
    }
}
