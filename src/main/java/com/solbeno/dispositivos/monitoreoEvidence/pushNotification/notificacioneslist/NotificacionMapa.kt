package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import java.util.Date
import java.util.TimeZone

/**
 * Shows one notification record: device name, cleaned message, alert value, local time, and a map
 * marker at its position.
 */
class NotificacionMapa : Fragment(), GoogleMap.OnMapLoadedCallback, OnMapReadyCallback {

    private lateinit var registros: Registros

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.notificacion_mapa, container, false)

        // The index comes from this fragment's arguments, set by its newInstance call. It must be a
        // valid index into Registrosnuevos.
        registros = ListAdapterNotifi.Registrosnuevos[requireArguments().getInt(CLICK_MAPA)]


        var mapaFragment: SupportMapFragment =
                childFragmentManager.findFragmentById(R.id.maphii) as SupportMapFragment
        mapaFragment.getMapAsync(this)

        val namedispositivo = rootView.findViewById<TextView>(R.id.Nombreequipo)
        val alerta = rootView.findViewById<TextView>(R.id.idtotal)
        val  regionalerta = rootView.findViewById<TextView>(R.id.regalerta)
        val  fechitalerta = rootView.findViewById<TextView>(R.id.fecha)

        namedispositivo.text = registros.nombreEquipo
        // Each blue span tag becomes a space. Matching is case-sensitive, so other spellings of
        // the tag stay in the text.
        alerta.text = registros.mensajeDeAlerta.replace("<span style='color:blue;'>", " ", false).replace("</span>", " ", false)
        regionalerta.text = registros.alerta.toString()

        var date: Date? = null
        var output: String? = null

        try {
            try {

                // fecha must match yyyy-MM-dd'T'HH:mm:ss. On a ParseException, output stays null
                // and the date view shows no text.
                date = Constantes.formatter.parse(registros.fecha)

                // Converts the UTC date to local time
                val myTimeZone = TimeZone.getDefault()

                // The offset is the one in force at the record's date. With an offset of -6 h,
                // 18:00:00 is shown as 06:00:00 PM minus 6 h, that is 12:00:00 PM.
                val offset = myTimeZone.getOffset(date!!.time).toLong()
                val newTime = date!!.time + offset
                val newDateTime = Date(newTime)
                val outputUtcDate = Constantes.SimpleListRegistro.format(newDateTime)
                println(
                    "UTC time:" + date + ","
                            + date.time + " --> Local:" + newDateTime + "-" + newDateTime.time)


                output = outputUtcDate

            } catch (e: java.text.ParseException) {
                e.printStackTrace()
            }

            println(date)
        } catch (e: android.net.ParseException) {
            e.printStackTrace()
        }

        fechitalerta.text = output
        return rootView
    }

    override fun onMapLoaded() {

    }

    override fun onMapReady(googleMap: GoogleMap) {

        val builder = LatLngBounds.builder()
        builder.include(LatLng(registros.latitud, registros.longitud))
        val bounds = builder.build()

        // Passing explicit width and height lets the bounds update run before the map view has
        // been laid out.
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels

        // Padding from the map edges: 12% of the screen width
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, (resources.displayMetrics.widthPixels * 0.12).toInt()))

        val x: LatLng
        val marker_opts = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.i_flag_orange2));

        x = LatLng(registros.latitud, registros.longitud)

        /**
         * Dibujando marcadores con opciones
         */
        googleMap.addMarker(marker_opts.position(x))


    }

    companion object {
        const val TAG = "MAPA"

        // Argument with the index of the selected record in the adapter's list
        private const val CLICK_MAPA = "clickMapa"

        /**
         * The extra is kept in the fragment's arguments, so a recreated fragment shows its own
         * record.
         */
        fun newInstance(extra: Int): Fragment {
            val fragmentoDinamico = NotificacionMapa()
            var args = Bundle()
            args.putInt(CLICK_MAPA, extra)
            fragmentoDinamico.arguments = args
            return fragmentoDinamico
        }
    }

}
