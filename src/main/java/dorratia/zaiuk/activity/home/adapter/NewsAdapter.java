/*
 * Shows a list of news items, each with a title, an optional row of three preview images, an
 * optional label, a relative time and a comment count. Preview URLs come from one comma-separated
 * string: the first three fill the image row, and a tap on any of them opens ShowPictureActivity
 * with the full URL list and the tapped index. A tap on the row passes the news id to the listener
 * set through setOnItemClickListener. Image heights are computed once in the constructor and
 * applied to every bound row.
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
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.bean.NewsDetailBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context context;
    private List<NewsDetailBean> list;
    /**
     * Height in pixels shared by all three preview images, computed once from the screen width.
     */
    private int photoHeight;
    /**
     * Optional; if it is never set, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * photoHeight is the screen width minus 52dp, split three ways and scaled by 0.619. For
     * example, a 1080px-wide screen at density 3 gives 52dp as 156px, so (1080 − 156) / 3 = 308
     * and 308 × 0.619… ≈ 190px.
     */
    public NewsAdapter(Context context, List<NewsDetailBean> list) {
        this.context = context;
        this.list = list;

        //新闻图片高/宽比率0.619
        photoHeight = (int) ((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 52.0F)) / 3 * 0.6190476190476191);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_news, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // A missing or empty title shows as blank text.
        holder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle());

        if (TextUtils.isEmpty(list.get(position).getPreviewPicUrl())) {
            holder.llPhoto.setVisibility(View.GONE);
        } else {
            // The preview string is split on commas; an escaped comma in the regex is still a
            // plain comma.
            final String[] photoUrls = list.get(position).getPreviewPicUrl().split("\\,");
            // The image row appears only when there are at least three URLs; with one or two the
            // row is hidden, and any URLs past the third are not shown in the row.
            if (photoUrls.length < 3) {
                holder.llPhoto.setVisibility(View.GONE);
            } else {
                holder.llPhoto.setVisibility(View.VISIBLE);

                // Each image gets the shared height; the width is left as the layout defines it.
                ViewGroup.LayoutParams layoutParams1 = holder.iv1.getLayoutParams();
                layoutParams1.height = photoHeight;
                holder.iv1.setLayoutParams(layoutParams1);

                ViewGroup.LayoutParams layoutParams2 = holder.iv2.getLayoutParams();
                layoutParams2.height = photoHeight;
                holder.iv2.setLayoutParams(layoutParams2);

                ViewGroup.LayoutParams layoutParams3 = holder.iv3.getLayoutParams();
                layoutParams3.height = photoHeight;
                holder.iv3.setLayoutParams(layoutParams3);

                // Each load is posted to its view and runs after the current bind returns, using
                // the URL captured for this bind.
                holder.iv1.post(new Runnable() {
                    @Override
                    public void run() {
                        GlideUtil.loadImageWithPlaceholder(context, photoUrls[0], R.mipmap.icon_load_picture_failure, holder.iv1);
                    }
                });

                holder.iv2.post(new Runnable() {
                    @Override
                    public void run() {
                        GlideUtil.loadImageWithPlaceholder(context, photoUrls[1], R.mipmap.icon_load_picture_failure, holder.iv2);
                    }
                });

                holder.iv3.post(new Runnable() {
                    @Override
                    public void run() {
                        GlideUtil.loadImageWithPlaceholder(context, photoUrls[2], R.mipmap.icon_load_picture_failure, holder.iv3);
                    }
                });
            }
        }

        // The label view is shown only when a label exists, so a recycled row does not keep the
        // previous item's label.
        if (TextUtils.isEmpty(list.get(position).getLabel())) {
            holder.tvLabel.setVisibility(View.GONE);
        } else {
            holder.tvLabel.setVisibility(View.VISIBLE);
            holder.tvLabel.setText(list.get(position).getLabel());
        }

        // The time is shown as a difference from now, not as a date; the comment count is followed
        // by the literal 评论.
        holder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getAddTime()));
        holder.tvComments.setText(list.get(position).getCommentNum() + "评论");

        // Passes the news id of the item at the bind-time position, read again at click time.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(list.get(position).getId());
                }
            }
        });

        // Each image tap splits the preview string again and sends the full URL list, plus the
        // tapped index 0, 1 or 2 under "position", so the viewer can open at that picture and page
        // through the rest.
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ShowPictureActivity.class);
                intent.putExtra("position", 0);
                String[] photoUrls = list.get(position).getPreviewPicUrl().split("\\,");
                ArrayList<String> strings = new ArrayList<>(Arrays.asList(photoUrls));
                intent.putStringArrayListExtra("url", strings);
                context.startActivity(intent);
            }
        });

        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ShowPictureActivity.class);
                intent.putExtra("position", 1);
                String[] photoUrls = list.get(position).getPreviewPicUrl().split("\\,");
                ArrayList<String> strings = new ArrayList<>(Arrays.asList(photoUrls));
                intent.putStringArrayListExtra("url", strings);
                context.startActivity(intent);
            }
        });

        holder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ShowPictureActivity.class);
                intent.putExtra("position", 2);
                String[] photoUrls = list.get(position).getPreviewPicUrl().split("\\,");
                ArrayList<String> strings = new ArrayList<>(Arrays.asList(photoUrls));
                intent.putStringArrayListExtra("url", strings);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Caches the row's views so each bind does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvTitle;
        LinearLayout llPhoto;
        ImageView iv1;
        ImageView iv2;
        ImageView iv3;
        TextView tvLabel;
        TextView tvTime;
        TextView tvComments;

        ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            tvTitle = view.findViewById(R.id.title);
            llPhoto = view.findViewById(R.id.ll_photo);
            iv1 = view.findViewById(R.id.photo_1);
            iv2 = view.findViewById(R.id.photo_2);
            iv3 = view.findViewById(R.id.photo_3);
            tvLabel = view.findViewById(R.id.label);
            tvTime = view.findViewById(R.id.time);
            tvComments = view.findViewById(R.id.comments);
        }
    }

    /**
     * Receives the id of the tapped news item.
     */
    public interface OnItemClickListener {
        void onItemClickListener(long id);
    }
}
