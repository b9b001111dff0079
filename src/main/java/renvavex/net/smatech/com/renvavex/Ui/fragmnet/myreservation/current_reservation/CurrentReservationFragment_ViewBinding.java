/*
 * Binds the fragment's progress bar and retry panel by id, and clears both fields on unbind.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.current_reservation;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CurrentReservationFragment_ViewBinding implements Unbinder {
  private CurrentReservationFragment target;

  @UiThread
  public CurrentReservationFragment_ViewBinding(CurrentReservationFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong type throws here, during the bind call in
    // onCreateView.
    target.loading = Utils.findRequiredViewAsType(source, R.id.notification_progress, "field 'loading'", ProgressBar.class);
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.network_error_tryagain_content, "field 'tryAgain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentReservationFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tryAgain = null;
  }
}
