/*
 * Turns quick actions on a device into commands. Each public entry method builds a localized
 * message with the device alias and passes it to a DialogAlert helper, with this object as the
 * callback. The overriding comando methods build an LK or SOS text command and send it to
 * SocketService in the "comando" intent extra. SOS deactivation also calls one of three REST
 * helpers, chosen by device type and version. The constructor context is used for strings and the
 * ubiqo helper, while services are started from the application-wide context.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.OpcionesRapidas

import android.content.Context
import android.content.Intent
import android.os.Build

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.ApagarSOS
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.ApagarSOSV2
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.ApagarSOSubiqo
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class AccionesRapidas(private val context: Context) :
    Interfaces.ICallBackAccionesRapidasBloqueo,
    Interfaces.ICallBackAccionesRapidasBloqueoVelocidad,
    Interfaces.ICallBackAccionesRapidasDesbloqueoInmediato,
    Interfaces.ICallBackAccionesRapidasDesactivarSOS {

    fun bloqueoInmediato(idDipositivo: String, alias_Dispositivo: String) {
        // The string resource contains the literal placeholder (AliasDispositivo), which is
        // replaced by the alias text.
        val mensaje = context.getString(R.string.messageAlertBloqueoInmediato).replace("(AliasDispositivo)", alias_Dispositivo)
        DialogAlert.alertDialogBloqueo(mensaje, context, this, idDipositivo)
    }

    override fun comandoBloqueoInmediato(idDispositivo: String) {
        // For device id X this sends "LK ", then the replaceMoU result of X, then "|1,0,120"; the
        // unlock command below differs only in its first flag, "|0,0,120".
        enviarComando("LK " + Utilidades.replaceMoU(idDispositivo) + "|1,0,120")
    }

    fun bloqueoPorVelocidad(idDispositivo: String) {
        DialogAlert.bloqueoPorVelocidadd(idDispositivo, context, this)
    }

    override fun comandoBloqueoVelocidad(idDispositivo: String, velocidad: Int) {
        // The speed fills the third field, so a speed of 80 gives the suffix "|0,1,80".
        enviarComando("LK " + Utilidades.replaceMoU(idDispositivo) + "|0,1," + velocidad)
    }

    fun desbloqueoInmediato(idDipositivo: String, alias_Dispositivo: String) {
        val mensaje = context.getString(R.string.messageAlertDesbloqueoInmediato).replace("(AliasDispositivo)", alias_Dispositivo)
        DialogAlert.alertDialogDesbloqueo(mensaje, idDipositivo, context, this)
    }

    override fun comandoDesbloqueoInmediato(idDispositivo: String) {
        enviarComando("LK " + Utilidades.replaceMoU(idDispositivo) + "|0,0,120")
    }

    fun desbloqueoSOS(idDipositivo: String, aliasdispositivo: String, idUserWeb: String, tipoMovil: Int, version: Int, index: Int) {
        val mensaje = context.getString(R.string.messageAlertDesbloqueoInmediatoDos).replace("(AliasDispositivo)", aliasdispositivo)
        DialogAlert.alertDialogSOS(mensaje, idUserWeb, tipoMovil, idDipositivo, context, this, version, index)
    }

    override fun comandoDesactivarSOS(idDispositivo: String, idUserWeb: String, tipoMovil: Int, version: Int, index: Int, comentario: String) {
        // Type 1 with version 25 or higher uses ApagarSOSV2 and passes the comment, for example
        // version 30; version 24 uses ApagarSOS without the comment. Both type-1 paths also send
        // "SOS <id>|0" over the socket, while any other type only calls ApagarSOSubiqo and ignores
        // the comment.
        if (tipoMovil == 1) {
            if (version >= 25) {
                ApagarSOSV2().apagarSOSV2(Utilidades.replaceMoU(idDispositivo), 1, comentario)
                enviarComando("SOS " + Utilidades.replaceMoU(idDispositivo) + "|0")
            } else {
                ApagarSOS().apagarSOS(Utilidades.replaceMoU(idDispositivo), tipoMovil)
                enviarComando("SOS " + Utilidades.replaceMoU(idDispositivo) + "|0")
            }
        } else {
            ApagarSOSubiqo().apagarSOSubiqo(Utilidades.replaceMoU(idDispositivo), context, index)
        }
    }

    private fun enviarComando(comando: String) {
        val intent = Intent(AplicacionMonitoreo.context, SocketService::class.java)
        intent.putExtra("comando", comando)

        // From Android O on, the platform requires a service started this way to be a foreground
        // service, and that service must call startForeground shortly after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AplicacionMonitoreo.context.startForegroundService(intent)
        } else {
            AplicacionMonitoreo.context.startService(intent)
        }
    }
}
