package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.callBacks

/**
 * Lets the inbox fragments ask their activity for the next level.
 */
interface IFragmentTransicion {
    // A category's alerts are loaded
    fun categoriaSeleccionada()

    // A page of an alert's records is loaded
    fun alertaSeleccionada()

    // position is the record's index in ListAdapterNotifi.Registrosnuevos
    fun MapaClick(position: Int)
}
