package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

data class ComandoUSM1(
        val Latitud:Double,
        val Longitud:Double,
        val ErrorMtsGps:Int,
        val Velocidad:Double,
        val Bateria: Int,
        var SocketConectado:Boolean,
        var EstaCargando:Boolean,                   //true: si   , false: no
        var ReconocimientoActividad:Int,
        var PorcentajeReconocimientoActividad:Int,
        val Orientacion:Double
)
