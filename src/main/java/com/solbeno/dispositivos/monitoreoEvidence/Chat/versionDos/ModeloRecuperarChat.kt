/*
 * Carries one chat message: its text, send and read times as strings in UTC and local form, a
 * numeric delivery status, user details and three boolean flags.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos

/**
 * As a data class, equality, hashCode and copy() cover all thirteen fields, each mutable and
 * non-nullable.
 */
data class ModeloRecuperarChat(
    var id                : Int
    ,var mensaje          : String
    ,var fechaEnvioUTC    : String
    ,var fechaEnvio       : String
    ,var fechaLecturaUTC  : String
    ,var fechaLectura     : String
    ,var estatusEnvio     : Int
    ,var idUsuario        : String
    ,var nombreUsuario    : String
    ,var aliasMovil       : String
    ,var enviadoPorMovil  : Boolean
    ,var esFolioCaptura       : Boolean
    ,var enviadoPorAppMonitoreo       : Boolean
)
