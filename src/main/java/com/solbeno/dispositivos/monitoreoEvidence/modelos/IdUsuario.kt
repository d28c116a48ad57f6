/*
 * Holds one mutable user identifier string in a small model class.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

class IdUsuario(var IdUsuario: String)
