/*
 * One coordinate record for Gson. FechaCoordenada has no SerializedName because its Kotlin name
 * already equals its JSON key.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

import com.google.gson.annotations.SerializedName

class Coordenadas(
	var FechaCoordenada: String,
	@SerializedName("Velocidad") var velocidad: Double,
	@SerializedName("ErrorMtsGps") var errorMtsGps: Int,
	@SerializedName("Orientacion") var orientacion: Double,
	@SerializedName("Longitud") var longitud: Double,
	@SerializedName("Latitud") var latitud: Double

)
