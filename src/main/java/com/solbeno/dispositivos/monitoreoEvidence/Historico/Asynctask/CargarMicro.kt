/*
 * Draws stop markers from markersMicroParada on a GoogleMap while progressDialog is shown.
 * cargarMicro runs on a background thread and posts show, then one addMarker task per stop, then
 * dismiss. All of these go to the main thread queue, so they run in that order. Every stop gets a
 * marker with the i_marcador_parado icon, and each new Marker is appended to markerMicro.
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

class CargarMicro(
    private val mapView: GoogleMap,
    private val markersMicroParada: ArrayList<ParadaData>,
    private val markerMicro: ArrayList<Marker>,
    private val progressDialog: AlertDialog,
    private val activity: Activity
) {
    /**
     * Returns at once; the map changes only when the main thread runs the posted tasks.
     */
    fun cargarMicro() {
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {

            activity.runOnUiThread {
                progressDialog.show()
            }

            drawMarkers(markersMicroParada)

            activity.runOnUiThread {
                progressDialog.dismiss()
            }

        }
        executorService.shutdown()

    }

    private fun drawMarkers(dat: ArrayList<ParadaData>) {
        for (data in dat) {
            // Map calls must run on the main thread, so each stop's marker is posted there instead
            // of being added on the worker thread.
            Handler(Looper.getMainLooper()).post {

                // The snippet is the tiempo_parado text, a space, then tiempoValor with every "PT"
                // removed (case-sensitive) and the rest lowercased; for example, "PT5M30S" shows
                // as "5m30s". The title is the stop's fecha turned into local time.
                markerMicro.add(
                    mapView.addMarker(
                        MarkerOptions()
                            .position(data.latLng)
                            .title(DateConvert.utcToLocalTime(data.fecha))
                            .snippet(
                                AplicacionMonitoreo.context.resources.getString(R.string.tiempo_parado) + " " + data.tiempoValor.replace(
                                    "PT",
                                    "",
                                    false
                                ).lowercase()
                            )

                            .icon(
                                BitmapDescriptorFactory
                                    .fromResource(R.drawable.i_marcador_parado)

                            )
                    )!!
                )

            }
        }
    }


}
