/*
 * Renders at most two HotBureauBean posts in item_home_hot_group rows. Each row has a title that
 * falls back to the content, a classify label, a join count, a join or ended status, and a
 * horizontal strip of participant avatars filled through a fresh HomeGroupJoinAdapter. The poster
 * from item.getUser() is always put first in that strip, ahead of up to three bureau users.
 * Tapping the row opens PublishNoteDetailActivity with the post id.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.bean.home.HotBureauBean;
import dorratia.zaiuk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeHotGroupAdapter extends BaseQuickAdapter<HotBureauBean, BaseViewHolder> {

    public HomeHotGroupAdapter(@Nullable List<HotBureauBean> data) {
        super(R.layout.item_home_hot_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HotBureauBean item) {
        if (item == null) return;
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle())?item.getContent():item.getTitle())
                .setText(R.id.tv_type, item.getClassify())
                .setText(R.id.tv_join, item.getBureau() == null ? "" : item.getBureau().getVacancyNum()+"空位");
        RecyclerView rv = helper.getView(R.id.rv_joins);
        // convert runs on every bind of a recycled holder, so the decoration is added only when
        // none exists; otherwise each bind would stack another offset.
        if (rv.getItemDecorationCount() <= 0) {
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // A negative 4dp left offset on every avatar after the first pulls it over its
                    // left neighbour.
                    if (parent.getChildPosition(view) != 0) {
                        outRect.left = -DensityUtils.dp2px(mContext, 4);
                    }
                }
            });
        }
        // A new layout manager and inner adapter are created on each bind, so no avatars from the
        // previously bound item remain.
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layout);
        HomeGroupJoinAdapter adapter = new HomeGroupJoinAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
        if (item.getBureau() != null) {
            if(item.getBureau().getUsers() != null){
                // The count adds one for the poster, who is prepended at the addData call below.
                // For example, 5 users gives "已有6人加入" and shows 4 avatars: the poster plus the
                // first three users.
                helper.setText(R.id.tv_join_num, "   已有" + (item.getBureau().getUsers().size()+1) + "人加入");
                if(item.getBureau().getUsers().size() > 3){
                    // Copying into a new ArrayList means the later insert at index 0 goes into
                    // this list, not into the bean's own users list.
                    adapter.setNewData(new ArrayList<>(item.getBureau().getUsers().subList(0,3)));
                }else{
                    adapter.setNewData(new ArrayList<>(item.getBureau().getUsers()));
                }
            }else{
                // With no users list, only the poster is counted and shown.
                helper.setText(R.id.tv_join_num, "   已有1人加入");
                adapter.setNewData(new ArrayList<>());
            }
            adapter.addData(0, item.getUser());
            // 1结束
            if (item.getBureau().getCompletedFlag() == 1) {
                helper.setText(R.id.tv_join, "已结束");
            } else {
                // 是否已加入(1加入)
                helper.getView(R.id.tv_join).setSelected(item.getJoinedFlag() == 1);
                helper.setText(R.id.tv_join, item.getJoinedFlag() == 1 ? "已加入" : "+ 参加");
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
        // Caps the list at two rows whatever the data size.
        return mData.size() > 2 ? 2 : mData.size();
    }
}
