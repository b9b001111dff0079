/*
 * ButterKnife view binding for NotificationFragment: the constructor finds the progress bar and
 * the retry panel in the given root view and stores them in the fragment's fields, and unbind sets
 * them back to null.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.notification;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // This throws if the id is absent or the view has another class; the quoted text names the
    // field in that error.
    target.loading = Utils.findRequiredViewAsType(source, R.id.notification_progress, "field 'loading'", ProgressBar.class);
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.network_error_tryagain_content, "field 'tryAgain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tryAgain = null;
  }
}
