/*
 * Gson request body whose annotated properties use their annotation's JSON key, while unannotated
 * IdDispositivo keeps its own name.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.StackPoleo

import com.google.gson.annotations.SerializedName

class BodyStackPoleoEnviar(
    var IdDispositivo: Int,
    @SerializedName("TiempoEntreEnvios") var tiempoEntreEnvios: Int,
    @SerializedName("TiempoEntreCoordenadas") var tiempoEntreCoordenadas: Int,
    @SerializedName("Bandera") var bandera: String
)
