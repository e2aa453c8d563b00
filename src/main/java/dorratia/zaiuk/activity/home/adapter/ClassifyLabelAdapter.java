/*
 * Binds selectable tags made of an optional icon, a text and a container, each following the
 * bean's select flag; setSelect makes exactly one tag selected and getSelectPosition finds it.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

public class ClassifyLabelAdapter extends BaseQuickAdapter<PublishClassifyBean, BaseViewHolder> {


    public ClassifyLabelAdapter(){
        super(R.layout.item_classify_tag);
    }

    public ClassifyLabelAdapter(int layoutResId, @Nullable List<PublishClassifyBean> data) {
        super(layoutResId, data);
    }

    public ClassifyLabelAdapter(@Nullable List<PublishClassifyBean> data) {
        super(R.layout.item_classify_tag, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, PublishClassifyBean item) {
        if (item == null) {
            return;
        }
        // The icon is loaded only when the layout has a logo view, since another layout can be
        // passed in; a selected tag loads the choose URL and others load the picture URL.
        if (helper.getView(R.id.logo) != null) {
            String url = item.isSelect() ? item.getChooseUrl() : item.getPicUrl();
            GlideUtil.loadImage(mContext, url, (ImageView) helper.getView(R.id.logo));
        }
        helper.setText(R.id.text, item.getName());
        helper.getView(R.id.text).setSelected(item.isSelect());
        helper.getView(R.id.layout).setSelected(item.isSelect());
    }


    /**
     * Returns the first selected index, and 0 when none is selected, which cannot be told apart
     * from the first tag being selected.
     */
    public int getSelectPosition() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isSelect()) {
                return i;
            }
        }
        return 0;
    }
   /**
    * Clears every flag, then selects index i and redraws; an i outside the data range throws from
    * get after the flags are already cleared.
    */
   public void setSelect(int i){
       for (PublishClassifyBean bean : getData()) {
           if (bean.isSelect()) {
               bean.setSelect(false);
           }
       }
       getData().get(i).setSelect(true);
       notifyDataSetChanged();
   }
}
