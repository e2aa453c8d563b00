/*
 * Shows the users who praised an item. The adapter owns its list, fills it through resetData and
 * addData, and both refresh the view. Each row loads a circular portrait, a badge chosen from the
 * auth level, the name and an introduction. Tapping a row opens the user's personal home page when
 * a visit token is present.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.discovery.PraiseDetailBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PublicDetailPraiseAdapter extends RecyclerView.Adapter<PublicDetailPraiseAdapter.ViewHolder> {

    /**
     * Created empty in the constructor and changed only through resetData and addData, so it is
     * never null here.
     */
    private List<PraiseDetailBean> list;
    private Context context;


    /**
     * Clears first, so a null or empty argument leaves the list empty. The incoming elements are
     * copied into the adapter's own list, so the caller's list object is not kept.
     */
    public void resetData(List<PraiseDetailBean> list){
        this.list.clear();
        if(list!=null&&list.size() > 0){
            this.list.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows. A null or empty argument changes nothing and skips the
     * refresh.
     */
    public void addData(List<PraiseDetailBean> list){
        if(list!=null&&list.size() > 0){
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar,ivCertification;
        TextView tvName,tvIntroduce;
        LinearLayout layout;

        ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            ivAvatar = view.findViewById(R.id.avatar);
            ivCertification = view.findViewById(R.id.certification);
            tvName = view.findViewById(R.id.name);
            tvIntroduce = view.findViewById(R.id.introduce);
        }
    }

    public PublicDetailPraiseAdapter(Context context){
        this.context = context;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_detail_praise,null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getPortrait(), R.mipmap.icon_default_avatar, holder.ivAvatar);
        // Auth 2 gives the black badge and 1 the yellow one. Other values hide the view, which
        // also clears a badge left on a recycled holder.
        if(list.get(position).getAuth() == 2){
            holder.ivCertification.setVisibility(View.VISIBLE);
            holder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
        }else if(list.get(position).getAuth() == 1){
            holder.ivCertification.setVisibility(View.VISIBLE);
            holder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
        }else{
            holder.ivCertification.setVisibility(View.GONE);
        }
        // A null or empty name clears the text rather than keeping a recycled row's name.
        if(TextUtils.isEmpty(list.get(position).getUserName())){
            holder.tvName.setText("");
        }else{
            holder.tvName.setText(list.get(position).getUserName());
        }

        // A missing introduction falls back to fixed placeholder text.
        if(TextUtils.isEmpty(list.get(position).getIntroduction())){
            holder.tvIntroduce.setText("暂无介绍");
        }else{
            holder.tvIntroduce.setText(list.get(position).getIntroduction());
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows without a visit token do nothing when tapped. The index used is the one
                // captured when the row was bound.
                if(!TextUtils.isEmpty(list.get(position).getVisittoken())){
                    CommonUtils.goToPersonalHomePage(context,list.get(position).getVisittoken());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list != null? list.size():0;
    }


}
