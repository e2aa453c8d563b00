/*
 * Finds the title and body edit texts and the preview trigger inside a root view, and assigns the
 * edit texts to the activity. Preview clicks go to onViewClick through a debouncing listener.
 * unbind reverses this and then calls the base unbind. Calling it twice throws.
 */
package dorratia.news.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class NewNewsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewNewsActivity target;

  private View tvPreviewView;

  @UiThread
  public NewNewsActivity_ViewBinding(NewNewsActivity target) {
    // The decor view root lets the lookups cover the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewNewsActivity_ViewBinding(final NewNewsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view is not an
    // EditText.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onViewClick'");
    // Only the click source is stored, so its listener can be removed during unbind.
    tvPreviewView = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so one quick
    // double tap opens the preview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewNewsActivity target = this.target;
    // target doubles as the bound flag, which is why it is read and nulled before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;

    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;

    super.unbind();
  }
}
