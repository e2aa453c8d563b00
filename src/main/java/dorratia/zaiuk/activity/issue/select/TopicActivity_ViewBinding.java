/*
 * Binds TopicActivity's search field, topic list, new-topic layout and topic text to views found
 * under a root view, and routes clicks on the new-topic layout to target.onViewClick. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the fields and
 * the click listener, then the base bindings, and may run only once per binding.
 */
package dorratia.zaiuk.activity.issue.select;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

public class TopicActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private TopicActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View viewNewTopic;

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicActivity_ViewBinding(final TopicActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is absent or the view has
        // another type.
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_editor, "field 'edtSearch'", EditText.class);
        target.rvTopic = Utils.findRequiredViewAsType(source, R.id.topic_rv, "field 'rvTopic'", RecyclerView.class);
        // Fetched untyped first because this one view backs both a field and the click handler.
        view = Utils.findRequiredView(source, R.id.topic_new, "field 'layoutNewTopic' and method 'onViewClick'");
        target.layoutNewTopic = Utils.castView(view, R.id.topic_new, "field 'layoutNewTopic'", ConstraintLayout.class);
        viewNewTopic = view;
        // The debouncing listener collapses rapid repeated taps into a single onViewClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvTopicText = Utils.findRequiredViewAsType(source, R.id.topic_text, "field 'tvTopicText'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicActivity target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.rvTopic = null;
        target.layoutNewTopic = null;
        target.tvTopicText = null;

        // Detaching the listener stops it from reaching the activity after the fields are cleared.
        viewNewTopic.setOnClickListener(null);
        viewNewTopic = null;

        super.unbind();
    }
}
