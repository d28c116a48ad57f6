/*
 * Shows the splash screen and decides which screen comes next. With a stored successful login and
 * a working network, it clears the shared list state in WCFPrincipal, WCFPrincipalUbiqos and
 * CargarLista, stops SocketService and starts the two segmented loaders for the stored user. A
 * Timer then ticks every three seconds. While a login is stored, each tick posts a check to the
 * main thread; that check opens MainActivityMenu once both wcfTerminado flags are set, or shows
 * the splash alert after ten unfinished checks. Without a stored login, the first tick opens
 * LoginActivity, and splashIntenet, the callback handed to the alert, closes the activity.
 */
package com.solbeno.dispositivos.monitoreoEvidence.SplashScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.solbeno.dispositivos.monitoreoEvidence.Components.VerificarRed
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFGestorCargaSegmentada
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFGestorSolbenoSegmentada
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipal
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipalUbiqos
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.databinding.SplashScreenBinding
import com.solbeno.dispositivos.monitoreoEvidence.login.LoginActivity
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

import java.util.Timer
import java.util.TimerTask

class SplashActivity : Activity(), Interfaces.ICallBackSplashInternet {
    private lateinit var binding: SplashScreenBinding
    private lateinit var context: Context
    private var contadorIntentos = 0
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashScreenBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        context = this@SplashActivity

        // Without network nothing is reset or started here, so the checks below only see whatever
        // wcfTerminado flags are already set.
        if (SessionDataSource.obtenerLoginExitoso(context) && VerificarRed().compruebaConexion(context)) {
            WCFPrincipal.clearJson()
            WCFPrincipalUbiqos.clearJson()

            // Lists and strings are emptied before the loaders start, so data from an earlier load
            // is not mixed into the new one.
            CargarLista.itemss.clear()
            CargarLista.items.clear()
            CargarLista.itemsubiqo.clear()
            CargarLista.itemsmovil.clear()
            CargarLista.itemsFilter.clear()
            CargarLista.itemsSearch.clear()
            CargarLista.listaDispo = ""
            CargarLista.listaDispoo = ""
            CargarLista.listaUbiqos = ""
            CargarLista.listaUbiqoss = ""
            CargarLista.listaEquipos = ""
            CargarLista.listaEquiposs = ""
            CargarLista.listaEquiposSolbeno = ""
            CargarLista.listaEquiposUbiqoo = ""

            context.stopService(Intent(context, SocketService::class.java))
            val solbenoSegmentada = WCFGestorSolbenoSegmentada()
            solbenoSegmentada.wCFGestorSolbenoSegmentada(context, SessionDataSource.obtenerIdUsuario(context))

            val cargaSegmentada = WCFGestorCargaSegmentada()
            cargaSegmentada.wCFGestorCargaSegmentada(context, SessionDataSource.obtenerIdUsuario(context))


        }

        // The first tick runs at once (delay 0), then every 3000 ms on the Timer's own background
        // thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                verificarLogin()
            }
        }, 0, 3000)
    }

    internal fun verificarLogin() {

        // Every tick resets MantenerFiltro to 0 in CargaInicialPreferencias before the login
        // branch is chosen.
        val edt = getSharedPreferences("CargaInicialPreferencias", Context.MODE_PRIVATE).edit()
        edt.putInt("MantenerFiltro", 0)
        edt.apply()

        // Se ejecuta cada tres segundos hasta que terminen los servicios o se agoten los intentos.
        if (SessionDataSource.obtenerLoginExitoso(context)) {
            cargarWCF()
        } else {
            // Cancelling first keeps later ticks from starting LoginActivity again.
            timer.cancel()

            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }

    }

    private fun cargarWCF() {
        // The tick runs on the Timer thread, so the check is moved to the main looper, where
        // contadorIntentos is changed and activities are started.
        Handler(Looper.getMainLooper()).post { verificarConsumo() }
    }

    private fun verificarConsumo() {
        // Counts each check; at one per tick starting at 0 ms, the tenth check falls at about
        // 27000 ms.
        contadorIntentos++
        if (WCFPrincipal.wcfTerminado && WCFPrincipalUbiqos.wcfTerminado) {

            // Cancelling before navigating keeps later ticks from opening MainActivityMenu a
            // second time.
            contadorIntentos = 0
            timer.cancel()

            val intent = Intent(this, MainActivityMenu::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivityMenu in the task and closes
            // the activities above it instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        } else {
            // Only exactly ten unfinished checks raise the alert; the reset and cancel stop any
            // further checks from being posted.
            if (contadorIntentos == 10) {
                contadorIntentos = 0
                timer.cancel()

                runOnUiThread {
                    // The isFinishing guard skips the dialog when the activity is already closing,
                    // for example after it navigated away.
                    if (!(context as Activity).isFinishing) {
                        DialogAlert.alertDialogSplash(this, this)
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        // No more checks once the splash is gone
        timer.cancel()
        super.onDestroy()
    }

    /**
     * Called from the splash alert; it closes the splash without opening any other screen.
     */
    override fun splashIntenet() {
        finish()
    }

}
