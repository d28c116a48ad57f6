/*
 * Gson model with a nullable Alias, a Double DistanciaAprox and a Mac, keyed by annotation.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

class ComandoCIBP(@SerializedName("Alias") var alias: String?, @SerializedName("DistanciaAprox") var distanciaAprox: Double, @SerializedName("Mac") var mac: String)
