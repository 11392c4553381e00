/*
 * Receives Firebase Cloud Messaging data messages, reads image, title, message and crichead from
 * the payload, and turns them into a notification on channel1 that opens SplashActivity. Before
 * Android O, a crichead value of 1 also stores match fields in AppConfig and starts and binds
 * ChatHeadService. The binding callback keeps the service reference and resets its pages. The
 * notification is plain when no image URL is given and a big-picture one otherwise, and the
 * default sound plays after every message. Token changes start FcmTokenRegistrationService, and
 * createNotificationChannel must run before notifications show on Android O and later.
 */
package sport.cricket.cricton.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import sport.cricket.cricton.R;
import sport.cricket.cricton.SplashActivity;
import sport.cricket.cricton.chathead.ChatHeadService;
import sport.cricket.cricton.e.AppConfig;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Overwritten from each message's payload, so these fields hold only the latest message; a key
     * missing from the payload leaves its field null.
     */
    String imageUrl = null, title = null, message = null;
    String cricHeadFlag = "";
    private NotificationManagerCompat notificationManager;
    private ChatHeadService chatHeadService;
    private boolean isServiceBound;

    /**
     * Scans the running services and matches by fully qualified class name, returning false when
     * none match.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bound from onMessageReceived. Once connected it keeps the ChatHeadService instance, marks
     * the binding live and resets the service's pages; a disconnect only clears the flag and keeps
     * the old reference.
     */
    private ServiceConnection serviceConnection =
            new ServiceConnection() {
                public void onServiceConnected(ComponentName className, IBinder service) {
                    // cast the IBinder and get the ChatHeadService instance
                    ChatHeadService.LocalBinder binder = (ChatHeadService.LocalBinder) service;
                    chatHeadService = binder.getService();
                    isServiceBound = true;
                    chatHeadService.resetPages();
                }

                public void onServiceDisconnected(ComponentName className) {
                    isServiceBound = false;
                }
            };

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any ChatHeadService already running is stopped before each message is handled.
        if (isServiceRunning(ChatHeadService.class)){
            Intent serviceIntent = new Intent(getApplicationContext(), ChatHeadService.class);
            stopService(serviceIntent);
        }
        DebugLog.init();
        // Cleared for each message; onServiceConnected is the only place that sets it true.
        isServiceBound = false;
        Map<String, String> data = remoteMessage.getData();
        imageUrl = data.get("image");
        title = data.get("title");
        message = data.get("message");
        cricHeadFlag = data.get("crichead");

        // The chat head path runs only below Android O (API 26); on newer versions the message
        // only produces a notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Calling equalsIgnoreCase on the literal means a missing crichead key, which gives
            // null, skips this branch instead of throwing.
            if ("1".equalsIgnoreCase(cricHeadFlag)) {
                AppConfig.matchState = data.get("match_stat");
                AppConfig.matchId = data.get("match_id");
                if (isServiceBound) {
                    chatHeadService.resetAndRefresh();
                    chatHeadService.refreshPage();
                    DebugLog.log("crichead=" + cricHeadFlag);
                } else {
                    DebugLog.log("cric=" + cricHeadFlag);
                    Intent intent = new Intent(getApplicationContext(), ChatHeadService.class);
                    // startService starts the service independently of any binding, and
                    // bindService with BIND_AUTO_CREATE later delivers the binder to
                    // serviceConnection asynchronously.
                    startService(intent);
                    bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

                }
            }
        }

        DebugLog.log("Message received val1=" + data);
        notificationManager = NotificationManagerCompat.from(this);

        Bitmap icon = null;
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), 0);
        Notification notification;
        // A null or empty image key gives the plain notification. Otherwise the big-picture one is
        // posted only when title and message are both present, so an image message missing either
        // posts nothing, though the sound below still plays.
        if (imageUrl == null || imageUrl.isEmpty()) {
            Log.d("is Null :", "true :" + imageUrl);
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this, "channel1")
                            .setSmallIcon(R.drawable.ic_notify)
                            .setLargeIcon(icon)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCategory("msg")
                            .setContentIntent(pendingIntent)
                            .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);

            notification = builder.build();
            // Both branches post with id 1, so each new notification replaces the previous one
            // instead of stacking.
            notificationManager.notify(1, notification);

        } else {
            if (title != null && message != null) {
                Log.d("is Null :", "false :" + imageUrl);

                // The image is downloaded synchronously on the thread delivering the message; a
                // failed download yields null, which is passed to bigPicture as is.
                Bitmap imageBitmap = downloadBitmap(imageUrl);
                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // bigLargeIcon(null) hides the launcher icon in the expanded view, leaving only
                // the downloaded picture; this builder also cancels on tap and sets
                // only-alert-once.
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(this, "channel1")
                                .setSmallIcon(R.drawable.ic_notify)
                                .setContentTitle(title)
                                .setContentText(message)
                                .setLargeIcon(icon)
                                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(imageBitmap).bigLargeIcon(null))
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setCategory("msg")
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .setOnlyAlertOnce(true);

                notification = builder.build();
                notificationManager.notify(1, notification);
            }
        }
        // Plays the default notification sound after every message, whichever branch ran. Any
        // exception, including the one thrown when getRingtone returns null, is caught and
        // printed.
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNewToken(String registrationToken) {
        DebugLog.log("Firebase #onNewToken registrationToken=" + registrationToken);
        // A new token only starts FcmTokenRegistrationService; the token value itself goes only to
        // DebugLog.
        startService(new Intent(this, FcmTokenRegistrationService.class));
    }

    /**
     * Creates the "channel1" channel that every notification above posts to; call it where the app
     * starts. From Android O the platform drops notifications for a channel that does not exist,
     * and creating an existing channel again changes nothing. The channel has no sound because
     * onMessageReceived plays the ringtone itself, and vibrates and lights like the builders'
     * defaults.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel1",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.enableVibration(true);
            channel.enableLights(true);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /**
     * Opens an HTTP connection to the URL and decodes the response body into a Bitmap. Any
     * IOException, including a malformed URL such as one without a scheme, returns null, and
     * decodeStream also returns null when the bytes are not an image.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            return BitmapFactory.decodeStream(connection.getInputStream());
        } catch (IOException e) {
            return null;
        }
    }
}
