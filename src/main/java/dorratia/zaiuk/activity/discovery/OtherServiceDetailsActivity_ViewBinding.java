/*
 * Binds the view fields of OtherServiceDetailsActivity to its layout views and releases them, in
 * the same order as the note details binding. The parent binding fills its fields first, then each
 * field here is found by id and cast. unbind clears these fields, then the parent's, and rejects a
 * second call by checking the stored target.
 */
package dorratia.zaiuk.activity.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;

/**
 * 其他服务类型详情 bind
 */
public class OtherServiceDetailsActivity_ViewBinding extends BaseDetailActivity_ViewBinding {

    /**
     * Non-null from construction until unbind, and null afterwards.
     */
    private OtherServiceDetailsActivity target;

    @UiThread
    public OtherServiceDetailsActivity_ViewBinding(OtherServiceDetailsActivity target) {
        // Uses the decor view as the search root, so it is valid only after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherServiceDetailsActivity_ViewBinding(OtherServiceDetailsActivity target, View source) {
        super(target, source);
        this.target = target;

        // Every lookup here is required: a missing id or a wrong widget class throws, naming the
        // quoted field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", TextView.class);
        // tvServiceArea reads details_tv_service_type, the id that ParkingDetailActivity binds to
        // tvServiceType.
        target.tvServiceArea = Utils.findRequiredViewAsType(source, R.id.details_tv_service_type, "field 'tvServiceArea'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", TextView.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.details_tv_chat, "field 'tvChat'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.details_tv_call, "field 'tvCall'", TextView.class);
        target.details_tv_cooperate_type = Utils.findRequiredViewAsType(source, R.id.details_tv_cooperate_type, "field 'details_tv_cooperate_type'", TextView.class);
        target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLoc'", TextView.class);
        target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
        // scrollView is found under the id scroll here, whereas the note binding uses scrollView.
        // The layout must carry this id.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
        target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
        target.ivManagement = Utils.findRequiredViewAsType(source, R.id.management, "field 'ivManagement'", ImageView.class);

    }

    @Override
    public void unbind() {
        OtherServiceDetailsActivity target = this.target;
        // A null target means unbind already ran, and the exception stops a repeated clear.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvServiceArea = null;
        target.tvContent = null;
        target.tvChat = null;
        target.tvCall = null;
        target.details_tv_cooperate_type = null;
        target.tvLoc = null;
        target.tvLookNum = null;
        target.scrollView = null;
        target.tvWriteComment = null;
        target.ivManagement = null;

        // Parent fields are cleared only after this class's own.
        super.unbind();
    }
}
