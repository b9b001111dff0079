/*
 * Sets FontRegular's typeface on each row that ArrayAdapter builds or recycles, both for the
 * closed spinner and for its drop-down list.
 */
package renvavex.net.smatech.com.renvavex.Ui.adapter;

import renvavex.net.smatech.com.renvavex.Ui.custom_view.FontRegular;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter whose rows (a TextView layout) use the app's regular font.
 */
public class SpinnerCairoAdapter extends ArrayAdapter<String> {

    public SpinnerCairoAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout must be a lone TextView: ArrayAdapter without a text-field id requires that,
        // and this cast relies on it too.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(FontRegular.getInstance(getContext()).getTypeFace());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows come through a separate path, so they need the typeface set again.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTypeface(FontRegular.getInstance(getContext()).getTypeFace());
        return view;
    }
}
