/*
 * ButterKnife view binding for SettingsFragment. The constructor finds the profile image, name and
 * phone fields, gender spinner and save button in the given root view and stores them in the
 * fragment's fields; unbind sets all five back to null. Binding must happen on the UI thread, and
 * an instance can be unbound only once.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.settings;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must keep all five ids.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_settings_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.settings_user_username, "field 'userName'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.settings_user_telephone, "field 'userPhone'", EditText.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.settings_user_gender, "field 'genderSpinner'", Spinner.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.settings_user_save, "field 'save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Blocks a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.userPhone = null;
    target.genderSpinner = null;
    target.save = null;
  }
}
