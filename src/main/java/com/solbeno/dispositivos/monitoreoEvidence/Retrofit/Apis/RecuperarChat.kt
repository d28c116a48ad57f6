/*
 * Fetches a chat's stored messages for idMovil, starting at index indice, on an IO thread. It
 * hands them, together with the request arguments, to an ICallBackRecuperarChat on the main
 * thread, and errors are only printed.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonRecuperarChat
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecuperarChat
{
    fun recuperarChat(idMovil:String, indice:Int, cantidadMensajes:Int, iCallBackRecuperarChat:Interfaces.ICallBackRecuperarChat):Disposable
    {
        val json = Retrofit("https://apichat.example/")
        val  jsonRecuperarChat = json.buildService(JsonRecuperarChat::class.java)

        // The request always passes 20 as the message count; cantidadMensajes only reaches the
        // callback.
        val obsRecuperarChat = jsonRecuperarChat.recuperarChat(idMovil, indice, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val chat = obsRecuperarChat.subscribe(
            {
                iCallBackRecuperarChat.recuperarChat(it, indice, cantidadMensajes, idMovil)
            },
            {

                it.printStackTrace()
            })
        return chat
    }
}
