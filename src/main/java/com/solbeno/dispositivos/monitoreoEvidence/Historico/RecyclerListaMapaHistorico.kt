/*
 * Backs a RecyclerView list of a device's route segments, one row per entry in routeArray.r, with
 * the matching entry in stringResult read at the same position. Binding a row shows distance,
 * duration, average speed and a colour swatch. Tapping a row clears the map and the marker lists
 * supplied by the caller, then refills them from that segment's start, end, stops and coordinates.
 * Each point is classed by a speed threshold, and the points are sorted by date. Two polylines are
 * drawn, the black one animated to trace the coloured one, and the camera zooms to fit the route.
 * The context must be a MapaHistorico, because the click handler casts it to store the chosen row.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Historico

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.solbeno.dispositivos.monitoreoEvidence.Historico.Components.MyMarkerData
import com.solbeno.dispositivos.monitoreoEvidence.Historico.Components.ParadaData
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenResumenDispositivo
import com.solbeno.dispositivos.monitoreoEvidence.modelos.ModelosHistorico.RespuestaHistoricoObtenRutaDispositivoVerDos
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

import org.json.JSONException

import java.util.Locale

/**
 * The four marker lists are the caller's own ArrayList instances and are cleared and refilled in
 * place on every tap, so the caller sees the new markers without any return value. stringResult
 * must have an entry for every index of routeArray.r, since both are read with the same position.
 */
class RecyclerListaMapaHistorico(
    private val routeArray: RespuestaHistoricoObtenResumenDispositivo,
    private val context: Context,
    private val mapView: GoogleMap,
    private val markersRuta: ArrayList<MyMarkerData>,
    private val markersParada: ArrayList<ParadaData>,
    private val markersMicroParada: ArrayList<ParadaData>,
    private val markersVelocidad: ArrayList<ParadaData>,
    private val stringResult: ArrayList<RespuestaHistoricoObtenRutaDispositivoVerDos>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the most recently created view holder; each call to onCreateViewHolder replaces it.
     */
    private lateinit var holder: ViewHolder
    /**
     * The points of the last tapped segment with their parsed dates, in chronological order once
     * the click handler has sorted them. Both polylines and the camera bounds are built from this
     * list, and it is rebuilt from scratch on every tap.
     */
    var list: ArrayList<MapaHistorico.Orderporfechas> = ArrayList()
    /**
     * Inflates card_mapa_historico without attaching it, because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_mapa_historico, parent, false)
        holder = ViewHolder(view)
        return holder
    }

    /**
     * Fills one row from routeArray.r and stringResult at the same position, then sets the tap
     * handler that redraws the map for that segment.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val viewHolder = holder as ViewHolder
            // Distance is item.km passed through Utilidades.convercionkmmp and shown with two
            // decimals in the default locale, followed by the txtkm unit and a trailing space. For
            // example, a converted value of 3.14159 shows as "3.14" and the unit.
            val item = routeArray.r[position]
            viewHolder.txtDistancia.text = String.format(
                "%s %s ",
                String.format(
                    Locale.getDefault(),
                    "%.2f",
                    Utilidades.convercionkmmp(item.km)
                ),
                context.resources.getString(R.string.txtkm)
            )
            // The start date (ci.f) goes to Utilidades.restarFechaHistorico first and the end date
            // (cf.f) second, and the result is shown through its string form.
            viewHolder.txtDuracion.text = try { String.format(
                "%s",
                Utilidades.restarFechaHistorico(
                    try {
                        // Dates are parsed with sdf first and fall back to sdfMilis only when sdf
                        // throws. If both throw, the row shows no duration.
                        Constantes.sdf.parse(item.ci.f)!!
                    } catch (e: Exception) {
                        Constantes.sdfMilis.parse(item.ci.f)!!
                    },
                    try {
                        Constantes.sdf.parse(item.cf.f)!!
                    } catch (e: Exception) {
                        Constantes.sdfMilis.parse(item.cf.f)!!
                    })
            ) } catch (e: Exception) { "" }
            // The sum includes the start and end speeds plus every coordinate speed, and so does
            // the divisor. For example, start 10, end 20 and coordinates 30 and 40 give
            // (10+20+30+40)/4 = 25, converted like the distance.
            var velocidadTotal =
                stringResult[position].response.cf.v + stringResult[position].response.ci.v

            stringResult[position].response.cc.forEach { coordenada ->
                velocidadTotal += coordenada.v
            }
            // The divisor is cc.size + 2, so it is at least 2. A segment with no coordinates
            // averages only its start and end speeds.
            viewHolder.txtVelocidad.text = String.format(
                "%s %s ",
                String.format(
                    Locale.getDefault(),
                    "%.2f", Utilidades.convercionkmmp((velocidadTotal) / (stringResult[position].response.cc.size + 2))
                ),
                context.resources.getString(R.string.txtkmh)
            )
            // The same r, g and b values colour the second polyline when the row is tapped, so the
            // swatch matches the drawn route.
            viewHolder.txtColor.setBackgroundColor(
                Color.rgb(
                    stringResult[position].r,
                    stringResult[position].g,
                    stringResult[position].b
                )
            )
        } catch (ex: JSONException) {
            // Only JSONException is caught here. The duration text has its own catch and falls
            // back to an empty string.
            ex.printStackTrace()
        }

        // The listener is replaced on every bind and captures the position that was bound at that
        // moment.
        holder.itemView.setOnClickListener {
            // The map and all shared lists are emptied before anything is added, so markers and
            // points from a previously tapped segment do not mix with this one.
            mapView.clear()
            markersRuta.clear()
            markersParada.clear()
            markersMicroParada.clear()
            markersVelocidad.clear()
            list.clear()
            try {
                // The threshold is CV.MV when it is positive, and 120 otherwise. Each comparison
                // below truncates both sides with toInt. For example, a threshold of 80.9 and a
                // speed of 80.5 both become 80, so that point counts as at or over the limit.
                val velocidadMarker = if (routeArray.CV.MV > 0.0) {
                    routeArray.CV.MV
                } else 120
                val coordenadas = stringResult[position].response.cc
                val paradas = stringResult[position].response.p

                val inicioRuta = LatLng(
                    stringResult[position].response.ci.la, stringResult[position].response.ci.ln
                )
                // fecha1 and fecha2 are the local-time strings that become the titles of the start
                // and end markers.
                val fecha1 = DateConvert.utcToLocalTime(stringResult[position].response.ci.f)
                val finRuta = LatLng(
                    stringResult[position].response.cf.la, stringResult[position].response.cf.ln
                )
                val fecha2 = DateConvert.utcToLocalTime(stringResult[position].response.cf.f)
                // Start and end go into markersRuta with type 1 and an empty tp. If neither
                // formatter can parse the start or end date, the exception reaches the outer
                // catch. Nothing is drawn in that case, although the map has already been cleared.
                markersRuta.add(
                    MyMarkerData(
                        stringResult[position].response.ci.f,
                        stringResult[position].response.ci.la,
                        stringResult[position].response.ci.ln,
                        stringResult[position].response.ci.v,
                        stringResult[position].response.ci.o,
                        stringResult[position].response.ci.g,
                        stringResult[position].response.ci.EG,
                        stringResult[position].response.ci.b,
                        stringResult[position].response.ci.j,
                        1,
                        ""
                    )
                )
                list.add(
                    MapaHistorico.Orderporfechas(
                        stringResult[position].response.ci.la,
                        stringResult[position].response.ci.ln,
                        try {
                            Constantes.sdf.parse(stringResult[position].response.ci.f)!!
                        } catch (ex: Exception) {
                            Constantes.sdfMilis.parse(stringResult[position].response.ci.f)!!
                        }
                    )
                )

                markersRuta.add(
                    MyMarkerData(
                        stringResult[position].response.cf.f,
                        stringResult[position].response.cf.la,
                        stringResult[position].response.cf.ln,
                        stringResult[position].response.cf.v,
                        stringResult[position].response.cf.o,
                        stringResult[position].response.cf.g,
                        stringResult[position].response.cf.EG,
                        stringResult[position].response.cf.b,
                        stringResult[position].response.cf.j,
                        1,
                        ""
                    )
                )
                list.add(
                    MapaHistorico.Orderporfechas(
                        stringResult[position].response.cf.la,
                        stringResult[position].response.cf.ln,
                        try {
                            Constantes.sdf.parse(stringResult[position].response.cf.f)!!
                        } catch (ex: Exception) {
                            Constantes.sdfMilis.parse(stringResult[position].response.cf.f)!!
                        }
                    )
                )

                // A stop with mp false is a regular stop and goes to markersParada. A stop with mp
                // true goes to markersMicroParada. In both cases its markersRuta type is 3 when
                // its speed is at or over the threshold, when it is also added to
                // markersVelocidad, and 2 otherwise.
                paradas.forEach { Parada ->
                    if (!Parada.mp) {
                        if (Parada.ci.v.toInt() >= velocidadMarker.toInt()) {
                            markersRuta.add(
                                MyMarkerData(
                                    Parada.ci.f,
                                    Parada.ci.la,
                                    Parada.ci.ln,
                                    Parada.ci.v,
                                    Parada.ci.o,
                                    Parada.ci.g,
                                    Parada.ci.EG,
                                    Parada.ci.b,
                                    Parada.ci.j,
                                    3,
                                    Parada.tp
                                )
                            )
                            markersVelocidad.add(
                                ParadaData(Parada.ci.la, Parada.ci.ln, Parada.ci.f, Parada.tp)
                            )
                        } else {
                            markersRuta.add(
                                MyMarkerData(
                                    Parada.ci.f,
                                    Parada.ci.la,
                                    Parada.ci.ln,
                                    Parada.ci.v,
                                    Parada.ci.o,
                                    Parada.ci.g,
                                    Parada.ci.EG,
                                    Parada.ci.b,
                                    Parada.ci.j,
                                    2,
                                    Parada.tp
                                )
                            )
                        }
                        // Every regular stop is added here whatever its speed branch. If neither
                        // formatter parses its date, only this point is left out of list and the
                        // loop continues.
                        markersParada.add(ParadaData(Parada.ci.la, Parada.ci.ln, Parada.ci.f, Parada.tp))
                        try {
                            list.add(
                                MapaHistorico.Orderporfechas(
                                    Parada.ci.la, Parada.ci.ln, try {
                                        Constantes.sdf.parse(Parada.ci.f)!!
                                    } catch (ex: Exception) {
                                        Constantes.sdfMilis.parse(Parada.ci.f)!!
                                    }
                                )
                            )
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        if (Parada.ci.v.toInt() >= velocidadMarker.toInt()) {
                            markersRuta.add(
                                MyMarkerData(
                                    Parada.ci.f,
                                    Parada.ci.la,
                                    Parada.ci.ln,
                                    Parada.ci.v,
                                    Parada.ci.o,
                                    Parada.ci.g,
                                    Parada.ci.EG,
                                    Parada.ci.b,
                                    Parada.ci.j,
                                    3,
                                    Parada.tp
                                )
                            )
                            markersVelocidad.add(
                                ParadaData(Parada.ci.la, Parada.ci.ln, Parada.ci.f, Parada.tp)
                            )
                        } else {
                            markersRuta.add(
                                MyMarkerData(
                                    Parada.ci.f,
                                    Parada.ci.la,
                                    Parada.ci.ln,
                                    Parada.ci.v,
                                    Parada.ci.o,
                                    Parada.ci.g,
                                    Parada.ci.EG,
                                    Parada.ci.b,
                                    Parada.ci.j,
                                    2,
                                    Parada.tp
                                )
                            )
                        }
                        // Unlike regular stops, a micro stop whose date cannot be parsed throws
                        // out of the loop to the outer catch. That abandons the polylines and the
                        // camera move.
                        markersMicroParada.add(ParadaData(Parada.ci.la, Parada.ci.ln, Parada.ci.f, Parada.tp))
                        list.add(
                            MapaHistorico.Orderporfechas(
                                Parada.ci.la, Parada.ci.ln,
                                try {
                                    Constantes.sdf.parse(Parada.ci.f)!!
                                } catch (ex: Exception) {
                                    Constantes.sdfMilis.parse(Parada.ci.f)!!
                                }
                            )
                        )
                    }
                }

                // Coordinates at or over the threshold become type 3 and are also added to
                // markersVelocidad; the rest become type 1. A coordinate whose date cannot be
                // parsed still gets its markers but is left out of list.
                coordenadas.forEach { coordenada ->
                    if (coordenada.v.toInt() >= velocidadMarker.toInt()) {
                        markersRuta.add(
                            MyMarkerData(
                                coordenada.f,
                                coordenada.la,
                                coordenada.ln,
                                coordenada.v,
                                coordenada.o,
                                coordenada.g,
                                coordenada.EG,
                                coordenada.b,
                                coordenada.j,
                                3,
                                ""
                            )
                        )
                        markersVelocidad.add(
                            ParadaData(
                                coordenada.la,
                                coordenada.ln,
                                coordenada.f,
                                ""
                            )
                        )
                    } else {
                        markersRuta.add(
                            MyMarkerData(
                                coordenada.f,
                                coordenada.la,
                                coordenada.ln,
                                coordenada.v,
                                coordenada.o,
                                coordenada.g,
                                coordenada.EG,
                                coordenada.b,
                                coordenada.j,
                                1,
                                ""
                            )

                        )
                    }
                    try {
                        list.add(
                            MapaHistorico.Orderporfechas(
                                coordenada.la, coordenada.ln,
                                try {
                                    Constantes.sdf.parse(coordenada.f)!!
                                } catch (ex: Exception) {
                                    Constantes.sdfMilis.parse(coordenada.f)!!
                                }
                            )
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // Points were added as start, end, stops, then coordinates. Sorting by fecha puts
                // them in time order, so the polyline follows the trip instead of jumping from
                // start to end first.
                if (list.size > 1) {
                    list.sortBy { it.fecha }
                }
                if (markersRuta.size > 1) {
                    // markersRuta is put in order by its own fecha field, so consumers see the
                    // route markers in that order rather than in insertion order.
                    markersRuta.sortBy { it.fecha }
                }

                // The start and end markers use the inicio_ruta and fin_ruta icons, with the local
                // time as title and a resource string as snippet.
                mapView
                    .addMarker(
                        MarkerOptions()
                            .position(inicioRuta)
                            .icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.inicio_ruta
                                )
                            ).title(fecha1)
                            .snippet(context.resources.getString(R.string.IniciodeRuta))
                    )

                mapView
                    .addMarker(
                        MarkerOptions()
                            .position(finRuta)
                            .icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.fin_ruta
                                )
                            ).title(fecha2)
                            .snippet(context.resources.getString(R.string.FindeRuta))
                    )
                // By this point list holds at least the start and end points, because a failed
                // parse of either would already have thrown. That means bounds is set by the loop
                // before it is used.
                var bounds: LatLngBounds? = null
                var boundsBuilder = LatLngBounds.builder()

                /*
                    Creando el Polyline para posteriormente animarlo a traves del ValueAnimator
                    y ponerlo en el dibujo de la linea
                */
                val polylineOptions = PolylineOptions()
                    .width(10f)
                    .color(Color.BLACK)
                    .clickable(true).
                    geodesic(true)
                // The bounds are rebuilt on every pass, and the last build includes all points.
                // The same loop feeds the black polyline in the sorted order.
                for (i in list.indices) {
                    boundsBuilder.include(
                        LatLng(
                            list[i].latitud,
                            list[i].longitud
                        )
                    )
                    bounds = boundsBuilder.build()
                    polylineOptions.add(LatLng(list[i].latitud, list[i].longitud))
                }

                // polyline1 is the wide, geodesic black line. The animation below repeatedly
                // replaces its points, so its initial full shape is soon overwritten.
                val polyline1 = mapView.addPolyline(polylineOptions)

                /*
                    Polyline con el color de la ruta, de donde la animacion toma los puntos
                */
                val polylineOptions2 = PolylineOptions()
                    .width(5f)
                    .color(
                        Color.rgb(
                            stringResult[position].r,
                            stringResult[position].g,
                            stringResult[position].b
                        )
                    )
                    .clickable(false).
                    geodesic(false)

                // polylineOptions2 receives the same sorted points. Its polyline keeps the full
                // route and is the source the animation reads from.
                for (i in list.indices) {
                    polylineOptions2.add(LatLng(list[i].latitud, list[i].longitud))
                }

                val polyline2 = mapView.addPolyline(polylineOptions2)

                // The animator counts from 0 to 100 over 5000 ms at a constant rate.
                val animator = ValueAnimator.ofInt(0, 100)
                animator.duration = 5000
                animator.interpolator = LinearInterpolator();

                // On each frame the black line is set to a prefix of the coloured line's points,
                // with length size * value / 100 truncated. For example, with 50 points a value of
                // 37 gives 18.5, so 18 points are shown. A value of 100 gives all 50, and 0 gives
                // an empty line.
                animator.addUpdateListener { valueAnimator ->
                    val latLngList = polyline2.points
                    val currentValue = animator.animatedValue as Int
                    polyline1.points =
                        latLngList.subList(0, (latLngList.size * (currentValue / 100.0f)).toInt())
                }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                // The camera fit uses the screen's pixel size. The padding is 12% of the width, so
                // 1080 px gives 129.6, truncated to 129 px.
                val width = context.resources.displayMetrics.widthPixels
                val height = context.resources.displayMetrics.heightPixels
                val padding = (width * 0.12).toInt()// offset from edges of the map 12% of screen width
                val cu = CameraUpdateFactory.newLatLngBounds(bounds!!, width, height, padding)
                mapView.animateCamera(cu);
                animator.cancel()
                animator.end()
                // Starting the animator draws the black line growing over the coloured route for
                // five seconds while the camera animates to the bounds.
                animator.start()
                (context as MapaHistorico).rutaLista = position
            } catch (ex: Exception) {
                // Any failure in the click path is only printed. Because the map and lists were
                // cleared first, the map can be left empty or partly drawn.
                ex.printStackTrace()
            }
        }
    }

    /**
     * The row count comes from routeArray.r only. stringResult is indexed by the same positions
     * and is not checked against this count.
     */
    override fun getItemCount(): Int {
        return routeArray.r.size
    }

    /**
     * Positions double as stable ids, so an id changes if rows are reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type. RecyclerView therefore never reuses a holder created for
     * one row to show a different row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Looks up the four row views once per holder so that binding does not search the layout
     * again.
     */
    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtDistancia: TextView = itemView.findViewById(R.id.txt_Distancia)
        val txtDuracion: TextView = itemView.findViewById(R.id.txt_Duracion)
        val txtVelocidad: TextView = itemView.findViewById(R.id.txt_Velocidad)
        val txtColor: TextView = itemView.findViewById(R.id.txt_color)
    }
}
