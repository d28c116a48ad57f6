package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * FechaDispositivo is kept as a String, with no date parsing here.
 */
class ComandoUSAT(
        var FechaDispositivo:String,
        var Latitud:Double,
        var Longitud:Double,
        var Velocidad:Double
    )
