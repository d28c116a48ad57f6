/*
 * Only socketConectado gets an explicit Gson key; Fecha and EsValido are keyed by their own field
 * names.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

class ComandoUQ(
    @SerializedName("SocketConectado") var socketConectado:Boolean,
    var Fecha:String,
    var EsValido:Boolean
)
