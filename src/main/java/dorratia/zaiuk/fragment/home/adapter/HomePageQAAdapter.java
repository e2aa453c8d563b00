/*
 * Lists home-page questions, each with title, content, author, answer and like counts, and an
 * optional preview image. When the list is null or empty, it shows one placeholder row instead. In
 * that case getItemCount returns 1 and getItemViewType returns -1 for it, so onCreateViewHolder
 * inflates the empty layout. The preview image is decided after layout by a task posted to the
 * content view, because its line count is not known while binding. Row taps go out through
 * OnParentLayoutClickListener with the bound position.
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
import dorratia.zaiuk.bean.discovery.question.QuestionBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomePageQAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<QuestionBean> list;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }

    public HomePageQAAdapter(Context context, List<QuestionBean> list) {
        this.context = context;
        // The caller's list object itself is kept, so changes to it appear once the caller
        // notifies the adapter.
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 gets the question layout; -1 and any unknown type get the empty page layout.
        switch (viewType) {
            case 1:
                View itemView = View.inflate(parent.getContext(), R.layout.item_qa_classification, null);
                holder = new DataViewHolder(itemView);
                break;
            case -1:
            default:
                View emptyView = View.inflate(parent.getContext(), R.layout.view_empty_home_page, null);
                holder = new EmptyViewHolder(emptyView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The placeholder row needs no binding.
        switch (getItemViewType(position)) {
            case -1:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case 1:
                final DataViewHolder dataViewHolder = (DataViewHolder) holder;
                // Title and content fall back to an empty string, so a recycled row never shows
                // another question's text.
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

                final QuestionBean questionBean = list.get(position);
                // getLineCount is only reliable after the TextView has been laid out, so the check
                // runs in a posted task. Content under two lines hides the image; longer content
                // shows it only when a preview URL exists.
                dataViewHolder.tvContent.post(() -> {
                    if (dataViewHolder.tvContent.getLineCount() < 2) {
                        dataViewHolder.imageView.setVisibility(View.GONE);
                    } else {
                        // The posted task reads the item captured at bind time; a later rebind
                        // posts its own task, which runs afterwards and sets the final image.
                        if (TextUtils.isEmpty(questionBean.getPreviewPicUrl())) {
                            dataViewHolder.imageView.setVisibility(View.GONE);
                        } else {
                            dataViewHolder.imageView.setVisibility(View.VISIBLE);
                            GlideUtil.loadImageWithRounder(context, questionBean.getPreviewPicUrl(), dataViewHolder.imageView, 6);
                        }
                    }
                });

                // Every branch sets avatar, badge and name, leaving nothing from a previously
                // bound question.
                if(list.get(position).getUser()!=null){
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvator);

                    // Auth value 2 shows the black badge, 1 the yellow one, and any other value
                    // hides it.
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

                }else{
                    dataViewHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                    dataViewHolder.tvName.setText("");
                }

                // Joins the two counts with fixed labels; for example, 3 answers and 10 likes give
                // "3回答 | 10赞同".
                dataViewHolder.tvNumber.setText(list.get(position).getAnswerNum() + "回答 | " + list.get(position).getLikeNum() + "赞同");
                // Reports the position captured at bind time to the listener, if one is set.
                dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onParentLayoutClickListener != null) {
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                        }
                    }
                });

                break;
            default:
                break;

        }
    }

    @Override
    public int getItemCount() {
        // One placeholder row for a null or empty list, otherwise one row per question.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Uses the same null-or-empty test as getItemCount, so the placeholder count and its type
        // always match.
        return list != null && list.size() > 0 ? 1 : -1;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views looked up once per inflated row, so binding does no view lookups.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvTitle;
        TextView tvContent;
        ImageView ivAvator;
        ImageView ivCertification;
        TextView tvName;
        TextView tvNumber;
        ImageView imageView;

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
