/*
 * Shows each contact's alias and number in a RecyclerView card and places a phone call when a card
 * is tapped. The list lives in the companion object, so every adapter instance shares it and each
 * new adapter replaces it. Binding fills the two text fields and picks the phone icon from the
 * night-mode setting. A tap first checks the CALL_PHONE permission and dials only when it is
 * granted.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.ContactosAdapter

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.Componentes.DispositivosTelefono
import com.solbeno.dispositivos.monitoreoEvidence.R

class ContactosAdapter(
    context: Context,
    items: ArrayList<DispositivosTelefono>
) : RecyclerView.Adapter<ContactosAdapter.ViewHolder>() {
    private val inflater: LayoutInflater
    private var context: Context

    init {
        inflater = LayoutInflater.from(context)
        ContactosAdapter.items = items
        this.context = context
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view: View = inflater.inflate(R.layout.card_contactos, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Inner so that the click listener can reach the adapter's context.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val aliasDispositivo: TextView
        val numeroTelefono: TextView
        val textImageContactos: TextView

        init {
            aliasDispositivo = v.findViewById(R.id.aliasDispositivo)
            numeroTelefono = v.findViewById(R.id.numeroTelefono)
            textImageContactos = v.findViewById(R.id.textImageContactos)

            // Without the permission the tap only requests it, with request code 0, and places no
            // call; the user must tap again after granting it.
            v.findViewById<View>(R.id.card_contactos).setOnClickListener { view ->
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The cast requires the adapter to be built with an Activity context.
                    ActivityCompat.requestPermissions(
                        context as Activity,
                        arrayOf<String>(Manifest.permission.CALL_PHONE),
                        0
                    )
                } else {
                    // bindingAdapterPosition picks the tapped row's number at click time and
                    // builds a tel: URI from it; ACTION_CALL dials that number directly.
                    val intents =
                        arrayOf<Intent>(
                            Intent(
                                Intent.ACTION_CALL, Uri.parse(
                                    "tel:" + items!![bindingAdapterPosition].numeroTelefono
                                )
                            )
                        )
                    context.startActivities(intents)
                }
            }

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.aliasDispositivo.text = items!![position].alias
        holder.numeroTelefono.text = items!![position].numeroTelefono
        // Masking uiMode keeps only the night bits. The dark-mode icon is used only for
        // UI_MODE_NIGHT_YES; NO and UNDEFINED get the light one, set as the start drawable.
        when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> holder.textImageContactos.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_tr_phone, 0, 0, 0
            )

            Configuration.UI_MODE_NIGHT_YES -> holder.textImageContactos.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_tr_phone_dm, 0, 0, 0
            )

            Configuration.UI_MODE_NIGHT_UNDEFINED -> holder.textImageContactos.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_tr_phone, 0, 0, 0
            )
        }
    }

    /**
     * The constructor always sets items, so the !! holds once any adapter has been created.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }

    companion object {
        private var items: ArrayList<DispositivosTelefono>? = null
    }
}
