package dorratia.zaiuk.fragment.home;

import android.view.View;

import androidx.annotation.UiThread;

import dorratia.zaiuk.base.BaseFragment_ViewBinding;

/**
 * Binder for BasePagerFragment; it binds no views of its own beyond BaseFragment's.
 */
public class BasePagerFragment_ViewBinding extends BaseFragment_ViewBinding {

  @UiThread
  public BasePagerFragment_ViewBinding(BasePagerFragment target, View source) {
    // This binding adds nothing to the BaseFragment bindings, so unbind is inherited unchanged.
    super(target, source);
  }
}
