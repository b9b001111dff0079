/*
 * Fills the @BindView fields of an AcceptRequestDialog by looking up each view id in a source
 * view, and clears them again on unbind. Each lookup requires the view to exist and have the
 * stated type; otherwise it throws an exception whose message names the field from the quoted
 * description string.
 */
package renvavex.net.smatech.com.renvavex.Ui.dialog;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.custom_view.ReadMoreTextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcceptRequestDialog_ViewBinding implements Unbinder {
  private AcceptRequestDialog target;

  @UiThread
  public AcceptRequestDialog_ViewBinding(AcceptRequestDialog target) {
    // Uses the dialog window's decor view as the source, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptRequestDialog_ViewBinding(AcceptRequestDialog target, View source) {
    this.target = target;

    target.acceptRequets = Utils.findRequiredViewAsType(source, R.id.request_dialog_accept_request, "field 'acceptRequets'", Button.class);
    target.helperContainer = Utils.findRequiredViewAsType(source, R.id.request_details_helper_container, "field 'helperContainer'", ViewGroup.class);
    target.iVImage = Utils.findRequiredViewAsType(source, R.id.request_dialog_image, "field 'iVImage'", ImageView.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.request_dialog_customer_name, "field 'txtCustomerName'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.request_dialog_request_details, "field 'txtDetails'", ReadMoreTextView.class);
    target.txtHelpers = Utils.findRequiredViewAsType(source, R.id.request_dialog_helpers_count, "field 'txtHelpers'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.request_dialog_price, "field 'txtPrice'", TextView.class);
    target.iVClose = Utils.findRequiredViewAsType(source, R.id.request_dialog_close, "field 'iVClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptRequestDialog target = this.target;
    // A second unbind finds target already null and throws; clearing target first makes the
    // binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog must not touch these fields, because they are all null.
    target.acceptRequets = null;
    target.helperContainer = null;
    target.iVImage = null;
    target.txtCustomerName = null;
    target.txtDetails = null;
    target.txtHelpers = null;
    target.txtPrice = null;
    target.iVClose = null;
  }
}
