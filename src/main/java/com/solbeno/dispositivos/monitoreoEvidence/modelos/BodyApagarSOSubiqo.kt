/*
 * Three mutable capitalized fields, and no SerializedName overrides on any of them.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

class BodyApagarSOSubiqo(

	var IdUsuario: String,

	var IdSmart: Int,

	var Comentario: String
)
