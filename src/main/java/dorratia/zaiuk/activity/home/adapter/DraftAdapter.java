/*
 * Binds saved drafts. Each row shows the text with clickable @mentions and #topics, a
 * non-scrolling three-column photo grid and the save time. Taps on write and delete are registered
 * as child clicks for the host to handle through the base adapter. A mention tap needs a logged-in
 * user and resolves the name to a visit token from the draft's user list, and a topic tap opens
 * only topics found in the draft's labels.
 */
package dorratia.zaiuk.activity.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.bean.discovery.DiscoveryUserBean;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.fragment.home.adapter.PhotoListAdapter;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkMode;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkOnClickListener;
import dorratia.zaiuk.view.autolinklibrary.AutoLinkTextView;

import java.util.List;

public class DraftAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {

    public DraftAdapter(@Nullable List<PublishNoteBean> data) {
        super(R.layout.item_draft_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishNoteBean item) {
        if (item == null) {
            return;
        }
        setContent(helper, item);
        convertMultiPic(helper, item);

        // addTime is in seconds; multiplying by 1000L turns it into milliseconds in long
        // arithmetic before it is formatted as month-day hour:minute.
        helper.setText(R.id.tv_time, CommonUtils.timeLine2DateStr(item.getAddTime() * 1000L, "MM-dd HH:mm"))
                .addOnClickListener(R.id.tv_write).addOnClickListener(R.id.delete);

    }

    //设置内容
    private void setContent(BaseViewHolder helper, PublishNoteBean item) {
        //内容部分
        AutoLinkTextView tv_content = helper.getView(R.id.content);
        // The first group matches @ plus non-space characters and an optional space; the second
        // matches #text# followed by one whitespace, so a topic at the very end with no trailing
        // space does not match.
        String regex = "(@[^\\s]+\\s?)|(#[^#]+#\\s)";
        tv_content.setCustomRegex(regex);

        tv_content.setHashtagModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tv_content.setMentionModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tv_content.setCustomModeColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        tv_content.setHighlightColor(ContextCompat.getColor(ZaiUKApplication.getContext(), R.color.colorBlue));
        //主题#  @的修改可点击
        tv_content.addAutoLinkMode(
                AutoLinkMode.MODE_CUSTOM,
                AutoLinkMode.MODE_HASHTAG,
                AutoLinkMode.MODE_MENTION
        );

        tv_content.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String string) {
                Log.i("aaa", string);
                // The clicked text is trimmed before its first character is tested.
                if (string.trim().startsWith("@")) {
                    // A guest is sent to login instead of the profile.
                    if (!ZaiUKApplication.isUserLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    String visitToken = getUserVisitToken(item.getUsers(), string);
                    if (!TextUtils.isEmpty(visitToken)) {
                        CommonUtils.goToPersonalHomePage(mContext, visitToken);
                    }
                } else if (string.trim().startsWith("#")) {
                    //动态中必须要包含此话题才能查看话题详情
                    if (item.getLabelsString().contains(string.trim().replace("#", ""))) {
                        CommonUtils.goTopic(mContext, string);
                    }
                }
            }
        });

        // Setting "" for empty content clears text left by a recycled row.
        if (!TextUtils.isEmpty(item.getContent())) {
            tv_content.setText(item.getContent());
        } else {
            tv_content.setText("");
        }
    }

    //设置图片
    private void convertMultiPic(BaseViewHolder helper, PublishNoteBean bean) {
        RecyclerView recyclerView = helper.getView(R.id.rv_photo);
        // The grid is hidden for a null or empty file list, but an adapter and a layout manager
        // are still created on every bind.
        if (bean.getFileUrlBeans() != null && bean.getFileUrlBeans().size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        PhotoListAdapter photoListAdapter = new PhotoListAdapter(mContext, bean.getFileUrlBeans());
        // Vertical scrolling is turned off so the photo grid does not scroll on its own inside the
        // list row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerView.setAdapter(photoListAdapter);
    }

    /**
     * Returns the visit token of the first user, in list order, whose "@"+name occurs anywhere in
     * the clicked text; users with empty names are skipped, and null means no match or no users.
     */
    private String getUserVisitToken(List<DiscoveryUserBean> users, String string) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (DiscoveryUserBean user : users) {
            if (TextUtils.isEmpty(user.getUserName())) {
                continue;
            }

            if (string.contains("@" + user.getUserName())) {
                return user.getVisittoken();
            }
        }
        return null;
    }

}
