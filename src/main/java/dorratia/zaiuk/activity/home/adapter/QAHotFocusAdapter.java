/*
 * Shows hot-focus question categories as cards in a RecyclerView. Each row loads a rounded cover
 * image, a title and an introduction from its list item, and a tap opens QAClassificationActivity
 * with that item's id, name, look count, detail picture URL and introduction as extras. The
 * adapter reads the list given to the constructor directly and has no method to replace it, so
 * callers change rows by changing that list and notifying the adapter.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.QAClassificationActivity;
import dorratia.zaiuk.bean.home.QuestionHotFocusDetailBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class QAHotFocusAdapter extends RecyclerView.Adapter<QAHotFocusAdapter.ViewHolder> {
    private Context context;
    private List<QuestionHotFocusDetailBean> list;

    public QAHotFocusAdapter(Context context, List<QuestionHotFocusDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout_width and layout_height on the item's root are
        // not applied and the layout manager's default layout params are used instead.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_qa_hot_focus, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The last argument is the corner rounding handed to GlideUtil; the rental list uses 6 for
        // its images.
        GlideUtil.loadImageWithRounder(context, list.get(i).getListPicUrl(), viewHolder.ivBg, 4);

        // An empty or null name sets "" instead of being skipped, so a recycled holder never keeps
        // the previous row's title; the introduction below follows the same rule.
        if (TextUtils.isEmpty(list.get(i).getName())) {
            viewHolder.tvTitle.setText("");
        } else {
            viewHolder.tvTitle.setText(list.get(i).getName());
        }

        if (TextUtils.isEmpty(list.get(i).getIntroduce())) {
            viewHolder.tvSubtitle.setText("");
        } else {
            viewHolder.tvSubtitle.setText(list.get(i).getIntroduce());
        }

        // The listener captures the position i from this bind and reads the list item only when
        // the card is tapped.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, QAClassificationActivity.class);
                intent.putExtra("id", list.get(i).getId());
                intent.putExtra("title", list.get(i).getName());
                intent.putExtra("num", list.get(i).getLookNum());
                // The cover extra carries the detail picture URL, not the list picture shown on
                // the card.
                intent.putExtra("cover", list.get(i).getDetailPicUrl());
                intent.putExtra("subtitle", list.get(i).getIntroduce());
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
     * Caches the card root, background image and the two text views of item_qa_hot_focus, so
     * binding does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        ImageView ivBg;
        TextView tvTitle, tvSubtitle;

        ViewHolder(View view) {
            super(view);

            relativeLayout = view.findViewById(R.id.layout);
            ivBg = view.findViewById(R.id.bg);
            tvTitle = view.findViewById(R.id.title);
            tvSubtitle = view.findViewById(R.id.subtitle);
        }
    }
}
