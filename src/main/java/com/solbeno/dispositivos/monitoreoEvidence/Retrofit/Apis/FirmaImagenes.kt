/*
 * Fetches a value from a signing endpoint and then starts the thumbnail request in WCFThumbnails,
 * passing that value with the device id, chosen date and gallery callback. The first request takes
 * no arguments, so idDispositivo and fechaElegida are only used by the second one. The thumbnail
 * results are never returned from here; they reach the caller through the gallery callback.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import android.widget.Toast

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonFirmaImagenes
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FirmaImagenes {

    /**
     * Keeps the nested thumbnail request's Disposable, since only the outer request's Disposable
     * is returned to the caller.
     */
    private val dipo = CompositeDisposable()

    fun firmaImagenes(
                      idDispositivo : String,
                      fechaElegida: String,
                      iCallBackWCFThumbnailsGaleria : Interfaces.ICallBackWCFThumbnailsGaleria
                      ): Disposable {

        return Retrofit("https://api.reportes.formulariosdinamicos.example/").buildService(JsonFirmaImagenes::class.java)
            .firmaImagenes()
            .subscribeOn(Schedulers.io())
            .observeOn( AndroidSchedulers.mainThread())
            .subscribe({
                println(it.toString())

                // Every double quote is removed from the response text before it is passed as the
                // thumbnail call's last argument.
                dipo.add(WCFThumbnails()
                    .wCFThumbnails(
                        idDispositivo,
                        fechaElegida,
                        iCallBackWCFThumbnailsGaleria,
                        it.replace("\"","")
                    )
                )

            },{
                // On failure the gallery callback gets an empty list, as after a failed thumbnail
                // request, and a toast tells the server could not be reached.
                it.printStackTrace()
                Toast.makeText(AplicacionMonitoreo.context, R.string.messageErrorServer, Toast.LENGTH_SHORT).show()
                iCallBackWCFThumbnailsGaleria.wcfThumbnailsGaleria(ArrayList())
            })


    }



}
