/*
 * Gives the app one-call access to the stored session. Each method gets the shared database, takes
 * the session DAO and runs a single query or insert. The getters turn a missing row into an empty
 * string, and borrarTodaInformacion empties every table.
 */
package com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource

import android.content.Context

import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.AppDataBaseGasExpress
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades.Session

object SessionDataSource
{
    fun agregarSession (context: Context, session: Session) {
        val appDatabase = AppDataBaseGasExpress.getAppDatabase(context)
        val dao = appDatabase!!.sessionDao()
        dao!!.agregarSession(session)
    }

    fun obtenerIdUsuario (context: Context) : String
    {
        val appdatabase = AppDataBaseGasExpress.getAppDatabase(context)
        val dao = appdatabase!!.sessionDao()
        // When there is no Session row the DAO returns null, and that null becomes "" here.
        return dao!!.obtenerIdUsuario() ?: ""
    }

    fun obtenerLoginExitoso (context: Context) : Boolean
    {
        val appDatabase = AppDataBaseGasExpress.getAppDatabase(context)
        val dao  = appDatabase!!.sessionDao()
        return dao!!.obtenerLoginExitoso()
    }

    fun obtenerNombre (context: Context) : String
    {
        val appDataBase = AppDataBaseGasExpress.getAppDatabase(context)
        val dao = appDataBase!!.sessionDao()
        return dao!!.obtenerNombre() ?: ""
    }

    fun borrarTodaInformacion (context: Context)
    {
        val appDatabase = AppDataBaseGasExpress.getAppDatabase(context)
        // clearAllTables wipes the Chat table along with Session, not just the login data.
        appDatabase!!.clearAllTables()
    }
}
