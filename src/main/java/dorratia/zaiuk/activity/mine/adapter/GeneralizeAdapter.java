/*
 * Lists reward items in a RecyclerView, one card per GeneralizeDetailBean in the list handed to
 * the constructor. The constructor computes one cover height from the screen width, and every
 * bound row reuses it. onBindViewHolder sets card margins, cover visibility and size, title,
 * content and point prices, and wires two clicks. Tapping a card starts GeneralizeDetailActivity
 * with the item id, while the exchange button forwards the row position to an optional
 * OnExchangeListener.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.GeneralizeDetailActivity;
import dorratia.zaiuk.bean.mine.GeneralizeDetailBean;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * @Description 推广有礼的商品列表适配器
 */
public class GeneralizeAdapter extends RecyclerView.Adapter<GeneralizeAdapter.ViewHolder>{

    /**
     * The listener may stay null; the exchange click checks for it before calling.
     */
    public void setOnExchangeListener(OnExchangeListener onExchangeListener) {
        this.onExchangeListener = onExchangeListener;
    }

    private OnExchangeListener onExchangeListener;
    private Context context;
    private List<GeneralizeDetailBean> list;
    /**
     * Cover height in pixels, computed once per adapter instance.
     */
    private int photoHeight;

    public GeneralizeAdapter(Context context, List<GeneralizeDetailBean> list){
        this.context = context;
        this.list = list;
        // Screen width less 32 dp of horizontal space (16 dp per side, matching the card margins
        // below), scaled by the constant; e.g. with a 1080 px screen and dp2px(32) returning 96,
        // (1080 - 96) * 0.4347... = 427.8, truncated to 427.
        photoHeight = (int)((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32)) * 0.43478260869565216);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_generalize, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The cast requires the card's parent in item_generalize to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.cardView.getLayoutParams();
        // Only the first row gets a 16 dp top margin; later rows rely on the previous card's 16 dp
        // bottom margin, so every gap stays 16 dp.
        if (position == 0){
            layoutParams.setMargins(DensityUtils.dp2px(context, 16),DensityUtils.dp2px(context, 16),
                    DensityUtils.dp2px(context, 16),DensityUtils.dp2px(context, 16));
        }else {
            layoutParams.setMargins(DensityUtils.dp2px(context, 16),0,
                    DensityUtils.dp2px(context, 16),DensityUtils.dp2px(context, 16));
        }
        holder.cardView.setLayoutParams(layoutParams);

        // A null or empty picture URL hides the cover, so the card shows text only.
        if (TextUtils.isEmpty(list.get(position).getPicUrl())){
            holder.ivCover.setVisibility(View.GONE);
        }else {
            holder.ivCover.setVisibility(View.VISIBLE);
            // Queues the height change and, one step later, the image load, so both run after this
            // bind call returns rather than inside it.
            holder.ivCover.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = holder.ivCover.getLayoutParams();
                    params.height = photoHeight;
                    holder.ivCover.setLayoutParams(params);

                    holder.ivCover.post(new Runnable() {
                        @Override
                        public void run() {
                            GlideUtil.loadImageWithPlaceholder(context,list.get(position).getPicUrl(),R.mipmap.icon_load_picture_failure,holder.ivCover);
                        }
                    });
                }
            });
        }

        // Null or empty title and content become an empty string, so a recycled row never keeps
        // the previous item's text.
        holder.tvTitle.setText(TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle());
        holder.tvContent.setText(TextUtils.isEmpty(list.get(position).getContent()) ? "" : list.get(position).getContent());
        // Price is the integral value followed by the points suffix, e.g. 200 gives "200积分".
        holder.tvNowPoints.setText(list.get(position).getIntegral() + "积分");
        // The old price appears struck through only when positive; zero or negative hides it.
        if (list.get(position).getOldIntegral() > 0){
            holder.tvOldPoints.setVisibility(View.VISIBLE);
            holder.tvOldPoints.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加中间横线
            holder.tvOldPoints.setText(list.get(position).getOldIntegral() + "积分");
        }else {
            holder.tvOldPoints.setVisibility(View.GONE);
        }

        /** 查看商品详情的点击事件 */
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, GeneralizeDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });

        /** 立即兑换的点击事件 */
        holder.ivImmediatelyChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onExchangeListener != null){
                    // Only the row position is passed, so the listener has to resolve the item
                    // itself.
                    onExchangeListener.onExchangeListener(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        ImageView ivCover;
        TextView tvTitle,tvContent,tvNowPoints,tvOldPoints;
        ImageView ivImmediatelyChange;

        ViewHolder(View view){
            super(view);
            cardView = view.findViewById(R.id.card);
            ivCover = view.findViewById(R.id.cover);
            tvTitle = view.findViewById(R.id.title);
            tvContent = view.findViewById(R.id.content);
            tvNowPoints = view.findViewById(R.id.now_points);
            tvOldPoints = view.findViewById(R.id.old_points);
            ivImmediatelyChange = view.findViewById(R.id.immediately_change);
        }
    }

    /**
     * Callback for the exchange button, registered through setOnExchangeListener.
     */
    public interface OnExchangeListener{
        /** 立即兑换监听 */
        void onExchangeListener(int position);
    }
}
