/*
 * Gson model for one device record, with PascalCase JSON keys mapped to camelCase properties.
 * Unlike GestorEvidenceSegmentada, it carries a list of CoordenadasSolbeno rather than one
 * coordinate. Gson builds such a class without running this constructor, so a key missing from the
 * JSON leaves its non-null property null, false or zero.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

import com.google.gson.annotations.SerializedName

class GestorSolbenoSegmentada(

    @SerializedName("TieneTemperatura") var tieneTemperatura: Boolean,
    @SerializedName("TieneSatelital") var tieneSatelital: Boolean,
    @SerializedName("SOSActivo") var sOSActivo: Boolean,
    @SerializedName("BTActivo") var bTActivo: Boolean,
    @SerializedName("TieneFix") var tieneFix: Boolean,
    @SerializedName("EnMovimiento") var enMovimiento: Boolean,
    @SerializedName("SocketConectado") var socketConectado: Boolean,
    @SerializedName("TemperaturaSinProcesar") var temperaturaSinProcesar: Int,
    @SerializedName("IdTipoInstalacion") var idTipoInstalacion: Int,
    @SerializedName("Bateria") var bateria: Int,
    @SerializedName("Id") var id: Int,
    @SerializedName("Coordenadas") var coordenadas: List<CoordenadasSolbeno>,
    @SerializedName("FechaKeepAlive") var fechaKeepAlive: String,
    @SerializedName("FechaUltimaConexion") var fechaUltimaConexion: String,
    @SerializedName("Alias") var alias: String,
    @SerializedName("EsCorrienteDirecta") var esCorrienteDirecta: Boolean,
    @SerializedName("Modelo") var modelo: Int


)
