/*
 * ButterKnife binding for BottomBarFragment, reached through ButterKnife.bind. The constructor
 * looks up each of the eight views by id in the inflated layout, checks its type and stores it in
 * the fragment's package-visible field. unbind sets those fields back to null and may run only
 * once.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomBarFragment_ViewBinding implements Unbinder {
  private BottomBarFragment target;

  @UiThread
  public BottomBarFragment_ViewBinding(BottomBarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. A layout edit that drops or retypes one of these views therefore fails at bind time,
    // and the error names the quoted field.
    target.home = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_home, "field 'home'", LinearLayout.class);
    target.orders = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_orders, "field 'orders'", LinearLayout.class);
    target.notifications = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_notifications, "field 'notifications'", LinearLayout.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_settings, "field 'settings'", LinearLayout.class);
    target.slectedHome = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_selected_home, "field 'slectedHome'", ImageView.class);
    target.slectedOrder = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_selected_order, "field 'slectedOrder'", ImageView.class);
    target.slectedNotifications = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_selected_notifications, "field 'slectedNotifications'", ImageView.class);
    target.slectedSettings = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_selected_settings, "field 'slectedSettings'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBarFragment target = this.target;
    // A second unbind throws here. Clearing target first means this binding no longer references
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code such as handleClick must not run
    // against them.
    target.home = null;
    target.orders = null;
    target.notifications = null;
    target.settings = null;
    target.slectedHome = null;
    target.slectedOrder = null;
    target.slectedNotifications = null;
    target.slectedSettings = null;
  }
}
