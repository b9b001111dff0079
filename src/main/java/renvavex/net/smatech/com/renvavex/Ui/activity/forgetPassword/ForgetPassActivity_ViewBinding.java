/*
 * Wires a ForgetPassActivity to its layout. Construction finds the phone-number input and the send
 * button by id in the given root view and stores them in the activity's fields, and unbind clears
 * those fields again.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgetPassActivity_ViewBinding implements Unbinder {
    private ForgetPassActivity target;

    @UiThread
    public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
        // With no root given, the activity window's decor view is searched, so views are found
        // only once the content layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPassActivity_ViewBinding(ForgetPassActivity target, View source) {
        this.target = target;

        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.forget_password_phone_num, "field 'phoneNumber'", EditText.class);
        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.forget_password_send, "field 'sendBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPassActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumber = null;
        target.sendBtn = null;
    }
}
