/*
 * Pairs one ResCoordenada with a flag and a string, which Gson reads from keys Ci, Mp and Tp.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico

import com.google.gson.annotations.SerializedName

class ResParada(
    @SerializedName("Ci") var ci: ResCoordenada,
    @SerializedName("Mp") var mp: Boolean,
    @SerializedName("Tp") var tp: String
)
