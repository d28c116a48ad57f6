package com.solbeno.dispositivos.monitoreoEvidence

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipal
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipalUbiqos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.DatosDispDinamicos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.AppDataBaseGasExpress
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.standin.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.Closeable
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.TimeZone

/**
 * Plays the host's part for a run under Robolectric: starts the stand-in server on the given data
 * and points the app at it, starts the launcher activity, then each activity and service the app
 * starts, lets the main looper and its clock run along with real time, and reads what a screen shows.
 */
class Recorrido(datos: File = File("stubs/data/sample.json")) : Closeable {
    val servidor: StandInServer = StandInServer.start(datos, 0)
    val app get() = RuntimeEnvironment.getApplication()
    val actividades = mutableListOf<Activity>()
    val servicios = mutableListOf<ServiceController<out Service>>()
    val actual get() = actividades.lastOrNull { !it.isFinishing }
    /** Called with each activity once it shows. */
    var alAbrir: (Activity) -> Unit = {}

    init {
        // The app's statics (its database, the loads, the lists, the menu's filters) last as long as
        // the JVM, while each run is a new process: start from what a new process holds
        WCFPrincipal.clearJson()
        WCFPrincipalUbiqos.clearJson()
        listOf(CargarLista.itemss, CargarLista.items, CargarLista.itemsubiqo, CargarLista.itemsmovil).forEach { it.clear() }
        CargarLista.itemsFilter = arrayListOf()
        CargarLista.itemsSearch = arrayListOf()
        CargarLista.primeraVeznumeros = true
        CargarLista.listaDispo = ""; CargarLista.listaDispoo = ""; CargarLista.listaUbiqos = ""
        CargarLista.listaUbiqoss = ""; CargarLista.listaEquipos = ""; CargarLista.listaEquiposs = ""
        CargarLista.listaEquiposSolbeno = ""; CargarLista.listaEquiposUbiqoo = ""
        CargarLista.handler.removeCallbacksAndMessages(null)
        MainActivityMenu.handlerr.removeCallbacksAndMessages(null)
        runCatching { DatosDispDinamicos.arrayTelefonos.clear() }
        MainActivityMenu.filtroAyuda = 0
        MainActivityMenu.txtBucador = ""
        MainActivityMenu::class.java.getDeclaredField("filtroTipo").apply { isAccessible = true }.setInt(null, 0)
        AppDataBaseGasExpress::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Material's snackbar queue, which still held the last run's snackbar as the one on screen
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        System.setProperty("monitoreo.servidor", servidor.url())
        // What a device has and Robolectric leaves empty
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a1e0c0ffee00001")
    }

    /** Starts the activity that the manifest names as the launcher. */
    fun inicia(): Activity? {
        val lanzador = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        abre(lanzador)
        return actual
    }

    /** Runs the app for up to [segundos], starting what it starts, until [hasta] holds. */
    fun espera(segundos: Double = 10.0, hasta: () -> Boolean = { false }): Boolean {
        val fin = System.nanoTime() + (segundos * 1e9).toLong()
        while (System.nanoTime() < fin) {
            paso()
            if (hasta()) return true
            Thread.sleep(25)
        }
        return hasta()
    }

    /** Runs the app until an activity of type [T] is on top, and returns it. */
    inline fun <reified T : Activity> esperaPantalla(segundos: Double = 15.0): T? {
        espera(segundos) { actual is T }
        return actual as? T
    }

    fun paso() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        val shadowApp = shadowOf(app)
        shadowApp.nextStartedService?.takeIf { it.component != null }?.let { intent ->
            // A running service only gets another start command, as on a device
            val clase = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
            val enMarcha = servicios.firstOrNull { it.get().javaClass == clase }
            if (enMarcha != null) enMarcha.withIntent(intent).startCommand(0, servicios.size + 1)
            else servicios += Robolectric.buildService(clase, intent).create().startCommand(0, servicios.size + 1)
        }
        shadowApp.nextStoppedService?.let { intent ->
            val parados = servicios.filter { it.get().javaClass.name == intent.component?.className }
            parados.forEach { it.destroy() }
            servicios -= parados.toSet()
        }
        // Calls, permission requests and other apps' screens are the device's, not this app's
        shadowApp.nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }?.let { abre(it) }
    }

    private fun abre(intent: Intent) {
        val clase = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val actividad = Robolectric.buildActivity(clase, intent).setup().get()
        actividades += actividad
        println("== ${clase.simpleName}: ${textos(actividad).joinToString(" | ")}")
        alAbrir(actividad)
    }

    /** The texts that a person sees on [actividad], in the order of its views. */
    fun textos(actividad: Activity? = actual): List<String> {
        val lista = mutableListOf<String>()
        fun recorre(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) lista += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) recorre(v.getChildAt(i))
        }
        actividad?.window?.decorView?.let { recorre(it) }
        return lista
    }

    override fun close() {
        // What the app still starts or stops first, then no more: a service started after these are
        // destroyed would outlive the run and reconnect to the next run's server (destroy runs the
        // looper, so the socket hears its service stop before the server shuts)
        espera(1.0)
        servicios.forEach { it.destroy() }
        servidor.shutdown()
        System.clearProperty("monitoreo.servidor")
    }
}

/**
 * Runs [bloque] on a phone in [zona]: its default zone, and the app's shared [formateadores] made in it.
 * The app's other formatters are made first, so they keep this JVM's zone for the tests after; both
 * zones go back afterwards.
 */
fun <T> enLaZona(zona: String, vararg formateadores: SimpleDateFormat, bloque: () -> T): T {
    val antes = TimeZone.getDefault()
    Constantes.formatter
    TimeZone.setDefault(TimeZone.getTimeZone(zona))
    formateadores.forEach { it.timeZone = TimeZone.getDefault() }
    try {
        return bloque()
    } finally {
        TimeZone.setDefault(antes)
        formateadores.forEach { it.timeZone = antes }
    }
}
