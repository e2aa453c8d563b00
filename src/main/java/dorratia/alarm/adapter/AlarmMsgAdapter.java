/*
 * Binds alarm entries into list rows, showing a rounded avatar, a level label looked up by level
 * in a fixed table, the distance joined to the title, and a relative time. Only the most severe
 * level gets an extra icon beside its label.
 */
package dorratia.alarm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.alarm.bean.WarnBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class AlarmMsgAdapter extends BaseQuickAdapter<WarnBean, BaseViewHolder> {


    /**
     * Indexed directly by the item's level: index 0 is empty and levels 1 to 3 map to their
     * labels, so any level outside 0 to 3 throws an index exception during binding.
     */
    String[] titles = {"",
            "普通报警",
            "紧急报警",
            "危急报警",
    };

    public AlarmMsgAdapter(@Nullable List<WarnBean> data) {
        super(R.layout.item_alarm_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarnBean item) {
        ImageView imageView = helper.getView(R.id.img_head);
        GlideUtil.loadImageWithRounder(mContext, item.getAvatar(), imageView, 6);

        int level = item.getLevel();

        TextView textView = helper.getView(R.id.tv_alarm_grade);

        // Rows are recycled, so passing 0 for other levels clears an icon left from an earlier
        // level-3 row; the icon goes in the end slot of the relative setter.
        int drawableLeft = 0;
        if (level == 3) {
            drawableLeft = R.mipmap.alarm_icon_alarm_small;
        }

        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableLeft, 0);

        // The add time is a numeric string parsed as a long, so a non-numeric value throws; a
        // distance of 1.5 and title "X" give "1.5km|X".
        helper.setText(R.id.tv_alarm_grade, titles[level])
                .setText(R.id.tv_info, item.getDistance() + "km|" + item.getTitle())
                .setText(R.id.tv_time, CommonUtils.getTimeDiff(Long.parseLong(item.getAddTime())))
        ;

    }
}
