/*
 * ButterKnife binder for PreviousReservationFragment: the constructor finds the progress bar and
 * retry panel by id in the inflated view and stores them in the fragment's fields, and unbind
 * clears them. unbind works once; the target reference is dropped so a second call can be
 * detected.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.previous_reservation;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PreviousReservationFragment_ViewBinding implements Unbinder {
  private PreviousReservationFragment target;

  @UiThread
  public PreviousReservationFragment_ViewBinding(PreviousReservationFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is a view of another type. The quoted field
    // name is used in that error message.
    target.loading = Utils.findRequiredViewAsType(source, R.id.notification_progress, "field 'loading'", ProgressBar.class);
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.network_error_tryagain_content, "field 'tryAgain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousReservationFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tryAgain = null;
  }
}
