/*
 * Binds the container fragment's tab layout and pager to views found by id in the given root view,
 * and clears both fields again on unbind.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.custom_view.CustomViewPager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyReservationContainerFragment_ViewBinding implements Unbinder {
  private MyReservationContainerFragment target;

  @UiThread
  public MyReservationContainerFragment_ViewBinding(MyReservationContainerFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.docInfoTabs = Utils.findRequiredViewAsType(source, R.id.booking_doc_tabs, "field 'docInfoTabs'", TabLayout.class);
    target.docInfoPager = Utils.findRequiredViewAsType(source, R.id.booking_doc_pager, "field 'docInfoPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReservationContainerFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docInfoTabs = null;
    target.docInfoPager = null;
  }
}
