package com.solbeno.dispositivos.monitoreoEvidence.modelos

/**
 * This adds Tipo and BateriaSatelital to the fields of Coordenadas.
 */
class CoordenadasSolbeno(
	var FechaCoordenada: String,
	var Velocidad: Double,
	var ErrorMtsGps: Int,
	var Orientacion: Double,
	var Tipo: Int,
	var Longitud: Double,
	var Latitud: Double,
	var BateriaSatelital: Int

)
