/*
 * Binds a store's reviews into item_store_comment_zuk rows with reviewer avatar and name, a follow
 * button, post time, text, stars and a three-column photo grid. Each row also shows either the
 * seller's reply or a write-reply button. Taps on tv_write_comment go to the adapter's child-click
 * listener. The follow button calls CommonService.doAttention, and on success it marks the
 * reviewer followed and rebinds the whole list.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.bean.home.StorePointBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.fragment.home.adapter.PhotoListAdapter;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.StarCountView;

import java.util.List;

public class StorePointListAdapter extends BaseQuickAdapter<StorePointBean, BaseViewHolder> {
    public StorePointListAdapter(@Nullable List<StorePointBean> data) {
        super(R.layout.item_store_comment_zuk, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StorePointBean item) {
        if (item == null) {
            return;
        }
        // The follow button is shown only when the reviewer is not already followed and is not the
        // logged-in user. An empty own visittoken, or one that differs from the reviewer's, counts
        // as someone else.
        if(item.getUser() != null){
            GlideUtil.loadImage(mContext, item.getUser().getPortrait(), (ImageView) helper.getView(R.id.avator));
            helper.setText(R.id.name, item.getUser().getUserName())
                    .setGone(R.id.concern,
                            (TextUtils.isEmpty(ZaiUKApplication.getUser_2().getVisittoken())
                                    || !ZaiUKApplication.getUser_2().getVisittoken().equals(item.getUser().getVisittoken()))
                                    && item.getUser().getIsAttention() != 1);
            helper.getView(R.id.avator).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入用户的个人主页
                    CommonUtils.goToPersonalHomePage(mContext, item.getUser().getVisittoken());
                }
            });
        } else {
            // Without a reviewer there is no one to follow, so the follow button is hidden.
            helper.setGone(R.id.concern, false);
        }

        // The reply text and the write-reply button are mutually exclusive. An empty sellerReply
        // shows tv_write_comment and hides tv_reply; a non-empty reply does the reverse. As in the
        // other review list, addTime is scaled by 1000 before getTimeDiff.
        helper
                .setText(R.id.time, CommonUtils.getTimeDiff(CommonUtils.pasrLong(item.getAddTime()) * 1000))
                .setText(R.id.content, item.getPointContent())
                .setGone(R.id.rv_photo, !TextUtils.isEmpty(item.getPointPicture()))
                .setGone(R.id.tv_write_comment, TextUtils.isEmpty(item.getSellerReply()))
                .addOnClickListener(R.id.tv_write_comment)
                .setText(R.id.tv_reply, getCommentSpannableString("我的回复",item.getSellerReply()))
                .setGone(R.id.tv_reply, !TextUtils.isEmpty(item.getSellerReply()));
        ((StarCountView) helper.getView(R.id.star)).setValue(item.getPoint());

        final RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        // The grid has three columns and vertical scrolling turned off, so the nested grid never
        // scrolls by itself inside the review list.
        rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvPhoto.setAdapter(new PhotoListAdapter(mContext, item.getFileUrlBeans()));

        // doAttention receives the current isAttention value. After success the field is set to 1,
        // and notifyDataSetChanged rebinds every row, which hides this button by the visibility
        // rule above.
        helper.getView(R.id.concern).setOnClickListener(v -> {
            CommonService.doAttention(mContext, item.getUser().getVisittoken(),
                    item.getUser().getIsAttention(), new ServiceSuccessCallback() {
                @Override
                public void onSuccess() {
                    // 关注成功
                    item.getUser().setIsAttention(1);
                    notifyDataSetChanged();
                }
            });
        });
    }



    /**
     * Builds "title：reply" and colors the title plus the full-width colon #333333. For the title
     * "我的回复" the span covers indices 0 to 5, leaving the reply in the view's own color.
     * SPAN_EXCLUSIVE_INCLUSIVE lets the span grow with text inserted at its end.
     */
    private SpannableString getCommentSpannableString(String title,String replay){
        String reply = title+"："+replay;
        SpannableString spanString = new SpannableString(reply);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
        spanString.setSpan(span, 0, title.length()+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;
    }
}
