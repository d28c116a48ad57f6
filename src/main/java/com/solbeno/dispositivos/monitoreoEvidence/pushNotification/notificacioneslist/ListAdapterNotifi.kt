/*
 * Shows one row per Notificaciones entry with its name, total and unseen count, and loads that
 * alert's records when a row is tapped. A tap stores idalerta in the companion, clears the shared
 * Registrosnuevos, resets paging to the first page and calls NotificacionList with this adapter as
 * the callback. The reply arrives in notificacion, which appends the events as Registros and
 * signals FragmentListaAlertas.callBack, or shows a toast when the page is empty.
 * ListAdapterRegistros reads and advances the same companion state to load later pages.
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

import androidx.recyclerview.widget.RecyclerView

import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.NotificacionList
import com.solbeno.dispositivos.monitoreoEvidence.modelos.NotificacionListResult
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

import org.json.JSONException

class ListAdapterNotifi(
    private var context: Activity,
    private val Notificaciones: ArrayList<Notificaciones>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Interfaces.ICallBackNotificacion {

    /**
     * Reassigned in onBindViewHolder before use, so the texts go to the row being bound.
     */
    private lateinit var holder: ViewHolder

    private class ViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {

        val total: TextView

        val sin: TextView

        val nombre: TextView

        init {
            total = view.findViewById(R.id.idtotal)
            sin = view.findViewById(R.id.SinVer)
            nombre = view.findViewById(R.id.NombreAlerta)
        }
    }

    /**
     * Expande la vista y la infla en el ViewHolder.
     * @param viewGroup
     * @param i
     * @return
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val vista = LayoutInflater.from(viewGroup.context).inflate(R.layout.alertas, viewGroup, false)
        holder = ViewHolder(vista)
        return holder
    }

    //Enlazamos los datos con los campos en la vista
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        holder = viewHolder as ViewHolder
        val notificaciones: Notificaciones = Notificaciones!!.get(position)
        // Each listener captures its own row's entry; clearing Registrosnuevos first keeps the
        // previous alert's records out of the new first page.
        viewHolder.itemView.setOnClickListener {
            alerta = notificaciones.idalerta.toString()
            Registrosnuevos.clear()
            a = 0
            b = 9
            pagina = 1
            NotificacionList().notificacionList(alerta, ListadoAlertas.clase, pagina, context, this@ListAdapterNotifi)
        }
        holder.nombre!!.text = notificaciones.nombrealerta
        holder.total!!.text = notificaciones.total.toString()
        holder.sin!!.text = notificaciones.totalsinver.toString()
    }

    override fun getItemCount(): Int {
        return Notificaciones!!.size
    }

    /**
     * An event whose Registros construction throws JSONException is logged and skipped while the
     * rest are still added; the progress dialog is dismissed on both branches.
     */
    override fun notificacion(list: NotificacionListResult, progressDialog: AlertDialog, context: Context) {
        if(list.eventos.isNotEmpty()){
            for (i in list.eventos.indices) {
                try {
                    Registrosnuevos!!.add(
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
            // Signalled only after the whole page has been appended.
            FragmentListaAlertas.callBack.alertaSeleccionada()
            progressDialog.dismiss()
        }else{
            progressDialog.dismiss()
            Toast.makeText(context,context.resources.getString(R.string.NoHayMasRegistros),Toast.LENGTH_SHORT).show()
        }
    }

    //Recuperamos la posición relativa de un item
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * obtener tipo de vista.
     * @param position
     * @return
     */
    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position
    }

    /**
     * Paging state shared by both adapters and stepped by ten: binding index b triggers the next
     * request, e.g. a=0, b=9, pagina=1 become 10, 19 and 2.
     */
    companion object{
        val Registrosnuevos = ArrayList<Registros>()
        lateinit var alerta: String
        var a = 0
        var b = 9
        var pagina=1
        }


}
