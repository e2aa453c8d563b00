/*
 * Shows alarm media as a grid of rounded thumbnails, with an optional "+num" badge on the last
 * cell and a duration label on timed items, and opens ShowPictureActivity when a thumbnail is
 * tapped. Each constructor fills slist with one preview URL per input item before a blank gap may
 * be inserted into the item list, so onBindViewHolder converts an adapter position back to a
 * preview index. The tap handler sends the item list with the gap removed, together with slist, so
 * both line up with that index. setCanPreViewPic and setNum only change fields, so they take
 * effect on the next bind.
 */
package dorratia.alarm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuhao.didi.socket.common.interfaces.utils.TextUtils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.utils.DateUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmPhotoListAdapter extends RecyclerView.Adapter<AlarmPhotoListAdapter.ViewHolder> {

    private Context context;
    private List<FileUrlBean> list;
    /**
     * Preview URLs in the same order as the original items, handed to the preview screen.
     */
    private List<String> slist = new ArrayList<>();
    private boolean canPreViewPic = true;
    /**
     * Extra count drawn as "+num" on the last cell; 0 or less hides the badge.
     */
    private int num = 0;

    public AlarmPhotoListAdapter(Context context, List<FileUrlBean> list) {
        this.context = context;
        this.list = list;
        slist.clear();
        for (FileUrlBean url : list) {
            // A video URL containing ".mp4" is used first; otherwise the image URL is used,
            // whether or not it is a gif.
            if (!TextUtils.isEmpty(url.getVideoUrl()) && url.getVideoUrl().contains(".mp4")) {
                slist.add(url.getVideoUrl());
            } else if (url.getUrl().contains(".gif")) {
                slist.add(url.getUrl());
            } else {
                slist.add(url.getUrl());
            }
        }


        // With exactly four items a null is inserted at index 2, so in the three-column grid the
        // items sit two per row. This changes the caller's list, and slist stays four long, so
        // adapter positions after the gap are one past their preview index.
        if (this.list.size() == 4) {
            this.list.add(2, null);
        }

    }

    /**
     * 预览地址带水印，最后一项显示 "+num"
     */
    public AlarmPhotoListAdapter(Context context, List<FileUrlBean> list, int num) {
        this.context = context;
        this.list = list;
        this.num = num;
        slist.clear();
        for (FileUrlBean url : list) {
            // This constructor always uses a watermarked image URL built from the URL, width and
            // height, and never uses video URLs.
            String surl = PicUrlUtils.addWaterMarker(url.getUrl(), url.getW(), url.getH());
            slist.add(surl);
        }
        // Same two-per-row gap as the other constructor, applied to the caller's list.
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

    /**
     * 是否可以点击图片预览
     */
    public void setCanPreViewPic(boolean canPreViewPic) {
        this.canPreViewPic = canPreViewPic;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_item_photo, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        final int position = i;
        // The gap cell is blanked and loses its click listener so a recycled view shows no earlier
        // image and opens no preview.
        if (list.get(position) == null) {
            viewHolder.imageView.setImageDrawable(null);
            viewHolder.tvDuration.setVisibility(View.GONE);
            viewHolder.tvNum.setVisibility(View.GONE);
            viewHolder.imageView.setOnClickListener(null);
            return;
        }
        // With the gap at index 2, positions after it shift back by one: five cells from four
        // items map positions 3 and 4 to preview indices 2 and 3.
        final int previewPos = position > 2 && list.get(2) == null ? position - 1 : position;
        // Both branches load the same 300 by 300 thumbnail of the image URL, whatever the file
        // type.
        if (list.get(position).getFileType() == 2) {
            GlideUtil.loadImageWithRounder(context,
                    PicUrlUtils.getThumbImageUrl(list.get(position).getUrl(), 300, 300),
                    viewHolder.imageView, 4);
        } else {
            GlideUtil.loadImageWithRounder(context,
                    PicUrlUtils.getThumbImageUrl(list.get(position).getUrl(), 300, 300),
                    viewHolder.imageView, 4);
        }

        // The duration label appears only for a positive number of seconds.
        if (list.get(position).getSecond() > 0) {
            viewHolder.tvDuration.setVisibility(View.VISIBLE);
            viewHolder.tvDuration.setText(DateUtils.timeParseT(list.get(i).getSecond()));
        } else {
            viewHolder.tvDuration.setVisibility(View.GONE);
        }
        // The last adapter position counts the gap, so with four items the badge lands on the
        // fifth cell.
        if (position == list.size() - 1 && num > 0) {
            viewHolder.tvNum.setVisibility(View.VISIBLE);
            viewHolder.tvNum.setText("+" + num);
        } else {
            viewHolder.tvNum.setVisibility(View.GONE);
        }
        // With preview turned off, no new click listener is set on this bind.
        if (!canPreViewPic) {
            return;
        }
        viewHolder.imageView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(context, ShowPictureActivity.class);
            intent.putExtra("position", previewPos);
            // Removing null drops the one gap entry, so the file list matches slist and
            // previewPos.
            ArrayList files = new ArrayList(list);
            files.remove(null);
            intent.putParcelableArrayListExtra("fileUrls", files);
            intent.putStringArrayListExtra("url", new ArrayList(slist));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tvNum, tvDuration;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvDuration = itemView.findViewById(R.id.tv_duration);
        }

    }
}
