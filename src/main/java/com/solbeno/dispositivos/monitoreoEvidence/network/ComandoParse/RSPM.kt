/*
 * Handles an incoming chat message, and unlike the other handlers it changes no list entry and
 * sends no broadcast. It decodes the payload and shows a notification with a string-resource title
 * and the message text. The notification also carries the id without "M_" and the alias of
 * itemsFilter[index]. It then asks RecuperarChat to reload the chat for the full id through
 * ChatRecuperar's callback.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network.ComandoParse

import android.content.Context

import com.google.gson.Gson
import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.RecuperarChat
import com.solbeno.dispositivos.monitoreoEvidence.WebSocket.NotificacionChat
import com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos.ComandoRSPM
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos

class RSPM: IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        try {
            val comandoRspm = Gson().fromJson<ComandoRSPM>(comando.jsonInformacion, ComandoRSPM::class.java)
            // replace with ignoreCase false removes every exact-case "M_", so "M_15" becomes "15"
            // while "m_15" stays as it is. The chat reload on the next line gets the unstripped
            // id.
            NotificacionChat.noti(context.getString(R.string.mensaje_nuevo), comandoRspm.mensaje, context, comando.id.replace("M_", "", false),CargarLista.itemsFilter[index].alias )
            RecuperarChat().recuperarChat(comando.id, 0,20,ChatRecuperar.icallbackrecueoraechat)
        }catch (e: Exception){
            System.out.print(e.cause)
        }
    }
}
