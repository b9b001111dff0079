/*
 * Shows one service request in a dialog and reports the user's choices to an AcceptDialogListner
 * instead of acting on them itself. onCreate sizes the window, binds the views, then fills them
 * through showRequestDetails from the request given to the constructor. Accept and image taps go
 * to the listener with that request. The close icon and the details text's "more" link end the
 * dialog; the link first asks the listener to show the details.
 */
package renvavex.net.smatech.com.renvavex.Ui.dialog;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.custom_view.ReadMoreTextView;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.RequestService;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;
import renvavex.net.smatech.com.renvavex.utils.CommonUtils;
import renvavex.net.smatech.com.renvavex.utils.Constants;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class AcceptRequestDialog extends Dialog implements View.OnClickListener {

    private ActivityCommunicationWithFragment communication;

    private Context context;

    private Request request;

    @BindView(R.id.request_dialog_accept_request)
    Button acceptRequets;

    @BindView(R.id.request_details_helper_container)
    ViewGroup helperContainer;

    @BindView(R.id.request_dialog_image)
    ImageView iVImage;

    @BindView(R.id.request_dialog_customer_name)
    TextView txtCustomerName;

    @BindView(R.id.request_dialog_request_details)
    ReadMoreTextView txtDetails;

    @BindView(R.id.request_dialog_helpers_count)
    TextView txtHelpers;

    @BindView(R.id.request_dialog_price)
    TextView txtPrice;

    @BindView(R.id.request_dialog_close)
    ImageView iVClose;

    /**
     * Receives the request on accept, on the "more" link and on image taps; it must not be null,
     * since each of those paths calls it directly.
     */
    AcceptDialogListner listner;

    RequestService requestService;

    public AcceptRequestDialog(@NonNull Context context, Request request, AcceptDialogListner listner) {
        super(context);
        this.context = context;
        this.request = request;
        this.listner = listner;
        requestService = NetworkClient.getClient().create(RequestService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accept_request_dialog);
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 86% of the screen width, truncated: on a 1080 px screen, 1080 * 0.86 =
        // 928.8 becomes 928 px. The height follows the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.86);
        window.setLayout(width,WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        // This has to follow setContentView, because views are looked up in the window's decor
        // view; the bound fields used below are null until then.
        ButterKnife.bind(this);

        showRequestDetails(request);
        iVClose.setOnClickListener(this);
        acceptRequets.setOnClickListener(this);
        txtDetails.setClickMore(new ReadMoreTextView.ClickMore() {
            @Override
            public void onClickMore() {
                listner.showDetails(request);
                dismiss();
            }
        });
        iVImage.setOnClickListener(this);
    }

    public void showRequestDetails(Request request){
        txtCustomerName.setText(String.format("%s %s",context.getString(R.string.custumer_name),request.getClientName()));
        txtDetails.setText(request.getBody());
        txtHelpers.setText(String.format("%s %s",context.getString(R.string.helper_count),request.getHelpers()));
        // getHelpers() is a string compared with "0"; zero helpers hides the whole helper row, and
        // a null value would throw here.
        if (request.getHelpers().equals("0")) {
            helperContainer.setVisibility(View.GONE);
        }
        txtPrice.setText(String.format("%s %s %s",context.getString(R.string.request_price),request.getPrice(),context.getString(R.string.saudi_rial)));
        // With no image path (null or empty), the image view is removed from the layout rather
        // than showing the placeholder logo.
        if (request.getImage() != null && !TextUtils.isEmpty(request.getImage())) {
            showImage();
        } else {
            iVImage.setVisibility(View.GONE);
        }
    }

    private void showImage() {
        // Crops the picture to fill the view, then rounds its corners with an 8 dp radius
        // converted to pixels for this screen.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(CommonUtils.convertDpToPixels(8.0f, context)));
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.logo_colored);
        requestOptions.error(R.drawable.logo_colored);
        // The timeout is in milliseconds, so 40000 allows 40 seconds before the load fails and the
        // error drawable is shown.
        requestOptions.timeout(40000);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.transform(multi);
        requestOptions.priority(Priority.HIGH);
        // The full URL is Constants.BASE_Image with the request's image path appended.
        Glide.with(context)
                .load(Constants.BASE_Image+request.getImage())
                .apply(requestOptions)
                .into(iVImage);
    }


    @Override
    public void onClick(View v) {
        // Accept and image taps leave the dialog open and let the listener decide; only close
        // dismisses here.
        switch (v.getId()) {
            case R.id.request_dialog_accept_request:
                listner.acceptRequest(request);
                break;
            case R.id.request_dialog_close:
                dismiss();
                break;
            case R.id.request_dialog_image:
                listner.showImageDetails(request);
                break;
        }
    }

    public interface AcceptDialogListner{
          void acceptRequest(Request request);
        void showDetails(Request request);
        void showImageDetails(Request request);

    }
}
