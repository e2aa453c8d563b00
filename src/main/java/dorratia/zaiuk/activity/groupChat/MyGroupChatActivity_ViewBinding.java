/*
 * Connects MyGroupChatActivity's search box and list fields to the views in its layout and clears
 * them in unbind. The one-argument constructor searches the window's decor view, and unbind throws
 * if it is called a second time.
 */
package dorratia.zaiuk.activity.groupChat;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import dorratia.zaiuk.R;
import dorratia.zaiuk.base.BaseActivity_ViewBinding;

/**
 * @desc 类简述: 我的群聊 View 控制类
 */
public class MyGroupChatActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyGroupChatActivity target;

    @UiThread
    public MyGroupChatActivity_ViewBinding(MyGroupChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGroupChatActivity_ViewBinding(MyGroupChatActivity target, View source) {
        // The base class binds its own views first, and in unbind it is cleared last.
        super(target, source);
        this.target = target;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    }

    public void unbind() {
        MyGroupChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etSearch = null;
        target.rvData = null;
        super.unbind();
    }
}
