/*
 * Binds welfare options to rows. The last entry in the data is drawn as an image-only cell with an
 * outline background. Every other entry shows its name, with colors and background chosen from its
 * selected flag.
 */
package dorratia.zaiuk.activity.issue.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.publish.BaseTypeBean;

import java.util.List;

/**
 * @类描述: 招聘 福利 adapter
 */
public class RecruitWelfareAdapter extends BaseQuickAdapter<BaseTypeBean, BaseViewHolder> {

    public RecruitWelfareAdapter(int layoutResId, @Nullable List<BaseTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseTypeBean item) {
        TextView nameTv = helper.getView(R.id.tv_name);
        ImageView imageView = helper.getView(R.id.iv_image);
        RelativeLayout relativeLayout = helper.getView(R.id.rl_item);

        // The image cell is chosen by position, not by the bean, so whatever bean is last is drawn
        // as the image and its name and selection are ignored. Example: with 5 entries, position 4
        // is the image cell.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            imageView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the text's space, so the image cell keeps the same size as the text
            // cells.
            nameTv.setVisibility(View.INVISIBLE);

            relativeLayout.setBackgroundResource(R.drawable.shape_round5_cccccc);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            nameTv.setVisibility(View.VISIBLE);

            nameTv.setText(item.getName() == null ? "" : item.getName());

            // Both branches reset the text color and the background, so a recycled row never keeps
            // the other state's look.
            if (item.isSelected()) {
                //选中
                nameTv.setTextColor(Color.parseColor("#333333"));
                relativeLayout.setBackgroundResource(R.drawable.shape_solid_round5_fadd4b);
            } else {
                //未选中
                nameTv.setTextColor(Color.parseColor("#999999"));
                relativeLayout.setBackgroundResource(R.drawable.shape_round5_cccccc);
            }
        }
    }
}
