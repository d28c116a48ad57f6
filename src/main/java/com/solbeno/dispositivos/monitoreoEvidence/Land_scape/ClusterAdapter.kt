/*
 * Shows a list of devices in a RecyclerView, with each row labelled by the device alias and
 * coloured by whether the device counts as active. Rows follow the iteration order of the item
 * collection, and each row's details are looked up in the item-to-data map. Tapping a row centres
 * the map on the device, hides the main layout, shows the other layout and broadcasts the row's
 * data and key within the app.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Land_scape

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Components.DiferenciaHoraria
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.utils.Color.Res

/**
 * The collection gives the row order and count. The map needs an entry for every item, since the
 * bind and click code force its values with !!.
 */
class ClusterAdapter(
    private val datosCluster1: Collection<MyItem>,
    private val datosHasp1: Map<MyItem, MyData>,
    private val mapa: GoogleMap,
    private val linearLayout1: LinearLayout,
    private val mainlayout1: LinearLayout,
    private val context: Context
) : RecyclerView.Adapter<ClusterAdapter.MyViewHolder>() {
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nombre: TextView = view.findViewById(R.id.alias_items_cluster)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.content_cluster, parent, false)
        return MyViewHolder(v)

    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.nombre.text = datosHasp1[datosCluster1.toTypedArray()[position]]?.alias
        // activo starts as the socket flag. For type 3, a device whose socket is off still counts
        // as active when getFechaUbiqos of its fecha returns 5 or less, so 3 gives true and 7
        // gives false.
        var activo: Boolean? = datosHasp1[datosCluster1.toTypedArray()[position]]?.socketON
        if (datosHasp1[datosCluster1.toTypedArray()[position]]?.tipoMovil == 3) {
            activo = if (!activo!!)
                DiferenciaHoraria.getFechaUbiqos(datosHasp1[datosCluster1.toTypedArray()[position]]?.fecha!!) <= 5
            else
                true
        }

        // Icons depend on tipoMovil: type 1 uses the evidence icons and type 3 the solbeno icons,
        // each tinted green when active and textoInactivo otherwise. Any other type sets no icon
        // here.
        when (datosHasp1[datosCluster1.toTypedArray()[position]]?.tipoMovil) {
            1 -> if (activo!!) {
                holder.nombre.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.i_e_evidence,
                    0, R.drawable.i_arrow, 0
                )
                holder.nombre.setCompoundDrawableTintList(
                    ColorStateList.valueOf(
                        Res(holder.nombre.resources).getColor(
                            R.color.verdeSolbeno
                        )
                    )
                )
            } else {
                holder.nombre.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.i_e_evidence_off, 0, R.drawable.i_arrow_off, 0
                )
                holder.nombre.setCompoundDrawableTintList(
                    ColorStateList.valueOf(context.let {
                        ContextCompat.getColor(
                            it,
                            R.color.textoInactivo
                        )
                    })
                )
            }
            3 -> if (activo!!){
                holder.nombre.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.i_e_solbeno,
                    0, R.drawable.i_arrow, 0
                )
                holder.nombre.setCompoundDrawableTintList(
                    ColorStateList.valueOf(
                        Res(holder.nombre.resources).getColor(
                            R.color.verdeSolbeno
                        )
                    )
                )
            } else {
                holder.nombre.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.i_e_solbeno_off, 0, R.drawable.i_arrow_off, 0
                )
                holder.nombre.setCompoundDrawableTintList(
                    ColorStateList.valueOf(context.let {
                        ContextCompat.getColor(
                            it,
                            R.color.textoInactivo
                        )
                    })
                )
            }
        }
        // The text colour follows the same flag, using textoInactivo when inactive and textoNegro
        // when active.
        if (!activo!!)
            holder.nombre.setTextColor(context.let {
                ContextCompat.getColor(it, R.color.textoInactivo)
            })
        else holder.nombre.setTextColor(context.let {
            ContextCompat.getColor(it, R.color.textoNegro)
        })



        // The listener reads its row through the position captured at bind time. It moves the
        // camera to the device at zoom 16 before switching the two layouts.
        holder.itemView.setOnClickListener {
            val lat: Double = datosHasp1[datosCluster1.toTypedArray()[position]]?.latitud!!
            val lon: Double = datosHasp1[datosCluster1.toTypedArray()[position]]?.longitud!!
            mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), 16f))
            mainlayout1.visibility = View.GONE
            linearLayout1.visibility = View.VISIBLE
            val intent = Intent()
            intent.action = "RecibirDatosItem"
            intent.setPackage(context.packageName)
            // putExtra needs MyData and MyItem to be Parcelable or Serializable. Receivers of this
            // app alone pick these up by the action strings "RecibirDatosItem" and "RecibirDatosLlave".
            intent.putExtra("datosItems", datosHasp1[datosCluster1.toTypedArray()[position]])
            context.sendBroadcast(intent)
            // The key goes out in a separate broadcast under its own action, sent after the data
            // broadcast.
            val intent2 = Intent()
            intent2.action = "RecibirDatosLlave"
            intent2.setPackage(context.packageName)
            intent2.putExtra("datoskey", datosCluster1.toTypedArray()[position])
            context.sendBroadcast(intent2)
        }

    }

    /**
     * The count comes from the same collection that onBindViewHolder indexes, so every position it
     * receives has an item.
     */
    override fun getItemCount(): Int {
        return datosCluster1.size
    }
}
