/*
 * One decoded socket message: device id, command code and JSON payload.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network

data class ComandoRecibido(val id: String, val comando: String, val jsonInformacion: String)
