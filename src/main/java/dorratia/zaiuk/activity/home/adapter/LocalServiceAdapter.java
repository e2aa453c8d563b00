/*
 * Shows a list of PublicDetailBean posts in a RecyclerView, or a single empty-state row when the
 * list is null or empty. getItemCount and getItemViewType together choose between that one empty
 * row (type -1) and one data row per bean (type 1), and onCreateViewHolder and onBindViewHolder
 * both branch on the same type. A data row shows a title, a bracketed category tag only when
 * typeName is "全部", optional content, up to three images whose height is set to a width-derived
 * value, and an optional seller block. Row and seller clicks are passed on by position to the
 * OnItemClickListener, which may be set at any time after construction.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublicDetailBean;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class LocalServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Image height in pixels, computed once in the constructor and applied to all three image
     * slots of every bound row.
     */
    private int length;
    /**
     * Compared with "全部" on every bind to decide whether the category tag is shown.
     */
    private String typeName;
    /**
     * Held by reference and never copied, so changes the caller makes show up only after the
     * adapter is notified; may be null, which getItemCount and getItemViewType treat like an empty
     * list.
     */
    private List<PublicDetailBean> list;
    private OnItemClickListener onItemClickListener;

    public LocalServiceAdapter(Context context, String typeName, List<PublicDetailBean> list) {
        this.context = context;
        this.typeName = typeName;
        this.list = list;
        // Screen width minus 52dp, split into three columns with integer division; for example, if
        // dp2px returned 156 on a screen 1080 pixels wide, length would be (1080 - 156) / 3 = 308.
        this.length = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 52)) / 3;
    }

    /**
     * Only stores the new name and triggers no refresh, so rows already on screen keep their old
     * tag visibility until the caller notifies the adapter.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * May stay null; the click handlers check for null and then ignore the click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Any type other than -1 or 1 also gets the empty layout, so this method never returns a
        // null holder.
        switch (viewType) {
            // 数据为空
            case -1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty_subclass, parent, false);
                viewHolder = new EmptyViewHolder(view);
                break;
            // 实际有数据
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_service, parent, false);
                viewHolder = new DataViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty_subclass, parent, false);
                viewHolder = new EmptyViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Re-derives the type rather than checking the holder's class, so the cast below is valid
        // only while getItemViewType returns what it returned when the holder was created.
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            // The empty-state row has nothing to bind.
            case -1:
                break;
            case 1:
                DataViewHolder viewHolder = (DataViewHolder) holder;

                // Blank fields are set to "" explicitly so a recycled holder does not keep the
                // text of the row it showed before.
                if (TextUtils.isEmpty(list.get(position).getTitle())) {
                    viewHolder.tvTitle.setText("");
                } else {
                    viewHolder.tvTitle.setText(list.get(position).getTitle());
                }
                // In the "全部" view the category is shown in brackets, so a classify name of "Food"
                // becomes "[Food]"; in any other view the tag is removed from the layout.
                if ("全部".equals(typeName)) {
                    viewHolder.tvType.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(list.get(position).getClassifyName())) {
                        viewHolder.tvType.setText("");
                    } else {
                        viewHolder.tvType.setText("[" + list.get(position).getClassifyName() + "]");
                    }
                } else {
                    viewHolder.tvType.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(list.get(position).getContent())) {
                    viewHolder.tvContent.setVisibility(View.GONE);
                } else {
                    viewHolder.tvContent.setVisibility(View.VISIBLE);
                    viewHolder.tvContent.setText(list.get(position).getContent());
                }
                // picUrls is one comma-separated string; if it is empty the whole image strip is
                // hidden.
                if (TextUtils.isEmpty(list.get(position).getPicUrls())) {
                    viewHolder.llImg.setVisibility(View.GONE);
                } else {
                    viewHolder.llImg.setVisibility(View.VISIBLE);
                    // String.split drops trailing empty strings, so "a,b," gives 2 entries and ","
                    // gives none, which falls through to the final else below.
                    final String[] picUrls = list.get(position).getPicUrls().split("\\,");
                    // One-element array holders let the anonymous Runnables store the layout
                    // params; each branch uses only its own array.
                    final ViewGroup.LayoutParams[] imgParams1 = new ViewGroup.LayoutParams[3];
                    final ViewGroup.LayoutParams[] imgParams2 = new ViewGroup.LayoutParams[3];
                    final ViewGroup.LayoutParams[] imgParams3 = new ViewGroup.LayoutParams[3];
                    // With one URL the other two slots are INVISIBLE rather than GONE, so they
                    // still take up space in the layout and keep their height set.
                    if (picUrls.length == 1) {
                        viewHolder.img1.setVisibility(View.VISIBLE);
                        viewHolder.img2.setVisibility(View.INVISIBLE);
                        viewHolder.img3.setVisibility(View.INVISIBLE);
                        // The height change is posted to run later on the UI thread, and the image
                        // load is posted again inside it, so the load is queued only after the new
                        // layout params are set.
                        viewHolder.img1.post(new Runnable() {
                            @Override
                            public void run() {
                                imgParams1[0] = viewHolder.img1.getLayoutParams();
                                imgParams1[0].height = length;
                                viewHolder.img1.setLayoutParams(imgParams1[0]);
                                viewHolder.img1.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlideUtil.loadImageWithPlaceholder(context, picUrls[0], R.mipmap.icon_load_picture_failure, viewHolder.img1);
                                    }
                                });
                            }
                        });
                        // Hidden slots still get the same height, so the strip's height does not
                        // depend on how many images a row has.
                        viewHolder.img2.post(new Runnable() {
                            @Override
                            public void run() {
                                imgParams1[1] = viewHolder.img2.getLayoutParams();
                                imgParams1[1].height = length;
                                viewHolder.img2.setLayoutParams(imgParams1[1]);
                            }
                        });
                        viewHolder.img3.post(new Runnable() {
                            @Override
                            public void run() {
                                imgParams1[2] = viewHolder.img3.getLayoutParams();
                                imgParams1[2].height = length;
                                viewHolder.img3.setLayoutParams(imgParams1[2]);
                            }
                        });
                    } else if (picUrls.length == 2) {
                        viewHolder.img1.setVisibility(View.VISIBLE);
                        viewHolder.img2.setVisibility(View.VISIBLE);
                        viewHolder.img3.setVisibility(View.INVISIBLE);
                        viewHolder.img1.post(new Runnable() {
                            @Override
                            public void run() {
                                imgParams2[0] = viewHolder.img1.getLayoutParams();
                                imgParams2[0].height = length;
                                viewHolder.img1.setLayoutParams(imgParams2[0]);
                                viewHolder.img1.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlideUtil.loadImageWithPlaceholder(context, picUrls[0], R.mipmap.icon_load_picture_failure, viewHolder.img1);
                                    }
                                });
                            }
                        });
                        viewHolder.img2.post(new Runnable() {
                            @Override
                            public void run() {
                                imgParams2[1] = viewHolder.img2.getLayoutParams();
                                imgParams2[1].height = length;
                                viewHolder.img2.setLayoutParams(imgParams2[1]);
                                viewHolder.img2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlideUtil.loadImageWithPlaceholder(context, picUrls[1], R.mipmap.icon_load_picture_failure, viewHolder.img2);
                                    }
                                });
                            }
                        });
                        viewHolder.img3.post(new Runnable() {
                            @Override
                            public void run() {
                                imgParams2[2] = viewHolder.img3.getLayoutParams();
                                imgParams2[2].height = length;
                                viewHolder.img3.setLayoutParams(imgParams2[2]);
                            }
                        });
                    } else if (picUrls.length >= 3) {
                        viewHolder.img1.setVisibility(View.VISIBLE);
                        viewHolder.img2.setVisibility(View.VISIBLE);
                        viewHolder.img3.setVisibility(View.VISIBLE);
                        viewHolder.img1.post(new Runnable() {
                            @Override
                            public void run() {
                                imgParams3[0] = viewHolder.img1.getLayoutParams();
                                imgParams3[0].height = length;
                                viewHolder.img1.setLayoutParams(imgParams3[0]);
                                viewHolder.img1.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlideUtil.loadImageWithPlaceholder(context, picUrls[0], R.mipmap.icon_load_picture_failure, viewHolder.img1);
                                    }
                                });
                            }
                        });
                        viewHolder.img2.post(new Runnable() {
                            @Override
                            public void run() {
                                imgParams3[1] = viewHolder.img2.getLayoutParams();
                                imgParams3[1].height = length;
                                viewHolder.img2.setLayoutParams(imgParams3[1]);
                                viewHolder.img2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlideUtil.loadImageWithPlaceholder(context, picUrls[1], R.mipmap.icon_load_picture_failure, viewHolder.img2);
                                    }
                                });
                            }
                        });
                        viewHolder.img3.post(new Runnable() {
                            @Override
                            public void run() {
                                imgParams3[2] = viewHolder.img3.getLayoutParams();
                                imgParams3[2].height = length;
                                viewHolder.img3.setLayoutParams(imgParams3[2]);
                                viewHolder.img3.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlideUtil.loadImageWithPlaceholder(context, picUrls[2], R.mipmap.icon_load_picture_failure, viewHolder.img3);
                                    }
                                });
                            }
                        });
                    } else {
                        // Reached only when the split gives zero entries, such as for ",", so no
                        // empty strip is left showing.
                        viewHolder.llImg.setVisibility(View.GONE);
                    }
                }
                // Without a seller the whole merchant block is hidden and gets no click listener.
                if (list.get(position).getSeller() == null) {
                    viewHolder.llUser.setVisibility(View.GONE);
                } else {
                    viewHolder.llUser.setVisibility(View.VISIBLE);
                    // Reports the position passed to this bind, so the index refers to the list as
                    // it was when the row was last bound.
                    viewHolder.llUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onMerchantClickListener(position);
                            }
                        }
                    });
                    // With no avatar URL a local default avatar is shown and Glide is not called.
                    if (TextUtils.isEmpty(list.get(position).getSeller().getShowUrl())) {
                        viewHolder.ivAvatar.setImageResource(R.mipmap.icon_default_avatar);
                    } else {
                        GlideUtil.loadImageWithPlaceholder(context, list.get(position).getSeller().getShowUrl(), R.mipmap.icon_load_picture_failure, viewHolder.ivAvatar);
                    }
                    if (TextUtils.isEmpty(list.get(position).getSeller().getCompanyName())) {
                        viewHolder.tvName.setText("");
                    } else {
                        viewHolder.tvName.setText(list.get(position).getSeller().getCompanyName());
                    }
                    // The comment count is hidden for zero or negative values; 12 is shown as
                    // "12条评论".
                    if (list.get(position).getSeller().getCommentNum() <= 0) {
                        viewHolder.tvCommentNum.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvCommentNum.setVisibility(View.VISIBLE);
                        viewHolder.tvCommentNum.setText(list.get(position).getSeller().getCommentNum() + "条评论");
                    }
                    if (TextUtils.isEmpty(list.get(position).getSeller().getAddress())) {
                        viewHolder.tvAddress.setText("");
                    } else {
                        viewHolder.tvAddress.setText(list.get(position).getSeller().getAddress());
                    }
                }

                // The listener is attached to llItem, the row's root view from the item layout,
                // and reports the same bind-time position.
                viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(position);
                        }
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // 列表为空时仍返回一项，用于显示空数据视图
        return (null != list && list.size() > 0) ?
                list.size() : 1;
    }

    /**
     * Ignores position: every row gets type 1 when the list has items, otherwise -1, which must
     * stay consistent with the count above.
     */
    @Override
    public int getItemViewType(int position) {
        if (null == list) {
            return -1;
        }
        if (list.size() > 0) {
            return 1;
        }
        return -1;
    }

    // 空数据ViewHolder
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 实体ViewHolder
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvTitle;
        TextView tvType;
        TextView tvContent;
        LinearLayout llImg;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        LinearLayout llUser;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvCommentNum;
        TextView tvAddress;

        /**
         * Looks up every child view once per holder, so binding does not search the view tree
         * again.
         */
        DataViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.item);
            tvTitle = itemView.findViewById(R.id.title);
            tvType = itemView.findViewById(R.id.type);
            tvContent = itemView.findViewById(R.id.content);
            llImg = itemView.findViewById(R.id.l_img);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            img3 = itemView.findViewById(R.id.img3);
            llUser = itemView.findViewById(R.id.user);
            ivAvatar = itemView.findViewById(R.id.avatar);
            tvName = itemView.findViewById(R.id.name);
            tvCommentNum = itemView.findViewById(R.id.comment_num);
            tvAddress = itemView.findViewById(R.id.address);
        }

    }

    /**
     * Positions given to both callbacks index into the adapter's list; the merchant callback fires
     * only for rows that have a seller.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);

        void onMerchantClickListener(int position);
    }

}
