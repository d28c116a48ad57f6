/*
 * Holds one page of EventoPaginacion items with paging data: total event count, page size, page
 * number and a next-page flag.
 */
package com.solbeno.dispositivos.monitoreoEvidence.modelos

import com.google.gson.annotations.SerializedName

class NotificacionListResult(var TotalEventos: Int,
                             var TieneSiguiente: Boolean,
                             var VolumenPagina: Int,
                             var NumeroPagina: Int,
                             @SerializedName("Eventos") var eventos: ArrayList<EventoPaginacion>)
