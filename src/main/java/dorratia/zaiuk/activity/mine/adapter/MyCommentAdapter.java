/*
 * Hands a list of untyped items to BaseQuickAdapter, inflating item_my_comment_zuk for each row;
 * convert leaves every row's views as the layout defines them.
 */
package dorratia.zaiuk.activity.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public MyCommentAdapter(@Nullable List<Object> data) {
        super(R.layout.item_my_comment_zuk, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
