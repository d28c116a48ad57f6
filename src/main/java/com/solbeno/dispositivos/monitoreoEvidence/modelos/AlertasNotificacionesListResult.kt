package com.solbeno.dispositivos.monitoreoEvidence.modelos

/**
 * Not a data class, so equality is by reference.
 */
class AlertasNotificacionesListResult(

	var AI: Int,
	var N: String,
	var TOT: Int,
	var V: Boolean
) {
	// Callers use the getter form; JvmName keeps these apart from the properties' own getters.
	@JvmName("ai") fun getAI() = AI
	@JvmName("n") fun getN() = N
	@JvmName("tot") fun getTOT() = TOT
	@JvmName("v") fun getV() = V
}
