/*
 * Nests arrays of ResCoordenada and ResParada, plus start and end ResCoordenada values under Ci
 * and Cf. Km, O and Nc are read by their own property names.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

import com.google.gson.annotations.SerializedName

class RespuestaHistoricoObtenRutaDispositivo(
    @SerializedName("Cc") var cc: Array<ResCoordenada>,
    @SerializedName("P") var p: Array<ResParada>,
    @SerializedName("Ci") var ci: ResCoordenada,
    @SerializedName("Cf") var cf: ResCoordenada,
    var Km: Double,
    var O: Int,
    var Nc: Int
)
