/*
 * Draws stop markers with the i_marcador_semaforo icon on a GoogleMap while progressDialog is
 * shown. cargarParada runs on a background thread and posts show, then one addMarker task per
 * entry of markersParada, then dismiss, all to the main thread queue. Each new Marker goes into
 * markerParada. No entry is filtered out.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Historico.Asynctask

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.solbeno.dispositivos.monitoreoEvidence.Historico.Components.ParadaData
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import java.util.concurrent.Executors

/**
 * The Marker list comes before the ParadaData list in this constructor, which is the reverse of
 * CargarMicro's order.
 */
class CargarParada(
    private val mapView: GoogleMap,
    private val markerParada: ArrayList<Marker>,
    private val markersParada: ArrayList<ParadaData>,
    private val progressDialog: AlertDialog,
    private val activity: Activity
) {

    fun cargarParada() {
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {

            activity.runOnUiThread {
                progressDialog.show()

            }

            drawMarkers(markersParada)
            activity.runOnUiThread {
                progressDialog.dismiss()
            }
        }
        executorService.shutdown()

    }

    private fun drawMarkers(data: ArrayList<ParadaData>) {
        for (dato in data) {
            // Markers are added on the main thread; the title is fecha in local time.
            Handler(Looper.getMainLooper()).post {

                // The snippet strips every "PT" from tiempoValor and lowercases it, so "PT1H2M" is
                // shown as "1h2m" after the tiempo_parado text.
                markerParada.add(
                    mapView.addMarker(
                        MarkerOptions()
                            .position(dato.latLng)
                            .title(DateConvert.utcToLocalTime(dato.fecha))
                            .snippet(
                                AplicacionMonitoreo.context.resources.getString(R.string.tiempo_parado) + " " + dato.tiempoValor.replace(
                                    "PT",
                                    "",
                                    false
                                ).lowercase()
                            )
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_marcador_semaforo))
                    )!!
                )

            }
        }

    }


}
