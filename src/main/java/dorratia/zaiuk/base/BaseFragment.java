/*
 * Base for fragments that inflate the layout named by getLayoutRes, bind annotated views, then run
 * setup hooks. onAttach stores the context, and onCreateView inflates the layout and binds it.
 * onViewCreated configures the refresh layout before calling initView and then addListener, and
 * onDestroyView releases the bindings. A single LoadingDialog is created lazily and reused by
 * every show and hide helper, so the cancelable flag and dismiss listener set by one call stay on
 * it for later calls.
 */
package dorratia.zaiuk.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.view.LoadingDialog;

public abstract class BaseFragment extends Fragment implements DialogInterface.OnDismissListener {

    /**
     * Stays null when the layout has no refresh_layout id, and every helper here checks it before
     * use.
     */
    @Nullable
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mRefreshLayout;

    private Unbinder unbinder;

    protected Context mContext;

    protected LoadingDialog mLoadingDialog;
    protected boolean isFirstLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Any inflate or bind failure is printed and null is returned, leaving the fragment
        // without a view. In that case unbinder stays null.
        try {
            View view = inflater.inflate(getLayoutRes(), container, false);
            // Set to true on every view creation, including when the view is recreated after
            // onDestroyView.
            isFirstLoaded = true;
            unbinder = ButterKnife.bind(this, view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before initView, so a subclass can override these defaults there.
        initRefreshLayout();
        initView(view, savedInstanceState);
        addListener();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when inflation failed, so unbinding is skipped.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * 允许加载更多
     *
     * @param enable
     */
    public final void enableLoadMore(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enable);
        }
    }

    /**
     * 结束刷新
     */
    protected final void finishRefresh() {
        // Ends both states, so whichever indicator is running stops.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    private void initRefreshLayout() {
        if (mRefreshLayout != null) {
            // Load-more starts off. Subclasses turn it on with enableLoadMore(true).
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setEnableScrollContentWhenRefreshed(true);
            mRefreshLayout.setNestedScrollingEnabled(true);// 启用嵌套滚动
            mRefreshLayout.setEnableScrollContentWhenRefreshed(true);
        }
    }

    protected void addListener() {

    }

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract int getLayoutRes();

    public void showCancelableLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext()).setLoadingCancelable(true);
        }
        // Repeated for an existing dialog, which showLoadingDialog may have created without this
        // flag.
        mLoadingDialog.setLoadingCancelable(true);
        mLoadingDialog.setOnDismissListener(this);
        // Shows the dialog unless the fragment is both being removed and detached.
        if (!isRemoving() || !isDetached())
            mLoadingDialog.show();
    }

    public void showCancelableLoadingDialog(DialogInterface.OnDismissListener listener) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext()).setLoadingCancelable(true);
        }
        mLoadingDialog.setLoadingCancelable(true);
        mLoadingDialog.setOnDismissListener(listener);
        if (!isRemoving() || !isDetached())
            mLoadingDialog.show();
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        } else {
            // Reuses the existing dialog and dismisses it first before showing it again. Its
            // cancelable flag and listener stay as earlier calls left them.
            mLoadingDialog.dismiss();
        }
        // Only shown while the fragment is attached and visible, a stricter check than the
        // cancelable variants use.
        if (!isDetached() && isVisible()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Empty hook. The cancelable dialog shown without an explicit listener reports its dismissal
     * here, so subclasses override this to react.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
