/*
 * Joins two ResCoordenada values, a Double and two Ints. Gson reads Ci, Cf and Km by annotation,
 * and O and Nc by property name.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

import com.google.gson.annotations.SerializedName

class ResRuta(
    @SerializedName("Ci") var ci: ResCoordenada,
    @SerializedName("Cf") var cf: ResCoordenada,
    @SerializedName("Km") var km: Double,
    var O: Int,
    var Nc: Int
)
