/*
 * Builds a notification titled with the given text on one fixed channel. Before each build, it
 * creates that low-importance channel on API 26 and later if it does not exist yet.
 */
package com.pelvonor.chat.modules.room.floating

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.cydatra.huanxin.R

class ServiceNotificationBuilder(context: Context) {
    private var mContext: Context? = context
    private val mNotificationManager: NotificationManager? = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    fun buildNotification(text:String): Notification? {
        if (shouldCreateNowPlayingChannel()) {
            createNowPlayingChannel()
        }
        // The result is null only when mContext is null; the constructor sets it from a non-null
        // parameter.
        return mContext?.let {
            NotificationCompat.Builder(it, NOTIFICATION_CHANNEL_ID_ROOM)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(text)
                    .setOnlyAlertOnce(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build()
        }
    }

    private fun nowPlayingChannelExists(): Boolean {
        return mNotificationManager?.getNotificationChannel(NOTIFICATION_CHANNEL_ID_ROOM) != null
    }

    /**
     * getNotificationChannel exists only from API 26, so the version test runs first and
     * short-circuits on older devices.
     */
    private fun shouldCreateNowPlayingChannel(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !nowPlayingChannelExists()
    }

    private fun createNowPlayingChannel() {
        // Low importance lets the notification show without sound; recreating an existing channel
        // is avoided by the existence check.
        val notificationChannel =  NotificationChannel(
            NOTIFICATION_CHANNEL_ID_ROOM, "房间", NotificationManager.IMPORTANCE_LOW
        )
        mNotificationManager?.createNotificationChannel(notificationChannel)
    }

    companion object{
        /**
         * Both the existence check and the builder use this id, so they always refer to the same
         * channel.
         */
        const val NOTIFICATION_CHANNEL_ID_ROOM: String = "com.cydatra.huanxin.room"
        const val NOTIFICATION_ID_ROOM = 6000
        const val NOTIFICATION_ID_VIDEO = 6001
    }
}
