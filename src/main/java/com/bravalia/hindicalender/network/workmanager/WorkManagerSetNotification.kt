/*
 * Runs once a day as a WorkManager job and, while notifications are on, posts a notification for
 * each stored holiday of that day. doWork reads the holidays between today's local midnight and
 * the next one, creates the channel, and posts each holiday with one tap action that opens the
 * app's launch screen. startManager schedules the job under a unique name.
 */
package com.bravalia.hindicalender.network.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.database.OrganizerDatabase
import com.panchang.gujaraticalender.R

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The festival notifications: a daily job that, while they are switched on in the settings,
 * posts one notification for each of the user's own holidays that falls on the day it runs.
 */
class WorkManagerSetNotification(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val context = applicationContext
        // When notifications are switched off, the run still returns success, so WorkManager does
        // not retry it.
        if (!PreferenceUtills.getInstance(context).IsNatification()) return Result.success()
        val from = Calendar.getInstance()
        from.set(Calendar.HOUR_OF_DAY, 0)
        from.set(Calendar.MINUTE, 0)
        from.set(Calendar.SECOND, 0)
        from.set(Calendar.MILLISECOND, 0)
        // For example, a run at 15:30 sets from to that day's 00:00 and to the next day's 00:00,
        // both in the device's time zone.
        val to = from.clone() as Calendar
        to.add(Calendar.DAY_OF_MONTH, 1)
        val holidays = OrganizerDatabase.getInstance(context).holidayDao().getBetween(from.timeInMillis, to.timeInMillis)
        if (holidays.isEmpty()) return Result.success()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on. Creating one that already exists keeps it, so
            // this call can repeat on every run.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.festival_notifications), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val open = PendingIntent.getActivity(
            context, 0, context.packageManager.getLaunchIntentForPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        for (holiday in holidays) {
            val notification = NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(holiday.title)
                .setContentText(context.getString(R.string.holiday_today))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build()
            // The tag and the holiday's id form the key, so a rerun for the same holiday replaces
            // its notification rather than adding another.
            manager.notify(CHANNEL, holiday.id.toInt(), notification)
        }
        return Result.success()
    }

    companion object {
        private const val CHANNEL = "festival_notification"

        /** Schedules the daily job; one already scheduled is kept. */
        fun startManager(context: Context) {
            val request = PeriodicWorkRequest.Builder(WorkManagerSetNotification::class.java, 1, TimeUnit.DAYS).build()
            // KEEP leaves an already enqueued job as it is, so repeated calls never stack jobs.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(CHANNEL, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
