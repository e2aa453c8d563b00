/*
 * Binds one SellerBean per row of a home list of local shops into item_home_local_circle_list
 * through BaseQuickAdapter's convert callback. For each seller it picks a ranking word from the
 * recommend type and shows a medal image for ranks 1 to 3. It also loads the portrait, fills the
 * counts, labels and star rating, and opens StoreDetailActivity on tap. The title field is shared
 * by all rows: each bind writes it from the current item before the tag step reads it.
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

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.StoreLabelBlodTagAdapter;
import dorratia.zaiuk.activity.local.StoreDetailActivity;
import dorratia.zaiuk.bean.local.SellerBean;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.StarCountView;

import java.util.ArrayList;
import java.util.List;

public class HomeLocalCircleListAdapter extends BaseQuickAdapter<SellerBean, BaseViewHolder> {
    private int type;
    /**
     * Ranking word for the row being bound; an empty value means the tag row is hidden.
     */
    private String title="";

    public HomeLocalCircleListAdapter(@Nullable List<SellerBean> data) {
        super(R.layout.item_home_local_circle_list, data);
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SellerBean item) {
        // A null row is left unbound.
        if (item == null) {
            return;
        }

        // The keyword checks run in a fixed order, so a type that contains several keywords takes
        // the first match. For example, one containing both "必玩" and "必住" yields "必玩".
        if(!TextUtils.isEmpty(item.getLocalRecommendType())){
            if(item.getLocalRecommendType().contains("必吃")){
                title="必吃";
            }else if(item.getLocalRecommendType().contains("必玩")){
                title="必玩";
            }else if(item.getLocalRecommendType().contains("必逛")){
                title="必逛";
            }else if(item.getLocalRecommendType().contains("必住")){
                title="必住";
            }
        }else {
            title="";
        }

        // The medal view is made visible first because holders are recycled and a previous row may
        // have hidden it. Only top numbers 1, 2 and 3 keep it, each with its own image; any other
        // value hides it again.
        helper.setGone(R.id.iv_top,true);
        switch (item.getTopNum()){
            case 1:
                helper.setImageResource(R.id.iv_top,R.mipmap.top1);
                break;
            case 2:
                helper.setImageResource(R.id.iv_top,R.mipmap.top2);
                break;
            case 3:
                helper.setImageResource(R.id.iv_top,R.mipmap.top3);
                break;
            default:
                helper.setGone(R.id.iv_top,false);
                break;
        }

        GlideUtil.loadImage(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.image));
        // setGone shows the view when its flag is true and hides it otherwise, so the store label
        // appears when isHasStore is 1 and the auth label when isTiny is 0. A point count of 0
        // shows an invitation to be the first reviewer, while 12 shows "12点评". Views and goods are
        // joined: 30 and 5 give "30次浏览 | 5件商品".
        helper.setText(R.id.title, item.getCompanyName())
                .setText(R.id.tv_comment_count,item.getPointNum() == 0 ? "成为第一个点评的人":(item.getPointNum()+"点评"))
                .setText(R.id.tv_classify, item.getType())
                .setText(R.id.tv_des, item.getLookNum() + "次浏览 | " + item.getPublishGoodsNum() + "件商品")
                .setGone(R.id.tv_label_th, item.getIsHasStore() ==1)
                .setGone(R.id.tv_label_auth, item.getIsTiny() == 0);

        //设置标签
        TagFlowLayout tagFlowLayout = helper.getView(R.id.flow_layout);
        // An empty title hides the tag row. Otherwise a one-element list is built, so "必吃" becomes
        // the single bold tag "必吃榜".
        if (TextUtils.isEmpty(title)) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            list.add(new String(title+"榜"));
            tagFlowLayout.setAdapter(new StoreLabelBlodTagAdapter(list));
        }

        //设置商家评分
       StarCountView starCountView=helper.getView(R.id.star);
        starCountView.setValue(item.getPoint());

        // A new listener is set on every bind, so a tap opens the detail screen for the seller now
        // in this holder, passing its id as the "sellerAuthId" extra.
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳到商家详情
                mContext.startActivity(new Intent(mContext, StoreDetailActivity.class).putExtra("sellerAuthId", item.getId()));

            }
        });
    }

    /**
     * Prefixes des with the title and "理由：" and colours the first five characters #333333. With a
     * two-character title those five are exactly the title plus "理由：". An empty or null des gives
     * an empty builder.
     */
    private SpannableStringBuilder getSpannableString(String des) {
        SpannableStringBuilder builder;
        if (TextUtils.isEmpty(des)) {
            builder = new SpannableStringBuilder("");
            return builder;
        } else {
            builder = new SpannableStringBuilder(title+"理由：" + des);
        }
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        builder.setSpan(yellowSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }
}
