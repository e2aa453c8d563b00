/*
 * Quick adapter over PublishNoteBean that inflates item_received_information for each item;
 * convert sets nothing, so rows show the layout as inflated.
 */
package dorratia.zaiuk.activity.message.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublishNoteBean;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<PublishNoteBean,BaseViewHolder> {


    public MyCommentAdapter(@Nullable List<PublishNoteBean> data) {
        super(R.layout.item_received_information, data);
    }

    /**
     * Leaves every view in the row untouched.
     */
    @Override
    protected void convert(BaseViewHolder helper, PublishNoteBean item) {

    }
}
