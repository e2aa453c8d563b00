/*
 * Shows a list of album pictures from PhotoAlbumBean items and forwards taps to a caller-supplied
 * listener. onBindViewHolder reads each bean's flags to choose the checkbox image and whether the
 * overlay image shows, and loads its path with Glide. It passes the tapped position back to the
 * listener. The list is the caller's own object, so changes to a bean appear once the caller
 * notifies the adapter.
 */
package dorratia.zaiuk.fragment.publish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.publish.PhotoAlbumBean;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.SquareRelativeLayout;

import java.util.List;

/**
 * 相册图片列表
 */
public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.ViewHolder> {

    private Context context;
    private List<PhotoAlbumBean> list;
    /**
     * Must be set before any item is tapped, because the tap handler calls it directly.
     */
    private OnClickListener onClickListener;

    public PhotoAlbumAdapter(Context context, List<PhotoAlbumBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public PhotoAlbumAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_photo_album, null);
        return new PhotoAlbumAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set visibility, so a recycled holder never keeps the overlay state of the
        // item it showed before.
        if (list.get(position).isSeeBig()) {
            holder.ivBlanket.setVisibility(View.VISIBLE);
        } else {
            holder.ivBlanket.setVisibility(View.GONE);
        }

        if (list.get(position).isSelected()) { //选择
            holder.checkBox.setImageResource(R.mipmap.icon_check_box_selected);
        } else { //未选择
            holder.checkBox.setImageResource(R.mipmap.icon_check_box_normal);
        }

        // The failure icon doubles as the placeholder, so it appears while the image loads.
        GlideUtil.loadImageWithPlaceholder(context, list.get(position).getPath(), R.mipmap.icon_load_picture_failure, holder.imageView);

        // The position is fixed when the row is bound, so the listener gets the index the row had
        // at its last bind.
        holder.layout.setOnClickListener(view -> onClickListener.onItemClickListener(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no row is bound.
        return list != null ? list.size() : 0;
    }

    /**
     * Finds its child views once when the holder is created, so binding does no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        SquareRelativeLayout layout;
        ImageView imageView;
        ImageView checkBox;
        ImageView ivBlanket;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (SquareRelativeLayout) itemView.findViewById(R.id.layout);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            checkBox = (ImageView) itemView.findViewById(R.id.checkbox);
            ivBlanket = (ImageView) itemView.findViewById(R.id.blanket);
        }
    }

    /**
     * Gets the adapter position of the tapped row, which the caller uses to index its own list.
     */
    public interface OnClickListener {
        void onItemClickListener(int position);
    }
}
