/*
 * Room entity for one chat message in the Chat table, tied to a device by idDispositivo and
 * ordered by fechaMensaje.
 */
package com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

@Entity(tableName = "Chat")
class Chatbd
{
    @PrimaryKey(autoGenerate = true)
    var id : Long = 0
    var idDispositivo : String = ""
    var mensaje : String = ""
    var fechaMensaje : Date? = null
    var entrante : Boolean = false
    var tipomensaje : String = ""
}
