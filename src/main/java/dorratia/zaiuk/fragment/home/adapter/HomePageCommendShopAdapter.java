/*
 * Plain RecyclerView adapter for a row of recommended shops on the home page, inflating
 * item_shop_commend for each holder. Binding shows each user's round avatar and authentication
 * badge. A tap opens that user's personal home page through CommonUtils, or shows a toast when the
 * entry or its user is missing. Image loading and navigation use the context given to the
 * two-argument constructor.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.HomePageCityChoicesBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class HomePageCommendShopAdapter extends RecyclerView.Adapter<HomePageCommendShopAdapter.ViewHolder> {
    /**
     * Backing list, stored as passed in; getItemCount treats null as empty.
     */
    private List<HomePageCityChoicesBean> list;
    private Context context;
    /**
     * Callback that takes an adapter position; setOnClickListener stores it in onClickListener.
     */
    public interface OnClickListener {
        void onClickListener(int adapterPosition);
    }
    private OnClickListener onClickListener;
    public HomePageCommendShopAdapter(List<HomePageCityChoicesBean> list) {
        this.list=list;
    }

    /**
     * This context is what binding passes to GlideUtil and CommonUtils.
     */
    public HomePageCommendShopAdapter( Context context,List<HomePageCityChoicesBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_shop_commend, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Auth 2 shows the black badge and auth 1 the yellow one. Any other value, a null entry or
        // a missing user hides it. Visibility is set on every path because holders are reused.
        if(list.get(position) != null && list.get(position).getUser() != null){
            GlideUtil.loadCircleImageWithPlaceholder(context,list.get(position).getUser().getPortrait(),R.mipmap.avater_default_yellow,holder.imgHead);
            if(list.get(position).getUser().getAuth()==2){
                holder.ivCertification.setVisibility(View.VISIBLE);
                holder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
            }else if(list.get(position).getUser().getAuth()==1){
                holder.ivCertification.setVisibility(View.VISIBLE);
                holder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
            }else{
                holder.ivCertification.setVisibility(View.GONE);
            }
        }else{
            holder.ivCertification.setVisibility(View.GONE);
        }
        // The lambda captures the position from this bind and reads the list again at tap time, so
        // the entry is looked up when the tap happens.
        holder.layout.setOnClickListener(view -> {
            if (list.get(position) != null && list.get(position).getUser() != null) {
                CommonUtils.goToPersonalHomePage(context, list.get(position).getUser().getVisittoken());
            } else {
                CommonUtils.showShortToast(context, "未查询到该数据");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return list != null?list.size():0;
    }

    /**
     * Returns the entry straight from the backing list; like List.get, it throws
     * IndexOutOfBoundsException for a position outside the list.
     */
    public HomePageCityChoicesBean getItem(int position) {
        return list.get(position);
    }

    /**
     * Looks up the avatar, badge and clickable container once per inflated view, so
     * onBindViewHolder can reuse them without searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead,ivCertification;
        LinearLayout layout;
        ViewHolder(View view) {
            super(view);
            imgHead = (ImageView) view.findViewById(R.id.headimg);
            ivCertification = (ImageView) view.findViewById(R.id.certification);
            layout = (LinearLayout) view.findViewById(R.id.layout);
        }
    }
}
