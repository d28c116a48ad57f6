package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.FiltrosEspecificos

import android.app.Activity

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos.CargarLista
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.IAccionFiltros

class FiltroMovimientos : IAccionFiltros {
    override fun accion(ubiqos: Boolean, evidence: Boolean, stack: Boolean, activity: Activity): Int {
        // Sends filter code 3 to a new CargarLista built on this activity; the three flags pass
        // through unchanged.
        return CargarLista(activity).aplicarFiltros(3, ubiqos, evidence, stack)
    }
}
