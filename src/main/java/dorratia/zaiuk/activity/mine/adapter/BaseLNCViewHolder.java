/*
 * Holds one row's image, text and like checkbox, found by id once when the holder is built so
 * adapters can bind through the public fields without looking the views up again.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;

public class BaseLNCViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivImage;
    public TextView tvContent;
    public CheckBox cbLike;

    public BaseLNCViewHolder(@NonNull View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.item_img);
        tvContent = itemView.findViewById(R.id.item_tv_content);
        cbLike = itemView.findViewById(R.id.item_cb_like);
    }
}
