package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

/**
 * All fields are val; use copy() to change one, such as Bateria.
 */
data class ComandoM1(
    val Latitud: Double,
    val Longitud: Double,
    val Bateria: Int,
    val Velocidad: Double,
    val Orientacion: Double,
    val PorcentajeReconocimientoActividad: Int,
    val ErrorMtsGps: Double,
    val EstaCargando: Boolean,
    val SocketConectado: Boolean,
    val ReconocimientoActividad: Int
)
