/*
 * Schedules the app's recurring background work with WorkManager. Here that is a daily
 * GridWidgetUpdateWorker run, tagged grid_widget_update and given update_widget = true as input.
 */
package com.bravalia.hindicalender.network.workmanager

import android.content.Context

import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.bravalia.hindicalender.widget_utils.GridWidgetUpdateWorker

import java.util.concurrent.TimeUnit

/** The app's standing background work. */
object WorkMangerCommonUtils {

    /**
     * The data sync: once a day the calendar widget is refreshed, so that its grid follows the
     * date. Started on every start of the home screen; work already scheduled is kept.
     */
    @JvmStatic
    fun startSyncData(context: Context) {
        val request = PeriodicWorkRequest.Builder(GridWidgetUpdateWorker::class.java, 1, TimeUnit.DAYS)
            .addTag("grid_widget_update")
            .setInputData(Data.Builder().putBoolean("update_widget", true).build())
            .build()
        // With KEEP and the unique name sync_data, a run already scheduled stays as it is. Changes
        // to this request take effect only once the old work is gone.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("sync_data", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
