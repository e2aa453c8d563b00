/*
 * Shows the home page's category buttons, each with a picture, a name and a post count, and opens
 * a category screen when one is tapped. A tap reads the tapped item's string type code and picks
 * the screen class for it. It then scans the separate pics list for the first header image with
 * the matching numeric type and attaches that image's URL. For most codes it also attaches an int
 * "type" extra. Both lists are supplied by the caller and read again on every bind and every
 * click.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.subclass.LocalServiceActivity;
import dorratia.zaiuk.activity.home.subclass.OtherServiceActivity;
import dorratia.zaiuk.activity.home.subclass.PublicActivity;
import dorratia.zaiuk.activity.home.subclass.RentalActivity;
import dorratia.zaiuk.bean.home.HomePageCityClassifysBean;
import dorratia.zaiuk.bean.home.SubclassTitleImageDetailBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 首页本地/推荐分类按钮
 */
public class HomePageCitySubtypeAdapter extends RecyclerView.Adapter<HomePageCitySubtypeAdapter.ViewHolder> {

    private Context context;
    private List<HomePageCityClassifysBean> list;
    private List<SubclassTitleImageDetailBean> pics;

    /**
     * Stores both lists as given, without copying. pics may be null, because the click handler
     * checks it before scanning.
     */
    public HomePageCitySubtypeAdapter(Context context, List<HomePageCityClassifysBean> list, List<SubclassTitleImageDetailBean> pics) {
        this.context = context;
        this.list = list;
        this.pics = pics;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null root means the layout_ attributes on the root of item_city_subtype
        // are not applied against the RecyclerView.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_city_subtype, null);
        return new HomePageCitySubtypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Passes the failure icon resource to GlideUtil together with the item's picture URL.
        GlideUtil.loadImageWithPlaceholder(context, list.get(position).getPicUrl(), R.mipmap.icon_load_picture_failure, viewHolder.imageView);
        // TextUtils.isEmpty is true for both null and "", so either case shows an empty label.
        if (TextUtils.isEmpty(list.get(position).getName())) {
            viewHolder.tvName.setText("");
        } else {
            viewHolder.tvName.setText(list.get(position).getName());
        }
        // Appends the post-count suffix to the number, so a publish count of 12 shows as "12篇帖子".
        viewHolder.tvArticleNum.setText(list.get(position).getPublishNum() + "篇帖子");
        // A new listener replaces the old one on every bind. A recycled card therefore routes by
        // the item it currently shows.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // Each category passes the first header image of its own type
                switch (list.get(position).getType()) {
                    case "4":
                        intent = new Intent();
                        intent.setClass(context, LocalServiceActivity.class);
                        // The string case "4" is matched against the int type 4 in pics. If pics
                        // is null, empty or has no type-4 entry, no "image" extra is put and the
                        // screen still opens.
                        if (pics != null && pics.size() > 0) {
                            for (SubclassTitleImageDetailBean bean : pics) {
                                if (bean.getType() == 4) {
                                    intent.putExtra("image", bean.getPicUrl());
                                    break;
                                }
                            }
                        }
                        break;
                    case "6":
                        intent = new Intent();
                        intent.setClass(context, PublicActivity.class);
                        if (pics != null && pics.size() > 0) {
                            for (SubclassTitleImageDetailBean bean : pics) {
                                if (bean.getType() == 6) {
                                    intent.putExtra("image", bean.getPicUrl());
                                    break;
                                }
                            }
                        }
                        // PublicActivity is opened for 6, 7 and 9. Apart from the image, this int
                        // extra is the only thing in the intent that tells those three apart.
                        intent.putExtra("type", 6);
                        break;
                    case "7":
                        intent = new Intent();
                        intent.setClass(context, PublicActivity.class);
                        if (pics != null && pics.size() > 0) {
                            for (SubclassTitleImageDetailBean bean : pics) {
                                if (bean.getType() == 7) {
                                    intent.putExtra("image", bean.getPicUrl());
                                    break;
                                }
                            }
                        }
                        intent.putExtra("type", 7);
                        break;
                    case "8":
                        intent = new Intent();
                        // RentalActivity is shared by 8, 10 and 11 in the same way, each carrying
                        // its own int "type" extra.
                        intent.setClass(context, RentalActivity.class);
                        if (pics != null && pics.size() > 0) {
                            for (SubclassTitleImageDetailBean bean : pics) {
                                if (bean.getType() == 8) {
                                    intent.putExtra("image", bean.getPicUrl());
                                    break;
                                }
                            }
                        }
                        intent.putExtra("type", 8);
                        break;
                    case "9":
                        intent = new Intent();
                        intent.setClass(context, PublicActivity.class);
                        if (pics != null && pics.size() > 0) {
                            for (SubclassTitleImageDetailBean bean : pics) {
                                if (bean.getType() == 9) {
                                    intent.putExtra("image", bean.getPicUrl());
                                    break;
                                }
                            }
                        }
                        intent.putExtra("type", 9);
                        break;
                    case "10":
                        intent = new Intent();
                        intent.setClass(context, RentalActivity.class);
                        if (pics != null && pics.size() > 0) {
                            for (SubclassTitleImageDetailBean bean : pics) {
                                if (bean.getType() == 10) {
                                    intent.putExtra("image", bean.getPicUrl());
                                    break;
                                }
                            }
                        }
                        intent.putExtra("type", 10);
                        break;
                    case "11":
                        intent = new Intent();
                        intent.setClass(context, RentalActivity.class);
                        if (pics != null && pics.size() > 0) {
                            for (SubclassTitleImageDetailBean bean : pics) {
                                if (bean.getType() == 11) {
                                    intent.putExtra("image", bean.getPicUrl());
                                    break;
                                }
                            }
                        }
                        intent.putExtra("type", 11);
                        break;
                    case "12":
                        intent = new Intent();
                        // Like case "4", code "12" sends only the optional image and no "type"
                        // extra.
                        intent.setClass(context, OtherServiceActivity.class);
                        if (pics != null && pics.size() > 0) {
                            for (SubclassTitleImageDetailBean bean : pics) {
                                if (bean.getType() == 12) {
                                    intent.putExtra("image", bean.getPicUrl());
                                    break;
                                }
                            }
                        }
                        break;
                }
                // Unlisted type codes reach here with a null intent, so the tap does nothing.
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the bind method never runs in that case.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the card, image and two text views once per inflated item, so binding does not
     * repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView imageView;
        TextView tvName, tvArticleNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            imageView = itemView.findViewById(R.id.image);
            tvName = itemView.findViewById(R.id.name);
            tvArticleNum = itemView.findViewById(R.id.tv_article_num);
        }
    }
}
