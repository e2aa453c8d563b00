/*
 * Binds each joined note to a row showing the author, text, like and comment counts, relative time
 * and classification. Group entries also get a joined-count line and a fill bar. Tapping the like
 * icon calls the collection endpoint through collection, which shows a loading dialog and flips
 * the item's collected flag only after success. Tapping the row opens the note detail screen with
 * the note id.
 */
package dorratia.zaiuk.activity.mine.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.home.PublishNoteDetailActivity;
import dorratia.zaiuk.activity.login.LoginActivity;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.home.PublishActionParam;
import dorratia.zaiuk.bean.home.PublishNoteBean;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GlideUtil;
import dorratia.zaiuk.view.LoadingDialog;

import java.util.List;

/**
 * 个人中心-我加入的群聚
 */

public class MineJoinGroupAdapter extends BaseQuickAdapter<PublishNoteBean, BaseViewHolder> {

    private LoadingDialog loadingDialog;

    public MineJoinGroupAdapter(@Nullable List<PublishNoteBean> data) {
        super(R.layout.item_home_page_zanju, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishNoteBean item) {

        if (item == null) {
            return;
        }

        // The like icon is selected only when the collected flag is exactly 1.
        helper.getView(R.id.iv_like).setSelected(item.getIsCollection() == 1);
        if (item.getUser() != null) {
            helper.setText(R.id.name, item.getUser().getUserName());
            GlideUtil.loadImageWithPlaceholder(mContext, item.getUser().getPortrait(), R.mipmap.img_def_avatar, (ImageView) helper.getView(R.id.avator));
        }

        // setGone hides the title and classification views when their strings are null or empty,
        // so those rows take no space.
        helper.setGone(R.id.title, !TextUtils.isEmpty(item.getContent()))
                .setText(R.id.title, item.getContent())
                .setText(R.id.tv_zan_num, item.getLikeNum() + "点赞丨 " + item.getCommentNum() + "评论")
                .setText(R.id.time, CommonUtils.getTimeDiff(item.getAddTime() * 1000L))
                .setGone(R.id.tv_classify, !TextUtils.isEmpty(item.getClassify()))
                .setText(R.id.tv_classify, item.getClassify());

        if (item.getBureau() != null) {
            // The fill bar shows only when limitNumFlag is 0. The content line counts the users
            // list and treats a null list as zero.
            helper.setGone(R.id.progress_line, item.getBureau().getLimitNumFlag() == 0)
                    .setText(R.id.content, getSpannableString(item.getBureau().getUsers() == null ? 0 : item.getBureau().getUsers().size(), item.getBureau().getLimitNumFlag() == 0 ? true : false));

            if (item.getBureau().getLimitNumFlag() == 0) {
                int userNum;
                // When limitGenderFlag is 1 the capacity is the female quota plus the male quota;
                // otherwise the single userNum is used.
                if (item.getBureau().getLimitGenderFlag() != 1) {
                    userNum = item.getBureau().getUserNum();
                } else {
                    userNum = item.getBureau().getFemaleNum() + item.getBureau().getMaleNum();
                }
                ProgressBar progressBar = helper.getView(R.id.progress_line);
                int joinred_num = userNum - item.getBureau().getVacancyNum() + 1;
                int progress;
                if (item.getBureau().getCompletedFlag() == 1) {
                    progress = 100;
                } else {
                    // Both sides add one: with userNum 5 and vacancyNum 3, joined is 3 and
                    // progress is 3 * 100 / 6 = 50. A completed group is forced to 100.
                    progress = joinred_num * 100 / (userNum + 1);
                }
                progressBar.setProgress(progress);
            }

        }
        helper.getView(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZaiUKApplication.isUserLogin()) {
                    // The position is read when the icon is tapped, not when the row was bound, so
                    // notifyItemChanged targets the row's current place.
                    collection(helper.getAdapterPosition(), item.getId(), item);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PublishNoteDetailActivity.class).putExtra("id",item.getId()));
            }
        });
    }

    private void collection(final int position, long publishId, final PublishNoteBean item) {
        // One dialog is created on first use and reused for every later request.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
        PublishActionParam param = new PublishActionParam();
        param.setPublishId(publishId);
        // The sign is computed from the param and stored on it before getPostMap builds the
        // request body from it.
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient
                .builderNewRetrofit("https://backend.example/africa/api/")
                .create(IServiceApi.class).publishCollection(CommonUtils.getPostMap(param)), new ApiObserver(new ApiObserver.RequestCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The flag is toggled locally and the row is rebound with the item as payload; the
                // result object itself is not read.
                if (item.getIsCollection() == 1) {
                    item.setIsCollection(0);
                } else {
                    item.setIsCollection(1);
                }
                notifyItemChanged(position, item);

            }

            @Override
            public void onFailed(Throwable e, int code) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                CommonUtils.showShortToast(mContext, e.getMessage());
            }

        }));
    }

    private SpannableString getSpannableString(int num, boolean b) {
        String userNumStr = "";
        // With b true the text has a three-character prefix, otherwise an eight-character one,
        // matching startIndex. A num of 4 shows a count of 5.
        String content = b ? "已加入" + (num + 1) + "人" : "不限人数，已加入" + (num + 1) + "人";
        SpannableString spannableString = new SpannableString(content);
        // highlight the joined count that follows the fixed prefix
        int startIndex = b ? 3 : 8;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(48);
        // The span covers just the digits of num + 1, so a count of 12 spans two characters from
        // startIndex.
        spannableString.setSpan(colorSpan, startIndex, (startIndex + (userNumStr + (num + 1)).length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(sizeSpan, startIndex, (startIndex + (userNumStr + (num + 1)).length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
