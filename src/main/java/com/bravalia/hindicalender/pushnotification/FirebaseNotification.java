/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging. A message's data
 * payload selects a target screen number and, for screens 10 to 13, an id. These are kept in
 * fields, and showNotification reads them to build a tapped-notification intent with that id as an
 * extra. A notification is displayed only when the message carries a notification body. A new
 * token is stored locally and sent to the server, either by registering a guest user or by
 * updating the logged-in user's push id.
 */
package com.bravalia.hindicalender.pushnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.CalendarApplication;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.rest.user.CreateUserResponse;
import com.bravalia.hindicalender.account.rest.user.GuestUserBeen;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.account.rest.user.userresponse.GuestUserResponse;
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner;
import com.panchang.gujaraticalender.R;

import java.util.Objects;
import java.util.Random;

import userapi.ApiServiceHolder;

public class FirebaseNotification extends FirebaseMessagingService {
    /**
     * -1 means no target screen; it is reset at the start of every message so a previous message's
     * target is not reused.
     */
    private int screenNumber = -1;
    /**
     * These ids keep their last values between messages, but each is only read when screenNumber
     * matches its screen.
     */
    private String articleId;
    private String festivalId;
    private String eventId;
    private String userId;
    private final String TAG = FirebaseNotification.class.getName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        screenNumber = -1;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Message data payload: " + remoteMessage.getData());

            String strScreenNumber = remoteMessage.getData().get("screenNumber");

            if (strScreenNumber != null) {
                // The value must be an integer string; Integer.parseInt throws on anything else.
                screenNumber = Integer.parseInt(strScreenNumber);
                Log.e(TAG, "Message data value: " + strScreenNumber);
            }

            // Screen numbers map to ids: 10 articleId, 11 festivalId, 12 eventId, 13 userId.
            // showNotification uses the same mapping when adding extras.
            if (screenNumber == 10) {
                articleId = remoteMessage.getData().get("articleId");
            }
            if (screenNumber == 11) {
                festivalId = remoteMessage.getData().get("festivalId");
            }
            if (screenNumber == 12) {
                eventId = remoteMessage.getData().get("eventId");
                Log.d("zwcad", "data incoming");
            }
            if (screenNumber == 13) {
                userId = remoteMessage.getData().get("userId");
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
            Log.e(TAG, "Message Notification Body: " + Objects.requireNonNull(remoteMessage.getNotification()).getBody());
            showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e(TAG, "Refreshed token");
        // Saved under "firebase token" so the guest registration below, and other code, read the
        // newest token from preferences.
        PreferenceUtills.getInstance(FirebaseNotification.this).setStringPreference("firebase token", token);
        UserBeeen userBeen;
        if (!PreferenceUtills.getInstance(CalendarApplication.getAppContext()).isLogin()) {
            // A guest is identified to the server by the device's ANDROID_ID, the token and the
            // server language code.
            String android_id = Settings.Secure.getString(CalendarApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            String firebaseToken = PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getStringPreference("firebase token");
            String language = Utils.getLanguageForServer(0);
            GuestUserBeen guestUserBeen = new GuestUserBeen(language, android_id, firebaseToken);
            ApiServiceHolder.Companion.getInstance().registerGuestUser(new ResponseListner<GuestUserResponse>() {
                @Override
                public void onSuccess(GuestUserResponse guestBeen) {
                    Log.d("sucess", "Post sucess");
                }

                @Override
                public void onFailure(Throwable exception) {
                    Log.d("sucess", "Post Failure");
                }
            }, guestUserBeen);
        } else {
            userBeen = Utils.getUserBeen();
            if (userBeen != null) {
                // The logged-in user's push id is replaced with the new token before the profile
                // is sent.
                userBeen.setPushNotificationId(token);
            }
            ApiServiceHolder.Companion.getInstance().updateUser(new ResponseListner<CreateUserResponse>() {
                @Override
                public void onSuccess(CreateUserResponse restResponse) {
                    if (restResponse != null) {
                        Objects.requireNonNull(restResponse.getData());
                        Log.e("userDataRepository", "useresponse " + restResponse.getData().getUser());
                        // On success the server's returned auth token and user replace the stored
                        // ones, so later requests use the refreshed data.
                        PreferenceUtills.getInstance(CalendarApplication.getAppContext()).setToken(restResponse.getData().getToken());

                        UserBeeen user = restResponse.getData().getUser();
                        Objects.requireNonNull(user);
                        Utils.setUserBeen(user);

                    }
                }

                @Override
                public void onFailure(Throwable exception) {
                }
            }, userBeen);

        }

    }

    private void showNotification(String body, String title) {
        // Utils.getIntent chooses the activity for the screen number; the extra added next carries
        // the id captured in onMessageReceived.
        Intent intent = Utils.getIntent(screenNumber);

        if (screenNumber == 10) {
            intent.putExtra("articleId", articleId);
        }
        if (screenNumber == 11) {
            intent.putExtra("festivalId", festivalId);
        }
        if (screenNumber == 12) {
            intent.putExtra("eventId", eventId);
        }
        if (screenNumber == 13) {
            intent.putExtra("userId", userId);
        }

        PendingIntent contentIntent = null;

        if (intent != null) {
            int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is
            // added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentFlags |= PendingIntent.FLAG_MUTABLE;
            }
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // Builds a back stack from the target's parent chain, so pressing back after opening
            // the notification leads into the app.
            stackBuilder.addNextIntentWithParentStack(intent);

            // A random request code makes each PendingIntent distinct, so a new notification does
            // not overwrite the extras of an earlier one.
            contentIntent = stackBuilder.getPendingIntent(new Random().nextInt(), intentFlags);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelId = "com.bravalia.hindicalender";
        String channelName = "Notification";

        // Channels exist only from Android O; creating a channel that already exists leaves it
        // unchanged, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder bigNotification = new NotificationCompat.Builder(this, channelId)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setSound(defaultSoundUri)
                .setVibrate(new long[]{0, 100, 200, 300});

        if (null != contentIntent) {
            bigNotification.setContentIntent(contentIntent);
        } else {
            // Without a target intent, an empty immutable PendingIntent is set so a tap still
            // dismisses the notification (auto-cancel) without opening a screen.
            Intent emptyIntent = new Intent();
            PendingIntent emptyPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, emptyIntent, PendingIntent.FLAG_IMMUTABLE);
            bigNotification.setContentIntent(emptyPendingIntent);
        }
        bigNotification.setSmallIcon(R.mipmap.ic_launcher);

        bigNotification.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_calendar));

        if (notificationManager != null) {
            // A random id keeps each notification separate instead of replacing the previous one.
            notificationManager.notify(new Random().nextInt(), bigNotification.build());
        }

    }


}
