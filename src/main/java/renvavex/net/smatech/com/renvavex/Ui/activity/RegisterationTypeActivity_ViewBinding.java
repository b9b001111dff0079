/*
 * Connects the two registration-choice layouts of RegisterationTypeActivity to its fields, and
 * clears them again on unbind. The single-argument constructor uses the activity window's decor
 * view as the root for the lookups. unbind works only once, because a second call finds no target
 * and throws.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterationTypeActivity_ViewBinding implements Unbinder {
  private RegisterationTypeActivity target;

  @UiThread
  public RegisterationTypeActivity_ViewBinding(RegisterationTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterationTypeActivity_ViewBinding(RegisterationTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id, or if that view is not a
    // RelativeLayout, and names the field in the message.
    target.userOption = Utils.findRequiredViewAsType(source, R.id.register_user, "field 'userOption'", RelativeLayout.class);
    target.serviceDeliverOption = Utils.findRequiredViewAsType(source, R.id.register_service_deliver, "field 'serviceDeliverOption'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterationTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userOption = null;
    target.serviceDeliverOption = null;
  }
}
