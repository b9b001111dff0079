/*
 * Finds the deposit screen's two spinners, its amount, date and name fields, its send button and
 * its date container, and stores them in ConfirmPaymentActivity's fields; unbind sets them back to
 * null. Lookups search the window's decor view unless another root view is passed in.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.confirm_payment;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConfirmPaymentActivity_ViewBinding implements Unbinder {
  private ConfirmPaymentActivity target;

  @UiThread
  public ConfirmPaymentActivity_ViewBinding(ConfirmPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPaymentActivity_ViewBinding(ConfirmPaymentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is of another type; the
    // quoted text names the field in that error.
    target.bankSpinner = Utils.findRequiredViewAsType(source, R.id.confirm_payment_bank_spinner, "field 'bankSpinner'", Spinner.class);
    target.bunchesSpinner = Utils.findRequiredViewAsType(source, R.id.confirm_payment_bunches_spinner, "field 'bunchesSpinner'", Spinner.class);
    target.moneyAmountTxt = Utils.findRequiredViewAsType(source, R.id.confirm_payment_money_amount, "field 'moneyAmountTxt'", EditText.class);
    target.transferDateTxt = Utils.findRequiredViewAsType(source, R.id.confirm_payment_transfer_date, "field 'transferDateTxt'", TextView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.confirm_payment_user_name, "field 'userNameTxt'", EditText.class);
    // The send button's id has a different prefix from the other ids, so the layout must hold a
    // view under exactly that id.
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.add_averisment_addbtn, "field 'sendBtn'", Button.class);
    target.transferDateContainer = Utils.findRequiredViewAsType(source, R.id.confirm_payment_transfer_date_container, "field 'transferDateContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPaymentActivity target = this.target;
    // Unbinding twice fails, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankSpinner = null;
    target.bunchesSpinner = null;
    target.moneyAmountTxt = null;
    target.transferDateTxt = null;
    target.userNameTxt = null;
    target.sendBtn = null;
    target.transferDateContainer = null;
  }
}
