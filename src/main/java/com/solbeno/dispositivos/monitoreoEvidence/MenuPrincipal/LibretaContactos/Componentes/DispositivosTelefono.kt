/*
 * Holds a contact's alias and phone number as mutable fields set from the constructor arguments.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.Componentes

class DispositivosTelefono(
    alias: String,
    numeroTelefono: String
) {
    var alias = ""
    var numeroTelefono = ""

    init {
        this.alias = alias
        this.numeroTelefono = numeroTelefono
    }
}
