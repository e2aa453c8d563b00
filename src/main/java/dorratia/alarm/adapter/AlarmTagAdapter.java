/*
 * Supplies dictionary entries to a flow layout as checkbox tags and reports the numeric code of
 * the entry at the selected index. The same list passed to the parent adapter is kept in mLists
 * for getCode and for callers.
 */
package dorratia.alarm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dorratia.alarm.bean.DictionaryBean;
import dorratia.zaiuk.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmTagAdapter extends TagAdapter<DictionaryBean> {
    /**
     * Index read by getCode; it starts at the first entry.
     */
    int selectIndex = 0;
    List<DictionaryBean> mLists = new ArrayList<>();

    public AlarmTagAdapter(List<DictionaryBean> datas) {
        super(datas);
        mLists = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, DictionaryBean bean) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View tv = mInflater.inflate(R.layout.alarm_taglayout_help_topic,
                parent, false);
        CheckBox checkBox = tv.findViewById(R.id.tag_tv);
        // A null value shows as empty text.
        checkBox.setText(bean.getValue() == null ? "" : bean.getValue());

        return tv;
    }

    public int getCode() {
        // The code string is parsed as an int, so a non-numeric code throws, and an empty list
        // throws an index exception.
        return Integer.parseInt(mLists.get(selectIndex).getCode());
    }

    public List<DictionaryBean> getmLists() {
        return mLists;
    }
}
