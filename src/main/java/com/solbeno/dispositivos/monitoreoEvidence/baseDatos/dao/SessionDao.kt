/*
 * Room DAO for the Session table: it adds a session row and reads back the login flag, the user id
 * and the name, and each read takes a single row through limit 1.
 */
package com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades.Session

@Dao
interface SessionDao
{
    @Insert
    fun agregarSession(session: Session)

    @Query("select loginExitoso from Session limit 1")
    fun obtenerLoginExitoso() : Boolean

    // Null when there is no Session row.
    @Query("select idUsuario from Session limit 1")
    fun obtenerIdUsuario() : String?

    @Query("Select nombre from Session limit 1")
    fun obtenerNombre() : String?
}
