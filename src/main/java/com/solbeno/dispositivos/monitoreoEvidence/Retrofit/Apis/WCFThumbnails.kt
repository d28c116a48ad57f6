/*
 * Asks the resources API for the photos of one device on a chosen date and turns the returned
 * records into ImageItem objects for a gallery callback. The date string goes through DateConvert
 * before it is sent. Both success and failure end in exactly one callback call on the main thread;
 * failure passes an empty list.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import android.widget.Toast

import com.solbeno.dispositivos.monitoreoEvidence.Galeria.GaleriaAdapter.ImageItem
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonWCFThumbnails
import com.solbeno.dispositivos.monitoreoEvidence.modelos.WCFThumbnailsBody
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WCFThumbnails {

    fun wCFThumbnails(idDispositivo: String, fechaElegida: String,
                      iCallBackWCFThumbnailsGaleria: Interfaces.ICallBackWCFThumbnailsGaleria, firma: String): Disposable {
        // idDispositivo.toInt() runs while the request is being built, before subscribe, so a
        // non-numeric id throws NumberFormatException to the caller instead of reaching the error
        // handler below.
        return Retrofit("https://api-recursos.example/v2/").buildService(JsonWCFThumbnails::class.java)
            .wCFThumbnails(
                WCFThumbnailsBody(
                    idDispositivo.toInt(),
                    DateConvert.utcFotoDiaViejo(fechaElegida)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    println(it.toString())
                    val imagenes: ArrayList<ImageItem> = ArrayList()
                    // One ImageItem is added per record, in response order, so an empty response
                    // gives the callback an empty list.
                    for (i in 0 until it.size) {
                        imagenes.add(ImageItem(
                            it[i].fecha,
                            it[i].latitud,
                            it[i].longitud,
                            "https://cdn.example/" + it[i].url + firma,
                            it[i].comentarios
                        ))
                    }
                    iCallBackWCFThumbnailsGaleria.wcfThumbnailsGaleria(imagenes)
                },
                {
                    // On failure the callback gets an empty list, so the caller stops waiting, and
                    // a toast tells the server could not be reached.
                    it.printStackTrace()
                    Toast.makeText(AplicacionMonitoreo.context, R.string.messageErrorServer, Toast.LENGTH_SHORT).show()
                    iCallBackWCFThumbnailsGaleria.wcfThumbnailsGaleria(ArrayList())
                }
            )
    }
}
