/*
 * Copies the views with ids refresh and data into SearchMarketFragment's refreshLayout and
 * recyclerView fields; unbind sets both to null. Unbind may run only once, and a second call
 * throws IllegalStateException.
 */
package dorratia.zaiuk.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dorratia.zaiuk.R;

public class SearchMarketFragment_ViewBinding implements Unbinder {
	private SearchMarketFragment target;

	@UiThread
	public SearchMarketFragment_ViewBinding(SearchMarketFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is missing or holds another view type, and the
		// error message names the field.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchMarketFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so a repeated unbind stops at the check above.
		this.target = null;

		target.refreshLayout = null;
		target.recyclerView = null;
	}
}
