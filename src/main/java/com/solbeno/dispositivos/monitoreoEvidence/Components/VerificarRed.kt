package com.solbeno.dispositivos.monitoreoEvidence.Components

import android.content.Context
import android.net.ConnectivityManager

//Clase que verifica si el dispositivo tiene conexión a internet
class VerificarRed {

    /**
     * True when there is an active network and it is connected.
     */
    @Suppress("DEPRECATION")
    fun compruebaConexion(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }
}
