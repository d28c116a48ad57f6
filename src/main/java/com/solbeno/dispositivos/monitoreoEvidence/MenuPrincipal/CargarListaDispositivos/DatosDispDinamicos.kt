package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Dispositivos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.Componentes.DispositivosTelefono

import java.util.ArrayList

//Clase compartida encargada de almacenar la información de los dispositivos
object DatosDispDinamicos {
    //Array que almacena los dispositivos
    lateinit var itemsOrigin: ArrayList<Dispositivos>
    /**
     * Reading either lateinit list before it is assigned throws
     * UninitializedPropertyAccessException; setTelefonos is one way to assign arrayTelefonos.
     */
    lateinit var arrayTelefonos: ArrayList<DispositivosTelefono>
    internal var modePortrait = true

    fun setTelefonos(item: ArrayList<DispositivosTelefono>) {
        DatosDispDinamicos.arrayTelefonos = item
    }

}
