/*
 * Binds a list of AttentionAndLikeBean entries, each wrapping a BaseCityBean, into a RecyclerView.
 * Notes, market goods, questions and nine local-listing kinds each get their own row layout and
 * holder. getItemViewType turns each entry into a numeric code, and onCreateViewHolder, both
 * onBindViewHolder overloads, getParam and getUrl all switch on that same code, so a new kind must
 * be added to each of them. Tapping a row's like view calls like(), which posts to the kind's
 * endpoint and, on success, flips the entry's flag and count and notifies with a Boolean payload.
 * The payload overload then redraws only the like icon and count.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;

import dorratia.zaiuk.GlideApp;
import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.param.discovery.note.BaseDetailsParam;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.discovery.city.BaseCityBean;
import dorratia.zaiuk.bean.mine.AttentionAndLikeBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rows come from the inherited mItemList, and every binder reads getData() of the entry at the
 * bound position. The inherited mItemClickListener, when set, receives the whole
 * AttentionAndLikeBean on a row tap, not just the inner data object.
 */
public class MyLikeNCollectionAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, AttentionAndLikeBean> {

    public MyLikeNCollectionAdapter(Context context) {
        super(context);
    }

    /**
     * Entries whose dataType is not 2 use dataType itself as the view type, so 1 is a note, 3 a
     * market item and 4 a question. dataType 2 marks a local listing and multiplies its inner type
     * by 10: type 3 gives 30 (house need) and type 8 gives 80 (second-hand car). Any other result,
     * such as 0 from a type of 0, reaches the default branch of onCreateViewHolder and matches no
     * case in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int num;
        if (mItemList.get(position).getDataType() != 2) {
            // 非同城数据：笔记、闲置、问答
            return mItemList.get(position).getDataType();
        } else {
            // 同城的数据
            num = mItemList.get(position).getType() * 10;
        }
        return num;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case must match a code from getItemViewType. The layout and holder class created
        // here decide which branch the instanceof checks in both onBindViewHolder overloads will
        // accept later for this holder.
        switch (viewType) {
            case 1:
                // 笔记
                View v = mLayoutInflater.inflate(R.layout.content_recycler_lnc_note, parent, false);
                return new NoteViewHolder(v);
            case 10:
                // 同城服务
                View localService = mLayoutInflater.inflate(R.layout.content_recycler_city_service, parent, false);
                return new ServiceHolder(localService);
            case 20:
                // 同城出租
                View rentView = mLayoutInflater.inflate(R.layout.content_recycler_city_house_rent, parent, false);
                return new HouseRentHolder(rentView);
            case 30:
                // 同城求租类
                View needView = mLayoutInflater.inflate(R.layout.content_recycler_city_house_need, parent, false);
                return new HouseNeedHolder(needView);
            case 40:
                // 同城车位
                View parkView = mLayoutInflater.inflate(R.layout.content_recycler_city_park, parent, false);
                return new ParkHolder(parkView);
            case 50:
                // 同城活动类
                View activityView = mLayoutInflater.inflate(R.layout.content_recycler_city_activity, parent, false);
                return new ActivityHolder(activityView);
            case 60:
                // 同城商家类
                View businessView = mLayoutInflater.inflate(R.layout.content_recycler_city_service, parent, false);
                return new BusinessHolder(businessView);
            case 70:
                // 同城求职类
                View jobView = mLayoutInflater.inflate(R.layout.content_recycler_city_job, parent, false);
                return new JobHolder(jobView);
            case 80:
                // 同城二手车
                View carView = mLayoutInflater.inflate(R.layout.content_recycler_city_car, parent, false);
                return new CarHolder(carView);
            case 90:
                // 同城其他
                View otherView = mLayoutInflater.inflate(R.layout.content_recycler_city_other, parent, false);
                return new OtherHolder(otherView);
            case 3:
                //个人主页中的闲置商品主页
                View marketView = mLayoutInflater.inflate(R.layout.item_personal_home_page_note_and_market, parent, false);
                return new MarketViewHolder(marketView);
            case 4:
                //问答
                View questionView = mLayoutInflater.inflate(R.layout.content_recycler_qna, parent, false);
                return new QuestionViewHolder(questionView);
            // Any unlisted code still gets a NoteViewHolder on the home layout, so creation
            // returns a holder for every code. The full bind has no case for these codes, so such
            // rows show only what the inflated layout contains.
            default:
                // 首页的笔记
                View def = mLayoutInflater.inflate(R.layout.content_recycler_home, parent, false);
                return new NoteViewHolder(def);
        }
    }

    /**
     * An empty payload list means a full rebind through the two-argument overload. Otherwise only
     * the first payload is read and unboxed to boolean. like() and updateLike pass true after a
     * like and false after an unlike through notifyItemChanged, so any other payload object would
     * fail this cast.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            TextView tvLikes = null;
            boolean like = (boolean) payloads.get(0);
            // On a like, each branch loads R.drawable.liked, casts it to AnimationDrawable, places
            // it left of the count text and starts it. The cast requires that resource to be an
            // animation-list drawable.
            if (like) {
                // 点赞动画
                AnimationDrawable drawable;
                // The instanceof guard in every case skips the update when the recycled holder is
                // not the class the current code creates, for example when the entry at this
                // position has changed kind since the holder was bound.
                switch (getItemViewType(position)) {
                    case 10:
                        if (holder instanceof ServiceHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((ServiceHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 20:
                        if (holder instanceof HouseRentHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((HouseRentHolder) holder).tvLikes;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 30:
                        if (holder instanceof HouseNeedHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((HouseNeedHolder) holder).tvLikes;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 40:
                        if (holder instanceof ParkHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((ParkHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 50:
                        if (holder instanceof ActivityHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((ActivityHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 60:
                        if (holder instanceof BusinessHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((BusinessHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 70:
                        if (holder instanceof JobHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((JobHolder) holder).tvLikes;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 80:
                        if (holder instanceof CarHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((CarHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 90:
                        if (holder instanceof OtherHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((OtherHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 1:
                        if (holder instanceof NoteViewHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((NoteViewHolder) holder).tvLikes;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 3:
                        if (holder instanceof MarketViewHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((MarketViewHolder) holder).tvLikes;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                    case 4:
                        if (holder instanceof QuestionViewHolder) {
                            drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.liked, null);
                            tvLikes = ((QuestionViewHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            drawable.start();
                        }
                        break;
                }
            } else {
                // On an unlike the static R.mipmap.unlike icon replaces whatever drawable was
                // there, including a running like animation, with no animation of its own.
                switch (getItemViewType(position)) {
                    case 10:
                        if (holder instanceof ServiceHolder) {
                            tvLikes = ((ServiceHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                    case 20:
                        if (holder instanceof HouseRentHolder) {
                            tvLikes = ((HouseRentHolder) holder).tvLikes;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                    case 30:
                        if (holder instanceof HouseNeedHolder) {
                            tvLikes = ((HouseNeedHolder) holder).tvLikes;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                    case 40:
                        if (holder instanceof ParkHolder) {
                            tvLikes = ((ParkHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                    case 50:
                        if (holder instanceof ActivityHolder) {
                            tvLikes = ((ActivityHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                    case 60:
                        if (holder instanceof BusinessHolder) {
                            tvLikes = ((BusinessHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                    case 70:
                        if (holder instanceof JobHolder) {
                            tvLikes = ((JobHolder) holder).tvLikes;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                    case 80:
                        if (holder instanceof CarHolder) {
                            tvLikes = ((CarHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                    case 90:
                        if (holder instanceof OtherHolder) {
                            tvLikes = ((OtherHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                    case 1:
                        if (holder instanceof NoteViewHolder) {
                            tvLikes = ((NoteViewHolder) holder).tvLikes;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                    case 3:
                        if (holder instanceof MarketViewHolder) {
                            tvLikes = ((MarketViewHolder) holder).tvLikes;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                    case 4:
                        if (holder instanceof QuestionViewHolder) {
                            tvLikes = ((QuestionViewHolder) holder).tvLike;
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike, null), null, null, null);
                        }
                        break;
                }
            }
            // tvLikes stays null when no case matched or the holder class did not fit. In that
            // case the count is not touched. The number shown is read from the bean, which like()
            // or updateLike has already changed before notifying.
            if (tvLikes != null) {
                tvLikes.setText(String.valueOf(mItemList.get(position).getData().getLikeNum()));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A full bind dispatches to one binder per kind. Codes without a case, such as rows
        // created from the default layout, are left unbound. The instanceof check keeps a
        // mismatched holder from reaching a binder that would cast it.
        switch (getItemViewType(position)) {
            case 1:
                if (holder instanceof NoteViewHolder) {
                    showNoteData((NoteViewHolder) holder, position);
                }
                break;
            case 3:
                if (holder instanceof MarketViewHolder) {
                    showMarketData((MarketViewHolder) holder, position);
                }
                break;
            case 4:
                if (holder instanceof QuestionViewHolder) {
                    showQuestionData((QuestionViewHolder) holder, position);
                }
                break;
            case 10:
                if (holder instanceof ServiceHolder) {
                    setLocalServiceData((ServiceHolder) holder, position);
                }
                break;
            case 20:
                if (holder instanceof HouseRentHolder) {
                    setHouseRentData((HouseRentHolder) holder, position);
                }
                break;
            case 30:
                if (holder instanceof HouseNeedHolder) {
                    setHouseNeedData((HouseNeedHolder) holder, position);
                }
                break;
            case 40:
                if (holder instanceof ParkHolder) {
                    setParkData((ParkHolder) holder, position);
                }
                break;
            case 50:
                if (holder instanceof ActivityHolder) {
                    setActivityData((ActivityHolder) holder, position);
                }
                break;
            case 60:
                if (holder instanceof BusinessHolder) {
                    setBusinessData((BusinessHolder) holder, position);
                }
                break;
            case 70:
                if (holder instanceof JobHolder) {
                    setJobData((JobHolder) holder, position);
                }
                break;
            case 80:
                if (holder instanceof CarHolder) {
                    setCarData((CarHolder) holder, position);
                }
                break;
            case 90:
                if (holder instanceof OtherHolder) {
                    setOtherData((OtherHolder) holder, position);
                }
                break;
        }
    }

    // 发现界面——笔记
    private void showNoteData(NoteViewHolder holder, int position) {
        // Notes show the preview picture, the content text and the like state. Image loading goes
        // through the app's generated GlideApp with its imageLoading option.
        BaseCityBean bean = mItemList.get(position).getData();
        GlideApp.with(holder.ivImage).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImage);
        // Empty content is set to "" explicitly because holders are recycled and would otherwise
        // keep the previous row's text.
        if (TextUtils.isEmpty(bean.getContent())) {
            holder.tvContent.setText("");
        } else {
            holder.tvContent.setText(bean.getContent());
        }

        //是否选中点赞  点赞数
        setLikedInfo(holder.tvLikes, bean.getIsLike(), bean.getLikeNum());

        holder.tvLikes.setText(String.valueOf(bean.getLikeNum()));
        holder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to LoginActivity instead of sending a like. For a
                // logged-in user the id is re-read from the list at tap time, while position and
                // view type come from the position captured when this row was bound.
                if (!ZaiUKApplication.isUserLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    like(position, getItemViewType(position), mItemList.get(position).getData().getId());
                }
            }
        });
        // The row tap passes the entry at the bind-time position to mItemClickListener. The null
        // check happens at tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    //个人主页中的闲置商品页面显示
    private void showMarketData(MarketViewHolder holder, int position) {
        BaseCityBean bean = mItemList.get(position).getData();
        // The placeholder and the error image are the same loading image, so a failed load keeps
        // showing it rather than leaving the view empty.
        GlideApp.with(holder.ivImage).load(bean.getPreviewPicUrl()).placeholder(R.mipmap.img_def_loading).error(R.mipmap.img_def_loading).into(holder.ivImage);
        holder.tvContent.setText(bean.getTitle());
        // A null price falls back to 0 through the same eur_d string, so a missing price renders
        // the way a price of zero would.
        if (bean.getPrice() != null) {
            holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d), bean.getPrice().doubleValue()));
        } else {
            holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d), 0.0f));
        }
        setLikedInfo(holder.tvLikes, bean.getIsLike(), bean.getLikeNum());
        holder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ZaiUKApplication.isUserLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Unlike the note binder, this like sends the id of the bean captured at bind
                    // time rather than looking the entry up again.
                    like(position, getItemViewType(position), bean.getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    //个人主页、问答页面的显示
    private void showQuestionData(QuestionViewHolder holder, int position) {
        BaseCityBean bean = mItemList.get(position).getData();
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        // Questions without a preview picture hide the image view. Both branches set visibility
        // because a recycled holder may have been hidden by an earlier row.
        if (TextUtils.isEmpty(bean.getPreviewPicUrl())) {
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivImage.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithPlaceholder(mContext, bean.getPreviewPicUrl(), R.mipmap.img_def_loading, holder.ivImage);
        }
        // A null user falls back to the default avatar and an empty name, so a recycled row does
        // not keep showing an earlier poster.
        if (bean.getUser() != null) {
            GlideUtil.loadCircleImageWithPlaceholder(mContext, bean.getUser().getPortrait(), R.mipmap.img_def_loading, holder.ivAvatar);
            holder.tvName.setText(bean.getUser().getUserName());
        } else {
            GlideApp.with(holder.ivAvatar).load(R.mipmap.img_def_avatar).asAvatar().into(holder.ivAvatar);
            holder.tvName.setText("");
        }
        setLikedInfo(holder.tvLike, bean.getIsLike(), bean.getLikeNum());
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ZaiUKApplication.isUserLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    like(position, getItemViewType(position), bean.getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    // 同城服务
    private void setLocalServiceData(ServiceHolder holder, int position) {
        // Local-service rows are bound only when the data object is non-null. A null data object
        // skips every view and listener below.
        BaseCityBean bean = mItemList.get(position).getData();
        if (bean != null) {
            GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
            // Each text falls back to "" when empty, so a recycled row drops the previous
            // listing's title, classify name and service area.
            holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
            holder.tvTag.setText(TextUtils.isEmpty(bean.getClassifyName()) ? "" : bean.getClassifyName());
            holder.tvAddress.setText(TextUtils.isEmpty(bean.getServiceArea()) ? "" : bean.getServiceArea());
            // setUserInfo fills the avatar and name only when a user is attached to the bean.
            setUserInfo(holder, bean.getUser());

            //是否选中点赞  点赞数
            setLikedInfo(holder.tvLike, bean.getIsLike(), bean.getLikeNum());

            // This like view calls like() directly, with no login or token check in this binder.
            holder.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    like(position, getItemViewType(position), mItemList.get(position).getData().getId());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mItemList.get(position), position);
                    }
                }
            });
        }
    }

    // 同城、房屋出租
    private void setHouseRentData(HouseRentHolder holder, int position) {
        BaseCityBean bean = mItemList.get(position).getData();
        if (bean != null) {
            GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
            holder.tvContent.setText(bean.getTitle());
            // A priceType of 1 gives the unit 月 (per month), and any other value gives 日 (per
            // day). For example, price 800 with priceType 1 fills the eur_d_per_s string with 800
            // and 月.
            String priceUnit = bean.getPriceType() == 1 ? "月" : "日";
            holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d_per_s), bean.getPrice(), priceUnit));

            // 房屋信息
            String room = getRoom(bean.getRoom(), bean.getHall(), bean.getKitchen(), bean.getToilet());

            if (TextUtils.isEmpty(room)) {
                holder.tvRoom.setVisibility(View.GONE);
            } else {
                holder.tvRoom.setVisibility(View.VISIBLE);
                holder.tvRoom.setText(room);
            }

            // An empty type name hides the house-type view. A non-empty one is shown again, so a
            // row recycled from a hidden state becomes visible.
            if (TextUtils.isEmpty(bean.getTypeName())) {
                holder.tvHouseType.setVisibility(View.GONE);
            } else {
                holder.tvHouseType.setText(bean.getTypeName());
                holder.tvHouseType.setVisibility(View.VISIBLE);
            }

            holder.tvRentDate.setText(bean.getShortTime());

            holder.tvAddress.setText(bean.getRentLocation());
            holder.tvTag.setText(bean.getType());

            //是否选中点赞  点赞数
            setLikedInfo(holder.tvLikes, bean.getIsLike(), bean.getLikeNum());

            holder.tvLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rent rows gate the like on an empty visit token from ZaiUKApplication rather
                    // than on isUserLogin. An empty token opens LoginActivity.
                    if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        like(position, getItemViewType(position), mItemList.get(position).getData().getId());
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mItemList.get(position), position);
                    }
                }
            });
        }
    }

    // 同城、房屋求租
    private void setHouseNeedData(HouseNeedHolder holder, int position) {
        // A null data object returns before any view is touched.
        BaseCityBean bean = mItemList.get(position).getData();
        if (bean == null) {
            return;
        }
        holder.tvTitle.setText(bean.getTitle());

        // A priceMax of 0 or less means there is no upper bound. %.0f rounds to whole pounds and
        // needs floating-point values. For example, min 500 and max 0 give "£500以上" (500 and
        // above), and max 900 gives "£500 - £900".
        if (bean.getPriceMax() <= 0) {
            holder.tvPrice.setText(String.format("£%.0f以上", bean.getPriceMin()));
        } else {
            holder.tvPrice.setText(String.format("£%.0f - £%.0f", bean.getPriceMin(), bean.getPriceMax()));
        }

        holder.tvLocation.setText(bean.getRentLocation());
        holder.tvTag.setText(bean.getTypeName());

        // 房屋信息
        String room = getRoom(bean.getRoom(), bean.getHall(), bean.getKitchen(), bean.getToilet());

        // 房屋信息
        if (TextUtils.isEmpty(room)) {
            holder.tvRoom.setVisibility(View.GONE);
        } else {
            holder.tvRoom.setVisibility(View.VISIBLE);
            holder.tvRoom.setText(room);
        }

        if (TextUtils.isEmpty(bean.getTypeName())) {
            holder.tvHouseType.setVisibility(View.GONE);
        } else {
            holder.tvHouseType.setText(bean.getTypeName());
            holder.tvHouseType.setVisibility(View.VISIBLE);
        }

        // %d needs an integer person count. For example, 2 gives "2人" (two people).
        holder.tvPeople.setText(String.format("%d人", bean.getPersonCount()));

        // A null state is written back into the bean as 1, so this row shows 中介 (agency) and later
        // binds see a non-null state. A state of 1 means 中介, and any other value means 私人
        // (private).
        if (null == bean.getState()) {
            bean.setState(1);
            holder.tvAttr.setText(bean.getState() == 1 ? "中介" : "私人");
        } else {
            holder.tvAttr.setVisibility(View.VISIBLE);
            holder.tvAttr.setText(bean.getState() == 1 ? "中介" : "私人");
        }

        // The avatar and name are set only when a user is attached; the avatar uses the asAvatar
        // option of GlideApp.
        if (bean.getUser() != null) {
            GlideApp.with(holder.ivAvatar).load(bean.getUser().getPortrait()).asAvatar().into(holder.ivAvatar);
            holder.tvName.setText(bean.getUser().getUserName());
        }

        //是否选中点赞  点赞数
        setLikedInfo(holder.tvLikes, bean.getIsLike(), bean.getLikeNum());

        // Like taps follow the same visit-token gate as rent rows before calling like().
        holder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    like(position, getItemViewType(position), mItemList.get(position).getData().getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    // 同城、车位
    private void setParkData(ParkHolder holder, int position) {
        BaseCityBean bean = mItemList.get(position).getData();
        if (bean == null) {
            return;
        }
        // Park rows load the preview image and fall back to "" for an empty title.
        GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
        holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // The city view is hidden when the city is empty and shown again otherwise, because
        // recycled holders keep their earlier visibility.
        if (TextUtils.isEmpty(bean.getCity())) {
            holder.tvCity.setVisibility(View.GONE);
        } else {
            holder.tvCity.setVisibility(View.VISIBLE);
            holder.tvCity.setText(bean.getCity());
        }

        // The park size is formatted through the space_f string resource. The price uses the same
        // 月/日 unit rule as rent rows.
        holder.tvSpace.setText(String.format(mContext.getResources().getString(R.string.space_f), bean.getParkSize()));
        String priceUnit = bean.getPriceType() == 1 ? "月" : "日";
        holder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.eur_d_per_s), bean.getPrice(), priceUnit));

        // An empty type shows 露天 (open-air). Only the exact string "1" shows 地下 (underground); any
        // other value also shows 露天.
        if (TextUtils.isEmpty(bean.getType())) {
            holder.tvType.setText("露天");
        } else {
            holder.tvType.setText(bean.getType().equals("1") ? "地下" : "露天");
        }


        //是否选中点赞  点赞数
        setLikedInfo(holder.tvLike, bean.getIsLike(), bean.getLikeNum());

        // This like view calls like() directly, with no login check in this binder.
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(position, getItemViewType(position), mItemList.get(position).getData().getId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    // 同城、商家类
    private void setBusinessData(BusinessHolder holder, int position) {
        BaseCityBean bean = mItemList.get(position).getData();
        if (bean != null) {
            GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
            holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
            // Business rows take their tag from getType and their address from getBusinessArea,
            // each falling back to "" when empty.
            holder.tvTag.setText(TextUtils.isEmpty(bean.getType()) ? "" : bean.getType());
            holder.tvAddress.setText(TextUtils.isEmpty(bean.getBusinessArea()) ? "" : bean.getBusinessArea());

            if (bean.getUser() != null) {
                GlideApp.with(holder.ivAvater).load(bean.getUser().getPortrait()).asAvatar().into(holder.ivAvater);
                holder.tvName.setText(bean.getUser().getUserName());
            }

            //是否选中点赞  点赞数
            setLikedInfo(holder.tvLike, bean.getIsLike(), bean.getLikeNum());

            // This like view calls like() directly, with no login check in this binder.
            holder.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    like(position, getItemViewType(position), mItemList.get(position).getData().getId());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mItemList.get(position), position);
                    }
                }
            });
        }
    }

    // 同城、活动类
    private void setActivityData(ActivityHolder holder, int position) {
        BaseCityBean bean = mItemList.get(position).getData();
        if (bean != null) {
            GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
            holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
            holder.tvAddress.setText(TextUtils.isEmpty(bean.getActivityArea()) ? "" : bean.getActivityArea());
            // %d needs an integer count, so 12 gives "12人". The add time is turned into a
            // yyyy-MM-dd date by CommonUtils.stampToDate.
            holder.tvPeople.setText(String.format("%d人", bean.getCount()));
            holder.tvDate.setText(CommonUtils.stampToDate(bean.getAddTime(), "yyyy-MM-dd"));
            holder.tvTag.setText(bean.getType());

            if (bean.getUser() != null) {
                GlideApp.with(holder.ivAvater).load(bean.getUser().getPortrait()).asAvatar().into(holder.ivAvater);
                holder.tvName.setText(bean.getUser().getUserName());
            }

            //是否选中点赞  点赞数
            setLikedInfo(holder.tvLike, bean.getIsLike(), bean.getLikeNum());

            // This like view calls like() directly, with no login check in this binder.
            holder.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    like(position, getItemViewType(position), mItemList.get(position).getData().getId());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mItemList.get(position), position);
                    }
                }
            });
        }
    }

    // 同城、求职类
    private void setJobData(JobHolder holder, int position) {
        BaseCityBean bean = mItemList.get(position).getData();
        if (bean == null) {
            return;
        }
        // The job position fills both the title and the tag view.
        holder.tvTitle.setText(bean.getPosition());

        // The min and max values are concatenated as they are, with no rounding. For example, min
        // 2000 and max 0 give "£2000以上" (2000 and above), and max 3000 gives "£2000 - £3000".
        if (bean.getMax() <= 0) {
            holder.tvPrice.setText("£" + bean.getMin() + "以上");
        } else {
            holder.tvPrice.setText("£" + bean.getMin() + " - £" + bean.getMax());
        }

        holder.tvTag.setText(bean.getPosition());
        holder.tvAddress.setText(bean.getCity());

        // This raw List mixes a ClassifyBean built from the education text, placed first when
        // present, with the welfare entries. The label provider reads getName from each item as a
        // ClassifyBean, so welfares must hold ClassifyBean objects.
        List list = new ArrayList();
        if (!TextUtils.isEmpty(bean.getEducational())) {
            ClassifyBean classify = new ClassifyBean();
            classify.setName(bean.getEducational());
            list.add(classify);
        }

        if (bean.getWelfares() != null) {
            list.addAll(bean.getWelfares());
        }

        // The tag layout is limited to one line, so the labels stay on a single row however many
        // welfares there are.
        holder.tagLayout.setMaxLines(1);
        holder.tagLayout.setLabels(list, new LabelsView.LabelTextProvider<ClassifyBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, ClassifyBean classify) {
                return classify.getName();
            }
        });

        if (bean.getUser() != null) {
            holder.tvName.setText(bean.getUser().getUserName());
        }

        //是否选中点赞  点赞数
        setLikedInfo(holder.tvLikes, bean.getIsLike(), bean.getLikeNum());

        // Like taps follow the visit-token gate used by the rent and house-need rows.
        holder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    like(position, getItemViewType(position), mItemList.get(position).getData().getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    private void setCarData(CarHolder holder, int position) {
        // Car rows return early on null data. The type falls back to "" when empty, and the brand
        // is set as returned.
        BaseCityBean bean = mItemList.get(position).getData();
        if (bean == null) {
            return;
        }
        GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
        holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());

        holder.tvType.setText(TextUtils.isEmpty(bean.getType()) ? "" : bean.getType());
        // %d needs an integer mileage, so 12000 gives "12000公里" (kilometres). %.0f rounds the sale
        // price, so 4500.0 gives "4500￡".
        holder.tvMilage.setText(String.format("%d公里", bean.getKm()));
        holder.tvPrice.setText(String.format("%.0f￡", bean.getSalePrice()));
        holder.tvBrand.setText(bean.getBrand());

        //是否选中点赞  点赞数
        setLikedInfo(holder.tvLike, bean.getIsLike(), bean.getLikeNum());

        // This like view calls like() directly, with no login check in this binder.
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(position, getItemViewType(position), mItemList.get(position).getData().getId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemList.get(position), position);
                }
            }
        });
    }

    // 同城、其他类
    private void setOtherData(OtherHolder holder, int position) {
        BaseCityBean bean = mItemList.get(position).getData();
        if (bean != null) {
            GlideApp.with(holder.ivImg).load(bean.getPreviewPicUrl()).imageLoading().into(holder.ivImg);
            holder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
            // The service area is shown in the city view, which is hidden when the area is empty
            // and made visible again otherwise.
            if (TextUtils.isEmpty(bean.getServiceArea())) {
                holder.tvCity.setVisibility(View.GONE);
            } else {
                holder.tvCity.setText(bean.getServiceArea());
                holder.tvCity.setVisibility(View.VISIBLE);
            }

            if (bean.getUser() != null) {
                GlideApp.with(holder.ivAvater).load(bean.getUser().getPortrait()).asAvatar().into(holder.ivAvater);
                holder.tvName.setText(bean.getUser().getUserName());
            }

            //是否选中点赞  点赞数
            setLikedInfo(holder.tvLike, bean.getIsLike(), bean.getLikeNum());

            // This like view calls like() directly, with no login check in this binder.
            holder.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    like(position, getItemViewType(position), mItemList.get(position).getData().getId());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(mItemList.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * 点赞
     * 同城也采用这种方式点赞
     *
     * @param position 要改变的条目的位置
     */
    private void like(int position, int type, Long id) {
        // getParam puts the id into the field for this kind. The sign is set only after that, so
        // getMapParams receives the populated param. The same type code also picks the endpoint
        // through getUrl.
        BaseDetailsParam param = getParam(id, type);
        AttentionAndLikeBean item = mItemList.get(position);
        param.setSign(CommonUtils.getMapParams(param));
        // doOption sends the POST to the path from getUrl with the param turned into a map by
        // CommonUtils.getPostMap. The returned result object is never read; success alone triggers
        // the local toggle.
        ApiRetrofitClient.doOption(ApiRetrofitClient.buildApi().postData(getUrl(type), CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback() {

            @Override
            public void onSucceed(Object result) {
                // The item captured at click time is looked up again, since the list may have
                // changed while the request was in flight.
                int current = mItemList.indexOf(item);
                if (current < 0) {
                    return;
                }
                BaseCityBean bean = item.getData();
                if (bean == null) {
                    return;
                }
                // The toggle follows the local flag, not the response. A 1 becomes 0 with the
                // count lowered, and any other value becomes 1 with the count raised. For example,
                // isLike 0 and likeNum 4 become isLike 1 and likeNum 5, and the row is notified
                // with payload true.
                if (bean.getIsLike() == 1) {
                    bean.setIsLike(0);
                    // The count never goes below zero. When it is already 0, only the flag is
                    // cleared and no refresh is posted for the row.
                    if (bean.getLikeNum() > 0) {
                        bean.setLikeNum(bean.getLikeNum() - 1);
                        notifyItemChanged(current, false);
                    }
                } else {
                    bean.setIsLike(1);
                    bean.setLikeNum(bean.getLikeNum() + 1);
                    notifyItemChanged(current, true);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorType) {
                // A failed request only shows the throwable's message as a short toast. The bean
                // is left unchanged, so the row keeps its previous like state.
                CommonUtils.showShortToast(mContext, throwable.getMessage());
            }
        }));
    }

    private BaseDetailsParam getParam(Long id, int type) {
        // Exactly one id field is set, chosen by the same codes getItemViewType produces. A code
        // with no case returns a param with no id field set.
        BaseDetailsParam param = new BaseDetailsParam();
        switch (type) {
            case 10:
                // 同城服务的点赞
                param.setService_id(id);
                break;
            case 20:
                // 同城购房、租房
                param.setHouseRentId(id);
                break;
            case 30:
                param.setHouseNeedId(id);
                break;
            case 40:
                // 同城车位
                param.setParkId(id);
                break;
            case 50:
                // 同城活动类
                param.setActivityId(id);
                break;
            case 60:
                // 同城商家
                param.setBusinessId(id);
                break;
            case 70:
                // 同城求职
                param.setJobId(id);
                break;
            case 80:
                // 同城二手车
                param.setSecondCarId(id);
                break;
            case 90:
                // 同城其他
                param.setOtherserviceId(id);
                break;
            case 1:
                param.setNote_id(id);
                break;
            case 3:
                param.setGoods_id(id);
                break;
            case 4:
                param.setQuestion_id(id);
                break;
        }
        return param;
    }

    /**
     * 设置是否选中的状态和点赞数
     *
     * @param view   TextView
     * @param isLike 是否选中
     * @param likes  点赞数
     */
    private void setLikedInfo(TextView view, int isLike, long likes) {
        // Full binds use the static mipmap icons, while the payload path animates
        // R.drawable.liked. Any isLike other than 1 counts as not liked.
        if (isLike == 1) {
            view.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.liked), null, null, null);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.unlike), null, null, null);
        }
        view.setText(String.valueOf(likes));
    }

    /**
     * 切换指定id条目的点赞状态
     *
     * @param id 要点赞的条目
     */
    public void updateLike(long id) {
        // Lets callers toggle a row by content id without a server request. It sends the same
        // true/false payloads as like(), so the payload overload redraws only the like view.
        if (mItemList == null || mItemList.isEmpty()) {
            return;
        }
        int position = 0;
        // Null entries are skipped. The break stops at the first entry whose data id matches, so
        // only one row is toggled even if the id repeats.
        for (AttentionAndLikeBean bean : mItemList) {
            if (bean == null) {
                continue;
            }
            if (bean.getData().getId() == id) {
                if (bean.getData().getIsLike() == 1) {
                    bean.getData().setIsLike(0);
                    bean.getData().setLikeNum(bean.getData().getLikeNum() - 1);
                    notifyItemChanged(position, false);
                } else {
                    bean.getData().setIsLike(1);
                    bean.getData().setLikeNum(bean.getData().getLikeNum() + 1);
                    notifyItemChanged(position, true);
                }
                break;
            }
            position++;
        }
    }

    /**
     * 根据id删除条目
     *
     * @param id 要删除的条目
     */
    public void removeItemById(long id) {
        // Removal goes through the iterator, so the list can be changed while it is being walked
        // without a ConcurrentModificationException. The break stops after the first matching
        // entry.
        if (mItemList == null || mItemList.isEmpty()) {
            return;
        }
        int position = 0;
        Iterator<AttentionAndLikeBean> iterator = mItemList.iterator();
        while (iterator.hasNext()) {
            AttentionAndLikeBean bean = iterator.next();
            if (bean == null) {
                continue;
            }
            if (bean.getData().getId() == id) {
                iterator.remove();
                notifyItemRangeRemoved(position, 1);
                // Rows after the removed one are rebound because every binder captures position in
                // its click listeners at bind time. For example, removing index 2 of five entries
                // notifies the range from 2 up to getItemCount(), so the rows that moved up get
                // new listeners.
                notifyItemRangeChanged(position, getItemCount() - position);
                break;
            }
            position++;
        }
    }


    /**
     * 笔记的Holder
     */
    static class NoteViewHolder extends RecyclerView.ViewHolder {
        /**
         * This holder is created both for view type 1 and for the default home layout, so both
         * layouts are read through the same three view ids.
         */
        ImageView ivImage;
        TextView tvContent;
        TextView tvLikes;

        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.item_iv_img);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            tvLikes = itemView.findViewById(R.id.item_tv_like);
        }
    }

    static class MarketViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up the plain ids image, title and like rather than the item_-prefixed ids;
         * tvContent receives the item's title.
         */
        ImageView ivImage;
        TextView tvContent;
        TextView tvLikes;
        TextView tvPrice;

        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.image);
            tvContent = itemView.findViewById(R.id.title);
            tvLikes = itemView.findViewById(R.id.like);
            tvPrice = itemView.findViewById(R.id.item_tv_price);
        }
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        /**
         * tvLike is read from item_cb_likes. ivImage is a RoundedImageView that showQuestionData
         * hides when there is no preview picture.
         */
        TextView tvTitle;
        TextView tvContent;
        TextView tvName;
        RoundedImageView ivImage;
        ImageView ivAvatar;
        TextView tvLike;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            tvName = itemView.findViewById(R.id.item_tv_name);
            ivImage = itemView.findViewById(R.id.item_img);
            ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            tvLike = itemView.findViewById(R.id.item_cb_likes);
        }
    }


    /**
     * 同城服务
     */
    static class ServiceHolder extends RecyclerView.ViewHolder {
        /**
         * The avatar and name views are filled through setUserInfo. BusinessHolder reads the same
         * ids because business rows inflate this same layout.
         */
        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvName;
        TextView tvAddress;
        ImageView ivAvater;
        TextView tvLike;

        TextView tvTag;

        public ServiceHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.item_img);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvAddress = itemView.findViewById(R.id.item_tv_address);
            ivAvater = itemView.findViewById(R.id.item_iv_avatar);
            tvLike = itemView.findViewById(R.id.item_tv_like);
            tvTag = itemView.findViewById(R.id.item_tv_tag);
        }
    }

    private void setUserInfo(ServiceHolder holder, DiscoveryUserBean bean) {
        // Only local-service rows use this helper; the other binders repeat the same avatar and
        // name code inline for their own holders.
        if (bean != null) {
            GlideApp.with(holder.ivAvater).load(bean.getPortrait()).asAvatar().into(holder.ivAvater);
            holder.tvName.setText(bean.getUserName());
        }
    }

    /**
     * 根据条目的类型选择点赞请求url
     *
     * @param type 条目类型
     * @return 对应接口的url
     */
    private String getUrl(int type) {
        // Returns the like endpoint path for each code getItemViewType can produce. Any other code
        // returns null, which like() passes on to postData as it is.
        switch (type) {
            case 1:
                return "note/like";
            case 3:
                return "market/like";
            case 4:
                return "question/questionLike";
            case 10:
                return "localservice/like";
            case 20:
                return "houserent/like";
            case 30:
                return "houseneed/like";
            case 40:
                return "park/like";
            case 50:
                return "activity/like";
            case 60:
                return "business/like";
            case 70:
                return "job/like";
            case 80:
                return "secondcar/like";
            case 90:
                return "otherservice/like";
            default:
                return null;
        }
    }

    /**
     * 同城、房屋出租
     */
    static class HouseRentHolder extends RecyclerView.ViewHolder {

        /**
         * The like view is read from item_cb_likes, as in the house-need and job holders, rather
         * than from item_tv_like.
         */
        TextView tvContent;
        TextView tvLikes;
        TextView tvTag;
        TextView tvPrice;
        ImageView ivImg;
        TextView tvAddress;
        TextView tvRoom;
        TextView tvHouseType;
        TextView tvRentDate;

        public HouseRentHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.item_tv_content);
            tvLikes = itemView.findViewById(R.id.item_cb_likes);
            tvTag = itemView.findViewById(R.id.item_tv_tag);

            ivImg = itemView.findViewById(R.id.item_img);
            tvPrice = itemView.findViewById(R.id.item_tv_price);
            tvAddress = itemView.findViewById(R.id.item_tv_address);

            tvRoom = itemView.findViewById(R.id.item_tv_room);
            tvHouseType = itemView.findViewById(R.id.item_tv_house_type);
            tvRentDate = itemView.findViewById(R.id.item_tv_rent_date);
        }
    }

    /**
     * 同城房屋求租类
     */
    static class HouseNeedHolder extends RecyclerView.ViewHolder {

        TextView tvContent;
        /**
         * tvLocation is read from the item_tv_address id, and tvLikes from item_cb_likes.
         */
        TextView tvLikes;
        TextView tvTitle;
        TextView tvPrice;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvTag;

        TextView tvLocation;
        TextView tvRoom;
        TextView tvHouseType;
        TextView tvPeople;
        TextView tvAttr;

        public HouseNeedHolder(View itemView) {
            super(itemView);

            tvContent = itemView.findViewById(R.id.item_tv_content);
            tvLikes = itemView.findViewById(R.id.item_cb_likes);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvPrice = itemView.findViewById(R.id.item_tv_price);

            ivAvatar = itemView.findViewById(R.id.item_iv_avatar);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvTag = itemView.findViewById(R.id.item_tv_tag);

            tvLocation = itemView.findViewById(R.id.item_tv_address);
            tvRoom = itemView.findViewById(R.id.item_tv_room);
            tvHouseType = itemView.findViewById(R.id.item_tv_house_type);

            tvPeople = itemView.findViewById(R.id.item_tv_people);
            tvAttr = itemView.findViewById(R.id.item_tv_attr);
        }
    }

    /**
     * 同城车位
     */
    static class ParkHolder extends RecyclerView.ViewHolder {

        /**
         * tvSpace shows the formatted park size, and tvType shows the underground or open-air
         * label.
         */
        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvCity;
        TextView tvLike;

        TextView tvSpace;
        TextView tvType;

        public ParkHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.item_img);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvPrice = itemView.findViewById(R.id.item_tv_price);
            tvCity = itemView.findViewById(R.id.item_tv_city);
            tvLike = itemView.findViewById(R.id.item_tv_like);

            tvSpace = itemView.findViewById(R.id.item_tv_space);
            tvType = itemView.findViewById(R.id.item_tv_type);
        }
    }

    /**
     * 同城活动类
     */
    static class ActivityHolder extends RecyclerView.ViewHolder {

        /**
         * Besides the common image, title, user and like views, this holder has views for the
         * people count, the date and the tag.
         */
        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvName;
        TextView tvAddress;
        ImageView ivAvater;
        TextView tvLike;
        TextView tvPeople;
        TextView tvDate;
        TextView tvTag;

        public ActivityHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.item_img);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvAddress = itemView.findViewById(R.id.item_tv_address);
            ivAvater = itemView.findViewById(R.id.item_iv_avatar);
            tvLike = itemView.findViewById(R.id.item_tv_like);

            tvPeople = itemView.findViewById(R.id.item_tv_people);
            tvDate = itemView.findViewById(R.id.item_tv_date);
            tvTag = itemView.findViewById(R.id.item_tv_tag);
        }
    }


    /**
     * 同城商家类
     */
    static class BusinessHolder extends RecyclerView.ViewHolder {

        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvName;
        TextView tvAddress;
        ImageView ivAvater;
        TextView tvLike;
        TextView tvTag;

        public BusinessHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.item_img);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvAddress = itemView.findViewById(R.id.item_tv_address);
            ivAvater = itemView.findViewById(R.id.item_iv_avatar);
            tvLike = itemView.findViewById(R.id.item_tv_like);
            tvTag = itemView.findViewById(R.id.item_tv_tag);
        }
    }

    /**
     * 同城求职
     */
    static class JobHolder extends RecyclerView.ViewHolder {
        /**
         * tagLayout is a LabelsView that setJobData fills with education and welfare labels.
         */
        TextView tvName;
        TextView tvLikes;
        TextView tvTitle;
        LabelsView tagLayout;
        TextView tvPrice;
        TextView tvAddress;
        TextView tvTag;

        public JobHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvLikes = itemView.findViewById(R.id.item_cb_likes);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tagLayout = itemView.findViewById(R.id.item_tag_layout);

            tvPrice = itemView.findViewById(R.id.item_tv_price);
            tvAddress = itemView.findViewById(R.id.item_tv_address);
            tvTag = itemView.findViewById(R.id.item_tv_tag);
        }
    }

    /**
     * 同城二手车
     */
    static class CarHolder extends RecyclerView.ViewHolder {

        /**
         * tvMilage and tvBrand hold the mileage and brand text set by setCarData.
         */
        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvType;
        TextView tvLike;

        TextView tvMilage;
        TextView tvBrand;

        public CarHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.item_img);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvPrice = itemView.findViewById(R.id.item_tv_price);
            tvType = itemView.findViewById(R.id.item_tv_type);
            tvLike = itemView.findViewById(R.id.item_tv_like);

            tvMilage = itemView.findViewById(R.id.item_tv_milage);
            tvBrand = itemView.findViewById(R.id.item_tv_brand);
        }

    }

    /**
     * 同城其他类
     */
    static class OtherHolder extends RecyclerView.ViewHolder {

        /**
         * tvCity shows the service area, and the avatar and name are filled only when a user is
         * attached.
         */
        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvName;
        TextView tvCity;
        ImageView ivAvater;
        TextView tvLike;

        public OtherHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.item_img);
            tvTitle = itemView.findViewById(R.id.item_tv_title);
            tvName = itemView.findViewById(R.id.item_tv_name);
            tvCity = itemView.findViewById(R.id.item_tv_city);
            ivAvater = itemView.findViewById(R.id.item_iv_avatar);
            tvLike = itemView.findViewById(R.id.item_tv_like);
        }
    }

    // 参数表示有几个房间，几个客厅，几个厨房，几个厕所
    private String getRoom(int roomNum, int parlourNum, int kitchenNum, int toiletNum) {
        // Only the room and hall counts reach the text. For example, 3 and 1 give "3室1厅".
        return String.format("%d室%d厅", roomNum, parlourNum);
    }
}
