/*
 * Adapts the shared image list for certification images, with two flags: one hides the add entry,
 * the other hides the delete icon on each image. Both flags start true. removeItem recomputes the
 * add flag from how many images remain. getItemCount, isImageEmpty and getSelectedImgCount
 * subtract one slot only while the add entry is shown.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import dorratia.zaiuk.adapter.issue.ImageRecyclerAdapter;

import java.util.Iterator;

public class CertificationImageAdapter extends ImageRecyclerAdapter {

    private boolean showAddButton;
    private boolean showDelButton;

    public CertificationImageAdapter(Context context) {
        super(context);
        setShowAddButton(true);
        setShowDelButton(true);
    }

    @Override
    public int getItemViewType(int position) {
        // With the add entry hidden, every position reports type 1, which onBindViewHolder treats
        // as an image row whose delete icon it may show.
        if (showAddButton) {
            return super.getItemViewType(position);
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (showAddButton) {
            count = super.getItemCount();
        } else {
            // Hiding the add entry drops one slot from the superclass count, so a superclass count
            // of 7 is reported as 6.
            count = super.getItemCount() - 1;
        }
        return count;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == 1) {
            if (showDelButton) {
                holder.ivDel.setVisibility(View.VISIBLE);
            } else {
                holder.ivDel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void removeItem(int position) {

        if (mItemList != null && mItemList.size() != 0 && position < mItemList.size()) {
            String imgRemoved = mItemList.get(position);
            Iterator<String> iterator = mItemList.iterator();
            while (iterator.hasNext()) {
                String img = iterator.next();
                // Only the first string equal to the one at position is removed, so with duplicate
                // paths an earlier copy can be the one that goes.
                if (img.equals(imgRemoved)) {
                    iterator.remove();
                    break;
                }
            }
            // The add entry is shown again once fewer than nine images remain; removing one of
            // nine leaves eight and shows it.
            setShowAddButton(mItemList.size() < 9);
            notifyDataSetChanged();
        } else {
            setShowAddButton(mItemList.size() < 9);
        }
    }


    public boolean isImageEmpty() {
        if (showAddButton) {
            return getItemCount() <= 1;
        } else {
            return getItemCount() <= 0;
        }
    }

    public int getSelectedImgCount() {
        if (!showAddButton) {
            return getItemCount();
        } else {
            return getItemCount() - 1;
        }
    }

    public boolean isShowAddButton() {
        return showAddButton;
    }

    public void setShowDelButton(boolean showDelButton) {
        this.showDelButton = showDelButton;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }
}
