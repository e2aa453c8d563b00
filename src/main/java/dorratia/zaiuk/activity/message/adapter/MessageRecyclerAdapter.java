/*
 * Provides a RecyclerView adapter for message rows whose holders cache the avatar, name, date,
 * content, info preview and reply views of the content_recycler_msg layout. onBindViewHolder is
 * empty, so this class inflates and caches views but binds no data itself. getLabels joins label
 * names into one string for use by subclasses.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.common.LabelBean;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.List;

public class MessageRecyclerAdapter<T> extends BaseRecyclerAdapter<MessageRecyclerAdapter.ViewHolder,T> {
    public MessageRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public MessageRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = mLayoutInflater.inflate(R.layout.content_recycler_msg, viewGroup, false);
        return new MessageRecyclerAdapter.ViewHolder(itemView);
    }

    /**
     * Label names are joined with no separator, e.g. "A" and "B" give "AB". A null or empty list
     * gives "".
     */
    protected  String getLabels(List<LabelBean> labels){
        if(labels == null || labels.isEmpty()) return "";
        StringBuilder labelReal = new StringBuilder();
        for(LabelBean label : labels){
            labelReal.append(label.getLabelName());
        }
        String label = labelReal.toString();
        // toString has already copied the contents, so clearing the builder does not change the
        // returned string.
        labelReal.setLength(0);
        return label;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageRecyclerAdapter.ViewHolder viewHolder, int i) {

    }

    /**
     * Caches each view once at creation so binding avoids repeated findViewById lookups. The
     * fields are grouped as the sender row, the linked info preview and the reply text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivAvatar;
        TextView tvName;
        TextView tvDate;
        TextView tvContent;


        ImageView ivInfo;
        TextView tvInfoTitle;
        AutoLinkTextView tvInfoTopic;


        TextView tvReply;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.msg_iv_avatar);
            ivInfo = itemView.findViewById(R.id.msg_iv_info);
            tvName = itemView.findViewById(R.id.msg_tv_name);
            tvDate = itemView.findViewById(R.id.msg_tv_date);
            tvContent = itemView.findViewById(R.id.msg_tv_content);
            tvInfoTitle = itemView.findViewById(R.id.msg_tv_info_title);
            tvInfoTopic = itemView.findViewById(R.id.msg_tv_info_topic);
            tvReply = itemView.findViewById(R.id.msg_tv_reply);
        }
    }
}
