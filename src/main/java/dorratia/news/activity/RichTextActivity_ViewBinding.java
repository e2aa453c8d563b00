/*
 * Binds the rich-text editor screen. It finds the editor, the cancel and confirm buttons, the
 * formatting containers for underline, bold, italic, font, paragraph and link, their icons, a back
 * container and a preview text view, and assigns them all to the activity. All eight clickable
 * views share one debouncing listener type that calls onViewClicked, so that method must tell them
 * apart by view id. unbind nulls every activity field, detaches the eight listeners through the
 * views kept here, then unbinds the base class.
 */
package dorratia.news.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.wasabeef.richeditor.RichEditor;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class RichTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private RichTextActivity target;

  /**
   * Each clickable view is stored here as well as in the activity. After the activity fields are
   * nulled, these are the only references unbind can use to detach the listeners.
   */
  private View lyLinkView;

  private View lyBoldView;

  private View lyItalicView;

  private View lyParagraphView;

  private View lyUnderlineView;

  private View lyFontView;

  private View tvCancelView;

  private View btnConfirmView;

  @UiThread
  public RichTextActivity_ViewBinding(RichTextActivity target) {
    // Uses the decor view as root so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RichTextActivity_ViewBinding(final RichTextActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The editor is bound as a field only and gets no click listener.
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    // One lookup serves two roles. The view becomes a click source, and castView checks that it is
    // a TextView before storing it. A missing id or a wrong type throws with the quoted text.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, so a rapid
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back container is bound without a listener, so its clicks are not routed to
    // onViewClicked by this binding.
    target.lyBack = Utils.findRequiredViewAsType(source, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    // The icon images are bound as plain fields. Only their enclosing containers receive clicks,
    // so a tap on an icon reaches the container only if the icon does not consume it.
    target.imgUnderline = Utils.findRequiredViewAsType(source, R.id.img_underline, "field 'imgUnderline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_underline, "field 'lyUnderline' and method 'onViewClicked'");
    target.lyUnderline = Utils.castView(view, R.id.ly_underline, "field 'lyUnderline'", LinearLayout.class);
    lyUnderlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBold = Utils.findRequiredViewAsType(source, R.id.img_bold, "field 'imgBold'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_bold, "field 'lyBold' and method 'onViewClicked'");
    target.lyBold = Utils.castView(view, R.id.ly_bold, "field 'lyBold'", LinearLayout.class);
    lyBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgItalic = Utils.findRequiredViewAsType(source, R.id.img_italic, "field 'imgItalic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_italic, "field 'lyItalic' and method 'onViewClicked'");
    target.lyItalic = Utils.castView(view, R.id.ly_italic, "field 'lyItalic'", LinearLayout.class);
    lyItalicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgA is the icon bound next to the font container.
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_font, "field 'lyFont' and method 'onViewClicked'");
    target.lyFont = Utils.castView(view, R.id.ly_font, "field 'lyFont'", LinearLayout.class);
    lyFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The paragraph and link containers have no icon bound here.
    view = Utils.findRequiredView(source, R.id.ly_paragraph, "field 'lyParagraph' and method 'onViewClicked'");
    target.lyParagraph = Utils.castView(view, R.id.ly_paragraph, "field 'lyParagraph'", LinearLayout.class);
    lyParagraphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_link, "field 'lyLink' and method 'onViewClicked'");
    target.lyLink = Utils.castView(view, R.id.ly_link, "field 'lyLink'", LinearLayout.class);
    lyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The preview text view is bound last and has no click handling.
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", TextView.class);
  }

  @Override
  public void unbind() {
    RichTextActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets it outlive its views without holding them.
    target.mEditor = null;
    target.tvCancel = null;
    target.btnConfirm = null;
    target.lyBack = null;
    target.imgUnderline = null;
    target.lyUnderline = null;
    target.imgBold = null;
    target.lyBold = null;
    target.imgItalic = null;
    target.lyItalic = null;
    target.imgA = null;
    target.lyFont = null;
    target.lyParagraph = null;
    target.lyLink = null;
    target.preview = null;

    // Listeners are removed through the views stored in this class, in a different order from
    // binding. The order has no effect because each view is handled on its own.
    lyLinkView.setOnClickListener(null);
    lyLinkView = null;
    lyBoldView.setOnClickListener(null);
    lyBoldView = null;
    lyItalicView.setOnClickListener(null);
    lyItalicView = null;
    lyParagraphView.setOnClickListener(null);
    lyParagraphView = null;
    lyUnderlineView.setOnClickListener(null);
    lyUnderlineView = null;
    lyFontView.setOnClickListener(null);
    lyFontView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // The base unbind runs last so its own views are released after these.
    super.unbind();
  }
}
