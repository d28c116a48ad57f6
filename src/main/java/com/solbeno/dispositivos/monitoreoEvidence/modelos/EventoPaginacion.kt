package com.solbeno.dispositivos.monitoreoEvidence.modelos

import com.google.gson.annotations.SerializedName

/**
 * AD, MS and FD stay Strings, and no parsing happens in this class.
 */
class EventoPaginacion(

	@SerializedName("IE") var iE: Int,
	@SerializedName("AD") var aD: String,
	var ID: Int,
	@SerializedName("MS") var mS: String,
	@SerializedName("FD") var fD: String,
	@SerializedName("V") var v: Boolean,
	@SerializedName("LAT") var lAT: Double,
	@SerializedName("LNG") var lNG: Double

)
