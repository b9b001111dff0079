/*
 * Connects ProfileFragment's four view fields to views in an inflated layout and clears them
 * again. The constructor looks up each ID in source and casts it to the field type. unbind sets
 * the fields back to null and works only once per binding.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.personal_profile;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this ID or the view has a different type,
    // so the layout and the field types must stay in step.
    target.userName = Utils.findRequiredViewAsType(source, R.id.settings_user_username, "field 'userName'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.settings_user_telephone, "field 'userPhone'", EditText.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_settings_image, "field 'userImage'", ImageView.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.settings_user_gender, "field 'genderSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with the exception above.
    this.target = null;

    target.userName = null;
    target.userPhone = null;
    target.userImage = null;
    target.genderSpinner = null;
  }
}
