/*
 * Turns each incoming push message into a system notification and handles token refreshes.
 * onMessageReceived passes the data payload's title, body and whole map to sendNotification.
 * sendNotification picks the screen to open from the stored login state and the targetScreen
 * value, packs the needed ids into extras, wraps the intent in a pending intent and posts the
 * notification. The static count supplies both the request code and the notification id, so the
 * two stay paired. PrefUtils is shared state: a logout message or a new token clears the login,
 * and later taps then go to SplashScreen.
 */
package renvavex.net.smatech.com.renvavex.services;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.HomeActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.SplashScreen;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Starts at 0 in each new process because it is a static field, so ids repeat after the app's
     * process restarts; it is raised after each post.
     */
    static int count = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The notification is built only from the data map, so a missing title or body key gives
        // null text; it is posted before the payload is logged.
        sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), remoteMessage.getData());

        Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        // Logs every key and value pair of the payload for debugging.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            Log.d(TAG, "key, " + key + " value " + value);
        }
    }

    private void sendNotification(String messageTitle, String messageBody, Map<String, String> data) {

        PrefUtils prefUtils = PrefUtils.getInstance(this);
        Intent intent;

        // A tap leads into the app only when the saved login flag is set and a user id is stored;
        // otherwise it opens SplashScreen. getUserLoginData never returns null, so only the stored
        // id can fail this test.
        if (PrefUtils.getInstance(this).isLogin() && PrefUtils.getInstance(this).getUserLoginData().getId() != null) {
            // Each targetScreen check tests for null first, so a payload without that key falls
            // through to the last branch. A logout message clears the saved login and opens
            // LoginActivity at once, before any tap; the notification also leads there.
            if ((data.get("targetScreen") != null) && data.get("targetScreen").equals("logout")) {
                prefUtils.removeLogin();
                intent = new Intent(this, LoginActivity.class);
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // Started from a service, so the activity needs its own task
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);

            } else if ((data.get("targetScreen") != null) && (data.get("targetScreen").equals("request"))) {
                // HomeActivity receives the request id with target "request".
                Bundle bundle = new Bundle();
                bundle.putString("request_id", data.get("request_id"));
                bundle.putString("target", "request");

                intent = new Intent(this, HomeActivity.class);
                intent.putExtras(bundle);
            } else if ((data.get("targetScreen") != null) && (data.get("targetScreen").equals("update_offer"))) {
                // update_offer and complete_offer build identical extras: user, request and shop
                // ids with target "appoint".
                intent = new Intent(this, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", data.get("user_id"));
                bundle.putString("request_id", data.get("request_id"));
                bundle.putString("shop_id", data.get("shop_id"));
                bundle.putString("target", "appoint");
                intent.putExtras(bundle);
            } else if ((data.get("targetScreen") != null) && (data.get("targetScreen").equals("complete_offer"))) {
                intent = new Intent(this, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", data.get("user_id"));
                bundle.putString("request_id", data.get("request_id"));
                bundle.putString("shop_id", data.get("shop_id"));
                bundle.putString("target", "appoint");
                intent.putExtras(bundle);
            } else if ((data.get("targetScreen") != null) && (data.get("targetScreen").equals("notification"))) {
                intent = new Intent(this, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("target", "notification");
                intent.putExtras(bundle);
            } else {
                // Any other targetScreen value, or none, is handled like "notification".
                intent = new Intent(this, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("target", "notification");
                intent.putExtras(bundle);
            }
        } else {
            // Logged-out users get an intent with no extras.
            intent = new Intent(this, SplashScreen.class);
        }

        // FLAG_ONE_SHOT lets this pending intent be sent only once. Its request code is the
        // notification's id, so it keeps its own message's extras. The flag goes on before the
        // pending intent copies the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, count /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder and the channel created below share this id, which the notification needs to
        // show on Android 8 and later.
        String channelId = "Default";
        // Auto-cancel removes the notification once it is tapped, matching the one-shot pending
        // intent that can't fire again.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_colored))
                        .setSmallIcon(R.drawable.logo_colored)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // Create the NotificationChannel
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, "Default channel", importance);
            // Creating a channel whose id already exists has no further effect, so repeating this
            // for every message changes nothing.
            notificationManager.createNotificationChannel(mChannel);
        }
        // A fresh id per notification keeps each one from replacing the previous one. The counter
        // is shared by every instance of this service.
        notificationManager.notify(count, notificationBuilder.build());
        count++;
    }

    @Override
    public void onNewToken(String token) {
        // The new token is saved and the login is cleared, so the user must log in again and
        // notifications open SplashScreen until then.
        super.onNewToken(token);
        PrefUtils prefUtils = PrefUtils.getInstance(this);
        prefUtils.setToken(token);
        prefUtils.removeLogin();
    }
}
