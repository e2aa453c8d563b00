/*
 * Lists note subtype tags as text items, drawing each with a shadow background when its isSelected
 * flag is set and a white one otherwise. A tap only reports the tapped position through
 * OnClickListener. This adapter never changes isSelected itself, so the caller must update the
 * flags and refresh the adapter to move the highlight.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.NoteTagsDetailBean;

import java.util.List;

public class HomePageNoteSubtypeAdapter extends RecyclerView.Adapter<HomePageNoteSubtypeAdapter.ViewHolder> {

    /**
     * A null list shows no items.
     */
    private List<NoteTagsDetailBean> list;

    public HomePageNoteSubtypeAdapter(List<NoteTagsDetailBean> list) {
        this.list = list;
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_home_page_note_sub_type, null);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list.get(position).isSelected()){
            holder.tvName.setBackgroundResource(R.drawable.tag_bg_shadow);
        }else {
            holder.tvName.setBackgroundResource(R.drawable.tag_bg_white);
        }

        // An empty or null name becomes an empty string, so a recycled row does not keep an old
        // label.
        if (TextUtils.isEmpty(list.get(position).getName())) {
            holder.tvName.setText("");
        } else {
            holder.tvName.setText(list.get(position).getName());
        }

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);

        }
    }

    /**
     * The int passed in is the adapter position of the tapped tag, captured when it was bound.
     */
    public interface OnClickListener {
        void onClickListener(int type);
    }


}
