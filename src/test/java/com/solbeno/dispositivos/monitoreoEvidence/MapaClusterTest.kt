package com.solbeno.dispositivos.monitoreoEvidence

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar
import com.solbeno.dispositivos.monitoreoEvidence.Galeria.Galeria
import com.solbeno.dispositivos.monitoreoEvidence.Historico.HistoricoCalendario.HistoricoCalendario
import com.solbeno.dispositivos.monitoreoEvidence.MapaSeguimiento.Seguimiento
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The landscape main menu: every device on a clustered map, a bubble's list, a device's card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es-rMX")
class MapaClusterTest {

    @Test
    fun alGirarMuestraCadaDispositivoEnElMapa() = Recorrido(datosDePrueba()).use { r ->
        val land = r.horizontal()
        val mapa = mapaDe(land)
        // Tractocamión 7 on its own, the five city devices in one bubble, all of them in view
        assertTrue(marcador(land, "Tractocamión 7") != null && mapa.markers.count { it.icon.bitmap != null } == 1)
        val visible = mapa.projection.visibleRegion.latLngBounds
        assertTrue(land.allMarkersMap.keys.all { visible.contains(it.position) })
        // Zoomed in, each device has its marker, which tells its kind and connection
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(posicion("Camión Norte"), 16f))
        assertTrue(r.espera(5.0) { ALIAS.all { marcador(land, it) != null } })
        val icono = ALIAS.associateWith { marcador(land, it)!!.icon.resourceId }
        assertEquals(R.drawable.i_marcador_smart, icono["Camión Norte"])
        assertEquals(R.drawable.i_marcador_evidence_inactive, icono["Moto Sur"])
        assertEquals(R.drawable.i_marcador_smart, icono["Tractocamión 7"])
        assertEquals(R.drawable.i_marcador_smart_inactive, icono["Caja Stack 2"])
    }

    @Test
    fun unUsuarioSinDispositivosAbreElMapa() = Recorrido(datosDePrueba {
        it.getAsJsonArray("evidence").removeAll { true }
        it.getAsJsonArray("smart").removeAll { true }
    }).use { r ->
        r.entra("ana", "ana123")
        val land = r.gira()
        r.espera(2.0)
        assertFalse(land.isFinishing)
        assertTrue(mapaDe(land).markers.isEmpty())
    }

    @Test
    fun unaBurbujaAbreSuListaQueElBuscadorFiltra() = Recorrido(datosDePrueba()).use { r ->
        val land = r.horizontal()
        val mapa = mapaDe(land)
        val filas = land.findViewById<RecyclerView>(R.id.recycler_cluster)
        val todas = listOf("Caja Stack 2", "Camión Norte", "Moto Sur", "Refrigerado 3", "Repartidor Centro")
        // The bubble tapped twice, a map tap between
        mapa.fireMarkerClick(burbuja(mapa))
        r.espera(1.0)
        mapa.fireMapClick(LatLng(0.0, 0.0))
        mapa.fireMarkerClick(burbuja(mapa))
        assertTrue(r.espera(5.0) { alias(filas) == todas })
        assertTrue(land.findViewById<View>(R.id.main_layout).isShown)

        val buscador = land.findViewById<SearchView>(R.id.action_search)
        buscador.isIconified = false
        buscador.setQuery("MOTÓ", false)
        assertTrue(r.espera(5.0) { alias(filas) == listOf("Moto Sur") })
        // Typed within a second, the last term after a comma and a space: one search, one progress dialog
        val dialogos = ShadowDialog.getShownDialogs().size
        for (texto in listOf("s", "su", "sur", "sur,", "sur, c", "sur, caja")) buscador.setQuery(texto, false)
        assertTrue(r.espera(5.0) { alias(filas) == listOf("Caja Stack 2", "Moto Sur") })
        r.espera(1.5)
        assertEquals(dialogos + 1, ShadowDialog.getShownDialogs().size)
        // The cross clears the text, a second tap closes the search: the bubble's list stays
        buscador.findViewById<View>(R.id.search_close_btn).performClick()
        buscador.findViewById<View>(R.id.search_close_btn).performClick()
        r.espera(2.0)
        assertEquals(todas, alias(filas))
        assertEquals(5, filas.adapter!!.itemCount)
    }

    @Test
    fun unaFilaOUnMarcadorMuestranLaTarjetaDelDispositivo() = Recorrido(datosDePrueba()).use { r ->
        val land = r.horizontal()
        val mapa = mapaDe(land)
        val lista = land.findViewById<View>(R.id.main_layout)
        val tarjeta = land.findViewById<View>(R.id.linearLayout)
        val filas = land.findViewById<RecyclerView>(R.id.recycler_cluster)
        mapa.fireMarkerClick(burbuja(mapa))
        r.espera(5.0) { filas.childCount == 5 }
        (0 until filas.childCount).map { filas.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.alias_items_cluster).text == "Moto Sur" }.performClick()
        assertTrue(r.espera(2.0) { tarjeta.isShown && !lista.isShown })
        // The row's device goes to the map's own receivers only
        val avisos = shadowOf(r.app).broadcastIntents.filter { it.action == "RecibirDatosItem" || it.action == "RecibirDatosLlave" }
        assertEquals(listOf(r.app.packageName, r.app.packageName), avisos.map { it.`package` })
        assertEquals(16f, mapa.cameraPosition.zoom)
        assertEquals(posicion("Moto Sur"), mapa.cameraPosition.target)
        val textos = r.textos(land)
        assertEquals(listOf("‹ Regresar", "Moto Sur", "Con enlace", "Último reporte:"), textos.take(4))
        assertEquals(listOf("Detenido", "Vel.", "Off", "Off", "Seguimiento"), textos.drop(5))
        land.findViewById<View>(R.id.txtviewregresar).performClick()
        assertTrue(lista.isShown && !tarjeta.isShown)
        mapa.fireMapClick(LatLng(19.0, -99.0))
        assertFalse(lista.isShown || tarjeta.isShown)

        // Camión Norte's card follows the M1 that the socket sends soon after it connects again,
        // once the person has looked elsewhere on the map, left the app and come back
        assertTrue(r.espera(5.0) { marcador(land, "Camión Norte") != null })
        mapa.fireMarkerClick(marcador(land, "Camión Norte")!!)
        assertEquals("Camión Norte", land.findViewById<TextView>(R.id.textAlias).text.toString())
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(posicion("Moto Sur"), 16f))
        controlador(land).pause().stop()
        r.espera(5.0) { r.servicios.isEmpty() }
        controlador(land).start().resume()
        assertTrue(r.espera(20.0) { mapa.cameraPosition.target == LatLng(19.433, -99.134) })
        assertEquals("50.5 km/h", land.findViewById<TextView>(R.id.textvelocimetro).text.toString())
        assertEquals("75%", land.findViewById<TextView>(R.id.textbateria).text.toString())
    }

    @Test
    fun losBotonesDeLaTarjetaAbrenLasPantallasDelDispositivo() = Recorrido(datosDePrueba()).use { r ->
        val land = r.horizontal()
        val mapa = mapaDe(land)
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(posicion("Camión Norte"), 16f))
        r.espera(5.0) { marcador(land, "Camión Norte") != null }
        mapa.fireMarkerClick(marcador(land, "Camión Norte")!!)
        val abre = { id: Int -> land.findViewById<View>(id).performClick(); shadowOf(r.app).nextStartedActivity }
        for ((boton, pantalla) in listOf(R.id.imageHistorico to HistoricoCalendario::class, R.id.imageGaleria to Galeria::class,
                R.id.imageChat to ChatRecuperar::class)) {
            val intent = abre(boton)
            assertEquals(pantalla.java.name, intent.component!!.className)
            assertEquals("M_15", intent.getStringExtra("idDispositivo"))
        }
        // A Smart device has no gallery or chat; its tracking opens on it
        mapa.fireMarkerClick(marcador(land, "Refrigerado 3")!!)
        assertFalse(land.findViewById<View>(R.id.imageGaleria).isShown || land.findViewById<View>(R.id.imageChat).isShown)
        val seguimiento = r.abreSeguimiento(land) { land.findViewById<View>(R.id.btnSeguimiento).performClick() }
        assertEquals("Refrigerado 3", seguimiento.findViewById<TextView>(R.id.aliasDispositivo).text.toString())
    }

    @Test
    fun atrasYPausaEnHorizontalDetienenElSocket() = Recorrido(datosDePrueba()).use { r ->
        val land = r.horizontal()
        val socket = { r.servicios.any { it.get() is SocketService } }
        assertTrue(r.espera(5.0, socket))
        controlador(land).pause().stop()
        assertTrue(r.espera(5.0) { !socket() })
        controlador(land).start().resume()
        assertTrue(r.espera(5.0, socket))
        land.onBackPressed()
        assertTrue(land.isFinishing)
        controlador(land).pause().stop().destroy()
        assertTrue(r.espera(5.0) { !socket() })
    }
}

/** The aliases of ana's devices in the sample. */
val ALIAS = listOf("Camión Norte", "Moto Sur", "Repartidor Centro", "Tractocamión 7", "Caja Stack 2", "Refrigerado 3")

/** Where the app has the device now. */
fun posicion(alias: String) = CargarLista.itemss.first { it.alias == alias }.let { LatLng(it.latitud, it.longitud) }

/**
 * The sample data with ana's live updates cut down to one M1 for Camión Norte, [m1Ms] after each
 * socket handshake, her five city devices within two kilometres (one bubble until zoomed in, whatever
 * order the clustering takes them in), and [cambia] applied to ana.
 */
fun datosDePrueba(m1Ms: Long = 3000, cambia: (JsonObject) -> Unit = {}): File {
    val datos = JsonParser.parseString(File("stubs/data/sample.json").readText()).asJsonObject
    val ana = datos.getAsJsonArray("users")[0].asJsonObject
    val m1 = ana.getAsJsonArray("socket").map { it.asJsonObject }.first { it["code"].asString == "M1" }
    m1.addProperty("afterMs", m1Ms)
    ana.add("socket", JsonArray().apply { add(m1) })
    val lugares = mapOf("Moto Sur" to (19.425 to -99.130), "Caja Stack 2" to (19.435 to -99.140), "Refrigerado 3" to (19.428 to -99.128))
    (ana.getAsJsonArray("evidence") + ana.getAsJsonArray("smart")).map { it.asJsonObject }.forEach { d ->
        val (la, ln) = lugares[d["Alias"].asString] ?: return@forEach
        (d.getAsJsonArray("Coordenadas")?.map { it.asJsonObject } ?: listOf(d.getAsJsonObject("Coordenada"))).forEach {
            it.addProperty("Latitud", la)
            it.addProperty("Longitud", ln)
        }
    }
    cambia(ana)
    return File.createTempFile("datos", ".json").apply { deleteOnExit(); writeText(datos.toString()) }
}

/** Logs in from the app's start as a person would and returns the main menu. */
fun Recorrido.entra(usuario: String, contrasena: String): MainActivityMenu {
    inicia()
    espera(15.0) { actual?.findViewById<EditText>(R.id.usuarioTXT) != null }
    val login = actual!!
    login.findViewById<EditText>(R.id.usuarioTXT).setText(usuario)
    login.findViewById<EditText>(R.id.contrasenaTXT).setText(contrasena)
    login.findViewById<View>(R.id.btnGenerar).performClick()
    return esperaPantalla<MainActivityMenu>(30.0)!!
}

/** Turns the phone to landscape: Android recreates the top activity, and the new one takes its place. */
fun Recorrido.gira(): Activity {
    val vieja = actual!!
    var nueva: Activity? = null
    val vigia = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, b: Bundle?) { if (a !== vieja) nueva = a }
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {}
    }
    app.registerActivityLifecycleCallbacks(vigia)
    RuntimeEnvironment.setQualifiers("+land")
    vieja.recreate()
    espera(10.0) { nueva != null }
    app.unregisterActivityLifecycleCallbacks(vigia)
    actividades[actividades.indexOf(vieja)] = nueva!!
    return nueva!!
}

/** Logs ana in, turns the phone and waits for the map's two markers (a bubble and Tractocamión 7). */
fun Recorrido.horizontal(): MainActivityMenu {
    entra("ana", "ana123")
    val land = gira() as MainActivityMenu
    assertTrue(espera(10.0) { mapaDe(land).markers.size == 2 })
    return land
}

private fun burbuja(mapa: GoogleMap) = mapa.markers.first { it.icon.bitmap != null }

/** The controller that drives [actividad]'s lifecycle, as the host does. */
fun controlador(actividad: Activity): ActivityController<*> =
    ReflectionHelpers.getField(shadowOf(actividad), "controller")

fun mapaDe(actividad: Activity, id: Int = R.id.maps): GoogleMap =
    ((actividad as FragmentActivity).supportFragmentManager.findFragmentById(id) as SupportMapFragment).map

/** The device's own marker on the landscape map, where the map's item for it is. */
fun marcador(land: Activity, nombre: String): Marker? {
    val item = (land as MainActivityMenu).allMarkersMap.keys.first { it.alias == nombre }
    return mapaDe(land).markers.firstOrNull { it.position == item.position && it.icon.bitmap == null }
}

/** The aliases that the bubble's list shows, in alphabetical order. */
private fun alias(filas: RecyclerView) =
    (0 until filas.childCount).map { filas.getChildAt(it).findViewById<TextView>(R.id.alias_items_cluster).text.toString() }.sorted()
