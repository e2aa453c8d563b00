/*
 * Binds QuestionBean entries to question rows and returns one placeholder row when the list is
 * null or empty. Each row shows the title, the content, the author's avatar with an auth badge and
 * name, and a combined answer and like count. The preview picture is decided only after layout,
 * when the content's line count is known. Row taps go by position to an optional listener, and the
 * adapter starts no screen itself.
 */
package dorratia.zaiuk.activity.home.adapter;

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
import dorratia.zaiuk.bean.discovery.question.QuestionBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 首页问答适配类
 */
public class QAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder: the
     * placeholder row uses the first, data rows the second.
     */
    private static final int REQUEST_STATE_EMPTY = -1;
    private static final int REQUEST_STATE_SUCCESSED = 1;

    /**
     * Held by reference; bind reads entries from it directly at each position.
     */
    private List<QuestionBean> list;
    private Context context;
    /**
     * Optional; while null, row taps are ignored.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    public QAAdapter(Context context, List<QuestionBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // The default shares the placeholder branch, so an unknown type also inflates the empty
        // layout.
        switch (viewType) {
            case REQUEST_STATE_EMPTY:
            default:
                view = View.inflate(parent.getContext(), R.layout.view_empty_subclass, null);
                viewHolder = new EmptyViewHolder(view);
                break;
            case REQUEST_STATE_SUCCESSED:
                view = View.inflate(parent.getContext(), R.layout.item_qa_classification, null);
                viewHolder = new DataViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Derived from list emptiness, matching the type used when the holder was created.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case REQUEST_STATE_EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case REQUEST_STATE_SUCCESSED:
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                // Empty texts are set to "" explicitly so recycled holders do not show a previous
                // question's text.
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
                String previewPicUrl = list.get(position).getPreviewPicUrl();
                // Posting defers the check until the TextView has been laid out; before layout
                // getLineCount reports 0, which would hide every picture.
                dataViewHolder.tvContent.post(() -> {
                    // The picture shows only when the content spans two or more lines and a URL
                    // exists; for example, one-line content hides it even if a URL is present.
                    if (dataViewHolder.tvContent.getLineCount() < 2) {
                        dataViewHolder.imageView.setVisibility(View.GONE);
                    } else {
                        // Uses the preview URL read at bind time, so later list changes do not
                        // affect it.
                        if (TextUtils.isEmpty(previewPicUrl)) {
                            dataViewHolder.imageView.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.imageView.setVisibility(View.VISIBLE);
                            GlideUtil.loadImageWithRounder(context, previewPicUrl, dataViewHolder.imageView, 6);
                        }
                    }
                });

                // A null user resets the avatar, badge and name so a recycled row does not keep
                // the previous author.
                if (list.get(position).getUser() != null) {
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);
                    // Auth value 2 shows the black badge and 1 the yellow one; any other value
                    // hides the badge.
                    if (list.get(position).getUser().getAuth() == 2) {
                        dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                    } else if (list.get(position).getUser().getAuth() == 1) {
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
                    dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                    dataViewHolder.tvName.setText("");
                }
                // Joins both counts into one label; for example, answerNum 3 and likeNum 10 give
                // "3回答 | 10赞同".
                dataViewHolder.tvNumber.setText(list.get(position).getAnswerNum() + "回答 | " + list.get(position).getLikeNum() + "赞同");
                // Reports the bound position to the listener, if one is set.
                dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onParentLayoutClickListener != null) {
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder row is shown; otherwise returns
        // the list size.
        return list == null || list.size() <= 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position in a non-empty list gets the data type, because only emptiness is
        // checked.
        if (list == null) {
            return REQUEST_STATE_EMPTY;
        }
        if (list.size() > 0) {
            return REQUEST_STATE_SUCCESSED;
        } else {
            return REQUEST_STATE_EMPTY;
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Finds the row's child views once at creation for reuse across binds.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private TextView tvTitle, tvContent, tvName, tvNumber;
        private ImageView ivAvator, ivCertification, imageView;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvTitle = itemView.findViewById(R.id.title);
            tvContent = itemView.findViewById(R.id.content);
            ivAvator = itemView.findViewById(R.id.avator);
            ivCertification = itemView.findViewById(R.id.certification);
            tvName = itemView.findViewById(R.id.name);
            tvNumber = itemView.findViewById(R.id.number);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
