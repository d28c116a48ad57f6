package com.solbeno.dispositivos.monitoreoEvidence.modelos

/**
 * Nothing here ties Eventos.size to VolumenPagina or TotalEventos, and Eventos stays mutable.
 */
class NotificacionListResult(var TotalEventos: Int,
                             var TieneSiguiente: Boolean,
                             var VolumenPagina: Int,
                             var NumeroPagina: Int,
                             var Eventos: ArrayList<EventoPaginacion>)
