/*
 * Abstract base for profile-style screens that fill a shared header from a user info bean. Every
 * header view is bound optionally, so subclass layouts that lack some of them still bind.
 * setHeadContent writes the avatar, certification badge, name, follow, fan and like counts,
 * introduction and level into the views that are present. isMineInfo toggles the user content
 * block, and getSpannableString formats a count into a string resource and enlarges the text
 * before its first line break.
 */
package dorratia.zaiuk.activity.mine;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity;
import dorratia.zaiuk.bean.mine.UserInfoBean;
import dorratia.zaiuk.utils.GlideUtil;

import io.reactivex.annotations.Nullable;

public abstract class BaseMineActivity extends BaseActivity {

    @BindView(R.id.mine_iv_head)
    @androidx.annotation.Nullable
    ImageView ivHead;
    @BindView(R.id.certification)
    @Nullable
    ImageView ivCertification;
    @BindView(R.id.mine_tv_name)
    @androidx.annotation.Nullable
    TextView tvName;
    @BindView(R.id.mine_tv_introduction)
    @androidx.annotation.Nullable
    TextView tvIntroduction;
    @BindView(R.id.mine_tv_following)
    @androidx.annotation.Nullable
    TextView tvFollowing;
    @BindView(R.id.mine_tv_follower)
    @androidx.annotation.Nullable
    TextView tvFollower;
    @BindView(R.id.mine_tv_like)
    @androidx.annotation.Nullable
    TextView tvLike;
    @BindView(R.id.mine_tv_level)
    @androidx.annotation.Nullable
    TextView tvLevel;
    @BindView(R.id.iv_level)
    @androidx.annotation.Nullable
    ImageView ivLevel;
    @BindView(R.id.mine_iv_edit_name)
    @androidx.annotation.Nullable
    ImageView ivEditName;
    @BindView(R.id.user_content_view)
    @androidx.annotation.Nullable
    LinearLayout userContentView;
    @BindView(R.id.tv_concern)
    @androidx.annotation.Nullable
    TextView tvConcern;
    @BindView(R.id.iv_msg)
    @androidx.annotation.Nullable
    ImageView ivMsg;
    @BindView(R.id.tv_concern_num)
    @androidx.annotation.Nullable
    TextView tvFollowingNum;
    @BindView(R.id.tv_fans_num)
    @androidx.annotation.Nullable
    TextView tvFollowerNum;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the toolbar's absolute content insets to 0 px on the left and 20 px on the right.
        // Layouts without a toolbar skip this.
        if (mToolbar != null)
            mToolbar.setContentInsetsAbsolute(0, 20);
    }

    protected void setHeadContent(UserInfoBean userInfoBean) {
        // A null bean only hides the certification badge, and every other header view keeps its
        // previous content.
        if (userInfoBean == null) {
            if (ivCertification != null)
                ivCertification.setVisibility(View.GONE);
            return;
        }
        // The avatar loads as a circle, with the default avatar image as placeholder.
        GlideUtil.loadCircleImageWithPlaceholder(this, userInfoBean.getPortrait(), R.mipmap.img_def_avatar, ivHead);

        if (ivCertification != null) {
            // An auth value of 2 shows the badge with ic_auth_black and a value of 1 shows it with
            // ic_auth_yellow. Any other value hides the badge.
            if (userInfoBean.getAuth() == 2) {
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(R.mipmap.ic_auth_black);
            } else if (userInfoBean.getAuth() == 1) {
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                ivCertification.setVisibility(View.GONE);
            }
        }

        // tvName, tvIntroduction and tvLevel are written without null checks, so any layout that
        // calls this must contain those three views or this method throws.
        tvName.setText(userInfoBean.getUserName());
        if (tvFollower != null) {
            tvFollower.setText(getSpannableString(userInfoBean.getFansNum(), R.string.my_follower));
        }
        if (tvFollowing != null) {
            tvFollowing.setText(getSpannableString(userInfoBean.getAttentionNum(), R.string.my_following));
        }
        if (tvFollowerNum != null) {
            // Appending "" turns the count into plain text, so 1200 becomes "1200", without the
            // string-resource formatting used for tvFollower.
            tvFollowerNum.setText(userInfoBean.getFansNum() + "");
        }
        if (tvFollowingNum != null) {
            tvFollowingNum.setText(userInfoBean.getAttentionNum() + "");
        }
        if (tvLike != null) {
            tvLike.setText(getSpannableString(userInfoBean.getLikeAndCollectionNum(), R.string.my_like));
        }
        // A null or empty introduction shows "无" after the "简介：" prefix.
        tvIntroduction.setText("简介：" + (TextUtils.isEmpty(userInfoBean.getIntroduction()) ? "无" : userInfoBean.getIntroduction()));
        tvLevel.setText(userInfoBean.getGrade());
        if (ivLevel != null)
            GlideUtil.loadImage(this, userInfoBean.getIntegralPic(),ivLevel);
    }

    /**
     * true hides userContentView and false shows it. The view is not null-checked, so the layout
     * must contain it.
     */
    protected void isMineInfo(boolean isMine) {
        if (isMine) {
            userContentView.setVisibility(View.GONE);
        } else {
            userContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The string resource must take a %d-style number and contain a line break, and the text
     * before the first "\n" gets the title text size. For example, "12\nfollowers" spans indices 0
     * to 2, which is "12". Without a "\n", indexOf gives -1 and setSpan throws.
     */
    protected SpannableStringBuilder getSpannableString(long num, int res) {
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(String.format(getResources().getString(res), num));

        str.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_title_size)), 0, str.toString().indexOf("\n"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return str;
    }
}
