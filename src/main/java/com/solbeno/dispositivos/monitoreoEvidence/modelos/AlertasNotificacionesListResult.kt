/*
 * Mutable result holder with Ints AI and TOT, String N and Boolean V.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

class AlertasNotificacionesListResult(

	var AI: Int,
	var N: String,
	var TOT: Int,
	var V: Boolean
)
