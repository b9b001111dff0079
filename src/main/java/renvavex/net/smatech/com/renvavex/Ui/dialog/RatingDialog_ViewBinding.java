/*
 * Connects a RatingDialog's ratingBar and confirm fields to the views with the matching ids and
 * sets both to null on unbind. The lookup throws an exception when either view is absent or of
 * another type.
 */
package renvavex.net.smatech.com.renvavex.Ui.dialog;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  @UiThread
  public RatingDialog_ViewBinding(RatingDialog target) {
    // Uses the decor view of the dialog's window as the place to search for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatingDialog_ViewBinding(RatingDialog target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_service_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.rating_service_confirm, "field 'confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.ratingBar = null;
    target.confirm = null;
  }
}
