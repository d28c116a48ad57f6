/*
 * Draws speed markers with the i_velocity_marcador icon on a GoogleMap while progressDialog is
 * shown. cargarVelocidad's background thread posts show, then one addMarker task per entry in
 * markersVelocidad, then dismiss, all in order on the main thread. Each new Marker is appended to
 * markerVelocidad.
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
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import java.util.concurrent.Executors

class CargarVelocidad(
    private val mapView: GoogleMap,
    private val markerVelocidad: ArrayList<Marker>,
    private val markersVelocidad: ArrayList<ParadaData>,
    private val progressDialog: AlertDialog,
    private val activity: Activity
) {

    fun cargarVelocidad() {
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {

            activity.runOnUiThread {
                progressDialog.show()
            }
            drawMarkers(markersVelocidad)

            activity.runOnUiThread {
                progressDialog.dismiss()
            }
        }
        executorService.shutdown()

    }

    private fun drawMarkers(data: ArrayList<ParadaData>) {
        for (dato in data) {
            // Every entry is drawn, with no filter and no snippet; the title is fecha converted to
            // local time.
            Handler(Looper.getMainLooper()).post {

                markerVelocidad.add(
                    mapView.addMarker(
                        MarkerOptions()
                            .position(dato.latLng)
                            .title(DateConvert.utcToLocalTime(dato.fecha))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_velocity_marcador))
                    )!!

                )


            }
        }

    }


}
