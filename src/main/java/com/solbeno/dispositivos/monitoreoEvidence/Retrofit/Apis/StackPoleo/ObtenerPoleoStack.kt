/*
 * Fetches the record for one device id from the monitoring API and passes the response to the
 * callback on the main thread. The request itself runs on the IO scheduler.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.StackPoleo

import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.StackPoleo.JsonStackPoleoObtener
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ObtenerPoleoStack {
    fun obtenerPoleoStack(
        idEquipo: String, iCallBacObtenerPoleoStack: Interfaces.ICallBacObtenerPoleoStack
    ): Disposable {
        return Retrofit("https://apimonitoreo.example/").buildService(JsonStackPoleoObtener::class.java)
            .jsonStackPoleoObtener(idEquipo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    println(it)
                    iCallBacObtenerPoleoStack.obtenerPoleoStack(it)
                },
                {
                    // Errors are only printed and the callback is not called, so a caller waiting
                    // on it gets no signal that the request failed.
                    it.printStackTrace()
                }
            )
    }
}
