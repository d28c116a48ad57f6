/*
 * Paginated event item whose short uppercase JSON keys map to lowercase properties. ID keeps its
 * name because it already matches.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

import com.google.gson.annotations.SerializedName

class EventoPaginacion(

	@SerializedName("IE") var ie: Int,
	@SerializedName("AD") var ad: String,
	var ID: Int,
	@SerializedName("MS") var ms: String,
	@SerializedName("FD") var fd: String,
	@SerializedName("V") var v: Boolean,
	@SerializedName("LAT") var lat: Double,
	@SerializedName("LNG") var lng: Double

)
