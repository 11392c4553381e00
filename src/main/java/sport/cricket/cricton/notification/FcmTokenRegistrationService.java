package sport.cricket.cricton.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Started with no extras from MyFirebaseMessagingService.onNewToken. It registers this install's
 * new token for the app's push topic, then stops itself. Firebase keeps the subscription request
 * and retries it on its own, so the service need not wait for the result.
 */
public class FcmTokenRegistrationService extends Service {

    static final String TOPIC = "all";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
