/*
 * A title-less dialog at 86% of the display width, on a transparent window background. The confirm
 * tap hands the bar's rating to the listener and closes the dialog; cancelling it reports nothing.
 */
package renvavex.net.smatech.com.renvavex.Ui.dialog;

import renvavex.net.smatech.com.renvavex.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Asks for a rating of a finished request and hands it to the listener on confirm.
 */
public class RatingDialog extends Dialog implements View.OnClickListener {

    private Context context;

    @BindView(R.id.rating_service_rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.rating_service_confirm)
    TextView confirm;

    RatingListner listner;

    public RatingDialog(@NonNull Context context, RatingListner listner) {
        super(context);
        this.context = context;
        this.listner = listner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_dialog);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // E.g. a 1080-pixel-wide display gives 928, as 928.8 is truncated by the cast.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.86);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        ButterKnife.bind(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The rating is read at tap time; listner must not be null.
        listner.rateRequest(ratingBar.getRating());
        dismiss();
    }

    public interface RatingListner {
        void rateRequest(float rate);
    }
}
