/*
 * Connects RequestHelpDetailForOtherActivity to its layout. The constructor finds each view by id
 * under a root view, assigns it to the activity's field, and gives clickable views listeners that
 * call the activity's onViewClicked handlers. Each of the twelve clickable views is also kept in a
 * private field, so unbind can take its listener off again after nulling the activity's fields.
 * The base binding wraps this work: it binds before these lookups and unbinds after them.
 * Construct on the UI thread once the layout exists, and call unbind at most once.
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

public class RequestHelpDetailForOtherActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. It is non-null from construction until unbind, which nulls it to mark
   * the bindings as cleared.
   */
  private RequestHelpDetailForOtherActivity target;

  /**
   * Every view that gets a listener also gets a slot here. unbind walks these slots, not the
   * activity's fields, to remove the listeners, because it has already nulled those fields.
   */
  private View lyRecordingView;

  private View btnAddInfoView;

  private View btnCancelRequestView;

  private View lyChatView;

  private View btnRequestSelfView;

  private View imgRiskView;

  private View lyOpenRecordView;

  private View tvDynamicView;

  private View imgDownView;

  private View imgVoiceView;

  private View imageView;

  private View ivClosePublishGuideView;

  /**
   * Looks views up under the window's decor view, so all ids below must be present in the
   * activity's window once its content view is set. Calling this earlier makes the first required
   * lookup throw.
   */
  @UiThread
  public RequestHelpDetailForOtherActivity_ViewBinding(RequestHelpDetailForOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view. A missing id throws IllegalStateException naming the field
   * from its description string, and a view of the wrong class makes the cast fail too. Lookups
   * run in the order written, so when several ids are missing, only the first one reached is
   * reported.
   */
  @UiThread
  public RequestHelpDetailForOtherActivity_ViewBinding(final RequestHelpDetailForOtherActivity target,
      View source) {
    // Base binding goes first, so inherited fields are bound before this class's own.
    super(target, source);

    this.target = target;

    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Reused for each clickable view: it is looked up, cast into the activity field, kept for
    // unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ly_recording, "field 'lyRecording' and method 'onViewClicked'");
    target.lyRecording = Utils.castView(view, R.id.ly_recording, "field 'lyRecording'", LinearLayout.class);
    lyRecordingView = view;
    // Listeners pass the clicked view to onViewClicked(View), which separates the controls by the
    // view it receives. DebouncingOnClickListener ignores clicks until the main thread re-enables
    // it, so rapid repeat taps reach the handler once.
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
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_chat, "field 'lyChat' and method 'onViewClicked'");
    target.lyChat = Utils.castView(view, R.id.ly_chat, "field 'lyChat'", RelativeLayout.class);
    lyChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    // Views without a listener, like this one, are only assigned to the activity; unbind just
    // nulls their fields.
    target.imgBgPlayRecord = Utils.findRequiredViewAsType(source, R.id.img_bg_play_record, "field 'imgBgPlayRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_request_self, "field 'btnRequestSelf' and method 'onViewClicked'");
    target.btnRequestSelf = Utils.castView(view, R.id.btn_request_self, "field 'btnRequestSelf'", Button.class);
    btnRequestSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.imgVoicePlay = Utils.findRequiredViewAsType(source, R.id.img_voice_play, "field 'imgVoicePlay'", ImageView.class);
    // Here img_risk gets both an activity field and a listener, so the activity can change the
    // view as well as react to taps.
    view = Utils.findRequiredView(source, R.id.img_risk, "field 'imgRisk' and method 'onViewClicked'");
    target.imgRisk = Utils.castView(view, R.id.img_risk, "field 'imgRisk'", ImageView.class);
    imgRiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAudio = Utils.findRequiredViewAsType(source, R.id.img_audio, "field 'imgAudio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_open_record, "field 'lyOpenRecord' and method 'onViewClicked'");
    target.lyOpenRecord = Utils.castView(view, R.id.ly_open_record, "field 'lyOpenRecord'", LinearLayout.class);
    lyOpenRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvOpenAudio = Utils.findRequiredViewAsType(source, R.id.tv_open_audio, "field 'tvOpenAudio'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_chat, "field 'frameLayout'", FrameLayout.class);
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
    view = Utils.findRequiredView(source, R.id.img_down, "field 'imgDown' and method 'onViewClicked'");
    target.imgDown = Utils.castView(view, R.id.img_down, "field 'imgDown'", ImageView.class);
    imgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The one listener that calls the no-argument onViewClicked overload, so the activity
        // cannot see which view was tapped. Switching it to pass the view needs a matching case in
        // the View overload.
        target.onViewClicked();
      }
    });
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
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    target.avVoice = Utils.findRequiredViewAsType(source, R.id.av_voice, "field 'avVoice'", AudioVIew.class);
    target.lyInfo = Utils.findRequiredViewAsType(source, R.id.ly_info, "field 'lyInfo'", LinearLayout.class);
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
    // Final lookup. If any required view above is missing, the constructor throws and no binding
    // object is returned, so unbind is never reachable for a partly built binding.
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'lyParent'", LinearLayout.class);
  }

  /**
   * Releases view references and listeners. It throws IllegalStateException if the bindings were
   * already cleared.
   */
  @Override
  public void unbind() {
    RequestHelpDetailForOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the other steps, so any repeat call is rejected by the check above even if a
    // step below throws.
    this.target = null;

    // Clears each activity field set by the constructor, so the activity holds no views from a
    // torn-down window; reads after this return null.
    target.mapContainer = null;
    target.tvTitle = null;
    target.lyRecording = null;
    target.tvAlarmTitle = null;
    target.vLine = null;
    target.btnAddInfo = null;
    target.btnCancelRequest = null;
    target.tvChatTitle = null;
    target.rvHeads = null;
    target.container = null;
    target.lyChat = null;
    target.lyTop = null;
    target.imgBgPlayRecord = null;
    target.btnRequestSelf = null;
    target.imgTop = null;
    target.imgVoicePlay = null;
    target.imgRisk = null;
    target.imgAudio = null;
    target.lyOpenRecord = null;
    target.tvDistance = null;
    target.tvOpenAudio = null;
    target.frameLayout = null;
    target.tvDynamic = null;
    target.toolbarLayout = null;
    target.appbarLayout = null;
    target.imgDown = null;
    target.tvChatTitle2 = null;
    target.vLine1 = null;
    target.imgVoice = null;
    target.edit = null;
    target.image = null;
    target.rlVoice = null;
    target.avVoice = null;
    target.lyInfo = null;
    target.ivClosePublishGuide = null;
    target.llPublishGuide = null;
    target.lyParent = null;

    // Each anonymous listener captures the activity. Detaching it stops a view that outlives the
    // activity from keeping the activity reachable, and nulling the slot drops this binding's own
    // reference to the view.
    lyRecordingView.setOnClickListener(null);
    lyRecordingView = null;
    btnAddInfoView.setOnClickListener(null);
    btnAddInfoView = null;
    btnCancelRequestView.setOnClickListener(null);
    btnCancelRequestView = null;
    lyChatView.setOnClickListener(null);
    lyChatView = null;
    btnRequestSelfView.setOnClickListener(null);
    btnRequestSelfView = null;
    imgRiskView.setOnClickListener(null);
    imgRiskView = null;
    lyOpenRecordView.setOnClickListener(null);
    lyOpenRecordView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    imgDownView.setOnClickListener(null);
    imgDownView = null;
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    ivClosePublishGuideView.setOnClickListener(null);
    ivClosePublishGuideView = null;

    // Base bindings are released last, the reverse of the constructor, where they were bound
    // first.
    super.unbind();
  }
}
