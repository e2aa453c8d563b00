/*
 * Feeds a list of image buckets to a list view, with an extra first row placed ahead of the
 * buckets. Row 0 uses the first bucket's first image as its cover, a fixed camera-roll title and
 * the total passed to the constructor. Row n shows bucket n-1. Rows reuse inflated views through a
 * ViewHolder kept in the view's tag. Covers load through the ImageDisplayer singleton.
 */
package dorratia.zaiuk.view.PhotoPicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.ImageBucket;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {
    private Context mContext;
    private List<ImageBucket> mDataList;
    private int total;


    public ImageBucketAdapter(Context context, List<ImageBucket> dataList, int count) {
        mContext = context;
        mDataList = dataList;
        total = count;
    }


    @Override
    public int getCount() {
        // An empty list yields no rows at all, so the extra leading row only appears when at least
        // one bucket exists; e.g. 3 buckets give 4 rows.
        return mDataList.isEmpty() ? 0 : mDataList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a freshly inflated row gets a new holder; a recycled view already carries one in
        // its tag.
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_bucket_list, null);
            viewHolder = new ViewHolder();
            viewHolder.coverIv = (ImageView) convertView.findViewById(R.id.cover);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.title);
            viewHolder.countTv = (TextView) convertView.findViewById(R.id.count);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 第一个条目
        if (0 == position) {
            // The summary row borrows its cover from the first bucket; a null or empty image list
            // clears the cover so a recycled row does not keep an old bitmap.
            if (null != mDataList.get(0).imageList && mDataList.get(0).imageList.size() > 0) {
                String thumPath = mDataList.get(0).imageList.get(0).thumbnailPath;
                String sourcePath = mDataList.get(0).imageList.get(0).sourcePath;
                ImageDisplayer.getInstance(mContext).displayBmp(viewHolder.coverIv, thumPath, sourcePath);
            } else {
                viewHolder.coverIv.setImageBitmap(null);
            }
            viewHolder.titleTv.setText("相机胶卷");
            viewHolder.countTv.setText("(" + total + ")张");
        } else {
            // Rows after the first are shifted by one, so position 1 shows bucket 0.
            ImageBucket bucket = mDataList.get(position - 1);
            if (null != bucket.imageList && bucket.imageList.size() > 0) {
                String thumPath = bucket.imageList.get(0).thumbnailPath;
                String sourcePath = bucket.imageList.get(0).sourcePath;
                ImageDisplayer.getInstance(mContext).displayBmp(viewHolder.coverIv, thumPath, sourcePath);
            } else {
                viewHolder.coverIv.setImageBitmap(null);
            }
            viewHolder.titleTv.setText(bucket.bucketName);
            viewHolder.countTv.setText("(" + bucket.count + ")张");
        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView coverIv;
        private TextView titleTv;
        private TextView countTv;
    }


}
