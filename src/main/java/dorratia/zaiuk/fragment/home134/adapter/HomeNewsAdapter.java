/*
 * Binds news items to rows with a title, a relative time plus comment count, and an optional
 * label. It also registers two click targets that the adapter's child-click listener receives.
 */
package dorratia.zaiuk.fragment.home134.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.NewsBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.List;

public class HomeNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public HomeNewsAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.item_home_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // tv_view_more is visible only at the last position counted by getItemCount, and the label
        // is hidden when it is empty. For example, 12 comments read "<time diff> | 12评论".
        helper.setGone(R.id.tv_view_more, helper.getAdapterPosition() == getItemCount() - 1)
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, CommonUtils.getTimeDiff(CommonUtils.pasrLong(item.getAddTime())) + " | " + item.getCommentNum() + "评论")
                .setText(R.id.tv_flg, item.getLabel()).setGone(R.id.tv_flg, !TextUtils.isEmpty(item.getLabel()))
                .addOnClickListener(R.id.tv_view_more).addOnClickListener(R.id.layout);
    }
}
