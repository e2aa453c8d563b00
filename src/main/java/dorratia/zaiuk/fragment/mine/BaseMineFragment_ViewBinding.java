/*
 * Binds the profile header views of BaseMineFragment from the inflated root and releases them on
 * unbind. Required ids throw when missing. The certification badge and both level views use
 * optional lookups and stay null when the layout lacks them, so the fragment must check those
 * fields for null. The parent binding is set up before these fields and unbound after them.
 */
package dorratia.zaiuk.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseFragment_ViewBinding;

public class BaseMineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseMineFragment target;

  @UiThread
  public BaseMineFragment_ViewBinding(BaseMineFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.mine_iv_head, "field 'ivHead'", ImageView.class);
    // An optional lookup returns null instead of throwing when the id is absent.
    target.ivCertification = Utils.findOptionalViewAsType(source, R.id.certification, "field 'ivCertification'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.mine_tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.tv_concern_num, "field 'tvFollowing'", TextView.class);
    target.tvFollower = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFollower'", TextView.class);
    target.tvLevel = Utils.findOptionalViewAsType(source, R.id.mine_tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findOptionalViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivEditName = Utils.findRequiredViewAsType(source, R.id.mine_iv_edit_name, "field 'ivEditName'", ImageView.class);
    // The toolbar is required here, so a layout without it fails at binding, before the null check
    // in initView is reached.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseMineFragment target = this.target;
    // Calling unbind twice throws; target is nulled before the fields so a repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivCertification = null;
    target.tvName = null;
    target.tvIntroduction = null;
    target.tvFollowing = null;
    target.tvFollower = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.ivEditName = null;
    target.mToolbar = null;

    super.unbind();
  }
}
