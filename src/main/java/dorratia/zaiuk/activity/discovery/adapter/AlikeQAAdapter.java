/*
 * Shows a list of answers in a RecyclerView, or one empty-state row when the list is null or
 * empty. getItemCount and getItemViewType make that choice together: with data, every position
 * gets view type 1 and one row per AnswerBean; without data, there is a single row of type -1 that
 * inflates the empty layout. onBindViewHolder fills the title, content, author avatar, badge, name
 * and counts. It reports the answer id through the listener given to setOnItemClickListener.
 * Whether the preview image shows is decided only after the content text has been laid out.
 */
package dorratia.zaiuk.activity.discovery.adapter;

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
import dorratia.zaiuk.bean.discovery.question.AnswerBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class AlikeQAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * Held as the reference passed in and may be null; both getItemCount and getItemViewType guard
     * against that.
     */
    private List<AnswerBean> list;
    private OnItemClickListener onItemClickListener;

    public AlikeQAAdapter(Context context, List<AnswerBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener (OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // 1: data item, -1: empty view
        switch (type) {
            case 1:
                // Inflated with no parent, so the layout_ attributes on the item root are not
                // resolved against the RecyclerView.
                View root = View.inflate(parent.getContext(), R.layout.item_alike_qa_classification, null);
                return new DataViewHolder(root);
            // Any type other than 1 falls through to the empty view.
            case -1:
            default:
                View root1 = View.inflate(parent.getContext(), R.layout.view_empty_home_page, null);
                return new EmptyViewHolder(root1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 1:
                final DataViewHolder dataViewHolder = (DataViewHolder) holder;
                // A null or empty title clears the text so a recycled row does not keep the
                // previous answer's title; the same holds for the content below.
                if (TextUtils.isEmpty(list.get(position).getTitle())) {
                    dataViewHolder.tvTitle.setText("");
                } else {
                    dataViewHolder.tvTitle.setText(list.get(position).getTitle());
                }

                if (TextUtils.isEmpty(list.get(position).getContent())) {
                    dataViewHolder.tvContent.setText("");
                } else {
                    dataViewHolder.tvContent.setText(list.get(position).getContent());
                }

                // Posted so it runs after layout, when getLineCount reflects the wrapped content.
                // Content under two lines never shows the image, even when it has a URL. Content
                // of two or more lines shows it only if getPreviewPicUrl is non-empty.
                dataViewHolder.tvContent.post(() -> {
                    if (dataViewHolder.tvContent.getLineCount() < 2) {
                        dataViewHolder.imageView.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(list.get(position).getPreviewPicUrl())) {
                            dataViewHolder.imageView.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.imageView.setVisibility(View.VISIBLE);
                            // The literal 6 is passed as the corner value to GlideUtil's rounded
                            // loader.
                            GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataViewHolder.imageView, 6);
                        }
                    }
                });

                if (list.get(position).getUser() != null) {
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvatar);

                    // An auth value of 2 shows the black badge and 1 shows the yellow one; any
                    // other value hides the badge.
                    if ( list.get(position).getUser().getAuth() == 2) {
                        dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);

                    } else  if (list.get(position).getUser().getAuth() == 1) {
                        dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    } else {
                        dataViewHolder.ivCertification.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(list.get(position).getUser().getUserName())) {
                        dataViewHolder.tvName.setText("");
                    } else {
                        dataViewHolder.tvName.setText(list.get(position).getUser().getUserName());
                    }
                } else {
                    // Without a user, the avatar, badge and name are reset so a recycled row shows
                    // no earlier author.
                    dataViewHolder.ivAvatar.setImageResource(R.mipmap.icon_default_avatar);
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                    dataViewHolder.tvName.setText("");
                }
                // For answerNum 5 and likeNum 12 this reads "5回答 | 12赞同".
                dataViewHolder.tvNumber.setText(list.get(position).getAnswerNum()+"回答 | "+list.get(position).getLikeNum()+"赞同");
                dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // Uses the position captured at bind time, not the holder's current
                            // adapter position.
                            onItemClickListener.onItemClickListener(list.get(position).getId());
                        }
                    }
                });
                break;
            case -1:
            default:
                // The empty view has nothing to bind.
                final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 1, so the empty view is the single row; otherwise there is
        // one row per answer.
        return (list != null && list.size() > 0) ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the same for every position and depends only on whether data exists.
        return (list != null && list.size() > 0) ? 1 : -1;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View root) {
            super(root);
        }
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvTitle;
        TextView tvContent;
        ImageView ivAvatar;
        ImageView ivCertification;
        TextView tvName;
        TextView tvNumber;
        ImageView imageView;

        DataViewHolder(View root) {
            super(root);
            layout = root.findViewById(R.id.layout);
            tvTitle = root.findViewById(R.id.title);
            tvContent = root.findViewById(R.id.content);
            ivAvatar = root.findViewById(R.id.avator);
            ivCertification = root.findViewById(R.id.certification);
            tvName = root.findViewById(R.id.name);
            tvNumber = root.findViewById(R.id.number);
            imageView = root.findViewById(R.id.image);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked AnswerBean's getId value.
         */
        void onItemClickListener(long answerId);
    }
}
