/*
 * Turns PublishNoteBean items into item_local_group rows. Each row shows a title (the content when
 * the title is empty), the classify text and a status label: the vacancy count, or "已结束" once the
 * bureau is completed. Tapping a row opens PublishNoteDetailActivity with the note id. The list is
 * capped at three rows.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.bean.home.PublishNoteBean;

import java.util.List;

/**
 * @describe: 本地群
 */
public class HomeLocalGroupAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {
    public HomeLocalGroupAdapter(@Nullable List<PublishNoteBean> mList) {
        super(R.layout.item_local_group, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PublishNoteBean item) {
        if (item != null) {
            // The visibility of tv_rest follows whether a bureau exists with limitNumFlag 0. Its
            // text is empty when there is no bureau, and otherwise the vacancy count, e.g. 2 gives
            // "2空位".
            helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle())
            .setText(R.id.tv_type, item.getClassify())
            //设置控件的显示与隐藏
            .setGone(R.id.tv_rest, item.getBureau() != null && item.getBureau().getLimitNumFlag() == 0)
            .setText(R.id.tv_rest, item.getBureau() == null ? "" : item.getBureau().getVacancyNum() + "空位");
            //状态是否结束了
            if (item.getBureau() != null && item.getBureau().getCompletedFlag() == 1) {
                helper.setText(R.id.tv_rest, "已结束");
            }
            // The listener is set again on every bind and captures this item, so a recycled row
            // opens the note it now shows.
            helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class)
                    .putExtra("id", item.getId()));
                }
            });
        }
    }

    /**
     * Caps the visible rows at three whatever the list holds: 5 items give 3, and 2 items give 2.
     */
    @Override
    public int getItemCount() {
        return mData.size() > 3 ? 3 : mData.size();
    }
}
