/*
 * Sends a chat message for a device through a Retrofit service and, once the server answers,
 * reloads the conversation about a second later through RecuperarChat, using the start index and
 * count held in ChatRecuperar. The request runs on the IO scheduler and its result is handled on
 * the Android main thread. The returned Disposable covers only the send request, not the later
 * reload.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonEnviarChat
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

class EnviarChat {



    fun enviarChat(
        idDispositivo : String,
        mensaje : String,
        iCallBackRecuperarChat: Interfaces.ICallBackRecuperarChat,
        obtenerIdUsuario: String
    ): Disposable {

        // The device id must be numeric text, because toInt throws NumberFormatException here to
        // the caller before any subscription, not into the error handler.
        return Retrofit("https://apichatevidence.example/").buildService(JsonEnviarChat::class.java)
            .enviarChat(obtenerIdUsuario,idDispositivo.toInt(),mensaje)
            .subscribeOn(Schedulers.io())
            .observeOn( AndroidSchedulers.mainThread())
            .subscribe({
                println(it.toString())


                val timer = Timer()
                val timerTask = object : TimerTask(){
                    override fun run() {

                        // Cancelling on the first run makes the periodic schedule fire once; run
                        // executes on the Timer's own thread, so the reload is started off the
                        // main thread.
                        timer.cancel()
                        timer.purge()
                        RecuperarChat().recuperarChat(
                            idDispositivo,
                            ChatRecuperar.indiceInicial,
                            ChatRecuperar.Cantidad,
                            iCallBackRecuperarChat)
                        timer.cancel()
                    }
                }
                timer.schedule(timerTask,1000,1000)
            },{
                it.printStackTrace()
            })
    }

}
