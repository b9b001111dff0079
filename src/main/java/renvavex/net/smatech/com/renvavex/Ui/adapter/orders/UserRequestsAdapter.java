/*
 * Shows requests in swipeable rows, using an active-versus-history switch fixed at construction,
 * with edit and delete views revealed by swiping. In active mode only rows with status 0 stay
 * swipeable, because onBindViewHolder turns swipe off again for statuses 1 and 2. Each bind shows
 * the shop name or a searching text, and then either the shop phone (active mode) or the request
 * date (history mode). Taps on edit, delete and the phone views go to UserRequestAction with the
 * row's layout position.
 */
package renvavex.net.smatech.com.renvavex.Ui.adapter.orders;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public class UserRequestsAdapter extends RecyclerView.Adapter<UserRequestsAdapter.ViewHolder> {

    private Context context;
    private List<Request> requests;
    private int lang;
    private LayoutInflater inflater;
    UserRequestAction listner;
    /**
     * Set only in the constructor, so the ViewHolder's setup and each bind use the same mode.
     */
    private boolean previous;

    public UserRequestsAdapter(Context context, List<Request> requests, int lang,
                               boolean previous, UserRequestAction listner) {
        this.context = context;
        this.requests = requests;
        inflater = LayoutInflater.from(context);
        this.lang = lang;
        this.listner = listner;
        this.previous = previous;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.user_request_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        Request request = requests.get(position);
        // A recycled holder may come from an accepted or finished row, so swipe starts as history
        // mode sets it.
        holder.swipeLayout.setRightSwipeEnabled(!previous);
        holder.swipeLayout.setLeftSwipeEnabled(!previous);
        // Status 0 keeps the swipe setting above, so in active mode pending rows can be swiped to
        // reach edit and delete; statuses 1 and 2 turn swipe off even in active mode.
        switch (request.getStatus()) {
            case 0:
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
                holder.swipeLayout.setRightSwipeEnabled(false);
                holder.swipeLayout.setLeftSwipeEnabled(false);
                break;
            case 2:
                holder.serviceStatus.setText(String.format(context.getString(R.string.service_status) +
                                " %s",
                        context.getString(R.string.finished)));
                holder.statusImg.setImageResource(R.drawable.ellipse_3_copy_3);
                holder.swipeLayout.setRightSwipeEnabled(false);
                holder.swipeLayout.setLeftSwipeEnabled(false);
                break;
        }
        holder.orderNumber.setText(String.format(context.getString(R.string.request_number) +
                " %s", request.getId()));


        // A null or empty shop name shows the searching_deliver text in colorPrimary, and a named
        // shop is shown in a fixed grey. Both branches set the color because holders are reused.
        if (request.getShopName() != null && !TextUtils.isEmpty(request.getShopName())) {
            holder.helperName.setText(String.format(context.getString(R.string.helper_name) +
                    " %s", request.getShopName()));
            holder.helperName.setTextColor(Color.parseColor("#9E9E9E"));
        } else {
            holder.helperName.setText(String.format(context.getString(R.string.helper_name) +
                    " %s", context.getString(R.string.searching_deliver)));
            holder.helperName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        holder.helpersCount.setText(String.format(context.getString(R.string.helper_count) +
                " %s", request.getHelpers()));

        // Follows the label, space, value pattern of the lines above, with the saudi_rial text
        // after the price.
        holder.helpPrice.setText(String.format(context.getString(R.string.help_price) + " %s %s",
                request.getPrice(), context.getString(R.string.saudi_rial)));

        // History mode puts the request date on the phone line, which matches the calendar icon
        // set in the ViewHolder.
        if (previous) {
            holder.helperPhone.setText(String.format("%s %s",
                    context.getString(R.string.request_date),
                    request.getCreated()));
        } else {
            // Active mode reads request.getShop() without a null check, so each active request
            // must carry a shop object. A null or empty mobile shows the not_found text instead.
            if (request.getShop().getMobile() != null && !TextUtils.isEmpty(request.getShop().getMobile())) {
                holder.helperPhone.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.helperPhone.setText(String.format(context.getString(R.string.helper_phone) +
                        " %s", request.getShop().getMobile()));
            } else {
                holder.helperPhone.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.helperPhone.setText(String.format(context.getString(R.string.helper_phone) +
                        " %s", context.getString(R.string.not_found)));
            }

        }
    }

    @Override
    public int getItemCount() {
        return requests == null ? 0 : requests.size();
    }


    /**
     * Edit and delete are wired in both modes, but with swipe off in history mode those views
     * cannot be dragged into sight.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SwipeLayout swipeLayout;
        TextView orderNumber;
        TextView helpersCount;
        TextView helpPrice;
        TextView helperName;
        TextView serviceStatus;
        TextView helperPhone;
        ImageView statusImg;
        LinearLayout delete;
        LinearLayout edit;
        ImageView phoneIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.container);
            orderNumber = itemView.findViewById(R.id.user_request_order_number);
            helpersCount = itemView.findViewById(R.id.user_request_helpers_count);
            helpPrice = itemView.findViewById(R.id.user_request_price);
            helperName = itemView.findViewById(R.id.user_request_helper_name);
            serviceStatus = itemView.findViewById(R.id.user_request_status_text);
            helperPhone = itemView.findViewById(R.id.user_request_helper_phone);
            statusImg = itemView.findViewById(R.id.user_request_status_image);
            delete = itemView.findViewById(R.id.user_request_delete);
            edit = itemView.findViewById(R.id.user_request_edit);
            phoneIcon = itemView.findViewById(R.id.user_phone_icon);
            // History mode turns off swipe here as well as on each bind, swaps the phone icon for
            // a calendar and leaves the phone views without listeners.
            if (previous) {
                swipeLayout.setRightSwipeEnabled(false);
                swipeLayout.setLeftSwipeEnabled(false);
                phoneIcon.setImageResource(R.drawable.ic_calendar);
            } else {
                phoneIcon.setOnClickListener(this);
                helperPhone.setOnClickListener(this);
            }
            edit.setOnClickListener(this);
            delete.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The phone icon and the phone text both call onClickHelperPhone; neither is wired in
            // history mode.
            int pos = getLayoutPosition();
            switch (v.getId()) {
                case R.id.user_request_delete:
                    listner.onClickDeleteUserRequest(pos);
                    break;
                case R.id.user_request_edit:
                    listner.onClickEditUserRequest(pos);
                    break;
                case R.id.user_phone_icon:
                    listner.onClickHelperPhone(pos);
                    break;
                case R.id.user_request_helper_phone:
                    listner.onClickHelperPhone(pos);
                    break;
            }
        }
    }

    /**
     * Callbacks receive the tapped row's layout position, and the adapter leaves any list change
     * and notification to the implementer.
     */
    public interface UserRequestAction {
        void onClickDeleteUserRequest(int pos);

        void onClickEditUserRequest(int pos);

        void onClickHelperPhone(int pos);
    }
}
