/*
 * Shows a loading dialog that cannot be cancelled, then posts the session's user id to a paged
 * alert-events endpoint and hands the result to an ICallBackNotificacion on the main thread. The
 * dialog is passed along with the result, so on success the callback is left to dismiss it. On
 * error it is dismissed here, with a toast asking to pick the alert again. The returned Disposable
 * cancels the request.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit.Retrofit
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Interfaces.JsonNotificacionList
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.modelos.IdUsuario
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificacionList
{
    fun notificacionList(tipo:String, clase:String, pagina:Int ,context:Activity, iCallBackNotificacion:Interfaces.ICallBackNotificacion):Disposable
    {
        val  builder = AlertDialog.Builder(context)
        val  inflater = LayoutInflater.from(context)
        val  view = inflater.inflate(R.layout.progressdialog, null)
        val  titles = view.findViewById(R.id.title) as TextView
        titles.setText(context.getApplicationContext().getString(R.string.Registros))
        val  messages = view.findViewById(R.id.message) as TextView
        messages.setText(context.getApplicationContext().getString(R.string.Cargando))
        builder.setView(view)
        val  dialog = builder.create()
        // The dialog cannot be cancelled, so it stays open until the callback or the error branch
        // closes it.
        dialog.setCancelable(false)
        dialog.show()
        SessionDataSource.obtenerIdUsuario(context)
        val json = Retrofit("https://apimonitoreo.example/v1/Bandeja/")
        val  jsonNotificacionesList = json.buildService(JsonNotificacionList::class.java)

        // The relative path is built from the arguments with a page size fixed at 10: clase "A",
        // tipo "B" and pagina 2 give "A/Alerta/B/EventosPorPaginacion/10/Pagina/2", resolved
        // against the Bandeja base URL.
        val obsNotificacionList = jsonNotificacionesList.notificacionList("$clase" +"/Alerta/" +"$tipo" +"/EventosPorPaginacion/10/Pagina/" +"$pagina", IdUsuario(SessionDataSource.obtenerIdUsuario(context)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return obsNotificacionList.subscribe(
                {
                    println("$it")
                    iCallBackNotificacion.notificacion(it, dialog, context)
                },
                {
                    it.printStackTrace()
                    dialog.dismiss()
                    Toast.makeText(context, context.resources.getString(R.string.SeleccionaotravezAlerta), Toast.LENGTH_SHORT).show()
                })
    }
}
