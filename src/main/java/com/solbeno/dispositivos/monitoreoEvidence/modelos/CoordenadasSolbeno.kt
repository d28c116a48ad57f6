/*
 * Like Coordenadas, but every field is mapped through SerializedName, and it adds Tipo and
 * BateriaSatelital. GestorSolbenoSegmentada holds a list of these.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

import com.google.gson.annotations.SerializedName

class CoordenadasSolbeno(
	@SerializedName("FechaCoordenada") var fechaCoordenada: String,
	@SerializedName("Velocidad") var velocidad: Double,
	@SerializedName("ErrorMtsGps") var errorMtsGps: Int,
	@SerializedName("Orientacion") var orientacion: Double,
	@SerializedName("Tipo") var tipo: Int,
	@SerializedName("Longitud") var longitud: Double,
	@SerializedName("Latitud") var latitud: Double,
	@SerializedName("BateriaSatelital") var bateriaSatelital: Int

)
