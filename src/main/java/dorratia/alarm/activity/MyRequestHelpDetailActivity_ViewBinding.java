/*
 * Connects MyRequestHelpDetailActivity to its layout. The constructor looks up each view by
 * resource id under a root view, stores it in the activity's fields, and attaches click listeners
 * that forward to the activity's onViewClicked handlers. Each view that gets a listener is also
 * kept in a private field here, so that unbind can later detach the listener. The base binding
 * runs first on the way in (its constructor) and last on the way out (its unbind). Construction
 * belongs on the UI thread once the layout exists, and unbind is allowed only once.
 */
package dorratia.alarm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dorratia.alarm.view.AudioVIew;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class MyRequestHelpDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. It is non-null from construction until unbind, which sets it to null and
   * uses that null as the marker that the bindings were already cleared.
   */
  private MyRequestHelpDetailActivity target;

  /**
   * Views holding click listeners are kept here instead of being read back from the activity. Two
   * of them (btn_request_cancel and img_risk) have no activity field at all, and unbind needs
   * every one of them to remove its listener.
   */
  private View lyRecordingView;

  private View btnAddInfoView;

  private View btnCancelRequestView;

  private View lyChatView;

  private View imgDownView;

  private View tvDynamicView;

  private View imgVoiceView;

  private View imageView;

  private View ivClosePublishGuideView;

  private View btnRequestCancelView;

  private View imgRiskView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's whole window hierarchy. Call this only after the content view is set, or the
   * required lookups fail.
   */
  @UiThread
  public MyRequestHelpDetailActivity_ViewBinding(MyRequestHelpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view. Each required lookup throws IllegalStateException, naming
   * the field or method from its description string, if the id is absent. The cast variants also
   * throw if the view has another type. A layout change that drops or retypes one of these ids
   * therefore fails here instead of leaving a null or wrongly typed field.
   */
  @UiThread
  public MyRequestHelpDetailActivity_ViewBinding(final MyRequestHelpDetailActivity target,
      View source) {
    // Lets the base binding attach its own views first, so the activity's inherited fields are
    // ready before this class sets its own.
    super(target, source);

    this.target = target;

    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Reused for each clickable view: it is found once, cast into the typed field, remembered for
    // unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ly_recording, "field 'lyRecording' and method 'onViewClicked'");
    target.lyRecording = Utils.castView(view, R.id.ly_recording, "field 'lyRecording'", LinearLayout.class);
    lyRecordingView = view;
    // Every listener but one forwards the clicked view to onViewClicked(View), so the activity
    // tells the controls apart by the view it receives. DebouncingOnClickListener drops further
    // clicks until the main thread re-enables it, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvAlarmTitle'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.btn_add_info, "field 'btnAddInfo' and method 'onViewClicked'");
    target.btnAddInfo = Utils.castView(view, R.id.btn_add_info, "field 'btnAddInfo'", Button.class);
    btnAddInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_request, "field 'btnCancelRequest' and method 'onViewClicked'");
    target.btnCancelRequest = Utils.castView(view, R.id.btn_cancel_request, "field 'btnCancelRequest'", Button.class);
    btnCancelRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tvChatTitle'", TextView.class);
    target.rvHeads = Utils.findRequiredViewAsType(source, R.id.rv_heads, "field 'rvHeads'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ly_chat, "field 'lyChat' and method 'onViewClicked'");
    target.lyChat = Utils.castView(view, R.id.ly_chat, "field 'lyChat'", RelativeLayout.class);
    lyChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_down, "field 'imgDown' and method 'onViewClicked'");
    target.imgDown = Utils.castView(view, R.id.img_down, "field 'imgDown'", ImageView.class);
    imgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listeners, this one calls the no-argument onViewClicked overload, so
        // the handler never learns which view was tapped. Switching it to the View overload needs
        // a matching case in the activity.
        target.onViewClicked();
      }
    });
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.imgAudio = Utils.findRequiredViewAsType(source, R.id.img_audio, "field 'imgAudio'", ImageView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onViewClicked'");
    target.tvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    tvDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tvChatTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_chat_title_2, "field 'tvChatTitle2'", TextView.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'vLine1'");
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'onViewClicked'");
    target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    imgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", FrameLayout.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avVoice = Utils.findRequiredViewAsType(source, R.id.av_voice, "field 'avVoice'", AudioVIew.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_chat, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_publish_guide, "field 'ivClosePublishGuide' and method 'onViewClicked'");
    target.ivClosePublishGuide = Utils.castView(view, R.id.iv_close_publish_guide, "field 'ivClosePublishGuide'", ImageView.class);
    ivClosePublishGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPublishGuide = Utils.findRequiredViewAsType(source, R.id.ll_publish_guide, "field 'llPublishGuide'", LinearLayout.class);
    // Bound only to the click method. No activity field receives this view, so
    // btnRequestCancelView holds the only reference to it here.
    view = Utils.findRequiredView(source, R.id.btn_request_cancel, "method 'onViewClicked'");
    btnRequestCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like btn_request_cancel, this view only gets a listener; the activity has no field for
    // img_risk.
    view = Utils.findRequiredView(source, R.id.img_risk, "method 'onViewClicked'");
    imgRiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and listeners. A second call throws
   * IllegalStateException because the first call already nulled target.
   */
  @Override
  public void unbind() {
    MyRequestHelpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above rejects any later call even if a step below
    // throws.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity stops referring to views of a
    // torn-down window; code that reads these afterwards sees null.
    target.mapContainer = null;
    target.tvTitle = null;
    target.lyRecording = null;
    target.tvAlarmTitle = null;
    target.vLine = null;
    target.btnAddInfo = null;
    target.btnCancelRequest = null;
    target.tvChatTitle = null;
    target.rvHeads = null;
    target.lyChat = null;
    target.container = null;
    target.imgDown = null;
    target.lyTop = null;
    target.imgAudio = null;
    target.imgTop = null;
    target.tvDistance = null;
    target.tvDynamic = null;
    target.toolbarLayout = null;
    target.appbarLayout = null;
    target.tvChatTitle2 = null;
    target.vLine1 = null;
    target.imgVoice = null;
    target.edit = null;
    target.image = null;
    target.avVoice = null;
    target.frameLayout = null;
    target.ivClosePublishGuide = null;
    target.llPublishGuide = null;

    // Each anonymous listener captures the activity. Removing it from its view breaks that
    // reference, so a view that outlives the activity does not keep it reachable through the
    // listener.
    lyRecordingView.setOnClickListener(null);
    lyRecordingView = null;
    btnAddInfoView.setOnClickListener(null);
    btnAddInfoView = null;
    btnCancelRequestView.setOnClickListener(null);
    btnCancelRequestView = null;
    lyChatView.setOnClickListener(null);
    lyChatView = null;
    imgDownView.setOnClickListener(null);
    imgDownView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    ivClosePublishGuideView.setOnClickListener(null);
    ivClosePublishGuideView = null;
    btnRequestCancelView.setOnClickListener(null);
    btnRequestCancelView = null;
    imgRiskView.setOnClickListener(null);
    imgRiskView = null;

    // Base bindings are released last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
