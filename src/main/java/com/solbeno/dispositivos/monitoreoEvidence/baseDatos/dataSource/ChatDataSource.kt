/*
 * Wraps ChatDao for the rest of the app. Each method gets the shared database from
 * AppDataBaseGasExpress, takes its chat DAO and runs one statement synchronously on the caller's
 * thread.
 */
package com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource

import android.content.Context

import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.AppDataBaseGasExpress
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades.Chatbd

object ChatDataSource
{
    fun insertarChat(context: Context?, chat: Chatbd?)
    {
        // Nullable arguments are forced with !!, so a null context, chat or device id throws
        // NullPointerException.
        val appDatabase = AppDataBaseGasExpress.getAppDatabase(context!!)
        val dao = appDatabase!!.chatDao()
        dao!!.agregarChat(chat!!)
    }

    fun borrarTodas(context: Context?,idDispositivo: String?) {
        val appDatabase = AppDataBaseGasExpress.getAppDatabase(context!!)
        val dao = appDatabase!!.chatDao()
        dao!!.borrarChat(idDispositivo!!)
    }

    fun obtenerConversacion(context: Context?,idDispositivo: String?) : MutableList<Chatbd> {
        val appDatabase = AppDataBaseGasExpress.getAppDatabase(context!!)
        val dao = appDatabase!!.chatDao()
        return dao!!.obtenerConversacion(idDispositivo!!)
    }
}
