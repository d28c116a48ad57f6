/*
 * Room DAO for the Chat table: inserts a message, reads one device's conversation and deletes that
 * device's messages.
 */
package com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades.Chatbd

@Dao
interface ChatDao
{
    @Insert
    fun agregarChat(chat: Chatbd)

    // Rows come back oldest first by fechaMensaje; a device with no messages gives an empty list.
    @Query("select * from Chat where idDispositivo = :idDispositivo order by fechaMensaje")
    fun obtenerConversacion(idDispositivo: String) : MutableList<Chatbd>
    
    @Query("delete from Chat where idDispositivo=:idDispositivo")
    fun borrarChat(idDispositivo: String)
}
