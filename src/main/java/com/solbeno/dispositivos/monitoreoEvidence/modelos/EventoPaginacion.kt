package com.solbeno.dispositivos.monitoreoEvidence.modelos

/**
 * AD, MS and FD stay Strings, and no parsing happens in this class.
 */
class EventoPaginacion(

	var IE: Int,
	var AD: String,
	var ID: Int,
	var MS: String,
	var FD: String,
	var V: Boolean,
	var LAT: Double,
	var LNG: Double

)
