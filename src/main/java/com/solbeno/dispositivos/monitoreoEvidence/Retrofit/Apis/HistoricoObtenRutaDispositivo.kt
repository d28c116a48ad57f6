/*
 * Requests one device's route for a date range on an IO thread. On the main thread it stores the
 * route, with a random colour, in HistoricoCalendario's shared lists. Several of these calls can
 * run side by side, one per route, and the companion counter resultCount tallies their responses.
 * The response that makes the tally equal size opens MapaHistorico. The returned Disposable lets
 * the caller cancel the request.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import android.app.AlertDialog
import android.content.Context
import android.content.Intent

import com.solbeno.dispositivos.monitoreoEvidence.Historico.HistoricoCalendario.HistoricoCalendario
import com.solbeno.dispositivos.monitoreoEvidence.Historico.MapaHistorico
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonHistoricoObtenRutaDispositivo
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenResumenDispositivoVerDos
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenRutaDispositivoVerDos

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Random

class HistoricoObtenRutaDispositivo
{
    fun historicoObtenRutaDispositivo(idDispositivo:Int,
                                      idTipoDispositivo:Int,
                                      idUsuario:String,
                                      nombreZonaHoraria:String,
                                      fechaInicial:String,
                                      fechaFinal:String,
                                      context:Context,
                                      aliasDispositivo:String,
                                      progress:AlertDialog,
                                      size:Int):Disposable
    {
        val instanceRetrofit = Retrofit("https://api.historico.example")
        val json = instanceRetrofit.buildService(JsonHistoricoObtenRutaDispositivo::class.java)
        // The query runs on the IO scheduler and its results arrive on the main thread, which the
        // dialog, the shared lists and startActivity below rely on.
        val observable = json.historicoObtenRutaDispositivo(idDispositivo, idTipoDispositivo, idUsuario, nombreZonaHoraria, fechaInicial, fechaFinal)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val result = observable.subscribe({
            println("$it")
            progress.dismiss()
            val rN = Random();

            // nextInt(254) gives 0..253, so each channel falls in 1..254; the same triple goes
            // into both lists, so the entries at one index share a colour.
            val red =  rN.nextInt(254) + 1
            val G =  rN.nextInt(254) + 1
            val B =  rN.nextInt(254) + 1
            HistoricoCalendario.StringResult.add(RespuestaHistoricoObtenRutaDispositivoVerDos(it, red, G, B))
            HistoricoCalendario.RGB.add(RespuestaHistoricoObtenResumenDispositivoVerDos(red, G, B))
            // Opens the map once the number of received responses reaches size
            if (size == resultCount)
            {
                // Reached by the response whose count equals size: with size 3 and resultCount
                // starting at 1, the responses see 1, 2 and 3, so only the third opens the map,
                // because the check runs before the increment below.
                val intent = Intent(context, MapaHistorico::class.java)
                intent.putExtra("idDispositivo", idDispositivo)
                intent.putExtra("AliasDispositivo", aliasDispositivo)
                intent.putExtra("TipoDispositivo", idTipoDispositivo)
                intent.putExtra("FechaInicial", fechaInicial)
                intent.putExtra("FechaFinal", fechaFinal)
                context.startActivity(intent)
            }
            resultCount++
            println("$resultCount")
        },
            {
                // On failure only the dialog closes; nothing is added to the shared lists and
                // resultCount stays unchanged.
                it.printStackTrace()
                progress.dismiss()
            });
        return result
    }

    companion object
    {
        // Shared by every instance; HistoricoObtenResumenDispositivo resets it to 1 before each
        // query's route requests.
        var  resultCount = 1
    }
}
