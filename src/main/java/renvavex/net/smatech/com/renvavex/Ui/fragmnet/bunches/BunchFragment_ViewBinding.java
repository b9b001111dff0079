/*
 * Connects BunchFragment's three annotated fields to views in the inflated layout and clears them
 * again on unbind.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.bunches;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BunchFragment_ViewBinding implements Unbinder {
  private BunchFragment target;

  @UiThread
  public BunchFragment_ViewBinding(BunchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.loading = Utils.findRequiredViewAsType(source, R.id.notification_progress, "field 'loading'", ProgressBar.class);
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.network_error_tryagain_content, "field 'tryAgain'", LinearLayout.class);
    target.tvUserPoints = Utils.findRequiredViewAsType(source, R.id.buy_user_points, "field 'tvUserPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BunchFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tryAgain = null;
    target.tvUserPoints = null;
  }
}
