/*
 * Shows one captured photo full screen, with its capture date, its description and its location on
 * a map. onCreate reads everything from the launching intent and starts in photo mode with the map
 * hidden. When a connection is present, it downloads the image on a background thread and posts
 * the bitmap back to the UI thread. The map loads asynchronously, and onMapReady relies on
 * posicion having been set in onCreate before getMapAsync is called. The two buttons switch
 * between photo mode and map mode by swapping their colours and the map container's visibility.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Galeria

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.solbeno.dispositivos.monitoreoEvidence.Components.VerificarRed
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Executors

class FotoCompleta : AppCompatActivity(), OnMapReadyCallback, View.OnClickListener {

    // Variables
    private lateinit var posicion: LatLng
    private lateinit var relativeMapView: RelativeLayout
    private lateinit var buttonMapa: Button
    private lateinit var buttonFoto: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.foto_completa)
        Utilidades.toolBar(supportActionBar, resources.getString(R.string.txtTitleDatosFoto))

        // When the latitude and longitude extras are missing, both default to 0.0, and the map is
        // then centred on that point.
        val lat = getIntent().getDoubleExtra("latitud", 0.0)
        val longi = getIntent().getDoubleExtra("longitud", 0.0)
        posicion = LatLng(lat, longi)
        relativeMapView = findViewById(R.id.relativeMapView)
        buttonMapa = findViewById(R.id.button_mapa)
        buttonMapa.setOnClickListener(this)
        buttonFoto = findViewById(R.id.button_foto)
        buttonFoto.setOnClickListener(this)
        // This must run after the three lateinit views above are assigned, because it touches all
        // of them.
        clickFoto()
        var image: Bitmap? = null

        val vRed = VerificarRed()
        // Without a connection no download is attempted and the image view stays empty, but the
        // date, description and map are still set up.
        if (vRed.compruebaConexion(this)) {
            // A fresh single-thread executor serves this one download.
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                try {
                    val url = URL(Utilidades.servidor(getIntent().getStringExtra("imagen").orEmpty()))
                    val connection = url.openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    val input = connection.inputStream
                    // use closes the stream once decoding finishes. decodeStream yields null when
                    // the data cannot be decoded, and that null is then set on the view.
                    image = input.use { BitmapFactory.decodeStream(it) }
                    // UI Thread work here
                    runOnUiThread(Runnable {
                        (findViewById(R.id.img_foto_completa) as ImageViewTouch).setImageBitmap(
                            image
                        )
                    })
                } catch (e: IOException) {
                    // A failed download is only logged, so the screen stays open with no image.
                    e.printStackTrace()
                }
            }
            // shutdown lets the already queued download finish and only blocks further
            // submissions.
            executor.shutdown()
        }

        // Google maps
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map callback may arrive later, so posicion is assigned before this call.
        mapFragment.getMapAsync(this)
        val vFoto = findViewById(R.id.img_foto_completa) as ImageViewTouch
        // FIT_TO_SCREEN scales the bitmap to the view before the user zooms.
        vFoto.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        // The shared Constantes.formatter is cloned so that setting UTC here does not change it
        // for other callers.
        val sdf: SimpleDateFormat = Constantes.formatter.clone() as SimpleDateFormat
        // The capture time is read as UTC, then shown through dateFormatLocal, and the !!
        // operators require the extra to be present and parseable.
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        (findViewById(R.id.textViewfecha) as TextView).text =
            Constantes.dateFormatLocal.format(
                Date(sdf.parse(getIntent().getStringExtra("fechaCaptura")!!)!!.time)
            )
        (findViewById(R.id.textViewdescr) as TextView).text =
            getIntent().getStringExtra("descripcion")

    }

    /**
     * The map is fixed to a flat, unrotated view at street-level zoom 17, with one green flag at
     * the photo's position.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Configuraciones
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false

        // Mover la camara
        val cUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.builder().target(posicion).zoom(17f).build()
        )
        googleMap.moveCamera(cUpdate)

        // Crear un objeto marcador
        val marcador: Marker = googleMap.addMarker(
            MarkerOptions()
                .position(posicion)
                .draggable(false)
                .title("Lat: " + posicion.latitude + ", Long: " + posicion.longitude)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_flag_green2))
        )!!
        // Opening the info window right away shows the coordinates without needing a tap on the
        // marker.
        marcador.showInfoWindow()
    }

    /**
     * Only the two mode buttons are registered with this listener in onCreate. Any other id does
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_foto -> {
                clickFoto()
            }
            R.id.button_mapa -> {
                clickMapa()
            }
        }
    }

    /**
     * The selected button gets the verdeSolbeno background; clickMapa is the mirror image.
     */
    private fun clickFoto() {
        buttonFoto.setBackgroundColor(ContextCompat.getColor(this, R.color.verdeSolbeno))
        buttonFoto.setTextColor(ContextCompat.getColor(this, R.color.Blanco))
        buttonMapa.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        buttonMapa.setTextColor(ContextCompat.getColor(this, R.color.textoBlanco))
        relativeMapView.visibility = View.GONE
    }

    /**
     * This is the counterpart of clickFoto: the map button gets the highlight colours and the map
     * container becomes visible over the photo area.
     */
    private fun clickMapa() {
        buttonFoto.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        buttonFoto.setTextColor(ContextCompat.getColor(this, R.color.textoBlanco))
        buttonMapa.setBackgroundColor(ContextCompat.getColor(this, R.color.verdeSolbeno))
        buttonMapa.setTextColor(ContextCompat.getColor(this, R.color.Blanco))
        relativeMapView.visibility = View.VISIBLE
    }

    /**
     * The toolbar's up arrow behaves like back. Returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        finish()
        return true
    }

    /**
     * After the default back handling runs, finish() closes this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
