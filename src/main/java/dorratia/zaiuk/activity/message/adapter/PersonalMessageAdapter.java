/*
 * Binds personal message rows (avatar, name, send time, and either text content or voice length)
 * and gives each row a swipe layout that slides out a delete button. The adapter remembers the one
 * fully opened row in current, so when another row starts opening, the old one is refreshed with a
 * payload. Any non-empty payload takes the short bind path, which only closes that row's swipe
 * layout and does not rebind its data. closeSwipeLayout uses the same path to close whichever row
 * is open from outside the adapter.
 */
package dorratia.zaiuk.activity.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.PersonalMessageBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class PersonalMessageAdapter
        extends BaseRecyclerAdapter<PersonalMessageAdapter.ViewHolder, PersonalMessageBean> {

    /**
     * Adapter position of the row whose swipe layout is fully open, or -1 when none is open; set
     * in onOpen and cleared in onStartClose.
     */
    private int current = -1;

    public PersonalMessageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.content_recycler_msg_personal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // A non-empty payload, whatever its value, means "close the slider" rather than a data
        // change, so the row's views are not reloaded.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.swipeLayout.close();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // 头像
        GlideUtil.loadCircleImageWithPlaceholder(mContext, mItemList.get(position).getPortrait(), R.mipmap.img_def_avatar, holder.ivAvatar);
        // 名字
        holder.tvName.setText(mItemList.get(position).getUser_name());
        // 时间
        holder.tvDate.setText(mItemList.get(position).getSend_time());
        // 切换   0：文字  1：语音
        holder.switcher.setDisplayedChild(mItemList.get(position).getType());
        // Only the text view in the child being shown is filled; the hidden child keeps whatever a
        // recycled holder last put in it.
        if (mItemList.get(position).getType() == 0) {
            holder.tvContent.setText(mItemList.get(position).getContent());
        } else {
            holder.tvVoice.setText(mItemList.get(position).getVoice_time());
        }

        // 侧滑展示
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // 在start open中调用notifyItemChanged(current, true)刷新指定的item
                //此处将上一次未关闭的item提前关闭
                if (current != position) {
                    // For example, with row 2 open (current = 2), dragging row 5 gives 2 != 5, so
                    // row 2 is rebound with payload true and its slider closes through the payload
                    // branch.
                    notifyItemChanged(current, true);
                }
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                //在open中才可以更新position
                current = position;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                current = -1;
            }

            @Override
            public void onClose(SwipeLayout layout) {
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });

        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showShortToast(mContext, String.valueOf(position));
                // Rebinding this same row with a payload closes its slider after the delete button
                // is tapped.
                notifyItemChanged(position, true);
            }
        });
    }

    /**
     * 关闭滑块
     */
    public void closeSwipeLayout() {
        // When nothing is open this does nothing; otherwise the payload rebind closes that row,
        // and its onStartClose then resets current to -1.
        if (current >= 0) {
            notifyItemChanged(current, true);
        }
    }


    /**
     * ViewHolder
     */
    static class ViewHolder
            extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvDate;
        ViewSwitcher switcher;
        TextView tvContent;
        TextView tvVoice;
        SwipeLayout swipeLayout;
        TextView tvDel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.msg_iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.msg_tv_name);
            tvDate = (TextView) itemView.findViewById(R.id.msg_tv_date);
            switcher = (ViewSwitcher) itemView.findViewById(R.id.msg_switcher);
            tvContent = (TextView) itemView.findViewById(R.id.msg_tv_content);
            tvVoice = (TextView) itemView.findViewById(R.id.msg_tv_voice);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.msg_swipe_layout);
            // PullOut slides the hidden delete view in beside the content, and click-to-close lets
            // a tap on the open row shut it.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.setClickToClose(true);
            tvDel = (TextView) itemView.findViewById(R.id.msg_drag_tv_del);
        }
    }
}
