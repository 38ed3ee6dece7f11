/*
 * Robolectric tests of the app's WorkManager jobs: the grid widget refresh, the daily data sync
 * and the holiday notifications. Each test plants its preconditions through the shadow
 * AppWidgetManager or the organizer database, enqueues work, then polls with Await until a
 * broadcast, a notification or a finished state shows up, reading results back from Robolectric's
 * shadows.
 */
package com.bravalia.hindicalender.network.workmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.database.OrganizerDatabase;
import com.bravalia.hindicalender.database.entities.EntityHoliday;
import com.bravalia.hindicalender.widget_utils.GridWidgetUpdateWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import testsupport.Await;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Host.workManager runs before every test, ahead of any WorkManager.getInstance call below.
     */
    @Before
    public void startWorkManager() {
        Host.workManager(app);
    }

    @Test
    public void theWidgetUpdateAsksTheAppsWidgetsToRefresh() {
        ComponentName widget = placeWidget(7);
        // The worker gets the "update_widget" flag and the "grid_widget_update" tag; the broadcast
        // it causes must name the placed provider and carry exactly widget id 7.
        Data input = new Data.Builder().putBoolean("update_widget", true).build();
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(GridWidgetUpdateWorker.class)
                .addTag("grid_widget_update").setInputData(input).build());

        Intent update = awaitWidgetUpdate();
        assertEquals(widget, update.getComponent());
        assertArrayEquals(new int[]{7}, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    }

    @Test
    public void theDataSyncRefreshesTheWidgetOnceADay() throws Exception {
        placeWidget(3);
        // Starting the sync twice must still leave one "sync_data" unique work entry, and that
        // entry carries the widget refresh tag.
        WorkMangerCommonUtils.startSyncData(app);
        WorkMangerCommonUtils.startSyncData(app);

        awaitWidgetUpdate();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync_data").get();
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains("grid_widget_update"));
    }

    @Test
    public void todaysOwnHolidaysAreNotified() throws Exception {
        // The holiday dated today must be notified and tomorrow's must not, so exactly one
        // notification titled "Family day" is expected.
        addHoliday("Family day", 0);
        addHoliday("Trip", 1);
        WorkManagerSetNotification.Companion.startManager(app);

        Await.until("a notification", () -> !notifications().isEmpty());
        assertEquals(List.of("Family day"), notifications().stream()
                .map(n -> n.extras.getString(Notification.EXTRA_TITLE)).collect(Collectors.toList()));
    }

    @Test
    public void festivalNotificationsSwitchedOffPostNothing() throws Exception {
        addHoliday("Family day", 0);
        // With the notification preference off the job must still end SUCCEEDED; waiting for that
        // state is what makes the empty check afterwards meaningful.
        PreferenceUtills.getInstance(app).setNotofication(false);
        OneTimeWorkRequest request = OneTimeWorkRequest.from(WorkManagerSetNotification.class);
        WorkManager.getInstance(app).enqueue(request);

        Await.until("the job done", () -> state(request) == WorkInfo.State.SUCCEEDED);
        assertTrue(notifications().isEmpty());
    }

    /**
     * Registers an installed provider for the GridWidget class, binds the given widget id to it
     * and returns the provider's component for comparison.
     */
    private ComponentName placeWidget(int id) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, "com.bravalia.hindicalender.widget_utils.GridWidget");
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info);
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, info);
        return info.provider;
    }

    /**
     * Waits until any ACTION_APPWIDGET_UPDATE broadcast was sent and returns the first one,
     * skipping other broadcasts.
     */
    private Intent awaitWidgetUpdate() {
        Await.until("a widget update", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())));
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())).findFirst().get();
    }

    private void addHoliday(String title, int daysFromToday) throws Exception {
        EntityHoliday holiday = new EntityHoliday();
        holiday.setTitle(title);
        // The date is today at 00:00 plus daysFromToday days, e.g. 1 gives tomorrow's midnight;
        // seconds and milliseconds keep the clock's current values.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        holiday.setDate(day.getTimeInMillis());
        // The insert runs on the database's executor and get() blocks until it is done, so the row
        // exists before any work is enqueued; a failed insert is rethrown here.
        OrganizerDatabase.executor.submit(() -> OrganizerDatabase.getInstance(app).holidayDao().insert(holiday)).get();
    }

    /**
     * Blocks on the WorkInfo future and turns any failure into an AssertionError, so it can be
     * called inside an Await lambda.
     */
    private WorkInfo.State state(OneTimeWorkRequest request) {
        try {
            return WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
