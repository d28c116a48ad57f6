/*
 * Drives the portrait main menu end to end under Robolectric. Each test writes a changed copy of
 * the sample data, hands it to a Recorrido and logs ana in through the login screen. It then reads
 * the device list back as texts, drawables and started intents. The helpers at the bottom flatten
 * the RecyclerView's rows into a map from alias to the visible texts of each card, so assertions
 * compare lists in the order shown. Clicks go through pulsa, which gives the app a moment to
 * react, and timed refreshes are reached by advancing the main looper's clock.
 */
package com.solbeno.dispositivos.monitoreoEvidence

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar
import com.solbeno.dispositivos.monitoreoEvidence.Galeria.Galeria
import com.solbeno.dispositivos.monitoreoEvidence.Historico.HistoricoCalendario.HistoricoCalendario
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Components.DiferenciaHoraria
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.LibretaContactosActivity
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.OpcionesRapidas.ConfiguracionStackPoleo
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Preferencias.Preferencias
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.ListadoAlertas
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.Pdf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The main menu in portrait, from ana's login on a tall phone set to Spanish (Mexico). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es-rMX-w360dp-h2000dp")
class MenuPrincipalTest {

    @Test
    fun listaMuestraCadaDispositivoComoLoDicenLosDatos() = Recorrido(datos { ana ->
        // Repartidor Centro, connected, locked by its user; Refrigerado 3 with a coordinate yet to come
        ana.getAsJsonArray("evidence")[2].asJsonObject.addProperty("BloqueoPorUsuario", true)
        // The "now+10m" date lies ahead of the run, so the card has to skip this coordinate and
        // keep the newest past one.
        ana.getAsJsonArray("smart")[2].asJsonObject.getAsJsonArray("Coordenadas").add(JsonParser.parseString(
            """{"FechaCoordenada": "now+10m", "Velocidad": 30.0, "ErrorMtsGps": 5, "Orientacion": 0.0, "Tipo": 1,
            "Longitud": -99.1, "Latitud": 19.4, "BateriaSatelital": 0}"""))
        // Two more like it, one without a coordinate list, one with all its coordinates yet to come
        val refrigerado = ana.getAsJsonArray("smart")[2].asJsonObject
        // Grúa 5 drops the Coordenadas key altogether, while Pipa 6 keeps its list with every date
        // moved ahead; both have to end up showing N/D.
        ana.getAsJsonArray("smart").add(refrigerado.deepCopy().apply { addProperty("Id", 60); addProperty("Alias", "Grúa 5"); remove("Coordenadas") })
        ana.getAsJsonArray("smart").add(refrigerado.deepCopy().apply { addProperty("Id", 61); addProperty("Alias", "Pipa 6")
            getAsJsonArray("Coordenadas").forEach { it.asJsonObject.addProperty("FechaCoordenada", "now+10m") } })
    }).use { r ->
        val menu = entra(r)
        // associate keeps insertion order, so the map's keys follow the list as drawn and can be
        // compared directly.
        val t = tarjetas(menu)
        // The loaded ids, saved once however often the menu loads
        assertEquals(listOf("55", "56", "57", "60", "61"), menu.getSharedPreferences("ConfiguracionSolbeno", 0).getString("listaDispositivosSolbeno", null)!!.split(",").sorted())
        // The shown order, with the two added units ahead of the sample's own, is part of what is
        // checked.
        assertEquals(listOf("Grúa 5", "Pipa 6", "Refrigerado 3", "Tractocamión 7", "Caja Stack 2", "Camión Norte", "Moto Sur", "Repartidor Centro"), t.keys.toList())
        // Newest past coordinate (GSM, so no GPS; the one to come left out), keep-alive as the report,
        // raw temperature less 128
        assertTexts("Refrigerado 3|Detenido|[1-4]m \\d+s|Vel\\.|47%|0|4°C|On", t)
        // Without a coordinate to show, the same with no report's age
        assertTexts("Grúa 5|Detenido|N/D|Vel\\.|47%|0|4°C|On", t)
        // A list whose dates all lie ahead counts the same as no list: the age falls back to N/D
        // rather than using a date not yet reached.
        assertTexts("Pipa 6|Detenido|N/D|Vel\\.|47%|0|4°C|On", t)
        // Installation 15: the satellite coordinate and its battery
        assertTexts("Tractocamión 7|Última posición satelital|[4-7]m \\d+s|72.5 km/h|92%|Off", t)
        // Ranges such as [0-3]m leave room for the time that passes during the run before the card
        // is read.
        assertTexts("Caja Stack 2|Detenido|2h [0-3]m|Vel\\.|61%|0|Off", t)
        assertTexts("Camión Norte|Detenido|[2-5]m \\d+s|48.5 km/h|76%|Off", t)
        // Moto Sur shows no percentage, so its card has one text fewer than Camión Norte's;
        // assertTexts fails on any count mismatch.
        assertTexts("Moto Sur|Detenido|3d 0h|Vel\\.|Off|Off", t)
        assertTexts("Repartidor Centro|Detenido|[0-3]m \\d+s|4.2 km/h|35%|80%|Off", t)
        // Red alias while in SOS, grey while disconnected
        mapOf("Camión Norte" to R.color.textoRojo, "Refrigerado 3" to R.color.textoRojo, "Tractocamión 7" to R.color.textoNegro,
            "Moto Sur" to R.color.textoInactivo).forEach { (alias, color) ->
            assertEquals(alias, ContextCompat.getColor(menu, color), tarjeta(menu, alias).findViewById<TextView>(R.id.aliasDispositivo).currentTextColor)
        }
        // Battery bands and charging, the activity icon and the lock badge under it (start 0, top 1, bottom 3)
        for ((alias, vista, dibujo) in listOf(Triple("Camión Norte", R.id.porcentajeBateria to 0, R.drawable.i_bateria_75),
                Triple("Repartidor Centro", R.id.porcentajeBateria to 0, R.drawable.i_bateria_cargando_50),
                Triple("Tractocamión 7", R.id.porcentajeBateria to 0, R.drawable.i_bateria_100),
                Triple("Repartidor Centro", R.id.porcentajeRA to 1, R.drawable.status_corriendo_active),
                Triple("Repartidor Centro", R.id.porcentajeRA to 3, R.drawable.i_bloqueado),
                Triple("Camión Norte", R.id.porcentajeRA to 1, R.drawable.status_sos_active), Triple("Camión Norte", R.id.porcentajeRA to 3, 0),
                Triple("Tractocamión 7", R.id.porcentajeRA to 1, R.drawable.status_psatelital_active),
                Triple("Moto Sur", R.id.porcentajeRA to 1, R.drawable.status_detenido_inactive))) {
            // compoundDrawablesRelative holds start, top, end and bottom in that order; an empty
            // slot is null and becomes 0, so "no lock badge" on Camión Norte is asserted as
            // resource 0.
            val icono = tarjeta(menu, alias).findViewById<TextView>(vista.first).compoundDrawablesRelative[vista.second]
            assertEquals("$alias $vista", dibujo, icono?.let { shadowOf(it).createdFromResId } ?: 0)
        }
        // Reads which drawable resource the link image was last set from.
        val enlace = { alias: String -> shadowOf(tarjeta(menu, alias).findViewById<ImageView>(R.id.enlaceONImage).drawable).createdFromResId }
        assertEquals(R.drawable.i_conexion, enlace("Tractocamión 7"))
        assertEquals(R.drawable.i_conexion_inactive, enlace("Moto Sur"))
        assertEquals(View.VISIBLE, tarjeta(menu, "Tractocamión 7").findViewById<View>(R.id.text_satelital).visibility)
        // The card's actions open their screens (whose own runs are other tests'); Smart cards have
        // neither gallery nor chat
        assertEquals(View.GONE, tarjeta(menu, "Tractocamión 7").findViewById<View>(R.id.txtChat).visibility)
        assertEquals(View.GONE, tarjeta(menu, "Tractocamión 7").findViewById<View>(R.id.txtGaleria).visibility)
        // nextStartedActivity removes the intent it returns, so each pass of the loop sees only
        // the screen its own click opened.
        for ((alias, accion, pantalla) in listOf(Triple("Camión Norte", R.id.txtHistorico, HistoricoCalendario::class.java),
                Triple("Camión Norte", R.id.txtGaleria, Galeria::class.java), Triple("Camión Norte", R.id.txtChat, ChatRecuperar::class.java),
                Triple("Caja Stack 2", R.id.txtConfigSatck, ConfiguracionStackPoleo::class.java))) {
            tarjeta(menu, alias).findViewById<View>(accion).performClick()
            val abre = shadowOf(r.app).nextStartedActivity
            assertEquals(pantalla.name, abre.component!!.className)
            assertEquals(alias, abre.getStringExtra("aliasDispositivo"))
        }
        // A tap on the card itself starts a screen whose intent carries index 5 for Camión Norte;
        // -1 would mean the extra was missing.
        tarjeta(menu, "Camión Norte").findViewById<View>(R.id.rowItem_layout).performClick()
        assertEquals(5, shadowOf(r.app).nextStartedActivity.getIntExtra("index", -1))

        // Every 30 s the cards are drawn again with the report's age
        val edad = tarjeta(menu, "Moto Sur").findViewById<TextView>(R.id.ultimaUbicacion)
        // Blanking the text first makes the redraw observable: only the timer can put the age
        // back.
        edad.text = ""
        // At 29 s the refresh has not run, so the blank stays.
        avanza(29)
        assertEquals("", edad.text.toString())
        // The 30th second triggers it; the card is looked up again because the redraw may bind the
        // row to another view.
        avanza(1)
        assertEquals("3d 0h", tarjeta(menu, "Moto Sur").findViewById<TextView>(R.id.ultimaUbicacion).text.toString())
    }

    /** In English a card gives speed in miles per hour and temperature in Fahrenheit. */
    @Test
    @Config(qualifiers = "en-rUS-w360dp-h2000dp")
    fun enInglesMillasYFahrenheit() = Recorrido(datos()).use { r ->
        val t = tarjetas(entra(r))
        assertTexts("Tractocamión 7|Última posición satelital|\\d+m \\d+s|45.0 mph|92%|Off", t)
        assertTexts("Refrigerado 3|Detenido|\\d+m \\d+s|Vel\\.|47%|0|39°F|On", t)
    }

    /**
     * With both device arrays empty, entra waits only half a second for cards that will never
     * come.
     */
    @Test
    fun sinDispositivosLaListaLoDice() = Recorrido(datos { ana ->
        ana.add("evidence", JsonArray())
        ana.add("smart", JsonArray())
    }).use { r ->
        val menu = entra(r, conTarjetas = false)
        // containsAll ignores order and extra texts, so only the empty-list label and a zero
        // counter are required.
        assertTrue(r.textos(menu).containsAll(listOf("Sin dispositivos", "0")))
        assertEquals(0, menu.findViewById<RecyclerView>(R.id.reciclador).childCount)
    }

    @Test
    fun botonesDeTipoMuestranEseTipoYGuardanElFiltroDeEstado() = Recorrido(datos()).use { r ->
        val menu = entra(r)
        val contadores = listOf(R.id.text_contador_ubiqos, R.id.text_contador_evidence, R.id.text_contador_stack, R.id.text_contador_todoss)
        // Smart units only: the two in the sample, also shown on the default counter.
        pulsa(r, menu, R.id.btn_ubiqos_filtros)
        assertEquals(listOf("Refrigerado 3", "Tractocamión 7"), tarjetas(menu).keys.toList())
        assertEquals("2", texto(menu, R.id.txt_contador_default))
        // Connected first, then Evidence: the result is the connected phones, so the status filter
        // survives the change of type.
        pulsa(r, menu, R.id.btn_conectados_filtros)
        pulsa(r, menu, R.id.btn_evidence_filtros)
        assertEquals(listOf("Camión Norte", "Repartidor Centro"), tarjetas(menu).keys.toList())
        assertEquals("2", texto(menu, R.id.txt_contador_default))
        // Caja Stack 2 is the only Stack and is disconnected, so with the connected filter still
        // on the list empties and says so.
        pulsa(r, menu, R.id.btn_stack_filtros)
        assertEquals(emptyList<String>(), tarjetas(menu).keys.toList())
        assertEquals("Sin dispositivos", texto(menu, R.id.txt_sindispositivo))
        // All types with the connected filter: the four connected devices, the two Smart ones
        // first.
        pulsa(r, menu, R.id.btn_todoss_filtros)
        assertEquals(listOf("Refrigerado 3", "Tractocamión 7", "Camión Norte", "Repartidor Centro"), tarjetas(menu).keys.toList())
        // The default button's icon shows that the connected filter is still active.
        assertEquals(R.drawable.i_filtro_consenal_active, shadowOf(menu.findViewById<ImageButton>(R.id.imb_default).drawable).createdFromResId)
        // The per-type counters ignore the status filter: 2 Smart, 3 Evidence, 1 Stack, 6 in all.
        assertEquals(listOf("2", "3", "1", "6"), contadores.map { texto(menu, it) })
    }

    /**
     * Each status filter on devices in every state: a Smart unit off the socket counts as connected
     * for 10 minutes after its last report; no battery is a Smart unit off for longer, a Stack off
     * and not on direct current, or a phone off, at 0 %.
     */
    @Test
    fun filtrosDeEstadoSegunElEstadoDeCadaDispositivo() = Recorrido(datos { ana ->
        fun smart(id: Int, alias: String, hace: String, bateria: Int) = JsonParser.parseString(
            """{"Id": $id, "Alias": "$alias", "Modelo": 3, "IdTipoInstalacion": 1, "TieneTemperatura": false,
            "TieneSatelital": false, "SOSActivo": false, "BTActivo": false, "TieneFix": true, "EnMovimiento": false,
            "SocketConectado": false, "TemperaturaSinProcesar": 128, "Bateria": $bateria, "EsCorrienteDirecta": false,
            "FechaKeepAlive": "$hace", "FechaUltimaConexion": "$hace", "Coordenadas": [{"FechaCoordenada": "$hace",
            "Velocidad": 0.0, "ErrorMtsGps": 9, "Orientacion": 0.0, "Tipo": 1, "Longitud": -99.1, "Latitud": 19.4, "BateriaSatelital": 0}]}""")
        // Five minutes off the socket is inside the 10-minute window, so Remolque 8 counts as
        // connected and stopped.
        ana.getAsJsonArray("smart").add(smart(58, "Remolque 8", "now-5m", 50))
        // Two hours without a report and a 0 battery: disconnected and without battery.
        ana.getAsJsonArray("smart").add(smart(59, "Volteo 9", "now-2h", 0))
        // Scooter 4 copies evidence[1] with a 0 battery, so it lands in both the disconnected and
        // the no-battery lists.
        val fono = ana.getAsJsonArray("evidence")[1].deepCopy().asJsonObject
        fono.addProperty("Id", 18); fono.addProperty("Alias", "Scooter 4"); fono.addProperty("Bateria", 0)
        ana.getAsJsonArray("evidence").add(fono)
    }).use { r ->
        val menu = entra(r)
        // Each button paired with the exact list it must leave; one device can meet several
        // filters, e.g. Refrigerado 3 is connected, stopped, in SOS and without GPS.
        val filtros = listOf(
            R.id.btn_conectados_filtros to listOf("Refrigerado 3", "Remolque 8", "Tractocamión 7", "Camión Norte", "Repartidor Centro"),
            R.id.btn_desconectados_filtros to listOf("Volteo 9", "Caja Stack 2", "Moto Sur", "Scooter 4"),
            R.id.btn_movimientos_filtros to listOf("Tractocamión 7", "Camión Norte", "Repartidor Centro"),
            R.id.btn_detenidos_filtros to listOf("Refrigerado 3", "Remolque 8"),
            R.id.btn_sos_filtros to listOf("Refrigerado 3", "Camión Norte"),
            R.id.btn_satelital_filtros to listOf("Tractocamión 7"),
            R.id.btn_sin_gps_filtros to listOf("Refrigerado 3"),
            R.id.btn_sin_bateria_filtros to listOf("Volteo 9", "Scooter 4"),
            R.id.imb_default to listOf("Refrigerado 3", "Remolque 8", "Tractocamión 7", "Volteo 9", "Caja Stack 2",
                "Camión Norte", "Moto Sur", "Repartidor Centro", "Scooter 4"))
        // The buttons are pressed one after another with no reset, so each filter must replace the
        // previous one rather than narrow it; imb_default last brings back all nine.
        for ((boton, lista) in filtros) {
            pulsa(r, menu, boton)
            assertEquals(lista, tarjetas(menu).keys.toList())
            assertEquals(lista.size.toString(), texto(menu, R.id.txt_contador_default))
        }
        // The active filter shows on the default button and stays when the menu comes back
        pulsa(r, menu, R.id.btn_sos_filtros)
        // The SOS icon on the default button marks the active filter.
        assertEquals(R.drawable.i_filtro_sos_active, shadowOf(menu.findViewById<ImageButton>(R.id.imb_default).drawable).createdFromResId)
        // After pause, stop, restart, start and resume, the same two cards and count return:
        // coming back does not reset the filter.
        vuelve(r, menu)
        assertEquals(listOf("Refrigerado 3", "Camión Norte"), tarjetas(menu).keys.toList())
        assertEquals("2", texto(menu, R.id.txt_contador_default))
    }

    @Test
    fun filtroInicialElegidoEsElDelSiguienteInicio() = Recorrido(datos()).use { r ->
        val menu = entra(r)
        // Opens the screen where the initial filter is chosen; its list has nine rows.
        opcion(menu, R.id.action_filtros)
        val preferencias = r.esperaPantalla<Preferencias>()!!
        r.espera(0.5)
        val filas = preferencias.findViewById<RecyclerView>(R.id.ltv_list)
        assertEquals(9, filas.childCount)
        // The sixth row (index 5) is the filter that later leaves only the SOS devices.
        filas.getChildAt(5).performClick()
        preferencias.findViewById<View>(R.id.button_guardar).performClick()
        assertTrue(preferencias.isFinishing)
        vuelve(r, menu)
        assertEquals(listOf("Refrigerado 3", "Camión Norte"), tarjetas(menu).keys.toList())
        // Another filter for now; at the next start the saved one
        pulsa(r, menu, R.id.btn_conectados_filtros)
        // Back opens the exit panel, and its exit button then leaves the app.
        menu.onBackPressedDispatcher.onBackPressed()
        pulsa(r, menu, R.id.txt_salir)
        // Starts the app again from the launcher inside the same Recorrido.
        r.inicia()
        // A menu instance other than the finished one proves that a fresh start took place.
        assertTrue(r.espera(20.0) { r.actual is MainActivityMenu && r.actual !== menu })
        val otro = r.actual as MainActivityMenu
        r.espera(5.0) { tarjetas(otro).isNotEmpty() }
        // The saved SOS filter wins over connected, which was only chosen for that session.
        assertEquals(listOf("Refrigerado 3", "Camión Norte"), tarjetas(otro).keys.toList())
    }

    @Test
    fun busquedaPorAliasSinImportarAcentosNiMayusculas() = Recorrido(datos()).use { r ->
        val menu = entra(r)
        val buscador = vista(menu, SearchView::class.java)!!
        buscador.isIconified = false
        // Terms split on the comma and match any alias that contains them, ignoring accents and
        // case: camion hits Tractocamión 7 and Camión Norte, sur hits Moto Sur.
        buscador.setQuery("CAMION,sur", false)
        r.espera(5.0) { tarjetas(menu).size == 3 }
        assertEquals(listOf("Tractocamión 7", "Camión Norte", "Moto Sur"), tarjetas(menu).keys.toList())
        // No alias in these data contains grua, so the empty-list label shows.
        buscador.setQuery("Grua", false)
        r.espera(5.0) { tarjetas(menu).isEmpty() }
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.txt_sindispositivo).visibility)
        // A term after a comma and a space
        buscador.setQuery("sur, camion", false)
        r.espera(5.0) { tarjetas(menu).size == 3 }
        assertEquals(setOf("Tractocamión 7", "Camión Norte", "Moto Sur"), tarjetas(menu).keys)
        // Closing: the first tap clears the text, the second closes and gives the list back
        val cerrar = buscador.findViewById<View>(R.id.search_close_btn)
        // The pause lets the cleared query take effect before the second tap closes the search.
        cerrar.performClick()
        r.espera(0.5)
        cerrar.performClick()
        // Six cards again means closing removed the filter, not just the text.
        r.espera(5.0) { tarjetas(menu).size == 6 }
        assertEquals(6, tarjetas(menu).size)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.txt_sindispositivo).visibility)
    }

    @Test
    fun opcionesAbrenAlertasPdfYContactos() = Recorrido(datos()).use { r ->
        val menu = entra(r)
        opcion(menu, R.id.action_notification)
        assertNotNull(r.esperaPantalla<ListadoAlertas>())
        // Closing the alerts screen returns to the menu before the next option is tried.
        r.actual!!.finish()
        // The PDF view's own start is not this test's: its intent is taken before the run builds it
        opcion(menu, R.id.pdf)
        assertEquals(Pdf::class.java.name, shadowOf(r.app).nextStartedActivity.component!!.className)
        opcion(menu, R.id.perfil)
        assertNotNull(r.esperaPantalla<LibretaContactosActivity>())
        // Unlike alerts, opening contacts finishes the menu.
        assertTrue(menu.isFinishing)
    }

    @Test
    fun contactosBuscaYLlamaTrasElPermiso() = Recorrido(datos()).use { r ->
        val menu = entra(r)
        opcion(menu, R.id.perfil)
        val libreta = r.esperaPantalla<LibretaContactosActivity>()!!
        r.espera(0.5)
        val lista = libreta.findViewById<RecyclerView>(R.id.recicladorContactos)
        // Each row gives the alias, then the number; textos flattens the whole list in row order.
        assertEquals(listOf("Camión Norte", "5512345678", "Repartidor Centro", "5587654321"), textos(lista))
        val buscador = vista(libreta, SearchView::class.java)!!
        buscador.isIconified = false
        // sur matches no contact here and the accent in repartidór is ignored, leaving one row.
        buscador.setQuery("sur, repartidór", false)
        r.espera(5.0) { lista.childCount == 1 }
        assertEquals(listOf("Repartidor Centro", "5587654321"), textos(lista))
        // The first tap asks the system for the permission; once granted a tap calls
        lista.getChildAt(0).performClick()
        // Without the permission the tap yields the system's permission request, not a call.
        val pide = shadowOf(r.app).nextStartedActivity
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, pide.action)
        assertEquals(listOf(Manifest.permission.CALL_PHONE), pide.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        // Granting in the shadow stands for the person's answer; the second tap then starts
        // ACTION_CALL with a tel: URI.
        shadowOf(r.app).grantPermissions(Manifest.permission.CALL_PHONE)
        lista.getChildAt(0).performClick()
        val llamada = shadowOf(r.app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, llamada.action)
        assertEquals("tel:5587654321", llamada.dataString)
    }

    @Test
    fun sinRedElAvisoHastaQueVuelveYAtrasElPanelDeSalida() = Recorrido(datos()).use { r ->
        val menu = entra(r)
        // The active network is kept so it can be restored later.
        val gestor = menu.getSystemService(ConnectivityManager::class.java)
        val conectada = gestor.activeNetworkInfo
        val red = shadowOf(gestor)
        // A null active network is how the shadow reports no connection.
        red.setActiveNetworkInfo(null)
        // Fifteen seconds on the looper clock are enough for the menu to notice and show its
        // dialog.
        avanza(15)
        val aviso = ShadowDialog.getLatestDialog()
        assertTrue(aviso.isShowing)
        assertNotNull(aviso.findViewById<TextView>(R.id.textView))
        red.setActiveNetworkInfo(conectada)
        // Same wait once the network is back: by then the dialog is dismissed.
        avanza(15)
        assertFalse(aviso.isShowing)

        val panel = menu.findViewById<View>(R.id.exit)
        // The first back only shows the exit panel; the activity keeps running.
        menu.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, panel.visibility)
        assertFalse(menu.isFinishing)
        pulsa(r, menu, R.id.txt_no)
        assertEquals(View.GONE, panel.visibility)
        menu.onBackPressedDispatcher.onBackPressed()
        // While the panel is open the socket service is still alive.
        assertTrue(r.servicios.any { it.get() is SocketService })
        pulsa(r, menu, R.id.txt_salir)
        assertTrue(menu.isFinishing)
        // Exit finishes the menu, and the socket service is gone right away.
        assertTrue(r.servicios.none { it.get() is SocketService })
    }

    /**
     * The age of the last report (the server's dates are UTC): the largest unit and the next below
     * it, to months of 4 weeks; from the process's first age on a phone in Mexico City.
     */
    @Test
    fun edadDelUltimoReporte() = enLaZona("America/Mexico_City", Constantes.sdf) {
        // Formats in the server's form, a literal Z after the time, always in UTC.
        val formato = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // Builds a report time s seconds ago, so each case below states its age directly.
        val hace = { s: Long -> DiferenciaHoraria.getFechaUltimaConexion(formato.format(Date(System.currentTimeMillis() - s * 1000))) }
        assertEquals("0m 42s", hace(42))
        assertEquals("0m 0s", hace(0))
        // A report an hour in the future reads as no time at all, never as a negative age.
        assertEquals("0m 0s", hace(-3600))
        assertEquals("2m 5s", hace(125))
        // 3665 s is 1 h 1 min 5 s; only hours and minutes remain.
        assertEquals("1h 1m", hace(3660 + 5))
        // 2 d 3 h 1 min: the minute is dropped.
        assertEquals("2d 3h", hace(2 * 86400 + 3 * 3600 + 60))
        // Eight days is one week and a day, shown as weeks alone.
        assertEquals("1 sem", hace(8 * 86400))
        // 30 days over 28-day months gives 1.
        assertEquals("1 mes", hace(30 * 86400))
        // 57 / 28 = 2.03, so 2 meses.
        assertEquals("2 meses", hace(57 * 86400))
        // 400 / 28 = 14.3, truncated to 14.
        assertEquals("14 meses", hace(400 * 86400))
        // An empty date means no report and reads N/D.
        assertEquals("N/D", DiferenciaHoraria.getFechaUltimaConexion(""))
        // Minutes since the report, as the Smart connection rule counts them
        assertEquals(10, DiferenciaHoraria.getFechaUbiqos(formato.format(Date(System.currentTimeMillis() - 659_000))))
    }

    // ---------------------------------------------------------------------------------------------

    /** Logs ana in through the login screen, in a process as the app finds it at its start. */
    private fun entra(r: Recorrido, conTarjetas: Boolean = true): MainActivityMenu {
        // Each login starts from the launcher; the 15 s wait allows for a slow first screen.
        r.inicia()
        r.espera(15.0) { r.actual?.findViewById<EditText>(R.id.usuarioTXT) != null }
        val login = r.actual!!
        login.findViewById<EditText>(R.id.usuarioTXT).setText("ana")
        login.findViewById<EditText>(R.id.contrasenaTXT).setText("ana123")
        login.findViewById<View>(R.id.btnGenerar).performClick()
        val menu = r.esperaPantalla<MainActivityMenu>(20.0)!!
        // When no cards are expected, half a second is enough, since the condition will not become
        // true.
        r.espera(if (conTarjetas) 5.0 else 0.5) { tarjetas(menu).isNotEmpty() }
        return menu
    }

    /** The sample data without its scripted socket updates, changed by [cambia] for ana. */
    private fun datos(cambia: (JsonObject) -> Unit = {}): File {
        // Always starts from the sample file, so one test's changes never reach another.
        val json = JsonParser.parseString(File("stubs/data/sample.json").readText()).asJsonObject
        val ana = json.getAsJsonArray("users")[0].asJsonObject
        // With no socket script, no live update can change a card while it is being read.
        ana.remove("socket")
        cambia(ana)
        // The file goes under target, which must already exist: createTempFile throws on a missing
        // directory.
        return File.createTempFile("menu", ".json", File("target")).apply {
            // deleteOnExit removes the file when the JVM ends, not when the test does.
            deleteOnExit()
            writeText(json.toString())
        }
    }

    private fun pulsa(r: Recorrido, actividad: Activity, id: Int) {
        actividad.findViewById<View>(id).performClick()
        // A tenth of a second lets the click's work finish before the list is read.
        r.espera(0.1)
    }

    /** Picks an entry of the toolbar's menu. */
    private fun opcion(menu: MainActivityMenu, id: Int) {
        // Runs the option as if chosen, without opening the overflow menu.
        menu.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
    }

    /** Another screen covered the menu, and the menu comes back. */
    private fun vuelve(r: Recorrido, actividad: Activity) {
        with(InstrumentationRegistry.getInstrumentation()) {
            // The order mirrors a covered activity coming back: pause, stop, restart, start,
            // resume.
            callActivityOnPause(actividad); callActivityOnStop(actividad); callActivityOnRestart(actividad)
            callActivityOnStart(actividad); callActivityOnResume(actividad)
        }
        r.espera(0.3)
    }

    /** Lets [segundos] pass on the main looper's clock. */
    private fun avanza(segundos: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos))

    private fun texto(actividad: Activity, id: Int) = actividad.findViewById<TextView>(id).text.toString()

    /** The cards on the list by alias, with the texts each shows. */
    private fun tarjetas(menu: MainActivityMenu) = filas(menu).associate { alias(it) to textos(it.findViewById(R.id.rowItem_layout)) }

    /**
     * first throws if no card shows the alias, so a missing device fails at once.
     */
    private fun tarjeta(menu: MainActivityMenu, alias: String) = filas(menu).first { alias(it) == alias }

    /**
     * Only the rows the RecyclerView has laid out count, so a card outside its area would be
     * missing from the result.
     */
    private fun filas(menu: MainActivityMenu) = menu.findViewById<RecyclerView>(R.id.reciclador).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    private fun alias(tarjeta: View) = tarjeta.findViewById<TextView>(R.id.aliasDispositivo).text.toString()

    /**
     * The first part picks the card by alias; then every part, the alias included, must match the
     * card's text at the same position as a whole-string regex, with equal counts, which is why
     * dots are escaped.
     */
    private fun assertTexts(esperado: String, tarjetas: Map<String, List<String>>) {
        val partes = esperado.split("|")
        val vistos = tarjetas[partes[0]]!!
        assertTrue("$esperado: $vistos", vistos.size == partes.size && partes.zip(vistos).all { (p, v) -> Regex(p).matches(v) })
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped with its whole subtree and
     * blank texts are dropped, so the lists hold only what a person would read.
     */
    private fun textos(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> vista(actividad: Activity, clase: Class<T>): T? {
        // Returns the first match in depth-first order from the decor view, which finds the
        // toolbar's SearchView without its id.
        fun busca(v: View): T? = if (clase.isInstance(v)) clase.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { busca(g.getChildAt(it)) } }
        return busca(actividad.window.decorView)
    }
}
