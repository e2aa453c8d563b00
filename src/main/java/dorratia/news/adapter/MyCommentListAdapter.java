/*
 * Shows the signed-in user's own comments, each row with the user's avatar and name taken from the
 * application, the comment time and text, and the commented news item's title and cover. The row's
 * reply button is relabeled as a delete button that opens one shared confirmation dialog.
 * Confirming goes through delComment, which builds a signed parameter map, and publishComments,
 * which posts it to the news service and drops the row on success. Tapping the detail area opens
 * the news detail screen for that item.
 */
package dorratia.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.news.NewsServiceApi;
import dorratia.news.activity.NewsDetailActivity;
import dorratia.news.bean.MyCommentBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.mine.DelCommentParam;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.callback.DialogOptionCallBack;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.CommonNoticeDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyCommentListAdapter extends RecyclerView.Adapter<MyCommentListAdapter.ViewHolder> {

    private Context context;
    private List<MyCommentBean> list;
    private OnReplyClickListener onReplyClickListener;
    /**
     * Created on the first delete tap and reused afterwards; only its callback is replaced on each
     * tap, so confirming acts on the row tapped last.
     */
    private CommonNoticeDialog dialog;
    /*
 * 类型
 * */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public MyCommentListAdapter(Context context, List<MyCommentBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_mycomment_information, null);
        return new MyCommentListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Reset on every bind because holders are recycled; in this list the button always reads
        // as delete.
        holder.tvReply.setVisibility(View.VISIBLE);
        holder.tvReply.setText("删除");
        holder.tvReply.setBackgroundResource(R.drawable.border_97_oral4);
        if (list.get(position) != null) {
            // Avatar and name come from the application's current user rather than from the
            // comment itself.
            GlideUtil.loadImageWithPlaceholder(context, ZaiUKApplication.getUser_2().getPortrait(), R.mipmap.img_def_avatar, holder.ivHead);
            holder.tvName.setText(ZaiUKApplication.getUser_2().getUserName());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date();
            // addTime must be a numeric string of epoch milliseconds or parseLong throws; e.g.
            // 60000 formats as one minute past the epoch in the device time zone.
            long time = Long.parseLong(list.get(position).getAddTime());
            date.setTime(time);
            holder.tvTime.setText(simpleDateFormat.format(date));
            holder.tvAction.setText(list.get(position).getContent());
            holder.tvTitle.setText(list.get(position).getNews().getTitle());
            holder.tvTitle.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithPlaceholder(context, list.get(position).getNews().getCoverImage(), R.mipmap.img_def_avatar, holder.imageView);
        }
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null row shows a toast instead of opening the dialog.
                if (list.get(position) != null) {
                    if (dialog == null) {
                        dialog = new CommonNoticeDialog(context);
                        dialog.setMsg("确定删除此条评论吗？", "");
                    }
                    dialog.setCallBack(new DialogOptionCallBack() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            delComment(list.get(position), position);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                } else {
                    CommonUtils.showShortToast(context, "出了点小差错，无法回复~");
                }
            }
        });
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    /**
     * The fields carry ButterKnife annotations, but the constructor also assigns each one by
     * findViewById, so the holder works without a binding call.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head)
        RoundedImageView ivHead;
        @BindView(R.id.name)
        TextView tvName;
        @BindView(R.id.time)
        TextView tvTime;
        @BindView(R.id.reply)
        TextView tvReply;
        @BindView(R.id.action)
        TextView tvAction;
        @BindView(R.id.img)
        ImageView imageView;
        @BindView(R.id.title)
        TextView tvTitle;
        @BindView(R.id.detail)
        LinearLayout detail;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.head);
            tvName = itemView.findViewById(R.id.name);
            tvTime = itemView.findViewById(R.id.time);
            tvReply = itemView.findViewById(R.id.reply);
            tvAction = itemView.findViewById(R.id.action);
            imageView = itemView.findViewById(R.id.img);
            tvTitle = itemView.findViewById(R.id.title);
            detail = itemView.findViewById(R.id.detail);
        }
    }

    public interface OnReplyClickListener {
        void onReplyClickListener(String name, Long commentId, Long targetId);
    }

    private void gotoDetail(int position) {
        Intent intent = new Intent();
        intent.setClass(context, NewsDetailActivity.class);
        // The detail screen receives the news id under the extra key id.
        intent.putExtra("id", list.get(position).getNews().getId());
        context.startActivity(intent);
    }

    private void delComment(MyCommentBean bean, final int position) {
        DelCommentParam param = new DelCommentParam();
        // setSign runs before getPostMap, so the map built from param already carries the sign.
        param.setCommentId(bean.getId());
        param.setSign(CommonUtils.getMapParams(param));
        Map<String, Object> map = CommonUtils.getPostMap(param);
        publishComments(map, position);
    }

    private void publishComments(Map<String, Object> map, final int position) {
        ((BaseActivity) context).showLoadingDialog();
        String baseUrl = "https://news-api.example/";
        // A new Retrofit client for the news base URL is built on each call, and the delComment
        // request is sent through ApiObserver.
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(baseUrl)
                .create(NewsServiceApi.class).delComment(map), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object o) {
                // On success the row at the position captured at bind time is dropped from list,
                // the whole list is redrawn, and the loading dialog is closed.
                notifyItemRemoved(position);
                list.remove(position);
                notifyDataSetChanged();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "删除成功");
                ((BaseActivity) context).hideLoadingDialog();
            }

            @Override
            public void onFailed(Throwable throwable, int errCode) {
                ((BaseActivity) context).hideLoadingDialog();
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "删除失败");
            }
        }));
    }
}
