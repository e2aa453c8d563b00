/*
 * Shows a single city banner image in a RecyclerView and routes taps by the banner's type code.
 * getItemCount gives one row when a bean was passed and none otherwise, so the bean given to the
 * constructor is the only data. On a tap, the type string "1" through "14" selects a target. With
 * empty content it opens a category list screen carrying the banner image; with content it parses
 * that content as a numeric id and opens the matching detail screen. Type "13" instead opens
 * WebActivity with the content as a URL.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.common.WebActivity;
import dorratia.zaiuk.activity.discovery.ActivitiesDetailActivity;
import dorratia.zaiuk.activity.discovery.BusinessDetailActivity;
import dorratia.zaiuk.activity.discovery.CarDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseNeedDetailActivity;
import dorratia.zaiuk.activity.discovery.HouseRentDetailActivity;
import dorratia.zaiuk.activity.discovery.JobDetailActivity;
import dorratia.zaiuk.activity.discovery.LocalServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.MarketDetailsActivity;
import dorratia.zaiuk.activity.discovery.MotoDetailActivity;
import dorratia.zaiuk.activity.discovery.NoteDetailsActivity;
import dorratia.zaiuk.activity.discovery.OtherServiceDetailsActivity;
import dorratia.zaiuk.activity.discovery.ParkingDetailActivity;
import dorratia.zaiuk.activity.discovery.QuestionDetailsActivity;
import dorratia.zaiuk.activity.home.subclass.LocalServiceActivity;
import dorratia.zaiuk.activity.home.subclass.MarketActivity;
import dorratia.zaiuk.activity.home.subclass.MotorbikeActivity;
import dorratia.zaiuk.activity.home.subclass.NoteActivity;
import dorratia.zaiuk.activity.home.subclass.OtherServiceActivity;
import dorratia.zaiuk.activity.home.subclass.PublicActivity;
import dorratia.zaiuk.activity.home.subclass.QAActivity;
import dorratia.zaiuk.activity.home.subclass.RentalActivity;
import dorratia.zaiuk.activity.home.subclass.UsedCarActivity;
import dorratia.zaiuk.bean.home.HomePageCityBannerBean;
import dorratia.zaiuk.utils.GlideUtil;

@Deprecated
public class HomePageCityAdvertisingAdapter extends RecyclerView.Adapter<HomePageCityAdvertisingAdapter.ViewHolder> {
    /**
     * Used both to load the image and to start whichever activity the click selects.
     */
    private Context context;
    /**
     * The single banner that drives every bind and click; when null the adapter reports zero
     * items.
     */
    private HomePageCityBannerBean bean;

    public HomePageCityAdvertisingAdapter(Context context, HomePageCityBannerBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root returns the layout without parent layout params, so the
        // RecyclerView supplies default ones when it adds the row.
        View view = View.inflate(parent.getContext(), R.layout.item_advertising, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every bind loads the same picUrl, since the single row always reflects the one bean.
        GlideUtil.loadImageWithPlaceholder(context, bean.getPicUrl(), R.mipmap.img_def_loading, holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null for any type string not listed, and the null check at the end then
                // starts nothing; a null type makes the String switch itself throw
                // NullPointerException.
                Intent intent = null;
                switch (bean.getType()) {
                    case "1":
                        // The bare Intent is kept only in the list branch; the detail branch
                        // replaces it with one that names its target class directly.
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, NoteActivity.class);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, NoteDetailsActivity.class);
                            // Content is parsed with Long.parseLong, so "42" sends id 42L;
                            // non-numeric content throws NumberFormatException from inside this
                            // click handler.
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    // Types 2 through 5, 12 and 14 follow the same pattern as type 1, each with
                    // its own list and detail screens and no type extra.
                    case "2":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, MarketActivity.class);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, MarketDetailsActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    case "3":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, QAActivity.class);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, QuestionDetailsActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    case "4":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, LocalServiceActivity.class);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, LocalServiceDetailsActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    case "5":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, UsedCarActivity.class);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, CarDetailActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    // Types 6, 7 and 9 share PublicActivity and tell it apart by the int type
                    // extra, which equals the case number.
                    case "6":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, PublicActivity.class);
                            intent.putExtra("type", 6);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            // With content, type 6 opens ActivitiesDetailActivity, 7 opens
                            // BusinessDetailActivity and 9 opens JobDetailActivity, none of them
                            // receiving the type extra.
                            intent = new Intent(context, ActivitiesDetailActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    case "7":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, PublicActivity.class);
                            intent.putExtra("type", 7);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, BusinessDetailActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    // Types 8, 10 and 11 share RentalActivity in the same way, while their detail
                    // screens differ: parking for 8, house rent for 10, house need for 11.
                    case "8":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, RentalActivity.class);
                            intent.putExtra("type", 8);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, ParkingDetailActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    case "9":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, PublicActivity.class);
                            intent.putExtra("type", 9);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, JobDetailActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    case "10":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, RentalActivity.class);
                            intent.putExtra("type", 10);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, HouseRentDetailActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    case "11":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, RentalActivity.class);
                            intent.putExtra("type", 11);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, HouseNeedDetailActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    case "12":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, OtherServiceActivity.class);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, OtherServiceDetailsActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;
                    case "13":
                        intent = new Intent();
                        intent.setClass(context, WebActivity.class);
                        // Unlike the other cases, the content is passed through as a string and is
                        // not checked for emptiness.
                        intent.putExtra("url", bean.getContent());
                        break;
                    case "14":
                        intent = new Intent();
                        if (TextUtils.isEmpty(bean.getContent())) {
                            intent.setClass(context, MotorbikeActivity.class);
                            intent.putExtra("image", bean.getPicUrl());
                        } else {
                            intent = new Intent(context, MotoDetailActivity.class);
                            intent.putExtra("id", Long.parseLong(bean.getContent()));
                        }
                        break;

                }
                // Guards the unmatched-type case, where no intent was built.
                if (intent != null)
                    context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // At most one row: 1 for a non-null bean, 0 otherwise.
        return bean != null ? 1 : 0;
    }

    /**
     * Holds the row's container and image from item_advertising; only the image gets a click
     * listener in this adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
