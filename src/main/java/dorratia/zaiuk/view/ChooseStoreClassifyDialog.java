/*
 * Bottom sheet that lists shop categories fetched from the server, with one selection confirmed by
 * an OK button. findViews builds the RecyclerView over an empty adapter, wires OK and starts
 * loadSubjects, whose successful response replaces the adapter data. Tapping a row moves the
 * selection flag to that row. OK closes the dialog and hands the adapter's selected item to
 * OnClickListener, or refuses with a toast while nothing is selected.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.ChooseStoreClassifyAdapter;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.ClassifyParam;
import dorratia.zaiuk.api.result.home.ClassifyListResult;
import dorratia.zaiuk.base.BaseDialog;
import dorratia.zaiuk.bean.home.PublishClassifyBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.DensityUtils;
import dorratia.zaiuk.utils.ToastUtil;
import dorratia.zaiuk.view.decoration.RecyclerViewItemDecoration;

import java.util.ArrayList;

/**
 * @Description: 商城选择分类 dialog
 */
public class ChooseStoreClassifyDialog extends BaseDialog {
    private TextView tvOk;
    private RecyclerView rvSubject;
    private ChooseStoreClassifyAdapter subjectAdapter;

    private OnClickListener mClickListener;

    public ChooseStoreClassifyDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void addListener() {

        // Relies on subjectAdapter built in findViews. Clears only the first item marked selected,
        // then marks the tapped one, so the selection stays single as long as at most one item was
        // marked before. The whole list is redrawn because the old position is not tracked.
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
            }
        });

    }

    @Override
    protected void findViews() {
        tvOk = findViewById(R.id.tv_ok);
        rvSubject = findViewById(R.id.rv_subject);

        // Holds an empty list until the request in loadSubjects succeeds.
        subjectAdapter = new ChooseStoreClassifyAdapter(new ArrayList<PublishClassifyBean>());
        rvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 12dp transparent gaps between rows, plus one before the first row and one after the
        // last.
        rvSubject.addItemDecoration(new RecyclerViewItemDecoration.Builder(getContext())
                .thickness(DensityUtils.dp2px(getContext(), 12)).color(Color.TRANSPARENT)
                .firstLineVisible(true).lastLineVisible(true).create());
        rvSubject.setAdapter(subjectAdapter);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subjectAdapter.getSelectItem() == null) {
                    ToastUtil.show(mContext, "请选择分类");
                    return;
                }

                // Dismisses before calling back, so the listener runs with the dialog already
                // closed; getSelectItem is read a second time for the callback.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick(subjectAdapter.getSelectItem());
                }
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
        return R.layout.dialog_choose_store_classify;
    }

    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
    }

    private void loadSubjects() {
        ClassifyParam params = new ClassifyParam();
        // Type 4 is the value this dialog sends, while ChooseSubjectDialog sends 2 through the
        // same request. The type is set before the sign is computed from params, so the sign is
        // derived with the type in place.
        params.setType(4);
        params.setSign(CommonUtils.getMapParams(params));
        ApiObserver observer = new ApiObserver(new ApiObserver.RequestCallback<ClassifyListResult>() {
            @Override
            public void onSucceed(ClassifyListResult result) {
                // A null result or null list keeps the current rows; otherwise the returned list
                // replaces them all.
                if (result != null && result.getClassify() != null) {
                    subjectAdapter.setNewData(result.getClassify());
                }
            }

            @Override
            public void onFailed(Throwable throwable, int errorCode) {
                // A failure only toasts the error message; the list stays as it was.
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
