/*
 * Binds a list of Notification objects into swipeable rows. Each row's image, title, body text and
 * rate button depend on the notification type, the display language and the userType given at
 * construction. onBindViewHolder fills the row views, and showUserImage loads either a related
 * party's image or the current user's own image, with the alarm drawable as fallback. Rows whose
 * notification has a real user id can be swiped to reveal a delete view. The ViewHolder reports
 * delete and rate taps through NotificationAction with the row's layout position and leaves any
 * list change to the caller.
 */
package renvavex.net.smatech.com.renvavex.Ui.adapter;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.network.model.notification.Notification;
import renvavex.net.smatech.com.renvavex.utils.Constants;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private Context context;
    /**
     * Read on every bind and held by reference from the constructor, so the caller's changes show
     * only after the adapter is notified; a null list shows as empty.
     */
    List<Notification> notifications;
    private LayoutInflater inflater;
    private NotificationAction notificationAction;
    /**
     * Compared with PrefUtils.English; any other value selects the Arabic title and body fields.
     */
    int lang;
    /**
     * Output is a 12-hour hour:minute plus an AM/PM marker; the created value must match
     * inputFormat exactly for a time to be shown.
     */
    SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa");
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String userImage;
    /**
     * Selects between the two type switches in onBindViewHolder; only the value 2 takes the first
     * one.
     */
    int userType;

    /**
     * userImage is the current user's own image path. It is shown for gift, payment and unknown
     * types when userType is 2, and for unknown types otherwise.
     */
    public NotificationAdapter(Context context, List<Notification> notifications,
                               NotificationAction notificationAction,
                               int lang, int userType, String userImage) {
        this.context = context;
        this.notifications = notifications;
        this.userType = userType;
        inflater = LayoutInflater.from(context);
        this.notificationAction = notificationAction;
        this.lang = lang;
        this.userImage = userImage;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.notification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The delete view is attached to the left drag edge on each bind, and PullOut moves it in
        // alongside the surface as the row is dragged.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.delete);
        Notification notification = notifications.get(position);
        try {
            // Example: a created value ending in 14:05:00 parses with the 24-hour input pattern
            // and prints as 02:05 with the PM marker. A non-matching value throws ParseException,
            // which is only logged, so the time view keeps its previous text.
            Date date = inputFormat.parse(notification.getCreated());
            holder.time.setText(outputFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The title is set here for every type; the gift and accept_payment branches below
        // overwrite it with fixed resource text.
        if (lang == PrefUtils.English) {
            holder.title.setText(notification.getTitle());
        } else {
            holder.title.setText(notification.getTitleAr());
        }
        // A null or "0" user id turns off both swipe directions, so the delete view cannot be
        // revealed. Both flags are set in each case because holders are reused.
        if (notification.getUserId() == null || notification.getUserId().equals("0")) {
            holder.swipeLayout.setRightSwipeEnabled(false);
            holder.swipeLayout.setLeftSwipeEnabled(false);
        } else {
            holder.swipeLayout.setRightSwipeEnabled(true);
            holder.swipeLayout.setLeftSwipeEnabled(true);
        }
        // Each branch in both switches sets the image, the evaluate visibility and the content
        // text, so a recycled row does not keep these from another notification type.
        if (userType == 2) {
            switch (notification.getType()) {
                case "update_offer":
                    // These cases read getRequest() without a null check, so update_offer and
                    // complete_offer notifications must carry a request; a request with no user
                    // falls back to the alarm icon.
                    if (notification.getRequest().getUser() != null) {
                        showUserImage(notification.getRequest().getUser().getImage(), holder.userImage);
                    } else {
                        holder.userImage.setImageResource(R.drawable.alarm);
                    }
                    holder.evaluate.setVisibility(View.GONE);
                    // Content is the you_acquired text, the request id and the suceesfuly text,
                    // joined by single spaces.
                    holder.content.setText(String.format("%s %s %s",
                            context.getString(R.string.you_acquired),
                            notification.getRequest().getId(),
                            context.getString(R.string.suceesfuly)));
                    break;
                case "complete_offer":
                    if (notification.getRequest().getUser() != null) {
                        showUserImage(notification.getRequest().getUser().getImage(), holder.userImage);
                    } else {
                        holder.userImage.setImageResource(R.drawable.alarm);
                    }
                    // The rate button shows whenever getUserRate() is anything but 1, and tapping
                    // it calls onClickRateRequest.
                    if (notification.getRequest().getUserRate() == 1) {
                        holder.evaluate.setVisibility(View.GONE);
                    } else {
                        holder.evaluate.setVisibility(View.VISIBLE);
                    }
                    holder.content.setText(String.format("%s %s %s",
                            context.getString(R.string.request_finished),
                            notification.getRequest().getId(),
                            context.getString(R.string.finished_sucessfuly)));
                    break;
                case "text":
                    holder.userImage.setImageResource(R.drawable.alarm);
                    holder.evaluate.setVisibility(View.GONE);
                    if (lang == PrefUtils.English) {
                        holder.content.setText(notification.getBody());
                    } else {
                        holder.content.setText(notification.getBodyAr());
                    }
                    break;
                // The notification title is placed between the inform_add and points_to_account
                // texts with no spaces added, unlike the formatted cases.
                case "gift":
                    showUserImage(userImage, holder.userImage);
                    holder.title.setText(R.string.gift_points);
                    holder.evaluate.setVisibility(View.GONE);
                    holder.content.setText(context.getString(R.string.inform_add)
                            + notification.getTitle()
                            + context.getString(R.string.points_to_account));
                    break;
                // Same shape as gift, but with a fixed opening text and parts joined by single
                // spaces; the title comes from confirm_transfer.
                case "accept_payment":
                    showUserImage(userImage, holder.userImage);
                    holder.title.setText(R.string.confirm_transfer);
                    holder.evaluate.setVisibility(View.GONE);
                    holder.content.setText(String.format("%s %s %s",
                            "نعلمك انه تم شحن نقاطك بعدد",
                            notification.getTitle(),
                            context.getString(R.string.points_to_account)));
                    break;
                case "reject_payment":
                    showUserImage(userImage, holder.userImage);
                    holder.evaluate.setVisibility(View.GONE);
                    holder.content.setText(R.string.refuse_payment_request);
                    break;
                // Unknown types show the current user's image and an empty body, and the title
                // stays as set above.
                default:
                    showUserImage(userImage, holder.userImage);
                    holder.evaluate.setVisibility(View.GONE);
                    holder.content.setText("");
                    break;
            }
        } else {
            // For any other userType the image comes from the request's shop instead of its user.
            // Only four cases exist here, so gift and payment types fall to default.
            switch (notification.getType()) {
                case "update_offer":
                    if (notification.getRequest().getShop() != null) {
                        showUserImage(notification.getRequest().getShop().getImage(), holder.userImage);
                    } else {
                        holder.userImage.setImageResource(R.drawable.alarm);
                    }
                    holder.evaluate.setVisibility(View.GONE);
                    if (lang == PrefUtils.English) {
                        holder.content.setText(notification.getBody());
                    } else {
                        holder.content.setText(notification.getBodyAr());
                    }
                    break;
                case "complete_offer":
                    if (notification.getRequest().getShop() != null) {
                        showUserImage(notification.getRequest().getShop().getImage(), holder.userImage);
                    } else {
                        holder.userImage.setImageResource(R.drawable.alarm);
                    }
                    if (notification.getRequest().getUserRate() == 1) {
                        holder.evaluate.setVisibility(View.GONE);
                    } else {
                        holder.evaluate.setVisibility(View.VISIBLE);
                    }
                    // Same as the userType 2 text except that it ends with please_rate instead of
                    // finished_sucessfuly.
                    holder.content.setText(String.format("%s %s %s",
                            context.getString(R.string.request_finished),
                            notification.getRequest().getId(),
                            context.getString(R.string.please_rate)));
                    break;
                case "text":
                    holder.userImage.setImageResource(R.drawable.alarm);
                    holder.evaluate.setVisibility(View.GONE);
                    if (lang == PrefUtils.English) {
                        holder.content.setText(notification.getBody());
                    } else {
                        holder.content.setText(notification.getBodyAr());
                    }
                    break;
                default:
                    showUserImage(userImage, holder.userImage);
                    holder.evaluate.setVisibility(View.GONE);
                    holder.content.setText("");
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }


    /**
     * A null path sets the alarm drawable directly. Otherwise Glide loads Constants.BASE_Image
     * plus the path, shows the alarm drawable while loading and on failure, crops the image to a
     * circle and caches both source and transformed images on disk.
     */
    private void showUserImage(String image, ImageView imageView) {
        if (image != null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.alarm)
                    .error(R.drawable.alarm)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleCrop()).priority(Priority.HIGH);

            Glide.with(context).load(Constants.BASE_Image + image).apply(requestOptions).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.alarm);
        }


    }

    /**
     * Looks up the row views once and wires the delete and rate taps. The adapter's
     * NotificationAction is read only when a tap happens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SwipeLayout swipeLayout;
        ImageView userImage;
        TextView content;
        TextView time;
        TextView title;
        LinearLayout delete;
        TextView evaluate;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.container);
            userImage = itemView.findViewById(R.id.notification_user_image);
            content = itemView.findViewById(R.id.notification_content);
            time = itemView.findViewById(R.id.notification_time);
            title = itemView.findViewById(R.id.notification_title);
            delete = itemView.findViewById(R.id.right);
            evaluate = itemView.findViewById(R.id.notification_evaluate);
            evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition gives the row's position as currently laid out, which the
                    // callback uses to find the notification in the caller's list.
                    notificationAction.onClickRateRequest(getLayoutPosition());
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notificationAction.deleteNotification(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Both callbacks receive the tapped row's layout position; the adapter does not change its own
     * list on either tap.
     */
    public interface NotificationAction {
        void deleteNotification(int pos);

        void onClickRateRequest(int pos);
    }
}
