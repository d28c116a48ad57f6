/*
 * Receives Firebase push messages and turns each into an inbox-style notification that opens
 * ListadoAlertas. When the data field LogOut is "true" in any letter case, it also closes the
 * session on the main thread. handleIntent is overridden so that intents with extras are rebuilt
 * into a RemoteMessage and passed straight to onMessageReceived. A companion list holds message
 * text while a notification is being built.
 */
package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.Components

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.ListadoAlertas

import java.util.Objects

class MyFirebaseMessagingService: FirebaseMessagingService() {

    companion object{
        /**
         * Shared by all instances in the process; each sendNotification call adds to it and then
         * removes from it.
         */
        private val notifications = arrayListOf<String>()
    }

    /**
     * Bound to the main looper so the logout call runs on the UI thread, while onMessageReceived
     * itself runs on a background thread.
     */
    private val uIHandler = Handler(Looper.getMainLooper())
    private fun runOnUiThread(runnable: Runnable) {
        uIHandler.post(runnable)
    }

    override fun handleIntent(intent: Intent) {
        try {
            if (intent.extras != null) {
                val builder = RemoteMessage.Builder("MyFirebaseMessagingService")
                // Every extra becomes a string data entry, and a null value becomes the text
                // "null".
                for (key in intent.extras!!.keySet()) {
                    builder.addData(key, intent.extras!!.get(key).toString())
                }
                onMessageReceived(builder.build())
            } else {
                super.handleIntent(intent)
            }
        } catch (e: Exception) {
            // Any failure while rebuilding the message, or inside onMessageReceived, falls back to
            // the library's own handling of the intent.
            super.handleIntent(intent)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A data-only push (such as a bare LogOut) shows no notification. The notification is shown
        // before LogOut is checked.
        remoteMessage.notification?.let { sendNotification(it.body.toString()) }
        val logOut = remoteMessage.data["LogOut"] ?: "false"
        println(logOut)
        if (logOut.equals("true", true)){
            runOnUiThread { MainActivityMenu().cerrarSesion(AplicacionMonitoreo.context) }
        }
    }

    /**
     * Build a notification to inform the user that a push message was received.
     *
     * @param messageBody Message received via Firebase Cloud Messaging
     */
    private fun sendNotification(messageBody: String) {

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Starts at 0, but the channel below is created only on API 26 and up, where this branch
        // has already set IMPORTANCE_HIGH.
        var importance: Int = 0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_HIGH
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the one given to NotificationCompat.Builder below, or on API 26
            // and up the notification is not shown.
            val mChannel = NotificationChannel("channel-01", "Channel Names", importance)
            Objects.requireNonNull(notificationManager)
            notificationManager.createNotificationChannel(mChannel)
        }

        val intentNoti = Intent(this, ListadoAlertas::class.java)
        intentNoti.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentNoti.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        var flag: Int = PendingIntent.FLAG_UPDATE_CURRENT

        // From API 23 the PendingIntent is also immutable. Request code 0 with FLAG_UPDATE_CURRENT
        // means every notification reuses one PendingIntent.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        val pIntentNoti = PendingIntent.getActivity(this, 0, intentNoti, flag)

        val notificationBuilder = NotificationCompat.Builder(this, "channel-01")
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.i_notificaciones))
                .setSmallIcon(R.mipmap.appicon)
                .setContentTitle(applicationContext.getString(R.string.txtTitleNotificaciones))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(longArrayOf(500, 100, 500, 100, 500))
                .setContentIntent(pIntentNoti)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

        val inboxStyle = NotificationCompat.InboxStyle()
        inboxStyle.setBigContentTitle(getString(R.string.app_name))
        // The count is taken before the add below, so with an empty list it reads 1.
        inboxStyle.setSummaryText("${getString(R.string.txtTienesNotificaciones)} ${notifications.size + 1} ${getString(R.string.txtTitleNotificaciones)}")

        notifications.add(messageBody)

        // With the list empty on entry, the add makes its size 1, so this loop adds the one line
        // and removes it again. That leaves the list empty for the next call.
        for (i in notifications.indices) {
            if (notifications.size == 1) {
                inboxStyle.addLine(notifications[i])
                if (notifications.size == 1) {
                    notifications.remove(messageBody)
                }
            }

        }

        notificationBuilder.setStyle(inboxStyle)
        val summaryNotification = notificationBuilder.build()
        NotificationCompat.isGroupSummary(summaryNotification)
        val notificationManagerGroup = NotificationManagerCompat.from(this)
        notificationBuilder.setGroupSummary(true)
        // Id 0 is used on every call, so each new message replaces the previous notification
        // instead of adding another.
        notificationManagerGroup.notify(0, summaryNotification)
    }

    /**
     * The new token is only printed to standard output.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        print(token)
    }
}
