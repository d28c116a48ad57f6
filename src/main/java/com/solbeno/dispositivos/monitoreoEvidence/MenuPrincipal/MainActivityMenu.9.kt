package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.Callbackasy
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.MyData
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.MyItem
import com.solbeno.dispositivos.monitoreoEvidence.R

class MainActivityMenu : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback, Callbackasy {
    lateinit var mainLayaout: LinearLayout
    lateinit var linearLayout: LinearLayout
    lateinit var mapView: GoogleMap

    private lateinit var txtviewregresar: TextView
    private lateinit var datosrecibidos: MyData

    private var datosclick: MyData? = null
    private var actualizaciondatos: MyData? = null
    lateinit var contextlandscape:Context


    /**
     * Bound to the main looper, so posted runnables run on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())



    private fun showLista() {
        mainLayaout.visibility = View.VISIBLE
    }

    private fun hideLista() {
        mainLayaout.visibility = View.GONE
    }

    private fun showCardDetalle() {
        linearLayout.visibility = View.VISIBLE
    }

    private fun hideCardDetalle() {
        linearLayout.visibility = View.GONE
    }

    /**
     * The empty listener replaces the one set by buttonAtrasCluster, so clicks do nothing in
     * marker mode.
     */
    private fun buttonAtrasMarker() {
        txtviewregresar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        txtviewregresar.setOnClickListener {

        }
    }

    private fun buttonAtrasCluster() {

        txtviewregresar.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.i_back, 0, 0, 0);
        txtviewregresar.setOnClickListener {
            showLista()
            hideCardDetalle()

        }
    }

    private fun focusMarker(latitud: Double, longitud: Double) {
        mapView.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    latitud,
                    longitud
                ), 16f
            )
        )
    }

    /**
     * First refresh runs 5 s after the call, then every 30 s. Each call starts its own
     * self-reposting chain, so calling it twice doubles the refresh rate until stopTime runs.
     */
    internal fun startTime() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Priority is actualizaciondatos, then datosclick, then datosrecibidos. A non-null
                // newer value always wins over the click selection and the received data.
                when {
                    actualizaciondatos != null -> {
                        cargarDatos(actualizaciondatos!!)
                    }
                    datosclick != null -> {
                        cargarDatos(datosclick!!)
                    }
                    else -> {
                        cargarDatos(datosrecibidos) // Esto se ejecutará en intervalos de 30 segundos en el hilo principal
                    }
                }

                handler.postDelayed(this, 30000) // Vuelve a llamar a la función después de 30 segundos
            }
        }, 5000)
    }

    internal fun stopTime() {
        handler.removeMessages(0)
        // A null token removes every pending callback and message on this handler, including the
        // self-reposting runnable from startTime.
        handler.removeCallbacksAndMessages(null)
    }

    private lateinit var txtemlazado: TextView

    private fun tarjetaZoom(zoom: Int) {

        // Levels 15 and below use the "sin" look; 16 and above use the "con" look. The level 16
        // used by focusMarker falls in the second group.
        if (zoom <= 15) {
            txtemlazado.text = application.getString(R.string.txtLandscapeSin)
            txtemlazado.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
            txtemlazado.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_enlazado_desactivado2,
                0,
                0,
                0
            );
        } else {
            txtemlazado.text = application.getString(R.string.txtLandscapeCon)
            txtemlazado.setTextColor(ContextCompat.getColor(this, R.color.amarillo))
            txtemlazado.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_enlazado2,
                0,
                0,
                0
            );
        }

    }

    private fun porcentajeBateria(
        valorBateria: Int, zeroBateria: Int, diez: Int,
        cierto: Int, febrero: Int, marzo: Int, bateria: TextView
    ) {
        // Branches are checked top to bottom, so 25 picks diez and 75 picks febrero. Negative
        // values fall into the first branch. Values from 101 to 199, or above 200, change nothing.
        // Only the first branch sets the text color, so other branches keep whatever color the
        // view already had.
        when {
            valorBateria <= 10 -> {
                bateria!!.setCompoundDrawablesRelativeWithIntrinsicBounds(zeroBateria, 0, 0, 0);
                bateria!!.setTextColor(ContextCompat.getColor(this, R.color.textoRojo))

            }
            valorBateria <= 30 -> {
                bateria!!.setCompoundDrawablesRelativeWithIntrinsicBounds(diez, 0, 0, 0);
            }
            valorBateria <= 60 -> {
                bateria!!.setCompoundDrawablesRelativeWithIntrinsicBounds(cierto, 0, 0, 0);
            }
            valorBateria <= 90 -> {
                bateria!!.setCompoundDrawablesRelativeWithIntrinsicBounds(febrero, 0, 0, 0);
            }
            valorBateria <= 100 -> {
                bateria!!.setCompoundDrawablesRelativeWithIntrinsicBounds(marzo, 0, 0, 0);
            }
            // Reached only after every threshold up to 100 has failed. This is the only branch
            // that replaces the text, showing the Off string.
            valorBateria == 200 -> {
                bateria.text = getString(R.string.Off)
                bateria.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
                bateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.i_bateria_0_inactive,
                    0,
                    0,
                    0
                );
            }
        }
    }

    /**
     * Returns the index of the first true entry, or -1 when none is true or the array is empty.
     */
    private fun indexOf(array: BooleanArray): Int {
        for (i in array.indices) {
            if (array[i])
                return i
        }
        return -1
    }


    /**
     * Returns the index of the first entry equal to filtro, or -1 when there is no match.
     */
    private fun indexOfString(array: IntArray, filtro: Int): Int {
        for (i in array.indices) {
            if (array[i] == filtro)
                return i
        }
        return -1
    }

    companion object {

        var txtBucador: String = ""
        var filtroAyuda: Short = 0
        var filtroTipo: Int = 0

        lateinit var txtSindispositivo: TextView
        val handlerr = Handler(Looper.getMainLooper())

    }

    // -*-*-*-*-*-*-*-*-*-* Clase personalizada de Clusters de Google Maps -*-*-*-*-*-*-*-*-*-*- //
    private inner class CustomClusterRenderer(
        private val context: Context, map: GoogleMap,
        clusterManager: ClusterManager<MyItem>
    ) : DefaultClusterRenderer<MyItem>(context, map, clusterManager) {

        var mClusterIconGenerator: IconGenerator

        /**
         * contextlandscape must be assigned before this renderer is built, otherwise the lateinit
         * access throws.
         */
        init {
            mClusterIconGenerator = IconGenerator(contextlandscape)
        }


        override fun onBeforeClusterRendered(
            cluster: Cluster<MyItem>?,
            markerOptions: MarkerOptions?
        ) {
            super.onBeforeClusterRendered(cluster, markerOptions)

            // A transparent generator color lets only the bg_clusterone drawable and the inflated
            // layout show.
            mClusterIconGenerator.setColor(ContextCompat.getColor(context, R.color.transparent))
            val unwrappedDrawable = ContextCompat.getDrawable(context, R.drawable.bg_clusterone)
            mClusterIconGenerator.setBackground(unwrappedDrawable)


            mClusterIconGenerator.setTextAppearance(R.style.AppThemee_GreenTextAppearance)

            val myCustomCluster: View =
                View.inflate(contextlandscape, R.layout.circulo_cluster_diseno_nuevo, null)
            val tvCluster = myCustomCluster.findViewById<TextView>(R.id.textView16)
            // A null cluster throws here.
            tvCluster.text = cluster!!.size.toString()
            myCustomCluster.findViewById<ConstraintLayout>(R.id.linearLayout9)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))



            // The inflated layout replaces the generator's default content, so the count set above
            // is what the icon shows.
            mClusterIconGenerator.setContentView(myCustomCluster)

            markerOptions!!.icon(
                BitmapDescriptorFactory.fromBitmap(
                    mClusterIconGenerator.makeIcon(
                        cluster.size.toString()))
            )

        }

        override fun onBeforeClusterItemRendered(item: MyItem, markerOptions: MarkerOptions?) {
            // An empty idDispositivo throws here. Only the prefixes M and U set an icon and title;
            // any other prefix leaves markerOptions unchanged. Both active cases share the smart
            // marker; only the inactive icons differ by prefix.
            when (item.idDispositivo[0]) {
                'M' -> {
                    if (item.sockOn) {
                        markerOptions!!
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_marcador_smart))
                            .title(item.alias)
                    } else {
                        markerOptions!!
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_marcador_evidence_inactive))
                            .title(item.alias)
                    }

                }
                'U' -> {
                    if (item.sockOn) {
                        markerOptions!!
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_marcador_smart))
                            .title(item.alias)
                    } else {
                        markerOptions!!
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_marcador_smart_inactive))
                            .title(item.alias)
                    }
                }

            }
        }
    }
    // -*-*-*-*-*-*-*-*-*-* Clase personalizada de Clusters de Google Maps -*-*-*-*-*-*-*-*-*-*- //
}
