/*
 * Fills each of the activity's four view fields with a required, typed lookup by id, and clears
 * them again on unbind. The text label given with each lookup names the field in any error raised
 * when a view is missing or of the wrong type.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.forgetverification;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mukesh.OtpView;

public class ForgetVerifcationActivity_ViewBinding implements Unbinder {
  private ForgetVerifcationActivity target;

  @UiThread
  public ForgetVerifcationActivity_ViewBinding(ForgetVerifcationActivity target) {
    // Looks views up from the window's decor view, so it works only after the activity has a
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetVerifcationActivity_ViewBinding(ForgetVerifcationActivity target, View source) {
    this.target = target;

    target.secondsTxt = Utils.findRequiredViewAsType(source, R.id.code_activation_seconds, "field 'secondsTxt'", TextView.class);
    target.pinview = Utils.findRequiredViewAsType(source, R.id.code_activation_pinview, "field 'pinview'", OtpView.class);
    target.resendTxt = Utils.findRequiredViewAsType(source, R.id.code_activation_resend, "field 'resendTxt'", TextView.class);
    target.confirmCode = Utils.findRequiredViewAsType(source, R.id.code_activation_confirm_code, "field 'confirmCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetVerifcationActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondsTxt = null;
    target.pinview = null;
    target.resendTxt = null;
    target.confirmCode = null;
  }
}
