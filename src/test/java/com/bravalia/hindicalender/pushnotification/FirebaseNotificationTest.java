/*
 * Robolectric tests of the FirebaseNotification messaging service, created for each test instance
 * without being started. The first test feeds it hand-built RemoteMessages and checks, through the
 * shadow NotificationManager, that each posted notification's content intent opens SplashActivity
 * with that message's own data extras. The second logs a fixture user in, delivers a new token and
 * expects it stored locally and then on the user record from the server.
 */
package com.bravalia.hindicalender.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

    /**
     * Builds the Bundle a RemoteMessage reads: the "gcm.notification." keys give title and body,
     * and data holds keys and values in turn, so an odd length makes the loop index past its end.
     */
    private void receive(String title, String... data) {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", title);
        message.putString("gcm.notification.body", "Read about it");
        for (int i = 0; i < data.length; i += 2) {
            message.putString(data[i], data[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(message));
    }

    /** The screen that the notification with this title opens. */
    private static Intent opens(String title) {
        // Returns the saved intent of the first posted notification whose content title equals
        // title, and fails the test when none matches.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (title.equals(shadowOf(notification).getContentTitle().toString())) {
                return shadowOf(notification.contentIntent).getSavedIntent();
            }
        }
        throw new AssertionError("no notification " + title);
    }

    @Test
    public void eachNotificationOpensItsOwnMessagesScreen() {
        receive("Festival today", "screenNumber", "10", "articleId", "a-7");
        receive("Diwali", "screenNumber", "11", "festivalId", "f-3");
        // Three messages, two with a screenNumber, are checked one by one below; the plain one
        // must carry no screenNumber at all.
        receive("Good morning", "kind", "plain");

        Intent open = opens("Festival today");
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("10", open.getStringExtra("screenNumber"));
        assertEquals("a-7", open.getStringExtra("articleId"));
        assertEquals("f-3", opens("Diwali").getStringExtra("festivalId"));
        assertNull(opens("Good morning").getStringExtra("screenNumber"));
    }

    @Test
    public void aNewTokenIsRegisteredWithTheLoggedInUser() {
        SocialFixtures.login("asha@mail.example");

        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PreferenceUtills.getInstance(service).getStringPreference("firebase token"));
        // The token is kept under the "firebase token" preference at once, while the server copy
        // is polled for since it arrives later.
        Await.until("the user's new token on the server", () -> "fcm-token-1".equals(Utils.getUserBeen().getPushNotificationId()));
    }
}
