/*
 * Tests the websocket traffic of the logged-in app: commands sent from device cards, updates
 * pushed by the server, frame parsing, the stack polling screen and notifications. Between @Before
 * and @After, every System.out line is copied into oido. The asserts count lines of the server's
 * printed log through oyo rather than reading the socket. datos writes a copy of the sample for
 * each test with ana's socket script replaced. usa runs a body inside a Recorrido and always logs
 * out afterwards. entra, tarjeta and toca take a test from the login to a swiped-open card action.
 */
package com.solbeno.dispositivos.monitoreoEvidence

import android.app.NotificationManager
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Components.DiferenciaHoraria
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.OpcionesRapidas.AccionesRapidas
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.OpcionesRapidas.ConfiguracionStackPoleo
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.RespuestaComandoMessageAdapter
import com.tinder.scarlet.Message
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import java.io.File
import java.io.PrintStream
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** The websocket's commands and updates from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SocketTest {
    /** What the stand-in prints: the calls it answers, the frames it hears ("ws <- …"), its closes. */
    private val oido = CopyOnWriteArrayList<String>()
    private val salida = System.out
    /**
     * The network as it was before the first cut. It is held across reconecta calls, so a later
     * call never takes the state the shadow was left in as the one to restore.
     */
    private var red: NetworkInfo? = null

    @Before
    fun escucha() = System.setOut(object : PrintStream(salida, true) {
        // Only println(String) is overridden, so lines printed through other overloads pass
        // through without being recorded. CopyOnWriteArrayList lets the server's threads add lines
        // while the test thread counts them.
        override fun println(x: String?) = super.println(x).also { x?.let(oido::add) }
    })

    /**
     * Restores System.out and clears any scheduler hook a test set through RxJavaPlugins, so a
     * TestScheduler never leaks into the next test.
     */
    @After
    fun suelta() = System.setOut(salida).also { RxJavaPlugins.reset() }

    /**
     * Matches texto anywhere in a line, so "CambiarPoleo" also counts the full POST line. Tests
     * compare counts taken before and after an action to see new traffic only.
     */
    private fun oyo(texto: String) = oido.count { texto in it }

    /** The sample with ana's socket updates replaced by [socket], after [cambia] on ana. */
    private fun datos(vararg socket: String, cambia: (JsonObject) -> Unit = {}): File {
        // Reads the sample afresh on each call, so one test's changes never reach the file or
        // another test.
        val raiz = JsonParser.parseString(File("stubs/data/sample.json").readText()).asJsonObject
        // The vararg strings become one JSON array; with no arguments it is [] and ana gets no
        // scripted updates. Only the first user in the array is changed.
        val ana = raiz.getAsJsonArray("users")[0].asJsonObject.apply { add("socket", JsonParser.parseString("[${socket.joinToString()}]")) }
        cambia(ana)
        // Written under the target folder and deleted on exit. createTempFile throws if that
        // folder doesn't exist.
        return File.createTempFile("socket", ".json", File("target")).apply { deleteOnExit(); writeText(raiz.toString()) }
    }

    /** Runs [cuerpo], then logs out, which clears the app's lists as it does for the next user. */
    private fun usa(datos: File = File("stubs/data/sample.json"), cuerpo: Recorrido.() -> Unit) = Recorrido(datos).use {
        // Logging out in finally runs even when the body fails, so lists such as CargarLista's
        // don't carry one test's devices into the next. If no menu was opened, nothing is logged
        // out.
        try { it.cuerpo() } finally { it.actividades.filterIsInstance<MainActivityMenu>().lastOrNull()?.cerrarSesion(it.app) }
    }

    private fun Recorrido.ve(texto: String) = texto in textos()

    /**
     * A hidden view and everything under it is left out, so text in gone or collapsed sections
     * never satisfies a check.
     */
    private fun View.vistas(): List<View> = if (!isShown) listOf() else listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).vistas() } } ?: listOf())

    private fun View.textos() = vistas().filterIsInstance<TextView>().map { it.text.toString() }

    /** Logs in as ana and waits for her six devices and the socket's handshake. */
    private fun Recorrido.entra(): MainActivityMenu {
        inicia()
        // Waits for the user field rather than for a screen type, then fills the fields through
        // actual.
        espera(20.0) { actual?.findViewById<EditText>(R.id.usuarioTXT) != null }
        actual!!.findViewById<EditText>(R.id.usuarioTXT).setText("ana")
        actual!!.findViewById<EditText>(R.id.contrasenaTXT).setText("ana123")
        actual!!.findViewById<View>(R.id.btnGenerar).performClick()
        // Login counts as done only when three things hold: the menu shows, the filtered list
        // holds six devices, and the server has printed the Session 1001 handshake.
        assertTrue(espera(30.0) { actual is MainActivityMenu && CargarLista.itemsFilter.size == 6 && oyo("ws <- Session 1001") > 0 })
        return actual as MainActivityMenu
    }

    /** The phone goes offline and back: the socket closes and opens again, and the server sends its updates again. */
    private fun Recorrido.reconecta() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        red = red ?: cm.activeNetworkInfo
        // Counts taken before the cut, so each wait looks for a new close and a new handshake
        // rather than earlier ones.
        val (cierres, saludos) = oyo("ws closed") to oyo("ws <- Session 1001")
        shadowOf(cm).setActiveNetworkInfo(null)
        // The test sends the connectivity broadcast itself after each change to the shadow; the
        // app reacts to the broadcast.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(espera { oyo("ws closed") > cierres })
        shadowOf(cm).setActiveNetworkInfo(red)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(espera { oyo("ws <- Session 1001") > saludos })
    }

    /**
     * The index in the filtered list, or -1 when no row has the alias, which makes the scroll and
     * the holder lookups fail.
     */
    private fun fila(alias: String) = CargarLista.itemsFilter.indexOfFirst { it.alias == alias }

    /** The card of [alias], scrolled into view and swiped open on its actions. */
    private fun Recorrido.tarjeta(alias: String): View {
        val lista = actual!!.findViewById<RecyclerView>(R.id.reciclador)
        lista.scrollToPosition(fila(alias))
        // A holder exists only once its row is laid out on screen, hence the wait after scrolling.
        espera(5.0) { lista.findViewHolderForAdapterPosition(fila(alias)) != null }
        // open(false) reveals the actions without animation, so their views can be clicked at
        // once.
        return (lista.findViewHolderForAdapterPosition(fila(alias))!!.itemView as SwipeRevealLayout).apply { open(false) }
    }

    private fun Recorrido.toca(alias: String, accion: Int) = tarjeta(alias).findViewById<View>(accion).performClick()

    /** Presses the dialog's positive button, whose click the dialog hands on through the main looper. */
    private fun acepta() {
        (getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        // Without idling the looper, the next line would run before the dialog's handler acted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * getView builds a fresh row for position i, and performItemClick passes it with that position
     * and an id of 0.
     */
    private fun elige(lista: ListView, i: Int) = lista.performItemClick(lista.adapter.getView(i, null, lista), i, 0)

    @Test
    fun elSocketSeConectaVuelveTrasUnCorteYSigueALaRed() {
        // MonitoreoBackOff's wait runs on this clock
        val reloj = TestScheduler()
        // Every computation scheduler RxJava hands out becomes this clock, so waits on it move
        // only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler { reloj }
        // The script has the server drop the socket 300 ms after connecting, and the test waits
        // for one close.
        usa(datos("""{"drop": true, "afterMs": 300}""")) {
            entra()
            assertTrue(espera { oyo("ws closed") == 1 })
            var segundos = 0
            // Each poll advances the clock one second and counts it, so segundos is the number of
            // simulated seconds before the second handshake. The next line requires at least 20 of
            // them.
            assertTrue(espera(20.0) { reloj.advanceTimeBy(1, TimeUnit.SECONDS); segundos++; oyo("ws <- Session 1001") == 2 })
            assertTrue("back after $segundos s", segundos >= 20)
            // After the backoff, going offline and back must still reconnect.
            reconecta()
        }
    }

    @Test
    fun lasActualizacionesCambianLasTarjetas() = usa {
        entra()
        reconecta()
        assertTrue(espera { ve("¡Refrigerado 3 activó el SOS!") && ve("Ver") })
        mapOf(
            "Camión Norte" to listOf("75%"), "Moto Sur" to listOf("Apagar SOS"), "Repartidor Centro" to listOf("38%", "Puerta trasera"),
            "Tractocamión 7" to listOf("83%"), "Refrigerado 3" to listOf("Apagar SOS", "41°F")
        ).forEach { (alias, esperados) -> assertTrue(alias, tarjeta(alias).textos().containsAll(esperados)) }
    }

    @Test
    fun bloqueoBloqueoPorVelocidadYDesbloqueoDesdeLaTarjeta() = usa(datos()) {
        entra()
        toca("Camión Norte", R.id.txtbloqueo)
        acepta()
        assertTrue(espera { oyo("ws <- LK 15|1,0,120") == 1 && ve("Camión Norte quedó bloqueado") })
        // Once the device is blocked, the card's block badge turns rojoDark.
        val insignia = tarjeta("Camión Norte").findViewById<View>(R.id.txtbloqueo).background as ColorDrawable
        assertEquals(app.getColor(R.color.rojoDark), insignia.color)
        // The phone keyboard's symbols are no speed: the missing-speed notice, nothing sent
        toca("Camión Norte", R.id.txtvelocidadBlo)
        // single() fails if the dialog shows no editable field or more than one.
        getLatestDialog().window!!.decorView.vistas().filterIsInstance<EditText>().single().setText("8#0")
        acepta()
        assertEquals(app.getString(R.string.falto_la_velocidad), getTextOfLatestToast())
        toca("Camión Norte", R.id.txtvelocidadBlo)
        getLatestDialog().window!!.decorView.vistas().filterIsInstance<EditText>().single().setText("80")
        acepta()
        // The same LK frame for device 15 as the plain block, with the two flags swapped and the
        // typed 80 as the last field.
        assertTrue(espera { oyo("ws <- LK 15|0,1,80") == 1 && ve("Camión Norte quedó bloqueado por velocidad") })
        toca("Moto Sur", R.id.txtbloqueo)
        acepta()
        // The same button on Moto Sur ends in an unblock, so the command chosen depends on the
        // card's current state.
        assertTrue(espera { oyo("ws <- LK 16|0,0,120") == 1 && ve("Moto Sur quedó desbloqueado") })
    }

    @Test
    fun perfilDePoleoSegunLaVersion() = usa(datos()) {
        entra()
        toca("Camión Norte", R.id.txtpoleo)
        // The picked option index and the device together decide which polling frame goes out,
        // checked by its exact text.
        elige(getLatestDialog().findViewById(R.id.ListPoleo), 2)
        assertTrue(espera { oyo("ws <- FBP 15|3|1|1|5,2|1|5,3|0|60,4|0|120") == 1 && ve("Perfil de poleo cambiado a Ahorro") })
        toca("Moto Sur", R.id.txtpoleo)
        elige(getLatestDialog().findViewById(R.id.ListPoleo), 4)
        val fp = "ws <- FP 16|5|1|0-5,3-5,7-5 2|0-5,3-0,7-5 3|0-60,3-0,7-60 4|0-180,3-0,7-180 5|0-300,3-0,7-300 6|0-600,3-0,7-600 7|0-1800,3-0,7-1800"
        assertTrue(espera { oyo(fp) == 1 && ve("Perfil de poleo cambiado a Ahorro de datos") })
        toca("Moto Sur", R.id.txtpoleo)
        elige(getLatestDialog().findViewById(R.id.ListPoleo), 5)
        // Index 5 on Moto Sur sends a shorter FP frame, and the shown profile name follows the
        // pick.
        assertTrue(espera { oyo("ws <- FP 16|6|1|0-0,3-0,7-0 2|0-0,3-0,7-0") == 1 && ve("Perfil de poleo cambiado a Sin poleo") })
    }

    @Test
    fun apagarElSOSPideUnComentarioYUsaLaLlamadaDeSuTipoYVersion() = usa(datos()) {
        val menu = entra()
        toca("Camión Norte", R.id.txtsos)
        val sos = getLatestDialog()
        sos.findViewById<View>(R.id.txt_desactivar_sos_aceptar).performClick()
        assertEquals("Faltó el comentario", getTextOfLatestToast())
        sos.findViewById<EditText>(R.id.edt_desactivar_sos_comentario).setText("Falsa alarma")
        sos.findViewById<View>(R.id.txt_desactivar_sos_aceptar).performClick()
        assertTrue(espera { oyo("POST /v2/SOS/OFF/15/1/1001") == 1 && oyo("ws <- SOS 15|0") == 1 && ve("Se desactivó el SOS de Camión Norte") })
        assertEquals(View.GONE, tarjeta("Camión Norte").findViewById<View>(R.id.txtsos).visibility)
        // Evidence below version 25, and a Smart device (no socket command)
        AccionesRapidas(menu).comandoDesactivarSOS("M_16", "1001", 1, 20, fila("Moto Sur"), "Prueba")
        AccionesRapidas(menu).comandoDesactivarSOS("U_57", "1001", 3, 0, fila("Refrigerado 3"), "Prueba")
        assertTrue(espera {
            oyo("POST /v1/Sos/PeticionApagarSos/1001/16/1") == 1 && oyo("ws <- SOS 16|0") == 1 &&
                oyo("POST /v2/Monitoreo/EncolarComando/ApagarSOS") == 1 && !CargarLista.itemsFilter[fila("Refrigerado 3")].estadoSOS
        })
        assertEquals(0, oyo("ws <- SOS 57"))
    }

    @Test
    fun cadaRespuestaCambiaLaFilaDeSuDispositivo() = usa(datos(
        """{"id": 56, "code": "USAT", "payload": {"FechaDispositivo": "now-10m", "Latitud": 19.42, "Longitud": -99.19, "Velocidad": 0.0}}""",
        """{"id": 56, "code": "UQ", "payload": {"SocketConectado": true, "Fecha": "now", "EsValido": true}}""",
        """{"id": 56, "code": "UQ", "payload": {"SocketConectado": false, "Fecha": "now", "EsValido": true}}""",
        """{"id": 57, "code": "UTEMP", "payload": {"FechaSensor": "now", "Temperatura": 200}}""",
        """{"id": 57, "code": "USOS", "payload": {"SOS": false}}""",
        """{"id": 17, "code": "BTP", "payload": {"EstaCargando": false, "Nivel": 12, "IdMovilEnComando": 17}}""",
        """{"id": 16, "code": "OKUNBLOCK", "payload": {"bloqueoUSR": true, "bloqueoVEL": false, "velocidadBloqueo": 120}}"""
    ) { ana -> ana.getAsJsonArray("smart")[0].asJsonObject.addProperty("Id", 2) }) {
        entra()
        reconecta()
        // first throws when no row has the alias, so a missing device fails at the lookup.
        val de = { alias: String -> CargarLista.itemss.first { it.alias == alias } }
        // OKUNBLOCK is the last frame in the script, and the checks below read the rows once its
        // effect shows.
        assertTrue(espera { !de("Moto Sur").bloqueoVEL && ve("Moto Sur quedó desbloqueado") })
        // USAT weighs the date against its own row; UQ stamps its own row, not "U_<row>" (Tractocamión 7 is U_2 here)
        assertEquals(19.42, de("Caja Stack 2").latitud, 0.0)
        assertTrue(DiferenciaHoraria.getFechaUbiqos(de("Tractocamión 7").fecha) >= 3)
        // Two UQ frames for 56 arrive, on and then off; the later one sets the row.
        assertFalse(de("Caja Stack 2").socketON)
        // The row keeps the reading as text, and it is not the raw 200 from the frame.
        assertEquals("4", de("Refrigerado 3").temperaturasinprocesar)
        assertFalse(de("Refrigerado 3").estadoSOS)
        assertEquals(12, de("Repartidor Centro").bateria)
    }

    @Test
    fun lasTramasSonIdCodigoYCarga() {
        val adaptador = RespuestaComandoMessageAdapter.Factory().create(ComandoRecibido::class.java, arrayOf())
        // The payload stays the raw string "{}", unparsed.
        assertEquals(ComandoRecibido("15", "OKLK", "{}"), adaptador.fromMessage(Message.Bytes("15|OKLK|{}".toByteArray())))
        assertThrows(Throwable::class.java) { adaptador.fromMessage(Message.Text("15|OKLK|{}")) }
        assertThrows(Exception::class.java) { adaptador.fromMessage(Message.Bytes("15|OKLK".toByteArray())) }
        // Strings are left to Scarlet's text frames
        assertThrows(IllegalArgumentException::class.java) { RespuestaComandoMessageAdapter.Factory().create(String::class.java, arrayOf()) }
    }

    @Test
    fun configuracionDePoleoDeUnStackDesconectado() = usa(datos()) {
        entra()
        toca("Caja Stack 2", R.id.txtConfigSatck)
        val config = esperaPantalla<ConfiguracionStackPoleo>()!!
        // Two minutes gives 720 positions a day (24 × 60 / 2), and six hours gives 4 (24 / 6).
        assertTrue(espera { ve("Tiempo actual: 2 min") && ve("Obtendrás aprox. 720 posiciones al día.") })
        config.findViewById<View>(R.id.txt_tiempo_duracion).performClick()
        // The two picks must combine into the 6 h asserted below.
        elige(getLatestDialog().findViewById(R.id.ltv_list), 1)
        config.findViewById<View>(R.id.txt_tiempo_numero).performClick()
        elige(getLatestDialog().findViewById(R.id.ltv_list), 4)
        assertTrue(ve("Tiempo actual: 6 h") && ve("Obtendrás aprox. 4 posiciones al día."))
        config.findViewById<View>(R.id.txt_enviar).performClick()
        assertTrue("El dispositivo está desconectado. Espera unos segundos mientras se envía la configuración." in getLatestDialog().window!!.decorView.textos())
        // offline, it waits 10 s before it sends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        espera(0.5)
        assertEquals(0, oyo("CambiarPoleo"))
        assertTrue(espera(15.0) { oyo("POST /v1/SensoresBT/Stack/CambiarPoleo") == 1 && ve("Se cambió el poleo de Caja Stack 2") })
        toca("Caja Stack 2", R.id.txtConfigSatck)
        esperaPantalla<ConfiguracionStackPoleo>()
        // Reopening the screen reads 6 h, so the change outlived the screen that sent it.
        assertTrue(espera { ve("Tiempo actual: 6 h") })
    }

    private fun Recorrido.abrePoleo(id: String): ConfiguracionStackPoleo {
        // Opens the polling screen directly, with no login or menu. FLAG_ACTIVITY_NEW_TASK is
        // needed to start an activity from the application context.
        app.startActivity(Intent(app, ConfiguracionStackPoleo::class.java).putExtra("idDispositivo", id)
            .putExtra("aliasDispositivo", "Caja Stack 2").putExtra("socket", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return esperaPantalla<ConfiguracionStackPoleo>()!!
    }

    @Test
    fun poleoStackEnModoLibreYFalloAlEnviar() = usa {
        var config = abrePoleo("U_56")
        assertTrue(espera { ve("Tiempo actual: 2 min") })
        config.findViewById<View>(R.id.modo_libre).performClick()
        config.findViewById<View>(R.id.txt_enviar).performClick()
        // Free mode is sent for U_56 and the screen finishes on success. Reopening it then reads
        // back modo libre.
        assertTrue(espera { config.isFinishing })
        abrePoleo("U_56")
        assertTrue(espera { ve("Tiempo actual: modo libre") && ve("Obtendrás aprox. +/-2880 posiciones al día.") })
        config = abrePoleo("U_99")
        // U_99 is not among the loaded devices. Sending for it shows a toast and leaves the screen
        // open.
        config.findViewById<View>(R.id.txt_enviar).performClick()
        assertTrue(espera { getTextOfLatestToast() == "Importante:" })
        assertFalse(config.isFinishing)
    }

    // The messages come well after the handshake, which the login sends: one that comes before the
    // menu's list has loaded finds no device and is dropped
    @Test
    fun lasNotificacionesDelSocketYLosMensajesDeCadaDispositivo() = usa(datos(
        """{"afterMs": 3000, "id": 15, "code": "RSPM", "payload": {"Mensaje": "Voy en camino"}}""",
        """{"afterMs": 3500, "id": 16, "code": "RSPM", "payload": {"Mensaje": "Ya llegué"}}"""
    )) {
        entra()
        // Notifications are read from the shadow NotificationManager.
        val avisos = app.getSystemService(NotificationManager::class.java)
        // The socket service's own notification is on a channel the system shows: it rejects a
        // foreground service's notification on a channel of no importance
        assertTrue(avisos.getNotificationChannel("com.monitoreoReader").importance > NotificationManager.IMPORTANCE_NONE)
        // Each device's message opens the chat of that device, the older one too
        val mensajes = { shadowOf(avisos).allNotifications.filter { it.channelId == "channel-02" } }
        // Both RSPM frames, sent 3 and 3.5 s after connecting, must each yield a notification on
        // channel-02.
        assertTrue(espera { mensajes().size == 2 })
        // Keyed by the message text, so the map checks both that each message showed and which
        // device id its content intent carries.
        assertEquals(mapOf("Voy en camino" to "15", "Ya llegué" to "16"),
            mensajes().associate { shadowOf(it).contentText.toString() to shadowOf(it.contentIntent).savedIntent.getStringExtra("idDispositivo") })
    }

    @Test
    fun unaUbicacionSmartRecienteLoMuestraConectadoEnElSeguimiento() {
        // A phone east of UTC
        enLaZona("Asia/Tokyo") {
            // A ULM1 frame for id 55 arrives 3 s after connecting, with a new position and the
            // socket marked connected.
            usa(datos("""{"afterMs": 3000, "id": 55, "code": "ULM1", "payload": {"Latitud": 19.508, "Longitud": -99.193, "ErrorMtsGps": 9,
                "Velocidad": 74.0, "Bateria": 83, "SocketConectado": true, "EstaCargando": false, "ReconocimientoActividad": 0,
                "PorcentajeReconocimientoActividad": 95, "Orientacion": 38.0}}""")) {
                val menu = entra()
                // Tractocamión 7 last reported four minutes ago
                val seguimiento = abreSeguimiento(menu) { tarjeta("Tractocamión 7").findViewById<View>(R.id.rowItem_layout).performClick() }
                val mapa = mapaDe(seguimiento, R.id.maphi)
                // The tracking map must move its single marker to the frame's coordinates.
                assertTrue(espera(20.0) { mapa.markers.singleOrNull()?.position == LatLng(19.508, -99.193) })
                // The i_conexion icon shows that the device counts as connected from that fresh
                // fix, even with the phone's zone east of UTC.
                assertEquals(R.drawable.i_conexion, shadowOf(seguimiento.findViewById<ImageView>(R.id.enlaceONImage).drawable).createdFromResId)
            }
        }
    }
}
