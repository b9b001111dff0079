/*
 * Wires a ChangePassActivity to its layout. Construction finds the password field, the
 * confirmation field and the confirm button by id in the given root view and assigns them to the
 * activity's fields, and unbind nulls those fields again.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.change_pass;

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
        // Without an explicit root, the activity window's decor view is searched, so views are
        // found only once the content layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
        this.target = target;

        target.passwordTxt = Utils.findRequiredViewAsType(source, R.id.change_password_password, "field 'passwordTxt'", EditText.class);
        target.confirmPasswordTxt = Utils.findRequiredViewAsType(source, R.id.change_password_confirm_password, "field 'confirmPasswordTxt'", EditText.class);
        target.changePasswordBtn = Utils.findRequiredViewAsType(source, R.id.change_password_confirm, "field 'changePasswordBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePassActivity target = this.target;
        // Unbinding twice throws, because the first call clears target before releasing the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordTxt = null;
        target.confirmPasswordTxt = null;
        target.changePasswordBtn = null;
    }
}
