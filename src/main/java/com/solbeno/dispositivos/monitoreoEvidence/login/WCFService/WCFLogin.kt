/*
 * Completes login from a LoginResult. A valid result with moroso 1 saves a Session, starts two
 * segmented WCF loads and starts SocketService; any other result shows a dialog chosen by moroso.
 * Once the loads start, a Timer calls verificarConsumo every two seconds until both wcfTerminado
 * flags of WCFPrincipal and WCFPrincipalUbiqos are set, and then opens MainActivityMenu. After ten
 * checks it stops polling instead. The timer and the attempt counter are state shared by one
 * instance.
 */
package com.solbeno.dispositivos.monitoreoEvidence.login.WCFService

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFGestorCargaSegmentada
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFGestorSolbenoSegmentada
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipal
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipalUbiqos
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades.Session
import com.solbeno.dispositivos.monitoreoEvidence.modelos.LoginResult
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert

import java.util.Timer
import java.util.TimerTask

class WCFLogin {

    /**
     * A cancelled java.util.Timer rejects new schedules, so one WCFLogin instance can run the
     * polling only once.
     */
    private val timer: Timer = Timer()
    private var contadorIntentos: Int = 0

    fun verificarSesion(loginResult: LoginResult, context: Activity) {
        if (loginResult.esValido && loginResult.moroso == 1) {
            val sesionR = Session()
            sesionR.idUsuario = loginResult.id
            sesionR.loginExitoso = true
            sesionR.nombre = loginResult.nombre
            SessionDataSource.agregarSession(context, sesionR)
            //Inicia WCF
            cargarWCF(context, loginResult.id)
            iniciaServicioSocket(context)
        } else if (loginResult.moroso == 2) {
            DialogAlert.alertDialogMoroso(context, R.layout.dialog_moroso)
        } else if (loginResult.moroso == 3) {
            DialogAlert.alertDialogMoroso(context, R.layout.dialog_suspendida)
        } else {
            val title = context.getString(R.string.messageErrorSessionHeader)
            val message = context.getString(R.string.messageErrorDatosIncorrectos)
            DialogAlert.alertDiaogLogin(context, title, message)
        }
    }

    private fun iniciaServicioSocket(context: Context) {
        val serviceIntent = Intent(context, SocketService::class.java)
        // From API 26 the service must be started with startForegroundService, and the service is
        // then expected to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.startForegroundService(serviceIntent)
        }else{
            context.startService(serviceIntent)
        }

    }

    private fun cargarWCF(activity: Activity, idUserWeb: String) {

        //Inicia WCF Evidence
        WCFGestorSolbenoSegmentada().wCFGestorSolbenoSegmentada(activity, idUserWeb)
        WCFGestorCargaSegmentada().wCFGestorCargaSegmentada(activity, idUserWeb)

        //Obtiene el resultado del WCF
        timer.schedule(object : TimerTask() {
            override fun run() {
                verificarConsumo(activity)
            }
        }, 1000, 2000)

    }

    internal fun verificarConsumo(activity: Activity) {

        contadorIntentos++

        if (WCFPrincipal.wcfTerminado && WCFPrincipalUbiqos.wcfTerminado) {
            activity.finish()
            timer.cancel()
            contadorIntentos = 0

            //Accesa al menu principal
            val accesarActividad2 = Intent(activity, MainActivityMenu::class.java)
            accesarActividad2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(accesarActividad2)

            //Timeout
        } else if (contadorIntentos.equals(10)) {
            timer.cancel()
            contadorIntentos = 0

        }

    }

}
