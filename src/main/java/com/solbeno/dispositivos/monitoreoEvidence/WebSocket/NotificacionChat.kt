/*
 * Builds and posts a high-priority chat notification whose tap opens ChatRecuperar for the device
 * that sent the message. noti creates channel-02 on O and later and wraps an intent carrying the
 * device id, the alias and type 1 in a PendingIntent keyed by the device id's hash. It styles the
 * notification as an inbox with a count summary. The notifications list lives in this singleton
 * across calls: each call adds the message, copies it into the style while it is the only entry,
 * then removes it.
 */
package com.solbeno.dispositivos.monitoreoEvidence.WebSocket

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.R

import java.util.ArrayList
import java.util.Objects

object NotificacionChat {

  /**
   * Private and changed only by noti, which removes the added message before returning, so the
   * list is empty between calls.
   */
  private val notifications = ArrayList<String>()

  fun noti(titulo: String, mensaje: String, context: Context, idDispositivo: String, Alias: String) {

    val intent = Intent(context, MainActivityMenu::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    val notifyBuilder: NotificationCompat.Builder?

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels are created only on O and later, which is above N, so the fallback 0 never reaches
    // a channel.
    val importance = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      NotificationManager.IMPORTANCE_HIGH
    } else 0
    val CHANNEL_ID = "channel-02"

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = NotificationChannel(CHANNEL_ID, "Channel Names", importance)

      Objects.requireNonNull(notificationManager)
      notificationManager.createNotificationChannel(channel)
    }


    val notifyIntent = Intent(context, ChatRecuperar::class.java)

    /* La segunda llamada a setFlags reemplaza a la primera */
    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)


    /* Estamos pasando datos por medio de un intent a otra vista, en este caso a ChatRecuperar */
    notifyIntent.putExtra("idDispositivo", idDispositivo)
    notifyIntent.putExtra("aliasDispositivo", Alias)
    notifyIntent.putExtra("tipoDispositivo", 1)

    // FLAG_IMMUTABLE is added only from M. The request code is the device's, so FLAG_UPDATE_CURRENT
    // replaces only that device's extras and each notification opens the chat of its own device.
    var flag = PendingIntent.FLAG_UPDATE_CURRENT
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      flag = flag or PendingIntent.FLAG_IMMUTABLE
    }

    val pendingIntent: PendingIntent? = PendingIntent.getActivity(context, idDispositivo.hashCode(),
      notifyIntent, flag)


    notifyBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
      .setLargeIcon(BitmapFactory.decodeResource(context.resources,
        R.drawable.i_notificaciones
      ))
      .setSmallIcon(R.mipmap.appicon)
      .setContentTitle(titulo)
      .setContentText(mensaje)
      .setAutoCancel(true)
      .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      .setVibrate(longArrayOf(500, 100, 500, 100, 500))
      .setContentIntent(pendingIntent)
      .setPriority(NotificationCompat.PRIORITY_HIGH)

    // With the list empty on entry, the count is 0 + 1 = 1.
    val summary = context.getString(R.string.txtTienesNotificaciones) + " " + (notifications.size + 1) + " " + context.getString(R.string.txtTitleNotificaciones)
    val style: NotificationCompat.InboxStyle = NotificationCompat.InboxStyle()
      .setBigContentTitle(context.getString(R.string.app_name))
      .setSummaryText(summary)

    notifications.add(mensaje)

    // Trace: after the add the size is 1, so the message becomes the single inbox line and is
    // removed; the size drops to 0 and the loop ends after one pass.
    var i = 0
    while (i < notifications.size) {
      if (notifications.size == 1) style.addLine(notifications[i])
      if (notifications.size == 1) {
        notifications.remove(mensaje)
      }
      i++
    }

    val notification: Notification = notifyBuilder.setStyle(style).build()

    NotificationCompat.isGroupSummary(notification)
    notifyBuilder.setGroupSummary(true)

      // The id is the current time in milliseconds cut to Int, so calls in different milliseconds
      // post separate notifications instead of replacing one another.
      NotificationManagerCompat.from(context).notify(System.currentTimeMillis().toInt(), notification);
  }
}
