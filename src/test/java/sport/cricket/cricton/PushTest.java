/*
 * Robolectric tests of the app's Firebase messaging service. A data message becomes a notification
 * whose tap opens SplashActivity and whose arrival plays the default notification sound. An image
 * URL turns it into a big-picture notification when the download works, and a chat-head message
 * stops a running ChatHeadService. A new token starts the registration service. @Before starts the
 * feed server and the splash, push() builds the service and calls onMessageReceived directly, and
 * @After stops the server and deletes every FirebaseApp so none carries into the next test.
 */
package sport.cricket.cricton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import feed.FeedServer;
import sport.cricket.cricton.chathead.ChatHeadService;
import sport.cricket.cricton.e.AppConfig;
import sport.cricket.cricton.notification.FcmTokenRegistrationService;
import sport.cricket.cricton.notification.MyFirebaseMessagingService;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    FeedServer feed;
    /**
     * Field initializers run per test instance, after Robolectric has set up the application.
     */
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    ShadowMediaPlayer sound;

    @Before
    public void startApp() throws Exception {
        feed = Feed.start();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // ShadowMediaPlayer fails on a data source that has no registered media info, so the
        // default notification URI is registered before any message arrives.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Settings.System.DEFAULT_NOTIFICATION_URI.toString()),
                new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound = shadow);
        // Robolectric starts every stream muted; a phone rings at some volume.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    @After
    public void stop() {
        feed.stop();
        // FirebaseApp instances are process-wide; deleting them keeps the app initialized by the
        // token test out of the tests that follow.
        for (FirebaseApp firebase : FirebaseApp.getApps(app)) {
            firebase.delete();
        }
    }

    @Test
    public void messageNotifiesAndItsTapOpensTheApp() {
        push("title", "Rain stops play", "message", "Covers on at Riverside Park");
        // Each of these messages posts under notification id 1.
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("Rain stops play", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Covers on at Riverside Park", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel the notification names must have been created on the manager.
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
        // The content intent is a PendingIntent, and its shadow keeps the Intent it wraps.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The sound is checked through the shadow captured when the player was created.
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
    }

    @Test
    public void imageMessageShowsTheDownloadedPicture() {
        // The picture comes from the test server's /i/ path. The next line reads the notification
        // at once, so the download is done by the time it posts.
        push("title", "Century!", "message", "A hundred off 62 balls", "image", feed.url() + "/i/some.jpg");
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals(Notification.BigPictureStyle.class.getName(), posted.extras.getString(Notification.EXTRA_TEMPLATE));
        Bitmap picture = posted.extras.getParcelable(Notification.EXTRA_PICTURE);
        // 32 pixels is the width of the picture the server returns.
        assertEquals(32, picture.getWidth());
        assertEquals("A hundred off 62 balls", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void imageMessageNeedsTextAndSurvivesAFailedDownload() throws Exception {
        // Without a title no notification is posted, yet the sound still starts.
        push("message", "No title here", "image", feed.url() + "/i/some.jpg");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());

        int closed = Feed.closedPort();
        // The image URL now points at a closed port; the notification still posts with its title
        // and no picture.
        push("title", "Wicket", "message", "Bowled him", "image", "http://127.0.0.1:" + closed + "/i/some.jpg");
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("Wicket", posted.extras.getString(Notification.EXTRA_TITLE));
        assertNull(posted.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void chatHeadMessageStopsTheRunningHeadAndStopsAtTheVersionGate() {
        // The ActivityManager shadow is given one running ChatHeadService, so the handler finds
        // the head running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ChatHeadService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // matchId is cleared first, so the null check below shows that the message left it unset.
        AppConfig.matchId = null;

        // A chat-head message: crichead set to 1 with a match id and state, besides the usual
        // title and message.
        push("crichead", "1", "match_id", "4003", "match_stat", "inprogress", "title", "Live", "message", "Hawks 120/3");
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // From Android O a message handler may not start a background service, so the head stays down.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(AppConfig.matchId);
        // A notification is still posted for the chat-head message.
        assertEquals("Live", shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void newTokenStartsTheRegistrationThatSubscribesToTheTopic() {
        // What the google-services values give Firebase at a configured app's start.
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("key").setProjectId("cricton").setGcmSenderId("1").build());
        // The callback is called directly on a created service, and it must start
        // FcmTokenRegistrationService.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FcmTokenRegistrationService.class.getName(), started.getComponent().getClassName());

        ServiceController<FcmTokenRegistrationService> registration =
                Robolectric.buildService(FcmTokenRegistrationService.class, started).create().startCommand(0, 1);
        // The registration service stops itself once it has handled the command.
        assertTrue(shadowOf(registration.get()).isStoppedBySelf());
        // The wait ends once topic_operation_queue in the com.google.android.gms.appid preferences
        // mentions "all", the topic the registration subscribes to.
        Feed.idleUntil(() -> app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "").contains("all"));
    }

    private void push(String... pairs) {
        Bundle data = new Bundle();
        // pairs alternates key and value, so it must hold an even count; an odd one throws
        // ArrayIndexOutOfBoundsException on its last key.
        for (int i = 0; i < pairs.length; i += 2) {
            data.putString(pairs[i], pairs[i + 1]);
        }
        // Each message gets a fresh service instance, and the RemoteMessage is built straight from
        // the bundle of strings.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }
}
