/*
 * Gson reply holding a list of notifications with a count and a status flag.
 */
package renvavex.net.smatech.com.renvavex.network.model.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    /**
     * Taken as sent; nothing ties it to the size of the notifications list, which may be null when
     * its key is missing.
     */
    @SerializedName("count")
    private Long mCount;
    @SerializedName("notifications")
    private List<Notification> mNotifications;
    /**
     * Boolean wrapper, so a reply without "status" leaves null rather than false.
     */
    @SerializedName("status")
    private Boolean mStatus;

    public Long getCount() {
        return mCount;
    }

    public void setCount(Long count) {
        mCount = count;
    }

    public List<Notification> getNotifications() {
        return mNotifications;
    }

    public void setNotifications(List<Notification> notifications) {
        mNotifications = notifications;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
