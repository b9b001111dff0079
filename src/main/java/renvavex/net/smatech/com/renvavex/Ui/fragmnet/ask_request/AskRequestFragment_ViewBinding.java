/*
 * ButterKnife binding for AskRequestFragment, reached through ButterKnife.bind in onCreateView.
 * The constructor finds the fourteen form, status and container views by id, checks each one's
 * type and stores it in the fragment's package-visible fields. unbind sets every one of those
 * fields back to null and may run only once.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.ask_request;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AskRequestFragment_ViewBinding implements Unbinder {
  private AskRequestFragment target;

  @UiThread
  public AskRequestFragment_ViewBinding(AskRequestFragment target, View source) {
    // target is kept so unbind can later clear the same fragment's fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from fragment_askrequest or the view has
    // another type. The error names the quoted field, so removing or retyping one of these views
    // in the layout fails as soon as the fragment binds. The same applies to the loading and retry
    // views, whose ids come from shared names rather than ask_request ones.
    target.extDetails = Utils.findRequiredViewAsType(source, R.id.ask_request_details, "field 'extDetails'", EditText.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.ask_request_add_image, "field 'addImage'", RelativeLayout.class);
    target.chooseLocation = Utils.findRequiredViewAsType(source, R.id.ask_request_choose_location, "field 'chooseLocation'", LinearLayout.class);
    target.extPrice = Utils.findRequiredViewAsType(source, R.id.ask_request_price, "field 'extPrice'", EditText.class);
    target.extHelpersCount = Utils.findRequiredViewAsType(source, R.id.ask_request_helpers_count, "field 'extHelpersCount'", EditText.class);
    target.sendRequest = Utils.findRequiredViewAsType(source, R.id.ask_request_send, "field 'sendRequest'", Button.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.ask_request_location, "field 'userLocation'", TextView.class);
    target.txtUserImage = Utils.findRequiredViewAsType(source, R.id.ask_request_add_image_txt, "field 'txtUserImage'", TextView.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.ask_request_invalid_text, "field 'tvInvalid'", TextView.class);
    target.tvOpenAppointments = Utils.findRequiredViewAsType(source, R.id.ask_request_open_my_appointments, "field 'tvOpenAppointments'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.notification_progress, "field 'loading'", ProgressBar.class);
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.network_error_tryagain_content, "field 'tryAgain'", LinearLayout.class);
    target.askRequestContiner = Utils.findRequiredViewAsType(source, R.id.ask_request_container, "field 'askRequestContiner'", ConstraintLayout.class);
    target.invalidContiner = Utils.findRequiredViewAsType(source, R.id.ask_request_invalid_container, "field 'invalidContiner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskRequestFragment target = this.target;
    // Calling unbind twice throws IllegalStateException; clearing target first releases this
    // binding's reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any fragment method that touches these fields, such as showNotifLoading, must
    // not run.
    target.extDetails = null;
    target.addImage = null;
    target.chooseLocation = null;
    target.extPrice = null;
    target.extHelpersCount = null;
    target.sendRequest = null;
    target.userLocation = null;
    target.txtUserImage = null;
    target.tvInvalid = null;
    target.tvOpenAppointments = null;
    target.loading = null;
    target.tryAgain = null;
    target.askRequestContiner = null;
    target.invalidContiner = null;
  }
}
