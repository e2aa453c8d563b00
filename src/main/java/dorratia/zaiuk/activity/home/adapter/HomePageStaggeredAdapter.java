/*
 * Binds publish-note beans into a staggered feed, choosing each row's layout from the bean's
 * stagger item type: media cards, a text-only card, a goods card, a divider and a load-more
 * footer. convert fills the title, author, city, likes and cover, sets the cover's aspect ratio
 * from the first file's width and height, and wires taps to the city, classify, profile, goods and
 * note-detail screens. onBindViewHolder makes divider and footer rows span the full width. The
 * hosting screen passes its results to onActivityResult, which replaces an edited note's row or
 * removes a deleted one. getLastId returns the id of the last loaded note.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.CityHomePageActivity;
import dorratia.zaiuk.activity.home.HomeClassifyFilterActivity;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;
import dorratia.zaiuk.view.ListCommentDialog;

import java.util.ArrayList;
import java.util.List;

public class HomePageStaggeredAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {

    /**
     * When true, the city label is shown on rows that have a usable city; it is read at bind time,
     * so setShowCity only affects rows bound after the change.
     */
    private boolean showCity = true;
    /**
     * Set through setMine; when true the author head, avatar and name are hidden and the relative
     * post time is shown in their place.
     */
    private boolean isMine = false;
    private ListCommentDialog commentDialog;
    /**
     * When true, the classify label is shown on every content row; it is read at bind time like
     * the other flags.
     */
    private boolean showClassify=true;

    public HomePageStaggeredAdapter() {
        super(new ArrayList<PublishNoteBean>());
        init();
    }

    public HomePageStaggeredAdapter(List<PublishNoteBean> data) {
        super(data);
        init();
    }

    public boolean isShowClassify() {
        return showClassify;
    }

    public void setShowClassify(boolean showClassify) {
        this.showClassify = showClassify;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public boolean isShowCity() {
        return showCity;
    }

    public void setShowCity(boolean showCity) {
        this.showCity = showCity;
    }

    /**
     * Called by both constructors. The delegate maps each bean to its getStaggerItemType value,
     * and every value it can return needs a layout registered here. Types 1, 2, 4 and 5 share the
     * media card layout and differ only in the badge and cover logic in convert.
     */
    private void init() {
        setMultiTypeDelegate(new MultiTypeDelegate<PublishNoteBean>() {
            @Override
            protected int getItemType(PublishNoteBean bean) {
                return bean.getStaggerItemType();
            }
        });
        getMultiTypeDelegate().registerItemType(1, R.layout.item_home_page_staggered)
                .registerItemType(2, R.layout.item_home_page_staggered)//多图
                .registerItemType(3, R.layout.item_home_page_staggered_text)//文字
                .registerItemType(4, R.layout.item_home_page_staggered)//动图
                .registerItemType(-1, R.layout.layout_divider_data_view)
                .registerItemType(5, R.layout.item_home_page_staggered)
                .registerItemType(-2, R.layout.list_footer_view)//脚部加载更多
                .registerItemType(6, R.layout.item_home_page_staggered_good);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PublishNoteBean item) {
        // A null bean binds nothing, so the recycled row keeps what it showed before.
        if (item == null) return;

        // Divider (-1) and footer (-2) layouts lack the content views, so none of the binding
        // below may run for them.
        if (helper.getItemViewType() == -1||helper.getItemViewType() ==-2) {
            //分隔或加载更多，无需绑定
        } else {
            // setGone shows a view when its flag is true and removes it otherwise; the city label
            // also needs a non-empty city that differs from the one excluded literal. addTime is
            // multiplied by 1000, treating it as seconds turned into milliseconds, and an empty
            // title falls back to the content text.
            helper.setText(R.id.tv_city, item.getCity())
                    .setGone(R.id.tv_city, showCity && !TextUtils.isEmpty(item.getCity()) && !item.getCity().equals("非洲"))
                    .setGone(R.id.rl_head, !isMine)
                    .setGone(R.id.avator, !isMine)
                    .setGone(R.id.tv_name, !isMine)
                    .setGone(R.id.tv_time, isMine)
                    .setText(R.id.tv_time, CommonUtils.getTimeDiff(item.getAddTime() * 1000l))
                    .setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle())
                    .setText(R.id.tv_like_num, item.getLikeNum() + "")
                    .setGone(R.id.tv_classify,showClassify)
                    .setText(R.id.tv_classify, item.getClassify());
            // The selected state drives the liked look; only isLike == 1 counts as liked.
            helper.getView(R.id.tv_like_num).setSelected((item.getIsLike() == 1));

            // The badge is made visible first and hidden again in the default branch, so only auth
            // values 1 and 2 show a badge.
            if (item.getUser() != null) {
                helper.setText(R.id.tv_name, item.getUser().getUserName());
                GlideUtil.loadImageWithPlaceholder(mContext, item.getUser().getPortrait(), R.mipmap.img_def_avatar, (ImageView) helper.getView(R.id.avator));
                helper.setVisible(R.id.certification, true);
                if (item.getUser() != null) {
                    switch (item.getUser().getAuth()) {
                        case 1:
                            helper.setImageResource(R.id.certification, R.mipmap.ic_auth_yellow);
                            break;
                        case 2:
                            helper.setImageResource(R.id.certification, R.mipmap.ic_auth_black);
                            break;
                        default:
                            helper.setVisible(R.id.certification, false);
                            break;
                    }
                }
            } else {
                // With no user, the name and badge are cleared and the default avatar is loaded,
                // so a recycled row keeps nothing from the previous author.
                helper.setText(R.id.tv_name, "");
                GlideUtil.loadImage(mContext, R.mipmap.img_def_avatar, (ImageView) helper.getView(R.id.avator));
                helper.setVisible(R.id.certification, false);
            }
            // Type 3 rows have no cover; the goods card shows only when there is a related object,
            // using its first file URL for file type 1 and its video frame URL otherwise.
            if (helper.getItemViewType() == 3) {//无图片
                helper.setGone(R.id.good_view, item.getRelationObject() != null);
                if (item.getRelationObject() != null) {
                    if (item.getRelationObject().getFileUrlBeans() != null && item.getRelationObject().getFileUrlBeans().size() > 0) {
                        if (item.getRelationObject().getFileType() == 1) {
                            GlideUtil.loadImage(mContext, item.getRelationObject().getFileUrlBeans().get(0).getUrl(), (ImageView) helper.getView(R.id.good_logo));
                        } else {
                            GlideUtil.loadImage(mContext, item.getRelationObject().getVideoPicUrl(), (ImageView) helper.getView(R.id.good_logo));
                        }
                    }
                    helper.setText(R.id.good_name, item.getRelationObject().getTitle());
                    if (item.getRelationObject().getGoods() != null) {
                        helper.setText(R.id.good_price, "￡" + CommonUtils.removeInvalidateZero(item.getRelationObject().getGoods().getPrice(), 2));
                    }
                    helper.getView(R.id.good_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, GoodDetailActivity.class).
                                    putExtra("id", item.getRelationObject().getId()));
                        }
                    });
                }
            } else {
                // The type badge is shown first and hidden below where none applies: type 4 gets
                // the video icon, type 2 the multi-image icon, type 6 decides from its own files,
                // and types 1 and 5 show none.
                helper.setGone(R.id.iv_type, true);
                if (helper.getItemViewType() == 4) {//动图
                    helper.setImageResource(R.id.iv_type, R.mipmap.ic_video);
                } else if (helper.getItemViewType() == 2) {//多图
                    helper.setImageResource(R.id.iv_type, R.mipmap.ic_pic_multi);
                } else if (helper.getItemViewType() == 6) {
                    // Example: file type 2 gives the video icon; otherwise two or more file beans
                    // give the multi-image icon, and a single file or null list hides the badge.
                    if (item.getFileType() == 2) {//视频
                        helper.setImageResource(R.id.iv_type, R.mipmap.ic_video);
                    } else if ((item.getFileUrlBeans() != null && item.getFileUrlBeans().size() > 1)) {//多图
                        helper.setImageResource(R.id.iv_type, R.mipmap.ic_pic_multi);
                    } else {//单图
                        helper.setGone(R.id.iv_type, false);
                    }
                } else {
                    helper.setGone(R.id.iv_type, false);
                }

                // Animated rows load their gif cover URL directly. Other rows request a thumbnail
                // of the first file: 200 by 200 dp for square or landscape images and 200 by 300
                // dp for portrait ones, converted to pixels.
                if (helper.getItemViewType() == 4) {
                    GlideUtil.loadImage(mContext, item.getGifPicUrl(), (ImageView) helper.getView(R.id.cover));
                }else {
                    // The cover loads only when the file URL string is non-empty; the bean list
                    // must then hold at least one entry for get(0).
                    if (!TextUtils.isEmpty(item.getFileUrls())) {
                        String url = null;
                        FileUrlBean fileUrlBean = item.getFileUrlBeans().get(0);
                        if (fileUrlBean.getW() >= fileUrlBean.getH()) {
                            url = PicUrlUtils.getThumbImageUrl(fileUrlBean.getUrl(), DensityUtils.dp2px(mContext, 200), DensityUtils.dp2px(mContext, 200));
                        } else {
                            url = PicUrlUtils.getThumbImageUrl(fileUrlBean.getUrl(), DensityUtils.dp2px(mContext, 200), DensityUtils.dp2px(mContext, 300));
                        }
                        GlideUtil.loadImage(mContext, url, (ImageView) helper.getView(R.id.cover));
                    }
                }
                // The card ratio is reset on every bind from the first file, so recycled rows
                // never keep an old shape. Width >= height gives 1:1, otherwise 2:3 with the
                // height derived from the width; a 1080 by 1920 photo gets 2:3, matching the 200
                // by 300 dp thumbnail. Cloning and then applying the set changes only this ratio.
                if (!TextUtils.isEmpty(item.getFileUrls())) {
                    FileUrlBean fileUrlBean = item.getFileUrlBeans().get(0);
                    ConstraintSet set2 = new ConstraintSet();
                    ConstraintLayout mConstraintlayout2 = helper.getView(R.id.pic_container);
                    set2.clone(mConstraintlayout2);
                    if (fileUrlBean.getW() >= fileUrlBean.getH()) {
                        set2.setDimensionRatio(R.id.card, "h,1:1");
                    } else {
                        set2.setDimensionRatio(R.id.card, "h,2:3");
                    }
                    set2.applyTo(mConstraintlayout2);
                }
                // Type 6 rows show the related goods card the same way type 3 rows do, but hide it
                // when there is no related object.
                if (helper.getItemViewType() == 6) {
                    if (item.getRelationObject() != null) {
                        helper.setGone(R.id.good_view, true);
                        if (item.getRelationObject().getFileUrlBeans() != null && item.getRelationObject().getFileUrlBeans().size() > 0) {
                            if (item.getRelationObject().getFileType() == 1) {
                                GlideUtil.loadImage(mContext, item.getRelationObject().getFileUrlBeans().get(0).getUrl(), (ImageView) helper.getView(R.id.good_logo));
                            } else {
                                GlideUtil.loadImage(mContext, item.getRelationObject().getVideoPicUrl(), (ImageView) helper.getView(R.id.good_logo));
                            }
                        }
                        helper.setText(R.id.good_name, item.getRelationObject().getTitle());
                        if (item.getRelationObject().getGoods() != null) {
                            helper.setText(R.id.good_price, "￡" + CommonUtils.removeInvalidateZero(item.getRelationObject().getGoods().getPrice(), 2));
                        }
                    } else {
                        helper.setGone(R.id.good_view, false);
                    }
                    // This listener is set even when the related object is null; the card is then
                    // hidden and a tap does nothing.
                    helper.getView(R.id.good_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getRelationObject() == null) return;
                            mContext.startActivity(new Intent(mContext, GoodDetailActivity.class).
                                    putExtra("id", item.getRelationObject().getId()));
                        }
                    });
                }

            }
            // Opens the author's personal page by visit token; taps are ignored when the note has
            // no user.
            helper.getView(R.id.avator).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getUser() == null) return;
                    CommonUtils.goToPersonalHomePage(mContext, item.getUser().getVisittoken());
                }
            });
            helper.getView(R.id.tv_classify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the classify filter with the note's classify name and id for every row
                    // type except 5.
                    if (helper.getItemViewType() != 5) {
                        mContext.startActivity(new Intent(mContext, HomeClassifyFilterActivity.class).
                                putExtra("title", item.getClassify()).putExtra("classifyId", item.getClassifyId()));
                    }
                }
            });
            helper.getView(R.id.tv_city).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转所在城市的主页
                    mContext.startActivity(new Intent(mContext, CityHomePageActivity.class)
                            .putExtra("city", item.getCity()));
                }
            });

            // The default tap opens the note detail for a result only when no item click listener
            // is set; mContext must be an Activity for this cast. The detail screen's result
            // reaches this adapter only if the activity passes it to onActivityResult.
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

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only divider and footer rows get full span, so they cross every column; this method
        // never clears the flag on other rows.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {//瀑布流布局

            if (holder.getItemViewType() == -1||holder.getItemViewType()==-2) {// 分隔和脚部item独占一行
                StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                layoutParams1.setFullSpan(true);
            }
        }
    }

    /**
     * Finds the returned note by id among the loaded beans and touches only the first match: isDel
     * == 1 removes its row, any other value replaces the bean and refreshes that row. Nothing
     * changes when the request code differs, the data is null or no bean matches.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == Constants.REQUEST_DETAILS && data != null) {
            PublishNoteBean item = data.getParcelableExtra("extra");
            if (item == null) return;
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getId() == item.getId()) {
                    if (item.getIsDel() == 1) {//删除
                        remove(i);
                        break;
                    } else {
                        getData().set(i, item);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        // The comment dialog, when present, gets every result whatever its request code, after the
        // note lookup.
        if (commentDialog != null) {
            commentDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the id of the last loaded note, or 0 when the data list is null or empty.
     */
    public Long getLastId() {
        return mData == null || mData.size() == 0 ? 0l : mData.get(mData.size() - 1).getId();
    }
}
