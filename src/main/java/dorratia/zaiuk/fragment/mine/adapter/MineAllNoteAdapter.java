/*
 * Binds a mixed feed of posts into a RecyclerView, where each AttentionAndLikeBean row is a note,
 * question, local service, second-hand listing or news item, chosen by its dataType and type
 * codes. Every row inflates the same item layout, and onBindViewHolder fills either the general
 * post section or the news section, hiding the other. Like taps go through like(), which picks an
 * endpoint per category, posts a signed request and, on success, flips the local like state and
 * calls notifyItemChanged with a Boolean payload. That payload makes the three-argument
 * onBindViewHolder refresh only the like icon, count and colour instead of rebinding the whole
 * row. The updateLike, notifyItemByID and removeItemById methods find a row by data id so other
 * screens can keep this list in step.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.mine.AttentionAndLikeBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;
import dorratia.zaiuk.utils.PublishUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * @describe 所有笔记列表适配器-----兼容 所有类的笔记列表
 */

public class MineAllNoteAdapter extends BaseRecyclerAdapter<MineAllNoteAdapter.ViewHolder, AttentionAndLikeBean> {
    /**
     * Receives the data id when the post section of a news row (dataType 6) is tapped; it is
     * attached only in that branch of the full bind, and a null listener makes the tap do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Defaults to true, so rows use the profile-page header layout until setPersonPage(false) is
     * called; the value is read at bind time, so a change needs a notify to show on rows already
     * bound.
     */
    private boolean isPersonPage = true;
    /**
     * Pixel height shared by the three news thumbnails, computed once in the constructor from the
     * screen width.
     */
    private int photoHeight;
    /**
     * Read only in the payload bind, where it picks which of the two sections stays visible during
     * a like refresh.
     */
    private boolean showNews;

    /**
     * Controls whether the like row is shown inside news items (dataType 6).
     */
    private boolean showNewsLike;

    public MineAllNoteAdapter(Context context, boolean showNews, boolean showNewsLike) {
        super(context);
        this.showNews = showNews;
        this.showNewsLike = showNewsLike;
        // Width of one cell in a three-column layout after 32dp of total margin, in integer
        // pixels; for example a 1080 px screen at 3 px per dp gives (1080 - 96) / 3 = 328.
        width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32.0F)) / 3;
        // News thumbnail height is one third of the screen minus 52dp, scaled by a fixed factor
        // and truncated; with the same 1080 px screen, (1080 - 156) / 3 = 308 and 308 times the
        // factor truncates to 190.
        photoHeight = (int) ((DensityUtils.getScreenWidth(context)
                - DensityUtils.dp2px(context, 52.0F)) / 3 * 0.6190476190476191);
    }

    public void setPersonPage(boolean personPage) {
        isPersonPage = personPage;
    }

    /**
     * Cell width from the constructor; the full bind sets it as the single-image width and derives
     * the image height from it.
     */
    private int width;

    @NonNull
    @Override
    public MineAllNoteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType is ignored here, so every category uses one layout and the bind decides
        // which parts show.
        return new MineAllNoteAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_all_note, parent, false));
    }

    /**
     * Returns a distinct view type per category so RecyclerView keeps a separate recycling pool
     * for each, even though the layout is the same.
     */
    @Override
    public int getItemViewType(int position) {
        if (mItemList.get(position).getDataType() == 2) {
            // Local-service rows scale their sub-type by 10, so dataType 2 with type 3 gives 30.
            return mItemList.get(position).getType() * 10;
        } else if (mItemList.get(position).getDataType() == 3) {
            // Listing rows scale their sub-type by 100, so dataType 3 with type 2 gives 200.
            return mItemList.get(position).getType() * 100;
        }
        // Every other category uses its dataType directly, for example 1 for notes, 4 for
        // questions and 6 for news.
        return mItemList.get(position).getDataType();
    }

    /**
     * Partial bind driven by notifyItemChanged(position, Boolean) from the like flow; with no
     * payload it falls back to the full two-argument bind.
     */
    @Override
    public void onBindViewHolder(@NonNull MineAllNoteAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a plain notify or a first bind, so the whole row must be
        // filled.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Reapplies the section choice from showNews because a payload bind skips the category
            // switch that normally sets it.
            if (showNews) {
                holder.layout.setVisibility(View.GONE);
                holder.newsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.layout.setVisibility(View.VISIBLE);
                holder.newsLayout.setVisibility(View.GONE);
            }
            // The first payload is the new liked state; like() and updateLike pass true after a
            // like and false after an unlike, so any non-Boolean payload would fail this cast.
            boolean b = (boolean) payloads.get(0);
            // The like icon and count are refreshed in both the post and news sections, so
            // whichever section is visible shows the current state.
            setAnim(holder.ivLike, b);
            // The count is read back from the bean, which the like flow has already incremented or
            // decremented before notifying.
            holder.tvLike.setText(String.valueOf(mItemList.get(position).getData().getLikeNum()));
            if (b) {
                holder.tvLike.setTextColor(Color.parseColor("#FF5555"));
            } else {
                holder.tvLike.setTextColor(Color.parseColor("#333333"));
            }

            setAnim(holder.ivNewsLike, b);
            holder.tvNewsLike.setText(String.valueOf(mItemList.get(position).getData().getLikeNum()));
            if (b) {
                holder.tvNewsLike.setTextColor(Color.parseColor("#FF5555"));
            } else {
                holder.tvNewsLike.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Opens comments for row i; questions go straight to their detail screen, and other rows map
     * their category to a module code passed to goComment with the id and comment count.
     */
    private void commentClick(int i) {
        int type;
        long id = mItemList.get(i).getData().getId();
        // The comment count is parsed from its stored form to a long before it is handed on.
        long commentsNum = CommonUtils.pasrLong(mItemList.get(i).getData().getCommentNum());
        //评论所属模块类型，问答直接进入详情
        switch (mItemList.get(i).getDataType()) {
            // Notes use code 31 and listings code 32, while local services take a code from their
            // sub-type; for example type 7 gives 41 and type 8 gives 39, so the codes do not
            // follow type order.
            case 1:
                type = 31;
                break;
            case 2:
                switch (mItemList.get(i).getType()) {
                    case 1:
                        type = 33;
                        break;
                    case 2:
                        type = 34;
                        break;
                    case 3:
                        type = 35;
                        break;
                    case 4:
                        type = 36;
                        break;
                    case 5:
                        type = 37;
                        break;
                    case 6:
                        type = 38;
                        break;
                    case 7:
                        type = 41;
                        break;
                    case 8:
                        type = 39;
                        break;
                    case 9:
                        type = 40;
                        break;
                    default:
                        type = 0;
                        break;
                }
                break;
            case 3:
                type = 32;
                break;
            case 4:
                // Questions return early with their own screen and the id extra, so goComment is
                // never reached for them.
                Intent intent = new Intent();
                intent.setClass(mContext, QuestionDetailsActivity.class);
                intent.putExtra("id", mItemList.get(i).getData().getId());
                mContext.startActivity(intent);
                return;
            default:
                type = 0;
                break;
        }

        // Unknown categories and unknown local-service sub-types reach here with code 0.
        goComment(commentsNum, id, type);
    }

    /**
     * Full bind of row i: it fills every view for the row's category, then attaches click
     * listeners that read mItemList at the captured position i when they fire. Because holders are
     * recycled, each branch sets visibility explicitly so nothing from a previous row carries
     * over.
     */
    @Override
    public void onBindViewHolder(@NonNull MineAllNoteAdapter.ViewHolder holder, int i) {
        //头像
        if ((mItemList.get(i).getData().getUser() != null) && (!TextUtils.isEmpty(mItemList.get(i).getData().getUser().getPortrait()))) {
            // The avatar loads a 100 by 100 thumbnail URL and is skipped when the user or portrait
            // is missing.
            GlideApp.with(holder.ivAvatar).
                    load(PicUrlUtils.getThumbImageUrl(mItemList.get(i).getData().getUser().getPortrait(), 100, 100))
                    .asAvatar()
                    .into(holder.ivAvatar);
        }
        //图片处理
        ViewGroup.LayoutParams layoutParams = holder.ivImg.getLayoutParams();
        // The image width is always the cell width; only the height depends on the stored wide and
        // high values.
        layoutParams.width = width;
        //动态计算图片的宽高
        if ((mItemList.get(i).getData().getWide() != 0) && (mItemList.get(i).getData().getHigh() == mItemList.get(i).getData().getWide())) {
            // Square images (high equal to a nonzero wide) get a height equal to the width.
            layoutParams.height = width;
        } else {
            // When wide is 0 the height uses a 3:4 ratio of the cell width. Otherwise the height
            // is width * high / wide in integer steps, so the multiply happens before the
            // division. For example, width 328 with wide 3 and high 4 gives 1312 / 3 = 437.
            layoutParams.height = mItemList.get(i).getData().getWide() == 0 ? (width / 3 * 4) : ((width * mItemList.get(i).getData().getHigh()) / mItemList.get(i).getData().getWide());
        }
        // The layout params are reassigned so the new size is applied to the view.
        holder.ivImg.setLayoutParams(layoutParams);

        //多图问题
        if (TextUtils.isEmpty(mItemList.get(i).getData().getPreviewPicUrls())) {
            // With neither a multi-image list nor a single preview URL, both the grid and the
            // single image are hidden.
            if (TextUtils.isEmpty(mItemList.get(i).getData().getPreviewPicUrl())) {
                // Both image views are set on every path so a recycled holder does not keep the
                // previous row's image mode.
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImg.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImg.setVisibility(View.VISIBLE);
                // Requests a 300 by 300 thumbnail for square images and 300 by 400 otherwise,
                // loaded with a corner radius of 5.
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.
                                getThumbImageUrl(mItemList.get(i).getData().getPreviewPicUrl(), 300, mItemList.get(i).getData().getHigh() == mItemList.get(i).getData().getWide() ? 300 : 400)
                        , holder.ivImg, 5);
            }

        } else {
            // The preview list is comma separated; one entry uses the single image view, and two
            // or more switch to the nested grid.
            String[] strPic = mItemList.get(i).getData().getPreviewPicUrls().split("\\,");
            if (strPic.length == 1) {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivImg.setVisibility(View.VISIBLE);
                GlideUtil.loadImageWithRounder(mContext, PicUrlUtils.getThumbImageUrl(strPic[0], 300, 300), holder.ivImg, 5);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.ivImg.setVisibility(View.GONE);
                // The nested grid has 3 columns and reports it cannot scroll vertically, so
                // vertical scrolling stays with the outer list.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holder.recyclerView.setLayoutManager(layoutManager);
                // A new layout manager and photo adapter are built on every bind, passing the wide
                // and high values so the grid can size its cells.
                PersonalHomePagePhotoAdapter adapter = new PersonalHomePagePhotoAdapter(mContext, Arrays.asList(strPic), mItemList.get(i).getData().getWide(), mItemList.get(i).getData().getHigh());
                holder.recyclerView.setAdapter(adapter);
            }
        }

        //内容
        if (!TextUtils.isEmpty(mItemList.get(i).getData().getTitle())) {
            // Shows the title when present, otherwise the content text, and hides the line when
            // both are empty.
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(mItemList.get(i).getData().getTitle());
        } else if (!TextUtils.isEmpty(mItemList.get(i).getData().getContent())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(mItemList.get(i).getData().getContent());
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        // 标签设置
        if (TextUtils.isEmpty(mItemList.get(i).getData().getTag())) {
            // The tag line is hidden when empty, but the click listener below is still attached.
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mItemList.get(i).getData().getTag());
        }
        //标签点击跳转话题页
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read again at tap time from the row at the captured position.
                goTopic(mItemList.get(i).getData().getTag());
            }
        });
        //价格处理
        if (mItemList.get(i).getData().getPrice() != null) {
            //房屋求租显示价格区间   dataType=2 type = 3
            if (mItemList.get(i).getDataType() == 2 && mItemList.get(i).getType() == 3) {
                // House-wanted rows (dataType 2, type 3) show a minimum to maximum range per
                // month, each bound formatted by PublishUtils.
                holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.need_eur_d_eur_d_per_s),
                        PublishUtils.formatFloatNumber(mItemList.get(i).getData().getPriceMin()),
                        PublishUtils.formatFloatNumber(mItemList.get(i).getData().getPriceMax()), "月"));
            } else {
                // Every other row with a non-null price shows the single price through the eur_d
                // string.
                holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d), mItemList.get(i).getData().getPrice()));
            }

            // The category switch below runs after this and may hide the price again, so the final
            // visibility is decided there.
            holder.tvPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }
        //类型处理
        String classifyName = mItemList.get(i).getData().getClassifyName();
        // Sets the category label and overrides earlier visibility per category; an empty
        // classifyName falls back to a default label, otherwise the name is joined after the
        // category prefix.
        switch (mItemList.get(i).getDataType()) {
            // Questions never show a price, even when one is present.
            case 4:
                holder.layout.setVisibility(View.VISIBLE);
                holder.newsLayout.setVisibility(View.GONE);
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "问答" : classifyName);
                break;
            // Notes also hide the price and show "笔记" or "笔记·" plus the classify name.
            case 1:
                holder.layout.setVisibility(View.VISIBLE);
                holder.newsLayout.setVisibility(View.GONE);
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "笔记" : String.format("笔记·%s", classifyName));
                break;
            // News rows swap to the news section and fill its own title, photos, label, time and
            // comment count.
            case 6:
                holder.layout.setVisibility(View.GONE);
                holder.newsLayout.setVisibility(View.VISIBLE);
                // The like row inside news is shown only when the adapter was built with
                // showNewsLike true.
                if (showNewsLike) {
                    holder.llNewsLike.setVisibility(View.VISIBLE);
                } else {
                    holder.llNewsLike.setVisibility(View.GONE);
                }
                // A null or empty title is shown as empty text so the recycled view does not keep
                // old text.
                holder.tvTitle.setText(TextUtils.isEmpty(mItemList.get(i).getData().getTitle())?"":mItemList.get(i).getData().getTitle());
                // For news the thumbnails come from previewPicUrl, split on commas, not from
                // previewPicUrls.
                if (TextUtils.isEmpty(mItemList.get(i).getData().getPreviewPicUrl())) {
                    holder.llPhoto.setVisibility(View.GONE);
                } else {
                    String str[] = mItemList.get(i).getData().getPreviewPicUrl().split("\\,");
                    // Photos show only with at least three URLs, and only the first three are
                    // used; with one or two the photo row is hidden.
                    if (str.length >= 3) {
                        holder.llPhoto.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params1 = holder.iv1.getLayoutParams();
                        // Each thumbnail height is set to the shared photoHeight so the three
                        // images line up.
                        params1.height = photoHeight;
                        holder.iv1.setLayoutParams(params1);

                        ViewGroup.LayoutParams params2 = holder.iv2.getLayoutParams();
                        params2.height = photoHeight;
                        holder.iv2.setLayoutParams(params2);

                        ViewGroup.LayoutParams params3 = holder.iv3.getLayoutParams();
                        params3.height = photoHeight;
                        holder.iv3.setLayoutParams(params3);

                        // Each load is posted to its view, so it runs after the current bind and
                        // layout pass; str is captured by these runnables.
                        holder.iv1.post(new Runnable() {
                            @Override
                            public void run() {
                                GlideUtil.loadImageWithPlaceholder(mContext, str[0], R.mipmap.icon_load_picture_failure, holder.iv1);

                            }
                        });
                        holder.iv2.post(new Runnable() {
                            @Override
                            public void run() {
                                GlideUtil.loadImageWithPlaceholder(mContext, str[1], R.mipmap.icon_load_picture_failure, holder.iv2);
                            }
                        });
                        holder.iv3.post(new Runnable() {
                            @Override
                            public void run() {
                                GlideUtil.loadImageWithPlaceholder(mContext, str[2], R.mipmap.icon_load_picture_failure, holder.iv3);
                            }
                        });


                    } else {
                        holder.llPhoto.setVisibility(View.GONE);
                    }
                }
                // The label line is hidden when empty so a recycled holder does not show a
                // previous label.
                if (TextUtils.isEmpty(mItemList.get(i).getData().getLabel())) {
                    holder.tvLabel.setVisibility(View.GONE);
                } else {
                    holder.tvLabel.setVisibility(View.VISIBLE);
                    holder.tvLabel.setText(mItemList.get(i).getData().getLabel());
                }
                // The time section after this switch sets tvTime again from the publish time, so
                // this value is replaced for news rows.
                holder.tvTime.setText(mItemList.get(i).getData().getAddTime() == null ? "" : CommonUtils.getTimeDiff(mItemList.get(i).getData().getAddTime()));
                holder.tvComments.setText(mItemList.get(i).getData().getCommentNum() + "评论");
                // Reports only the data id through OnItemClickListener, not the position or bean.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(mItemList.get(i).getData().getId());
                        }
                    }
                });
                break;
            //同城服务根据type来判断
            case 2:
                // Local-service rows use the post section and label themselves by sub-type; types
                // 2, 3 and 4 leave the price as the price block set it.
                holder.layout.setVisibility(View.VISIBLE);
                holder.newsLayout.setVisibility(View.GONE);
                // Types 1, 5, 6 and 9 hide the price, and any sub-type not listed hides both price
                // and label.
                switch (mItemList.get(i).getType()) {
                    case 1:
                        holder.tvPrice.setVisibility(View.GONE);
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·本地服务" : String.format("同城·%s", classifyName));
                        break;
                    // House-rent rows keep any price shown above, together with the rent label.
                    case 2:
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·房屋租赁" : String.format("同城·%s", classifyName));
                        break;
                    case 3:
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·房屋求租" : String.format("同城·%s", classifyName));
                        break;
                    case 4:
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·停车位" : String.format("同城·%s", classifyName));
                        break;
                    case 5:
                        holder.tvPrice.setVisibility(View.GONE);
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·活动" : String.format("同城·%s", classifyName));
                        break;
                    case 6:
                        holder.tvPrice.setVisibility(View.GONE);
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·生意合作" : String.format("同城·%s", classifyName));
                        break;
                    case 7:
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·招聘" : String.format("同城·%s", classifyName));
                        //招聘显示薪资范围
                        holder.tvPrice.setVisibility(View.VISIBLE);
                        // Job rows show a salary range in pounds with no decimals; a max of 0 or
                        // less gives an open-ended lower bound, for example min 25000 becomes
                        // "£25000以上".
                        if (mItemList.get(i).getData().getMax() <= 0) {
                            holder.tvPrice.setText(String.format("£%.0f以上", mItemList.get(i).getData().getMin()));
                        } else {
                            holder.tvPrice.setText(String.format("£%.0f - £%.0f", mItemList.get(i).getData().getMin(), mItemList.get(i).getData().getMax()));
                        }
                        holder.tvContent.setVisibility(View.VISIBLE);
                        // For jobs the content line is replaced by the position text, overriding
                        // the title or content set earlier.
                        holder.tvContent.setText(mItemList.get(i).getData().getPosition());

                        break;
                    // Sub-type 8 has no case here and falls to default, so those rows show no
                    // label or price.
                    case 9:
                        holder.tvPrice.setVisibility(View.GONE);
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "同城·其它" : String.format("同城·%s", classifyName));
                        break;
                    // Unknown local-service sub-types hide both the label and the price.
                    default:
                        holder.tvPrice.setVisibility(View.GONE);
                        holder.tvType.setVisibility(View.GONE);
                        break;
                }
                break;
            // Listing rows use the post section; their price visibility is left as the price block
            // set it, and only the label depends on sub-type.
            case 3:
                holder.layout.setVisibility(View.VISIBLE);
                holder.newsLayout.setVisibility(View.GONE);
                // Sub-type 1 is the general idle-item label, 2 is second-hand car and 3 is
                // motorbike; others hide the label.
                switch (mItemList.get(i).getType()) {
                    case 1:
                        holder.tvType.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(classifyName)) {
                            holder.tvType.setText("闲置");
                        } else {
                            holder.tvType.setText("闲置" + "·" + classifyName);
                        }

                        break;
                    case 2:
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "闲置·二手车" : String.format("闲置·%s", classifyName));
                        break;
                    case 3:
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText(TextUtils.isEmpty(classifyName) ? "闲置·摩托车" : String.format("闲置·%s", classifyName));
                        break;
                    default:
                        holder.tvType.setVisibility(View.GONE);
                        break;
                }
                //售罄、下架处理
                if (mItemList.get(i).getData().getSaleFlg() != null
                        && mItemList.get(i).getData().getSaleFlg() == 1) {
                    // A sold flag of 1 takes priority, so a row that is both sold and off-shelf
                    // shows the sold badge.
                    holder.ivHaveSoldOut.setVisibility(View.VISIBLE);
                    holder.ivHaveSoldOut.setImageResource(R.mipmap.icon_have_been_sold);
                } else if (mItemList.get(i).getData().getShelfFlg() != null
                        && mItemList.get(i).getData().getShelfFlg() == 1) {
                    // The off-shelf badge shows only when the row is not marked sold.
                    holder.ivHaveSoldOut.setVisibility(View.VISIBLE);
                    holder.ivHaveSoldOut.setImageResource(R.mipmap.off_stack);
                } else {
                    // The badge is hidden for any other flag value, including null.
                    holder.ivHaveSoldOut.setVisibility(View.GONE);
                }

                break;
            // Any other dataType hides both price and label.
            default:
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvType.setVisibility(View.GONE);
                break;
        }

        //时间
        if (mItemList.get(i).getData().getPublishTime() == null) {
            // Both time views are cleared when there is no publish time so recycled text does not
            // stay.
            holder.tvTime.setText("");
            holder.tvTime1.setText("");
        } else {
            // tvTime and tvTime1 get the same relative time, and isPersonPage below decides which
            // of them is visible.
            holder.tvTime.setText(CommonUtils.getTimeDiff(mItemList.get(i).getData().getPublishTime()));
            holder.tvTime1.setText(CommonUtils.getTimeDiff(mItemList.get(i).getData().getPublishTime()));
        }

        //作者名字
        if ((mItemList.get(i).getData().getUser() != null) && (!TextUtils.isEmpty(mItemList.get(i).getData().getUser().getUserName()))) {
            // The name is set only when a non-empty user name exists.
            holder.tvName.setText(mItemList.get(i).getData().getUser().getUserName());
        }

        //点赞设置
        setLikedInfo(holder.tvLike, holder.ivLike, mItemList.get(i).getData().getIsLike(), mItemList.get(i).getData().getLikeNum());
        // Both like displays get the same state so the visible section is right whichever one the
        // category shows.
        setLikedInfo(holder.tvNewsLike, holder.ivNewsLike, mItemList.get(i).getData().getIsLike(), mItemList.get(i).getData().getLikeNum());
        //评论
        holder.tvComment.setText("" + mItemList.get(i).getData().getCommentNum());
        // The comment count tap routes through commentClick with the captured position.
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentClick(i);
            }
        });
        //头像点击进入个人主页
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile is opened with the user's visit token, and the tap does nothing when
                // data or user is null.
                if ((mItemList.get(i).getData() != null) && mItemList.get(i).getData().getUser() != null) {
                    CommonUtils.goToPersonalHomePage(mContext, mItemList.get(i).getData().getUser().getVisittoken());
                }
            }
        });
        //点赞
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty visit token means no logged-in user, so the tap opens login instead of
                // sending a like.
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    like(i);
                }

            }
        });

        // The news like row follows the same login check and calls the same like() method.
        holder.llNewsLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    like(i);
                }

            }
        });

        //单图处理
        holder.ivImg.setOnClickListener( view -> {
                // Opens the viewer with one URL, the first from previewPicUrls when that is set,
                // otherwise the single previewPicUrl; with neither, the list is empty.
                ArrayList<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(mItemList.get(i).getData().getPreviewPicUrls())) {
                    list.add(mItemList.get(i).getData().getPreviewPicUrls().split(",")[0]);
                } else if (!TextUtils.isEmpty(mItemList.get(i).getData().getPreviewPicUrl())) {
                    list.add(mItemList.get(i).getData().getPreviewPicUrl());
                }
                Intent intent = new Intent();
                intent.setClass(mContext, ShowPictureActivity.class);
                // The start index goes under the extra "i", while the three news thumbnails below
                // use "position".
                intent.putExtra("i", 0);
                intent.putStringArrayListExtra("url", list);
                mContext.startActivity(intent);
        });

        // Each news thumbnail opens the full comma-split list of previewPicUrl at its own index,
        // 0, 1 or 2.
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ShowPictureActivity.class);
                intent.putExtra("position", 0);
                // Splits previewPicUrl again at tap time, so it reads the bean as it is when
                // tapped.
                String[] url = mItemList.get(i).getData().getPreviewPicUrl().split("\\,");
                intent.putStringArrayListExtra("url", new ArrayList<>(Arrays.asList(url)));
                mContext.startActivity(intent);
            }
        });

        // Same as the first thumbnail but starts at index 1.
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ShowPictureActivity.class);
                intent.putExtra("position", 1);
                String[] url = mItemList.get(i).getData().getPreviewPicUrl().split("\\,");
                intent.putStringArrayListExtra("url", new ArrayList<>(Arrays.asList(url)));
                mContext.startActivity(intent);
            }
        });

        // Same as the first thumbnail but starts at index 2.
        holder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ShowPictureActivity.class);
                intent.putExtra("position", 2);
                String[] url = mItemList.get(i).getData().getPreviewPicUrl().split("\\,");
                intent.putStringArrayListExtra("url", new ArrayList<>(Arrays.asList(url)));
                mContext.startActivity(intent);
            }
        });

        //进入详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the row through the base adapter's item listener with both the bean and
                // the captured position.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(i), i);
                }
            }
        });


        //定位
        if (!TextUtils.isEmpty(mItemList.get(i).getData().getCity())) {
            // The city line is shown only when a city is present.
            holder.tvLocation.setVisibility(View.VISIBLE);
            holder.tvLocation.setText(mItemList.get(i).getData().getCity());
        } else {
            holder.tvLocation.setVisibility(View.GONE);
        }


        // On the profile page the avatar header, name and time-location row are hidden, and the
        // time goes in tvTime1.
        if (isPersonPage) {
            holder.fr_head_view.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
            holder.tvTime1.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.GONE);
            holder.time_loc_view.setVisibility(View.GONE);

        } else {
            holder.fr_head_view.setVisibility(View.VISIBLE);
            // The more button is hidden in both modes.
            holder.more.setVisibility(View.GONE);

            holder.tvTime1.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.time_loc_view.setVisibility(View.VISIBLE);
        }
    }

    //点赞，根据数据类型选择接口
    private void like(int i) {
        // Picks the like endpoint and id field for row i from its dataType and sub-type, then
        // sends one request that toggles the like on the server.
        BaseDetailsParam param = new BaseDetailsParam();
        // url stays null for unmapped categories, and that null is what sends the code to the
        // toast branch.
        String url = null;
        long id = mItemList.get(i).getData().getId();
        // Unlike the view type mapping, this switch has a news case (6) but no default, so other
        // dataTypes leave url null.
        switch (mItemList.get(i).getDataType()) {
            case 4:
                param.setQuestion_id(id);
                url = "question/questionLike";
                break;
            case 1:
                param.setNote_id(id);
                url = "note/like";
                break;

            // News ids are sent as a string, while every other id setter takes the long.
            case 6:
                param.setNews_id(String.valueOf(id));
                url = "news/like";
                break;
            case 2:
                switch (mItemList.get(i).getType()) {
                    case 1:
                        param.setService_id(id);
                        url = "localservice/like";
                        break;
                    case 2:
                        param.setHouseRentId(id);
                        url = "houserent/like";
                        break;
                    case 3:
                        param.setHouseNeedId(id);
                        url = "houseneed/like";
                        break;
                    case 4:
                        param.setParkId(id);
                        url = "park/like";
                        break;
                    case 5:
                        param.setActivityId(id);
                        url = "activity/like";
                        break;
                    case 6:
                        param.setBusinessId(id);
                        url = "business/like";
                        break;
                    case 7:
                        param.setJobId(id);
                        url = "job/like";
                        break;
                    // Sub-type 8 reuses the second-hand car endpoint, the same one listings with
                    // type 2 use.
                    case 8:
                        param.setSecondCarId(id);
                        url = "secondcar/like";
                        break;
                    case 9:
                        param.setOtherserviceId(id);
                        url = "otherservice/like";
                        break;
                    default:
                        break;
                }
                break;

            // Listings map goods, second-hand car and motorbike to their own endpoints.
            case 3:
                switch (mItemList.get(i).getType()) {
                    case 1:
                        param.setGoods_id(id);
                        url = "market/like";
                        break;
                    case 2:
                        param.setSecondCarId(id);
                        url = "secondcar/like";
                        break;
                    case 3:
                        param.setMotor_id(id);
                        url = "motor/like";
                        break;
                    default:
                        break;
                }
                break;
        }

        // With no endpoint nothing is sent, and the toast wording follows the current like state.
        if (TextUtils.isEmpty(url)) {
            if (mItemList.get(i).getData().getIsLike() == 1) {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法取消点赞");
            } else {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "无法点赞");
            }

        } else {

            // The signature is computed from the filled param and stored before the post map is
            // built, so the map includes it.
            param.setSign(CommonUtils.getMapParams(param));
            // The path is relative, and the response body is not read; success alone is taken as
            // the server having toggled the like.
            ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(url, CommonUtils.getPostMap(param)),
                    new ApiObserver(new ApiObserver.RequestCallback() {
                        @Override
                        public void onSucceed(Object result) {
                            // Success toggles local state to match the server; this callback reads
                            // the row at the captured position when the response arrives.
                            if (mItemList.get(i).getData().getIsLike() == 1) {
                                mItemList.get(i).getData().setIsLike(0);
                                // An unlike lowers the count only when it is above 0, and the
                                // partial refresh runs only in that case, so a zero count never
                                // goes negative.
                                if (mItemList.get(i).getData().getLikeNum() > 0) {
                                    mItemList.get(i).getData().setLikeNum(mItemList.get(i).getData().getLikeNum() - 1);
                                    notifyItemChanged(i, false);
                                }
                            } else {
                                // A like adds one, for example isLike 0 and count 5 become 1 and
                                // 6, then refreshes with payload true.
                                mItemList.get(i).getData().setIsLike(1);
                                mItemList.get(i).getData().setLikeNum(mItemList.get(i).getData().getLikeNum() + 1);
                                notifyItemChanged(i, true);
                            }
                        }

                        @Override
                        public void onFailed(Throwable e, int code) {
                            // On failure nothing changes locally, and the message follows the
                            // state the user tried to leave.
                            if (mItemList.get(i).getData().getIsLike() == 1) {
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消点赞失败");
                            } else {
                                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "点赞失败");
                            }
                        }
                    }));
        }
    }

    //更新点赞
    public void updateLike(long id) {
        // Flips the like state of the row whose data id matches, with no request, so another
        // screen's like can be mirrored here.
        if (mItemList == null || mItemList.isEmpty()) return;
        int num = 0;
        // num is the match's position, used for the notify; the loop stops after the first match.
        for (AttentionAndLikeBean bean : mItemList) {
            if (bean == null) continue;
            // Ids are compared as longs, so the match is exact.
            if (bean.getData().getId() == id) {
                if (bean.getData().getIsLike() == 1) {
                    bean.getData().setIsLike(0);
                    // Unlike subtracts one with no lower bound, unlike the guarded decrement in
                    // like().
                    bean.getData().setLikeNum(bean.getData().getLikeNum() - 1);
                    notifyItemChanged(num, false);
                } else {
                    bean.getData().setIsLike(1);
                    bean.getData().setLikeNum(bean.getData().getLikeNum() + 1);
                    notifyItemChanged(num, true);
                }
                break;
            } else {
                num++;
            }
        }
    }


    /**
     * Holds both sections of the shared item layout, the general post section and the news
     * section, looked up once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root of the general post section; the bind toggles it against newsLayout.
         */
        LinearLayout layout;
        ImageView ivImg;
        TextView tvContent;
        ImageView ivAvatar;
        TextView tvName;
        LinearLayout llLike;
        TextView tvLike;
        ImageView ivLike;
        TextView tvComment;
        TextView tvLocation;
        TextView tvType;
        TextView tvTime;
        RecyclerView recyclerView;
        FrameLayout more;
        LinearLayout time_loc_view;
        FrameLayout fr_head_view;
        TextView tvTime1;
        TextView tvTag;
        TextView tvPrice;
        ImageView ivHaveSoldOut;


        //资讯布局
        LinearLayout newsLayout;
        /**
         * Fields from here on belong to the news section, shown only for dataType 6 rows.
         */
        TextView tvTitle;
        LinearLayout llPhoto;
        ImageView iv1;
        ImageView iv2;
        ImageView iv3;
        TextView tvLabel;
        TextView tvNewsTime;
        TextView tvComments;
        LinearLayout llNewsLike;
        ImageView ivNewsLike;
        TextView tvNewsLike;

        /**
         * Every id must exist in item_all_note, since each field is looked up once and used
         * without null checks in the bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.layout = itemView.findViewById(R.id.layout);
            this.ivImg = itemView.findViewById(R.id.note_item_img);
            this.tvContent = itemView.findViewById(R.id.note_item_content);
            this.ivAvatar = itemView.findViewById(R.id.note_item_avatar);
            this.tvName = itemView.findViewById(R.id.note_item_user_name);
            this.llLike = itemView.findViewById(R.id.ll_like);
            this.tvLike = itemView.findViewById(R.id.tv_like_num);
            this.ivLike = itemView.findViewById(R.id.note_item_cb_like);
            this.tvComment = itemView.findViewById(R.id.tv_comment);
            this.tvLocation = itemView.findViewById(R.id.item_tv_location);
            this.tvType = itemView.findViewById(R.id.type);
            this.tvTime = itemView.findViewById(R.id.time);
            this.recyclerView = itemView.findViewById(R.id.photos);
            this.more = itemView.findViewById(R.id.more);
            this.time_loc_view = itemView.findViewById(R.id.time_loc_view);
            this.fr_head_view = itemView.findViewById(R.id.fr_head_view);
            this.tvTime1 = itemView.findViewById(R.id.time1);
            this.tvTag = itemView.findViewById(R.id.tv_tag);
            this.tvPrice = itemView.findViewById(R.id.price);
            this.ivHaveSoldOut = itemView.findViewById(R.id.iv_sold_out);

            // Root of the news section, the counterpart of layout.
            this.newsLayout = itemView.findViewById(R.id.news_layout);
            this.tvTitle = itemView.findViewById(R.id.title);
            this.llPhoto = itemView.findViewById(R.id.ll_photo);
            this.iv1 = itemView.findViewById(R.id.photo_1);
            this.iv2 = itemView.findViewById(R.id.photo_2);
            this.iv3 = itemView.findViewById(R.id.photo_3);
            this.tvLabel = itemView.findViewById(R.id.label);
            this.tvNewsTime = itemView.findViewById(R.id.news_time);
            this.tvComments = itemView.findViewById(R.id.comments);
            this.llNewsLike = itemView.findViewById(R.id.ll_news_like);
            this.ivNewsLike = itemView.findViewById(R.id.news_item_cb_like);
            this.tvNewsLike = itemView.findViewById(R.id.tv_news_like_num);
        }
    }


    /**
     * Removes the first row whose data id matches, then notifies the removal and rebinds the rows
     * after it.
     */
    public void removeItemById(long id) {
        if (mItemList == null || mItemList.isEmpty()) return;
        int num = 0;
        // An iterator is used so the element can be removed while looping without a
        // ConcurrentModificationException.
        Iterator<AttentionAndLikeBean> iterator = mItemList.iterator();
        while (iterator.hasNext()) {
            AttentionAndLikeBean bean = iterator.next();
            if (bean == null) continue;
            if (bean.getData().getId() == id) {
                // num is the removed row's position, counted over the rows before the match.
                iterator.remove();
                // Notifies a single-row removal at num so RecyclerView can animate it.
                notifyItemRangeRemoved(num, 1);
                // Rows after the removed one move up a position, and their listeners captured the
                // old index, so they are rebound; for 10 rows and a match at 3, the list has 9
                // left and 6 rows from 3 are rebound.
                notifyItemRangeChanged(num, getItemCount() - num);
                break;
            } else {
                num++;
            }
        }

    }

    /**
     * Sets the like state of the matching row from the given flag instead of toggling, and moves
     * the count by one in that direction.
     */
    public void notifyItemByID(long id, boolean isLike) {
        if (mItemList == null || mItemList.isEmpty()) return;
        int num = 0;
        for (AttentionAndLikeBean bean : mItemList) {
            if (bean == null) continue;
            if (bean.getData().getId() == id) {
                // The count changes without checking the current state, so the caller must pass
                // the opposite of what is stored to avoid double counting.
                if (isLike) {
                    mItemList.get(num).getData().setLikeNum(mItemList.get(num).getData().getLikeNum() + 1);
                } else {
                    mItemList.get(num).getData().setLikeNum(mItemList.get(num).getData().getLikeNum() - 1);
                }
                // isLike true stores 1 and false stores 0, the same values the binds and like()
                // compare against.
                mItemList.get(num).getData().setIsLike(isLike ? 1 : 0);
                // Rebinds from the match to the end with no payload, so these rows take the full
                // bind path; for 10 rows and a match at 3, that is 7 rows starting at 3.
                notifyItemRangeChanged(num, getItemCount() - num);
                break;
            } else {
                num++;
            }
        }

    }

    /**
     * Callback for taps on the post section of news rows, given only the data id.
     */
    public interface OnItemClickListener {
        void onItemClickListener(long id);
    }
}
