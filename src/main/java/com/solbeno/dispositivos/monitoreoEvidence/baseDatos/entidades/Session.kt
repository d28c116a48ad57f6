/*
 * Room entity for the Session table that stores whether login succeeded, plus the user id and
 * name.
 */
package com.solbeno.dispositivos.monitoreoEvidence.baseDatos.entidades

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Session")
class Session
{
    @PrimaryKey(autoGenerate = true)
    var id : Long = 0
    var loginExitoso : Boolean = false
    var idUsuario : String = ""
    var nombre : String = ""
}
