/*
 * Handles the unfollow and block buttons of the option dialog for one row of HomePageCityAdapter.
 * Each button sends a user with no visit token to the login screen. Otherwise it needs the row's
 * object, its user and a non-empty user visittoken, and shows a failure toast when any of them is
 * missing. When all are present, it passes the token to the adapter's doAttention or blockUser,
 * which post the request and update the shared list.
 */
package dorratia.zaiuk.fragment.home.adapter;

import android.content.Intent;
import android.text.TextUtils;

import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.OptionDialog;

/**
 * HomePageCityAdapter 中更多选项弹窗的点击监听
 */
class HomePageCityOptionListener implements OptionDialog.OnClickListener {
    /**
     * 所属适配器
     */
    final HomePageCityAdapter adapter;

    /**
     * 定位
     */
    final int position;

    /**
     * The position is fixed when the dialog opens and indexes adapter.list when a button is
     * pressed.
     */
    HomePageCityOptionListener(HomePageCityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * For unfollow, doAttention checks login again and on success sets isAttention to 0 on every
     * row by that user.
     */
    @Override
    public void onCancelAttentionClickListener() {
        if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        } else {
            // Each of the three checks ends in the same 取消关注失败 toast.
            if (adapter.list.get(position).getObject() != null) {
                if (adapter.list.get(position).getObject().getUser() != null) {
                    if (TextUtils.isEmpty(adapter.list.get(position).getObject().getUser().getVisittoken())) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消关注失败");
                    } else {
                        adapter.doAttention(adapter.list.get(position).getObject().getUser().getVisittoken());
                    }
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消关注失败");
                }
            } else {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "取消关注失败");
            }
        }
    }

    /**
     * For block, blockUser removes every row by that user once the server accepts.
     */
    @Override
    public void onBlockClickListener() {
        if (TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        } else {
            if (adapter.list.get(position).getObject() != null) {
                if (adapter.list.get(position).getObject().getUser() != null) {
                    if (TextUtils.isEmpty(adapter.list.get(position).getObject().getUser().getVisittoken())) {
                        CommonUtils.showShortToast(ZaiUKApplication.getContext(), "拉黑失败");
                    } else {
                        adapter.blockUser(adapter.list.get(position).getObject().getUser().getVisittoken());
                    }
                } else {
                    CommonUtils.showShortToast(ZaiUKApplication.getContext(), "拉黑失败");
                }
            } else {
                CommonUtils.showShortToast(ZaiUKApplication.getContext(), "拉黑失败");
            }
        }
    }
}
