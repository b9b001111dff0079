/*
 * Binds the four view fields of UserHomeFragment by id from the inflated layout and clears them on
 * unbind. Each lookup is required, so a missing or wrongly typed view fails at bind time with a
 * message naming the field. unbind works once: it drops the target before nulling the fields, and
 * a second call throws IllegalStateException.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.user_home;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserHomeFragment_ViewBinding implements Unbinder {
  private UserHomeFragment target;

  @UiThread
  public UserHomeFragment_ViewBinding(UserHomeFragment target, View source) {
    this.target = target;

    target.askRequest = Utils.findRequiredViewAsType(source, R.id.user_home_ask_request, "field 'askRequest'", RelativeLayout.class);
    target.sliderPager = Utils.findRequiredViewAsType(source, R.id.user_home_slider_viewpager, "field 'sliderPager'", ViewPager.class);
    target.homeLoad = Utils.findRequiredViewAsType(source, R.id.user_home_load, "field 'homeLoad'", ProgressBar.class);
    target.swipeDots = Utils.findRequiredViewAsType(source, R.id.user_home_slider_tablayout, "field 'swipeDots'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.askRequest = null;
    target.sliderPager = null;
    target.homeLoad = null;
    target.swipeDots = null;
  }
}
