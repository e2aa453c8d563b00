/*
 * Binds a mixed list of published notes to one of several row layouts, chosen by each note's item
 * type; divider and footer rows get no binding. convert fills the shared parts of every content
 * row (author, counters, time, city, title and like button) and then hands off to a binder for
 * that type: text links, a single picture, a picture grid, a video preview or a type-5 card. The
 * width field is recomputed in convert and read by the picture and video binders, so those binders
 * must run after it is set. Tapping the like icon posts a request; on success the note's flag is
 * flipped locally and only that row is rebound.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.home.CityHomePageActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.PublishActionParam;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.fragment.home.adapter.PhotoListAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkOnClickListener;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.ArrayList;
import java.util.List;

public class HomePageMultAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {
    
    /**
     * Available content width in pixels, the screen width minus 40dp; convert rewrites it on every
     * bind, and the single-picture and video binders size their views from half of it.
     */
    private int width;
    /**
     * Optional callback told the like icon's window coordinates after a collection request
     * succeeds.
     */
    private ChildClickListener listener;
    private boolean isMine = false;
    /**
     * Created on the first like tap and reused for later requests.
     */
    private LoadingDialog loadingDialog;
    /**
     * When false, the city tag is hidden on every row regardless of the note's city.
     */
    private boolean showCity = true;

    public boolean isShowCity() {
        return showCity;
    }

    public void setShowCity(boolean showCity) {
        this.showCity = showCity;
    }

    /**
     * Each note's getItemType picks the layout; types 1 to 5 are content rows, -1 is a divider and
     * -2 is the footer appended by setEnableLoadMore.
     */
    public HomePageMultAdapter(@Nullable List<PublishNoteBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<PublishNoteBean>() {
            @Override
            protected int getItemType(PublishNoteBean entity) {
                //根据你的实体类来判断布局类型
                return entity.getItemType();
            }
        });
        //绑定 layout 类型
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_home_page_one_pic)
                .registerItemType(2, R.layout.item_home_page_mult_pic)
                .registerItemType(3, R.layout.item_home_page_text)
                .registerItemType(4, R.layout.item_home_page_vedio)
                .registerItemType(-1, R.layout.layout_divider_data_view)
                .registerItemType(5, R.layout.item_home_page_zanju)
                .registerItemType(-2, R.layout.list_footer_view)
        ;
    }

    public void setListener(ChildClickListener listener) {
        this.listener = listener;
    }

    public void setMine(boolean mine) {
        this.isMine = mine;
    }

    /**
     * Binding order matters: width is set before the type switch because convertSinglePic and
     * convertVideo read it.
     */
    @Override
    protected void convert(BaseViewHolder helper, final PublishNoteBean item) {
        if (item == null) {
            return;
        }
        // Divider and footer layouts lack the views used below, so they are left unbound.
        if (helper.getItemViewType() != -1 && helper.getItemViewType() != -2) {
            width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 40);
            // The like icon is drawn selected only when the collection flag is exactly 1.
            helper.getView(R.id.iv_like).setSelected(item.getIsCollection() == 1);

            if (item.getUser() != null) {
                helper.setText(R.id.name, item.getUser().getUserName());
                GlideUtil.loadImageWithPlaceholder(mContext,item.getUser().getPortrait(), R.mipmap.img_def_avatar, (ImageView) helper.getView(R.id.avator));
            }
            // addTime is multiplied by 1000 to turn it into milliseconds before the relative time
            // is computed. setGone shows a view when its flag is true; tv_type is shown here and
            // type-5 rows keep it, while the block below sets it again for the other types.
            helper.setText(R.id.tv_zan_num, item.getLikeNum() + "点赞丨 " + item.getCommentNum() + "评论丨 " + item.getLookNum() + "阅读")
                    .setText(R.id.time, CommonUtils.getTimeDiff(item.getAddTime() * 1000L))
                    .setGone(R.id.tv_classify,!TextUtils.isEmpty(item.getClassify()))
                    .setGone(R.id.tv_type, true)
                    .setGone(R.id.tv_city, showCity && !TextUtils.isEmpty(item.getCity()) && !item.getCity().equals("全部"))
                    .setText(R.id.tv_city, item.getCity())
                    .setText(R.id.tv_classify, item.getClassify())
            ;
            // Type-5 rows get their title, content and tv_type from convertJu instead.
            if (helper.getItemViewType() != 5) {
                helper.setGone(R.id.title, !TextUtils.isEmpty(item.getTitle()) || !TextUtils.isEmpty(item.getContent()))
                        .setGone(R.id.content, !TextUtils.isEmpty(item.getContent()) && !TextUtils.isEmpty(item.getTitle()) && (item.getFileUrlBeans() == null || item.getFileUrlBeans().size() == 0))
                        .setGone(R.id.tv_type, !TextUtils.isEmpty(item.getLabel()))
                        .setText(R.id.tv_type, item.getLabel())
                        .setText(R.id.tv_circle_name, item.getCircle() == null ? "" : item.getCircle().getName())
                        .setGone(R.id.tv_circle_name, item.getCircle() != null)
                ;

                TextView tvTitle = helper.getView(R.id.title);
                // Two lines are allowed when both title and content are empty, or when there are
                // no files and both title and content exist; in that case content has its own
                // view. In every other case the title view may be the only text, so it gets three
                // lines. The title wins over the content when both exist.
                if ((TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getContent())) || ((item.getFileUrlBeans() == null || item.getFileUrlBeans().size() <= 0) && !TextUtils.isEmpty(item.getContent()) && !TextUtils.isEmpty(item.getTitle()))) {
                    tvTitle.setMaxLines(2);
                    tvTitle.setText(!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getContent());
                } else {
                    tvTitle.setMaxLines(3);
                    tvTitle.setText(!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getContent());
                }
            }
            // Opens the city page for this note's city, passed under the "city" extra.
            helper.getView(R.id.tv_city).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, CityHomePageActivity.class).putExtra("city",item.getCity()));
                }
            });


            //收藏
            helper.getView(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests are sent to login instead of calling collection.
                    if (ZaiUKApplication.isUserLogin()){
                        // The icon's on-screen position is captured at tap time and later passed
                        // to the listener; the adapter position is also read at tap time, so it
                        // stays correct after rows above have moved.
                        collection(getLocationXY(helper.getView(R.id.iv_like)), helper.getAdapterPosition(), item.getId(),item);
                    }else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });


            // Type 3 binds text only; any type not listed here keeps only the shared binding done
            // above.
            switch (helper.getItemViewType()) {
                case 1:
                    convertText(helper, item);
                    convertSinglePic(helper, item);
                    break;
                case 2:
                    convertText(helper, item);
                    convertMultiPic(helper, item);
                    break;
                case 3:
                    convertText(helper, item);
                    break;
                case 4:
                    convertText(helper, item);
                    convertVideo(helper, item);
                    break;
                case 5:
                    convertJu(helper, item);
                    break;
            }

            // The default row tap opens the note detail for a result with REQUEST_DETAILS, but
            // only when no item click listener has been installed on the adapter.
            if (getOnItemClickListener() == null) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) mContext).startActivityForResult(new Intent(mContext, PublishNoteDetailActivity.class).putExtra("id", item.getId()), Constants.REQUEST_DETAILS);
                    }
                });
            }
        }
    }

    /**
     * Type-5 rows show the content in the title view and keep the content view for the
     * joined-count text.
     */
    private void convertJu(BaseViewHolder helper, PublishNoteBean item) {
        helper.setGone(R.id.title, !TextUtils.isEmpty(item.getContent()))
                .setText(R.id.title, item.getContent())
                .setGone(R.id.content, true)
        ;
        if(item.getBureau() != null) {
            // A completed flag of 1 greys the title and switches tv_type to the completed label;
            // any other value uses black text and the regular label.
            if(item.getBureau().getCompletedFlag() == 1) {
                helper.setTextColor(R.id.title, Color.parseColor("#999999"))
                        .setText(R.id.tv_type, "已完成");
            } else {
                helper.setTextColor(R.id.title, Color.parseColor("#000000"))
                        .setText(R.id.tv_type, "攒局");
            }
            // The progress bar and the span variant both depend on the limit flag being 0. The
            // joined count is the size of the users list, or 0 when it is null; getSpannableString
            // then adds one.
            helper.setGone(R.id.progress_line, item.getBureau().getLimitNumFlag() == 0)
                    .setText(R.id.content,getSpannableString(item.getBureau().getUsers() == null ? 0 : item.getBureau().getUsers().size(), item.getBureau().getLimitNumFlag() == 0))
            ;
            if(item.getBureau().getLimitNumFlag() == 0) {
                int userNum;
                // With the gender flag at 1 the capacity is the sum of the female and male counts;
                // otherwise the plain user count is used.
                if(item.getBureau().getLimitGenderFlag() == 1) {
                    // 限制男女性别
                    userNum = item.getBureau().getFemaleNum() + item.getBureau().getMaleNum();
                } else {
                    userNum = item.getBureau().getUserNum();
                }
                ProgressBar bar = helper.getView(R.id.progress_line);
                // Capacity and filled seats both count one extra person. For example, a capacity
                // of 4 with 2 vacancies gives (5 - 2) * 100 / 5 = 60; a completed flag of 1 forces
                // 100 whatever the arithmetic gives.
                int pro = (userNum + 1 - item.getBureau().getVacancyNum()) *100/(userNum + 1);
                bar.setProgress(item.getBureau().getCompletedFlag() == 1 ? 100 : pro);
            }
        }

    }

    private void convertText(BaseViewHolder helper, PublishNoteBean item) {
        AutoLinkTextView tv = helper.getView(R.id.content);
        // The custom pattern matches "@" followed by non-space characters and at most one trailing
        // space, or text enclosed in a pair of "#" followed by whitespace; all link modes use the
        // same blue.
        tv.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
        tv.setHashtagModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tv.setMentionModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tv.setCustomModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tv.setHighlightColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tv.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);
        tv.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String s) {
                Log.i("aaa", s);
                // Link text is trimmed before its first character is checked, because the mention
                // pattern can capture a trailing space.
                if (s.trim().startsWith("@")) {
                    //点击了@用户
                    if (!ZaiUKApplication.isUserLogin()){
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // The clicked mention is mapped to a visit token through the note's tagged
                    // users; an unmatched name opens nothing.
                    String visittoken = getUserVisitToken(item.getUsers(), s);
                    if (!TextUtils.isEmpty(visittoken)) {
                        CommonUtils.goToPersonalHomePage(mContext,visittoken);
                    }
                } else if (s.trim().startsWith("#")) {
                    // A hashtag only opens its topic when the note's label string contains the tag
                    // text with every "#" removed.
                    if (item.getLabelsString().contains(s.trim().replace("#", ""))) {
                        CommonUtils.goTopic(mContext, s);
                    }
                }
            }
        });
        // Empty content is set explicitly so a recycled view does not keep a previous note's text.
        if (!TextUtils.isEmpty(item.getContent())){
            tv.setText(item.getContent());
        }else {
            tv.setText("");
        }
    }

    /**
     * The card is hidden when there are no files. Otherwise it is sized from the first file's
     * width-to-height scale and shows the note's gif preview URL.
     */
    private void convertVideo(BaseViewHolder helper, PublishNoteBean item) {
        if (item.getFileUrlBeans() == null || item.getFileUrlBeans().size() == 0) {
            helper.setGone(R.id.card, false);
        } else {
            helper.setGone(R.id.card, true);
            if (item.getFileUrlBeans().get(0) != null) {
                ViewGroup.LayoutParams cardParams = helper.getView(R.id.card).getLayoutParams();
                float scale = item.getFileUrlBeans().get(0).getW() / item.getFileUrlBeans().get(0).getH();
                // A wider-than-tall video fills half the content width and its height follows the
                // scale. For example, a width of 1000px and a scale of 2 give 500 by 250. Any
                // other video is 220dp tall and its width is the scale times that.
                if (item.getFileUrlBeans().get(0).getW() > item.getFileUrlBeans().get(0).getH()) {
                    //横屏
                    cardParams.width = (width / 2);
                    cardParams.height = (int) ((width / 2.0f) / scale);
                }else{
                    cardParams.width = (int) (DensityUtils.dp2px(mContext,220) * scale);
                    cardParams.height =  DensityUtils.dp2px(mContext,220);
                }
                helper.getView(R.id.card).setLayoutParams(cardParams);
            }
            GlideUtil.loadImage(mContext, item.getGifPicUrl(), (ImageView) helper.getView(R.id.image));
        }
    }

    /**
     * The first file sets the layout. A ratio of 1 or more is treated as landscape: half the
     * content width, wrapped height, and a thumbnail URL bounded by width. Taller images get a
     * thumbnail bounded by a 220dp height.
     */
    private void convertSinglePic(BaseViewHolder helper, PublishNoteBean item) {
        if (item.getFileUrlBeans() == null || item.getFileUrlBeans().get(0) == null) {
            return;
        }
        ViewGroup.LayoutParams params = helper.getView(R.id.image).getLayoutParams();

        float ratio = item.getFileUrlBeans().get(0).getW() / item.getFileUrlBeans().get(0).getH();
        // Compares the image against the screen's own width-to-height ratio. For example, a
        // 1080x1920 screen gives 0.5625, so an image ratio of 0.5 shows the long-picture tag, uses
        // matrix scaling and is cropped to a fixed 280dp height.
        float screenRatio = (float)DensityUtils.getScreenWidth(mContext) / DensityUtils.getScreenHeight(mContext);

        helper.setGone(R.id.tv_long_pic,ratio < screenRatio);

        ((ImageView)helper.getView(R.id.image)).setScaleType(ImageView.ScaleType.FIT_XY);

        String url = "";
        if (ratio >= 1) {
            //横屏
            params.width = (width / 2);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            url = PicUrlUtils.getThumbImageUrl(item.getFileUrlBeans().get(0).getUrl(), ratio, width, 0);
        } else {
            if (ratio < screenRatio) {
                ((ImageView)helper.getView(R.id.image)).setScaleType(ImageView.ScaleType.MATRIX);
                params.height = DensityUtils.dp2px(mContext,280);
            } else {
                //竖屏
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            params.width = (width / 2);
            url = PicUrlUtils.getThumbImageUrl(item.getFileUrlBeans().get(0).getUrl(), ratio, 0,
                    DensityUtils.dp2px(mContext, 220));

        }
        helper.getView(R.id.image).setLayoutParams(params);
        GlideUtil.loadImage(mContext, url, (ImageView) helper.getView(R.id.image));

        // Opens the picture viewer with a one-element URL list holding the full-size URL, not the
        // thumbnail, and a position extra of 1.
        helper.getView(R.id.image).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, ShowPictureActivity.class);
            intent.putExtra("position", 1);
            ArrayList<String> urls = new ArrayList<>();
            urls.add(item.getFileUrlBeans().get(0).getUrl());
            intent.putStringArrayListExtra("url", urls);
            mContext.startActivity(intent);
        });
    }


    /**
     * Shows the files in a three-column grid that cannot scroll vertically, so it expands inside
     * the outer list.
     */
    private void convertMultiPic(BaseViewHolder helper, PublishNoteBean item) {
        PhotoListAdapter adapter = new PhotoListAdapter(mContext, item.getFileUrlBeans());
        RecyclerView recyclerView = helper.getView(R.id.photos);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP is acted on. Returning false lets the grid still receive the
                // touch, so a tap on the grid also behaves like a tap on the row.
                if (v.getId() != 0) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (getOnItemClickListener() == null) {
                            ((Activity) mContext).startActivityForResult(new Intent(mContext, PublishNoteDetailActivity.class).putExtra("id", item.getId()), Constants.REQUEST_DETAILS);
                        } else {
                            // The row position is reduced by the header count so the listener gets
                            // an index into the data list, not an adapter index.
                            getOnItemClickListener().onItemClick(HomePageMultAdapter.this, v, getHeaderLayoutCount() == 0 ? helper.getAdapterPosition() : helper.getAdapterPosition() - getHeaderLayoutCount());
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds the joined-count text for userNum + 1 people and colours those digits red at size 40.
     * The optional prefix is five characters and is followed by three fixed characters, so the
     * digits start at 8 with the prefix and at 3 without it. For example, 2 users without the
     * prefix color characters 3 to 4, the single digit "3".
     */
    private SpannableString getSpannableString(int userNum, boolean isNoLimit) {
        int start = isNoLimit ? 3 : 8;
        String content = (isNoLimit ? "" : "不限人数，") + "已加入" + (userNum + 1) + "人";
        SpannableString str = new SpannableString(content);
        str.setSpan(new ForegroundColorSpan(Color.RED), start, ((""+(userNum + 1)).length() + start), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(40), start, ((""+(userNum + 1)).length() + start), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return str;
    }


    private SpannableString setEndImgText(CharSequence text, int img) {
        SpannableString str = new SpannableString(text + "..." + "   ");
        str.setSpan(new ImageSpan(mContext, img), text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return str;
    }

    /**
     * Implemented by the host to react to a successful like, for example by animating from the
     * icon position it receives.
     */
    public interface ChildClickListener {
        void onCollection(int[] location);
    }

    private String getUserVisitToken(List<DiscoveryUserBean> users, String s) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (DiscoveryUserBean bean : users) {
            if (!TextUtils.isEmpty(bean.getUserName()) && s.contains("@" + bean.getUserName())) {
                return bean.getVisittoken();
            }
        }
        return null;
    }

    /**
     * Sends the signed publish id; the sign is computed from the param after the id is set, so the
     * order of those two calls matters. The dialog is dismissed on both success and failure.
     */
    private void collection(int[] mLocation, int position, long publishId, PublishNoteBean item) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();

        PublishActionParam param = new PublishActionParam();
        param.setPublishId(publishId);
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/app/api/")
                .create(IServiceApi.class).publishCollection(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The flag is toggled locally rather than reread from the response;
                        // position is the one captured when the icon was tapped.
                        if (item.getIsCollection() == 1) {
                            item.setIsCollection(0);
                        } else {
                            item.setIsCollection(1);
                        }
                        // Passing the note as a payload asks for only this row to be rebound.
                        notifyItemChanged(position, item);
                        if (listener != null) {
                            listener.onCollection(mLocation);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int errorCode) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // On failure the flag is left unchanged and the error message is shown as
                        // a toast.
                        CommonUtils.showShortToast(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * Turning load-more off on a non-empty list appends one footer item with the -2 flag. The scan
     * for an existing -2 entry keeps repeated calls from adding a second footer.
     */
    @Override
    public void setEnableLoadMore(boolean enable) {
        super.setEnableLoadMore(enable);
        if (!enable && getData() != null && getData().size() > 0){
            boolean isExist = false;
            for (PublishNoteBean bean : getData()){
                if (bean.getOtherFlg() == -2){
                    isExist = true;
                }
            }
            if (!isExist){
                addData(new PublishNoteBean(-2));
            }
        }
    }

    /**
     * Coordinates are relative to the window, not the screen, as x then y.
     */
    private int[] getLocationXY(View view){
        int[] location = new int[2];
        view.getLocationInWindow(location);//获取在窗口内的坐标
        return location;
    }

    /**
     * Returns 0 for a null or empty list, otherwise the id of the last entry, which may be the
     * footer item appended by setEnableLoadMore.
     */
    public Long getLastId() {
        if (mData == null || mData.size() == 0){
            return 0l;
        }
        return mData.get(mData.size() - 1).getId();
    }
}
