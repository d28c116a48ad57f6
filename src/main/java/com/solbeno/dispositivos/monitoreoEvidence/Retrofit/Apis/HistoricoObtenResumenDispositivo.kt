/*
 * Loads a device's history summary for a date range, stores it in HistoricoCalendario and resets
 * that class's shared lists. It then either shows a no-routes alert or starts one
 * HistoricoObtenRutaDispositivo request per summary entry. The progress dialog is dismissed here
 * only on an empty summary or an error. Otherwise it goes to each route request together with the
 * entry count, and HistoricoObtenRutaDispositivo.resultCount is reset to 1 before any of them
 * starts.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import android.app.AlertDialog
import android.content.Context

import com.solbeno.dispositivos.monitoreoEvidence.Historico.HistoricoCalendario.HistoricoCalendario
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonHistoricoObtenResumenDispositivo
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HistoricoObtenResumenDispositivo {


    fun historicoObtenResumenDispositivo(
        idDispositivo: Int,
        idTipoDispositivo: Int,
        idUsuario: String,
        nombreZonaHoraria: String,
        fechaInicial: String,
        fechaFinal: String,
        progress: AlertDialog,
        context: Context,
        aliasDispositivo: String
    ): Disposable {

        return Retrofit("https://api.historico.example").buildService(JsonHistoricoObtenResumenDispositivo::class.java)
            .historicoObtenResumenDispositivo(idDispositivo,idTipoDispositivo,idUsuario,nombreZonaHoraria,fechaInicial,fechaFinal)
            .subscribeOn(Schedulers.io())
            .observeOn( AndroidSchedulers.mainThread())
            .subscribe({

                    println(it.toString())

                // The whole summary is kept in a static field so other code can read it after this
                // call returns.
                HistoricoCalendario.StringResumen = it

                // Reset before any route request is launched, so the count does not carry over
                // from an earlier search; each route request also receives it.r.size.
                HistoricoObtenRutaDispositivo.resultCount = 1

                // Both shared lists are cleared before the route requests run, so entries from a
                // previous query are not kept.
                HistoricoCalendario.StringResult.clear()

                HistoricoCalendario.RGB.clear()

                // A null or empty entry list ends the flow here, and no route request is made. In
                // the other branch the list built by map is discarded, because map is used only to
                // launch the requests.
                if ((it.r == null) || it.r.isEmpty() ){

                    progress.dismiss()

                    DialogAlert.alertDialogMapaHistoricoVerDos(
                        context,
                        context.resources.getString(R.string.txtTitleHistorico),
                        context.resources.getString(R.string.messageErrorSinRutas),
                        "ok")



                } else
                    // one route request per summary entry, with the dates stripped of separators
                    it.r.map { r ->

                        HistoricoObtenRutaDispositivo().historicoObtenRutaDispositivo(
                            idDispositivo,
                            idTipoDispositivo,
                            idUsuario,
                            nombreZonaHoraria,
                            DateConvert.historico2(
                                r.ci.f
                                    .replace("-","")
                                    .replace(":","")
                                    .replace("/","")
                                    .replace("Z","")
                                    .replace("T","")
                            ),
                            DateConvert.historico2(
                                r.cf.f
                                    .replace("-","")
                                    .replace(":","")
                                    .replace("/","")
                                    .replace("Z","")
                                    .replace("T","")
                            ),
                            context,
                            aliasDispositivo,
                            progress,
                            it.r.size

                        )

                    }


            },{
                // On failure only the dialog is closed: no alert is shown, and the summary and the
                // cleared lists stay as set above if the failure came after them.
                it.printStackTrace()
                progress.dismiss()
            })
    }



}
