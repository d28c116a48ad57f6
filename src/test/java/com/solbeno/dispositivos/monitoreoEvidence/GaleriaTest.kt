/*
 * Drives the gallery and full-photo screens under Robolectric in the Mexican Spanish locale. Most
 * tests open them through a Recorrido session and a device card's gallery action; others build
 * FotoCompleta straight from an intent. fotos waits for each day's request by polling the progress
 * bar, eligeFecha picks days through the gallery's DatePickerDialog, and capturaLocal formats a
 * UTC hour the way the photo screen is expected to show it. The last test sets a system property
 * to a port where nothing listens, then checks that the gallery stops waiting.
 */
package com.solbeno.dispositivos.monitoreoEvidence

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.solbeno.dispositivos.monitoreoEvidence.Galeria.FotoCompleta
import com.solbeno.dispositivos.monitoreoEvidence.Galeria.Galeria
import com.solbeno.dispositivos.monitoreoEvidence.Galeria.GaleriaAdapter.ImageItem
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** A device's photos of a day, and one photo with its place. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es-rMX")
class GaleriaTest {

    @Test
    fun fotosDelDia() {
        Recorrido().use { r ->
            r.tocaEnTarjeta("Camión Norte", R.id.txtGaleria)
            val galeria = r.esperaPantalla<Galeria>()!!
            // hoy is read once and cloned for every other day, so all offsets count from the same
            // instant.
            val hoy = Calendar.getInstance()
            assertEquals(listOf("https://cdn.example/fotos/m15-patio.png?sv=2024-01-01&sig=muestra"), fotos(r, galeria))
            assertEquals("Cantidad de fotos: 1", galeria.findViewById<TextView>(R.id.textVista).text.toString())
            // The expected header is the weekday, two-digit day, month name and two-digit year in
            // Spanish, upper-cased.
            assertEquals(SimpleDateFormat("EEEE dd MMMM yy", Locale("es")).format(hoy.time).uppercase(),
                galeria.findViewById<TextView>(R.id.fechaSeleccionada).text.toString())
            // getChildAt(0) stays null until the grid lays out its first cell, so the safe-call
            // chain below keeps polling instead of throwing.
            val grid = galeria.findViewById<GridView>(R.id.gridView)
            // The stand-in's CDN answers 403 to a URL without the signature.
            assertTrue(r.espera(5.0) { grid.getChildAt(0)?.findViewById<ImageView>(R.id.image)?.drawable != null })

            // Another day in the date dialog, then one without photos.
            val ayer = (hoy.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
            // The dialog is returned so that its picker's minimum date can still be read after it
            // was accepted.
            val dialogo = eligeFecha(galeria, ayer)
            // Only the day of the year is compared, so the hour stored in minDate doesn't matter.
            // The minimum must land six months before today.
            assertEquals((hoy.clone() as Calendar).apply { add(Calendar.MONTH, -6) }[Calendar.DAY_OF_YEAR],
                Calendar.getInstance().apply { timeInMillis = dialogo.datePicker.minDate }[Calendar.DAY_OF_YEAR])
            assertEquals(listOf("https://cdn.example/fotos/m15-entrega.png?sv=2024-01-01&sig=muestra"), fotos(r, galeria))
            // Three days back has no photos in the data.
            eligeFecha(galeria, (hoy.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -3) })
            assertEquals(emptyList<String>(), fotos(r, galeria))
            assertEquals("Cantidad de fotos: 0", galeria.findViewById<TextView>(R.id.textVista).text.toString())
            // isShown is true only when the view and every ancestor are visible.
            assertTrue(galeria.findViewById<View>(R.id.image_sin_foto).isShown)

            // Offline, the date dialog gives way to the offline one.
            shadowOf(galeria.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            // With no active network, the calendar button brings up a dialog that is not a
            // DatePickerDialog.
            galeria.findViewById<View>(R.id.calendario).performClick()
            val aviso = ShadowDialog.getLatestDialog()
            assertFalse(aviso is DatePickerDialog)
            assertTrue(textos(aviso.window!!.decorView).contains(galeria.getString(R.string.estas_desconectado)))
        }
    }

    @Test
    fun unaFotoYSuLugar() {
        Recorrido().use { r ->
            r.tocaEnTarjeta("Repartidor Centro", R.id.txtGaleria)
            val galeria = r.esperaPantalla<Galeria>()!!
            // This call only waits for the day's request to finish; its URL list is discarded.
            fotos(r, galeria)
            val grid = galeria.findViewById<GridView>(R.id.gridView)
            r.espera(5.0) { grid.childCount > 0 }
            // Fires the grid's item listener as a tap on the first cell (position 0, id 0).
            grid.performItemClick(grid.getChildAt(0), 0, 0L)
            val foto = r.esperaPantalla<FotoCompleta>()!!
            assertTrue(r.espera(5.0) { foto.findViewById<ImageView>(R.id.img_foto_completa).drawable != null })
            // Capture is expected today at 13:05 UTC, shown in this machine's zone.
            assertEquals(listOf(capturaLocal(0, 13, 5), "Paquete en ruta"),
                listOf(R.id.textViewfecha, R.id.textViewdescr).map { foto.findViewById<TextView>(it).text.toString() })
            assertFalse(foto.findViewById<View>(R.id.relativeMapView).isShown)

            foto.findViewById<View>(R.id.button_mapa).performClick()
            val mapa = (foto.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).map
            assertTrue(foto.findViewById<View>(R.id.relativeMapView).isShown)
            val marcador = mapa.markers.single()
            // One marker at the photo's coordinates, titled with both values, with its info window
            // open.
            assertEquals(listOf(LatLng(19.427, -99.141), "Lat: 19.427, Long: -99.141", true),
                listOf(marcador.position, marcador.title, marcador.isInfoWindowShown))
            assertEquals(LatLng(19.427, -99.141), mapa.cameraPosition.target)
            assertEquals(17f, mapa.cameraPosition.zoom)

            // The photo button hides the map again.
            foto.findViewById<View>(R.id.button_foto).performClick()
            assertFalse(foto.findViewById<View>(R.id.relativeMapView).isShown)
        }
    }

    /**
     * With a single-digit day or month, such as day 5 of month 3, the d-M-yyyy text is expected
     * back year first with 05 and 03 zero-padded. The time is kept, and the year rollover case
     * keeps its own year.
     */
    @Test
    fun fechaDeLaConsulta() {
        // The day the gallery asks for, from the d-M-yyyy text it builds, as the request sends it.
        assertEquals(listOf("2026-03-05 06:00", "2026-12-17 06:00", "2027-01-01 06:00"),
            listOf("5-3-2026 06:00", "17-12-2026 06:00", "1-1-2027 06:00").map { DateConvert.utcFotoDiaViejo(DateConvert.utcToLocalTimeViejo(it)) })
    }

    /**
     * These UTC captures are six hours ahead of Mexico City local time on these days. 15:10
     * becomes 09:10 a. m. the same day, and 03:30 on the next day becomes 21:30, printed as 09:30
     * p. m. on the previous day.
     */
    @Test
    fun horaDeCapturaLocal() = enLaZona("America/Mexico_City", Constantes.dateFormatLocal) {
        val horas = listOf("2026-12-17T15:10:00", "2026-12-18T03:30:00").map { captura ->
            val intent = Intent().putExtra("fechaCaptura", captura).putExtra("descripcion", "").putExtra("imagen", "")
            // Built directly with the extras the photo screen reads, so no login or server is
            // involved.
            val foto = Robolectric.buildActivity(FotoCompleta::class.java, intent).setup().get()
            // Runs the main looper's queued tasks so the date text is set before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The locale's "a. m." may hold a no-break space.
            foto.findViewById<TextView>(R.id.textViewfecha).text.toString().replace('\u00a0', ' ').replace('\u202f', ' ')
        }
        assertEquals(listOf("2026-12-17 09:10:00 a. m.", "2026-12-17 09:30:00 p. m."), horas)
    }

    /** The URLs of the grid's photos, once the day's request has answered. */
    private fun fotos(r: Recorrido, galeria: Galeria): List<String> {
        // The progress bar goes GONE once the request has answered. The unreachable-server test
        // relies on this for the failure case too.
        r.espera(10.0) { galeria.findViewById<View>(R.id.progressFotos).visibility == View.GONE }
        val adaptador = galeria.findViewById<GridView>(R.id.gridView).adapter
        assertNotNull(adaptador)
        // Each adapter item is an ImageItem, so its url can be read without the grid being laid
        // out.
        return (0 until adaptador.count).map { (adaptador.getItem(it) as ImageItem).url }
    }

    /** Picks [dia] in the gallery's date dialog and accepts it. */
    private fun eligeFecha(galeria: Galeria, dia: Calendar): DatePickerDialog {
        galeria.findViewById<View>(R.id.calendario).performClick()
        val dialogo = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate takes a zero-based month, as Calendar.MONTH gives it, so no adjustment is
        // needed.
        dialogo.updateDate(dia[Calendar.YEAR], dia[Calendar.MONTH], dia[Calendar.DAY_OF_MONTH])
        // The positive button hands the chosen day to the gallery, which requests that day's
        // photos.
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return dialogo
    }

    /** How the photo screen shows [hh]:[mm] UTC, [dias] from today, in this machine's zone. */
    private fun capturaLocal(dias: Int, hh: Int, mm: Int): String {
        // The instant is built in UTC. SimpleDateFormat then prints it in the JVM's default zone,
        // which turns it into local time.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            add(Calendar.DAY_OF_MONTH, dias); set(Calendar.HOUR_OF_DAY, hh); set(Calendar.MINUTE, mm); set(Calendar.SECOND, 0)
        }
        // 12-hour clock with the es-MX day-period marker.
        return SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale("es", "MX")).format(utc.time)
    }

    @Test
    fun sinServidorLaGaleriaDejaDeEsperar() {
        Recorrido().use { r ->
            // The server can no longer be reached
            System.setProperty("monitoreo.servidor", "http://localhost:" + ServerSocket(0).use { it.localPort })
            // Started from the application context with a device id, which requires
            // FLAG_ACTIVITY_NEW_TASK.
            r.app.startActivity(Intent(r.app, Galeria::class.java).putExtra("idDispositivo", "M_15").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            val galeria = r.esperaPantalla<Galeria>()!!
            assertEquals(emptyList<String>(), fotos(r, galeria))
            // A failed request leaves an empty grid and the server-error toast.
            assertEquals(galeria.getString(R.string.messageErrorServer), ShadowToast.getTextOfLatestToast())
        }
    }
}
