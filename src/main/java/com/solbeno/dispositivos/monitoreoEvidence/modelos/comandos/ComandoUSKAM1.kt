package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * Same fields as ComandoUSM1, but generated equals checks the type, so they never compare equal.
 */
data class ComandoUSKAM1(
        val Latitud:Double,
        val Longitud:Double,
        val ErrorMtsGps:Int,
        val Velocidad:Double,
        val Bateria: Int,
        var SocketConectado:Boolean,
        var EstaCargando:Boolean,
        var ReconocimientoActividad:Int,
        var PorcentajeReconocimientoActividad:Int,
        val Orientacion:Double
)
