/*
 * Binds TopListBean rows, each wrapping a seller plus a recommend reason and a label string, into
 * item_home_local_top_list. The caller picks the list category with setType, and convert maps it
 * to a ranking word that prefixes the reason text, so setType has to be called before rows are
 * bound. Rows without a seller are skipped. The rest get the medal for ranks 1 to 3, portrait,
 * counts, labels, star rating, the reason line, tags parsed from the label string, and a tap that
 * opens StoreDetailActivity.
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
import dorratia.zaiuk.activity.home.adapter.StoreLabelTagAdapter;
import dorratia.zaiuk.activity.local.StoreDetailActivity;
import dorratia.zaiuk.bean.local.TopListBean;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.StarCountView;

import java.util.ArrayList;
import java.util.List;

public class HomeLocalTopListAdapter extends BaseQuickAdapter<TopListBean, BaseViewHolder> {
    /**
     * Category chosen by the caller; the values 1 to 4 map to the four ranking words in convert.
     */
    private int type;
    private String title;

    public HomeLocalTopListAdapter(@Nullable List<TopListBean> data) {
        super(R.layout.item_home_local_top_list, data);
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopListBean item) {
        // Every field bound below is read from the nested seller, so a row without one cannot be
        // shown.
        if (item == null || item.getSeller() == null) {
            return;
        }

        // The title feeds getSpannableString, e.g. type 3 gives reasons starting "必逛理由：".
        switch (type){
            case 1:
                title="必吃";
                break;
            case 2:
                title="必玩";
                break;
            case 3:
                title="必逛";
                break;
            case 4:
                title="必住";
                break;
        }

        // Reset to visible because holders are recycled. Ranks 1 to 3 keep the medal with their
        // own image, and any other rank hides it.
        helper.setGone(R.id.iv_top,true);
        switch (item.getSeller().getTopNum()){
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

        GlideUtil.loadImage(mContext, item.getSeller().getPortrait(), (ImageView) helper.getView(R.id.image));
        // tv_reason is shown only when the recommend record is non-empty, and its text comes from
        // getSpannableString: type 1 with record "好吃" gives "必吃理由：好吃". The other setGone calls
        // show their label when the flag is true, so isHasStore 1 shows one label and isTiny 0
        // shows the other.
        helper.setText(R.id.title, item.getSeller().getCompanyName())
                .setText(R.id.tv_comment_count,item.getSeller().getPointNum() == 0 ? "成为第一个点评的人":(item.getSeller().getPointNum()+"点评"))
                .setText(R.id.tv_classify,item.getSeller().getType())
                .setText(R.id.tv_des, item.getSeller().getLookNum() + "次浏览 | " + item.getSeller().getPublishGoodsNum() + "件商品")
                .setGone(R.id.tv_label_th, item.getSeller().getIsHasStore() ==1)
                .setGone(R.id.tv_label_auth, item.getSeller().getIsTiny() == 0)
                .setGone(R.id.tv_reason, !TextUtils.isEmpty(item.getRecommendRecord()))
                .setText(R.id.tv_reason, getSpannableString(item.getRecommendRecord()));

        //设置商家评分
        StarCountView starCountView=helper.getView(R.id.star);
        starCountView.setValue(item.getSeller().getPoint());

        //设置标签
        //        标签布局
        TagFlowLayout tagFlowLayout = helper.getView(R.id.flow_layout);

        // Labels may be separated by ASCII or full-width commas. The string is split on "," and
        // any piece containing "，" is split again, with empty pieces dropped at both levels. For
        // "a,b，c,,d" the list becomes a, b, c, d.
        String[] split1=item.getRecommendLabel().split(",");
        List<String> list= new ArrayList<>();
        for (String s : split1) {
            if(!TextUtils.isEmpty(s)){
                if(s.contains("，")){
                    String[] split=s.split("，");
                    for (String s1 : split) {
                        if(!TextUtils.isEmpty(s1)){
                            list.add(s1);
                        }
                    }
                }else {
                    list.add(s);
                }
            }
        }
        // A fresh tag adapter on each bind replaces the previous row's tags in a recycled holder.
        tagFlowLayout.setAdapter(new StoreLabelTagAdapter(list));
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳到商家详情
                mContext.startActivity(new Intent(mContext, StoreDetailActivity.class).putExtra("sellerAuthId", item.getSeller().getSellerAuthId()));

            }
        });
    }

    /**
     * Builds title + "理由：" + des and colours its first five characters #333333. For types 1 to 4
     * the title has two characters, so the span covers the title and "理由：" and leaves des in the
     * view's own colour. An empty or null des yields an empty builder.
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
