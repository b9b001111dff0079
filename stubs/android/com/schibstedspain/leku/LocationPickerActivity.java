/*
 * Stand-in for the Leku location picker (not served by the registries): a plain screen in which a
 * location is typed or confirmed. It starts at the given location and answers RESULT_OK with the
 * extras "latitude", "longitude" and "location_address"; Back answers the same way when
 * shouldReturnOkOnBackPressed was asked. It shows no map. Only the members the app calls.
 */
package com.schibstedspain.leku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Builder.build carries the start location and the Back flag as intent extras, and onCreate fills
 * the two number fields from them. OK, or Back when the flag is set, returns the fields through
 * returnLocation, where text that does not parse, such as an empty field, gives 0.
 */
public class LocationPickerActivity extends Activity {
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String LOCATION_ADDRESS = "location_address";
    private static final String BACK_PRESSED_RETURN_OK = "back_pressed_return_ok";

    private EditText latitude;
    private EditText longitude;
    private EditText address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        latitude = field(layout, "Latitude", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        longitude = field(layout, "Longitude", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        address = field(layout, "Address", InputType.TYPE_CLASS_TEXT);
        Intent intent = getIntent();
        if (intent.hasExtra(LATITUDE)) {
            latitude.setText(String.valueOf(intent.getDoubleExtra(LATITUDE, 0)));
            longitude.setText(String.valueOf(intent.getDoubleExtra(LONGITUDE, 0)));
        }
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> returnLocation());
        layout.addView(confirm);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String hint, int inputType) {
        EditText text = new EditText(this);
        text.setHint(hint);
        text.setInputType(inputType);
        layout.addView(text);
        return text;
    }

    private void returnLocation() {
        Intent data = new Intent();
        data.putExtra(LATITUDE, parse(latitude));
        data.putExtra(LONGITUDE, parse(longitude));
        data.putExtra(LOCATION_ADDRESS, address.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    private static double parse(EditText text) {
        try {
            return Double.parseDouble(text.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(BACK_PRESSED_RETURN_OK, false)) {
            returnLocation();
        } else {
            super.onBackPressed();
        }
    }

    public static class Builder {
        private Double latitude;
        private Double longitude;
        private boolean returnOkOnBackPressed;

        public Builder withLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        /**
         * The stand-in looks nothing up, so the key is not used.
         */
        public Builder withGeolocApiKey(String apiKey) {
            return this;
        }

        /**
         * This stub ignores this call, unlike Leku, which turns on Google Places search.
         */
        public Builder withGooglePlacesEnabled() {
            return this;
        }

        public Builder shouldReturnOkOnBackPressed() {
            returnOkOnBackPressed = true;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, LocationPickerActivity.class);
            if (latitude != null) {
                intent.putExtra(LATITUDE, latitude);
                intent.putExtra(LONGITUDE, longitude);
            }
            intent.putExtra(BACK_PRESSED_RETURN_OK, returnOkOnBackPressed);
            return intent;
        }
    }
}
