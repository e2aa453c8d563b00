/*
 * Base for profile-header screens. It binds the avatar, name, introduction, follower and following
 * counts, an optional certification badge and level views, and fills them from a UserInfoBean in
 * setHeadContent. getSpannableString builds a count label for subclasses, with the part before the
 * first line break shown at title size.
 */
package dorratia.zaiuk.fragment.mine;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment;
import dorratia.zaiuk.bean.mine.UserInfoBean;
import dorratia.zaiuk.utils.GlideUtil;

/**
 * 个人信息
 */
public abstract class BaseMineFragment extends BaseFragment {
    @BindView(R.id.mine_iv_head)
    ImageView ivHead;
    @BindView(R.id.certification)
    @Nullable
    ImageView ivCertification;
    @BindView(R.id.mine_tv_name)
    TextView tvName;
    @BindView(R.id.mine_tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_concern_num)
    TextView tvFollowing;
    @BindView(R.id.tv_fans_num)
    TextView tvFollower;
    @io.reactivex.annotations.Nullable
    @BindView(R.id.mine_tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    @io.reactivex.annotations.Nullable
    ImageView ivLevel;
    @BindView(R.id.mine_iv_edit_name)
    ImageView ivEditName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Left inset 0 and right inset 20 pixels, so toolbar content starts flush at the left
        // edge.
        if (mToolbar!=null)
            mToolbar.setContentInsetsAbsolute(0,20);
    }

    protected void setHeadContent(UserInfoBean userInfo) {
        // A null user only hides the badge; the other header views keep whatever they showed
        // before.
        if (userInfo == null) {
            if (ivCertification != null)
                ivCertification.setVisibility(View.GONE);
            return;
        }
        GlideUtil.loadCircleImageWithPlaceholder(getActivity(), userInfo.getPortrait(), R.mipmap.img_def_avatar, ivHead);
        if (ivCertification != null) {
            // Auth 2 shows the black badge, 1 the yellow one, and any other value hides it.
            if (userInfo.getAuth() == 2) {
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(R.mipmap.ic_auth_black);
            } else if (userInfo.getAuth() == 1) {
                ivCertification.setVisibility(View.VISIBLE);
                ivCertification.setImageResource(R.mipmap.ic_auth_yellow);
            } else {
                ivCertification.setVisibility(View.GONE);
            }
        }
        tvName.setText(userInfo.getUserName());
        // Concatenating with "" turns the number into text, so setText does not treat it as a
        // string resource id.
        tvFollower.setText(userInfo.getFansNum() + "");
        tvFollowing.setText(userInfo.getAttentionNum() + "");
        // A null or empty introduction is shown as 无 after the 简介： label.
        tvIntroduction.setText("简介：" + (TextUtils.isEmpty(userInfo.getIntroduction()) ? "无" : userInfo.getIntroduction()));
        tvLevel.setText(userInfo.getGrade());
        GlideUtil.loadImage(getActivity(), userInfo.getIntegralPic(), ivLevel);
    }
    /**
     * The resource must be a format taking one long and must contain a newline, because indexOf
     * gives -1 otherwise and setSpan then rejects the range. For example, a format such as
     * "%d\nFans" with 12 gives "12\nFans", and only "12" (characters 0 to 2) gets the title size.
     */
    protected SpannableStringBuilder getSpannableString(long num,@StringRes int res){
        SpannableStringBuilder spannableString=new SpannableStringBuilder();
        spannableString.append(String.format(getResources().getString(res), num));
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_title_size)),
                0,spannableString.toString().indexOf("\n"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
