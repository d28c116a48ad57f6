/*
 * Tests the history flow, from choosing a period on HistoricoCalendario to the MapaHistorico route
 * map it opens. The full-flow tests log in through tocaEnTarjeta and read the request path from
 * stdout captured with ChatTest.escucha. The others set HistoricoCalendario's static StringResumen
 * and StringResult from JSON built by punto, ruta and resumen, then build the map directly through
 * mapaCon. tarjeta reads the info card, dialogoCon finds a showing dialog by its text, and espera
 * pumps the main looper against a wall-clock deadline. eligeDia taps a calendar day by reflection
 * into the platform CalendarView.
 */
package com.solbeno.dispositivos.monitoreoEvidence

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.Historico.HistoricoCalendario.HistoricoCalendario
import com.solbeno.dispositivos.monitoreoEvidence.Historico.MapaHistorico
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenResumenDispositivo
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenRutaDispositivo
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenRutaDispositivoVerDos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** A device's history: the period, the route map with its layers and playback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es-rMX")
class HistoricoTest {

    /**
     * Walks the calendar screen through field clamping, end-day choices, the until-now switch, a
     * rejected range and two queries that both open the map.
     */
    @Test
    fun periodoHastaElMapaDeRutas() {
        Recorrido().use { r ->
            r.tocaEnTarjeta("Camión Norte", R.id.txtHistorico)
            val cal = r.esperaPantalla<HistoricoCalendario>()!!
            // Returns what the field holds after setText, so any clamping shows up in the result.
            fun escribe(id: Int, texto: String) = cal.findViewById<EditText>(id).run { setText(texto); text.toString() }
            // Start fields fall back to 00 (hour 30, minute 99), while end fields clamp to their
            // maximum (hour 25 becomes 23, minute 75 becomes 59).
            assertEquals(listOf("00", "00", "23", "59"), listOf(escribe(R.id.horaInicialT, "30"),
                escribe(R.id.minuInicialT, "99"), escribe(R.id.horaFinalT, "25"), escribe(R.id.minuFinalT, "75")))

            // The end day taken before any calendar day is the start day: 23:58 until 23:59 is asked.
            escribe(R.id.horaInicialT, "23"); escribe(R.id.minuInicialT, "58")
            cal.findViewById<View>(R.id.txt_fecha_final).performClick()
            // The first entry of the end-day list is picked with a null view.
            ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.ltv_list).performItemClick(null, 0, 0L)
            val salida = ChatTest.escucha()
            consulta(r, cal)
            r.espera(10.0) { "ObtenResumenDispositivo" in salida }
            // Two 14-digit timestamps follow the device in the path.
            val (inicio, fin) = Regex("ObtenResumenDispositivo/.*/(\\d{14})/(\\d{14})").find(salida)!!.destructured
            // In this 14-digit layout the minutes are the 11th and 12th digits, so 23:58 to 23:59
            // differs by exactly 100. A UTC offset of whole hours keeps both in the same hour.
            assertEquals(inicio.toLong() + 100, fin.toLong())
            assertTrue(r.espera(10.0) { dialogoCon(cal.getString(R.string.messageErrorSinRutas)) != null })
            dialogoCon(cal.getString(R.string.messageErrorSinRutas))!!.dismiss()
            escribe(R.id.horaInicialT, "00"); escribe(R.id.minuInicialT, "00")

            // The last day of a month offers the first of the next one as the end day.
            val finDeMes = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.DAY_OF_MONTH, -1) }
            val primero = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
            eligeDia(cal, finDeMes)
            cal.findViewById<View>(R.id.txt_fecha_final).performClick()
            val fechas = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.ltv_list)
            // The end-day list offers the chosen day and the day after it, in label form.
            assertEquals(listOf(etiqueta(finDeMes), etiqueta(primero)), (0 until fechas.count).map { fechas.adapter.getItem(it) })
            fechas.performItemClick(null, 1, 1L)
            assertEquals(etiqueta(primero), cal.findViewById<TextView>(R.id.txt_fecha_final).text.toString())

            // Yesterday picked, then until now: the period shown and asked is today's; no routes.
            eligeDia(cal, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) })
            cal.findViewById<SwitchCompat>(R.id.switch1).performClick()
            // Strips the Del/Al prefix, splits on spaces and drops the time and hrs tokens,
            // leaving only the date label.
            val (del, al) = consulta(r, cal).map { it.substringAfter(": ").split(" ").dropLast(2) }
            // Equal labels mean that until-now replaced yesterday with today on both ends.
            assertEquals(al, del)
            assertTrue(r.espera(10.0) { dialogoCon(cal.getString(R.string.messageErrorSinRutas)) != null })
            dialogoCon(cal.getString(R.string.messageErrorSinRutas))!!.dismiss()
            cal.findViewById<SwitchCompat>(R.id.switch1).performClick()

            // An end before the start is refused.
            val ayer = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
            eligeDia(cal, ayer)
            escribe(R.id.horaInicialT, "10")
            escribe(R.id.horaFinalT, "09")
            cal.findViewById<View>(R.id.btnGenerar_calendario).performClick()
            // Read right after the click with no wait; the !! fails the test if the refusal dialog
            // is not showing.
            dialogoCon(cal.getString(R.string.messageErrorRagoIncorrecto))!!.dismiss()

            // Yesterday, whole day: both routes on the map; a second query opens it again.
            escribe(R.id.horaInicialT, "00")
            escribe(R.id.horaFinalT, "23")
            // The end minute still holds 59 from the clamping at the start of the test, so the
            // range ends at 23:59:00.
            assertEquals(listOf("Del: ${etiqueta(ayer)} 00:00:00 hrs", "Al: ${etiqueta(ayer)} 23:59:00 hrs"), consulta(r, cal))
            val mapa = r.esperaPantalla<MapaHistorico>()!!
            // Four markers: a start and an end for each of the data's two routes.
            assertTrue(r.espera(5.0) { mapaDe(mapa).markers.size == 4 })
            mapa.onBackPressed()
            consulta(r, cal)
            // The second query opens another MapaHistorico, and r.actividades ends up holding two.
            r.espera(15.0) { r.actividades.count { it is MapaHistorico } == 2 && r.actual is MapaHistorico }
            assertEquals(2, r.actividades.count { it is MapaHistorico })
        }
    }

    /**
     * Checks colours, markers, the info card, map type, the route list with its navigation, the
     * four layers, and playback on yesterday's routes.
     */
    @Test
    fun mapaDeRutasConCapasYReproduccion() {
        Recorrido().use { r ->
            r.tocaEnTarjeta("Camión Norte", R.id.txtHistorico)
            val cal = r.esperaPantalla<HistoricoCalendario>()!!
            eligeDia(cal, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) })
            consulta(r, cal)
            val mapa = r.esperaPantalla<MapaHistorico>()!!
            val m = mapaDe(mapa)
            r.espera(5.0) { m.markers.size == 4 }

            // Every route in its colour between its start and end markers, all in view.
            val colores = HistoricoCalendario.StringResult.map { android.graphics.Color.rgb(it.r, it.g, it.b) }
            assertEquals(colores, m.polylines.filter { it.width == 5f }.map { it.color })
            // Latitudes of the first route's start and end, then the second route's.
            assertEquals(listOf(19.4326, 19.4535, 19.4535, 19.439), m.markers.map { it.position.latitude })
            val vista = m.projection.visibleRegion.latLngBounds
            // The camera's visible bounds must hold every point of every polyline.
            assertTrue(m.polylines.all { l -> l.points.all { vista.contains(it) } })

            // A marker's info card.
            m.fireMarkerClick(m.markers[0])
            // Marker 0 is the first route's start at yesterday 14:00 UTC. Speed, precision and
            // battery come from that point's data.
            assertEquals(listOf("Camión Norte", hora(-1, 14, 0), "0.0 km/h\nVelocidad", "5.0 m\nPrecisión", "90%\nBatería"), tarjeta(mapa))
            assertEquals(17f, m.cameraPosition.zoom)

            // Map type.
            mapa.findViewById<View>(R.id.type_map).performClick()
            val tipos = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
            assertEquals(listOf("Normal", "Híbrido", "Satélite", "Tierra"), (0 until tipos.count).map { tipos.adapter.getItem(it).toString() })
            // Index 2 of the list is Satélite.
            tipos.performItemClick(null, 2, 2L)
            assertEquals(GoogleMap.MAP_TYPE_SATELLITE, m.mapType)

            // The route list; a row shows only its route; next, previous, all.
            mapa.findViewById<View>(R.id.ImageViewList).performClick()
            val lista = mapa.findViewById<RecyclerView>(R.id.listaRecycler)
            r.espera(2.0) { lista.childCount == 2 }
            assertEquals(listOf(listOf("3.77 km", "30m 0s", "30.25 km/h"), listOf("2.84 km", "15m 0s", "60.00 km/h")),
                (0 until 2).map { fila -> listOf(R.id.txt_Distancia, R.id.txt_Duracion, R.id.txt_Velocidad).map { lista.getChildAt(fila).findViewById<TextView>(it).text.toString().trim() } })
            // Row 1 leaves only the second route's start and end markers.
            lista.getChildAt(1).performClick()
            assertEquals(listOf(19.4535, 19.439), m.markers.map { it.position.latitude })
            // The buttons are pressed in order next, previous, all, and the markers are recorded
            // after each press.
            val rutas = listOf(R.id.btnSigRuta, R.id.btnAntRuta, R.id.rutasT).map { boton ->
                mapa.findViewById<View>(boton).performClick()
                m.markers.map { it.position.latitude }
            }
            // Next from the second route wraps to the first, previous returns to the second, and
            // all restores both.
            assertEquals(listOf(listOf(19.4326, 19.4535), listOf(19.4535, 19.439), listOf(19.4326, 19.4535, 19.4535, 19.439)), rutas)

            // Layers: heading markers, stops, micro-stops and points over the limit (80 km/h).
            fun capa(boton: Int): List<LatLng> {
                // capa returns only the markers a layer button added. It waits until new markers
                // exist and the latest dialog, if any, is no longer showing.
                val antes = m.markers.size
                mapa.findViewById<View>(boton).performClick()
                r.espera(5.0) { m.markers.size > antes && ShadowDialog.getLatestDialog()?.isShowing != true }
                return m.markers.drop(antes).map { it.position }
            }
            // Each point of a route once
            val rumbos = capa(R.id.buttonMarcador)
            // Seven heading markers, with no position repeated.
            assertEquals(listOf(7, 7), listOf(rumbos.size, rumbos.distinct().size))
            assertEquals(listOf(LatLng(19.446, -99.153)), capa(R.id.buttonParada))
            assertEquals(listOf(LatLng(19.438, -99.14)), capa(R.id.buttonMicroparada))
            assertEquals(listOf(LatLng(19.447, -99.149)), capa(R.id.buttonVelocidad))
            // A second press on each layer button removes that layer, leaving the four route
            // markers.
            for (boton in listOf(R.id.buttonMarcador, R.id.buttonParada, R.id.buttonMicroparada, R.id.buttonVelocidad)) {
                mapa.findViewById<View>(boton).performClick()
            }
            assertEquals(4, m.markers.size)

            // Playback from the first point, then by hand.
            mapa.findViewById<View>(R.id.buttonPlay).performClick()
            // Play adds a fifth marker. The second press stops it, and the marker is expected on
            // the first point.
            assertTrue(r.espera(5.0) { m.markers.size == 5 })
            mapa.findViewById<View>(R.id.buttonPlay).performClick()
            assertEquals(LatLng(19.4326, -99.1332), m.markers[4].position)
            assertEquals(hora(-1, 14, 0), tarjeta(mapa)[1])
        }
    }

    /**
     * Runs under the US locale, so distances are expected in miles and speeds in mph.
     */
    @Test
    @Config(qualifiers = "en-rUS")
    fun rutasEnOrdenConDistanciaDuracionYVelocidadPromedio() {
        // The routes are handed over later route first, yet the rows are expected earliest first.
        // Distance is taken from the summary's Km: 12.5 km gives 7.80 mi and 3.0 km gives 1.90 mi,
        // which matches rounding to one decimal. Speed is the mean of a route's Ci, Cf and Cc
        // speeds: (10+20+30+40)/4 = 25 km/h ≈ 15.5 mph, and (0+0+60)/3 = 20 km/h ≈ 12.4 mph.
        val (mapa, m) = mapaCon("""{"R":[{"Ci":${punto("09:00", 19.0, v = 10.0)},"Cf":${punto("09:30", 19.2, v = 20.0)},"Km":12.5,"O":0,"Nc":4},
            {"Ci":${punto("18:00", 19.5)},"Cf":${punto("18:20", 19.6)},"Km":3.0,"O":0,"Nc":3}],"C":${punto("18:20", 19.6)},"CV":{"MV":0,"VT":false,"MVE":0}}""",
            ruta(punto("18:00", 19.5), punto("18:20", 19.6), punto("18:10", 19.55, v = 60.0)),
            ruta(punto("09:00", 19.0, v = 10.0), punto("09:30", 19.2, v = 20.0), punto("09:10", 19.1, v = 30.0), punto("09:20", 19.15, v = 40.0)))
        mapa.findViewById<View>(R.id.ImageViewList).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val lista = mapa.findViewById<RecyclerView>(R.id.listaRecycler)
        val filas = (0 until lista.childCount).map { f -> listOf(R.id.txt_Distancia, R.id.txt_Duracion, R.id.txt_Velocidad).map { lista.getChildAt(f).findViewById<TextView>(it).text.toString().trim() } }
        assertEquals(listOf(listOf("7.80 mi", "30m 0s", "15.50 mph"), listOf("1.90 mi", "20m 0s", "12.40 mph")), filas)
        lista.getChildAt(0).performClick()
        assertEquals(listOf(19.0, 19.2), m.markers.map { it.position.latitude })
        // The polyline runs through the points in time order, Ci, the Cc points by time, then Cf,
        // whatever their order in the JSON.
        assertEquals(listOf(19.0, 19.1, 19.15, 19.2), m.polylines.last().points.map { it.latitude }.distinct())
    }

    @Test
    fun excesoDeVelocidadYTiempoParado() {
        // Point i sits at latitude 19.0 + i/100, so (latitude − 19.0) × 100 rounded recovers the
        // index of the speed that was flagged. drop(2) skips the route's start and end markers.
        fun excesos(limite: Int, vararg velocidades: Double): List<Double> {
            val puntos = velocidades.mapIndexed { i, v -> punto("10:0$i", 19.0 + i / 100.0, v = v) }
            val (mapa, m) = mapaCon(resumen(limite), ruta(punto("09:59", 18.0), punto("10:09", 18.5), *puntos.toTypedArray()))
            mapa.findViewById<View>(R.id.buttonVelocidad).performClick()
            espera { m.markers.size > 2 }
            return m.markers.drop(2).map { velocidades[Math.round((it.position.latitude - 19.0) * 100).toInt()] }
        }
        // With MV 0, 119.9 is not flagged while 120.5 and 130.0 are.
        assertEquals(listOf(120.5, 130.0), excesos(0, 119.9, 120.5, 130.0))
        // With MV 100, 100.0 is flagged and 99.0 is not, so a speed equal to the limit counts as
        // an excess.
        assertEquals(listOf(100.0), excesos(100, 99.0, 100.0))

        // Tp is an ISO-8601 duration, and Mp marks the micro-stop. PT5M30S is expected as 5m30s
        // and PT45S as 45s.
        val parada = """{"Ci":${punto("10:00", 19.3)},"Mp":false,"Tp":"PT5M30S"}"""
        val micro = """{"Ci":${punto("10:20", 19.4)},"Mp":true,"Tp":"PT45S"}"""
        val (mapa, m) = mapaCon(resumen(0), ruta(punto("09:59", 18.0), punto("10:30", 18.5), punto("10:10", 18.2), paradas = "$parada,$micro"))
        val tiempos = listOf(R.id.buttonParada, R.id.buttonMicroparada).map { boton ->
            mapa.findViewById<View>(boton).performClick()
            espera { m.markers.size > 2 }
            m.fireMarkerClick(m.markers.last())
            // The marker is removed so that the next layer's wait for more than two markers needs
            // a marker of its own.
            m.markers.last().remove()
            tarjeta(mapa)[2]
        }
        assertEquals(listOf("5m30s\nTiempo parado", "45s\nTiempo parado"), tiempos)
    }

    @Test
    fun reproduccionDePrimeroAUltimoYPasos() {
        // The middle point's date has milliseconds, the server's other format.
        val (mapa, m) = mapaCon(resumen(0), ruta(punto("09:00", 19.0), punto("09:02", 19.2), punto("09:01", 19.1).replace(":00Z", ":00.000Z")))
        val play = mapa.findViewById<TextView>(R.id.buttonPlay)
        play.performClick()
        // Playback has ended when the button's end drawable is the play icon again.
        espera(10.0) { shadowOf(play.compoundDrawablesRelative[2]).createdFromResId == R.drawable.i_h_play }
        // Every point is placed in time order, including the one dated with milliseconds.
        assertEquals(listOf(19.0, 19.1, 19.2), m.markers.drop(2).map { it.position.latitude })
        // button14 moves the card to the 09:01 point, then button11 moves it back to 09:00.
        mapa.findViewById<View>(R.id.button14).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(hora(-1, 9, 1), tarjeta(mapa)[1])
        mapa.findViewById<View>(R.id.button11).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(hora(-1, 9, 0), tarjeta(mapa)[1])
    }

    @Test
    fun periodoLocalEnUtc() = enLaZona("America/Mexico_City", Constantes.simpledateformat) {
        // At six hours behind UTC on these days, local midnight becomes 06:00 UTC, 23:59 becomes
        // 05:59 the next day, and 7:05 becomes 13:05. Single-digit day and hour are accepted.
        assertEquals(listOf("20261216060000", "20261217055900", "20261201130500"), listOf("16-12-2026 0:00:00",
            "16-12-2026 23:59:00", "1-12-2026 7:05:00").map { DateConvert.convertStringUTCHistorico(it) })
    }

    @Test
    fun rutaConFechaIlegibleEnLaLista() {
        // A start date in neither of the server's formats: its row shows no duration.
        val (mapa, _) = mapaCon("""{"R":[{"Ci":${punto("09:00", 19.0).replace("Z\"", "\"")},"Cf":${punto("09:30", 19.2)},"Km":2.0,"O":0,"Nc":1}],
            "C":${punto("09:30", 19.2)},"CV":{"MV":0,"VT":false,"MVE":0}}""", ruta(punto("09:00", 19.0), punto("09:30", 19.2), punto("09:10", 19.1, v = 30.0)))
        mapa.findViewById<View>(R.id.ImageViewList).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fila = mapa.findViewById<RecyclerView>(R.id.listaRecycler).getChildAt(0)
        assertEquals(listOf("2.00 km", "", "10.00 km/h"), listOf(R.id.txt_Distancia, R.id.txt_Duracion, R.id.txt_Velocidad).map { fila.findViewById<TextView>(it).text.toString().trim() })
    }

    /** Generar, then Continuar in the confirmation; returns the range it showed. */
    private fun consulta(r: Recorrido, cal: HistoricoCalendario): List<String> {
        cal.findViewById<View>(R.id.btnGenerar_calendario).performClick()
        val confirma = ShadowDialog.getLatestDialog()
        val rango = listOf(R.id.txt_inicio, R.id.txt_fin).map { confirma.findViewById<TextView>(it).text.toString() }
        confirma.findViewById<View>(R.id.txt_continuar).performClick()
        // Lets the looper run briefly after Continuar so the query can start.
        r.espera(0.1)
        return rango
    }

    /** A tap on [dia] in the calendar: what its day grid hands on. */
    private fun eligeDia(cal: HistoricoCalendario, dia: Calendar) {
        // Walks up the class chain for a declared field of that name, forces access and returns
        // its value. It fails with the field's name when none matches.
        fun campo(o: Any, nombre: String): Any {
            var c: Class<*>? = o.javaClass
            while (c != null) {
                c.declaredFields.firstOrNull { it.name == nombre }?.let { it.isAccessible = true; return it.get(o)!! }
                c = c.superclass
            }
            error(nombre)
        }
        // Follows private fields of the framework's CalendarView down to its day adapter's
        // selection listener, so the day reaches the screen as a real tap would.
        val adaptador = campo(campo(campo(cal.findViewById<CalendarView>(R.id.calendarView), "mDelegate"), "mDayPickerView"), "mAdapter")
        val escucha = campo(adaptador, "mOnDaySelectedListener")
        // The listener takes an ICU Calendar, so the same instant is copied into one.
        escucha.javaClass.declaredMethods.first { it.name == "onDaySelected" }.apply { isAccessible = true }
            .invoke(escucha, adaptador, android.icu.util.Calendar.getInstance().apply { timeInMillis = dia.timeInMillis })
    }

    /**
     * The day is not padded, and the month name comes from Utilidades.messes indexed by the
     * zero-based Calendar.MONTH.
     */
    private fun etiqueta(dia: Calendar) = "${dia[Calendar.DAY_OF_MONTH]} de ${Utilidades.messes(dia[Calendar.MONTH])} ${dia[Calendar.YEAR]}"

    /** The card's local date of [hh]:[mm] UTC, [dias] from today. */
    private fun hora(dias: Int, hh: Int, mm: Int): String {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            add(Calendar.DAY_OF_MONTH, dias); set(Calendar.HOUR_OF_DAY, hh); set(Calendar.MINUTE, mm); set(Calendar.SECOND, 0)
        }
        // Printed in the JVM's default zone, so the UTC instant shows as local time, in 12-hour
        // form with the es-MX marker.
        return SimpleDateFormat("dd/MM/yy hh:mm:ss aa", Locale("es", "MX")).format(utc.time)
    }

    /**
     * The most recent dialog that is still showing and holds the text, or null if there is none.
     */
    private fun dialogoCon(texto: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && textos(it.window!!.decorView).contains(texto) }

    /**
     * Card fields in the order alias, date, speed, precision, battery.
     */
    private fun tarjeta(mapa: MapaHistorico) =
        listOf(R.id.idDisposittivo, R.id.fecha, R.id.velocidad, R.id.precision, R.id.bateriaTXT).map { mapa.findViewById<TextView>(it).text.toString() }

    private fun mapaDe(mapa: MapaHistorico) = (mapa.supportFragmentManager.findFragmentById(R.id.maphi) as SupportMapFragment).map

    /**
     * Stops at a wall-clock deadline without failing, so callers assert afterwards. Each round
     * advances the main looper's clock by 25 ms and sleeps 25 ms so work on other threads can
     * progress.
     */
    private fun espera(segundos: Double = 5.0, hasta: () -> Boolean) {
        val fin = System.nanoTime() + (segundos * 1e9).toLong()
        while (!hasta() && System.nanoTime() < fin) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25))
            Thread.sleep(25)
        }
    }

    /** A route map opened on the given summary and routes, as the calendar's queries leave them. */
    private fun mapaCon(resumen: String, vararg rutas: String): Pair<MapaHistorico, GoogleMap> {
        val gson = Gson()
        // The statics are filled before the activity is built, and they stay set in the companion
        // for later tests in the same process.
        HistoricoCalendario.StringResumen = gson.fromJson(resumen, RespuestaHistoricoObtenResumenDispositivo::class.java)
        HistoricoCalendario.StringResult = ArrayList(rutas.mapIndexed { i, ruta ->
            RespuestaHistoricoObtenRutaDispositivoVerDos(gson.fromJson(ruta, RespuestaHistoricoObtenRutaDispositivo::class.java), 40 * i + 10, 20, 30)
        })
        val mapa = Robolectric.buildActivity(MapaHistorico::class.java, Intent().putExtra("AliasDispositivo", "Prueba")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return mapa to mapaDe(mapa)
    }

    /** A point of yesterday at [hhmm] UTC. */
    private fun punto(hhmm: String, la: Double, v: Double = 0.0): String {
        // Yesterday is now minus 86,400,000 ms, formatted in UTC.
        val dia = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(System.currentTimeMillis() - 86_400_000L)
        // B 90 and EG 5 become the card's 90% battery and 5.0 m precision. Ln is fixed, so routes
        // differ only in latitude.
        return """{"F":"${dia}T$hhmm:00Z","La":$la,"Ln":-99.1,"V":$v,"O":0,"G":true,"EG":5,"EA":0,"B":90,"J":0}"""
    }

    /**
     * Nc is the number of Cc points, and Km is always 1.0 here.
     */
    private fun ruta(ci: String, cf: String, vararg cc: String, paradas: String = "") =
        """{"Cc":[${cc.joinToString(",")}],"P":[$paradas],"Ci":$ci,"Cf":$cf,"Km":1.0,"O":0,"Nc":${cc.size}}"""

    /**
     * A summary with no routes, where only the speed limit MV varies.
     */
    private fun resumen(limite: Int) = """{"R":[],"C":${punto("09:00", 19.0)},"CV":{"MV":$limite,"VT":false,"MVE":0}}"""
}

/** Logs in as ana (unless a session is open) and taps [accion] on the device list's card of [alias]. */
internal fun Recorrido.tocaEnTarjeta(alias: String, accion: Int) {
    // Waits for either the menu, when an earlier session is still open, or the login fields.
    inicia()
    espera(15.0) { actual is MainActivityMenu || actual?.findViewById<EditText>(R.id.usuarioTXT) != null }
    if (actual !is MainActivityMenu) actual!!.run {
        findViewById<EditText>(R.id.usuarioTXT).setText("ana")
        findViewById<EditText>(R.id.contrasenaTXT).setText("ana123")
        findViewById<View>(R.id.btnGenerar).performClick()
    }
    val menu = esperaPantalla<MainActivityMenu>(30.0)!!.window.decorView
    var tarjeta: View? = null
    espera(20.0) {
        tarjeta = busca(menu) { it is SwipeRevealLayout && it.findViewById<TextView>(R.id.aliasDispositivo).text.toString() == alias }
        // When the card is not found, the visible list is scrolled 200 px on each poll so cards
        // further down get bound.
        if (tarjeta == null) busca(menu) { it is RecyclerView && it.isShown }?.scrollBy(0, 200)
        tarjeta != null
    }
    // The !! fails the test if no card with that alias appeared within 20 s.
    tarjeta!!.findViewById<View>(accion).performClick()
}

/** The first view under [v] that meets [cumple]. */
internal fun busca(v: View, cumple: (View) -> Boolean): View? {
    // Depth-first, parent before children, returning the first match.
    if (cumple(v)) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) busca(v.getChildAt(i), cumple)?.let { return it }
    return null
}

/** The texts under [v], shown or not. */
internal fun textos(v: View): List<String> =
    (if (v is TextView && v.text.isNotBlank()) listOf(v.text.toString()) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { textos(v.getChildAt(it)) } else emptyList())
