/*
 * Shows system messages as rows with a title, a formatted date and content that is collapsed when
 * empty. A row tap opens WebViewActivity with the message id under "data", except for messages
 * whose group-chat system-message flag is 1, which do nothing when tapped. The item list, the
 * context and the inflater come from BaseRecyclerAdapter.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.WebViewActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.message.SystemMessageBean;
import dorratia.zaiuk.utils.CommonUtils;

public class SystemMessageAdapter extends BaseRecyclerAdapter<SystemMessageAdapter.ViewHolder, SystemMessageBean> {

    public SystemMessageAdapter(Context mContext) {
        super(mContext);
    }

    @NonNull
    @Override
    public SystemMessageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent and attachToRoot false applies the RecyclerView's layout
        // params without adding the view twice.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_sys_msg, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SystemMessageAdapter.ViewHolder holder, final int position) {
        // An empty item list makes binding a no-op, so that get(position) is never called on an
        // empty list.
        if (mItemList.isEmpty()) {
            return;
        }
        holder.tvTitle.setText(mItemList.get(position).getTitle());
        // The time is formatted down to the second with the given pattern through
        // CommonUtils.stampToDate.
        holder.tvDate.setText(CommonUtils.stampToDate(mItemList.get(position).getTime(), "yyyy-MM-dd HH:mm:ss"));
        /**内容不为空时才显示内容*/
        if (TextUtils.isEmpty(mItemList.get(position).getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
        }
        // The content is set even when empty, so a recycled row never keeps older text.
        holder.tvContent.setText(mItemList.get(position).getContent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Messages with this flag at 1 ignore taps; all others open the web view with the
                // id as the "data" extra.
                if (mItemList.get(position).getIsGroupChatSysmessage() == 1){
                    return;
                }
                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("data", mItemList.get(position).getId()));
            }
        });
    }

    /**
     * Static holder that looks up the four text views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDate;
        TextView tvContent;
        TextView tvDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.sys_msg_tv_title);
            tvDate = itemView.findViewById(R.id.sys_msg_tv_date);
            tvContent = itemView.findViewById(R.id.sys_msg_tv_content);
            tvDetail = itemView.findViewById(R.id.sys_msg_tv_detail);
        }
    }
}
