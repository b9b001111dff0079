/*
 * Binds the nine view fields of SignUpActivity to views found by id in its layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any root it is given and keeps the target so unbind can reach it
 * later. Each lookup uses Butter Knife's required-view helper, which fails with the quoted field
 * name when an id is missing or the view has another type. A binding can be unbound once; a second
 * call throws.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.signUp;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which sets it to null so that a second unbind is detected.
   */
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    target.agrrementRB = Utils.findRequiredViewAsType(source, R.id.signup_agremmnet_rb, "field 'agrrementRB'", CheckBox.class);
    target.fullNameTxt = Utils.findRequiredViewAsType(source, R.id.user_signup_fullname, "field 'fullNameTxt'", EditText.class);
    target.tvAcceptAggrement = Utils.findRequiredViewAsType(source, R.id.sign_up_accept_aggrment, "field 'tvAcceptAggrement'", TextView.class);
    target.fullNameInput = Utils.findRequiredViewAsType(source, R.id.input_layout_fullname, "field 'fullNameInput'", TextInputLayout.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.user_signup_login, "field 'login'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.user_register_phone, "field 'phoneTxt'", EditText.class);
    target.passwordTxt = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordTxt'", EditText.class);
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.user_signup_register, "field 'signUpBtn'", Button.class);
    target.sPGender = Utils.findRequiredViewAsType(source, R.id.user_signup_gender, "field 'sPGender'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared so the activity no longer holds views from this layout.
    target.agrrementRB = null;
    target.fullNameTxt = null;
    target.tvAcceptAggrement = null;
    target.fullNameInput = null;
    target.login = null;
    target.phoneTxt = null;
    target.passwordTxt = null;
    target.signUpBtn = null;
    target.sPGender = null;
  }
}
