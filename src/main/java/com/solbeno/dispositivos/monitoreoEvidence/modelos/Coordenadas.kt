package com.solbeno.dispositivos.monitoreoEvidence.modelos

/**
 * The date stays a String, and longitude comes before latitude.
 */
class Coordenadas(
	var FechaCoordenada: String,
	var Velocidad: Double,
	var ErrorMtsGps: Int,
	var Orientacion: Double,
	var Longitud: Double,
	var Latitud: Double

)
