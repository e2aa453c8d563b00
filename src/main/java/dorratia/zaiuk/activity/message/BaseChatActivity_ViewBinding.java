/*
 * Looks up the chat screen's views, assigns them to BaseChatActivity's fields, and routes taps on
 * the voice and image buttons to the activity's click method. unbind undoes all of it. Title,
 * message list and input box must exist in the layout. The send button, unread banner, its text,
 * the container and the audio view are looked up optionally, so layouts without them still bind.
 * The two click views are kept in fields so unbind can detach their listeners.
 */
package dorratia.zaiuk.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.alarm.view.AudioVIew;
import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class BaseChatActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseChatActivity target;

    private View imgVoiceView;
    private View imageView;

    @UiThread
    public BaseChatActivity_ViewBinding(BaseChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseChatActivity_ViewBinding(final BaseChatActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
        // findOptionalViewAsType yields null instead of throwing when the id is absent, so
        // activity code using these fields must cope with null.
        target.tvSend = Utils.findOptionalViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.llUnreadMsg = Utils.findOptionalViewAsType(source, R.id.ll_unread_msg, "field 'llUnreadMsg'", RelativeLayout.class);
        target.tvUnreadMsg = Utils.findOptionalViewAsType(source, R.id.tv_unread_msg, "field 'tvUnreadMsg'", TextView.class);
        target.layout = Utils.findOptionalViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.avVoice = Utils.findOptionalViewAsType(source, R.id.av_voice, "field 'avVoice'", AudioVIew.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_voice, "method 'click'");
        imgVoiceView = view;
        // The debouncing listener filters rapid repeated taps before forwarding to click, which
        // tells the two buttons apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image, "method 'click'");
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaseChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.editText = null;
        target.tvSend = null;
        target.llUnreadMsg = null;
        target.tvUnreadMsg = null;
        target.layout = null;
        target.avVoice = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // the activity through the anonymous listeners.
        imgVoiceView.setOnClickListener(null);
        imgVoiceView = null;
        imageView.setOnClickListener(null);
        imageView = null;

        // The superclass is unbound last, after this level's fields are cleared.
        super.unbind();
    }
}
