/*
 * Shows up to nine picked pictures from a string list in which the entry "add" marks the
 * add-picture tile. Tapping a picture's close button reports the delete and its index to an
 * OnItemClickListener, and tapping the add tile reports that too. Tapping a picture opens
 * ShowPictureActivity with the picture list and the tapped index. The caller owns the list and
 * must refresh after editing it.
 */
package dorratia.zaiuk.activity.discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.ShowPictureActivity;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {

    private List<String> list;
    private Context context;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo,close;

        ViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.photo);
            close = view.findViewById(R.id.close);
        }
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{

        /**
         * 添加图片点击
         */
        void onAddClickListener();

        /**
         * 删除图片点击
         * item删除
         */
        void onDeleteClickListener(int position);

    }

    public PictureAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_picture, null);

        ViewHolder holder = new ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both branches set the image, the close visibility and the photo listener, so a recycled
        // holder shows the right kind of tile.
        if (list.get(position).equals("add")) {
            holder.photo.setImageResource(R.mipmap.icon_add_photo);
            holder.close.setVisibility(View.GONE);
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener != null){
                        onItemClickListener.onAddClickListener();
                    }
                }
            });
        } else {
            GlideUtil.loadImageWithRounderWithPlaceHolder(context,list.get(position),holder.photo, 2,R.mipmap.icon_load_picture_failure);
            // Every real picture shows a close button, which has no flag here.
            holder.close.setVisibility(View.VISIBLE);
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener != null){
                        onItemClickListener.onDeleteClickListener(position);
                    }
                }
            });

            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, ShowPictureActivity.class);
                    intent.putExtra("position", position);

                    // The list is copied before the removal, so the adapter's own list is
                    // untouched. Dropping the last entry removes a trailing add tile: for [a, b,
                    // add] the viewer gets [a, b] and the tapped position.
                    ArrayList<String> urls = new ArrayList<>(list);
                    urls.remove(urls.size()-1);//排除添加图片后
                    intent.putStringArrayListExtra("url", urls);
                    context.startActivity(intent);

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // At most nine rows are bound, and later entries stay in the list unseen. With nine
        // pictures plus the add entry, the add tile at index nine is cut off.
        return list.size()>9?9:list.size();
    }


}
