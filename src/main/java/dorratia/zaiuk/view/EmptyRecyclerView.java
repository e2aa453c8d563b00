/*
 * RecyclerView that shows a separate empty-state view whenever its adapter has no items and the
 * list itself is visible. It keeps that state current in three ways: it observes the adapter for
 * inserts, removals and full changes, re-checks whenever an adapter is set, and mirrors its own
 * hiding onto the empty view. Each setEmptyView overload also wires the empty view's tv_send
 * button. With no user or an empty visit token, the button opens LoginActivity; otherwise it runs
 * an overload-specific publish action.
 */
package dorratia.zaiuk.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dorratia.zaiuk.R;
import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.activity.issue.BasePublishActivity;
import dorratia.zaiuk.activity.issue.PublishNoteActivity;
import dorratia.zaiuk.activity.issue.PublishQuestionActivity;
import dorratia.zaiuk.activity.issue.select.IDLESelectActivity;
import dorratia.zaiuk.activity.login.LoginActivity;

public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;
    /**
     * Empty-state variant code from setEmptyView(View, int); 0 by default.
     */
    private int type = 0;
    private PublishOnClick onClick ;
    public interface PublishOnClick{
        void onPublish();
    }

    public EmptyRecyclerView(Context context) {
        this(context, null);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until both an empty view and an adapter exist. Example: an adapter with 0 items
     * on a VISIBLE list shows the empty view, while 3 items or an INVISIBLE list sets it to GONE.
     */
    private void checkIfEmpty(){
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0 && this.getVisibility() == View.VISIBLE;
            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only these three notifications are watched; they cover the cases in which the item count can
     * change.
     */
    final private AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            EmptyRecyclerView.this.checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            EmptyRecyclerView.this.checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            EmptyRecyclerView.this.checkIfEmpty();
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is read before super.setAdapter replaces it, so the observer is removed
        // from it and never left on two adapters.
        final Adapter oldAdapter = EmptyRecyclerView.this.getAdapter();
        if (oldAdapter != null){
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null){
            adapter.registerAdapterDataObserver(observer);
        }
        // Re-checks right away so the empty view matches the new adapter without waiting for a
        // notification. A null adapter leaves the empty view as it was.
        checkIfEmpty();
    }


    /**
     * Variant whose signed-in action is the onClick passed here; a null onClick makes a signed-in
     * tap do nothing.
     */
    public void setEmptyView(final View emptyView,final PublishOnClick onClick){
        this.emptyView = emptyView;
        // Exceptions while finding or wiring the button are swallowed, and the visibility update
        // below runs either way.
        try {

            TextView tv = emptyView.findViewById(R.id.tv_send);
            if (tv != null) {
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login gate is the same in every overload: a missing user from
                        // getUser_2 or an empty visit token sends the tap to LoginActivity instead
                        // of publishing.
                        if (ZaiUKApplication.getUser_2() == null ||
                                TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), LoginActivity.class);
                            getContext().startActivity(intent);
                        } else {
                            if (onClick!=null) {
                                onClick.onPublish();
                            }
                        }



                    }
                });
            }
        }catch (Exception e){

        }


        // A list that is not VISIBLE hides the empty view directly. This also works before an
        // adapter is set, when checkIfEmpty does nothing.
        if (getVisibility() == VISIBLE) {
            checkIfEmpty();
        }else{
            emptyView.setVisibility(View.GONE);
        }


    }

    /**
     * Variant whose signed-in action always opens a PublishDialog.
     */
    public void setEmptyView(final View emptyView){
        this.emptyView = emptyView;
        try {

            TextView tv = emptyView.findViewById(R.id.tv_send);
            if (tv != null) {
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ZaiUKApplication.getUser_2() == null ||
                                TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), LoginActivity.class);
                            getContext().startActivity(intent);
                        } else {

                            new PublishDialog(getContext()).show();

                        }



                    }
                });
            }
        }catch (Exception e){

        }


        if (getVisibility() == VISIBLE) {
            checkIfEmpty();
        }else{
            emptyView.setVisibility(View.GONE);
        }


    }

    /**
     * Variant that also sets the message and button labels by type and picks the publish target
     * from the same code. Codes 0 and 2 open a PublishDialog. Codes 1, 3 and 4 start
     * PublishNoteActivity, IDLESelectActivity and PublishQuestionActivity through
     * BasePublishActivity.startAction with an empty string.
     */
    public void setEmptyView(final View emptyView, final int type){
        this.emptyView = emptyView;
        this.type = type;
        try {

            TextView text = emptyView.findViewById(R.id.text);
            TextView tv = emptyView.findViewById(R.id.tv_send);

            // Types 0 and 1 share the note texts; a code outside 0 to 4 leaves both labels
            // unchanged.
            if (text != null) {
                switch (type) {
                    case 0:
                        text.setText(getContext().getResources().getString(R.string.empty_no_note));
                        tv.setText(getContext().getResources().getString(R.string.to_send_note));
                        break;
                    case 1:
                        text.setText(getContext().getResources().getString(R.string.empty_no_note));
                        tv.setText(getContext().getResources().getString(R.string.to_send_note));
                        break;
                    case 2:
                        text.setText(getContext().getResources().getString(R.string.empty_no_city));
                        tv.setText(getContext().getResources().getString(R.string.to_send_city));
                        break;
                    case 3:
                        text.setText(getContext().getResources().getString(R.string.empty_no_market));
                        tv.setText(getContext().getResources().getString(R.string.to_send_market));
                        break;
                    case 4:
                        text.setText(getContext().getResources().getString(R.string.empty_no_question));
                        tv.setText(getContext().getResources().getString(R.string.to_send_question));
                        break;

                }
            }

            if (tv != null) {
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ZaiUKApplication.getUser_2() == null ||
                                TextUtils.isEmpty(ZaiUKApplication.getVisitToken())) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), LoginActivity.class);
                            getContext().startActivity(intent);
                        } else {
                            // The listener reads the final type parameter, which holds the same
                            // value as the type field. Any code outside 0 to 4 makes a signed-in
                            // tap do nothing.
                            switch (type) {
                                case 0:
                                    new PublishDialog(getContext()).show();
                                    break;
                                case 1:
                                    BasePublishActivity.startAction(getContext(), PublishNoteActivity.class, "");
                                    break;
                                case 2:
                                    new PublishDialog(getContext()).show();
                                    break;
                                case 3:
                                    BasePublishActivity.startAction(getContext(),
                                            IDLESelectActivity.class, "");
                                    break;
                                case 4:
                                    BasePublishActivity.startAction(getContext(),
                                            PublishQuestionActivity.class, "");
                                    break;
                            }
                        }

                    }
                });
            }
        }catch (Exception e){

        }

        if (getVisibility() == VISIBLE) {
            checkIfEmpty();
        }else{
            emptyView.setVisibility(View.GONE);
        }


    }

    public View getEmptyView() {
        return emptyView;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (emptyView != null){
            if (visibility == View.GONE || visibility == View.INVISIBLE){
                emptyView.setVisibility(visibility);
            }else{
                checkIfEmpty();
            }
        }

    }

    public void setOnClick(PublishOnClick onClick) {
        this.onClick = onClick;
    }
}
