/*
 * Binds each published note into a gathering card. The title, content and join button come from
 * the note and its bureau, and the bureau's users are shown in a nested horizontal list of small
 * heads.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomeZanjuAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {

    public HomeZanjuAdapter(@Nullable List<PublishNoteBean> data) {
        super(R.layout.item_home_zanju,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishNoteBean item) {

        helper.setText(R.id.tv_title,item.getClassify()+" · 攒局")
                .setText(R.id.tv_content,item.getContent());
        if (item.getBureau() != null){
            // setGone here takes a visibility flag, so the more icon is visible only when the
            // bureau lists at least one user. A joinedFlag of 1 shows the joined label, and any
            // other value shows the join prompt.
            helper.setGone(R.id.img_more,((item.getBureau().getUsers() !=null && item.getBureau().getUsers().size() > 0)
                   ) )
                   .setText(R.id.btn_join,(item.getBureau().getJoinedFlag()==1?"已参加":"我要参加"));
            // A new head adapter and layout manager are built on every bind, so a recycled row
            // never keeps the previous note's users.
            SmallHeadAdapter adapter = new SmallHeadAdapter(item.getBureau().getUsers());
            // Reads the user only when one is present; the bureau is checked above.
            if (item.getUser() != null) {
                GlideUtil.loadCircleImage(mContext,item.getUser().getPortrait(),(ImageView) helper.getView(R.id.img_director));
            }
            RecyclerView recyclerView = helper.getView(R.id.rv_head);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }

        // This is registered outside the bureau check, so the join button reports child clicks
        // even for notes without a bureau.
        helper.addOnClickListener(R.id.btn_join);
    }

}
