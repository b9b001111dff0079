/*
 * Finds the change-password screen's three password fields and its confirm button, and stores them
 * in ChangePassActivity's fields. unbind clears those fields again. The one-argument constructor
 * searches the activity's whole window, and the two-argument one searches the view tree it is
 * given.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.change_pass;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // stated class, and the quoted text names the field in that error.
    target.passwordTxt = Utils.findRequiredViewAsType(source, R.id.change_password_password, "field 'passwordTxt'", EditText.class);
    target.confirmPasswordTxt = Utils.findRequiredViewAsType(source, R.id.change_password_confirm_password, "field 'confirmPasswordTxt'", EditText.class);
    target.previousPasswordTxt = Utils.findRequiredViewAsType(source, R.id.change_password_previous_password, "field 'previousPasswordTxt'", EditText.class);
    target.changePasswordBtn = Utils.findRequiredViewAsType(source, R.id.change_password_confirm, "field 'changePasswordBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassActivity target = this.target;
    // A second unbind fails here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordTxt = null;
    target.confirmPasswordTxt = null;
    target.previousPasswordTxt = null;
    target.changePasswordBtn = null;
  }
}
