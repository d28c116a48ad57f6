/*
 * Lists the records of the selected alert, each with device name, cleaned message, alert value and
 * a local time, and pages through them as rows are bound. Binding the row at index
 * ListAdapterNotifi.b advances the paging counters shared with ListAdapterNotifi and requests the
 * next page with this adapter as the callback. notificacion then appends the returned events to
 * ListAdapterNotifi.Registrosnuevos, without clearing it, and signals
 * FragmentListaAlertasDetalle.callBack. Tapping a row sends its alert through AlertasVistas and
 * passes the row position to MapaClick.
 */
package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.AlertasVistas
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.NotificacionList
import com.solbeno.dispositivos.monitoreoEvidence.modelos.NotificacionListResult
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

import java.text.ParseException
import java.util.Date
import java.util.TimeZone

import org.json.JSONException

class ListAdapterRegistros(private val context: Activity, private val Registros: List<Registros>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Interfaces.ICallBackNotificacion {

    /**
     * Reassigned in onBindViewHolder before use, so the texts go to the row being bound.
     */
    private lateinit var holder: ViewHolder

    private class ViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {

        val nombre: TextView

        val mensaje: TextView

        val nombrealerta: TextView

        val fecha: TextView

        /**carview */
        val cardViewRegistros: CardView

        init {
            nombre = view.findViewById(R.id.Nombreequipo)
            mensaje = view.findViewById(R.id.idtotal)
            nombrealerta = view.findViewById(R.id.regalerta)
            fecha = view.findViewById(R.id.fecha)
            cardViewRegistros = view.findViewById(R.id.CardViewRegistros)
        }
    }

    /**
     * Expande la vista y la infla en el ViewHolder.
     * @param viewGroup
     * @param i
     * @return
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val vista = LayoutInflater.from(viewGroup.context).inflate(R.layout.registros, viewGroup, false)
        holder = ViewHolder(vista)
        return holder
    }

    /**
     * Enlazamos los datos con los campos en la vista.
     * @param viewHolder
     * @param i
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        holder = viewHolder as ViewHolder
        val registros = Registros!![i]
        // The listener is set again on every bind, so i is the position this holder was last bound
        // for when MapaClick receives it.
        viewHolder.itemView.setOnClickListener {
            AlertasVistas().alertasVistas(ListadoAlertas.clase, registros.alerta)
            FragmentListaAlertasDetalle.callBack.MapaClick(i)
        }
        holder.nombre!!.text = registros.nombreEquipo
        // Each opening and closing span tag becomes a space, e.g. "Speed <span
        // style='color:blue;'>80</span>" shows as "Speed  80 ".
        holder.mensaje!!.text = registros.mensajeDeAlerta.replace("<span style='color:blue;'>"," ").replace("</span>"," ")

        holder.nombrealerta!!.text = registros.alerta.toString()
        if (registros.visto) {
            holder.cardViewRegistros!!.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoBlanco))
        } else {
            holder.cardViewRegistros!!.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoBlanco))
        }

        // Both start as null; if parsing fails, hora stays null and that null is what the date
        // field receives.
        var date2: Date? = null
        var hora: String? = null

        try {
            try {
                date2 = Constantes.formatter.parse(registros.fecha)

                // Adds the default time zone offset in force at date2.
                // At UTC-6 the offset is -21600000 ms, so 18:00 is shown as 12:00.
                val newTime = date2!!.time + TimeZone.getDefault().getOffset(date2.time)
                val date3 = Date(newTime)
                println("UTC time:$date2,${date2.time} --> Local:$date3-${date3.time}")
                // The shifted date is formatted with Constantes.SimpleListRegistro; the println
                // above only logs both instants.
                hora = Constantes.SimpleListRegistro.format(date3).toString()
            } catch (e: ParseException) {
                e.printStackTrace()
                hora = null
            }
            println(date2)
        } catch (e: android.net.ParseException) {
            e.printStackTrace()
        }

        holder.fecha!!.text = hora

        // Al llegar al límite de la página cargada se solicita la siguiente
        if (i>= ListAdapterNotifi.b ){
            ListAdapterNotifi.a+=10
            ListAdapterNotifi.b+=10
            ListAdapterNotifi.pagina+=1
            NotificacionList().notificacionList(ListAdapterNotifi.alerta, ListadoAlertas.clase,ListAdapterNotifi.pagina , context, this@ListAdapterRegistros)
        }
        val limit = ListAdapterNotifi.a+ListAdapterNotifi.b
        println(limit)
    }


    override fun getItemCount(): Int {
        return Registros!!.size
    }

    /**
     * Pages accumulate because the shared list is not cleared here, unlike the first-page tap in
     * ListAdapterNotifi; events whose construction throws JSONException are logged and skipped.
     */
    override fun notificacion(list: NotificacionListResult, progressDialog: AlertDialog, context: Context) {
        if(list.eventos.isNotEmpty()){
            for (i in list.eventos.indices) {
                try {

                    ListAdapterNotifi.Registrosnuevos.add(
                        Registros(
                            list.eventos[i].ad,
                            list.eventos[i].ms,
                            list.eventos[i].ie,
                            list.eventos[i].fd,
                            list.eventos[i].lat,
                            list.eventos[i].lng,
                            list.eventos[i].v
                        )
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Called after the page is appended, so the detail fragment sees the longer list; the
            // dialog is dismissed on both branches.
            FragmentListaAlertasDetalle.callBack.alertaSeleccionada()
            progressDialog.dismiss()
        }else{
            progressDialog.dismiss()
            Toast.makeText(context,context.resources.getString(
                R.string.NoHayMasRegistros
            ),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * getItemId.
     * @param position
     * @return
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * getItemViewType.
     * @param position
     * @return
     */
    override fun getItemViewType(position: Int): Int {
        // One view type per position, so recycled holders are only reused at the same position.
        return position
    }
}
