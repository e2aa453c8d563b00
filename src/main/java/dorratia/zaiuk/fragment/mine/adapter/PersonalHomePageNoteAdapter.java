/*
 * Shows a user's notes as rows of an image, the note content and a like count with a heart icon,
 * read from the list passed to the constructor. Tapping a row opens NoteDetailsActivity with the
 * note id. Tapping the count posts a like toggle to note/like. On success the note's flag and
 * count are flipped in that list and the whole row is rebound. A null list gives zero rows.
 */
package dorratia.zaiuk.fragment.mine.adapter;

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
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.bean.mine.PersonalHomePageNoteDataBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class PersonalHomePageNoteAdapter extends RecyclerView.Adapter<PersonalHomePageNoteAdapter.NoteAndMarketViewHolder> {

    private Context context;
    private List<PersonalHomePageNoteDataBean> list;

    public PersonalHomePageNoteAdapter(Context context, List<PersonalHomePageNoteDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public NoteAndMarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_personal_home_page_note_and_market, null);
        return new NoteAndMarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteAndMarketViewHolder holder, int position) {
        // Notes never show the sold badge, so it is hidden on every bind.
        holder.ivHaveBeenSold.setVisibility(View.GONE);
        // An empty preview URL hides the image; otherwise it loads with img_def_loading as a
        // placeholder.
        if (TextUtils.isEmpty(list.get(position).getPreviewPicUrl())) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithPlaceholder(context,
                    list.get(position).getPreviewPicUrl(),
                    R.mipmap.img_def_loading,
                    holder.imageView);
        }
        if (TextUtils.isEmpty(list.get(position).getContent())) {
            // Empty content is set to "" explicitly so a recycled row does not keep another note's
            // text.
            holder.tvTitle.setText("");
        } else {
            holder.tvTitle.setText(list.get(position).getContent());
        }
        // isLike 1 selects the filled heart and any other value the empty one.
        // setCompoundDrawables draws with the bounds already set on each drawable.
        if (list.get(position).getIsLike() == 1) {
            holder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_fill_red), null, null, null);
        } else {
            holder.tvLike.setCompoundDrawables(CommonUtils.getDrawable(context, R.drawable.ic_heart_empty_gray), null, null, null);
        }
        holder.tvLike.setText(String.valueOf(list.get(position).getLikeNum()));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, NoteDetailsActivity.class);
                // The detail screen receives the note id under the "id" extra.
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });

        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a request; the shown state changes only after the server reports
                // success.
                like(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (list != null)
            return list.size();
        else
            return 0;
    }

    class NoteAndMarketViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, ivHaveBeenSold;
        TextView tvTitle, tvLike;
        LinearLayout layout;

        NoteAndMarketViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            imageView = itemView.findViewById(R.id.image);
            tvTitle = itemView.findViewById(R.id.title);
            ivHaveBeenSold = itemView.findViewById(R.id.have_been_sold);
            tvLike = itemView.findViewById(R.id.like);
        }
    }

    /**
     * Sets note_id before computing the sign, so the sign is taken over a param that already holds
     * the id. One endpoint serves both like and unlike; the callbacks read the current flag to
     * decide which one happened.
     */
    private void like(int position) {
        BaseDetailsParam param = new BaseDetailsParam();
        param.setNote_id(list.get(position).getId());
        param.setSign(CommonUtils.getMapParams(param));

        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("note/like",
                CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                if (list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    // The count is only decremented while it is positive, so an unlike never takes
                    // it below zero.
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                } else {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                }
                // Without a payload this runs the full onBindViewHolder, which redraws both the
                // heart icon and the count.
                notifyItemChanged(position);
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                // A failure leaves the note unchanged; the current flag picks the toast for a
                // failed unlike or a failed like.
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }
}
