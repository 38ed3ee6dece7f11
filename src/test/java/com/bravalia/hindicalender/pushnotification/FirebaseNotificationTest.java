package com.bravalia.hindicalender.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.login.SplashActivity;
import com.bravalia.hindicalender.socialEvent.SocialFixtures;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private final FirebaseNotification service = Robolectric.buildService(FirebaseNotification.class).create().get();

    @Test
    public void aMessageWithAScreenPostsANotificationThatOpensIt() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", "Festival today");
        message.putString("gcm.notification.body", "Read about it");
        message.putString("screenNumber", "10");
        message.putString("articleId", "a-7");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Festival today", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("10", open.getStringExtra("screenNumber"));
        assertEquals("a-7", open.getStringExtra("articleId"));
    }

    @Test
    public void aNewTokenIsRegisteredWithTheLoggedInUser() {
        SocialFixtures.login("asha@mail.example");

        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PreferenceUtills.getInstance(service).getStringPreference("firebase token"));
        Await.until("the user's new token on the server", () -> "fcm-token-1".equals(Utils.getUserBeen().getPushNotificationId()));
    }
}
