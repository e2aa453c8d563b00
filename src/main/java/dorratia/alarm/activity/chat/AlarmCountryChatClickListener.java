/*
 * Debounced tap handler that passes the tapped view to the country chat activity's click method,
 * holding both that activity and its view binding.
 */
package dorratia.alarm.activity.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlarmCountryChatClickListener extends DebouncingOnClickListener {
  final AlarmCountryChatActivity_ViewBinding binding;

  final AlarmCountryChatActivity target;

  AlarmCountryChatClickListener(AlarmCountryChatActivity_ViewBinding binding,
      AlarmCountryChatActivity activity) {
    this.binding = binding;

    target = activity;
  }

  @Override
  public void doClick(View clickedView) {
    target.click(clickedView);
  }
}
