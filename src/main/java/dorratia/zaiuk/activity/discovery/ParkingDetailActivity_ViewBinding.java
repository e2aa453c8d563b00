/*
 * Binds the view fields of ParkingDetailActivity, which include price, parking location, minimum
 * rent, parking type and parking space. It follows the same sequence as the other detail bindings.
 * The parent binding runs first on the shared root, then fifteen fields are looked up by id and
 * cast. unbind nulls those fifteen fields and then delegates to the parent, and a repeated unbind
 * throws.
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
 * 停车类型详情 bind
 */
public class ParkingDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {

    /**
     * The activity being filled. It is reset to null by unbind so that a second call can be
     * detected.
     */
    private ParkingDetailActivity target;

    @UiThread
    public ParkingDetailActivity_ViewBinding(ParkingDetailActivity target) {
        // The decor view is used as the search root, so this constructor must run after the
        // content view is in place or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkingDetailActivity_ViewBinding(ParkingDetailActivity target, View source) {
        // The parent binding must finish before the subclass fields are assigned, since both
        // search the same view tree.
        super(target, source);
        this.target = target;

        // A missing id or a mismatched widget class stops binding with an error that names the
        // quoted field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_price, "field 'tvPrice'", TextView.class);
        target.tvParkingLocation = Utils.findRequiredViewAsType(source, R.id.details_tv_parking_location, "field 'tvParkingLocation'", TextView.class);
        target.tvMinRent = Utils.findRequiredViewAsType(source, R.id.details_tv_min_rent, "field 'tvMinRent'", TextView.class);
        target.tvParkingType = Utils.findRequiredViewAsType(source, R.id.details_tv_parking_type, "field 'tvParkingType'", TextView.class);
        target.tvParkingSpace = Utils.findRequiredViewAsType(source, R.id.details_tv_parking_space, "field 'tvParkingSpace'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.details_tv_content, "field 'tvContent'", TextView.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.details_tv_chat, "field 'tvChat'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.details_tv_call, "field 'tvCall'", TextView.class);
        // Here tvLocation maps to tv_location, while in the note binding the same field name uses
        // note_detail_tv_location.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.details_tv_service_type, "field 'tvServiceType'", TextView.class);
        // The scroll container is looked up under the id scroll, like the other-service binding.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
        target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.details_tv_editor, "field 'tvWriteComment'", TextView.class);
        target.ivManagement = Utils.findRequiredViewAsType(source, R.id.management, "field 'ivManagement'", ImageView.class);

    }

    @Override
    public void unbind() {
        // The target is read and cleared first, so a second unbind sees null and throws.
        ParkingDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here. A field added above must also be
        // cleared here, or the activity keeps holding that view.
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvParkingLocation = null;
        target.tvMinRent = null;
        target.tvParkingType = null;
        target.tvParkingSpace = null;
        target.tvContent = null;
        target.tvChat = null;
        target.tvCall = null;
        target.tvLocation = null;
        target.tvLookNum = null;
        target.tvServiceType = null;
        target.scrollView = null;
        target.tvWriteComment = null;
        target.ivManagement = null;

        // Delegates last, so the parent's fields outlive this class's by one call.
        super.unbind();
    }
}
