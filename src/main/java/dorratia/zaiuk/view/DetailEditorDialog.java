/*
 * Bottom-anchored comment editor dialog. It inflates the editing layout and looks up a text field,
 * three action labels and the background container. Taps on the labels go to a single
 * OnItemClickListener, and the Send tap carries the field's current text. Showing the dialog also
 * focuses the field and asks for the soft keyboard. The view references are filled in findViews,
 * so that step has to run before addListener, show or setText touches them.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.base.BaseDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.List;

public class DetailEditorDialog extends BaseDialog implements View.OnClickListener{

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_bottom_tab_editing;
    }

    /**
     * Callbacks for the three action labels. onSendClick gets the editor text as it is at the
     * moment of the tap, which may be empty.
     */
    public interface OnItemClickListener{
        void onSendClick(String editText);
        void onAtClick();
        void onTopicClick();
    }

    private List<String> selectedLabels;

    ConstraintLayout mBackground;
    EditText editor;
    TextView tvSend;
    TextView tvAtUser;
    TextView tvTopic;

    private OnItemClickListener mItemClickListener;


    public DetailEditorDialog(Context context) {
        super(context, R.style.MyDialogTheme);

        // A tap outside the window and the back key both close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    @Override
    protected void addListener() {
        tvSend.setOnClickListener(this);
        tvAtUser.setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        mBackground.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        mBackground = (ConstraintLayout) findViewById(R.id.details_layout_edit_comment);
        editor = (EditText) findViewById(R.id.details_edt_comment);
        tvSend = (TextView) findViewById(R.id.details_tv_send);
        tvAtUser = (TextView) findViewById(R.id.details_tv_at);
        tvTopic = (TextView) findViewById(R.id.details_tv_topic);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap is ignored, including a tap on the background container.
        // The dialog then only closes by cancel or by an outside touch.
        if (mItemClickListener == null)
            return;
        switch (v.getId()){
            case R.id.details_tv_send:
                mItemClickListener.onSendClick(editor.getText().toString());
                break;
            case R.id.details_tv_at:
                mItemClickListener.onAtClick();
                break;
            case R.id.details_tv_topic:
                mItemClickListener.onTopicClick();
                break;
            case R.id.details_layout_edit_comment:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Focus is requested only after super.show(), so the editor is already in a showing window
        // when the keyboard is asked for.
        super.show();
        editor.setFocusableInTouchMode(true);
        editor.setFocusable(true);
        editor.requestFocus();
        editor.requestFocusFromTouch();
        ZaiUKApplication.showKeyboard(editor);
    }

    public void setText(@NonNull String text){
        // A null text is ignored and leaves the current contents in place.
        if (text == null)
            return;
        editor.setText(text);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener){
        mItemClickListener = listener;
    }
}
