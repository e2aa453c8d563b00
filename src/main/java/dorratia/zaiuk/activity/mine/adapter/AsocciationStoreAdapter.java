/*
 * Binds each store bean into an item_relative_store row through BaseQuickAdapter, which calls
 * convert once per item with its holder. Each row shows an avatar loaded by GlideUtil, the name,
 * and a description built from type and city.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.mine.AsocciationStoreBean;
import dorratia.zaiuk.utils.GlideUtil;

import java.util.List;

/**
 * 关联门店列表
 */
public class AsocciationStoreAdapter extends BaseQuickAdapter<AsocciationStoreBean, BaseViewHolder> {

    public AsocciationStoreAdapter(@Nullable List<AsocciationStoreBean> data) {
        super(R.layout.item_relative_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AsocciationStoreBean item) {
        if (item == null)
            return;

        GlideUtil.loadImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.logo));

        // The description is only the city when type is empty; otherwise type and city are joined
        // by a bar, e.g. type "Cafe" and city "Leeds" give "Cafe|Leeds".
        helper.setText(R.id.tv_name, item.getName()).
                setText(R.id.tv_des, TextUtils.isEmpty(item.getType()) ? item.getCity() : item.getType() + "|" +item.getCity());
    }
}
