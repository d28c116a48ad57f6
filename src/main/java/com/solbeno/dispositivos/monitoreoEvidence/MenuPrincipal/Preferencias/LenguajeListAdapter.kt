/*
 * Shows the filter rows of the preferences screen and highlights one selected row. The highlighted
 * position first comes from the value saved in the CargaInicialPreferencias preferences. A tap
 * moves the highlight, redraws every row and reports the row's label and position to the
 * ICallBacPreferenciasI callback.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Preferencias

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

class LenguajeListAdapter(private val context: Context, private val listPreferencias: List<ListPreferencias>,
                          private val iCallBacPreferenciasI: Interfaces.ICallBacPreferenciasI) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Marks that the saved selection has already been restored
    private var restored = 0
    /**
     * Position of the highlighted row; -1 matches no row, so nothing is highlighted until a saved
     * value is restored or a row is tapped.
     */
    private var index = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listpreferencial, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val preferencias = listPreferencias[position]

        //Rellenar las vistas del viewHolder con el valor que tenga en position
        (holder as ViewHolder).textoPrincipal.text = preferencias.filtro
        holder.icon.background = ContextCompat.getDrawable(context, preferencias.imgfil)

        val sharedPreferences = context.getSharedPreferences("CargaInicialPreferencias", Context.MODE_PRIVATE)
        // Both keys hold the same saved position, so a saved position of 0 looks like nothing
        // saved and is not restored; a saved 3 sets index to 3 on the first bind.
        val valorGuardadoOriginal = sharedPreferences.getInt("valorGuardado", 0)
        if (valorGuardadoOriginal != 0 && restored == 0) {
            val valorGuardadoposicion = sharedPreferences.getInt("valorGuardadoposicion", 0)
            restored = 1
            index = valorGuardadoposicion
        }

        holder.itemView.setOnClickListener {
            index = holder.bindingAdapterPosition
            // Every row is rebound, not only the old and new ones, so the check below clears the
            // previous highlight.
            notifyItemRangeChanged(0, listPreferencias.size)
            iCallBacPreferenciasI.preferenciasI(preferencias.filtro, position)
        }
        if (index == position) {
            holder.itemView.background = AppCompatResources.getDrawable(context, R.drawable.selector_listview)
        } else {
            holder.itemView.background = AppCompatResources.getDrawable(context, R.drawable.border)
        }
    }

    override fun getItemCount(): Int {
        return listPreferencias.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a row's view is never recycled into another
        // position.
        return position
    }

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textoPrincipal: TextView = itemView.findViewById(R.id.texto_principal)
        val icon: ImageView = itemView.findViewById(R.id.icon)
    }

}
