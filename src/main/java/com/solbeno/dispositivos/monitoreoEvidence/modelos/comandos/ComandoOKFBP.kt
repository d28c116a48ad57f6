/*
 * Gson data class holding one IdPerfilPoleo value under that key.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

data class ComandoOKFBP(
    @SerializedName("IdPerfilPoleo") var idPerfilPoleo:Int
)
