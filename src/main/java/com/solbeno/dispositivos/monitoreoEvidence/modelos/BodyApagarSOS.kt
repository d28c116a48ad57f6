/*
 * Body holding a single mutable comentario string, with no key overrides.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

class BodyApagarSOS(

	var comentario: String

)
