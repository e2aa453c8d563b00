/*
 * Binds each person to a row showing a circular avatar, nickname and distance in kilometres, and
 * routes taps on the chat button to the adapter's item-child click listener.
 */
package dorratia.alarm.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.alarm.bean.PersonBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class PersonDialogAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder> {


    int selectIndex =-1;

    public PersonDialogAdapter(@Nullable List<PersonBean> data) {
        super(R.layout.alarm_item_group_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBean item) {
        helper.getLayoutPosition();

        ImageView iv_Head=(helper.getView(R.id.img_head));
        GlideUtil.loadCircleImage(mContext, item.getAvatar(), iv_Head);
        // Distance is shown as the raw value followed by a km suffix.
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_distance, item.getDistance()+"km");
        helper.addOnClickListener(R.id.btn_chat);

    }

}
