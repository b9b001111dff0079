/*
 * Wires the four activation-screen views into ActiviationActivity's fields by id, and sets them to
 * null on unbind. The single-argument constructor roots the lookups at the window's decor view.
 * unbind works only once: it clears target before the fields, so a second call throws
 * IllegalStateException.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.activation;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mukesh.OtpView;

public class ActiviationActivity_ViewBinding implements Unbinder {
  private ActiviationActivity target;

  @UiThread
  public ActiviationActivity_ViewBinding(ActiviationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiviationActivity_ViewBinding(ActiviationActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception that names the field if the id is missing or
    // the view has a different type.
    target.secondsTxt = Utils.findRequiredViewAsType(source, R.id.code_activation_seconds, "field 'secondsTxt'", TextView.class);
    target.pinview = Utils.findRequiredViewAsType(source, R.id.code_activation_pinview, "field 'pinview'", OtpView.class);
    target.resendTxt = Utils.findRequiredViewAsType(source, R.id.code_activation_resend, "field 'resendTxt'", TextView.class);
    target.confirmCode = Utils.findRequiredViewAsType(source, R.id.code_activation_confirm_code, "field 'confirmCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiviationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondsTxt = null;
    target.pinview = null;
    target.resendTxt = null;
    target.confirmCode = null;
  }
}
