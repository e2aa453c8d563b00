/*
 * Shows a centered dialog with a vertical list of people, each row carrying a chat button. setData
 * swaps in a new list and shows the dialog at once; a chat tap forwards that row's nickname, id
 * and visit token to the listener given to setListener. The close image dismisses it, and tapping
 * outside or back also cancels.
 */
package dorratia.alarm.view;

import android.app.ActionBar;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.alarm.adapter.PersonDialogAdapter;
import dorratia.alarm.bean.PersonBean;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupPersonListDialog extends BaseDialog {
    private ImageView imgClose;
    private RecyclerView recyclerView;
    PersonDialogAdapter mAdapter;
    List<PersonBean> mDatas=new ArrayList<>();
    /**
     * Null-checked before use, so chat taps do nothing until setListener is called.
     */
    onItemClickListener mOnItemClickListener;
    @Override
    protected int getLayoutId() {
        return R.layout.alarm_dialog_group_person_list;
    }

    public GroupPersonListDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void findViews() {
        imgClose = findViewById(R.id.img_close);
        recyclerView = findViewById(R.id.rv_group_person);
        // The adapter starts on the empty mDatas; nothing is listed until setData.
        mAdapter = new PersonDialogAdapter(mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void addListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only btn_chat is handled; position indexes mDatas, which setData keeps equal to
                // the adapter's data.
                if (view.getId()==R.id.btn_chat){
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.toChat(mDatas.get(position).getNickName(),mDatas.get(position).getId(), mDatas.get(position).getVisittoken());
                    }
                }

            }
        });
        imgClose.setOnClickListener(v->dismiss());
    }

    public void  setData(List<PersonBean> datas){
        // mDatas and the adapter are given the same list so the chat handler reads the tapped row.
        mDatas=datas;
        mAdapter.replaceData(mDatas);
        // Showing here means callers don't call show() separately.
        show();
    }

    public void setListener(onItemClickListener listener){
        mOnItemClickListener=listener;
    }


    public interface onItemClickListener {
        void toChat(String name, long userid, String des);
        void toCall(String phone);

    }
}
