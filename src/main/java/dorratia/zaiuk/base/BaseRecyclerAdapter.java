/*
 * Base adapter that keeps its items in its own list and offers helpers to replace, append and
 * clear them, each with a matching change notification. Subclasses supply view holders and bind
 * rows from mItemList. Shared helpers also set like icons and colors, play a like animation, and
 * start comment or topic screens from the adapter's context.
 */
package dorratia.zaiuk.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.discovery.CommentActivity;
import dorratia.zaiuk.activity.home.TopicPageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 所有recyclerview的基类
 */
public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder, V> extends RecyclerView.Adapter<T> implements IBaseRecyclerAdapter<V> {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<V> mItemList;
    protected V mItem;
    protected OnItemClickListener<V> mItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        mItemList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Counts as zero if a subclass has set the list to null.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public void updateData(List<V> data) {
        if (null == mItemList) {
            mItemList = new ArrayList<>();
        }
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // are not seen. Null data just clears the list.
        mItemList.clear();
        if (data != null) {
            mItemList.addAll(data);
        }

        notifyDataSetChanged();
    }

    @Override
    public void addItems(List<V> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        if (null == mItemList) {
            mItemList = new ArrayList<>();
        }

        // Taken before adding so that the range starts at the first new item. With 5 items and 3
        // added, rows 5 to 7 are reported.
        int startPos = getItemCount();
        mItemList.addAll(data);
        notifyItemRangeInserted(startPos, data.size());
    }

    @Override
    public void addItem(V item) {
        if (item == null) {
            return;
        }
        if (null == mItemList) {
            mItemList = new ArrayList<>();
        }

        int startPos = getItemCount();
        mItemList.add(item);
        // An insert into an empty list uses a full refresh instead of notifyItemInserted(0).
        if (startPos > 0) {
            notifyItemInserted(startPos);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void cleanData() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public List<V> getItems() {
        // Returns the live list. Changes made through it are not announced, so the caller must
        // notify the adapter.
        return mItemList;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Stores the listener. Subclasses decide when to call it with an item and its position.
        this.mItemClickListener = itemClickListener;
    }

    // 设置点赞的动画
    public void setAnim(final ImageView tag, final boolean isLike) {
        // Sets the liked icon first so both animations play on it. After the cancel animation
        // ends, the icon switches to the unliked one, while a like leaves the icon in place.
        tag.setImageResource(R.mipmap.icon_liked);
        Animation likeAnim;
        if (!isLike) {
            likeAnim = AnimationUtils.loadAnimation(mContext, R.anim.like_cancel);
        } else {
            likeAnim = AnimationUtils.loadAnimation(mContext, R.anim.like);
        }
        likeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isLike) {
                    tag.setImageResource(R.mipmap.icon_unlike);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tag.startAnimation(likeAnim);
    }

    /**
     * 设置postbar的点赞信息
     *
     * @param likeNum
     * @param likeTag
     * @param isLiked
     * @param num
     */
    public void setLikedInfo(TextView likeNum, ImageView likeTag, int isLiked, long num) {
        // Only the value 1 counts as liked. 0 or any other value shows the unliked icon and the
        // darker default text color.
        if (isLiked == 1) {//点过赞
            likeTag.setImageResource(R.mipmap.icon_liked);
            likeNum.setTextColor(Color.parseColor("#FF5555"));
        } else {
            likeTag.setImageResource(R.mipmap.icon_unlike);
            likeNum.setTextColor(Color.parseColor("#333333"));
        }

        likeNum.setText(String.valueOf(num));
    }

    /**
     * 转到评论详情
     *
     * @param id       评论的id
     * @param authorId 评论的作者id
     * @param type     评论类型
     */
    public void goComment(long id, long authorId, int type) {
        Intent intent = new Intent(mContext, CommentActivity.class);
        intent.putExtra("type", type);
        // The comment id travels under the key extra and the author id under id, and the receiving
        // screen must read them the same way.
        intent.putExtra("extra", id);//当前评论的id
        intent.putExtra("id", authorId);//作者的id
        mContext.startActivity(intent);
    }

    /**
     * 转到话题详情
     *
     * @param topic
     */
    public void goTopic(String topic) {
        Intent intent = new Intent();
        intent.setClass(mContext, TopicPageActivity.class);
        // The topic text is passed as is under the key topic.
        intent.putExtra("topic", topic);
        mContext.startActivity(intent);
    }

    /**
     * Callback that receives the clicked item and its adapter position.
     */
    public interface OnItemClickListener<D> {
        void onItemClick(D item, int position);
    }
}
