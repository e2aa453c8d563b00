/*
 * Binds seller records to store rows in a quick-adapter list. convert fills each recycled row from
 * one SellerBean. It sets a recommendation flag chosen by keywords in the recommend type, then the
 * picture, name, review and view counts, follow state and star score. It also rebuilds the remark
 * labels and wires a row click that opens the store detail screen with the seller id.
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
import dorratia.zaiuk.bean.local.RemarkBean;
import dorratia.zaiuk.bean.local.SellerBean;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.StarCountView;

import java.util.List;

public class SearchBusinessCircleAdapter extends BaseQuickAdapter<SellerBean, BaseViewHolder> {
    /**
     * Shared by all rows: it holds the keyword of the last bound row whose recommend type matched,
     * and a row with no match leaves the earlier value in place.
     */
    private String title = "";
    private int type;

    public SearchBusinessCircleAdapter(@Nullable List<SellerBean> data) {
        super(R.layout.item_home_local_business_circle, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SellerBean item) {
        // A null entry returns at once, so the recycled row keeps whatever it was last bound to.
        if (item == null) {
            return;
        }
        // The keywords are checked in order and the first one found wins, so a type containing two
        // keywords gets the earlier keyword's flag and title.
        if (!TextUtils.isEmpty(item.getLocalRecommendType())) {
            if (item.getLocalRecommendType().contains("必吃")) {
                helper.setBackgroundRes(R.id.tv_top, R.mipmap.flg_eat_top);
                title = "必吃";
            } else if (item.getLocalRecommendType().contains("必玩")) {
                helper.setBackgroundRes(R.id.tv_top, R.mipmap.flg_play_top);
                title = "必玩";
            } else if (item.getLocalRecommendType().contains("必逛")) {
                helper.setBackgroundRes(R.id.tv_top, R.mipmap.flg_travel_top);
                title = "必逛";
            } else if (item.getLocalRecommendType().contains("必住")) {
                helper.setBackgroundRes(R.id.tv_top, R.mipmap.flg_hotel_top);
                title = "必住";
            }
        }
        GlideUtil.loadImage(mContext, item.getShowUrl(), helper.<ImageView>getView(R.id.image));
        // setGone shows a view when its condition is true and hides it otherwise. The TOP badge
        // appears only for ranks 1 to 3, so a topNum of 0 or 4 hides it, and the reason line is
        // always hidden. A pointNum of 0 replaces the count with an invitation to post the first
        // review.
        helper.setText(R.id.title, item.getCompanyName())
                .setText(R.id.tv_comment_count, (item.getPointNum() == 0) ? "成为第一个点评的人" : (item.getPointNum() + "点评"))
                .setGone(R.id.tv_top, item.getTopNum() < 4 && item.getTopNum() > 0)
                .setText(R.id.tv_top, "TOP" + item.getTopNum())
                .setText(R.id.tv_classify, item.getType())
                .setText(R.id.tv_des, item.getLookNum() + "次浏览 | " + item.getPublishGoodsNum() + "件商品")
                .setGone(R.id.tv_label_th, item.getIsHasStore() == 1)
                .setGone(R.id.tv_label_auth, item.getIsClaim() == 1)
                .setGone(R.id.tv_reason, false);

        // Only the value 1 counts as followed; the selected state lets the button's drawable
        // switch looks.
        if (item.getIsAttention() == 1) {
            helper.setText(R.id.tv_concern, "已关注");
            helper.getView(R.id.tv_concern).setSelected(true);
        } else {
            helper.setText(R.id.tv_concern, "关注");
            helper.getView(R.id.tv_concern).setSelected(false);
        }
        ((StarCountView) helper.getView(R.id.star)).setValue(item.getPoint());
        LinearLayout layout = (LinearLayout) helper.getView(R.id.comment_container);
        // Rows are recycled, so old remark views are cleared first; otherwise labels from earlier
        // sellers would pile up.
        layout.removeAllViews();
        if (item.getRemarks() == null || item.getRemarks().size() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            // Each remark gets its own inflated label, cut to one line with a trailing ellipsis.
            for (RemarkBean remarkBean : item.getRemarks()) {
                View convertView = View.inflate(mContext, R.layout.item_comment_label, null);
                TextView textView = (TextView) convertView.findViewById(R.id.text);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(remarkBean.getRemarkContent());
                layout.addView(convertView);
            }
        }
        // The listener is set on every bind, so a click always uses the seller now in this row;
        // the id goes out under the extra key sellerAuthId.
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //前往店铺详情页
                mContext.startActivity(new Intent(mContext, StoreDetailActivity.class).putExtra("sellerAuthId", item.getId()));
            }
        });
    }

    /**
     * title生成spannablestring
     */
    private SpannableStringBuilder getSpannableString(String reason) {
        if (TextUtils.isEmpty(reason)) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder style = new SpannableStringBuilder(title + "理由：" + reason);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }
}
