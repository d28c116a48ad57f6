/*
 * Gson model of PantallaBloqueada, BloqueoPorVelocidad and an integer Velocidad, keyed by
 * annotations.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

class ComandoOKLK(@SerializedName("PantallaBloqueada") var pantallaBloqueada: Boolean, @SerializedName("BloqueoPorVelocidad") var bloqueoPorVelocidad: Boolean, @SerializedName("Velocidad") var velocidad: Int)
