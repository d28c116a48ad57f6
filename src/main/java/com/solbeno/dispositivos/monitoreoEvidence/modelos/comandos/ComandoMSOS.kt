/*
 * SOS flag under key SOS, with IdMovilEnComando keyed by property name.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.comandos

import com.google.gson.annotations.SerializedName

class ComandoMSOS (@SerializedName("SOS") var sos: Boolean, var IdMovilEnComando: Int)
