/*
 * Copies the RecyclerView with id data from an inflated view into the fragment's recyclerViewData
 * field, and unbind sets that field back to null. Unbind may run only once; a second call throws
 * IllegalStateException.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class HomePageNoteFragment_ViewBinding implements Unbinder {
	private HomePageNoteFragment target;

	@UiThread
	public HomePageNoteFragment_ViewBinding(HomePageNoteFragment target, View source) {
		this.target = target;

		target.recyclerViewData = Utils.findRequiredViewAsType(source, R.id.data, "field 'recyclerViewData'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomePageNoteFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the field, so a repeated unbind stops at the check above.
		this.target = null;

		target.recyclerViewData = null;
	}
}
