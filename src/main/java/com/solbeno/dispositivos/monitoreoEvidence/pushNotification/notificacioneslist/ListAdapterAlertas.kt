/*
 * Binds alert categories to rows and turns a clicked row's server response into the shared
 * nuevanoti list. onBindViewHolder shows each Alertas item's label, sinver and total; a click
 * clears nuevanoti and requests that alert's notifications with this adapter as callback.
 * alertasNotificaciones then folds consecutive entries with equal AI into one Notificaciones, adds
 * other entries once per AI, and signals FragmentListaCategorias.callBack. The companion fields
 * are shared by every instance, and FragmentListaAlertas reads nuevanoti.
 */
package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.AlertasNotificacionesList
import com.solbeno.dispositivos.monitoreoEvidence.modelos.AlertasNotificacionesListResult
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

import org.json.JSONException

class ListAdapterAlertas(
    private val context: Context,
    private val Alertas: List<Alertas>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Interfaces.ICallBackNotificacionAlertas {

    companion object {
        /**
         * Cleared on each row click and refilled only by alertasNotificaciones while still empty,
         * so a second response after one click adds nothing.
         */
        val nuevanoti = ArrayList<Notificaciones>()
        /**
         * Overwritten on every bind, so after scrolling it holds the last bound row's label until
         * a click sets the clicked alert's; reading it before any bind throws.
         */
        lateinit var categoria: String

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.menu, viewGroup, false)


        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // From here the name Alertas means this row's item, shadowing the list property; the click
        // lambda below captures this item.
        val Alertas: Alertas = Alertas[position]
        val holder = viewHolder as ViewHolder


        val id = Alertas.getId()

        // getTipoAlerta gets the row's ImageView here but null in the click handler.
        categoria = Utilidades.getTipoAlerta(id, holder.logcatego)
        holder.id.text = categoria
        holder.sinver.text = Alertas.getSinver().toString()
        holder.total.text = Alertas.getTotal().toString()

        holder.itemView.setOnClickListener {
            nuevanoti.clear()
            val apiService =
                AlertasNotificacionesList()
            // This adapter is the ICallBackNotificacionAlertas, so the response arrives in
            // alertasNotificaciones; the alert id and ListadoAlertas.clase go with the request.
            apiService.alertasNotificacionesList(Alertas.getId(), ListadoAlertas.clase, context, this)
            categoria = Utilidades.getTipoAlerta(Alertas.getId(), null)
        }
    }

    override fun getItemCount(): Int {
        return Alertas.size
    }

    /**
     * An empty list only shows the NoHayAlertas toast; a non-empty one is folded into nuevanoti,
     * then the categories callback fires.
     */
    override fun alertasNotificaciones(list: List<AlertasNotificacionesListResult>) {
        if (list.isNotEmpty()) {
        } else {
            Toast.makeText(
                context,
                context.resources.getString(R.string.NoHayAlertas), Toast.LENGTH_SHORT
            ).show()
        }
        // The nuevanoti check stops a repeated response from appending a second copy of the same
        // entries.
        if (list.isNotEmpty() && nuevanoti.isEmpty()) {
            val arrayAlertas = list
            val a: Int = arrayAlertas.size
            // Merges consecutive entries that share AI into one Notificaciones whose second
            // count is the pair's TOT sum. Example: AI 7 with TOT 3 and V false, followed by AI 7
            // with TOT 2, gives (3, 5, 7, N).
            for (i in 0 until a) {

                try {
                    // The last index has no successor, so it falls to the bottom branch, which
                    // adds it only if its AI is not yet in nuevanoti.
                    if (i < arrayAlertas.size-1) {
                        // Only the non-merge branches check nuevanoti for an existing AI; this
                        // branch adds whenever AI matches the next entry.
                        if (arrayAlertas[i].AI == arrayAlertas[i+1].AI) {
                            if (!arrayAlertas[i].V) {
                                nuevanoti.add(
                                    Notificaciones(
                                        arrayAlertas[i].TOT,
                                        arrayAlertas[i].TOT +
                                                arrayAlertas[i+1].TOT,
                                        arrayAlertas[i].AI,
                                        arrayAlertas[i].N
                                    )
                                )
                            } else {

                                // If both entries have V true, none of the pair is unseen.
                                if (!arrayAlertas[ i+1].V) {

                                    // The first value comes from the entry whose V is false, here
                                    // the second: TOT 4 (V true) then TOT 6 (V false) gives (6,
                                    // 10, AI, N).
                                    nuevanoti.add(
                                        Notificaciones(
                                            arrayAlertas[i+1].TOT,
                                            arrayAlertas[i].TOT + arrayAlertas[i+1].TOT,
                                            arrayAlertas[i].AI,
                                            arrayAlertas[i].N
                                        )
                                    )
                                } else {
                                    // Both V true: first value 0, second still the pair's sum,
                                    // e.g. TOT 4 and 6 give (0, 10, AI, N).
                                    nuevanoti.add(
                                        Notificaciones(
                                            0, arrayAlertas[i].TOT + arrayAlertas[i+1].TOT,
                                            arrayAlertas[i].AI, arrayAlertas[i].N
                                        )
                                    )
                                }

                            }

                        } else {
                            // Skips the second entry of a merged pair, whose AI was added one step
                            // earlier. Example: AI 7, 7, 9 adds merged 7 at step 0, skips 7 at
                            // step 1, adds 9 at step 2.
                            val repetido =
                                nuevanoti.any { it.idalerta == arrayAlertas[i].AI }

                            if (!repetido) {
                                // Single entry: first value is TOT when V is false and 0 when
                                // true; the second is TOT either way.
                                if (!arrayAlertas[i].V) {
                                    nuevanoti.add(
                                        Notificaciones(
                                            arrayAlertas[i].TOT, arrayAlertas[i].TOT,
                                            arrayAlertas[i].AI, arrayAlertas[i].N
                                        )
                                    )
                                } else {
                                    nuevanoti.add(
                                        Notificaciones(
                                            0, arrayAlertas[i].TOT,
                                            arrayAlertas[i].AI, arrayAlertas[i].N
                                        )
                                    )
                                }
                            } else {
                                print("repetido")
                            }
                        }
                    } else {

                        // Same once-per-AI rule and value choice as the non-matching branch above.
                        val repetido = nuevanoti.any { it.idalerta == arrayAlertas[i].AI }

                        if (!repetido) {
                            if (!arrayAlertas[i].V) {

                                nuevanoti.add(
                                    Notificaciones(
                                        arrayAlertas[i].TOT, arrayAlertas[i].TOT,
                                        arrayAlertas[i].AI, arrayAlertas[i].N
                                    )
                                )
                            } else {

                                nuevanoti.add(
                                    Notificaciones(
                                        0, arrayAlertas[i].TOT,
                                        arrayAlertas[i].AI, arrayAlertas[i].N
                                    )
                                )
                            }
                        } else {
                            print("repetido")
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Runs only when this call filled nuevanoti; needs callBack already set by
            // FragmentListaCategorias.newInstance.
            FragmentListaCategorias.callBack.categoriaSeleccionada()
        }
    }

    override fun getItemId(position: Int): Long {


        // The id changes whenever an item's position changes.
        return position.toLong()
    }


    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    private inner class ViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val idAlerta: CardView = itemView.findViewById(R.id.idcard)
        val id: TextView = itemView.findViewById(R.id.idAlerta)
        val sinver: TextView = itemView.findViewById(R.id.idSinVer)
        val total: TextView = itemView.findViewById(R.id.idtotal)
        val logcatego: ImageView = itemView.findViewById(R.id.logcatego)


        init {

            // Runs once per holder at creation, not on every bind, using the adapter's context.
            idAlerta.setCardBackgroundColor(ContextCompat.getColor(context, R.color.fondoBlanco))
        }
    }
}
