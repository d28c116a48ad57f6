/*
 * Draws the route's direction markers on a GoogleMap while a dialog is shown. cargarMarcadores
 * starts a background thread that posts dialog.show to the UI thread, then calls drawMarkers, then
 * posts dialog.dismiss. drawMarkers posts one addMarker task per point to the main looper. All
 * these posts go to the same main thread queue, so they run in order: show, the markers, then
 * dismiss. Each new Marker is appended to markerNormal, the list passed in by the caller.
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
import com.solbeno.dispositivos.monitoreoEvidence.Historico.Components.MyMarkerData
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import java.util.concurrent.Executors

class CargarMarcadores(
    private val mapView: GoogleMap,
    private val markersRuta: ArrayList<MyMarkerData>,
    private val markerNormal: ArrayList<Marker>,
    private val dialog: AlertDialog,
    private val activity: Activity
){




    /**
     * Returns right away; the markers appear later, once the main thread runs the posted tasks.
     */
    fun cargarMarcadores() {
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {
            activity.runOnUiThread {
                dialog.show()
            }

            drawMarkers(markersRuta)

            activity.runOnUiThread {
                dialog.dismiss()
            }
        }
        // shutdown does not stop the submitted task; it only lets the executor's thread end once
        // the task is done.
        executorService.shutdown()

    }

    private fun drawMarkers(dataa: ArrayList<MyMarkerData>) {
        for (data in dataa) {
            // Points whose angulo truncates to 0 get no marker: 0.7 and -0.5 are skipped, while
            // 1.2 is drawn.
            if (data.angulo.toInt() != 0) {
                // addMarker must run on the main thread, so each point is posted there. The icon
                // is rotated by angulo minus 90, so an angulo of 90 draws it unrotated.
                Handler(Looper.getMainLooper()).post {
                    // Icon depends on GSM coverage and on the jamming percentage
                    markerNormal.add(mapView.addMarker(
                        MarkerOptions()
                            .position(data.latLng)
                            .title(DateConvert.utcToLocalTime(data.fecha))
                            .rotation(data.angulo - 90)
                            .icon(
                                BitmapDescriptorFactory.fromResource(
                                    if (data.tuvoCoberturaGsm) {
                                        // With GSM coverage, a jamming percentage below 33 uses
                                        // the normal moving icon, 33 up to below 79 uses the
                                        // medium icon, and 79 or more uses the high icon; for
                                        // example, 50 gives i_medium_jamming.
                                        if (data.porcentajeJamming < 33) {
                                            R.drawable.i_marcador_movimiento
                                        } else if (data.porcentajeJamming < 79) {
                                            R.drawable.i_medium_jamming
                                        } else {
                                            R.drawable.i_high_jamming
                                        }
                                    } else {
                                        // Without GSM coverage the same thresholds pick the blue
                                        // variants; for example, 90 gives i_high_jamming_blue.
                                        if (data.porcentajeJamming < 33) {
                                            R.drawable.i_marcador_blue
                                        } else if (data.porcentajeJamming < 79) {
                                            R.drawable.i_medium_jamming_blue
                                        } else {
                                            R.drawable.i_high_jamming_blue
                                        }
                                    }
                                )
                            )
                    )!!)

                }

            }
        }
    }

}
