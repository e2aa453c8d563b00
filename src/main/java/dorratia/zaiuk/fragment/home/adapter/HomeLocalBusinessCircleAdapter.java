/*
 * Renders a ranked list of TopListBean stores for BaseQuickAdapter. convert picks a badge
 * background and a short title word from the type set through setType. It then fills the rank
 * text, seller image, company name, a reason line prefixed by that title word, and one label view
 * per comma-separated recommend label. Tapping the row opens StoreDetailActivity with the seller's
 * auth id. setType should be called before rows bind, because convert reads type and
 * getSpannableString reads the title that convert has just written.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.local.StoreDetailActivity;
import dorratia.zaiuk.bean.local.TopListBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 描述：首页-同城-商帮
 */

public class HomeLocalBusinessCircleAdapter extends BaseQuickAdapter<TopListBean, BaseViewHolder> {

    /**
     * Written by convert's switch and read by getSpannableString within the same call; for a type
     * outside 1–4 it keeps whatever value it held before.
     */
    private String title;

    /**
     * Defaults to 0, which matches no case, so the badge background and title are left unchanged.
     */
    private int type;

    public HomeLocalBusinessCircleAdapter(@Nullable List<TopListBean> data) {
        super(R.layout.item_home_local_top_list,data);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopListBean item) {
        if (item == null) {
            return;
        }
        switch (type) {
            case 1:
                helper.setBackgroundRes(R.id.tv_top, R.mipmap.flg_eat_top);
                title = "必吃";
                break;
            case 2:
                helper.setBackgroundRes(R.id.tv_top, R.mipmap.flg_play_top);
                title = "必玩";
                break;
            case 3:
                helper.setBackgroundRes(R.id.tv_top, R.mipmap.flg_travel_top);
                title = "必逛";
                break;
            case 4:
                helper.setBackgroundRes(R.id.tv_top, R.mipmap.flg_hotel_top);
                title = "必住";
                break;
        }
        GlideUtil.loadImage(mContext,item.getSeller().getShowUrl(),helper.getView(R.id.image));
        // Rank text is one-based, so position 0 shows TOP1; setGone keeps the badge visible only
        // for positions 0–2, and the reason view only when the recommend record is non-empty.
        helper
                .setText(R.id.tv_top,  "TOP"+ (helper.getAdapterPosition() + 1))
                .setGone(R.id.tv_top, helper.getAdapterPosition() < 3)
                .setText(R.id.title, item.getSeller().getCompanyName())
                .setGone(R.id.tv_reason, !TextUtils.isEmpty(item.getRecommendRecord()) ? true : false)
                .setText(R.id.tv_reason, getSpannableString(item.getRecommendRecord()));
        LinearLayout llComment = helper.getView(R.id.comment_container);
        // Rows are recycled, so labels from the previously bound item must be cleared before the
        // new ones are added.
        llComment.removeAllViews();
        if (TextUtils.isEmpty(item.getRecommendLabel())) {
            llComment.setVisibility(View.GONE);
        } else {
            llComment.setVisibility(View.VISIBLE);
            // For "a,b" this yields two label views; String.split drops trailing empty strings, so
            // "a," yields one.
            String[] split = item.getRecommendLabel().split(",");
            for (String str : split) {
                View view = View.inflate(mContext, R.layout.item_comment_label, null);
                final TextView textView = view.findViewById(R.id.text);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(str);
                llComment.addView(view);
            }
        }

        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,StoreDetailActivity.class)
                        .putExtra("sellerAuthId", item.getSeller().getSellerAuthId()));
            }
        });
    }

    /**
     * Returns an empty builder for null or empty content. Otherwise it prepends the title plus 理由：
     * and colors the first five characters #333333; for a two-character title such as 必吃, those
     * five characters are exactly the prefix.
     */
    private SpannableStringBuilder getSpannableString(String content) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(title + "理由：" + content);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        builder.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }
}
