/*
 * Robolectric tests that log in through Recorrido, open the alert inbox from the menu and walk it
 * level by level, checking rows, counts, toasts, dialogs and the requests the server sees. Helpers
 * at the end wait until a RecyclerView has enough rows, then read or click a row. The inbox keeps
 * its lists and clase in static fields of ListadoAlertas, ListAdapterAlertas and
 * ListAdapterNotifi, and a test sets the monitoreo.servidor system property. That state outlives
 * each test, so the tests clear or reset what they depend on.
 */
package com.solbeno.dispositivos.monitoreoEvidence

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.solbeno.dispositivos.monitoreoEvidence.ChatTest.Companion.entra
import com.solbeno.dispositivos.monitoreoEvidence.ChatTest.Companion.escucha
import com.solbeno.dispositivos.monitoreoEvidence.ChatTest.Companion.fila
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.login.LoginActivity
import com.solbeno.dispositivos.monitoreoEvidence.modelos.AlertasNotificacionesListResult
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.Components.MyFirebaseMessagingService
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.FragmentListaCategorias
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.ListAdapterAlertas
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.ListAdapterNotifi
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.ListadoAlertas
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.NotificacionMapa
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.Registros
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.callBacks.IFragmentTransicion
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Push notifications and the alert inbox against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AlertasTest {

    @Test
    fun bandejaNivelPorNivel() {
        Recorrido().use { r ->
            shadowOf(entra(r)).clickMenuItem(R.id.action_notification)
            // The !! makes the test fail right here if the inbox never opens.
            val bandeja = r.esperaPantalla<ListadoAlertas>()!!
            // Categories of the phones: label, icon, unseen and total
            assertEquals(listOf("Geográfica", "9", "12"), fila(r, bandeja, R.id.ltalertas, 0, R.id.idAlerta, R.id.idSinVer, R.id.idtotal))
            assertEquals(listOf("Velocidad", "1", "1"), fila(r, bandeja, R.id.ltalertas, 1, R.id.idAlerta, R.id.idSinVer, R.id.idtotal))
            assertEquals(R.drawable.i_alerta_geocerca, icono(r, bandeja, 0))
            assertEquals(R.drawable.i_alerta_vel, icono(r, bandeja, 1))
            // The header adds up the unseen counts of all categories, as notificacionCategoria
            // does: 9 geographic plus 1 speed gives 10.
            assertEquals("10", bandeja.findViewById<TextView>(R.id.txtSinVer).text.toString())
            // A category: its alert types; an alert type: its events, newest first, ten a page
            toca(r, bandeja, R.id.ltalertas, 0)
            // The category's only alert type carries the same 9 unseen of 12 as the category
            // itself.
            assertEquals(listOf("Zona Centro", "9", "12"), fila(r, bandeja, R.id.ltGeografica, 0, R.id.NombreAlerta, R.id.SinVer, R.id.idtotal))
            toca(r, bandeja, R.id.ltGeografica, 0)
            assertTrue(r.espera(5.0) { filas(bandeja, R.id.ltregistros) == 10 })
            // The expected date is worked out from the record: its fecha is read as UTC, moved to
            // the device's zone and formatted with the es-MX pattern, so the check holds in any
            // default zone.
            val fecha = LocalDateTime.parse(ListAdapterNotifi.Registrosnuevos[0].fecha).atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy\n hh:mm:ss a", Locale("es", "MX")))
            // The label keeps the spacing it is built with, a leading space and two spaces after
            // the name; 112 is the event's id.
            assertEquals(listOf("Repartidor Centro", " Repartidor Centro  salió de Zona Centro", "112", fecha),
                fila(r, bandeja, R.id.ltregistros, 0, R.id.Nombreequipo, R.id.idtotal, R.id.regalerta, R.id.fecha))
            // escucha starts before the scroll so the page-2 request appears in salida for the
            // checks below.
            val salida = escucha()
            // Binding row 9, the last of the first page of ten, is what asks for page 2; the list
            // then grows to 12, ten plus the two left.
            fila(r, bandeja, R.id.ltregistros, 9)
            assertTrue(r.espera(5.0) { filas(bandeja, R.id.ltregistros) == 12 })
            // The path carries the clase (Movil), the alert type id 7, the page size 10 and the
            // page number 2.
            assertTrue(salida.contains("POST /v1/Bandeja/Movil/Alerta/7/EventosPorPaginacion/10/Pagina/2"))
            // The last row is event 101, the oldest, because events come newest first.
            assertEquals("101", fila(r, bandeja, R.id.ltregistros, 11, R.id.regalerta)[0])
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            // An event: its map, and seen on the server
            toca(r, bandeja, R.id.ltregistros, 0)
            // The wait's result is not asserted; the cast on the next line fails on its own if the
            // map never shows.
            r.espera(2.0) { nivel(bandeja) == "MAPA" }
            val mapa = bandeja.supportFragmentManager.findFragmentByTag("MAPA") as NotificacionMapa
            val marcadores = (mapa.childFragmentManager.findFragmentById(R.id.maphii) as SupportMapFragment).map.markers
            // Exactly one marker is expected, at the event's coordinates.
            assertEquals(listOf(LatLng(19.4280, -99.1420)), marcadores.map { it.position })
            assertEquals("112", mapa.requireView().findViewById<TextView>(R.id.regalerta).text.toString())
            // Opening event 112 on the map marks it seen, and the server answers 200.
            assertTrue(r.espera(5.0) { salida.contains("POST /v1/Bandeja/Movil/112/EventoVisto -> HTTP/1.1 200") })
            // Back one level at a time, then out of the inbox
            for (tag in listOf("DETALLE", "ALERTA", "CATEGORIAS")) {
                bandeja.onBackPressedDispatcher.onBackPressed()
                assertTrue(tag, r.espera(2.0) { nivel(bandeja) == tag })
            }
            // The categories again, one fewer unseen
            bandeja.findViewById<View>(R.id.movil).performClick()
            // Reloading shows 9 because event 112 is now seen: 10 minus 1.
            assertTrue(r.espera(5.0) { bandeja.findViewById<TextView>(R.id.txtSinVer).text.toString() == "9" })
            bandeja.onBackPressedDispatcher.onBackPressed()
            // Back from the categories finishes the activity.
            assertTrue(bandeja.isFinishing)
        }
    }

    @Test
    fun cambioDeClaseYListasVacias() {
        Recorrido().use { r ->
            shadowOf(entra(r)).clickMenuItem(R.id.action_notification)
            val bandeja = r.esperaPantalla<ListadoAlertas>()!!
            // The wait makes sure the phones' categories are loaded before switching, so the
            // switch below starts a fresh load.
            r.espera(5.0) { filas(bandeja, R.id.ltalertas) == 2 }
            bandeja.findViewById<View>(R.id.solbeno).performClick()
            // Both Smart-device categories have 0 unseen, so the header reads 0.
            assertTrue(r.espera(5.0) { bandeja.findViewById<TextView>(R.id.txtSinVer).text.toString() == "0" })
            assertEquals(listOf("Velocidad", "0", "1"), fila(r, bandeja, R.id.ltalertas, 0, R.id.idAlerta, R.id.idSinVer, R.id.idtotal))
            assertEquals(listOf("Paradas", "0", "0"), fila(r, bandeja, R.id.ltalertas, 1, R.id.idAlerta, R.id.idSinVer, R.id.idtotal))
            // A category without alerts, an alert without events: their toasts, the screen stays usable
            toca(r, bandeja, R.id.ltalertas, 1)
            assertTrue(r.espera(5.0) { ShadowToast.getTextOfLatestToast() == bandeja.getString(R.string.NoHayAlertas) })
            assertEquals("CATEGORIAS", nivel(bandeja))
            toca(r, bandeja, R.id.ltalertas, 0)
            assertEquals(listOf("Velocidad en carretera", "0", "0"), fila(r, bandeja, R.id.ltGeografica, 1, R.id.NombreAlerta, R.id.SinVer, R.id.idtotal))
            // This alert type has no events, so the inbox stays on ALERTA, shows NoHayMasRegistros
            // and still closes its progress dialog.
            toca(r, bandeja, R.id.ltGeografica, 1)
            assertTrue(r.espera(5.0) { ShadowToast.getTextOfLatestToast() == bandeja.getString(R.string.NoHayMasRegistros) })
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertEquals("ALERTA", nivel(bandeja))
            // Back to the phones
            bandeja.findViewById<View>(R.id.movil).performClick()
            assertTrue(r.espera(5.0) { bandeja.findViewById<TextView>(R.id.txtSinVer).text.toString() == "10" })
            assertEquals("CATEGORIAS", nivel(bandeja))
        }
    }

    @Test
    fun cargasFallidas() {
        Recorrido().use { r ->
            shadowOf(entra(r)).clickMenuItem(R.id.action_notification)
            val bandeja = r.esperaPantalla<ListadoAlertas>()!!
            r.espera(5.0) { filas(bandeja, R.id.ltalertas) == 2 }
            toca(r, bandeja, R.id.ltalertas, 0)
            // One alert type row must be showing before the server is cut off, so the next tap is
            // on a real row.
            r.espera(5.0) { filas(bandeja, R.id.ltGeografica) == 1 }
            // The server can no longer be reached
            System.setProperty("monitoreo.servidor", "http://localhost:" + ServerSocket(0).use { it.localPort })
            toca(r, bandeja, R.id.ltGeografica, 0)
            // A failed event load shows SeleccionaotravezAlerta and still dismisses the progress
            // dialog.
            assertTrue(r.espera(5.0) { ShadowToast.getTextOfLatestToast() == bandeja.getString(R.string.SeleccionaotravezAlerta) })
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            bandeja.onBackPressedDispatcher.onBackPressed()
            toca(r, bandeja, R.id.ltalertas, 0)
            // A failed load of a category's alert types shows its own toast,
            // SeleccionaotravezCategoria.
            assertTrue(r.espera(5.0) { ShadowToast.getTextOfLatestToast() == bandeja.getString(R.string.SeleccionaotravezCategoria) })
            bandeja.findViewById<View>(R.id.solbeno).performClick()
            // Switching clase while the server is unreachable still closes the dialog and keeps
            // the categories level.
            assertTrue(r.espera(5.0) { !ShadowDialog.getLatestDialog().isShowing })
            assertEquals("CATEGORIAS", nivel(bandeja))
        }
    }

    @Test
    fun pushConAvisoYCierreDeSesion() {
        Recorrido().use { r ->
            entra(r)
            // The shadow of the NotificationManager lets the test read the notifications the
            // service posts.
            val avisos = shadowOf(r.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            // A push with a body: the notification, whose tap opens the inbox
            push("gcm.notification.body" to "Camión Norte entró a Zona Centro")
            val aviso = avisos.getNotification(0)
            assertEquals(r.app.getString(R.string.txtTitleNotificaciones), shadowOf(aviso).contentTitle)
            assertEquals("Camión Norte entró a Zona Centro", shadowOf(aviso).contentText)
            assertEquals(R.mipmap.appicon, aviso.smallIcon.resId)
            // Sending the notification's PendingIntent stands for the user's tap.
            aviso.contentIntent.send()
            assertTrue(r.esperaPantalla<ListadoAlertas>() != null)
            // LogOut with and without a body: back to the login screen
            for (extras in listOf(arrayOf("LogOut" to "true", "gcm.notification.body" to "Sesión cerrada"), arrayOf("LogOut" to "true"))) {
                // After the first round the app is on the login screen, so it logs in again before
                // the next push.
                if (r.actual is LoginActivity) entra(r)
                push(*extras)
                assertTrue(r.espera(10.0) { r.actual is LoginActivity })
                // Only the CLEAR_TASK bit is masked out, so other flags on the intent do not
                // matter.
                assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, r.actual!!.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The stored successful-login flag must also be cleared, not just the screen
                // changed.
                assertFalse(SessionDataSource.obtenerLoginExitoso(r.app))
            }
        }
    }

    @Test
    fun mezclaDeConteosYEtiquetas() {
        // FragmentListaCategorias.callBack is static; a no-op listener goes there because the
        // adapter is driven here without an activity.
        FragmentListaCategorias.callBack = object : IFragmentTransicion {
            override fun categoriaSeleccionada() {}
            override fun alertaSeleccionada() {}
            override fun MapaClick(position: Int) {}
        }
        val adaptador = ListAdapterAlertas(RuntimeEnvironment.getApplication(), listOf())
        // nuevanoti is static and may hold rows from earlier tests, so it is emptied before
        // counting.
        ListAdapterAlertas.nuevanoti.clear()
        // The server sends one row per alert type and seen state (V); the rows of one type come together
        adaptador.alertasNotificaciones(listOf(
            AlertasNotificacionesListResult(1, "Unseen and seen", 3, false), AlertasNotificacionesListResult(1, "Unseen and seen", 2, true),
            AlertasNotificacionesListResult(2, "Seen then unseen", 4, true), AlertasNotificacionesListResult(2, "Seen then unseen", 1, false),
            AlertasNotificacionesListResult(3, "Only seen", 5, true),
            AlertasNotificacionesListResult(4, "Only unseen", 6, false)))
        // Rows with V false count as unseen and every row adds to the total. Id 1 gives 3 unseen
        // of 3+2=5, id 2 gives 1 of 4+1=5, id 3 gives 0 of 5 and id 4 gives 6 of 6, in the order
        // each id first appears.
        assertEquals(listOf(listOf(1, 3, 5), listOf(2, 1, 5), listOf(3, 0, 5), listOf(4, 6, 6)),
            ListAdapterAlertas.nuevanoti.map { listOf(it.idalerta, it.totalsinver, it.total) })
        // Category labels and icons by id; unknown ids have none
        val icono = ImageView(RuntimeEnvironment.getApplication())
        // Id 11 gives the Paradas label and sets the stop icon on the ImageView passed in.
        assertEquals("Paradas", Utilidades.getTipoAlerta(11, icono))
        assertEquals(R.drawable.i_alerta_stop, shadowOf(icono.drawable).createdFromResId)
        // Ids 0 and 18 have no label, and a null ImageView is allowed when only the text is
        // wanted.
        assertEquals(listOf("", "", "Frenado brusco"), listOf(0, 18, 20).map { Utilidades.getTipoAlerta(it, null) })
    }

    @Test
    fun horaDelMapaTrasUnaRutaDelHistorico() = enLaZona("America/Mexico_City", Constantes.formatter, Constantes.SimpleListRegistro) {
        // A history map showed a point's local time earlier in the process
        DateConvert.utcToLocalTime("2026-12-17T15:00:00")
        // The record at index 0 is the one newInstance(0) shows, at 18:00 UTC.
        ListAdapterNotifi.Registrosnuevos.run { clear(); add(Registros("Camión Norte", "", 1, "2026-12-17T18:00:00", 19.4, -99.1, false)) }
        // A bare FragmentActivity is enough to host the map fragment alone.
        val actividad = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mapa = NotificacionMapa.newInstance(0)
        actividad.supportFragmentManager.beginTransaction().add(android.R.id.content, mapa).commitNow()
        // 18:00 UTC is 12:00 in Mexico City in December (UTC−6). The no-break and narrow no-break
        // spaces are turned into plain spaces, so the check does not depend on which space the
        // locale data puts before p. m.
        assertEquals("17/12/2026\n 12:00:00 p. m.", mapa.requireView().findViewById<TextView>(R.id.fecha).text.toString().replace('\u00a0', ' ').replace('\u202f', ' '))
    }

    /** Delivers a push as Firebase does: a start of the messaging service with the message's extras. */
    private fun push(vararg extras: Pair<String, String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        // create() and startCommand run the service's onCreate and onStartCommand on the test
        // thread, so the notification is there when push returns.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Returns null when the current level's fragment does not contain that list.
     */
    private fun lista(bandeja: ListadoAlertas, id: Int) = bandeja.findViewById<RecyclerView>(id)

    /**
     * Gives −1 when the list or its adapter is absent, so a wait on more than pos rows keeps
     * waiting until the list shows.
     */
    private fun filas(bandeja: ListadoAlertas, id: Int) = lista(bandeja, id)?.adapter?.itemCount ?: -1

    /** The tag of the level the inbox shows. */
    private fun nivel(bandeja: ListadoAlertas) = bandeja.supportFragmentManager.findFragmentById(R.id.linearLayoutDinamico)?.tag

    /** The texts of row [pos] of the list [id], once it shows. */
    private fun fila(r: Recorrido, bandeja: ListadoAlertas, id: Int, pos: Int, vararg textos: Int): List<String> {
        // The wait is not asserted; if it times out, the row lookup below fails instead.
        r.espera(5.0) { filas(bandeja, id) > pos }
        val f = fila(r, lista(bandeja, id), pos)
        // Texts come back in the order the ids are given, which is the order the assertions list
        // them.
        return textos.map { f.findViewById<TextView>(it).text.toString() }
    }

    private fun icono(r: Recorrido, bandeja: ListadoAlertas, pos: Int): Int {
        r.espera(5.0) { filas(bandeja, R.id.ltalertas) > pos }
        // Robolectric's drawable shadow keeps the resource id the drawable was built from, which
        // the icon checks compare.
        return shadowOf(fila(r, lista(bandeja, R.id.ltalertas), pos).findViewById<ImageView>(R.id.logcatego).drawable).createdFromResId
    }

    private fun toca(r: Recorrido, bandeja: ListadoAlertas, id: Int, pos: Int) {
        r.espera(5.0) { filas(bandeja, id) > pos }
        // Clicking the row's item view is what the adapters react to when a row is chosen.
        fila(r, lista(bandeja, id), pos).performClick()
    }
}
