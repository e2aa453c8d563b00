/*
 * Assigns ChooseFriendsActivity's three view fields by looking up their ids in a source view, and
 * clears them again on unbind.
 */
package dorratia.zaiuk.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class ChooseFriendsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChooseFriendsActivity target;

    @UiThread
    public ChooseFriendsActivity_ViewBinding(ChooseFriendsActivity target) {
        // The single-argument form uses the activity window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseFriendsActivity_ViewBinding(ChooseFriendsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is absent or the view has a
        // different type, so layout changes must keep these ids and types.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.choose_friends_recycler, "field 'recyclerView'", RecyclerView.class);
        target.editorSearch = Utils.findRequiredViewAsType(source, R.id.choose_friends_editor_search, "field 'editorSearch'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseFriendsActivity target = this.target;
        // A second unbind throws, because target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.editorSearch = null;
        target.tvConfirm = null;

        super.unbind();
    }
}
