/*
 * Binds the header views of MineFragment3.InfoViewHolder from an inflated layout and sends their
 * clicks to the holder's onClick. The constructor looks up each required view by resource id and
 * casts it into the matching holder field. For each clickable view, it also keeps a private
 * reference and attaches a debouncing listener that forwards to target.onClick. unbind reverses
 * this by clearing the holder fields and detaching every listener, and it works only once per
 * binding. Two views, msg_item_group and msg_tv_mine_circle, are kept only for their listener and
 * have no holder field.
 */
package dorratia.zaiuk.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

/**
 * ButterKnife.bind looks up this class by the holder's binary class name plus _ViewBinding, which
 * is why the nested-class $ is part of the name; renaming either class breaks that lookup.
 */
public class MineFragment3$InfoViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holder being filled in. unbind sets it to null, and that null is the only record that the
     * binding has already been cleared.
     */
    private MineFragment3.InfoViewHolder target;

    /**
     * Each of these fields keeps the raw View that received a click listener so unbind can detach
     * it later. Only views that carry a listener get such a field; views that are only read have
     * none here.
     */
    private View mineIvHeadView;
    private View mineTvNameView;
    private View mineIvEditNameView;
    private View mineTvLevelView;
    private View mineTvIntroductionView;
    private View mineFollowingView;
    private View mineFollowerView;
    private View llLikeAndCollectionView;
    private View tvNearbyView;
    private View tvMyCollectionView;
    private View llInviteView;
    private View msgTvMerchantCertificateView;
    private View msgItemCouponView;
    private View msgItemSuggestionView;
    private View tvGeneralizeView;
    private View msgItemGroupView;
    private View msgTvMineCircleView;

    /**
     * Touches views and sets listeners, so it must run on the UI thread. If an id is missing,
     * findRequiredView throws IllegalStateException using the description string. If a view has
     * the wrong class, castView throws. The header layout must therefore contain every id below
     * with the listed types.
     */
    @UiThread
    public MineFragment3$InfoViewHolder_ViewBinding(final MineFragment3.InfoViewHolder target, View source)
    {
        this.target = target;

        // One local is reused for every clickable lookup. Its value is copied into the matching
        // keep-alive field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.mine_iv_head, "field 'mineIvHead' and method 'onClick'");
        target.mineIvHead = Utils.castView(view, R.id.mine_iv_head, "field 'mineIvHead'", ImageView.class);
        mineIvHeadView = view;
        // Every listener forwards to the same target.onClick, which dispatches on the view id. The
        // debouncing base class ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap launches one screen instead of two.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // Views that only display data use findRequiredViewAsType, which finds and casts in one
        // step. No extra reference is kept because there is no listener to detach later.
        target.ivCertification = Utils.findRequiredViewAsType(source, R.id.certification, "field 'ivCertification'", ImageView.class);
        target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.mine_tv_name, "field 'mineTvName' and method 'onClick'");
        target.mineTvName = Utils.castView(view, R.id.mine_tv_name, "field 'mineTvName'", TextView.class);
        mineTvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_iv_edit_name, "field 'mineIvEditName' and method 'onClick'");
        target.mineIvEditName = Utils.castView(view, R.id.mine_iv_edit_name, "field 'mineIvEditName'", ImageView.class);
        mineIvEditNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv_level, "field 'mineTvLevel' and method 'onClick'");
        target.mineTvLevel = Utils.castView(view, R.id.mine_tv_level, "field 'mineTvLevel'", TextView.class);
        mineTvLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mine_tv_introduction, "field 'mineTvIntroduction' and method 'onClick'");
        target.mineTvIntroduction = Utils.castView(view, R.id.mine_tv_introduction, "field 'mineTvIntroduction'", TextView.class);
        mineTvIntroductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.tvConcernNum = Utils.findRequiredViewAsType(source, R.id.tv_concern_num, "field 'tvConcernNum'", TextView.class);
        view =
                Utils.findRequiredView(source, R.id.mine_following, "field 'mineFollowing' and method 'onClick'");
        target.mineFollowing = Utils.castView(view, R.id.mine_following, "field 'mineFollowing'", LinearLayout.class);
        mineFollowingView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_follower, "field 'mineFollower' and method 'onClick'");
        target.mineFollower = Utils.castView(view, R.id.mine_follower, "field 'mineFollower'", LinearLayout.class);
        mineFollowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.userConcernLayout = Utils.findRequiredViewAsType(source, R.id.user_concern_layout, "field 'userConcernLayout'",
                LinearLayout.class);
        target.ivMsgDot = Utils.findRequiredViewAsType(source, R.id.iv_msg_dot, "field 'ivMsgDot'", ImageView.class);
        view =
                Utils.findRequiredView(source, R.id.ll_like_and_collection, "field 'llLikeAndCollection' and method 'onClick'");
        // The cast type must match the holder field, so the view with this id has to be a TextView
        // or a subclass even though it is named like a layout.
        target.llLikeAndCollection = Utils.castView(view, R.id.ll_like_and_collection, "field 'llLikeAndCollection'", TextView.class);
        llLikeAndCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nearby, "field 'tvNearby' and method 'onClick'");
        target.tvNearby = Utils.castView(view, R.id.tv_nearby, "field 'tvNearby'", TextView.class);
        tvNearbyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_collection, "field 'tvMyCollection' and method 'onClick'");
        target.tvMyCollection = Utils.castView(view, R.id.tv_my_collection, "field 'tvMyCollection'", TextView.class);
        tvMyCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onClick'");
        target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
        llInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.msg_tv_merchant_certificate, "field 'msgTvMerchantCertificate' and " +
                "method 'onClick'");
        target.msgTvMerchantCertificate = Utils.castView(view, R.id.msg_tv_merchant_certificate, "field 'msgTvMerchantCertificate'",
                TextView.class);
        msgTvMerchantCertificateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_item_coupon, "field 'msgItemCoupon' and method 'onClick'");
        target.msgItemCoupon = Utils.castView(view, R.id.msg_item_coupon, "field 'msgItemCoupon'", TextView.class);
        msgItemCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_item_suggestion, "field 'msgItemSuggestion' and method 'onClick'");
        target.msgItemSuggestion = Utils.castView(view, R.id.msg_item_suggestion, "field 'msgItemSuggestion'", TextView.class);
        msgItemSuggestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_generalize, "field 'tvGeneralize' and method 'onClick'");
        target.tvGeneralize = Utils.castView(view, R.id.tv_generalize, "field 'tvGeneralize'", TextView.class);
        tvGeneralizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", LinearLayout.class);
        target.tvCertificateStatus = Utils.findRequiredViewAsType(source, R.id.tv_certificate_status, "field 'tvCertificateStatus'",
                TextView.class);
        // This view has no holder field, so only findRequiredView runs and the description names
        // just the method. The view is still required and still gets a forwarding listener.
        view = Utils.findRequiredView(source, R.id.msg_item_group, "method 'onClick'");
        msgItemGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // Same pattern as the group item: required, listener only, no field on the holder.
        view = Utils.findRequiredView(source, R.id.msg_tv_mine_circle, "method 'onClick'");
        msgTvMineCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MineFragment3.InfoViewHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later call fails the null check above even if this
        // one stops partway through.
        this.target = null;

        // Dropping the holder's view references means the holder no longer keeps the header views
        // reachable once the binding is released.
        target.mineIvHead = null;
        target.ivCertification = null;
        target.fr = null;
        target.mineTvName = null;
        target.mineIvEditName = null;
        target.mineTvLevel = null;
        target.ivLevel = null;
        target.nameLayout = null;
        target.mineTvIntroduction = null;
        target.tvConcernNum = null;
        target.mineFollowing = null;
        target.tvFansNum = null;
        target.mineFollower = null;
        target.userConcernLayout = null;
        target.ivMsgDot = null;
        target.llLikeAndCollection = null;
        target.tvNearby = null;
        target.tvMyCollection = null;
        target.tvInviteCode = null;
        target.llInvite = null;
        target.llView = null;
        target.msgTvMerchantCertificate = null;
        target.msgItemCoupon = null;
        target.msgItemSuggestion = null;
        target.tvGeneralize = null;
        target.view2 = null;
        target.tvCertificateStatus = null;

        // Each anonymous listener captures target, so detaching it stops the views from keeping
        // the holder reachable. Each keep-alive field is then cleared as well.
        mineIvHeadView.setOnClickListener(null);
        mineIvHeadView = null;
        mineTvNameView.setOnClickListener(null);
        mineTvNameView = null;
        mineIvEditNameView.setOnClickListener(null);
        mineIvEditNameView = null;
        mineTvLevelView.setOnClickListener(null);
        mineTvLevelView = null;
        mineTvIntroductionView.setOnClickListener(null);
        mineTvIntroductionView = null;
        mineFollowingView.setOnClickListener(null);
        mineFollowingView = null;
        mineFollowerView.setOnClickListener(null);
        mineFollowerView = null;
        llLikeAndCollectionView.setOnClickListener(null);
        llLikeAndCollectionView = null;
        tvNearbyView.setOnClickListener(null);
        tvNearbyView = null;
        tvMyCollectionView.setOnClickListener(null);
        tvMyCollectionView = null;
        llInviteView.setOnClickListener(null);
        llInviteView = null;
        msgTvMerchantCertificateView.setOnClickListener(null);
        msgTvMerchantCertificateView = null;
        msgItemCouponView.setOnClickListener(null);
        msgItemCouponView = null;
        msgItemSuggestionView.setOnClickListener(null);
        msgItemSuggestionView = null;
        tvGeneralizeView.setOnClickListener(null);
        tvGeneralizeView = null;
        msgItemGroupView.setOnClickListener(null);
        msgItemGroupView = null;
        msgTvMineCircleView.setOnClickListener(null);
        msgTvMineCircleView = null;
    }
}
