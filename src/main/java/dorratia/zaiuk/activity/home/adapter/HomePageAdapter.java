/*
 * Binds a feed of published notes to a multi-type RecyclerView list and handles the per-row
 * actions: like, collect, follow, comment, share, dislike and joining a group's chat. convert()
 * fills the fields every row type shares, wires every click listener, then hands off to a per-type
 * helper (text, single picture, picture grid, video or group event). Actions post to the API
 * through ApiRetrofitClient. On success they change the row's PublishNoteBean in place and refresh
 * the list, so the bean list stays the one source of row state. The adapter also keeps lazily
 * created popups and dialogs, which it reuses across rows.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import dorratia.zaiuk.activity.DetailShareDialog;
import dorratia.zaiuk.activity.home.CityHomePageActivity;
import dorratia.zaiuk.activity.home.HomeClassifyFilterActivity;
import dorratia.zaiuk.activity.home.PopOptionItemMore;
import dorratia.zaiuk.activity.home.PopOptionItemShare;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.local.GoodDetailActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.activity.message.GroupChatActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.PublishActionParam;
import dorratia.zaiuk.base.Constants;
import dorratia.zaiuk.bean.FileUrlBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.groupchat.ChatListGroup;
import dorratia.zaiuk.bean.home.ListCommentBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.callback.ServiceSuccessCallback;
import dorratia.zaiuk.fragment.home.adapter.PhotoListAdapter;
import dorratia.zaiuk.utils.CommonService;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;
import dorratia.zaiuk.view.ListCommentDialog;
import dorratia.zaiuk.view.LoadingDialog;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.List;

/**
 * List adapter whose rows are PublishNoteBean objects, with one layout per item type registered in
 * the constructor.
 */
public class HomePageAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {

    /**
     * Popups and dialogs start as null and are created on first use. One instance serves every
     * row, so each use first resets the listener or publish id it needs.
     */
    private PopOptionItemMore popMore;
    private PopOptionItemShare popShare;
    /**
     * Shared by doDislike and collection. Each response path dismisses it only if it is still
     * showing.
     */
    private LoadingDialog loadingDialog;
    private ListCommentDialog commentDialog;

    /**
     * Content width for media, recomputed at every bind as screen width minus 90dp. convertVideo
     * and convertSinglePic read it after convert() sets it, so they must not be called before
     * convert() has run for the row.
     */
    private int width;

    private boolean isMine = false;

    private ChildClickListener listener;
    /**
     * When false, convert() hides the city tag on every row, whatever city the note carries.
     */
    private boolean isShowCity = true;

    public boolean isShowCity() {
        return isShowCity;
    }

    public void setShowCity(boolean showCity) {
        isShowCity = showCity;
    }

    public void setListener(ChildClickListener listener) {
        this.listener = listener;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    /**
     * Callback to the hosting screen after a successful collect. It receives the window
     * coordinates of the collect icon that was tapped.
     */
    public interface ChildClickListener {
        void onCollection(int[] posXY);
    }

    /**
     * Picks the row layout from PublishNoteBean.getItemType(). Types 1 to 4 are single-picture,
     * multi-picture, text and video notes, type 5 is the group-event layout, and -1 and -2 are the
     * divider and list footer rows.
     */
    public HomePageAdapter(@Nullable List<PublishNoteBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<PublishNoteBean>() {
            @Override
            protected int getItemType(PublishNoteBean noteBean) {
                return noteBean.getItemType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_home_page_one_pic)
                .registerItemType(2, R.layout.item_home_page_mult_pic)
                .registerItemType(3, R.layout.item_home_page_text)
                .registerItemType(4, R.layout.item_home_page_vedio)
                .registerItemType(-1, R.layout.layout_divider_data_view)
                .registerItemType(5, R.layout.item_home_page_zanju)
                .registerItemType(-2, R.layout.list_footer_view);

    }

    /**
     * Runs for every row each time it is bound or rebound, so every view state is set explicitly
     * to undo values left over from a recycled row. Listeners are re-attached here as well so they
     * capture the current item.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final PublishNoteBean item) {
        if (item == null) {
            return;
        }
        // 分隔行和底部行没有内容需要绑定
        if (helper.getItemViewType() == -1 || helper.getItemViewType() == -2) {
            return;
        }
        // The content text gets its own click handler only when the host set no item click
        // listener. Type 5 rows are skipped, and so are layouts without a content view.
        if (getOnItemClickListener() == null && helper.getView(R.id.content) != null && helper.getItemViewType() != 5) {
            ((AutoLinkTextView) helper.getView(R.id.content)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, PublishNoteDetailActivity.class)
                            .putExtra("id", item.getId()), Constants.REQUEST_DETAILS);
                }
            });
        }
        width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 90);

        // Reset to visible first because the view may be recycled. The switch then shows a badge
        // only for auth 1 or 2 and hides it for 0, -1 or any other value.
        helper.setVisible(R.id.certification, true);
        if (item.getUser() != null){
            switch (item.getUser().getAuth()){
                case 0:
                    helper.setVisible(R.id.certification, false);
                    break;
                case 1:
                    helper.setImageResource(R.id.certification, R.mipmap.ic_auth_yellow);
                    break;
                case 2:
                    helper.setImageResource(R.id.certification, R.mipmap.ic_auth_black);
                    break;
                case -1:
                    helper.setVisible(R.id.certification, false);
                    break;
                default:
                    helper.setVisible(R.id.certification, false);
                    break;
            }
        }

        // Selected state drives the collect icon. The like icon switches between a light and a
        // dark image based on isLike.
        helper.getView(R.id.iv_like).setSelected(item.getIsCollection() == 1);
        if (item.getIsLike() == 1) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.ic_home_list_zan);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.ic_home_list_zan_dark);
        }

        if (item.getUser() != null){
            // In this adapter library, setGone(id, true) shows a view and false removes it. The
            // follow button is removed when the author is already followed or the note is the
            // viewer's own.
            helper.setGone(R.id.concern, item.getUser().getIsAttention() == 1 || item.getIsSelf() == 1 ? false : true);
        }

        if (item.getUser() != null){
            helper.setText(R.id.name, item.getUser().getUserName());
            GlideUtil.loadImageWithPlaceholder(mContext, item.getUser().getPortrait(), R.mipmap.img_def_avatar, (ImageView) helper.getView(R.id.avator));
        }
        // The counts line joins like, comment and read counts in one fixed format. setAnim
        // rebuilds this exact string after a like, so keep both in step. The city tag shows only
        // when isShowCity is true, a city is set and that city is not the literal "全部".
        helper.setText(R.id.tv_zan_num, item.getLikeNum()
                + "点赞丨 " + item.getCommentNum() + "评论丨 " + item.getLookNum() + "阅读" )
                .setText(R.id.time, CommonUtils.getTimeDiff(item.getAddTime() * 1000L))
                .setGone(R.id.tv_classify, !TextUtils.isEmpty(item.getClassify()))
                .setGone(R.id.tv_type, true)
                .setGone(R.id.tv_city, isShowCity && !TextUtils.isEmpty(item.getCity()) && !item.getCity().equals("全部"))
                .setText(R.id.tv_city, item.getCity())
                .setText(R.id.tv_classify, item.getClassify());
        // Non-event rows show the title view when either title or content exists. The separate
        // content view appears only when both exist, because with one of them missing the title
        // view alone displays it.
        if (helper.getItemViewType() != 5) {
            helper.setGone(R.id.title,  !TextUtils.isEmpty(item.getTitle()) || !TextUtils.isEmpty(item.getContent()))
                    .setGone(R.id.content, !TextUtils.isEmpty(item.getContent()) && !TextUtils.isEmpty(item.getTitle()))
                    .setGone(R.id.tv_type, !TextUtils.isEmpty(item.getLabel()) || item.getRelationObject() != null);
            // The type tag shows the fixed text "商圈" when a related object is attached. Otherwise
            // it shows the note's label, and it is hidden when neither exists.
            if (item.getRelationObject() !=null) {
                helper.setText(R.id.tv_type, "商圈");
            } else {
                if (!TextUtils.isEmpty(item.getLabel())) {
                    helper.setText(R.id.tv_type, item.getLabel());
                }
            }
            TextView tvTitle = helper.getView(R.id.title);
            // Two lines are allowed when there is no text at all, or when both title and content
            // exist with no attached files; all other cases get three lines. In both branches the
            // title wins and content is the fallback.
            if ((TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getContent())) || ((item.getFileUrlBeans() == null || item.getFileUrlBeans().size() <= 0) && !TextUtils.isEmpty(item.getContent()) && !TextUtils.isEmpty(item.getTitle()))) {
                tvTitle.setMaxLines(2);
                tvTitle.setText(!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getContent());
            } else {
                tvTitle.setMaxLines(3);
                tvTitle.setText(!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getContent());
            }

            //商品卡片
            helper.setGone(R.id.view_good, false);
            // The card is hidden first and only shown when a related object exists. Its image is
            // the first file URL when fileType is 1, otherwise the video cover URL, and the price
            // is trimmed by removeInvalidateZero to 2 places.
            if (item.getRelationObject() != null) {
                helper.setGone(R.id.view_good, true);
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
            }
            // Attached on every row, including rows whose card is hidden. Tapping opens the
            // related item's detail screen with its id.
            helper.getView(R.id.view_good).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, GoodDetailActivity.class)
                            .putExtra("id", item.getRelationObject().getId()));
                }
            });

            helper.getView(R.id.tv_classify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, HomeClassifyFilterActivity.class)
                            .putExtra("title", item.getClassify()).putExtra("classifyId", item.getClassifyId()));
                }
            });
        } else {
            // Event rows reuse the more button. It shows a chat icon once the viewer has joined
            // (joinedFlag 1), and the iv_more click handler below follows the same rule.
            if (item.getBureau() != null && item.getBureau().getJoinedFlag() == 1) {
                helper.setImageResource(R.id.iv_more, R.mipmap.ic_list_chat);
            } else {
                helper.setImageResource(R.id.iv_more, R.mipmap.ic_home_list_more);
            }

        }
        // Only the first comment is previewed. When it carries a picture URL, the marker "[图片]" is
        // appended so getCommentSpannableString can color it.
        if (item.getCommentList() != null && item.getCommentList().size() > 0) {
            ListCommentBean bean = item.getCommentList().get(0);
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getCommentpicUrl())) {
                    helper.setGone(R.id.tv_comment, true).setText(R.id.tv_comment, getCommentSpannableString(bean.getCommentUser(), bean.getCommentContent() + "[图片]"));
                } else {
                    helper.setGone(R.id.tv_comment, true).setText(R.id.tv_comment, getCommentSpannableString(bean.getCommentUser(), bean.getCommentContent()));
                }
            }
        } else {
            helper.setGone(R.id.tv_comment, false);
        }
        // Each listener reads item at click time; user-bound ones return early or toast when the
        // user is missing. Handlers that need the row index call getAdapterPosition() then, so
        // removals made after binding are taken into account.
        helper.getView(R.id.avator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getUser() == null) return;
                CommonUtils.goToPersonalHomePage(mContext, item.getUser().getVisittoken());
            }
        });

        helper.getView(R.id.tv_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CityHomePageActivity.class).putExtra("city", item.getCity()));
            }
        });

        // Collect requires login. The icon's window position is captured before the request so the
        // host can animate from it on success.
        helper.getView(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZaiUKApplication.isUserLogin()) {
                    collection(getLocationXY(helper.getView(R.id.iv_like)), helper.getAdapterPosition(), item.getId(), item);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });


        helper.getView(R.id.concern).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getUser() == null || TextUtils.isEmpty(item.getUser().getVisittoken())) {
                    CommonUtils.showShortToast(mContext, R.string.operation_failed);
                    return;
                }
                // doAttention gets the current follow flag. On success, changeAttention flips that
                // flag for every row by the same author.
                CommonService.doAttention(mContext, item.getUser().getVisittoken(), item.getUser().getIsAttention(), new ServiceSuccessCallback() {
                    @Override
                    public void onSuccess() {
                        changeAttention(item.getUser());
                    }
                });
            }
        });

        helper.getView(R.id.iv_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLike((ImageView) helper.getView(R.id.iv_zan), (TextView) helper.getView(R.id.tv_zan_num), helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopShare(helper.getAdapterPosition(), v);
            }
        });

        // Does nothing when the note has no bureau. Joined events open the group chat through
        // groupSearch, and all others open the more popup with the dislike option.
        helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getBureau() == null) return;
                if (item.getBureau() != null && item.getBureau().getJoinedFlag() == 1) {
                    groupSearch(item);
                } else {
                    showPopMore(helper.getAdapterPosition(), v);
                }
            }
        });

        helper.getView(R.id.tv_write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment dialog is created once and reused. setPublishId must run before
                // show() so the dialog targets this row's note and not the last one opened.
                if (ZaiUKApplication.isUserLogin()) {
                    if (commentDialog == null) {
                        commentDialog = new ListCommentDialog(mContext);
                    }
                    commentDialog.setPublishId(item.getId());
                    commentDialog.show();
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        // Per-type content. Types 1 to 4 fill the auto-link content text and then their media,
        // while type 5 uses its own layout and skips convertText. Divider and footer types
        // returned early above.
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
        // Tapping anywhere on the row opens the detail screen for a result with REQUEST_DETAILS.
        // onActivityResult later applies the returned changes.
        if (getOnItemClickListener() == null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, PublishNoteDetailActivity.class)
                            .putExtra("id", item.getId()), Constants.REQUEST_DETAILS);
                }
            });
        }
    }

    /**
     * The old flag is read before the loop because the clicked user object is normally one of the
     * rows in getData(), and its flag changes during the loop. Every matching row is set to the
     * opposite of that saved value, then the whole list is rebound.
     */
    private void changeAttention(DiscoveryUserBean user) {
        int attension = user.getIsAttention();
        List<PublishNoteBean> data = getData();
        for (PublishNoteBean d : data) {
            if (d.getUser() != null && d.getUser().getVisittoken().equals(user.getVisittoken())) {
                if (attension == 1) {
                    d.getUser().setIsAttention(0);
                } else {
                    d.getUser().setIsAttention(1);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Event rows show the content in the title view. The content view holds the joined-count text:
     * getSpannableString receives the bureau user count and displays that count plus one. Finished
     * events get a grey title and the "已完成" tag, open ones a black title and "攒局".
     */
    private void convertJu(BaseViewHolder helper, final PublishNoteBean item) {
        helper.setGone(R.id.title, !TextUtils.isEmpty(item.getContent()))
                .setText(R.id.title, item.getContent())
                .setGone(R.id.content, true);
        if (item.getBureau() != null) {
            if (item.getBureau().getCompletedFlag() == 1) {
                helper.setTextColor(R.id.title, Color.parseColor("#999999")).setText(R.id.tv_type, "已完成");
            } else {
                helper.setTextColor(R.id.title, Color.parseColor("#000000")).setText(R.id.tv_type, "攒局");
            }
            helper.setGone(R.id.progress_line, item.getBureau().getLimitNumFlag() == 0);
            helper.setText(R.id.content, getSpannableString(item.getBureau().getUsers() == null ? 0 : item.getBureau().getUsers().size(), item.getBureau().getLimitNumFlag() == 0));

            // When limitNumFlag is 0, the capacity is the male plus female count when gender is
            // limited, otherwise userNum. Example: capacity 4, vacancy 2 gives max 5, num 3 and
            // progress 300 / 5 = 60; a completed event is forced to 100.
            if (item.getBureau().getLimitNumFlag() == 0) {
                int useNum = item.getBureau().getLimitGenderFlag() == 1 ? item.getBureau().getFemaleNum() + item.getBureau().getMaleNum() : item.getBureau().getUserNum();
                ProgressBar progressLine = helper.getView(R.id.progress_line);
                int max = useNum + 1;
                int num = max - item.getBureau().getVacancyNum();
                progressLine.setProgress(item.getBureau().getCompletedFlag() == 1 ? 100 : (num * 100) / max);
            }
        }

    }

    /**
     * The view is recycled, so its link settings are applied again at each bind. The custom regex
     * matches an @ followed by non-space characters with at most one trailing space, or a #...#
     * tag followed by whitespace. The click listener is cleared, and empty content sets an empty
     * string so no old text remains.
     */
    private void convertText(BaseViewHolder helper, final PublishNoteBean item) {
        AutoLinkTextView autoLinkTextView = helper.getView(R.id.content);
        autoLinkTextView.setSupportLongClick(false);
        autoLinkTextView.setCustomRegex("(@[^\\s]+\\s?)|(#[^#]+#\\s)");

        autoLinkTextView.setHashtagModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        autoLinkTextView.setMentionModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        autoLinkTextView.setCustomModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        autoLinkTextView.setHighlightColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        autoLinkTextView.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM, AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);
        autoLinkTextView.setEnableEllipsizeWorkaround(true);

        autoLinkTextView.setAutoLinkOnClickListener(null);
        if (!TextUtils.isEmpty(item.getContent())) {
            autoLinkTextView.setText(item.getContent());
        } else {
            autoLinkTextView.setText("");
        }
    }

    /**
     * The card is hidden without files. Otherwise its size follows the first file's
     * width-to-height ratio. Example: 1200 by 600 gives percent 2, so a wide image fills width and
     * is width / 2 tall, while a tall one is fixed at 220dp high with the width scaled by percent.
     */
    private void convertVideo(BaseViewHolder holder, final PublishNoteBean item) {
        if (item.getFileUrlBeans() == null || item.getFileUrlBeans().size() == 0) {
            holder.setGone(R.id.card, false);
        } else {
            holder.setGone(R.id.card, true);
            if (item.getFileUrlBeans().get(0) != null) {
                ViewGroup.LayoutParams layoutParams = holder.getView(R.id.card).getLayoutParams();
                float percent = item.getFileUrlBeans().get(0).getW() / item.getFileUrlBeans().get(0).getH();
                if (item.getFileUrlBeans().get(0).getW() > item.getFileUrlBeans().get(0).getH()) {//横图W>H
                    layoutParams.width = width;
                    layoutParams.height = (int) (width / percent);
                } else {
                    layoutParams.width = (int) (DensityUtils.dp2px(mContext, 220f) * percent);
                    layoutParams.height = DensityUtils.dp2px(mContext, 220f);
                }
                holder.getView(R.id.card).setLayoutParams(layoutParams);
            }
            // The card shows getGifPicUrl() and not a frame taken from the file list.
            GlideUtil.loadImage(mContext, item.getGifPicUrl(), (ImageView) holder.getView(R.id.image));
        }
    }

    /**
     * The first file's ratio is compared with the screen's ratio. Example: on a 1080 by 1920
     * screen the threshold is 0.5625, and any image narrower than that is treated as long, so the
     * long-picture tag appears, the height is capped at 280dp and MATRIX scale shows its top part.
     */
    private void convertSinglePic(BaseViewHolder helper, final PublishNoteBean item) {
        if (item.getFileUrlBeans() != null && item.getFileUrlBeans().get(0) != null) {
            int screenWidth = DensityUtils.getScreenWidth(mContext);
            int screenHeight = DensityUtils.getScreenHeight(mContext);
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.image).getLayoutParams();
            float percent = item.getFileUrlBeans().get(0).getW() / item.getFileUrlBeans().get(0).getH();
            helper.setGone(R.id.tv_long_pic, percent < (float) screenWidth / screenHeight);
            ((ImageView) helper.getView(R.id.image)).setScaleType(ImageView.ScaleType.FIT_XY);
            String url = "";
            // Wide or square images take half the content width with wrap-content height, and
            // their thumbnail URL is sized by width. Portrait images are sized by a 220dp height.
            if (percent >= 1) {//横图W>H
                layoutParams.width = width / 2;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                url = PicUrlUtils.getThumbImageUrl(item.getFileUrlBeans().get(0).getUrl(), percent, width, 0);
            } else {
                if (percent < (float) screenWidth / screenHeight) {//长图
                    ((ImageView) helper.getView(R.id.image)).setScaleType(ImageView.ScaleType.MATRIX);
                    layoutParams.height = DensityUtils.dp2px(mContext, 280);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                layoutParams.width = width / 2;
                url = PicUrlUtils.getThumbImageUrl(item.getFileUrlBeans().get(0).getUrl(), percent, 0, DensityUtils.dp2px(mContext, 220));
            }
            helper.getView(R.id.image).setLayoutParams(layoutParams);
            GlideUtil.loadImage(mContext, url, (ImageView) helper.getView(R.id.image));
        }
    }

    /**
     * A new photo adapter is built at each bind for the 3-column grid. Preview is off and vertical
     * scrolling is disabled, so the grid sits inside the row without scrolling itself.
     */
    private void convertMultiPic(BaseViewHolder helper, final PublishNoteBean item) {
        PhotoListAdapter adapter = new PhotoListAdapter(mContext, item.getFileUrlBeans());
        adapter.setCanPreViewPic(false);
        RecyclerView recyclerView = helper.getView(R.id.photos);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // Returns false so the grid still receives the touch. On finger up it also calls
        // performClick on the row, so a tap on the photos opens the row's detail like a tap
        // elsewhere.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        helper.itemView.performClick();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Share image is the first file's URL, or an empty string when there are no files.
     */
    private String getShareImageUrl(PublishNoteBean item) {
        if (item != null && item.getFileUrlBeans() != null && item.getFileUrlBeans().size() > 0
                && item.getFileUrlBeans().get(0) != null) {
            return item.getFileUrlBeans().get(0).getUrl();
        }
        return "";
    }

    /**
     * The listener is replaced at each call so dislike acts on this call's position. A second tap
     * on the same button while the popup is open closes it.
     */
    private void showPopMore(final int position, View v) {
        if (popMore == null) {
            popMore = new PopOptionItemMore(mContext);
        }
        popMore.setListener(new PopOptionItemMore.OnItemClickListener() {

            @Override
            public void onDislike() {
                popMore.dismiss();
                doDislike(position);
            }

        });

        if (popMore.isShowing()) {
            popMore.dismiss();
        } else {
            popMore.showAsDropDown(v, -DensityUtils.dp2px(mContext, 43), 15);
        }
    }

    /**
     * Reads the item once when the popup opens. Both options pass the same title, image, URL and
     * content to DetailShareDialog and differ only in the last argument: 2 for the friend-circle
     * option and 1 for the other.
     */
    private void showPopShare(final int position, final View v) {
        final PublishNoteBean noteBean = getItem(position);

        if (popShare == null) {
            popShare = new PopOptionItemShare(mContext);
        }
        popShare.setListener(new PopOptionItemShare.OnItemClickListener() {

            @Override
            public void onShareFriendCircle() {
                popShare.dismiss();
                DetailShareDialog.start(mContext, getShareTitle(noteBean), getShareImageUrl(noteBean), noteBean.getShareUrl(), noteBean.getContent(), noteBean, 2);
            }

            @Override
            public void onShareWx() {
                popShare.dismiss();
                DetailShareDialog.start(mContext, getShareTitle(noteBean), getShareImageUrl(noteBean), noteBean.getShareUrl(), noteBean.getContent(), noteBean, 1);
            }
        });

        if (popShare.isShowing()) {
            popShare.dismiss();
        } else {
            popShare.showAsDropDown(v, -DensityUtils.dp2px(mContext, 148), 15);
        }

    }

    /**
     * Uses the title when set, else the content cut to its first 30 characters, else an empty
     * string.
     */
    private String getShareTitle(PublishNoteBean item) {
        if (item != null) {
            if (TextUtils.isEmpty(item.getTitle())) {
                return getContentAsTitle(item);
            } else {
                return item.getTitle();
            }
        }
        return "";
    }

    private String getContentAsTitle(PublishNoteBean item) {
        if (!TextUtils.isEmpty(item.getContent())) {
            if (item.getContent().length() > 30) {
                return item.getContent().substring(0, 30);
            } else {
                return item.getContent();
            }
        }
        return "";
    }

    /**
     * The icon switches to the liked image right away. The like state, count and counts text
     * change only when the animation ends, so a rebind while it runs still shows the old state.
     * Unliking then sets the dark icon back.
     */
    private void setAnim(final ImageView iv, final TextView tv, int position) {
        final PublishNoteBean mDetailBean = getItem(position);
        iv.setImageResource(R.mipmap.ic_home_list_zan);
        Animation animation = null;
        if (mDetailBean.getIsLike() == 1) {
            animation = AnimationUtils.loadAnimation(mContext, R.anim.like_cancel);
        } else {
            animation = AnimationUtils.loadAnimation(mContext, R.anim.like);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mDetailBean.getIsLike() == 1) {
                    mDetailBean.setIsLike(0);
                    mDetailBean.setLikeNum(mDetailBean.getLikeNum() - 1);
                    iv.setImageResource(R.mipmap.ic_home_list_zan_dark);
                } else {
                    mDetailBean.setIsLike(1);
                    mDetailBean.setLikeNum(mDetailBean.getLikeNum() + 1);
                }

                tv.setText(mDetailBean.getLikeNum()
                        + "点赞丨 " + mDetailBean.getCommentNum() + "评论丨 " + mDetailBean.getLookNum() + "阅读" );
            }
        });
        iv.startAnimation(animation);
    }

    /**
     * Colors the name and its full-width colon (user length + 1). When the content holds the
     * 4-character picture marker, its last 4 characters are colored blue. Example: user "Ann" with
     * "hi[图片]" spans 0 to 4 and 7 to 10.
     */
    private SpannableString getCommentSpannableString(String user, String content) {
        String text = user + "：" + content;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, user.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (content.contains("[图片]")) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#288EEF")), user.length() + 1 + content.length() - 4, user.length() + 1 + content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * hasLimit adds a 5-character prefix when false, which moves the number from index 3 to index
     * 8. Example: num 2 with hasLimit true gives "已加入3人", with characters 3 to 4 red and enlarged.
     */
    private SpannableString getSpannableString(int num, boolean hasLimit) {
        String text = (hasLimit ? "" : "不限人数，") + "已加入" + (num + 1) + "人";
        SpannableString spannableString = new SpannableString(text);
        int start = hasLimit ? 3 : 8;
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, start + ("" + (num + 1)).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(40), start, start + ("" + (num + 1)).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * text的最后三位是替换文字
     */
    private SpannableString setEndImgText(CharSequence text, int id) {
        // The image covers the last three characters of the passed text, not the appended dots, so
        // text must be at least three characters long.
        SpannableString spannableString = new SpannableString(text + "...   ");
        ImageSpan imgSpan = new ImageSpan(mContext, id);
        spannableString.setSpan(imgSpan, text.length() - 3, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    private String getUserVisitToken(List<DiscoveryUserBean> users, String editText) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (DiscoveryUserBean u : users) {
            if (!TextUtils.isEmpty(u.getUserName())) {
                if (editText.contains("@" + u.getUserName())) {
                    return u.getVisittoken();
                }
            }
        }
        return null;
    }

    /**
     * Applies the note returned by the detail screen under extra "extra": the first row with the
     * same id is removed when isDel is 1, otherwise replaced and redrawn. Every result, whatever
     * its code, is then passed on to the comment dialog if it exists.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == Constants.REQUEST_DETAILS && data != null) {
            PublishNoteBean datum = data.getParcelableExtra("extra");
            if (datum == null) return;
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getId() == datum.getId()) {
                    if (datum.getIsDel() == 1) {
                        remove(i);
                    } else {
                        getData().set(i, datum);
                        notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
        if (commentDialog != null) {
            commentDialog.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 点赞
     */
    private void doLike(final ImageView imageView, final TextView textView, final int position) {
        if (!ZaiUKApplication.isUserLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // Clicks are blocked while the request is in flight, so repeated taps cannot send a second
        // like before the first one returns. Both callbacks make the icon clickable again.
        imageView.setClickable(false);
        String url = "https://api.example/app/api/";
        PublishActionParam requestParam = new PublishActionParam();
        if (getItem(position) == null) {
            return;
        }
        // The sign is computed from the parameters after the publish id is set, so fields set
        // after this line would not be covered by it.
        requestParam.setPublishId(getItem(position).getId());
        requestParam.setSign(CommonUtils.getMapParams(requestParam));
        ApiObserver apiObserver = new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // The server only confirms the toggle. The local like state and count change in
                // setAnim once its animation finishes.
                setAnim(imageView, textView, position);
                imageView.setClickable(true);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                imageView.setClickable(true);
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), mContext.getResources().getString(R.string.operation_failed));
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(url).create(IServiceApi.class)
                .postData("publish/like", CommonUtils.getPostMap(requestParam)), apiObserver);
    }

    /**
     * 不喜欢
     */
    private void doDislike(final int position) {
        if (!ZaiUKApplication.isUserLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
        String url = "https://api.example/app/api/";
        PublishActionParam requestParam = new PublishActionParam();
        if (getItem(position) == null) {
            return;
        }
        // The dislike request sends the note id through setId, while like and collect use
        // setPublishId.
        requestParam.setId(getItem(position).getId());
        requestParam.setSign(CommonUtils.getMapParams(requestParam));
        ApiObserver apiObserver = new ApiObserver(new ApiObserver.RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Removes the position captured when the popup was shown. If rows moved while the
                // request ran, a different row can be removed.
                remove(position);
            }

            @Override
            public void onFailed(Throwable e, int code) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), mContext.getResources().getString(R.string.operation_failed));
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(url).create(IServiceApi.class)
                .postData("publish/disLike", CommonUtils.getPostMap(requestParam)), apiObserver);
    }

    /**
     * 收藏
     */
    private void collection(int[] posXY, final int position, long id, final PublishNoteBean item) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
        PublishActionParam requestParam = new PublishActionParam();
        requestParam.setPublishId(id);
        requestParam.setSign(CommonUtils.getMapParams(requestParam));
        ApiObserver apiObserver = new ApiObserver(new ApiObserver.RequestCallback<Object>() {

            @Override
            public void onSucceed(Object mesBean) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // The local collect flag is flipped only after the server succeeds.
                // notifyItemChanged passes the item as payload, and the listener is then given the
                // coordinates captured at tap time.
                if (item.getIsCollection() == 1) {
                    item.setIsCollection(0);
                } else {
                    item.setIsCollection(1);
                }
                notifyItemChanged(position, item);
                if (listener != null) {
                    listener.onCollection(posXY);
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Unlike like and dislike, a failure here shows the exception's own message
                // instead of the generic text.
                CommonUtils.showShortToast(mContext, e.getMessage());
            }
        });

        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/app/api/").create(IServiceApi.class)
                .publishCollection(CommonUtils.getPostMap(requestParam)), apiObserver);
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        // When load-more is turned off on a non-empty list, one footer bean built with -2 is
        // appended, unless a row with otherFlg -2 already exists; that check keeps repeated calls
        // from adding several footers.
        super.setEnableLoadMore(enable);
        if (!enable) {
            if (getData() != null && getData().size() > 0) {
                boolean hasFooter = false;
                for (PublishNoteBean note : getData()) {
                    if (note.getOtherFlg() == -2) {
                        hasFooter = true;
                    }
                }
                if (!hasFooter) {
                    addData(new PublishNoteBean(-2));
                }
            }
        }
    }



    private int[] getLocationXY(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    /**
     * Returns 0 for an empty list, otherwise the id of whatever row is last, which the caller can
     * use for paging.
     */
    public Long getLastId() {
        if (mData == null || mData.size() == 0) {
            return 0L;
        } else {
            return mData.get(mData.size() - 1).getId();
        }
    }

    /**
     * 查找群聊并进入
     */
    private void groupSearch(final PublishNoteBean mDetailBean) {
        // The request carries the note id and the signed-in chat user id, signed after both are
        // set.
        PublishActionParam requestParam = new PublishActionParam();
        requestParam.setPublishId(mDetailBean.getId());
        requestParam.setUserId(ZaiUKApplication.getInstance().getChatUserId());
        requestParam.setSign(CommonUtils.getMapParams(requestParam));
        ApiObserver apiObserver = new ApiObserver(new ApiObserver.RequestCallback<ChatListGroup>() {

            @Override
            public void onSucceed(ChatListGroup mesBean) {
                // Stores the returned group id as a string on the note's bureau and then opens the
                // group chat with that id and the group title. Failures are silently ignored.
                if (mesBean != null && mDetailBean.getBureau() != null) {
                    mDetailBean.getBureau().setGroupChatId(mesBean.getId() + "");
                }
                if (mesBean != null && mDetailBean != null && mDetailBean.getBureau() != null) {
                    mContext.startActivity(new Intent(mContext, GroupChatActivity.class)
                            .putExtra("groupChatId", mesBean.getId() + "")
                            .putExtra("name", mesBean.getTitle()));
                }
            }

            @Override
            public void onFailed(Throwable e, int code) {

            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://api.example/app-chat/api/").create(IServiceApi.class)
                .groupSearch(CommonUtils.getPostMap(requestParam)), apiObserver);

    }



}
