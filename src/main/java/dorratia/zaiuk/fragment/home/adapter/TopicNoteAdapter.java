/*
 * Displays the notes of one topic in a RecyclerView, or a single placeholder row naming the topic
 * when the note list is null or empty. getItemCount and getItemViewType together choose between
 * the two row kinds, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills a
 * note card with author, time, city, text, one picture or a three-column picture grid, tag and
 * counters. The list passed in is shared and written to: a like tap goes through noteLike, and
 * only after the request succeeds and the animation in setAnim ends are isLike and likeNum flipped
 * on the NoteBean. Taps on the row body are forwarded to an optional OnParentLayoutClickListener.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.bean.discovery.note.NoteBean;
import dorratia.zaiuk.callback.OnParentLayoutClickListener;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 话题-笔记
 */
public class TopicNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading, animations and starting activities; the click handlers call
     * startActivity on it directly.
     */
    private Context context;
    /**
     * Topic text, used only in the message of the empty-state row.
     */
    private String topic;
    /**
     * Notes to show; null is treated like empty. The adapter keeps the caller's list itself and
     * writes like state back into its NoteBeans.
     */
    private List<NoteBean> list;
    /**
     * Side length in pixels of a single preview picture, fixed once at construction.
     */
    private int width;

    public TopicNoteAdapter(Context context, String topic, List<NoteBean> list) {
        this.context = context;
        this.topic = topic;
        this.list = list;
        // One third of the screen width after removing 32dp. For a 1080 px screen at density 3,
        // 32dp is 96 px, so (1080 - 96) / 3 = 328 px. Computed once here, so later changes of
        // screen width are not reflected.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32)) / 3;
    }

    /**
     * Optional receiver for taps on a whole note row; while it is null such taps do nothing.
     */
    private OnParentLayoutClickListener onParentLayoutClickListener;

    /**
     * Rows read this field at click time, so already-bound rows pick up a listener set later.
     */
    public void setOnParentLayoutClickListener(OnParentLayoutClickListener onParentLayoutClickListener) {
        this.onParentLayoutClickListener = onParentLayoutClickListener;
    }


    /**
     * 注意这里使用getItemViewType()方法的返回值
     *
     * @param viewType 即上面的返回值
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Maps view types from getItemViewType: 1 builds a note card, while -1 and any unexpected
        // value build the empty-state row, because default shares the -1 branch.
        switch (viewType) {
            default:
            case -1:
                // Inflated with a null root, so the layout's own root params are not resolved
                // against the parent and RecyclerView applies its defaults.
                View viewEmpty = View.inflate(parent.getContext(), R.layout.item_topic_empty, null);
                holder = new EmptyViewHolder(viewEmpty);
                break;
            case 1:
                View view1 = View.inflate(parent.getContext(), R.layout.item_topic_note, null);
                holder = new DataViewHolder(view1);
                break;
        }
        return holder;
    }

    /**
     * Binding re-reads the view type rather than checking the holder class; the casts below hold
     * only because onCreateViewHolder uses the same mapping. Each optional view gets its
     * visibility set both ways, because holders are recycled and would otherwise keep the previous
     * note's state.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            default:
            case -1:
                final EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                // Message reads "no content found related to" the topic, with the topic in quotes.
                emptyHolder.textView.setText("未找到“" + topic + "”相关内容");
                break;
            case 1:
                final DataViewHolder dataHolder = (DataViewHolder) holder;
                // Price is never shown in this list and the type label always shows the fixed text
                // for "note".
                dataHolder.tvPrice.setVisibility(View.GONE);
                dataHolder.tvType.setVisibility(View.VISIBLE);
                dataHolder.tvType.setText("笔记");
                // Two near-identical branches follow. With an author, avatar, badge and name come
                // from the user; without one, the default avatar, no badge and a blank name are
                // used, and the text falls back to the note content when the title is empty.
                if (list.get(position).getUser() != null) {
                    // Avatar is requested as a 100x100 thumbnail, drawn as a circle, with the
                    // default avatar as placeholder.
                    GlideUtil.loadCircleImageWithPlaceholder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getUser().getPortrait(),100,100), R.mipmap.icon_default_avatar, dataHolder.ivAvator);

                    // Auth 2 shows the black badge, 1 the yellow badge, and any other value hides
                    // it.
                    if (list.get(position).getUser().getAuth()==2) {
                        dataHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataHolder.ivCertification.setImageResource(R.mipmap.ic_auth_black);
                    } else if (list.get(position).getUser().getAuth()==1) {
                        dataHolder.ivCertification.setVisibility(View.VISIBLE);
                        dataHolder.ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
                    } else {
                        dataHolder.ivCertification.setVisibility(View.GONE);
                    }
                    // Empty or null names clear the text so a recycled row does not keep an
                    // earlier author's name.
                    if (TextUtils.isEmpty(list.get(position).getUser().getUserName())) {
                        dataHolder.tvName.setText("");
                    } else {
                        dataHolder.tvName.setText(list.get(position).getUser().getUserName());
                    }
                    // getTimeDiff turns the add time into the shown time text; a null time hides
                    // the field.
                    if (list.get(position).getAddTime()==null) {
                        dataHolder.tvTime.setVisibility(View.GONE);
                    } else {
                        dataHolder.tvTime.setVisibility(View.VISIBLE);
                        dataHolder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getAddTime()));
                    }
                    if (TextUtils.isEmpty(list.get(position).getCity())) {
                        dataHolder.tvAddress.setVisibility(View.GONE);
                    } else {
                        dataHolder.tvAddress.setVisibility(View.VISIBLE);
                        dataHolder.tvAddress.setText(list.get(position).getCity());
                    }
                    if (TextUtils.isEmpty(list.get(position).getTitle())) {
                        dataHolder.tvContent.setVisibility(View.GONE);
                    } else {
                        dataHolder.tvContent.setVisibility(View.VISIBLE);
                        dataHolder.tvContent.setText(list.get(position).getTitle());
                    }
                    // Picture layout comes from two fields. The comma-separated previewPicUrls
                    // takes priority; when it is empty, a non-empty previewPicUrl is shown in the
                    // card; when both are empty, card and grid are hidden.
                    if (TextUtils.isEmpty(list.get(position).getPreviewPicUrls())) {
                        if (TextUtils.isEmpty(list.get(position).getPreviewPicUrl())) {
                            dataHolder.recyclerView.setVisibility(View.GONE);
                            dataHolder.cardView.setVisibility(View.GONE);
                        } else {
                            dataHolder.recyclerView.setVisibility(View.GONE);
                            dataHolder.cardView.setVisibility(View.VISIBLE);
                            // Equal width and height give a square frame of width by width and a
                            // 300x300 thumbnail; any other ratio gives a portrait frame and a
                            // 300x400 thumbnail.
                            if(list.get(position).getWide()==list.get(position).getHigh()){
                                ViewGroup.LayoutParams para = dataHolder.ivPhoto.getLayoutParams();  //获取布局参数类，读取控件的布局参数
                                para.width = width;
                                para.height = width;
                                dataHolder.ivPhoto.setLayoutParams(para);
                                GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getPreviewPicUrl(),300,300), dataHolder.ivPhoto,6);
                            }else{
                                ViewGroup.LayoutParams para = dataHolder.ivPhoto.getLayoutParams();  //获取布局参数类，读取控件的布局参数
                                para.width = width;
                                // Division happens before multiplying: for width 328, 328 / 3 =
                                // 109 and 109 * 4 = 436, just under an exact 3:4 height.
                                para.height = width/3*4;
                                dataHolder.ivPhoto.setLayoutParams(para);
                                GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getPreviewPicUrl(),300,400), dataHolder.ivPhoto,6);
                            }
                            // Tap opens the picture viewer with a one-element url list. The local
                            // list shadows the field, so the note is read through this.list; the
                            // position extra is the row position captured at bind time.
                            dataHolder.ivPhoto.setOnClickListener(view -> {
                                ArrayList<String> list = new ArrayList<>();
                                list.add(this.list.get(position).getPreviewPicUrl());
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", list);
                                context.startActivity(intent);
                            });
                        }
                    } else {
                        // String.split drops trailing empty strings, so "a,b," yields two URLs and
                        // "a," yields one, which takes the single-picture path.
                        String[] urlStr = list.get(position).getPreviewPicUrls().split("\\,");
                        // A single URL reuses the card with the same sizing rules as
                        // previewPicUrl.
                        if (urlStr.length == 1) {
                            dataHolder.recyclerView.setVisibility(View.GONE);
                            dataHolder.cardView.setVisibility(View.VISIBLE);
                            if(list.get(position).getWide()==list.get(position).getHigh()){
                                ViewGroup.LayoutParams para = dataHolder.ivPhoto.getLayoutParams();  //获取布局参数类，读取控件的布局参数
                                para.width = width;
                                para.height = width;
                                dataHolder.ivPhoto.setLayoutParams(para);
                                GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(urlStr[0],300,300), dataHolder.ivPhoto,6);
                            }else{
                                ViewGroup.LayoutParams para = dataHolder.ivPhoto.getLayoutParams();  //获取布局参数类，读取控件的布局参数
                                para.width = width;
                                para.height = width / 3 * 4;
                                dataHolder.ivPhoto.setLayoutParams(para);
                                GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(urlStr[0],300,400), dataHolder.ivPhoto,6);
                            }
                            // Viewer gets the first split URL captured above rather than
                            // previewPicUrl.
                            dataHolder.ivPhoto.setOnClickListener(view -> {
                                ArrayList<String> list = new ArrayList<>();
                                list.add(urlStr[0]);
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", list);
                                context.startActivity(intent);
                            });
                        } else {
                            // Two or more URLs hide the card and show a nested three-column grid
                            // filled by PhotoAdapter; a new layout manager and adapter are created
                            // on every bind.
                            dataHolder.recyclerView.setVisibility(View.VISIBLE);
                            dataHolder.cardView.setVisibility(View.GONE);
                            // Returning false from canScrollVertically keeps the nested grid from
                            // scrolling on its own inside the row.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    // 禁止纵向滚动
                                    return false;
                                }
                            };
                            dataHolder.recyclerView.setLayoutManager(gridLayoutManager);
                            // Arrays.asList wraps the split array as a fixed-size list backed by
                            // it.
                            PhotoAdapter adapter = new PhotoAdapter(context, Arrays.asList(urlStr));
                            dataHolder.recyclerView.setAdapter(adapter);
                        }
                    }
                    // Tag is shown as a label only when it is non-empty.
                    if (TextUtils.isEmpty(list.get(position).getTag())) {
                        dataHolder.tvLabel.setVisibility(View.GONE);
                    } else {
                        dataHolder.tvLabel.setVisibility(View.VISIBLE);
                        dataHolder.tvLabel.setText(list.get(position).getTag());
                    }

                    // Comment count is shown as a plain number.
                    dataHolder.tvComment.setText(String.valueOf(list.get(position).getCommentNum()));
                    // isLike 1 means liked and shows the liked icon with red count text; any other
                    // value shows the unliked icon with dark text.
                    if(list.get(position).getIsLike()==1){
                        dataHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                        dataHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                    }else{
                        dataHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                        dataHolder.tvLike.setTextColor(Color.parseColor("#222222"));
                    }
                    dataHolder.tvLike.setText(String.valueOf(list.get(position).getLikeNum()));
                } else {
                    // No author: default avatar, badge hidden and name cleared so recycled rows
                    // show nothing stale.
                    dataHolder.ivAvator.setImageResource(R.mipmap.icon_default_avatar);
                    dataHolder.ivCertification.setVisibility(View.GONE);
                    dataHolder.tvName.setText("");
                    if (list.get(position).getAddTime()==null) {
                        dataHolder.tvTime.setVisibility(View.GONE);
                    } else {
                        dataHolder.tvTime.setVisibility(View.VISIBLE);
                        dataHolder.tvTime.setText(CommonUtils.getTimeDiff(list.get(position).getAddTime()));
                    }
                    if (TextUtils.isEmpty(list.get(position).getCity())) {
                        dataHolder.tvAddress.setVisibility(View.GONE);
                    } else {
                        dataHolder.tvAddress.setVisibility(View.VISIBLE);
                        dataHolder.tvAddress.setText(list.get(position).getCity());
                    }
                    // Title is preferred; the content is shown only when the title is empty, and
                    // the text view hides when both are empty.
                    if (TextUtils.isEmpty(list.get(position).getTitle())) {
                        if (TextUtils.isEmpty(list.get(position).getContent())) {
                            dataHolder.tvContent.setVisibility(View.GONE);
                        } else {
                            dataHolder.tvContent.setText(list.get(position).getContent());
                            dataHolder.tvContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        dataHolder.tvContent.setText(list.get(position).getTitle());
                        dataHolder.tvContent.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(list.get(position).getPreviewPicUrls())) {
                        if (TextUtils.isEmpty(list.get(position).getPreviewPicUrl())) {
                            dataHolder.recyclerView.setVisibility(View.GONE);
                            dataHolder.cardView.setVisibility(View.GONE);
                        } else {
                            dataHolder.recyclerView.setVisibility(View.GONE);
                            dataHolder.cardView.setVisibility(View.VISIBLE);
                            if(list.get(position).getWide()==list.get(position).getHigh()){
                                ViewGroup.LayoutParams para = dataHolder.ivPhoto.getLayoutParams();  //获取布局参数类，读取控件的布局参数
                                para.width = width;
                                para.height = width;
                                dataHolder.ivPhoto.setLayoutParams(para);
                                GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getPreviewPicUrl(),300,300), dataHolder.ivPhoto,6);
                            }else{
                                ViewGroup.LayoutParams para = dataHolder.ivPhoto.getLayoutParams();  //获取布局参数类，读取控件的布局参数
                                para.width = width;
                                para.height = width/3*4;
                                dataHolder.ivPhoto.setLayoutParams(para);
                                GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(list.get(position).getPreviewPicUrl(),300,400), dataHolder.ivPhoto,6);
                            }
                            dataHolder.ivPhoto.setOnClickListener(view -> {
                                ArrayList<String> list = new ArrayList<>();
                                list.add(this.list.get(position).getPreviewPicUrl());
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", list);
                                context.startActivity(intent);
                            });
                        }
                    } else {
                        String[] urlStr = list.get(position).getPreviewPicUrls().split("\\,");
                        if (urlStr.length == 1) {
                            dataHolder.recyclerView.setVisibility(View.GONE);
                            dataHolder.cardView.setVisibility(View.VISIBLE);
                            if(list.get(position).getWide()==list.get(position).getHigh()){
                                ViewGroup.LayoutParams  para = dataHolder.ivPhoto.getLayoutParams();  //获取布局参数类，读取控件的布局参数
                                para.width = width;
                                para.height = width;
                                dataHolder.ivPhoto.setLayoutParams(para);
                            }else{
                                ViewGroup.LayoutParams  para= dataHolder.ivPhoto.getLayoutParams();  //获取布局参数类，读取控件的布局参数
                                para.width = width;
                                para.height=width/3*4;
                                dataHolder.ivPhoto.setLayoutParams(para);
                            }
                            // Thumbnail size follows the same square test as the frame: 300x300
                            // when square, otherwise 300x400.
                            GlideUtil.loadImageWithRounder(context, PicUrlUtils.getThumbImageUrl(urlStr[0],300,list.get(position).getWide()==list.get(position).getHigh()?300:400), dataHolder.ivPhoto,6);
                            dataHolder.ivPhoto.setOnClickListener(view -> {
                                ArrayList<String> list = new ArrayList<>();
                                list.add(urlStr[0]);
                                Intent intent = new Intent();
                                intent.setClass(context, ShowPictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("url", list);
                                context.startActivity(intent);
                            });
                        } else {
                            dataHolder.recyclerView.setVisibility(View.VISIBLE);
                            dataHolder.cardView.setVisibility(View.GONE);
                            // This grid uses a plain GridLayoutManager with three columns, without
                            // the canScrollVertically override used in the author branch.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                            dataHolder.recyclerView.setLayoutManager(gridLayoutManager);
                            PhotoAdapter adapter = new PhotoAdapter(context, Arrays.asList(urlStr));
                            dataHolder.recyclerView.setAdapter(adapter);
                        }
                    }
                    if (TextUtils.isEmpty(list.get(position).getTag())) {
                        dataHolder.tvLabel.setVisibility(View.GONE);
                    } else {
                        dataHolder.tvLabel.setVisibility(View.VISIBLE);
                        dataHolder.tvLabel.setText(list.get(position).getTag());
                    }

                    dataHolder.tvComment.setText(String.valueOf(list.get(position).getCommentNum()));
                    if(list.get(position).getIsLike()==1){
                        dataHolder.ivLike.setImageResource(R.mipmap.icon_liked);
                        dataHolder.tvLike.setTextColor(Color.parseColor("#FF5555"));
                    }else{
                        dataHolder.ivLike.setImageResource(R.mipmap.icon_unlike);
                        dataHolder.tvLike.setTextColor(Color.parseColor("#222222"));
                    }
                    dataHolder.tvLike.setText(String.valueOf(list.get(position).getLikeNum()));
                }
                // More button is hidden for every note row in this list.
                dataHolder.frMore.setVisibility(View.GONE);
                // Like tap: an empty visit token sends the user to the login screen; otherwise
                // noteLike runs with this holder's like views and the bound position.
                dataHolder.llLike.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        noteLike(dataHolder.ivLike, dataHolder.tvLike, position);
                    }
                });
                // Comment tap opens the comment list with the note's comment count and id, read
                // from the list at click time.
                dataHolder.llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.goToCommentList(context, 1, 0, list.get(position).getCommentNum(),list.get(position).getId());
                    }
                });
                // Row tap forwards the bound position to the listener when one has been set.
                dataHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onParentLayoutClickListener != null)
                            onParentLayoutClickListener.onParentLayoutClickListener(position);
                    }
                });
                break;

        }
    }

    /**
     * Null or empty lists still report one item so the placeholder row appears: 0 notes give 1
     * row, 5 notes give 5 rows.
     */
    @Override
    public int getItemCount() {
        return (list != null && list.size() > 0) ? list.size() : 1;
    }

    /**
     * Must agree with getItemCount: -1 is returned exactly when that count came from the one-row
     * fallback, so position 0 then binds the empty holder.
     */
    @Override
    public int getItemViewType(int position) {
        if (list == null) {
            return -1;
        }
        if (list.size() > 0) {
            return 1;
        }
        return -1;
    }

    /**
     * 空布局
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Text view that receives the "nothing found" message for the topic.
         */
        TextView textView;

        EmptyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    /**
     * Looks up every view of the note card once, so onBindViewHolder only sets values and
     * listeners on recycled rows.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView ivAvator;
        ImageView ivCertification;
        TextView tvName;
        TextView tvType;
        TextView tvTime;
        TextView tvAddress;
        FrameLayout frMore;
        TextView tvPrice;
        TextView tvContent;
        RecyclerView recyclerView;
        CardView cardView;
        ImageView ivPhoto;
        TextView tvLabel;
        TextView tvComment;
        LinearLayout llComment;
        LinearLayout llLike;
        ImageView ivLike;
        TextView tvLike;

        DataViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            ivAvator = (ImageView) itemView.findViewById(R.id.avator);
            ivCertification = (ImageView) itemView.findViewById(R.id.certification);
            tvName = (TextView) itemView.findViewById(R.id.name);
            tvType = (TextView) itemView.findViewById(R.id.type);
            tvTime = (TextView) itemView.findViewById(R.id.time);
            tvAddress = (TextView) itemView.findViewById(R.id.address);
            frMore = (FrameLayout) itemView.findViewById(R.id.more);
            tvPrice = (TextView) itemView.findViewById(R.id.price);
            tvContent = (TextView) itemView.findViewById(R.id.content);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.photos);
            cardView = (CardView) itemView.findViewById(R.id.card);
            ivPhoto = (ImageView) itemView.findViewById(R.id.photo);
            tvLabel = (TextView) itemView.findViewById(R.id.label);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            llComment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            llLike = (LinearLayout) itemView.findViewById(R.id.ll_like);
            ivLike = (ImageView) itemView.findViewById(R.id.iv_like);
            tvLike = (TextView) itemView.findViewById(R.id.tv_like);
        }
    }


    /**
     * One endpoint, "note/like", is called for both liking and unliking; the model is not changed
     * here, only in setAnim after success.
     */
    private void noteLike(ImageView imageView, TextView textView, int position) {
        //笔记点赞/取消点赞
        BaseDetailsParam param = new BaseDetailsParam();
        param.setNote_id(list.get(position).getId());
        // Sign is set after the note id so the value passed to getMapParams already carries the
        // id.
        param.setSign(CommonUtils.getMapParams(param));
        // doOption runs the request and ApiObserver routes the outcome to the two callbacks below.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData("note/like", CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // Success only starts the animation; the like state and count flip when it ends.
                setAnim(imageView, textView, position);
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                // Because the model flips only after a successful request's animation, isLike here
                // still holds the state before the tap, so the toast names the failed action:
                // cancelling a like when it was 1, liking otherwise.
                if (list.get(position).getIsLike() == 1) {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                }
            }
        }));
    }

    /**
     * Plays the like or unlike animation on the icon, then toggles isLike and likeNum on the
     * NoteBean and refreshes the icon, count and color.
     */
    private void setAnim(ImageView imageView, TextView textView, int position) {
        // Icon shows as liked during either animation; the unlike case switches it back when the
        // animation ends.
        imageView.setImageResource(R.mipmap.icon_liked);

        final Animation animation;
        // Animation is chosen from the state before toggling: like_cancel when currently liked,
        // like otherwise.
        if (list.get(position).getIsLike() == 1) {
            animation = AnimationUtils.loadAnimation(context, R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.like);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Toggle happens here, at the end, so any read of isLike during the animation
                // still sees the old state.
                if (list.get(position).getIsLike() == 1) {
                    list.get(position).setIsLike(0);
                    imageView.setImageResource(R.mipmap.icon_unlike);
                    // Count never goes below zero: a note liked with likeNum 0 stays at 0 after
                    // unliking.
                    if (list.get(position).getLikeNum() > 0) {
                        list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                    }
                    textView.setTextColor(Color.parseColor("#333333"));
                } else {
                    // Liking raises the count by one, for example 4 becomes 5, and the icon stays
                    // as the liked image set before the animation.
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                    textView.setTextColor(Color.parseColor("#FF5555"));
                }
                // Count text is refreshed from the model in both cases so it matches the stored
                // value.
                textView.setText(String.valueOf(list.get(position).getLikeNum()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        // Animation runs on the icon view; its listener above applies the state change once it
        // ends.
        imageView.startAnimation(animation);
    }

}
