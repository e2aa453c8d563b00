/*
 * Shows up to nine certificate pictures from a list of strings in which the literal entry "add"
 * marks the add-picture tile. Add and delete taps go to an OnItemClickListener, while tapping a
 * picture opens ImagePreviewActivity directly. The caller sets two flags: showAddButton changes
 * how many entries are shown, and showDelButton decides whether pictures carry a close button.
 * Neither setter notifies the adapter, so the caller must refresh after changing them.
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
import dorratia.zaiuk.activity.common.ImagePreviewActivity;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchantCertificationPictureAdapter extends RecyclerView.Adapter<MerchantCertificationPictureAdapter.ViewHolder> {

    private List<String> list;
    private Context context;
    private boolean showAddButton;
    private boolean showDelButton;

    public void setShowAddButton(boolean showAddButton){
        this.showAddButton = showAddButton;
    }

    public void setShowDelButton(boolean showDelButton){
        this.showDelButton = showDelButton;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo,close;

        ViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.photo);
            close = view.findViewById(R.id.close);
        }
    }

    private OnItemClickListener onItemClickListener;
    /**
     * The adapter only reports these taps. The owner is left to edit the list and refresh.
     */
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

    public MerchantCertificationPictureAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_picture,null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The add entry is matched by string value. Its close button is hidden, since the tile
        // offers no delete.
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
            // The close button is shown only when showDelButton was set before this row was bound.
            holder.close.setVisibility(showDelButton?View.VISIBLE:View.GONE);

            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //查看大图
                    ArrayList<String> pics = new ArrayList<>();
                    // Copies all entries but the last, leaving out a trailing add tile. For [a, b,
                    // add] the preview receives [a, b], with the tapped index under "type".
                    for(int i=0;i<list.size()-1;i++){
                        pics.add(list.get(i));
                    }
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    intent.putExtra("extra", pics);
                    intent.putExtra("type", position);
                    context.startActivity(intent);
                }
            });

            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener != null){
                        // Reports the index captured when the row was bound.
                        onItemClickListener.onDeleteClickListener(position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Caps the count at nine. With the add tile shown, every entry up to nine counts.
        // Otherwise the last entry is dropped, so [a, b, add] shows two pictures. Above nine
        // entries, both branches return nine.
        if(showAddButton){
            return list.size()>9?9:list.size();
        }else{
            return list.size()>9?9:list.size()-1;
        }

    }


}
