/*
 * Binds the shared profile header views of BaseMineActivity and releases them on unbind, chained
 * to the base activity binding. All fifteen lookups are optional, so a subclass layout missing any
 * id leaves that field null instead of failing bind. This is why the activity checks most of these
 * fields before using them.
 */
package dorratia.zaiuk.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class BaseMineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseMineActivity target;

  @UiThread
  public BaseMineActivity_ViewBinding(BaseMineActivity target) {
    // With no root given, lookups search the window's decor view, which is the whole window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMineActivity_ViewBinding(BaseMineActivity target, View source) {
    super(target, source);

    this.target = target;

    // findOptionalViewAsType returns null when the id is absent, but it still throws if a view
    // with that id has a different type from the field.
    target.ivHead = Utils.findOptionalViewAsType(source, R.id.mine_iv_head, "field 'ivHead'", ImageView.class);
    target.ivCertification = Utils.findOptionalViewAsType(source, R.id.certification, "field 'ivCertification'", ImageView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.mine_tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduction = Utils.findOptionalViewAsType(source, R.id.mine_tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvFollowing = Utils.findOptionalViewAsType(source, R.id.mine_tv_following, "field 'tvFollowing'", TextView.class);
    target.tvFollower = Utils.findOptionalViewAsType(source, R.id.mine_tv_follower, "field 'tvFollower'", TextView.class);
    target.tvLike = Utils.findOptionalViewAsType(source, R.id.mine_tv_like, "field 'tvLike'", TextView.class);
    target.tvLevel = Utils.findOptionalViewAsType(source, R.id.mine_tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findOptionalViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivEditName = Utils.findOptionalViewAsType(source, R.id.mine_iv_edit_name, "field 'ivEditName'", ImageView.class);
    target.userContentView = Utils.findOptionalViewAsType(source, R.id.user_content_view, "field 'userContentView'", LinearLayout.class);
    target.tvConcern = Utils.findOptionalViewAsType(source, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    target.ivMsg = Utils.findOptionalViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    // Field names and ids differ here: tvFollowingNum reads tv_concern_num and tvFollowerNum reads
    // tv_fans_num. Renaming either id in a layout must be matched here.
    target.tvFollowingNum = Utils.findOptionalViewAsType(source, R.id.tv_concern_num, "field 'tvFollowingNum'", TextView.class);
    target.tvFollowerNum = Utils.findOptionalViewAsType(source, R.id.tv_fans_num, "field 'tvFollowerNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseMineActivity target = this.target;
    // Unbind works once, and a second call throws. The target is detached before its fields are
    // nulled, and the base binding runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views, so the activity does
    // not keep the old view tree reachable through them.
    target.ivHead = null;
    target.ivCertification = null;
    target.tvName = null;
    target.tvIntroduction = null;
    target.tvFollowing = null;
    target.tvFollower = null;
    target.tvLike = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.ivEditName = null;
    target.userContentView = null;
    target.tvConcern = null;
    target.ivMsg = null;
    target.tvFollowingNum = null;
    target.tvFollowerNum = null;

    super.unbind();
  }
}
