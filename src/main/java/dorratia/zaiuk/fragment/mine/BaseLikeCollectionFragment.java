/*
 * Shared base for the like and collection list screens. It fixes the layout to one list screen and
 * lays the bound list out as a single column. Once the activity exists, it stores the host
 * activity so subclasses can reach it; mParent is null before onActivityCreated runs.
 */
package dorratia.zaiuk.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.activity.mine.MyLikeNCollectionActivity;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.view.EmptyRecyclerView;

/**
 * 点赞、收藏的基类
 */
public abstract class BaseLikeCollectionFragment extends BaseFragment {
    @BindView(R.id.lnc_recycler)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;
    @BindView(R.id.layout)
    RelativeLayout layout;
    protected MyLikeNCollectionActivity mParent;

    @Override
    protected final int getLayoutRes() {
        return R.layout.fragment_like_n_collection;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host is MyLikeNCollectionActivity; any other host makes this cast throw
        // ClassCastException.
        mParent = (MyLikeNCollectionActivity) getActivity();
    }
}
