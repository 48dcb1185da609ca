/*
 * Handles an alarm broadcast by setting a process-wide flag, then having NotificationHelper build
 * and post the quote-of-the-day notification.
 */
package com.cyvonix.quotes.notification

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

@Suppress("DEPRECATION")
class AlarmReceiver : BroadcastReceiver(){
    private lateinit var context: Context

    @SuppressLint("RestrictedApi")
    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        isAlarmNotified = true
        val notificationHelper = NotificationHelper(context)
        notificationHelper.createNotification()
    }
    companion object{
        /**
         * This flag lives only in memory, so it reads false again after the app process restarts.
         */
        var isAlarmNotified = false
    }
}
