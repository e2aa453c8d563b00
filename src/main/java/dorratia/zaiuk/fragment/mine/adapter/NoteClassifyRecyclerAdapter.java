/*
 * Shows a single-choice list of note categories built locally from the mine_note_classify string
 * array, with ids counting up from 0. The field current holds the selected index and matches the
 * one bean whose is_selected is 1. A tap moves that flag, notifies the item click listener and
 * redraws every row. setNum fills counts into the names of entries 1 to 4.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:发布的笔记分类adapter
 */
public class NoteClassifyRecyclerAdapter extends BaseRecyclerAdapter<NoteClassifyRecyclerAdapter.ViewHolder,CategoryBean> {

    /**
     * Starts at 0 to match initLocalData, which marks the first entry as selected.
     */
    private int current = 0;

    public NoteClassifyRecyclerAdapter(Context context) {
        super(context);
        initLocalData();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                mLayoutInflater.inflate(R.layout.content_mine_note_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        mItem = mItemList.get(position);
        holder.cbClassify.setText(mItem.getName());
        holder.cbClassify.setTextColor(ZaiUKApplication.getColorRes(
                mItem.getIs_selected() == 1 ? R.color.colorDark: R.color.color999));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old selection is cleared before the new one is set. Tapping entry 2 while
                // current is 0 leaves only entry 2 flagged, and tapping the current entry clears
                // and then resets the same bean.
                mItemList.get(current).setIs_selected(0);
                mItemList.get(position).setIs_selected(1);
                current = position;
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
                // A full refresh is needed because both the old row and the new row change color.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取当前选中的分类id
     * @return
     */
    public long getSelectedItemId(){
        // Ids equal list indexes, so with current at 3 this returns 3; a current of -1 returns 0.
        return current == -1 ? 0 : mItemList.get(current).getCategory_id();
    }

    /**
     * 把数量填入各分类名称，并刷新数据
     *  @param publishNum
     * @param likeNum
     * @param attentionNum
     * @param i
     */
    public void setNum(long publishNum, long likeNum, long attentionNum, long i) {
        // Each name is used as a format string, so entries 1 to 4 must exist and hold a
        // placeholder that takes a long. The formatted text replaces the template.
        mItemList.get(1).setName(String.format(mItemList.get(1).getName(),publishNum));
        mItemList.get(2).setName(String.format(mItemList.get(2).getName(),likeNum));
        mItemList.get(3).setName(String.format(mItemList.get(3).getName(),attentionNum));
        mItemList.get(4).setName(String.format(mItemList.get(4).getName(),i));
        notifyDataSetChanged();
    }

    /**
     * 初始化数据
     */
    private void initLocalData(){
        int id = 0;
        List<CategoryBean> list = new ArrayList<>();
        String[] strArr = mContext.getResources().getStringArray(R.array.mine_note_classify);
        for(String str : strArr){
            CategoryBean bean = new CategoryBean();
            bean.setCategory_id(id++);
            bean.setName(str);
            bean.setIs_selected(0);
            list.add(bean);
        }
        list.get(0).setIs_selected(1);
        updateData(list);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView cbClassify;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbClassify = itemView.findViewById(R.id.mine_item_cb_classify);
        }
    }

}
