/*
 * Shows delivery requests in swipeable rows, switching between active and history mode through a
 * previous flag fixed at construction. In history mode the ViewHolder turns off swipe, hides the
 * location views, swaps the phone icon for a calendar and leaves the phone taps unwired. In that
 * mode onBindViewHolder also puts the request date where the client phone would go. Each bind sets
 * the status text and icon from the request status and fills the number, client, helper count and
 * price lines. Taps go to DeliverRequestAction with the row's layout position.
 */
package renvavex.net.smatech.com.renvavex.Ui.adapter.orders;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public class DeliverRequestsAdapter extends RecyclerView.Adapter<DeliverRequestsAdapter.ViewHolder> {
    private Context context;
    private List<Request> requests;
    private LayoutInflater inflater;
    DeliverRequestAction listner;
    /**
     * Set only in the constructor, so the holders built from it and each later bind agree on the
     * mode.
     */
    private boolean previous;
    private int lang;

    public DeliverRequestsAdapter(Context context, List<Request> requests, int lang,
                                  boolean previous,
                                  DeliverRequestAction listner) {
        this.context = context;
        this.requests = requests;
        inflater = LayoutInflater.from(context);
        this.lang = lang;
        this.listner = listner;
        this.previous = previous;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.deliver_request_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        Request request = requests.get(position);
        // A recycled holder may come from a finished row, so swipe starts as history mode sets it.
        holder.swipeLayout.setRightSwipeEnabled(!previous);
        holder.swipeLayout.setLeftSwipeEnabled(!previous);
        // Statuses 0, 1 and 2 map to pending, accepted and finished. Of these only finished turns
        // swipe off.
        switch (request.getStatus()) {
            case 0:
                // The label resource is joined to " %s" and used as the format pattern, so the
                // status word follows the label after one space.
                holder.serviceStatus.setText(String.format(context.getString(R.string.service_status) +
                                " %s",
                        context.getString(R.string.pending)));
                holder.statusImg.setImageResource(R.drawable.wait);
                break;
            case 1:
                holder.serviceStatus.setText(String.format(context.getString(R.string.service_status) +
                                " %s",
                        context.getString(R.string.accepted)));
                holder.statusImg.setImageResource(R.drawable.done);
                break;
            case 2:
                holder.serviceStatus.setText(String.format(context.getString(R.string.service_status) +
                                " %s",
                        context.getString(R.string.finished)));
                holder.swipeLayout.setRightSwipeEnabled(false);
                holder.swipeLayout.setLeftSwipeEnabled(false);
                holder.statusImg.setImageResource(R.drawable.ellipse_3_copy_3);
                break;
        }
        // The number, client and helper count lines use the same pattern: label, one space, then
        // the request value.
        holder.orderNumber.setText(String.format(context.getString(R.string.request_number) +
                " %s", request.getId()));

        holder.userName.setText(String.format(context.getString(R.string.client_name) +
                " %s", request.getClientName()));

        holder.helpersCount.setText(String.format(context.getString(R.string.helper_count) +
                " %s", request.getHelpers()));
        // A price of 50 shows as the help_price label, then 50, then the saudi_rial text,
        // separated by single spaces.
        holder.helpPrice.setText(String.format(context.getString(R.string.help_price)
                        + " %s %s",
                request.getPrice(), context.getString(R.string.saudi_rial)));

        // In history mode the phone line holds the request date, which matches the calendar icon
        // set in the ViewHolder.
        if (previous) {
            holder.userPhone.setText(String.format("%s %s",
                    context.getString(R.string.request_date),
                    request.getCreated()));
        } else {
            // Active mode reads request.getUser() directly, so each active request must carry a
            // user object; the text is also recolored to colorPrimary.
            holder.userPhone.setText(String.format(context.getString(R.string.client_phone) +
                    " %s", request.getUser().getMobile()));
            holder.userPhone.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public int getItemCount() {
        return requests == null ? 0 : requests.size();
    }


    /**
     * Listeners are wired once per holder, so the mode branch in the constructor applies to every
     * row the holder later shows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SwipeLayout swipeLayout;
        TextView orderNumber;
        TextView helpersCount;
        TextView helpPrice;
        TextView userName;
        TextView serviceStatus;
        TextView userPhone;
        ImageView statusImg;
        View userLocation;
        ImageView phoneIcon;
        ImageView locationICon;
        TextView tvLocation;
        ViewGroup finishRequest;
        ViewGroup requestDetails;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.container);
            orderNumber = itemView.findViewById(R.id.deliver_request_number);
            helpersCount = itemView.findViewById(R.id.deliver_request_helpers_count);
            helpPrice = itemView.findViewById(R.id.deliver_request_service_price);
            userName = itemView.findViewById(R.id.deliver_request_user_name);
            serviceStatus = itemView.findViewById(R.id.deliver_request_status_name);
            userPhone = itemView.findViewById(R.id.deliver_request_user_phone);
            statusImg = itemView.findViewById(R.id.deliver_request_status_image);
            userLocation = itemView.findViewById(R.id.deliver_request_user_location);
            finishRequest = itemView.findViewById(R.id.deliver_request_finish);
            requestDetails = itemView.findViewById(R.id.deliver_request_details);
            phoneIcon = itemView.findViewById(R.id.deliver_phone_phone_icon);
            locationICon = itemView.findViewById(R.id.deliver_location_icon);
            tvLocation = itemView.findViewById(R.id.deliver_request_location);
            // History mode skips only the phone listeners; location, details and finish stay
            // wired, although the location views are hidden.
            if (previous) {
                phoneIcon.setImageResource(R.drawable.ic_calendar);
                locationICon.setVisibility(View.GONE);
                swipeLayout.setRightSwipeEnabled(false);
                swipeLayout.setLeftSwipeEnabled(false);
                userLocation.setVisibility(View.GONE);
                tvLocation.setVisibility(View.GONE);
            } else {
                phoneIcon.setOnClickListener(this);
                userPhone.setOnClickListener(this);
            }

            userLocation.setOnClickListener(this);
            requestDetails.setOnClickListener(this);
            finishRequest.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The phone text and the phone icon both lead to onClickUserPhone, and in history mode
            // neither has a listener.
            int pos = getLayoutPosition();
            switch (v.getId()) {
                case R.id.deliver_request_details:
                    listner.showDetail(pos);
                    break;
                case R.id.deliver_request_user_location:
                    listner.openUserLocation(pos);
                    break;
                case R.id.deliver_request_user_phone:
                    listner.onClickUserPhone(pos);
                    break;
                case R.id.deliver_phone_phone_icon:
                    listner.onClickUserPhone(pos);
                    break;
                case R.id.deliver_request_finish:
                    listner.onClickFinishDeliverRequest(pos);
                    break;
            }
        }

    }

    /**
     * Each callback gets the tapped row's layout position; the adapter does not change its list
     * itself.
     */
    public interface DeliverRequestAction {
        void onClickFinishDeliverRequest(int pos);

        void showDetail(int pos);

        void openUserLocation(int pos);

        void onClickUserPhone(int pos);
    }
}
