/*
 * Feeds news entries into an XMarqueeView, with each scrolling row showing one entry's title. A
 * row tap calls the optional OnItemClickListener with the entry at that position and its index.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.NewsBean;

import java.util.List;

public class ViewFlipperAdapter extends XMarqueeViewAdapter<NewsBean> {

    //上下文
    private Context context;
    //列表数据
    private List<NewsBean> list;
    //点击监听
    private OnItemClickListener mItemClickListener;



    /**
     * The list goes to the base class and is also kept here, and onBindView reads titles from this
     * field.
     */
    public ViewFlipperAdapter(Context context, List<NewsBean> list) {
        super(list);
        this.context = context;
        this.list = list;

    }


    @Override
    public View onCreateView(XMarqueeView parent) {
        // Each call inflates a fresh row layout, which is then filled by onBindView.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_flipper, null);
    }


    @Override
    public void onBindView(final View parent, View view, final int position) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
        TextView textView = (TextView) view.findViewById(R.id.title);
        // 设置数据
        textView.setText( TextUtils.isEmpty(list.get(position).getTitle()) ? "" : list.get(position).getTitle());
        //点击事件
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    // The entity passed on comes from the base class's mDatas, not from the list
                    // field used for the title.
                    mItemClickListener.onItemClick( mDatas.get(position), position);
                }
            }
        });
    }


    //回调接口
    public interface OnItemClickListener {
        void onItemClick(NewsBean entity, int position);
    }

    //设置点击监听
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

}
