/*
 * Binds MapsFragmnet's loading bar, empty-state views, map container and retry layout to their
 * layout ids with ButterKnife, and clears them again on unbind.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_map;

import renvavex.net.smatech.com.renvavex.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MapsFragmnet_ViewBinding implements Unbinder {
  private MapsFragmnet target;

  @UiThread
  public MapsFragmnet_ViewBinding(MapsFragmnet target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type, naming the field in the message.
    target.loading = Utils.findRequiredViewAsType(source, R.id.notification_progress, "field 'loading'", ProgressBar.class);
    target.tVEmpty = Utils.findRequiredViewAsType(source, R.id.contentEmpty_text, "field 'tVEmpty'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.contentEmpty, "field 'empty'", ViewGroup.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.deliver_map_container, "field 'mapContainer'", ViewGroup.class);
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.network_error_tryagain_content, "field 'tryAgain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapsFragmnet target = this.target;
    // Unbinding twice throws; target is cleared first so the check catches a second call, then
    // each field is nulled so the fragment holds no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tVEmpty = null;
    target.empty = null;
    target.mapContainer = null;
    target.tryAgain = null;
  }
}
