/*
 * Picks the cluster items whose position lies inside the visible map bounds on a background
 * thread, saves their device ids to shared preferences split by prefix, and hands the matching
 * item-to-data map to the callback on the UI thread. solicitarM1 runs before the callback is
 * posted, so the preferences are already updated when obtenerInformacion runs.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Land_scape

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.google.android.gms.maps.model.LatLngBounds
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.network.MonitoreoService
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.Executors
import javax.inject.Inject

class EjemploAsyntask(
    private val locationRegionVisible: LatLngBounds,
    private val itemsCluster: Collection<MyItem>,
    private val callback: Callbackasy,
    private val allMarkersMap: HashMap<MyItem, MyData>,
    private val activity: Activity) {

    /**
     * Filled by the background task and handed to the callback. It is never cleared, so a second
     * run on the same instance adds to the first result.
     */
    private val arrayM2 = hashMapOf<MyItem,MyData>()
    @Inject
    lateinit var ws: MonitoreoService

    fun ejemploAsyntask(){
        val executor = Executors.newSingleThreadExecutor()

        executor.execute {
            activity.runOnUiThread {
                AplicacionMonitoreo.wsComponent.inject(this)
            }
            val arrayM1 = hashMapOf<String, Int>()
            for (item in itemsCluster) {
                if (locationRegionVisible.contains(item.position)) {
                     arrayM1[item.idDispositivo] = item.tipoMovil
                     // Throws if allMarkersMap has no entry for a visible item.
                     arrayM2[item] = allMarkersMap[item]!!
                }
            }
            solicitarM1(arrayM1)

            activity.runOnUiThread{
                callback.obtenerInformacion(arrayM2)
            }
        }
        // Shutting down right after execute still lets the queued task finish; it only stops new
        // submissions.
        executor.shutdown()
    }


    private fun solicitarM1(arrayM1: HashMap<String, Int>) {
        //revisar si M_ o U_
        //quitarlo
        val listM = arrayListOf<String>()
        val listU = arrayListOf<String>()

        // Ids starting with M go to listM and ids starting with U go to listU, with the prefix
        // removed, e.g. "M_12" becomes "12"; ids with any other first letter are dropped.
        for (id in arrayM1.keys) {
            when (id[0]) {
                'M' -> listM.add(id.replace("M_", ""))
                'U' -> listU.add(id.replace("U_", ""))
            }
        }
        //actualizar datos sharepreference
        val prefs = AplicacionMonitoreo.context.getSharedPreferences("Configuracionprimera", Context.MODE_PRIVATE)
            .edit()
        prefs.putString("listaMovil", TextUtils.join(",", listM))
        prefs.putString("listaSolbeno", TextUtils.join(",", listU))
        println(prefs)
        prefs.apply()

        // ws is injected on the UI thread and may not be set yet
        if (this::ws.isInitialized) {
            Timber.d("MSession ${SessionDataSource.obtenerIdUsuario(AplicacionMonitoreo.context)}|${TextUtils.join(",",listU)}|${TextUtils.join(",",listM)}")
        }
    }



}
