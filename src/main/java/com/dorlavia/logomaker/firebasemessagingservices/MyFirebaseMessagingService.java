/*
 * Turns push messages from Firebase Cloud Messaging into system notifications. onMessageReceived
 * acts only on messages that carry a notification payload and ignores data-only messages. It reads
 * the title and body, then posts showNotification to the main thread through a Handler.
 * showNotification registers the channel, builds a PendingIntent that opens SplashActivity, and
 * posts the notification. onNewToken only logs the refreshed token.
 */
package com.dorlavia.logomaker.firebasemessagingservices;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dorlavia.logomaker.R;
import com.dorlavia.logomaker.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessagingService";
    private static final String CHANNEL_ID = "my_channel";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // getFrom gives the sender of the message, which is logged for debugging.
        Log.d(TAG, "Message received from: " + message.getFrom());

        // Handle the received message
        if (message.getNotification() != null) {
            // Title and body are read here, before posting to the main thread, and either may be
            // null; they go to the builder as they are.
            String title = message.getNotification().getTitle();
            String body = message.getNotification().getBody();

            // Show the notification
            new Handler(Looper.getMainLooper()).post(() -> {
                showNotification(title, body);
            });
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
    }

    /**
     * Registers the channel again on every message. Android treats a repeated
     * createNotificationChannel call with the same id as an update of name and description only,
     * so the existing importance and light settings stay in place.
     */
    private void showNotification(String title, String body) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Create a notification channel (for devices with Android O and above)
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "My Channel", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription("My Channel Description");
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        // The channel must exist before notify is called, because the builder below targets
        // CHANNEL_ID.
        notificationManager.createNotificationChannel(notificationChannel);

        // Create an intent to open your app when the notification is clicked
        Intent intent = new Intent(this, SplashActivity.class);
        PendingIntent pendingIntent ;

        // From Android 12 (S) on, every PendingIntent must declare whether it is mutable.
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 100 before this
        // one is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            // Below S the intent is created immutable with no cancel flag.
            pendingIntent = PendingIntent.getActivity(this, 100, intent, PendingIntent.FLAG_IMMUTABLE);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The fixed id 0 makes each new notification replace the one already shown, so they do not
        // stack.
        notificationManager.notify(0, notificationBuilder.build());

    }
}
