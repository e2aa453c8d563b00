/*
 * Renders a list of filter rows, choosing each row's layout from its bean's item type: flexbox tag
 * groups, one or two text fields, one or two date fields, or a blank spacer. Every edit is written
 * straight back into the bound FilterDataBean or its OptionBean objects, so the data list itself
 * holds the filter state. Tag clicks report the running count of selected options to an optional
 * OnSelectChangeListener. Text fields are tied to their beans by tagged TextWatchers that are
 * swapped on each bind. On a grid, rows whose option size is "half" take one span and the rest
 * take two.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import dorratia.zaiuk.R;
import dorratia.zaiuk.bean.home.FilterDataBean;
import dorratia.zaiuk.bean.home.OptionBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FilterDataAdapter extends BaseQuickAdapter<FilterDataBean, BaseViewHolder> {
    /**
     * Receives the total selected-option count after each tag click; it may stay null, and then
     * clicks only update the beans.
     */
    private OnSelectChangeListener listener;

    public OnSelectChangeListener getListener() {
        return listener;
    }

    public void setListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public FilterDataAdapter(@Nullable List<FilterDataBean> data) {
        super(data);
        init();
    }

    /**
     * Registers the item-type-to-layout mapping; the constructor calls it so the mapping is in
     * place before any row is bound.
     */
    private void init() {
        setMultiTypeDelegate(new MultiTypeDelegate<FilterDataBean>() {
            @Override
            protected int getItemType(FilterDataBean o) {
                // The layout comes from the bean's item type rather than its position, so one list
                // can mix row kinds in any order.
                return o.getItemType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(5, R.layout.item_filter_flow_tag)
                .registerItemType(1, R.layout.item_input_single)//输入框布局，单个输入框
                .registerItemType(2, R.layout.item_input_double)//输入框布局，两个输入框
                .registerItemType(3, R.layout.item_select_single)//选择框布局，单个选择框
                .registerItemType(4, R.layout.item_select_double)
                .registerItemType(6, R.layout.item_blank);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterDataBean item) {
        if (item == null) {
            return;
        }
        // Type 6 is the blank spacer layout, which has no title or inputs, so binding stops before
        // R.id.text is looked up.
        if (item.getItemType() == 6) {
            return;
        }
        // Every remaining type shows the bean's code name in the shared R.id.text title view.
        helper.setText(R.id.text, item.getCodeName());
        switch (item.getItemType()) {
            case 5:
                if (item.getFilterOptionBean() == null) {
                    return;
                }
                if (item.getFilterOptionBean().getOption() == null) {
                    return;
                }
                RecyclerView recyclerView = helper.getView(R.id.tag_layout);
                // Vertical scrolling is turned off so the nested tag list does not take scroll
                // gestures from the outer list.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // Tags run left to right and wrap onto a new line when a line fills.
                layoutManager.setFlexDirection(FlexDirection.ROW);
                layoutManager.setFlexWrap(FlexWrap.WRAP);
                recyclerView.setLayoutManager(layoutManager);
                // A new tag adapter is built on every bind over the same OptionBean list, so
                // selection lives in the beans and survives view recycling.
                MTagAdapter mTagAdapter = new MTagAdapter(item.getFilterOptionBean().getOptionBeans());
                recyclerView.setAdapter(mTagAdapter);
                mTagAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A type of "checkbox" lets each tag toggle on its own; any other type is
                        // a single choice that can also be cleared, e.g. with tag A selected,
                        // clicking B clears A and then selects B, and clicking B again leaves
                        // nothing selected.
                        if (item.getFilterOptionBean().getType().equals("checkbox")) {
                            mTagAdapter.getItem(position).setSelected(!mTagAdapter.getItem(position).isSelected());
                        } else {
                            if (mTagAdapter.getItem(position).isSelected()) {
                                mTagAdapter.getItem(position).setSelected(false);
                            } else {
                                for (OptionBean optionBean : mTagAdapter.getData()) {
                                    if (optionBean.isSelected()) {
                                        optionBean.setSelected(false);
                                    }
                                }
                                mTagAdapter.getItem(position).setSelected(!mTagAdapter.getItem(position).isSelected());
                            }
                        }
                        // The whole tag list is redrawn because a single-choice click can change
                        // two tags at once.
                        mTagAdapter.notifyDataSetChanged();
                        if (listener != null) {
                            // The count covers the options of every row, not just this group, as
                            // getSelectCount shows.
                            listener.onSelectChange(getSelectCount());
                        }
                    }
                });
                break;
            case 3:
            case 4:
                // Types 3 and 4 both bind two date text views; each opens the date picker and
                // writes the picked date to data1 or data2 of this bean.
                final TextView tv_input = helper.getView(R.id.tv_input);
                tv_input.setText(item.getData1());
                tv_input.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimerDialog(1, tv_input, item);
                    }
                });
                final TextView tv_input1 = helper.getView(R.id.tv_input1);
                tv_input1.setText(item.getData2());
                tv_input1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimerDialog(2, tv_input1, item);
                    }
                });
                break;
            case 1:
                // BaseViewHolder.setGone shows a view when its flag is true and hides it as GONE
                // otherwise, so the view1 and view2 spacers appear only when the option size is
                // not "half".
                helper.setGone(R.id.view2, item.getFilterOptionBean() == null||item.getFilterOptionBean().getSize() == null || !item.getFilterOptionBean().getSize().equals("half")).
                        setGone(R.id.view1, item.getFilterOptionBean() == null||item.getFilterOptionBean().getSize() == null || !item.getFilterOptionBean().getSize().equals("half"));
                // The unit label and the sub title are shown only when their text is non-empty.
                helper.setText(R.id.tv_unite, item.getFilterOptionBean().getUnit()).
                        setGone(R.id.tv_unite, !TextUtils.isEmpty(item.getFilterOptionBean().getUnit())).
                        setGone(R.id.sub_title, !TextUtils.isEmpty(item.getFilterOptionBean().getName_desc())).
                        setText(R.id.sub_title,item.getFilterOptionBean().getName_desc());
                EditText editText = helper.getView(R.id.edt_input);
                // An "input_num" type gets a decimal number keyboard and also turns on the
                // two-decimal trim in TextChangeListener.
                if (item.getFilterOptionBean().getType().equals("input_num")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // The watcher is added before setText, so restoring data1 passes through the
                // two-decimal trim. The watcher from an earlier bind is removed first, so a
                // recycled view keeps only the one for the current bean.
                clearWatcher(editText);
                addWatcher(editText, new TextChangeListener(item, 1,item.getFilterOptionBean().getType().equals("input_num")));
                editText.setText(item.getData1());
                // The focus listener keeps the adapter position captured at this bind.
                editText.setOnFocusChangeListener(new FocusChange(helper.getAdapterPosition()));
                break;
            // The price unit radio group appears only on the first row, or on the second row when
            // the first row is the "价格单位" bean.
            case 2:
                //首项或紧跟价格单位的项显示价格单位选项
                if (helper.getAdapterPosition() == 0 || (helper.getAdapterPosition() == 1 && mData.get(0).getCodeName().equals("价格单位"))) {
                    // Looks up the price unit bean anywhere in the list; when there is none, the
                    // group stays hidden.
                    FilterDataBean priceUniteData = getPriceUnite();
                    helper.setGone(R.id.rg_unite, priceUniteData != null);
                    if (priceUniteData != null) {
                        RadioGroup radioGroup = helper.getView(R.id.rg_unite);
                        // Old buttons are removed first so a rebind does not append a second set.
                        radioGroup.removeAllViews();
                        if (priceUniteData.getFilterOptionBean() != null && priceUniteData.getFilterOptionBean().getOptionBeans() != null) {
                            for (OptionBean ob : priceUniteData.getFilterOptionBean().getOptionBeans()) {
                                RadioButton radioButton = new RadioButton(mContext);
                                radioButton.setBackgroundResource(R.drawable.check_price_unite);
                                radioButton.setTextColor(mContext.getResources().getColor(R.color.check_999_333));
                                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                radioButton.setText(ob.getName());
                                radioButton.setGravity(Gravity.CENTER);
                                radioButton.setButtonDrawable(null);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 40), DensityUtils.dp2px(mContext, 24));
                                layoutParams.setMargins(DensityUtils.dp2px(mContext, 10), 0, 0, 0);
                                radioButton.setLayoutParams(layoutParams);
                                // Writes each checked state back to its OptionBean, so when the
                                // group unchecks the previous button, that bean's selected flag is
                                // cleared too.
                                radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        ob.setSelected(b);
                                    }
                                });
                                // The button joins the group before performClick, so the group can
                                // give it an id and uncheck its siblings.
                                radioGroup.addView(radioButton);
                                if (ob.isSelected()) {
                                    // Restores a stored selection by clicking the button, which
                                    // checks it and fires the listener above with true.
                                    radioButton.performClick();
                                }
                            }
                        }
                    }
                } else {
                    // All other range rows hide the group.
                    helper.setGone(R.id.rg_unite, false);
                }
                helper.setText(R.id.tv_unite, item.getFilterOptionBean().getUnit()).
                        setText(R.id.tv_unite1, item.getFilterOptionBean().getUnit()).
                        setGone(R.id.tv_unite, !TextUtils.isEmpty(item.getFilterOptionBean().getUnit())).
                        setGone(R.id.tv_unite1, !TextUtils.isEmpty(item.getFilterOptionBean().getUnit())).
                        setVisible(R.id.sub_title, !TextUtils.isEmpty(item.getFilterOptionBean().getName_desc())).
                        setText(R.id.sub_title,item.getFilterOptionBean().getName_desc());
                EditText editText2 = helper.getView(R.id.edt_input);
                if (item.getFilterOptionBean().getType().equals("input_num")) {
                    editText2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    editText2.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // Unlike the single field, data1 is set while no watcher is attached, so the
                // restored text is neither trimmed nor written back; the new watcher only sees
                // later edits.
                clearWatcher(editText2);
                editText2.setText(item.getData1());
                addWatcher(editText2, new TextChangeListener(item, 1,item.getFilterOptionBean().getType().equals("input_num")));
                final EditText editText1 = helper.getView(R.id.edt_input1);
                if (item.getFilterOptionBean().getType().equals("input_num")) {
                    editText1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    editText1.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // The second field repeats this, and its watcher writes to data2.
                clearWatcher(editText1);
                editText1.setText(item.getData2());
                addWatcher(editText1, new TextChangeListener(item, 2,item.getFilterOptionBean().getType().equals("input_num")));
                editText2.setOnFocusChangeListener(new FocusChange(helper.getAdapterPosition()));
                editText1.setOnFocusChangeListener(new FocusChange(helper.getAdapterPosition()));
                // Rows coded "价格" get price-specific min and max hints; all others get generic
                // ones.
                if (item.getCodeName().equals("价格")) {
                    editText2.setHint("最低价");
                    editText1.setHint("最高价");
                } else {
                    editText2.setHint("最小");
                    editText1.setHint("最大");
                }
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Span sizes are set only when the list uses a GridLayoutManager; other layout managers
        // keep their own sizing.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int headerCount = getHeaderLayoutCount();//header的数量
                    // Adapter positions include header views, so they are shifted into mData
                    // indices, e.g. with one header, position 3 maps to mData index 2.
                    if (position >= headerCount) {
                        position -= headerCount;
                    }
                    gridManager.getSpanCount();
                    //size为half的项占一列，其余占两列
                    if (position < mData.size() && mData.get(position).getFilterOptionBean() != null
                            && mData.get(position).getFilterOptionBean().getSize() != null
                            && mData.get(position).getFilterOptionBean().getSize().equals("half")) {
                        return 1;
                    }
                    // Full-width rows, and positions past the end of mData such as footers, take
                    // two spans.
                    return 2;
                }
            });
        }
    }

    //价格单位的对象
    private FilterDataBean getPriceUnite() {
        // Returns the first bean coded "价格单位", or null when there is none; the list is scanned on
        // every call.
        for (FilterDataBean data : getData()) {
            if (data.getCodeName().equals("价格单位")) {
                return data;
            }
        }
        return null;
    }

    /**
     * Counts selected OptionBeans across all rows that have an option list, including the price
     * unit options; rows without a FilterOptionBean or option list add nothing, so an empty
     * adapter returns 0.
     */
    public int getSelectCount() {
        int i = 0;
        for (FilterDataBean filterDataBean : mData) {
            if (filterDataBean.getFilterOptionBean() == null) {
                continue;
            }
            if (filterDataBean.getFilterOptionBean().getOptionBeans() == null) {
                continue;
            }
            for (OptionBean bean : filterDataBean.getFilterOptionBean().getOptionBeans()) {
                if (bean.isSelected()) {
                    ++i;
                }
            }
        }
        return i;
    }

    private void clearWatcher(EditText editText) {
        // The current watcher is stored as a view tag under R.id.edt_input, so a recycled EditText
        // can drop the watcher of its previous bean.
        Object old = editText.getTag(R.id.edt_input);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    private void addWatcher(EditText editText, TextChangeListener watcher) {
        // The tag and the listener are set together so the next clearWatcher finds exactly this
        // watcher.
        editText.setTag(R.id.edt_input, watcher);
        editText.addTextChangedListener(watcher);
    }

    private void showTimerDialog(final int index, final TextView mTextView, final FilterDataBean item) {
        // The current time is the earliest selectable date, and no end date is set.
        Calendar selectedDate = Calendar.getInstance();
        // A new picker is built on every tap, with only the year, month and day wheels enabled by
        // setType.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // date是一个生成好的时间，可直接运用。v是显示当前选中item的view
                String time = CommonUtils.getTimeFormat(date, "yyyy-MM-dd");
                // The date is shown and stored only when formatting gives a non-empty string;
                // index 1 goes to data1 and any other index to data2.
                if (!TextUtils.isEmpty(time)) {
                    mTextView.setText(time);
                    if (index == 1) {
                        item.setData1(time);
                    } else {
                        item.setData2(time);
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setSubCalSize(16)
                .setTitleSize(16)
                .setTitleColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTitleBgColor(Color.parseColor("#F5F5F6"))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isCyclic(false)
                .setOutSideCancelable(false)
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(2f)
                .setRangDate(selectedDate, null)//起始终止年月日设定
                .build();
        pvTime.show();
    }

    /**
     * Copies an EditText's text into data1 (index 1) or data2 (any other index) of its bean after
     * each change, first trimming number input to two decimals.
     */
    class TextChangeListener implements TextWatcher {
        FilterDataBean bean;
        int index;
        boolean isNumber;

        public TextChangeListener(FilterDataBean bean, int index, boolean isNumber) {
            this.bean = bean;
            this.index = index;
            this.isNumber = isNumber;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isNumber) {
                String temp = s.toString().trim();
                int posDot = temp.indexOf(".");
                // Only a dot after at least one digit counts, and one digit at posDot + 3 is
                // removed per call, e.g. "12.345" has posDot 2 and three decimals, so index 5 goes
                // and "12.34" remains. Deleting inside afterTextChanged runs the watcher again, so
                // "1.2345" is cut one digit at a time down to "1.23".
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
            // After any nested calls return, this outer call writes the final text again, so the
            // bean ends up with the trimmed value.
            if (index == 1) {
                bean.setData1(s.toString());
            } else {
                bean.setData2(s.toString());
            }
        }
    }

    /**
     * Adapter position of the row whose field has focus, or -1 after a field loses focus; it is 0
     * until the first focus event.
     */
    public int focusPosition;

    class FocusChange implements View.OnFocusChangeListener {
        private int position;

        public FocusChange(int pos) {
            this.position = pos;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusPosition = position;
            } else {
                focusPosition = -1;
            }
        }
    }

    /**
     * Called with the total number of selected options across all rows.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(int size);
    }
}
