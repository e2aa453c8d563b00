/*
 * Connects the view fields of NoteDetailsActivity to the views in its layout, and releases them
 * again. The parent binding runs first on the same root view. Then each field here is looked up by
 * id and cast to its widget class. unbind reverses this: it clears this class's fields before
 * handing over to the parent, and it may run only once.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import dorratia.zaiuk.R;

/**
 * 笔记类型详情 bind
 */
public class NoteDetailsActivity_ViewBinding extends BaseDetailActivity_ViewBinding {

    /**
     * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private NoteDetailsActivity target;

    /**
     * Searches from the window's decor view, so it finds the layout views only if the activity's
     * content view is already set. Otherwise the first required lookup throws.
     */
    @UiThread
    public NoteDetailsActivity_ViewBinding(NoteDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoteDetailsActivity_ViewBinding(NoteDetailsActivity target, View source) {
        // The parent binding fills its own fields from the same root before any field below is
        // set.
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent from the tree or the view is not of the given
        // class, and the quoted field name appears in the error. So a layout change that drops or
        // retypes one of these ids fails at binding time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", TextView.class);
        target.topicLayout = Utils.findRequiredViewAsType(source, R.id.details_tfl_topic, "field 'topicLayout'", TagFlowLayout.class);
        target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
        // tvLocation and tvLoc read two different ids. tvLoc uses tv_location, the same id that
        // ParkingDetailActivity binds to its tvLocation field.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.note_detail_tv_location, "field 'tvLocation'", TextView.class);
        target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLoc'", TextView.class);
        target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.ivManagement = Utils.findRequiredViewAsType(source, R.id.management, "field 'ivManagement'", ImageView.class);
        target.llMerchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'llMerchant'", LinearLayout.class);
        target.ivMerchantAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'ivMerchantAvatar'", ImageView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvMerchantName'", TextView.class);
        target.tvMerchantAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvMerchantAddress'", TextView.class);

    }

    @Override
    public void unbind() {
        // The target is read and then cleared before any field is nulled. A second call therefore
        // finds null and throws instead of clearing twice.
        NoteDetailsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means any later access to the fields gets null. Code that runs
        // after unbind must not touch them.
        target.tvTitle = null;
        target.tvContent = null;
        target.topicLayout = null;
        target.tvWriteComment = null;
        target.tvLocation = null;
        target.tvLoc = null;
        target.tvLookNum = null;
        target.scrollView = null;
        target.ivManagement = null;
        target.llMerchant = null;
        target.ivMerchantAvatar = null;
        target.tvMerchantName = null;
        target.tvMerchantAddress = null;

        // The parent clears its fields last, after this class has released its own.
        super.unbind();
    }
}
