/*
 * Runs as a WorkManager job that re-sends the widget update broadcast to each of this app's
 * providers.
 */
package com.bravalia.hindicalender.widget_utils

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Refreshes the app's home-screen calendar widgets: when the input "update_widget" is true, each
 * widget provider of this app with widgets placed is asked to update them.
 */
class GridWidgetUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // A missing input reads as false, so a job queued without the flag ends at once with
        // success.
        if (!inputData.getBoolean("update_widget", false)) return Result.success()
        val manager = AppWidgetManager.getInstance(applicationContext) ?: return Result.success()
        // All installed providers are listed, and only this package's providers that have widgets
        // placed are kept.
        for (info in manager.installedProviders) {
            if (info.provider.packageName != applicationContext.packageName) continue
            val ids = manager.getAppWidgetIds(info.provider)
            if (ids.isEmpty()) continue
            // The explicit component sends ACTION_APPWIDGET_UPDATE to that one provider, which an
            // AppWidgetProvider handles in onUpdate with these ids.
            applicationContext.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
        // The job always reports success, so WorkManager never retries it, even when nothing was
        // sent.
        return Result.success()
    }
}
