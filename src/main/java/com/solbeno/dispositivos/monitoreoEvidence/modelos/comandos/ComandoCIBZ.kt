/*
 * Gson model in which unannotated distanciaBeacon keeps its lowercase property name as key and
 * defaults to 0.0.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

class ComandoCIBZ(@SerializedName("Alias") var alias: String, @SerializedName("EntroAZona") var entroAZona:Boolean, @SerializedName("Mac") var mac: String, var distanciaBeacon: Double = 0.0)
