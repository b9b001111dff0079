/*
 * Connects EditRequestFragment's nine annotated fields to the matching views in the inflated edit
 * layout. On unbind it nulls all nine so they no longer point at the old layout.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.edit_request;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditRequestFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private EditRequestFragment target;

  @UiThread
  public EditRequestFragment_ViewBinding(EditRequestFragment target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or the view has another type, and the message names
    // the field, so a layout change fails at bind time instead of later.
    target.extDetails = Utils.findRequiredViewAsType(source, R.id.ask_request_details, "field 'extDetails'", EditText.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.ask_request_add_image, "field 'addImage'", RelativeLayout.class);
    target.chooseLocation = Utils.findRequiredViewAsType(source, R.id.ask_request_choose_location, "field 'chooseLocation'", LinearLayout.class);
    target.extPrice = Utils.findRequiredViewAsType(source, R.id.ask_request_price, "field 'extPrice'", EditText.class);
    target.extHelpersCount = Utils.findRequiredViewAsType(source, R.id.ask_request_helpers_count, "field 'extHelpersCount'", EditText.class);
    target.sendRequest = Utils.findRequiredViewAsType(source, R.id.ask_request_send, "field 'sendRequest'", Button.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.ask_request_location, "field 'userLocation'", TextView.class);
    target.showPreviousImage = Utils.findRequiredViewAsType(source, R.id.edit_request_show_previous, "field 'showPreviousImage'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.request_image_icon, "field 'imageIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRequestFragment target = this.target;
    // A second unbind reaches this check with target already null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the fragment from keeping the old views reachable.
    target.extDetails = null;
    target.addImage = null;
    target.chooseLocation = null;
    target.extPrice = null;
    target.extHelpersCount = null;
    target.sendRequest = null;
    target.userLocation = null;
    target.showPreviousImage = null;
    target.imageIcon = null;
  }
}
