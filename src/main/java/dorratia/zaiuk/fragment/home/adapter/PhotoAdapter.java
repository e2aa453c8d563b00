/*
 * Shows a list of image URLs as rounded thumbnails in a RecyclerView. Each bind loads one 300x300
 * thumbnail URL from PicUrlUtils through GlideUtil, and a tap opens ShowPictureActivity with the
 * tapped index as "position" and every URL as "url".
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表卡片中的图片九宫格（图片地址列表），点击查看大图。
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private Context context;
    private List<String> list;

    public PhotoAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated with no parent, so the root layout params from the item XML are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.item_item_photo, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position), 300, 300), holder.imageView, 4);
        // The tv_num badge of the item layout is hidden for every image here.
        holder.tvNum.setVisibility(View.GONE);
        holder.imageView.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, ShowPictureActivity.class);
            intent.putExtra("position", position);
            // A new ArrayList of all URLs is passed, and "position" indexes into it.
            intent.putStringArrayListExtra("url", new ArrayList<>(list));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the image and the count TextView, looked up once per inflated item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tvNum;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
