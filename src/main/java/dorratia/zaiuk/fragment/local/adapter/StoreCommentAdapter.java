/*
 * Binds store reviews, one per row. Each row shows the reviewer's avatar and name, the elapsed
 * time since posting, the text, the star score and a three-column photo grid. It also has a follow
 * button for the reviewer. Tapping follow calls the shared attention service. On success,
 * changeAttention flips the follow flag on every review by that reviewer, so all of their rows
 * stay consistent.
 */
package dorratia.zaiuk.fragment.local.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.home.StorePointBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.fragment.home.adapter.PhotoListAdapter;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.StarCountView;

import java.util.List;

public class StoreCommentAdapter extends BaseQuickAdapter<StorePointBean,BaseViewHolder> {
    public StoreCommentAdapter(@Nullable List<StorePointBean> data) {
        super(R.layout.item_store_comment_zuk,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, StorePointBean item) {
        // setGone here takes a visible flag. The follow button appears when a current user exists
        // whose visit token is empty or differs from the reviewer's, and the reviewer is not
        // already followed (isAttention != 1).
        if (item == null) return ;
        if (item.getUser()!=null) {
            GlideUtil.loadImage(mContext, item.getUser().getPortrait(), ((ImageView) helper.getView(R.id.avator)));
            helper.setText(R.id.name, item.getUser().getUserName())
                    .setGone(R.id.concern, (ZaiUKApplication.getUser_2() != null && TextUtils.isEmpty(ZaiUKApplication.getUser_2().getVisittoken())  || (ZaiUKApplication.getUser_2() != null && !ZaiUKApplication.getUser_2().getVisittoken().equals(item.getUser().getVisittoken())) )&& item.getUser().getIsAttention() != 1);
        } else {
            // Without a reviewer there is no one to follow, so the button is hidden.
            helper.setGone(R.id.concern, false);
        }
        helper.setText(R.id.time, CommonUtils.getTimeDiff(CommonUtils.pasrLong(item.getAddTime())))
                .setText(R.id.content,item.getPointContent())
                .setGone(R.id.rv_photo,!TextUtils.isEmpty(item.getPointPicture()));

        ((StarCountView)helper.getView(R.id.star)).setValue(item.getPoint());
        RecyclerView recyclerView = helper.getView(R.id.rv_photo);
        // Vertical scrolling is disabled so the grid lays out fully inside the row instead of
        // scrolling on its own. A new layout manager and adapter are set on every bind.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(new PhotoListAdapter(mContext,item.getFileUrlBeans()));
        helper.getView(R.id.concern).setOnClickListener(v -> CommonService.doAttention(mContext, item.getUser().getVisittoken(), item.getUser().getIsAttention(), new ServiceSuccessCallback() {
            @Override
            public void onSuccess() {
                changeAttention(item.getUser());
            }
        }));

    }



    /**
     * The current flag is read once before the loop, so every review by the same visit token gets
     * the same new value. A 1 becomes 0, and any other value, such as 0, becomes 1. Rows without a
     * user are skipped. The whole list is then redrawn because several rows may change.
     */
    final void changeAttention(DiscoveryUserBean userBean){
        int is = userBean.getIsAttention();
        List<StorePointBean> data = getData();
        for (StorePointBean bean : data) {
            if (bean.getUser()!= null && bean.getUser().getVisittoken().equals(userBean.getVisittoken())){
                if (is == 1){
                    bean.getUser().setIsAttention(0);
                }else {
                    bean.getUser().setIsAttention(1);
                }
            }
        }

        notifyDataSetChanged();
    }
    
}
