/*
 * Shows at most three PublishNoteBean posts in the same item_home_hot_group layout that
 * HomeHotGroupAdapter uses. Each row has a title that falls back to the content, a classify label,
 * a join count, a join or ended status, and a horizontal avatar strip. Unlike HomeHotGroupAdapter,
 * the count and the avatars come only from the bureau's users, with no poster added and no overlap
 * decoration. The join status is read from the bureau. Taps on tv_join go to the adapter's
 * child-click listener, and a tap on the row opens PublishNoteDetailActivity with the post id.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.bean.home.PublishNoteBean;

import java.util.ArrayList;
import java.util.List;

public class HomeHotLocalGroupAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {

    public HomeHotLocalGroupAdapter(@Nullable List<PublishNoteBean> data) {
        super(R.layout.item_home_hot_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PublishNoteBean item) {
        if (item == null) return;
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle())?item.getContent():item.getTitle())
                .setText(R.id.tv_type, item.getClassify())
                .setGone(R.id.tv_join, item.getBureau() != null && item.getBureau().getLimitNumFlag() == 0)
                .setText(R.id.tv_join, item.getBureau() == null ? "" : item.getBureau().getVacancyNum()+"空位")
                .addOnClickListener(R.id.tv_join);
        RecyclerView rv = helper.getView(R.id.rv_joins);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layout);
        HomeGroupJoinAdapter adapter = new HomeGroupJoinAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
        if (item.getBureau() != null) {
            // A null or empty users list shows "已有0人加入" and leaves the avatar strip empty.
            // Otherwise the count equals the list size, while the inner adapter still shows at
            // most five avatars.
            if(item.getBureau().getUsers() != null && item.getBureau().getUsers().size()>0){
                helper.setText(R.id.tv_join_num, "   已有" + item.getBureau().getUsers().size()+ "人加入");
                adapter.setNewData(item.getBureau().getUsers());
            }else{
                helper.setText(R.id.tv_join_num, "已有0人加入");
            }
            // 1结束
            if (item.getBureau().getCompletedFlag() == 1) {
                helper.setText(R.id.tv_join, "已结束");
            } else {
                // 是否已加入(1加入)
                helper.getView(R.id.tv_join).setSelected(item.getBureau().getJoinedFlag() == 1);
                helper.setText(R.id.tv_join, item.getBureau().getJoinedFlag() == 1 ? "已加入" : "+ 参加");
            }
        }
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class).putExtra("id", item.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows whatever the data size.
        return mData.size() > 3 ? 3 : mData.size();
    }
}
