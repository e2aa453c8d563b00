/*
 * Shows supporting facilities as check boxes and moves the checked set in and out as names, ids or
 * JSON. The two setSelectedItem methods set the bean flags and refresh, and binding copies those
 * flags into the boxes. The two getters instead read the check boxes attached to the given
 * RecyclerView, so they see what the user ticked, but only for rows laid out at that moment. They
 * also need each row's root to be a FrameLayout whose first child is the CheckBox.
 */
package dorratia.zaiuk.adapter.issue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.BaseIconBean;
import dorratia.zaiuk.bean.publish.BaseHouseTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SupportingRecyclerAdapter extends BaseRecyclerAdapter<SupportingRecyclerAdapter.ViewHolder, BaseHouseTypeBean> {

    public SupportingRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.cbItem.setText(mItemList.get(position).getName());

        // Sets the checked state both ways because rows are reused; without the false branch a
        // recycled row would keep the previous item's tick.
        if (mItemList.get(position).isSelected()) {
            holder.cbItem.setChecked(true);
        } else {
            holder.cbItem.setChecked(false);
        }
    }

    /**
     * Marks the items whose name equals a name in data. It only ever sets flags, so items that are
     * already selected stay selected.
     */
    public void setSelectedItem(List<BaseIconBean> data) {

        if (data == null || data.isEmpty())
            return;

        if (mItemList == null || mItemList.isEmpty())
            return;

        for (BaseIconBean bean : data) {
            for (BaseHouseTypeBean tagBean : mItemList) {
                if (tagBean.getName().equals(bean.getName())) {
                    tagBean.setSelected(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedItem(String data) {
        if(TextUtils.isEmpty(data))
            return;

        // A single id selects just the item with that id and clears the rest. A list such as "3,7"
        // first clears every item, then selects the items whose ids are 3 and 7; ids with no match
        // are ignored.
        if(!data.contains(",")) {
            for (BaseHouseTypeBean tagBean : mItemList) {
                if (data.equals(String.valueOf(tagBean.getId()))) {
                    tagBean.setSelected(true);
                }else{
                    tagBean.setSelected(false);
                }
            }
        }else{
            String[] ids = data.split(",");
            for(BaseHouseTypeBean tagBean : mItemList){
                tagBean.setSelected(false);
            }
            for(String id : ids){
                for(BaseHouseTypeBean tagBean : mItemList){
                    if(id.equals(String.valueOf(tagBean.getId()))){
                        tagBean.setSelected(true);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 获取 选中的 id
     *
     * @param recyclerView RecyclerView
     * @return String
     */
    public String getSelectedItemIds(RecyclerView recyclerView) {
        StringBuilder ids = new StringBuilder();
        CheckBox cb;
        // Only children attached to the RecyclerView are read, so checked items scrolled out of
        // view are not included.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            FrameLayout frameLayout = (FrameLayout) recyclerView.getChildAt(i);
            cb = (CheckBox) frameLayout.getChildAt(0);
            // Rows that report NO_POSITION are skipped, so they never index the list.
            int position = recyclerView.getChildAdapterPosition(frameLayout);
            if(cb.isChecked() && position != RecyclerView.NO_POSITION){
                ids.append(String.format(mContext.getResources().getString(R.string.ids), mItemList.get(position).getId()));
            }
        }

        // With no checked rows the builder is empty and nothing is trimmed.
        if(ids.length() > 1){
            ids.deleteCharAt(ids.length() - 1);
        }

        String result = ids.toString();
        ids.setLength(0);
        return result;
    }

    /**
     * 获取选中的item的name和图片，转为json
     *
     * @param recyclerView RecyclerView
     * @return String
     */
    public String getGsonSelect(RecyclerView recyclerView) {
        // Builds one BaseIconBean per checked visible row, with only its name and picture set, and
        // serialises the list with Gson. No checked rows give the empty JSON array "[]".
        List<BaseIconBean> list = new ArrayList<>();

        CheckBox cb;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            FrameLayout frameLayout = (FrameLayout) recyclerView.getChildAt(i);
            cb = (CheckBox) frameLayout.getChildAt(0);
            int position = recyclerView.getChildAdapterPosition(frameLayout);
            if(cb.isChecked() && position != RecyclerView.NO_POSITION){
                BaseIconBean bean = new BaseIconBean();
                bean.setPicUrl(mItemList.get(position).getPicUrl());
                bean.setName(mItemList.get(position).getName());
                list.add(bean);
            }
        }
        return new Gson().toJson(list);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbItem = (CheckBox) itemView.findViewById(R.id.pb_rv_item_cb);
        }
    }
}
