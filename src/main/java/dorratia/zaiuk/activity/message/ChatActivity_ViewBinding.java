/*
 * Adds ChatActivity's own bindings on top of the base chat bindings. It assigns ivClose and sends
 * taps on the close icon and the unread-count text to onViewClick, which tells them apart by view
 * id. The superclass constructor runs first, so the base binding's tvUnreadMsg and this listener
 * refer to the same view. unbind clears this level's reference and listeners and then unbinds the
 * superclass.
 */
package dorratia.zaiuk.activity.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;

public class ChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
    private ChatActivity target;

    private View ivCloseView;
    private View tvUnreadMsgView;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Unlike the base binding's optional lookup of the same id, this lookup is required and
        // throws when tv_unread_msg is missing. ChatActivity's layout must therefore contain it as
        // well as iv_close.
        view = Utils.findRequiredView(source, R.id.tv_unread_msg, "method 'onViewClick'");
        tvUnreadMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvUnreadMsgView.setOnClickListener(null);
        tvUnreadMsgView = null;

        super.unbind();
    }
}
