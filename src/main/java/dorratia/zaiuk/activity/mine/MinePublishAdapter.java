/*
 * Renders a user's published notes in a RecyclerView and keeps the list in step with likes and
 * with the detail screen. The constructor maps each note's item type to a layout: types 1–4 use
 * the note card, -1 a plain divider and 5 a group card. convert fills whichever layout applies and
 * wires the click handlers for like, @mention, #topic and opening the detail page. Liking goes
 * through collection, which posts to the server and flips the note's local like flag only on
 * success. onActivityResult must be forwarded by the host screen so that edits or deletions made
 * on the detail page are applied to the matching row.
 */
package dorratia.zaiuk.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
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

import java.util.List;

public class MinePublishAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {

    private int width;
    private boolean isMine=false;

    public MinePublishAdapter(@Nullable List<PublishNoteBean> data) {
        super(data);

        // The view type comes from each bean's own getItemType, so a type registered below with no
        // matching bean value is never used, and a bean type not registered has no layout.
        setMultiTypeDelegate(new MultiTypeDelegate<PublishNoteBean>() {
            @Override
            protected int getItemType(PublishNoteBean entity) {
                return entity.getItemType();
            }
        });
        getMultiTypeDelegate().registerItemType(1, R.layout.item_home_page)
                .registerItemType(2, R.layout.item_home_page)
                .registerItemType(3, R.layout.item_home_page)
                .registerItemType(4, R.layout.item_home_page)
                .registerItemType(-1, R.layout.layout_divider_data_view)
                .registerItemType(5, R.layout.item_mine_group);
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishNoteBean item) {
        // Final copy of the item so the like listener's inner class can pass the same bean on to
        // collection.
        final PublishNoteBean item_ = item;

        // Divider rows have no fields to fill and get no click listener.
        if (helper.getItemViewType() == -1) {
            return;
        }
        // Content width, the screen width less 40dp, used below as the base for sizing single
        // images and GIFs.
        width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 40);

        // Shared fields for both card layouts. The title shows the title, or the content when
        // there is no title, and it is hidden when both are empty. addTime is in seconds, so it is
        // scaled to milliseconds for getTimeDiff.
        helper.setGone(R.id.title, !TextUtils.isEmpty(item.getTitle()) || !TextUtils.isEmpty(item.getContent()))
                .setText(R.id.title, !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getContent())
                .setGone(R.id.tv_classify, !TextUtils.isEmpty(item.getClassify()))
                .setText(R.id.tv_classify, item.getClassify())
                .setText(R.id.tv_city, item.getCity())
                .setText(R.id.tv_zan_num, item.getLikeNum() + "点赞丨 " + item.getCommentNum() + "评论丨 " + item.getLookNum() + "阅读")
                .setText(R.id.time, CommonUtils.getTimeDiff(item.getAddTime() * 1000L));
        //群组item处理
        if (helper.getItemViewType() == 5) {
            // Group cards override the shared title and always show the content, even when a title
            // exists.
            helper.setGone(R.id.title, !TextUtils.isEmpty(item.getContent()))
                    .setText(R.id.title, item.getContent());
            if (item.getBureau() != null) {
                //已完成的置灰
                if (item.getBureau().getCompletedFlag() == 1) {
                    helper.setTextColor(R.id.title, Color.parseColor("#999999"));
                } else {
                    helper.setTextColor(R.id.title, Color.parseColor("#000000"));
                }
                // The progress line and the head-count text both depend on limitNumFlag == 0. When
                // that holds, the text gets no "no limit" prefix and the bar is shown.
                helper.setGone(R.id.progress_line, item.getBureau().getLimitNumFlag() == 0)
                        .setText(R.id.content, getSpannableString(item.getBureau().getUsers() == null ? 0 : item.getBureau().getUsers().size(),
                                item.getBureau().getLimitNumFlag() == 0));
                if (item.getBureau().getLimitNumFlag() == 0) {
                    // Capacity is the female plus male quota when limitGenderFlag is 1, and
                    // userNum otherwise.
                    int limitNum = item.getBureau().getLimitGenderFlag() != 1 ? item.getBureau().getUserNum()
                            : item.getBureau().getFemaleNum() + item.getBureau().getMaleNum();
                    ProgressBar progressBar = helper.getView(R.id.progress_line);
                    // The extra one on top of capacity matches the num + 1 shown by
                    // getSpannableString. For example, userNum 4 and vacancyNum 2 give total 5,
                    // joined 3 and progress 3*100/5 = 60. Integer division truncates, and a
                    // completed group is forced to 100.
                    int total = limitNum + 1;
                    int joined = total - item.getBureau().getVacancyNum();
                    progressBar.setProgress(item.getBureau().getCompletedFlag() == 1 ? 100 : joined * 100 / total);
                }
            }
        } else {
            // Note cards hide ll_info and show the separator line.
            helper.setGone(R.id.ll_info, false)
                    .setGone(R.id.view_line, true);
            //圈子
            helper.setText(R.id.tv_circle_name, item.getCircle() == null ? "" : item.getCircle().getName())
                    .setGone(R.id.tv_circle_name, item.getCircle() != null);
            //设置点赞状态
            helper.getView(R.id.iv_like).setSelected(item.getIsCollection() == 1);
            if (item.getUser() != null) {
                helper.setText(R.id.name, item.getUser().getUserName());
                //头像
                GlideUtil.loadImageWithPlaceholder(mContext, item.getUser().getPortrait(), R.mipmap.img_def_avatar, (ImageView) helper.getView(R.id.avator));

            }
            // The listener is re-set on every bind because rows are recycled. getAdapterPosition
            // is read at click time, so the position stays correct after inserts or removals above
            // this row.
            helper.getView(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ZaiUKApplication.isUserLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }

                    collection(helper.getAdapterPosition(), item.getId(), item_);
                }
            });


            // Reset both media containers first, so a recycled row does not keep the card or grid
            // from the item it showed before. The switch below turns on only what this type needs.
            helper.setGone(R.id.card, false)
                    .setGone(R.id.photos, false);
            switch (item.getItemType()) {
                case 1:
                    //单图
                    if (item.getFileUrlBeans() != null && item.getFileUrlBeans().get(0) != null) {
                        helper.setGone(R.id.card, true)
                                .setGone(R.id.iv_video, false);
                        ViewGroup.LayoutParams imageLp = helper.getView(R.id.image).getLayoutParams();
                        // The image's width/height ratio is compared with the screen's. For
                        // example, on a 1080x1920 screen (0.5625), a 600x1200 image (0.5) is
                        // narrower, so it gets the long-picture label, MATRIX scaling and a fixed
                        // 280dp height.
                        float radio = item.getFileUrlBeans().get(0).getW() / item.getFileUrlBeans().get(0).getH();
                        float screenRadio = (float) DensityUtils.getScreenWidth(mContext) / DensityUtils.getScreenHeight(mContext);
                        //比屏幕还窄长的图按长图处理
                        helper.setGone(R.id.tv_long_pic, radio < screenRadio);
                        ((ImageView) helper.getView(R.id.image)).setScaleType(ImageView.ScaleType.FIT_XY);
                        String thumbUrl;
                        // Square or landscape images take half the content width with wrapped
                        // height, and the thumbnail is requested by width. Taller images also take
                        // half the width, but their thumbnail is requested at a 220dp height.
                        if (radio >= 1) {
                            imageLp.width = width / 2;
                            imageLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            thumbUrl = PicUrlUtils.getThumbImageUrl(item.getFileUrlBeans().get(0).getUrl(), radio, width, 0);
                        } else {
                            if (radio < screenRadio) {
                                ((ImageView) helper.getView(R.id.image)).setScaleType(ImageView.ScaleType.MATRIX);
                                imageLp.height = DensityUtils.dp2px(mContext, 280);
                            } else {
                                imageLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            imageLp.width = width / 2;
                            thumbUrl = PicUrlUtils.getThumbImageUrl(item.getFileUrlBeans().get(0).getUrl(), radio, 0, DensityUtils.dp2px(mContext, 220));
                        }
                        helper.getView(R.id.image).setLayoutParams(imageLp);
                        GlideUtil.loadImage(mContext, thumbUrl, (ImageView) helper.getView(R.id.image));
                    }
                    break;
                case 2:
                    //多图
                    helper.setGone(R.id.photos, true);
                    // A new adapter is built on every bind. Vertical scrolling is disabled on the
                    // 3-column grid so it lays out fully inside the outer list instead of
                    // scrolling on its own.
                    PhotoListAdapter photoListAdapter = new PhotoListAdapter(mContext, item.getFileUrlBeans());
                    photoListAdapter.setCanPreViewPic(true);
                    RecyclerView recyclerView = helper.getView(R.id.photos);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    recyclerView.setAdapter(photoListAdapter);
                    break;
                // Type 3 needs no media, so the card and the grid stay hidden after the reset
                // above.
                case 3:
                    break;
                case 4:
                    //动图
                    if (item.getFileUrlBeans() == null || item.getFileUrlBeans().size() <= 0) {
                        break;
                    }
                    if (item.getFileUrlBeans().get(0) != null) {
                        helper.setGone(R.id.card, true)
                                .setGone(R.id.iv_video, true)
                                .setGone(R.id.tv_long_pic, false);

                        ViewGroup.LayoutParams lp = helper.getView(R.id.card).getLayoutParams();
                        // The card is sized from the first file's ratio. Landscape takes half the
                        // content width with height width/2/ratio, so a 1000px width and a 400x200
                        // file give 500x250. Otherwise the height is fixed at 220dp and the width
                        // is 220dp times the ratio.
                        float radio = item.getFileUrlBeans().get(0).getW() / item.getFileUrlBeans().get(0).getH();
                        if (item.getFileUrlBeans().get(0).getW() > item.getFileUrlBeans().get(0).getH()) {
                            lp.width = (width) / 2;
                            lp.height = (int) (width / 2f / radio);
                        } else {
                            lp.width = (int) (DensityUtils.dp2px(mContext, 220) * radio);
                            lp.height = DensityUtils.dp2px(mContext, 220);
                        }
                        helper.getView(R.id.card).setLayoutParams(lp);
                    }
                    GlideUtil.loadImage(mContext, item.getGifPicUrl(), (ImageView) helper.getView(R.id.image));
                    break;
            }

            AutoLinkTextView autoLinkTextView = helper.getView(R.id.content);
            // The custom pattern matches "@" plus non-space characters with an optional trailing
            // space, or text between two "#" followed by whitespace. The same blue is used for all
            // three link modes and for the highlight.
            autoLinkTextView.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");
            autoLinkTextView.setHashtagModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
            autoLinkTextView.setMentionModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
            autoLinkTextView.setCustomModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
            autoLinkTextView.setHighlightColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
            autoLinkTextView.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);
            autoLinkTextView.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                @Override
                public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                    Log.i("aaa", matchedText);
                    // A mention needs a logged-in user. The mention is resolved to a visit token
                    // through the note's tagged users, and nothing opens when no user matches.
                    if (matchedText.trim().startsWith("@")) {
                        //非登录跳转登录
                        if (!ZaiUKApplication.isUserLogin()) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        String token = getUserVisitToken(item.getUsers(), matchedText);
                        if (!TextUtils.isEmpty(token)) {
                            CommonUtils.goToPersonalHomePage(mContext, token);
                        }

                    } else if (matchedText.trim().startsWith("#") && item.getLabelsString().contains(matchedText.trim().replace("#", ""))) {
                        // A hashtag opens its topic only when the note's label string contains the
                        // tag text with its "#" marks removed.
                        CommonUtils.goTopic(mContext, matchedText);
                    }
                }
            });
            // Text is set after the modes and listener are configured so the links are detected
            // with these settings.
            autoLinkTextView.setText(item.getContent());

        }


        // Tapping anywhere on the row opens the detail screen for this note's id. onActivityResult
        // later handles what that screen sends back.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class)
                .putExtra("id", item.getId()));
            }
        });
    }


    /**
     * Builds the head-count line and styles only the digits in red at 48px. The digits begin after
     * "已加入" (3 characters), or after "不限人数，已加入" (8 characters) when canReally is false. For
     * example, num 2 with canReally true gives "已加入3人" with the span on index 3 to 4.
     */
    private SpannableString getSpannableString(int num, boolean canReally) {
        String str = (canReally ? "" : "不限人数，") + "已加入" + (num + 1) + "人";
        int st = canReally ? 3 : 8;
        SpannableString sp = new SpannableString(str);
        //注意：setSpan后面的3个参数来指定Span的应用范围
        sp.setSpan(new ForegroundColorSpan(Color.RED), st, st + ("" + (num + 1)).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置字体大小
        sp.setSpan(new AbsoluteSizeSpan(48), st, st + ("" + (num + 1)).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    private String getUserVisitToken(List<DiscoveryUserBean> users, String visitTokenStr) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (DiscoveryUserBean user : users) {
            if (!TextUtils.isEmpty(user.getUserName()) && visitTokenStr.contains("@" + user.getUserName()))
                return user.getVisittoken();
        }
        return null;
    }

    /**
     * One loading dialog is created lazily and reused for every like request. The sign is computed
     * after publishId is set, so it covers the id.
     */
    private void collection(final int position, long id, PublishNoteBean bean) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        PublishActionParam actionParam = new PublishActionParam();
        actionParam.setPublishId(id);
        actionParam.setSign(CommonUtils.getMapParams(actionParam));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app.example/africa/api/").create(IServiceApi.class).publishCollection(CommonUtils.getPostMap(actionParam)),
                new ApiObserver(new ApiObserver.RequestCallback<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // The local flag is flipped only after the server accepts, and the row is
                        // then rebound with the bean as payload. On failure the flag is left as it
                        // was and the error message is shown.
                        if (bean.getIsCollection() == 1) {
                            bean.setIsCollection(0);
                        } else {
                            bean.setIsCollection(1);
                        }
                        notifyItemChanged(position, bean);

                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        CommonUtils.showShortToast(mContext, e.getMessage());
                    }
                }));

    }

    private LoadingDialog loadingDialog;

    /**
     * Handles the result from the detail screen for REQUEST_DETAILS with result code 1001. A
     * missing "extra" bean is treated as deletion of the note given by "id".
     */
    public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == Constants.REQUEST_DETAILS && resultCode == 1001&&data!=null) {
            PublishNoteBean bean=data.getParcelableExtra("extra");
            long id=data.getLongExtra("id",0);
            if (bean==null){
                bean=new PublishNoteBean();
                bean.setId(id);
                bean.setIsDel(1);
            }


            // Only the first row with a matching id is touched: it is removed when marked deleted,
            // or replaced with the returned bean and rebound otherwise.
            for (int i=0;i<getData().size();i++) {
                if (getData().get(i).getId()==bean.getId()) {
                    if (bean.getIsDel()==1) {
                        remove(i);
                        break;
                    }else {
                        getData().set(i, bean);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }
}
