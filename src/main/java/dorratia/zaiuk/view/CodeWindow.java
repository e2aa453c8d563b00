/*
 * Popup window that lists ClassifyBean entries in a vertical RecyclerView with dividers. The
 * constructor loads the list into CodeRecyclerAdapter once and sizes the window from the item
 * count, so changes made to the list later do not resize it. Row clicks go to whatever listener is
 * passed through setOnItemClickListener.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseRecyclerAdapter;
import dorratia.zaiuk.bean.discovery.ClassifyBean;
import dorratia.zaiuk.utils.RecyclerDivider;
import dorratia.zaiuk.view.adapter.CodeRecyclerAdapter;

import java.util.List;

public class CodeWindow extends PopupWindow {
    /**
     * Item count at which the window switches from a height based on rows to a fixed height.
     */
    private static final int MAX_PREVIEW_COUNT = 4;
    private List<ClassifyBean> classifyBeanList;
    private RecyclerView rvCode;
    private CodeRecyclerAdapter adapter;

    /**
     * code stays 0 in this class, so getFirstCode returns the first entry's name.
     */
    private int code = 0;

    public CodeWindow(Context context, List<ClassifyBean> data) {
        super(context);
        this.classifyBeanList = data;
        rvCode = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.dialog_code, null);

        // Being focusable with a background drawable lets the popup take key input and close when
        // touched outside.
        setFocusable(true);
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_bg_dialog_code, null);
        setBackgroundDrawable(drawable);

        adapter = new CodeRecyclerAdapter(context);
        rvCode.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvCode.addItemDecoration(new RecyclerDivider(context, LinearLayoutManager.VERTICAL)
                .setDividerColor(Color.parseColor("#7D7D7D")).setPaddingLeft(6f).setPaddingRight(6f)
                .setDividerSize(1f));
        rvCode.setAdapter(adapter);

        adapter.updateData(classifyBeanList);

        // 条目不足时按条目数计算高度
        if (adapter.getItemCount() < MAX_PREVIEW_COUNT) {
            // Fewer than four items: height is the row count times app_margin_max, so 2 items give
            // twice that dimension and 0 items give 0. Four or more items use code_dialog_height.
            setHeight(context.getResources().getDimensionPixelSize(R.dimen.app_margin_max) * adapter.getItemCount());
        } else {
            setHeight(context.getResources().getDimensionPixelSize(R.dimen.code_dialog_height));
        }
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.code_dialog_width));

        setContentView(rvCode);
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<ClassifyBean> listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Shows with zero offsets and applies the TOP | END gravity to the anchor.
        showAsDropDown(anchor, 0, 0, Gravity.TOP | Gravity.END);
    }

    public String getFirstCode() {
        // Throws IndexOutOfBoundsException if the list passed to the constructor was empty.
        return classifyBeanList.get(code).getName();
    }

}
