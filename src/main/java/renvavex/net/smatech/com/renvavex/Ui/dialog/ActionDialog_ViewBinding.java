/*
 * Links ActionDialog's four text fields to the views with the matching ids and clears them on
 * unbind. A missing view, or one of another type, makes the lookup throw with a message quoting
 * the field name.
 */
package renvavex.net.smatech.com.renvavex.Ui.dialog;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActionDialog_ViewBinding implements Unbinder {
  private ActionDialog target;

  @UiThread
  public ActionDialog_ViewBinding(ActionDialog target) {
    // Searches the dialog's decor view, which holds the views only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionDialog_ViewBinding(ActionDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.action_dialog_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.action_dialog_text, "field 'tvContent'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.action_dialog_ok, "field 'btnOk'", TextView.class);
    target.btnCancell = Utils.findRequiredViewAsType(source, R.id.action_dialog_cancell, "field 'btnCancell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionDialog target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnOk = null;
    target.btnCancell = null;
  }
}
