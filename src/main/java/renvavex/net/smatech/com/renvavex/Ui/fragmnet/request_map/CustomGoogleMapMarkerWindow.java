/*
 * Supplies Google Maps info-window contents for markers whose tag holds a Request, inflating
 * custom_marker_window and filling both its text views from that request's price.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_map;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomGoogleMapMarkerWindow implements GoogleMap.InfoWindowAdapter{
    private Context context;
    private String language;

    public CustomGoogleMapMarkerWindow(Context ctx, String language){
        context = ctx;
        this.language=language;
    }

    /**
     * Returning null keeps the default window frame, so Maps falls back to getInfoContents for
     * what goes inside it.
     */
    @Override
    public View getInfoWindow(Marker marker) {

        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        View view = null;
        // An untagged marker gets null, which leaves the default contents in place; a tagged one
        // must carry a Request and the context must be an Activity, or the casts throw.
        if(marker.getTag() !=null){
            view = ((Activity)context).getLayoutInflater()
                    .inflate(R.layout.custom_marker_window, null);

            TextView tVTitle = view.findViewById(R.id.activity_map_title);
            TextView tVDescription = view.findViewById(R.id.activity_map_desc);
            Request infoWindowData = (Request) marker.getTag();

            if (language.equals("en")) {
                tVTitle.setText(infoWindowData.getPrice());
                tVDescription.setText(infoWindowData.getPrice());
            } else {
                tVTitle.setText(infoWindowData.getPrice());
                tVDescription.setText(infoWindowData.getPrice());
            }
        }

        return view;
    }
}
