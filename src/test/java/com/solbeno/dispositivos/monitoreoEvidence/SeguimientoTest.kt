package com.solbeno.dispositivos.monitoreoEvidence

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import com.solbeno.dispositivos.monitoreoEvidence.MapaSeguimiento.Seguimiento
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.utils.Pdf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The tracking map of one device, and the document of the menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es-rMX")
class SeguimientoTest {

    @Test
    fun laFilaAbreElSeguimientoQueSigueLasM1DelDispositivo() = Recorrido(datosDePrueba(10000)).use { r ->
        val menu = r.entra("ana", "ana123")
        val seguimiento = r.abreSeguimiento(menu) { tocaFila(r, menu, "Camión Norte") }
        val mapa = mapaDe(seguimiento, R.id.maphi)
        assertTrue(r.espera(2.0) { mapa.markers.size == 1 })
        val marcador = mapa.markers.single()
        assertEquals(posicion("Camión Norte"), marcador.position)
        assertEquals(16f, mapa.cameraPosition.zoom)
        // The M1 that the socket sends ten seconds after it connects redraws the marker where the
        // device is now, the camera follows it, the texts tell the new data
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(19.0, -99.0), 12f))
        assertTrue(r.espera(20.0) { mapa.markers.singleOrNull().let { it != null && it !== marcador } })
        assertEquals(LatLng(19.433, -99.134), mapa.markers.single().position)
        assertEquals(LatLng(19.433, -99.134), mapa.cameraPosition.target)
        assertEquals(listOf("Camión Norte", "Detenido", "50.5 km/h", "75%", "88%", "Off"), datos(seguimiento))
    }

    @Test
    fun elVerDelAvisoSOSAbreElSeguimientoDelQueLoActivo() = Recorrido(datosDePrueba(10000) {
        it.getAsJsonArray("socket").add(JsonParser.parseString("""{"afterMs": 3000, "id": 57, "code": "USOS", "payload": {"SOS": true}}"""))
    }).use { r ->
        val menu = r.entra("ana", "ana123")
        assertTrue(r.espera(10.0) { vista(menu, "Ver") != null })
        assertTrue(r.textos(menu).contains("¡Refrigerado 3 activó el SOS!"))
        val seguimiento = r.abreSeguimiento(menu) { vista(menu, "Ver")!!.performClick() }
        // A Smart unit of installation 7 (voltage) with a temperature sensor and its beacon on
        assertEquals(listOf("Refrigerado 3", "Detenido", "Vel.", "47%", "0", "4°C", "On"), datos(seguimiento))
    }

    @Test
    fun losBotonesDelSeguimiento() = Recorrido(datosDePrueba(10000)).use { r ->
        val menu = r.entra("ana", "ana123")
        val seguimiento = r.abreSeguimiento(menu) { tocaFila(r, menu, "Camión Norte") }
        val mapa = mapaDe(seguimiento, R.id.maphi)
        r.espera(2.0) { mapa.markers.isNotEmpty() }
        val boton = { id: Int -> seguimiento.findViewById<View>(id).performClick() }
        boton(R.id.btn_traffic)
        assertTrue(mapa.isTrafficEnabled)
        boton(R.id.btn_traffic)
        assertFalse(mapa.isTrafficEnabled)
        boton(R.id.type_map)
        val tipos = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Satélite", tipos.listView.adapter.getItem(2).toString())
        shadowOf(tipos.listView).performItemClick(2)
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, mapa.mapType)

        // The call waits for the permission, then dials the device's phone
        boton(R.id.btnLlamar)
        assertEquals(Manifest.permission.CALL_PHONE, responde(seguimiento, true))
        assertEquals("tel:5512345678", lanzadas(r).single { it.action == Intent.ACTION_CALL }.dataString)

        // Not following, the camera stays where the person left it when the M1 comes
        boton(R.id.btn_tracking)
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(19.0, -99.0), 12f))
        val marcador = mapa.markers.single()
        assertTrue(r.espera(20.0) { mapa.markers.singleOrNull().let { it != null && it !== marcador } })
        assertEquals(LatLng(19.0, -99.0), mapa.cameraPosition.target)
        boton(R.id.btn_tracking)
        assertEquals(LatLng(19.433, -99.134), mapa.cameraPosition.target)

        // My position: the permission refused, then the GPS off, then on
        val posicion = seguimiento.findViewById<ToggleButton>(R.id.togglePosicion)
        posicion.performClick()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, responde(seguimiento, false))
        lanzadas(r)
        assertFalse(posicion.isChecked)
        assertTrue(vista(ShadowDialog.getLatestDialog().window!!.decorView, "Permiso de GPS") != null)
        ShadowDialog.getLatestDialog().dismiss()
        val gps = shadowOf(seguimiento.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        posicion.performClick()
        responde(seguimiento, true)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lanzadas(r).any { it.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS })
        assertFalse(mapa.isMyLocationEnabled)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        controlador(seguimiento).pause().resume()
        assertTrue(mapa.isMyLocationEnabled)
        posicion.performClick()
        assertFalse(mapa.isMyLocationEnabled)
    }

    @Test
    fun elMenuAbreElDocumento() = Recorrido(datosDePrueba()).use { r ->
        val menu = r.entra("ana", "ana123")
        shadowOf(menu).clickMenuItem(R.id.pdf)
        val web = r.esperaPantalla<Pdf>()!!.findViewById<WebView>(R.id.webView1)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url.startsWith("file:///android_asset/"))
        assertTrue(r.app.assets.open(url.removePrefix("file:///android_asset/")).reader().readText().contains("Documento de ejemplo"))
    }
}

/**
 * Opens the tracking screen with [toque] and plays the host's part: the main menu below pauses,
 * which stops its socket, before the new screen starts.
 */
fun Recorrido.abreSeguimiento(menu: Activity, toque: () -> Unit): Seguimiento {
    toque()
    if (shadowOf(app).peekNextStartedActivity() != null) controlador(menu).pause()
    return esperaPantalla<Seguimiento>()!!
}

/** Taps the row of [alias] in the portrait device list. */
private fun tocaFila(r: Recorrido, menu: MainActivityMenu, alias: String) {
    val lista = menu.findViewById<RecyclerView>(R.id.reciclador)
    val i = CargarLista.itemsFilter.indexOfFirst { it.alias == alias }
    lista.scrollToPosition(i)
    r.espera(5.0) { lista.findViewHolderForAdapterPosition(i) != null }
    lista.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.rowItem_layout).performClick()
}

/** What the tracking screen tells of the device, in the order it shows (the age aside). */
private fun datos(seguimiento: Activity) = listOf(R.id.aliasDispositivo, R.id.ultimaUbicacionText, R.id.velocidad,
    R.id.porcentajeBateria, R.id.porcentajeRA, R.id.voltaje, R.id.txtTemperatura, R.id.zonaBeacon, R.id.distanciaBeacon)
    .map { seguimiento.findViewById<TextView>(it) }.filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }

/** The screens of other apps that the app asked for (the permission dialog, the dialer, the settings). */
private fun lanzadas(r: Recorrido) = generateSequence { shadowOf(r.app).nextStartedActivity }.toList()

/** The person answers the system's permission dialog; returns the permission it asked for. */
private fun responde(actividad: Activity, concede: Boolean): String {
    val pedido = shadowOf(actividad).lastRequestedPermission
    if (concede) shadowOf(actividad.application).grantPermissions(*pedido.requestedPermissions)
    val dialogo = generateSequence { shadowOf(actividad).nextStartedActivityForResult }
        .last { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
    val respuesta = Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", pedido.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(pedido.requestedPermissions.size) {
            if (concede) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        })
    shadowOf(actividad).receiveResult(dialogo.intent, Activity.RESULT_OK, respuesta)
    return pedido.requestedPermissions.single()
}

/** The shown view under [raiz] whose text is [texto]. */
fun vista(raiz: Any, texto: String): View? {
    val v = if (raiz is Activity) raiz.window.decorView else raiz as View
    if (v is TextView && v.isShown && v.text.toString() == texto) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) vista(v.getChildAt(i), texto)?.let { return it }
    return null
}
