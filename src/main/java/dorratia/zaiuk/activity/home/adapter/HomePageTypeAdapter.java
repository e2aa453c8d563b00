/*
 * Shows up to five navigation entries, each one fifth of the screen width, with an icon and a
 * name. A tap acts on the entry's type: 1 opens the classify filter with the content parsed as a
 * classify id, 2 opens a web view with the content as its extra, 3 opens the classify list, and
 * any other type does nothing.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.WebViewActivity;
import dorratia.zaiuk.activity.home.HomeClassifyFilterActivity;
import dorratia.zaiuk.activity.home.publish.ClassifyListActivity;
import dorratia.zaiuk.bean.home.NavigationBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 主页-业务类型筛选适配器
 */
public class HomePageTypeAdapter extends RecyclerView.Adapter<HomePageTypeAdapter.ViewHolder> {
    private Context context;
    private List<NavigationBean> list;
    private int width;

    public HomePageTypeAdapter(Context context, List<NavigationBean> list) {
        this.context = context;
        this.list = list;
        // Computed once, when the adapter is built. Example: a 1080 px wide screen gives 216 px
        // per entry.
        width = DensityUtils.getScreenWidth(context) / 5;
    }

    //得到view布局对象，用于得到View对象
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_home_page_type, null);
        return new ViewHolder(view);
    }

    //对元素进行赋值
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The width is set before the null check, so even a null entry keeps its one-fifth slot.
        ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
        params.width = width;
        holder.layout.setLayoutParams(params);
        // A null entry binds nothing and gets no new listener, so a recycled holder keeps its
        // previous icon, name and click action.
        if (list.get(position) != null) {
            //图片
            GlideUtil.loadImage(context, list.get(position).getPicUrl(), holder.imageView);
            //文字
            if (TextUtils.isEmpty(list.get(position).getName())) {
                holder.textView.setText("");
            } else {
                holder.textView.setText(list.get(position).getName());
            }

            holder.layout.setOnClickListener(view -> {
                // The switch reads the list entry at tap time, using the position captured when
                // the row was bound.
                switch (list.get(position).getType()) {
                    case 1:// 分类筛选
                        context.startActivity(new Intent(context, HomeClassifyFilterActivity.class)
                                .putExtra("title",list.get(position).getName())
                                .putExtra("classifyId", CommonUtils.pasrLong(list.get(position).getContent())));
                        break;
                    case 2:// h5
                        context.startActivity(new Intent(context, WebViewActivity.class)
                                .putExtra("extra",list.get(position).getContent()));
                        break;
                    case 3:// 分类
                        context.startActivity(new Intent(context, ClassifyListActivity.class)
                                .putExtra("type",0));
                        break;

                }
            });

        }

    }

    //得到元素的个数
    @Override
    public int getItemCount() {
        // The count is capped at five to match the one-fifth width; later entries are never shown.
        return list != null ? (list.size() > 5 ? 5 : list.size()) : 0;
    }

    //inner class，内部类，主要用于定义RecyclerView中展示定义元素对象
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;
        TextView textView;

        ViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            imageView = (ImageView) view.findViewById(R.id.image);
            textView = (TextView) view.findViewById(R.id.name);
        }
    }
}
