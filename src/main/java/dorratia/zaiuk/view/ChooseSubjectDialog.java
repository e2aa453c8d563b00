/*
 * Bottom sheet that shows subject categories in a four-column grid, where one tap both selects and
 * confirms an item. findViews sets up the grid over an empty adapter, wires the close icon and
 * starts loadSubjects, which fills the adapter from the classify-list request with type 2.
 * addListener then hooks item taps, which move the selection flag, close the dialog and pass the
 * tapped item to OnClickListener.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.home.adapter.ChooseSubjectAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.ClassifyParam;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Description:选择 主题 dialog
 */
public class ChooseSubjectDialog extends BaseDialog {
    private ImageView ivClose;
    private RecyclerView rvSubject;
    private ChooseSubjectAdapter subjectAdapter;

    private OnClickListener mClickListener;

    public ChooseSubjectDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void addListener() {

        // Relies on subjectAdapter built in findViews. Clears the first marked item and marks the
        // tapped one, keeping the selection single, and redraws the rows before the dialog closes.
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (PublishClassifyBean o : subjectAdapter.getData()) {
                    if (o.isSelect()) {
                        o.setSelect(false);
                        break;
                    }
                }

                subjectAdapter.getItem(position).setSelect(true);
                subjectAdapter.notifyDataSetChanged();

                // Closes first, then reports the tapped item; with no listener, a tap only closes
                // the dialog.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick(subjectAdapter.getItem(position));
                }
            }
        });

    }

    @Override
    protected void findViews() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        rvSubject = findViewById(R.id.rv_subject);

        // Holds an empty list until loadSubjects succeeds.
        subjectAdapter = new ChooseSubjectAdapter(new ArrayList<PublishClassifyBean>());
        // Lays the subjects out four to a row.
        rvSubject.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvSubject.setAdapter(subjectAdapter);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        loadSubjects();
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(-1, -2, Gravity.BOTTOM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_subject;
    }

    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
    }

    private void loadSubjects() {
        ClassifyParam params = new ClassifyParam();
        // Type 2 is the value sent for this dialog's list. It is set before the sign is computed
        // from params, so the sign is derived with the type in place.
        params.setType(2);
        params.setSign(CommonUtils.getMapParams(params));
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<ClassifyListResult>() {
            @Override
            public void onSucceed(ClassifyListResult result) {
                // A null result or null list leaves the grid as it was; otherwise the returned
                // list replaces every item.
                if (result != null && result.getClassify() != null) {
                    subjectAdapter.setNewData(result.getClassify());
                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                // A failure only toasts the message; the grid keeps its current items.
                CommonUtils.showShortToast(getContext(), throwable.getMessage());
            }
        });
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit("https://app-api.example/api/")
                .create(IServiceApi.class)
                .getClassifyList(CommonUtils.getPostMap(params)), observer);
    }


    /**
     * 回调
     */
    public interface OnClickListener {
        void onClick(PublishClassifyBean bean);
    }
}
