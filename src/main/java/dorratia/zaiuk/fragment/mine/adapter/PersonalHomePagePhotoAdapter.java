/*
 * Shows photo thumbnails with rounded corners from a list of image URLs kept by the base adapter.
 * An optional width/height pair sets an aspect ratio. When the item sits in a GridLayout, that
 * ratio sizes each cell's height from its current width. Tapping a thumbnail opens the
 * full-picture screen with the tapped index and the whole URL list.
 */
package dorratia.zaiuk.fragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.utils.PicUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomePagePhotoAdapter extends BaseRecyclerAdapter<PersonalHomePagePhotoAdapter.ViewHolder,String>{


    /**
     * Width divided by height. The default of 1 keeps cells square.
     */
    private float mRatio = 1f;



    public PersonalHomePagePhotoAdapter(Context context, List<String> data) {
        super(context);
        addItems(data);
    }

    public PersonalHomePagePhotoAdapter(Context context, List<String> data, int w, int h) {
        this(context, data);
        //相除得到宽高比
        if (h > 0) {
            // For example, w=4 and h=3 give about 1.333. A zero or negative height falls back to
            // 1, which keeps the ratio positive and finite.
            mRatio = (float) w / h;
        }else {
            mRatio = 1;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_item_photo, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
       //在 GridLayout 中时按宽高比设置高度
        if (viewHolder.itemView.getLayoutParams() instanceof  GridLayout.LayoutParams) {
            GridLayout.LayoutParams layoutParams1 = (GridLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
            // Height is width divided by the ratio, rounded up. A 400 px wide cell with ratio 4/3
            // gets ceil(299.99…) = 300 px.
            layoutParams1.height = (int) Math.ceil(viewHolder.itemView.getWidth() / mRatio);
            viewHolder.itemView.setLayoutParams(layoutParams1);
        }
        // Asks for a 300 by 300 thumbnail URL of the item instead of the full image.
        GlideUtil.loadImageWithRounder(mContext,
                PicUrlUtils.getThumbImageUrl(mItemList.get(i),300,300),
                viewHolder.imageView,
                5);
        viewHolder.imageView.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mContext, ShowPictureActivity.class);
            // The index captured at bind time and the full list let the picture screen start at
            // the tapped photo.
            intent.putExtra("position",i);
            intent.putStringArrayListExtra("url",(ArrayList<String>) mItemList);
            mContext.startActivity(intent);
        });

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

}
