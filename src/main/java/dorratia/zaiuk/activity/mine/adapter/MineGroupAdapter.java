/*
 * Binds a user's published notes into item_mine_group rows, filling text, counts, relative time
 * and classification, and opens PublishNoteDetailActivity with the note id on tap. When a note
 * carries a bureau, the row also shows a joined count built by getSpannableString. When the
 * bureau's limit flag is zero, it also shows a progress bar of filled places.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.List;

public class MineGroupAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {

    public MineGroupAdapter(@Nullable List<PublishNoteBean> data) {
        super(R.layout.item_mine_group, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PublishNoteBean item) {
        if (item == null)
            return;

        // Title, city and classify are shown or hidden according to whether their text is empty.
        holder.setGone(R.id.title, !TextUtils.isEmpty(item.getContent())).
                setText(R.id.title, item.getContent()).
                setText(R.id.tv_city, item.getCity()).
                setGone(R.id.tv_city, !TextUtils.isEmpty(item.getCity())).
                setText(R.id.tv_zan_num, item.getLikeNum() + "点赞丨 " + item.getCommentNum() + "评论丨 " + item.getLookNum() + "阅读").
                setText(R.id.time, CommonUtils.getTimeDiff(item.getAddTime() * 1000L)).
                setGone(R.id.tv_classify, !TextUtils.isEmpty(item.getClassify())).
                setText(R.id.tv_classify, item.getClassify());

        // 拼团
        if (item.getBureau() != null) {
            holder.setGone(R.id.progress_line, item.getBureau().getLimitNumFlag() == 0);
            // The joined count is one more than the users list size, and a null list counts as
            // zero; a limit flag of 0 selects the short text without the 不限人数 prefix.
            holder.setText(R.id.content, getSpannableString(item.getBureau().getUsers() == null ? 0 : item.getBureau().getUsers().size(), (item.getBureau().getLimitNumFlag() == 0)));

            if (item.getBureau().getLimitNumFlag() == 0) {
                // With the gender flag at 1, capacity is female plus male places; otherwise it is
                // userNum.
                int total = item.getBureau().getLimitGenderFlag() == 1 ? item.getBureau().getFemaleNum() + item.getBureau().getMaleNum() : item.getBureau().getUserNum();
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress_line);
                // A completed bureau shows 100; otherwise integer math gives filled places over
                // capacity plus one, e.g. total 4 and vacancyNum 2 give (5 - 2) * 100 / 5 = 60.
                progressBar.setProgress(item.getBureau().getCompletedFlag() == 1 ? 100 : ((total + 1 - item.getBureau().getVacancyNum()) * 100 / (total + 1)));
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class).
                        putExtra("id", item.getId()));
            }
        });
    }

    private SpannableString getSpannableString(int num, boolean isDXR) {
        // Offset of the count in the text: 3 skips 已加入, while 8 also skips the five-character
        // 不限人数， prefix.
        int a = isDXR ? 3 : 8;

        SpannableString spannableString = new SpannableString((isDXR ? "" : "不限人数，") + "已加入" + (num + 1) + "人");
        // Both spans cover exactly the digits of num + 1, e.g. num 11 gives "已加入12人" with red, 48
        // px digits from index 3 up to 5 exclusive.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), a, (num + 1 + "").length() + a, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(48), a, (num + 1 + "").length() + a, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }
}
