/*
 * Receives Firebase Cloud Messaging data messages, stores each title and body through
 * NotificationRepositoryImpl and posts them as a system notification. onCreate registers the
 * high-importance channel that sendNotification's builder targets, and both use the same vibration
 * pattern. The body is rendered from Markdown with Markwon before display. Tapping the
 * notification opens AppActivity with the IS_OPEN_NOTIFICATION extra. Every notification is posted
 * with the same ID, so a newer message replaces the one currently shown.
 */
package ru.wb.go.app

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Spanned
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.noties.markwon.Markwon
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import ru.wb.go.R
import ru.wb.go.core.data.repo.repository.notification.NotificationRepositoryImpl
import ru.wb.go.ui.app.AppActivity

private const val CHANNEL_ID = "MessagesChannelId"

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Android reads this as off/on durations in milliseconds: start immediately, vibrate 500,
     * pause 1000, vibrate 500.
     */
    private val vibrationPattern:LongArray = longArrayOf( 0, 500, 1000, 500)
    /**
     * Resolved from the Koin scope on first access under a lock, so concurrent callbacks share the
     * same instance.
     */
    @OptIn(KoinInternalApi::class)
    private val repository: NotificationRepositoryImpl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(clazz = NotificationRepositoryImpl::class,qualifier =  null,parameters =  null)
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val bodyString:String? = remoteMessage.data["body"]
        val title:String? = remoteMessage.data["title"]


        // Missing title or body keys become empty strings. The message is stored before
        // sendNotification's permission check, so it is recorded even when no notification is
        // shown.
        repository.addNotification(title.orEmpty(),bodyString.orEmpty())
        sendNotification(bodyString.orEmpty(),title.orEmpty())

    }


    private fun sendNotification(messageBody: String, title: String) {
        val markDownParse = Markwon.create(applicationContext)
        val spanned: Spanned = markDownParse.toMarkdown(messageBody)
        val intent = Intent(this, AppActivity::class.java)
        // NEW_TASK is required to start an activity from a service context; SINGLE_TOP reuses an
        // AppActivity already on top instead of stacking another.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra(IS_OPEN_NOTIFICATION, "open_notification")
        // On Android 13 and later, if POST_NOTIFICATIONS has not been granted, the method returns
        // silently without posting anything.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)!= PackageManager.PERMISSION_GRANTED){
            return
        }

        // With request code 0 and no update flag, a matching existing PendingIntent is reused;
        // that is harmless here because the extra is the same on every call.
        val pendingIntent = PendingIntent.getActivity(this, 0 , intent,  PendingIntent.FLAG_IMMUTABLE)

        // Below API 26 the HIGH priority controls heads-up display; from API 26 on, the channel
        // importance does. With auto cancel off, the notification stays after it is tapped.
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_bell)
            .setContentTitle(title)
            .setColor(ResourcesCompat.getColor(this.resources, R.color.basicPurple, null))
            .setContentText(spanned)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(false)
            .setVibrate(vibrationPattern)



        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(NOTIFICATION_ID,notificationBuilder.build())

    }
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The name and description are the labels users see for this channel in the system
            // notification settings.
            val name = "WB notification"
            val description = "Notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.description = description
            channel.enableVibration(true)
            channel.vibrationPattern = vibrationPattern


            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
    /**
     * The refreshed token is only passed to the superclass; nothing here forwards it to a server.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

    }

    companion object{
        private const val NOTIFICATION_ID = 1100

        /**
         * Extra key that marks AppActivity launches coming from a notification; its value is the
         * string "open_notification".
         */
        const val IS_OPEN_NOTIFICATION = "IS_OPEN_NOTIFICATION"


    }



}
