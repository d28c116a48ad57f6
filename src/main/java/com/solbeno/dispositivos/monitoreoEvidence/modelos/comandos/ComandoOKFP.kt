/*
 * Same single IdPerfilPoleo shape as ComandoOKFBP, yet a separate type.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

data class ComandoOKFP(
    @SerializedName("IdPerfilPoleo") var idPerfilPoleo:Int
)
