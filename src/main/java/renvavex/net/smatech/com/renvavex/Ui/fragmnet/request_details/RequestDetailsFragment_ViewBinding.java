/*
 * Connects RequestDetailsFragment's seven view fields to views in the inflated layout and clears
 * them again. The constructor finds each ID in source and casts it to the field type. unbind nulls
 * every field and clears target, so a binding can be unbound only once.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_details;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RequestDetailsFragment_ViewBinding implements Unbinder {
  private RequestDetailsFragment target;

  @UiThread
  public RequestDetailsFragment_ViewBinding(RequestDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is absent or the view has another type.
    // request_details_helper_container is typed only as ViewGroup, so any container view fits
    // there.
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.request_details, "field 'txtDetails'", TextView.class);
    target.showLocation = Utils.findRequiredViewAsType(source, R.id.request_show_location, "field 'showLocation'", RelativeLayout.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.request_price, "field 'txtPrice'", TextView.class);
    target.txtHelpersCount = Utils.findRequiredViewAsType(source, R.id.request_helpers_count, "field 'txtHelpersCount'", TextView.class);
    target.btnAcceptRequest = Utils.findRequiredViewAsType(source, R.id.request_accept_request, "field 'btnAcceptRequest'", Button.class);
    target.helperContainer = Utils.findRequiredViewAsType(source, R.id.request_details_helper_container, "field 'helperContainer'", ViewGroup.class);
    target.ivRequestImage = Utils.findRequiredViewAsType(source, R.id.request_image, "field 'ivRequestImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestDetailsFragment target = this.target;
    // A second unbind finds target already null and throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.txtDetails = null;
    target.showLocation = null;
    target.txtPrice = null;
    target.txtHelpersCount = null;
    target.btnAcceptRequest = null;
    target.helperContainer = null;
    target.ivRequestImage = null;
  }
}
