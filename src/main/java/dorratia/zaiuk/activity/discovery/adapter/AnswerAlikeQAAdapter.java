/*
 * Shows up to ten similar questions, each with title, content, an optional preview image, the
 * user's avatar, badge and name, and answer and like counts. The row type depends only on whether
 * the list has data. A null list gives one empty-state row, and a non-null empty list gives no
 * rows at all. Tapping a question row sends its id to the OnItemClickListener set through
 * setOnItemClickListener, if there is one.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.annotation.SuppressLint;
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
import dorratia.zaiuk.bean.discovery.question.AnswerBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * desc   : 相似问题adapter
 */
public class AnswerAlikeQAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for the Glide image loads during binding.
     */
    private Context context;
    /**
     * Kept by reference, so changes made to it elsewhere appear only after the adapter is
     * notified.
     */
    private List<AnswerBean> list;
    public AnswerAlikeQAAdapter(Context context, List<AnswerBean> list) {
        this.context = context;
        this.list=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1://回答信息
                // Inflated with a null root, so the attributes on the item layout's root are not
                // applied as layout parameters.
                @SuppressLint("InflateParams") View inflateData = View.inflate(parent.getContext(),R.layout.item_alike_qa_classification,null);
                viewHolder=new DataViewHolder(inflateData);
                break;
            // Any type other than 1 falls through to the empty-state layout.
            case -1://空界面处理
            default:
                @SuppressLint("InflateParams") View inflateEmpty = View.inflate(parent.getContext(), R.layout.view_empty_home_page,null);
                viewHolder = new EmptyViewHolder(inflateEmpty);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type){
            case 1://回答信息
                DataViewHolder dataViewHolder=(DataViewHolder)holder;
                // A null or empty title or content becomes an empty string, clearing text left
                // over from a recycled row.
                if(TextUtils.isEmpty(list.get(position).getTitle())){
                    dataViewHolder.tvTitle.setText("");
                }else{
                    dataViewHolder.tvTitle.setText(list.get(position).getTitle());
                }

                if(TextUtils.isEmpty(list.get(position).getContent())){
                    dataViewHolder.tvContent.setText("");
                }else{
                    dataViewHolder.tvContent.setText(list.get(position).getContent());
                }

                // getLineCount is only reliable once the text is laid out, so the check runs in a
                // posted runnable. Content that fits on one line hides the image even when a
                // preview URL exists.
                dataViewHolder.tvContent.post(() -> {
                    if(dataViewHolder.tvContent.getLineCount()<2){
                        dataViewHolder.imageView.setVisibility(View.GONE);
                    }else{
                        if(TextUtils.isEmpty(list.get(position).getPreviewPicUrl())){
                            dataViewHolder.imageView.setVisibility(View.GONE);
                        }else{
                            dataViewHolder.imageView.setVisibility(View.VISIBLE);
                            GlideUtil.loadImageWithRounder(context, list.get(position).getPreviewPicUrl(), dataViewHolder.imageView, 6);
                        }
                    }
                });
                if(list.get(position).getUser()!=null){
                    GlideUtil.loadCircleImageWithPlaceholder(context, list.get(position).getUser().getPortrait(), R.mipmap.icon_default_avatar, dataViewHolder.ivAvatar);
                    // Auth 2 shows the black badge, 1 the yellow one, and any other value hides
                    // it.
                    if(list.get(position).getUser().getAuth()== 2){
                        dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                    }else if(list.get(position).getUser().getAuth()== 1){
                        dataViewHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataViewHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    }else{
                        dataViewHolder.ivCertification.setVisibility(View.GONE);
                    }
                    if(TextUtils.isEmpty(list.get(position).getUser().getUserName())){
                        dataViewHolder.tvName.setText("");
                    }else{
                        dataViewHolder.tvName.setText(list.get(position).getUser().getUserName());
                    }
                }else{
                    // Without a user, avatar, badge and name are reset so a recycled row shows
                    // nothing from its previous question.
                    dataViewHolder.ivAvatar.setImageResource(R.mipmap.icon_default_avatar);
                    dataViewHolder.ivCertification.setVisibility(View.GONE);
                    dataViewHolder.tvName.setText("");
                }
                // E.g. 3 answers and 12 likes give "3回答 | 12赞同".
                dataViewHolder.tvNumber.setText(list.get(position).getAnswerNum()+"回答 | "+list.get(position).getLikeNum()+"赞同");

                // Sends the question's id, found through the bind-time position, instead of the
                // position itself.
                dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClickListener(list.get(position).getId());
                        }
                    }
                });

                break;
            case -1://空界面处理
            default:
                EmptyViewHolder emptyViewHolder=(EmptyViewHolder)holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives one row for the empty view; otherwise the count is the list size
        // capped at 10, so 25 items show 10 rows and an empty list shows none.
        int count = 1;
        if(list!=null){
            count=list.size()<=10?list.size():10;
        }else{
            count=1;
        }
        return count;
    }

    /**
     * 根据数据是否为空判断类型
     */
    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the list shows either only data rows or only the
        // empty row.
        return list != null && list.size() > 0 ? 1 : -1;
    }

    /**
     * 有数据界面
     */
    class DataViewHolder extends RecyclerView.ViewHolder{

        LinearLayout layout;
        TextView tvTitle;
        TextView tvContent;
        ImageView ivAvatar;
        ImageView ivCertification;
        TextView tvName;
        TextView tvNumber;
        ImageView imageView;


        DataViewHolder(View itemView) {
            super(itemView);
            layout=itemView.findViewById(R.id.layout);
            tvTitle=itemView.findViewById(R.id.title);
            tvContent=itemView.findViewById(R.id.content);
            ivAvatar=itemView.findViewById(R.id.avator);
            ivCertification=itemView.findViewById(R.id.certification);
            tvName=itemView.findViewById(R.id.name);
            tvNumber=itemView.findViewById(R.id.number);
            imageView=itemView.findViewById(R.id.image);
        }
    }

    /**
     * 空数据界面
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder{

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
    //条目点击接口
    public interface OnItemClickListener {
        void onItemClickListener(long id);
    }
    /**
     * Optional; rows read it when clicked, so a listener set after binding still receives clicks.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
