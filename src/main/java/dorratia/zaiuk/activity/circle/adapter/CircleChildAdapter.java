/*
 * Renders a circle's notes as rows showing the title, or the content when the title is empty, plus
 * the time since posting, and opens a note's detail screen on tap. convert reads getItemCount to
 * hide the divider on the last counted row.
 */
package dorratia.zaiuk.activity.circle.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.List;

public class CircleChildAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {
    private boolean limitCount = true;

    public CircleChildAdapter(@Nullable List<PublishNoteBean> data) {
        super(R.layout.item_circle_child, data);
    }

    public CircleChildAdapter(@Nullable List<PublishNoteBean> data, boolean limitCount) {
        super(R.layout.item_circle_child, data);
        this.limitCount = limitCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishNoteBean item) {
        if (item == null) return;
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle())
                .setText(R.id.tv_time, CommonUtils.getTimeDiff(item.getAddTime() * 1000L))
                .setVisible(R.id.line, helper.getAdapterPosition() != getItemCount() - 1);
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class).putExtra("id", item.getId()));
            }
        });
    }

    /**
     * With data present, limitCount false gives min(size, 4), e.g. 2 notes give 2 rows and 7 give
     * 4; limitCount true gives 4 regardless, so with 2 notes rows 2 and 3 also reach convert,
     * which returns early on a null item.
     */
    @Override
    public int getItemCount() {
        // An empty list defers to the base count so the base class's own empty handling applies.
        if (mData.size() == 0) {
            return super.getItemCount();
        }
        if (!limitCount) {
            if (mData.size() > 4) {
                return 4;
            }
            return mData.size();
        }
        return 4;
    }
}
