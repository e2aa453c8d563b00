/*
 * Shows photo and video thumbnails in a RecyclerView and, when preview is enabled, opens
 * ShowPictureActivity at the tapped position. Each constructor builds two parallel lists: the
 * items used for thumbnails, and slist, which holds one viewer URL per original item. Each
 * thumbnail is a 300x300 rounded image. The last cell can carry a "+num" badge that counts further
 * items.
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
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.ViewHolder> {
    private Context context;
    private List<FileUrlBean> list;
    /**
     * Filled only in the constructors, before the four-item placeholder is added, so it holds one
     * entry per original item; it is sent to the viewer as the "url" extra.
     */
    private List<String> slist = new ArrayList<>();
    /**
     * When false, onBindViewHolder returns before setting a click listener, so taps open nothing.
     */
    private boolean canPreViewPic = true;
    /**
     * Zero or below hides the badge; for example, 3 shows "+3" on the last cell.
     */
    private int num = 0;

    public PhotoListAdapter(Context context, List<FileUrlBean> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : new ArrayList<>(list); // a post card shared in a chat carries no photo list

        slist.clear();
        for (FileUrlBean bean : this.list) {
            // GIF URLs go to the viewer unchanged, while every other URL goes through
            // addWaterMarker with the bean's width and height.
            if (bean.getUrl().contains(".gif")) {
                slist.add(bean.getUrl());
            } else {
                slist.add(PicUrlUtils.addWaterMarker(bean.getUrl(), bean.getW(), bean.getH()));
            }
        }

        // With exactly four items a null placeholder is inserted at index 2 of the adapter's own
        // copy, so it holds five entries; onBindViewHolder leaves that slot blank.
        if (this.list.size() == 4) {
            this.list.add(2, null);
        }
    }

    public PhotoListAdapter(Context context, List<FileUrlBean> list, int num) {
        this.context = context;
        // The given list is kept as is rather than copied, so the placeholder added below goes
        // into the caller's list itself.
        this.list = list;
        this.num = num;

        slist.clear();
        for (FileUrlBean bean : list) {
            // Unlike the first constructor, every URL here gets a watermark, GIFs included.
            slist.add(PicUrlUtils.addWaterMarker(bean.getUrl(), bean.getW(), bean.getH()));
        }

        if (this.list.size() == 4) {
            this.list.add(2, null);
        }
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setCanPreViewPic(boolean canPreViewPic) {
        this.canPreViewPic = canPreViewPic;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_item_photo, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list.get(position) == null) {
            return;
        }
        // File type 2 items show their video cover as the thumbnail; all other items show their
        // own URL.
        if (list.get(position).getFileType() == 2) {
            GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getVideoPicUrl(), 300, 300), holder.imageView, 4);
        } else {
            GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getUrl(), 300, 300), holder.imageView, 4);
        }
        // With four items plus the placeholder the list size is 5, so the badge goes on index 4.
        if (position == list.size() - 1 && num > 0) {
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText("+" + num);
        } else {
            holder.tvNum.setVisibility(View.GONE);
        }
        if (!canPreViewPic) {
            return;
        }
        // The listener captures the position it was bound with, and sends the viewer a copy of the
        // item list, including any null placeholder, along with the viewer URLs.
        holder.imageView.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, ShowPictureActivity.class);
            intent.putExtra("position", position);
            intent.putParcelableArrayListExtra("fileUrls", new ArrayList<FileUrlBean>(list));
            intent.putStringArrayListExtra("url", new ArrayList<>(slist));
            context.startActivity(intent);
        });
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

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
