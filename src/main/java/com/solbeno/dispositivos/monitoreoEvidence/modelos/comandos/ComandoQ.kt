/*
 * Holds one connection flag that Gson reads and writes under the JSON key SocketConectado.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

class ComandoQ(
    @SerializedName("SocketConectado") var socketConectado: Boolean
)
