/*
 * Lists greeting texts from GreetBean values, starting empty and capped at three visible rows.
 */
package dorratia.zaiuk.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.message.GreetBean;

import java.util.ArrayList;

public class GreetAdapter extends BaseQuickAdapter<GreetBean, BaseViewHolder> {
    public GreetAdapter() {
        super(R.layout.item_greet, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GreetBean item) {
        // A null entry leaves the row's text as it already was.
        if (item == null) return;
        helper.setText(R.id.text, item.getValue());
    }

    @Override
    public int getItemCount() {
        // Five greetings show only the first three; three or fewer fall back to the base count.
        if (mData.size() > 3) {
            return 3;
        } else {
            return super.getItemCount();
        }
    }
}
