package com.solbeno.dispositivos.monitoreoEvidence.modelos

import com.google.gson.annotations.SerializedName

/**
 * This holds one Coordenada, while GestorSolbenoSegmentada holds a list of CoordenadasSolbeno. Not a
 * data class, so equality is by reference.
 */
class GestorEvidenceSegmentada(

    @SerializedName("BloqueoPorVelocidad") var bloqueoPorVelocidad: Boolean,
    @SerializedName("BloqueoPorUsuario") var bloqueoPorUsuario: Boolean,
    @SerializedName("SOSActivo") var sOSActivo: Boolean,
    @SerializedName("TieneFix") var tieneFix: Boolean,
    @SerializedName("SocketConectado") var socketConectado: Boolean,
    @SerializedName("EstaCargando") var estaCargando: Boolean,
    @SerializedName("PorcentajeReconocimientoActividad") var porcentajeReconocimientoActividad: Int,
    @SerializedName("ReconocimientoActividad") var reconocimientoActividad: Int,
    @SerializedName("IdFrecuenciaDePoleo") var idFrecuenciaDePoleo: Int,
    @SerializedName("VelocidadBloqueo") var velocidadBloqueo: Int,
    @SerializedName("Bateria") var bateria: Int,
    @SerializedName("Version") var version: Int,
    @SerializedName("Id") var id: Int,
    @SerializedName("Coordenada") var coordenada: Coordenadas,
    @SerializedName("Telefono") var telefono: String,
    @SerializedName("FechaUltimaConexion") var fechaUltimaConexion: String,
    @SerializedName("Alias") var alias: String



)
