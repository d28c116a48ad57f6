/*
 * Handles a command by emptying the shared ChatRecuperar.Registrosmensajes list and then calling
 * RecuperarChat.recuperarChat with the command's id, the arguments 0 and 20, and ChatRecuperar's
 * callback.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import android.content.Context

import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.RecuperarChat
import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido
import com.solbeno.dispositivos.monitoreoEvidence.network.IParseoComandos

class OKMSJINDV : IParseoComandos {
    override fun parseoComando(comando: ComandoRecibido, context: Context, index: Int) {
        ChatRecuperar.Registrosmensajes.clear()
        var rchat = RecuperarChat()
        rchat.recuperarChat(comando.id,0,20, ChatRecuperar.icallbackrecueoraechat)
    }
}
