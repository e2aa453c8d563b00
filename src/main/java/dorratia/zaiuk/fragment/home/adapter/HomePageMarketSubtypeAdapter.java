/*
 * RecyclerView adapter that shows market categories as tag chips. Each chip's background follows
 * its ClassifyBean's selected flag, and a tap reports its position to an optional OnClickListener;
 * the selected flags are not changed here.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.ClassifyBean;

import java.util.List;

public class HomePageMarketSubtypeAdapter extends RecyclerView.Adapter<HomePageMarketSubtypeAdapter.ViewHolder> {

    /**
     * 分类列表
     */
    private List<ClassifyBean> list;

    public HomePageMarketSubtypeAdapter(List<ClassifyBean> list) {
        this.list = list;
    }

    /**
     * 点击回调
     */
    public interface OnClickListener {
        void onClickListener(int position);
    }

    /**
     * When this is null, chip taps are ignored.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_home_page_market_sub_type, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // 选中状态处理
        if (list.get(i).isSelected()) {
            // Both backgrounds are set explicitly, because a recycled chip would otherwise keep
            // its previous selection look.
            viewHolder.tvName.setBackgroundResource(R.drawable.tag_bg_shadow);
        } else {
            viewHolder.tvName.setBackgroundResource(R.drawable.tag_bg_white);
        }

        // A null or empty name shows blank text.
        if (TextUtils.isEmpty(list.get(i).getName())) {
            viewHolder.tvName.setText("");
        } else {
            viewHolder.tvName.setText(list.get(i).getName());
        }

        // Reports the position the chip was bound at.
        viewHolder.tvName.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClickListener(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows nothing; no placeholder row is added.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(@NonNull View view) {
            super(view);

            tvName = view.findViewById(R.id.name);
        }
    }
}
