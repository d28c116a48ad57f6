package com.solbeno.dispositivos.monitoreoEvidence.modelos

/**
 * Coordinates come as a list, and TemperaturaSinProcesar stays an Int with no conversion in this
 * class.
 */
class GestorSolbenoSegmentada(

    var TieneTemperatura: Boolean,
    var TieneSatelital: Boolean,
    var SOSActivo: Boolean,
    var BTActivo: Boolean,
    var TieneFix: Boolean,
    var EnMovimiento: Boolean,
    var SocketConectado: Boolean,
    var TemperaturaSinProcesar: Int,
    var IdTipoInstalacion: Int,
    var Bateria: Int,
    var Id: Int,
    var Coordenadas: List<CoordenadasSolbeno>,
    var FechaKeepAlive: String,
    var FechaUltimaConexion: String,
    var Alias: String,
    var EsCorrienteDirecta: Boolean,
    var Modelo: Int


)
