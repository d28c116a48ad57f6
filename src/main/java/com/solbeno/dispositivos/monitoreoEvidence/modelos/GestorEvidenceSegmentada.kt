package com.solbeno.dispositivos.monitoreoEvidence.modelos

/**
 * This holds one Coordenada, while GestorSolbenoSegmentada holds a list of CoordenadasSolbeno. Not a
 * data class, so equality is by reference.
 */
class GestorEvidenceSegmentada(

    var BloqueoPorVelocidad: Boolean,
    var BloqueoPorUsuario: Boolean,
    var SOSActivo: Boolean,
    var TieneFix: Boolean,
    var SocketConectado: Boolean,
    var EstaCargando: Boolean,
    var PorcentajeReconocimientoActividad: Int,
    var ReconocimientoActividad: Int,
    var IdFrecuenciaDePoleo: Int,
    var VelocidadBloqueo: Int,
    var Bateria: Int,
    var Version: Int,
    var Id: Int,
    var Coordenada: Coordenadas,
    var Telefono: String,
    var FechaUltimaConexion: String,
    var Alias: String



)
