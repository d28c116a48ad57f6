/*
 * Binds a list of Dispositivos to swipeable card rows in a RecyclerView. Each item's connection,
 * motion, battery, beacon and lock fields become texts, colors and compound-drawable icons, and
 * the row's action buttons are wired to other screens, AccionesRapidas calls and SocketService
 * commands. onBindViewHolder first lets the swipe helper and AnimeViewHolder.bind set default
 * button icons, click handlers and the night-mode flag. It then resets every status view to an
 * inactive look and overwrites views according to socketON, tipoMovil and the item's flags, so
 * later assignments win over earlier ones. The item list is shared with the owner, swipe state
 * lives in a ViewBinderHelper, and the last bound position sits in a companion field.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar
import com.solbeno.dispositivos.monitoreoEvidence.Galeria.Galeria
import com.solbeno.dispositivos.monitoreoEvidence.Historico.HistoricoCalendario.HistoricoCalendario
import com.solbeno.dispositivos.monitoreoEvidence.MapaSeguimiento.Seguimiento
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Components.DiferenciaHoraria
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.OpcionesRapidas.AccionesRapidas
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.OpcionesRapidas.ConfiguracionStackPoleo
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.baseDatos.dataSource.SessionDataSource
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

import java.util.Locale

/**
 * Adapter over a caller-supplied list. The Context is used for resources, colors and starting
 * activities and services. The LayoutInflater is used only for the dialog_acciones_rapidas layout;
 * rows are inflated from the parent's own context.
 */
class DispositivosAdapter(
    private var context: Context,
    items: ArrayList<Dispositivos>,
   internal var inflater: LayoutInflater
) : RecyclerView.Adapter<DispositivosAdapter.AnimeViewHolder>() {

    /**
     * Same list object the caller passed in, so changes made by the owner are what getItemCount
     * and every bind read, and the owner has to notify the adapter after changing it. Binding also
     * writes back into items: socketON may be rewritten for tipoMovil 3 rows.
     */
    val itemsadapter: ArrayList<Dispositivos> = items
    /**
     * Gate read by mostrarSeguimiento; init sets it to true, so the first row tap can start the
     * Seguimiento screen.
     */
    private var clickSeguimiento: Boolean = false
    /**
     * Holds only the UI_MODE_NIGHT bits of the current configuration. AnimeViewHolder.bind
     * refreshes it, and the rest of onBindViewHolder reads it, so it matches the current
     * configuration only after bind has run for this row.
     */
    private var nightModeFlags = 0

    /**
     * Both are rebuilt on each tap of txtpoleo and exist only after the first tap; reading either
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var arrayList: ArrayList<String>
    lateinit var perfilesPoleoArrayAdapter: ArrayAdapter<*>
    /**
     * Remembers which rows are swiped open, keyed by the string given to bind, so a rebound row
     * reopens in the same state; two items whose toString() values are equal share one swipe
     * state.
     */
    private val binderHelper = ViewBinderHelper()

    init {
        clickSeguimiento = true
    }
    /**
     * Delegates to the swipe helper. The owning screen must call this when saving its state and
     * restoreStates with the same Bundle, or open rows come back closed after recreation.
     */
    internal fun saveStates(outState: Bundle) {
        binderHelper.saveStates(outState)
    }

    internal fun restoreStates(inState: Bundle) {
        binderHelper.restoreStates(inState)
    }

    override fun getItemCount(): Int {
        return itemsadapter.size
    }

    /**
     * Every row uses the dispositivo_card layout; attachToRoot is false because RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AnimeViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.dispositivo_card, viewGroup, false)
        return AnimeViewHolder(itemView)
    }

    /**
     * Builds one row in two phases. The first phase sets swipe state, button icons and click
     * handlers through bind. The second phase paints an inactive look and then upgrades views from
     * the item's fields. Many views are assigned several times in a row, and the last matching
     * branch decides what the user sees, so a new rule must come after any code it is meant to
     * override.
     */
    override fun onBindViewHolder(
        holder: AnimeViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // Only this first phase checks the position range; the second phase indexes the list
        // directly and is covered only by its own catch block.
        if (position >= 0 && position < itemsadapter.size) {
            try {
                // The item's toString() is the swipe-state key; binding the layout first restores
                // whether this row was left open.
                binderHelper.bind(holder.swipeLayout, itemsadapter[position].toString())
                // bind has to run before the status code below. It sets nightModeFlags, which
                // every later branch reads, and it gives txtbloqueo and txtpoleo default icons
                // that the connected branch may replace.
                holder.bind()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // An exception anywhere in this phase ends it early and is only printed, leaving the row
        // partly filled. One case is a temperature string that does not parse as an integer in the
        // °F conversion.
        try {
            // Stores the position most recently bound in the shared companion field, so after a
            // scroll it holds whichever row RecyclerView bound last.
            selectedPosition = position
            // Local copy that the rest of the method uses to choose between the connected look and
            // the inactive look; for tipoMovil 3 rows other than modelo 10 it is recalculated just
            // below.
            var socketON = itemsadapter[position].socketON
            if (itemsadapter[position].tipoMovil == 3) {
                if (itemsadapter[position].modelo != 10) {
                    // A disconnected device still counts as connected while its last report is recent
                    socketON =
                        if (!socketON)
                            // getFechaUbiqos is given the item's fecha. A result of 12 marks the
                            // row as disconnected, while any result of 10 or less, say 4, keeps it
                            // connected.
                            if (DiferenciaHoraria.getFechaUbiqos(itemsadapter[position].fecha) > 10) false else true
                        else
                            true
                    // The recalculated value is written back into the item, so later reads see it,
                    // such as the socket extra that txtConfigSatck sends.
                    itemsadapter[position].socketON = socketON
                }
                // tipoMovil 3 rows hide every quick-action button. Only modelo 10 gets the action
                // panel and txtConfigSatck back, and an active SOS shows the panel again further
                // down.
                holder!!.txtChat.visibility = View.GONE
                holder.txtGaleria.visibility = View.GONE
                holder.txtpoleo.visibility = View.GONE
                holder.txtbloqueo.visibility = View.GONE
                holder.txtvelocidadBlo.visibility = View.GONE
                holder.txtConfigSatck.visibility = View.GONE
                holder.showAcciones.visibility = View.GONE
                if(itemsadapter[position].modelo == 10){
                    holder.showAcciones.visibility = View.VISIBLE
                    holder.txtConfigSatck.visibility = View.VISIBLE
                }

            } else {
                // For every other tipoMovil, chat and gallery are shown and txtConfigSatck is
                // hidden; the remaining action buttons are not touched here.
                holder!!.txtConfigSatck.visibility = View.GONE
                holder.txtChat.visibility = View.VISIBLE
                holder.txtGaleria.visibility = View.VISIBLE
            }

            // Reset block: each bind first paints the row as inactive, with grey texts, inactive
            // icons, Off beacon text and the stopped caption. This keeps values from an earlier
            // bind of this holder from leaking, and the connected branch then upgrades what
            // applies.
            holder!!.alias.setText(itemsadapter[position].alias)
            holder.zonaBeacon.text = ""
            holder.zonaBeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            holder.alias.setTextColor(ContextCompat.getColor(context, R.color.textoInactivo))
            holder.enlaceImage.setImageResource(R.drawable.i_conexion_inactive)
            holder.distanciaBeacon.setText(R.string.Off)
            holder.distanciaBeacon.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.textoInactivo
                )
            )
            holder.distanciaBeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_bluetooth_inactive,
                0,
                0,
                0
            )
            holder.velocidad.setText(R.string.txtvel)
            holder.velocidad.setTextColor(ContextCompat.getColor(context, R.color.textoInactivo))
            holder.velocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_velocidad_inactive,
                0,
                0,
                0
            )
            // Uses the default locale. For example, bateria 85 becomes "85%", because the doubled
            // percent sign prints a literal %.
            holder.porcentajeBateria.text =
                String.format(Locale.getDefault(), "%d%%", itemsadapter[position].bateria)
            holder.porcentajeBateria.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textoInactivo
                )
            )
            holder.porcentajeRA.text = ""
            // The last-connection text comes from fecha in both states. The idtipoinstalacion 15
            // case below sets it again with the same call but changes the caption.
            holder.ultimaUbicacion.text =
                DiferenciaHoraria.getFechaUltimaConexion(itemsadapter[position].fecha)
            holder.ultimaUbicacion.setTextColor(ContextCompat.getColor(context, R.color.textoInactivo))
            holder.ultimaUbicacionText.text = context.getString(R.string.txtTableCellDetenido)
            holder.ultimaUbicacionText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textoInactivo
                )
            )
            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_bloqueado_inactive,
                0,
                0,
                0
            )
            // Voltage, SOS and satelital views start hidden; only the specific branches that need
            // them make them visible.
            holder.txtvoltaje.visibility = View.GONE
            holder.txtsos.visibility = View.GONE
            holder.txtSatelital.visibility = View.GONE

            // idtipoinstalacion 7 first shows the voltage with the inactive icon; the connected
            // branch repeats this with the active icon.
            if (itemsadapter[position].idtipoinstalacion == 7) {
                holder.txtvoltaje.visibility = View.VISIBLE
                holder.txtvoltaje.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.i_rayo_inactive,
                    0,
                    0,
                    0
                )
                holder.txtvoltaje.text = itemsadapter[position].voltaje.toString()
            }
            if (itemsadapter[position].tieneTemperatura && !socketON) {
                // Spanish locales show the raw value followed by °C. Any other language converts
                // with integer arithmetic, so "21" gives 21*9/5 = 37, plus 32 = 69 °F, and the
                // fraction is dropped.
                holder.txtTemperatura.text = if (Locale.getDefault().language == "es")
                    itemsadapter[position].temperaturasinprocesar + "°C"
                else
                    (((itemsadapter[position].temperaturasinprocesar.toInt() * 9 / 5) + 32).toString()) + "°F"
                holder.txtTemperatura.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.i_temp_inactive,
                    0,
                    0,
                    0
                )
                holder.txtTemperatura.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.textoInactivo
                    )
                )
            } else if (itemsadapter[position].tieneTemperatura && socketON) {

                // Same text as in the disconnected case; only the active icon and the black text
                // color mark the connected state.
                holder.txtTemperatura.text = if (Locale.getDefault().language == "es")
                    itemsadapter[position].temperaturasinprocesar + "°C"
                else
                    (((itemsadapter[position].temperaturasinprocesar.toInt() * 9 / 5) + 32).toString()) + "°F"

                holder.txtTemperatura.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.i_temp,
                    0,
                    0,
                    0
                )
                holder.txtTemperatura.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.textoNegro
                    )
                )
            } else {
                holder.txtTemperatura.visibility = View.GONE
            }


            // Connected branch. Colors and icons change to their active versions, and the status
            // icon, beacon and battery views are filled from live fields. None of this runs when
            // socketON is false, so disconnected rows keep the reset look apart from the few
            // changes in the else branch.
            if (socketON) {
                // A user lock shows the immediate-lock icon on a red background. Otherwise the
                // unlocked icon is chosen by night mode and shown on a white background.
                if (itemsadapter[position].bloqueoUSR) {
                    holder.txtbloqueo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.btn_bloqueo_inmediato_dm, 0, 0, 0
                    )
                    holder.txtbloqueo.setBackgroundResource(R.color.rojoDark)
                } else {
                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                        holder.txtbloqueo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_sin_bloqueo_dm, 0, 0, 0
                        )
                    } else {
                        holder.txtbloqueo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_sin_bloqueo, 0, 0, 0
                        )
                    }
                    holder.txtbloqueo.setBackgroundResource(R.color.fondoBlanco)
                }

                // Red only when bloqueoVEL is set and the integer part of the speed has reached
                // velocidadBloqueo. For example, velocidad 80.7 with a limit of 80 gives 80 >= 80
                // and turns red, while 79.9 gives 79 and stays white.
                if (itemsadapter[position].bloqueoVEL && itemsadapter[position].velocidad.toInt() >= itemsadapter[position].velocidadBloqueo) {
                    holder.txtvelocidadBlo.setBackgroundResource(R.color.rojoDark)
                } else {
                    holder.txtvelocidadBlo.setBackgroundResource(R.color.fondoBlanco)
                }




                // perfilPoleo is shifted down by one, so values 1 to 4 select the four icons in
                // order. Any other value matches no branch and keeps the default icon that bind
                // set on txtpoleo.
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    when (itemsadapter[position].perfilPoleo - 1) {
                        0 ->holder.txtpoleo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_poleo_misioncritica_dm, 0, 0, 0
                        )
                        1 -> holder.txtpoleo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_poleo_optimo_dm, 0, 0, 0
                        )
                        2 ->  holder.txtpoleo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_poleo_ahorrobat_dm, 0, 0, 0
                        )
                        3 ->  holder.txtpoleo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_poleo_sinenvio_dm, 0, 0, 0
                        )
                    }

                } else {
                    when (itemsadapter[position].perfilPoleo - 1) {
                        0 ->holder.txtpoleo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_poleo_misioncritica, 0, 0, 0
                        )
                        1 -> holder.txtpoleo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_poleo_optimo, 0, 0, 0
                        )
                        2 ->  holder.txtpoleo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_poleo_ahorrobat, 0, 0, 0
                        )
                        3 ->  holder.txtpoleo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.btn_poleo_sinenvio, 0, 0, 0
                        )
                    }
                }




                // Link image and speed icon switch to their active variants, chosen by night mode
                // like the other icons.
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    holder!!.enlaceImage.setImageResource(R.drawable.i_conexion_dm)
                    holder.velocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_velocidad_dm,
                        0,
                        0,
                        0
                    )
                } else {
                    holder!!.enlaceImage.setImageResource(R.drawable.i_conexion)
                    holder.velocidad.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_velocidad,
                        0,
                        0,
                        0
                    )
                }
                holder!!.alias.setTextColor(ContextCompat.getColor(context, R.color.textoNegro))
                holder.ultimaUbicacion.setTextColor(ContextCompat.getColor(context, R.color.textoNegro))
                holder.ultimaUbicacionText.text = context.getString(R.string.txtTableCellDetenido)
                holder.ultimaUbicacionText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.textoNegro
                    )
                )
                // Speed text is the value returned by Utilidades.convercionkmmp, then a space and
                // the txtkmh string. Stopped cases below replace it with the txtvel placeholder.
                holder.velocidad.text = String.format(
                    "%s " + context!!.resources.getString(R.string.txtkmh),
                    Utilidades.convercionkmmp(itemsadapter[position].velocidad)
                )
                holder.velocidad.setTextColor(ContextCompat.getColor(context, R.color.textoNegro))
                holder.porcentajeBateria.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.textoNegro
                    )
                )

                // Replaces the inactive voltage icon from the reset block with the active one.
                if (itemsadapter[position].idtipoinstalacion == 7) {
                    holder.txtvoltaje.visibility = View.VISIBLE
                    holder.txtvoltaje.setCompoundDrawablesWithIntrinsicBounds(R.drawable.i_rayo, 0, 0, 0)
                    holder.txtvoltaje.text = itemsadapter[position].voltaje.toString()
                }

                // Being in a beacon zone takes precedence over the Bluetooth-only display. It
                // shows aliasBeacon and a distance, both with zone icons chosen by night mode.
                if (itemsadapter[position].entroZona) // aca entra_zona
                {
                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                        holder.zonaBeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_conect_ble_dm,
                            0,
                            0,
                            0
                        )
                        holder.distanciaBeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_bluetooth_active_dm,
                            0,
                            0,
                            0
                        )
                    } else {
                        holder.zonaBeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_conect_ble,
                            0,
                            0,
                            0
                        )
                        holder.distanciaBeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_bluetooth_active,
                            0,
                            0,
                            0
                        )
                    }
                    holder.zonaBeacon.text =
                        String.format("%s", itemsadapter[position].aliasBeacon)
                    // Distance text is whatever Utilidades.convercionmft returns for
                    // distanciaBeacon, followed by the _m string resource.
                    holder.distanciaBeacon.text = Utilidades.convercionmft(itemsadapter[position].distanciaBeacon).toString() + context.getString(R.string._m)

                } else if (itemsadapter[position].tipoMovil == 3 && itemsadapter[position].bluetooActivoSolbeno) //aca bluetooth activo
                {
                    // Reached only outside a zone. tipoMovil 3 with bluetooActivoSolbeno shows the
                    // on text and an active Bluetooth icon; other rows keep the Off text from the
                    // reset block.
                    holder.distanciaBeacon.text = context.getString(R.string.on)
                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                        holder.distanciaBeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_bluetooth_active_dm,
                            0,
                            0,
                            0
                        )
                    } else {
                        holder.distanciaBeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_bluetooth_active,
                            0,
                            0,
                            0
                        )
                    }
                }
                // Beacon text turns black on every connected row, including when it still shows
                // the Off text from the reset.
                holder.distanciaBeacon.setTextColor(ContextCompat.getColor(context, R.color.textoNegro))


                // Status icon rules differ by tipoMovil. Values other than 1 and 3 keep the
                // inactive lock drawable and the empty percentage text from the reset block.
                when (itemsadapter[position].tipoMovil) {
                    1 -> {
                        // True when the user lock is on and the integer speed is at or above
                        // velocidadBloqueo; each icon branch below adds the lock badge when this
                        // or bloqueoUSR holds.
                        var bloqueadoRA =
                            itemsadapter[position].bloqueoUSR && itemsadapter[position].velocidad.toInt() >= itemsadapter[position].velocidadBloqueo
                        // The percentage is shown first; an active SOS clears it again.
                        holder.porcentajeRA.text = String.format(
                            Locale.getDefault(),
                            "%d%%",
                            itemsadapter[position].porcentajeRA
                        )
                        // statusRA sets a top status icon and, when locked, a lock badge as the
                        // fourth (bottom) drawable. The speed checks that follow overwrite this
                        // for nearly every speed.
                        when (itemsadapter[position].statusRA) {
                            0 -> {
                                holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    R.drawable.status_auto_active,
                                    0,
                                    0
                                )
                                if (itemsadapter[position].bloqueoUSR || bloqueadoRA) {
                                    holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        0,
                                        R.drawable.status_auto_active,
                                        0,
                                        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
                                            R.drawable.i_bloqueado_dm
                                        else
                                            R.drawable.i_bloqueado
                                    )
                                }
                            }
                            3 -> {
                                holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    R.drawable.status_detenido_active,
                                    0,
                                    0
                                )
                                if (itemsadapter[position].bloqueoUSR || bloqueadoRA) {
                                    holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        0,
                                        R.drawable.status_detenido_active,
                                        0,
                                        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
                                            R.drawable.i_bloqueado_dm
                                        else
                                            R.drawable.i_bloqueado
                                    )
                                }
                                // In the stopped state the speed text becomes the txtvel
                                // placeholder and the caption the stopped text.
                                holder.velocidad.setText(R.string.txtvel)
                                holder.ultimaUbicacionText.text =
                                    context.getString(R.string.txtTableCellDetenido)
                            }
                            7 -> {
                                holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    R.drawable.status_caminando_active,
                                    0,
                                    0
                                )
                                if (itemsadapter[position].bloqueoUSR || bloqueadoRA) {
                                    holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        0,
                                        R.drawable.status_caminando_active,
                                        0,
                                        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
                                            R.drawable.i_bloqueado_dm
                                        else
                                            R.drawable.i_bloqueado
                                    )
                                }
                            }
                            8 -> {
                                holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    R.drawable.status_corriendo_active,
                                    0,
                                    0
                                )
                                if (itemsadapter[position].bloqueoUSR || bloqueadoRA) {
                                    holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        0,
                                        R.drawable.status_corriendo_active,
                                        0,
                                        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
                                            R.drawable.i_bloqueado_dm
                                        else
                                            R.drawable.i_bloqueado
                                    )
                                }
                            }
                        }
                        // Speed picks the final top icon. 0 or less gives status_detenido_active,
                        // up to 4.0 gives status_caminando_active, up to 9.0 gives
                        // status_corriendo_active, and 10.0 or more gives status_auto_active. So
                        // 6.2 gives status_corriendo_active. A value strictly between 9.0 and
                        // 10.0, such as 9.5, matches no branch and keeps the icon chosen from
                        // statusRA.
                        if (itemsadapter[position].velocidad <= 0.0) {
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, R.drawable.status_detenido_active, 0, 0
                            )
                            if (bloqueadoRA || itemsadapter[position].bloqueoUSR) {
                                holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    R.drawable.status_detenido_active,
                                    0,
                                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
                                        R.drawable.i_bloqueado_dm
                                    else
                                        R.drawable.i_bloqueado
                                )
                            }
                            holder.velocidad.setText(R.string.txtvel)
                            holder.ultimaUbicacionText.text =
                                context.getString(R.string.txtTableCellDetenido)
                        } else if (itemsadapter[position].velocidad <= 4.0) {
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.status_caminando_active,
                                0,
                                0
                            )
                            if (bloqueadoRA || itemsadapter[position].bloqueoUSR) {
                                holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    R.drawable.status_caminando_active,
                                    0,
                                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
                                        R.drawable.i_bloqueado_dm
                                    else
                                        R.drawable.i_bloqueado
                                )
                            }
                        } else if (itemsadapter[position].velocidad <= 9.0) {
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.status_corriendo_active,
                                0,
                                0
                            )
                            if (bloqueadoRA || itemsadapter[position].bloqueoUSR) {
                                holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    R.drawable.status_corriendo_active,
                                    0,
                                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
                                        R.drawable.i_bloqueado_dm
                                    else
                                        R.drawable.i_bloqueado
                                )
                            }
                        } else if (itemsadapter[position].velocidad >= 10.0) {
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.status_auto_active,
                                0,
                                0
                            )
                            if (bloqueadoRA || itemsadapter[position].bloqueoUSR) {
                                holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    R.drawable.status_auto_active,
                                    0,
                                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
                                        R.drawable.i_bloqueado_dm
                                    else
                                        R.drawable.i_bloqueado
                                )
                            }
                        }
                        // SOS overrides the speed-based icon. The SOS button is shown, the alias
                        // turns red and the status icon becomes status_sos_active.
                        if (itemsadapter[position].estadoSOS) {
                            holder.txtsos.visibility = View.VISIBLE
                            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                                holder.txtsos.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.btn_bloqueo_sos_dm,
                                    0,
                                    0,
                                    0
                                )
                            } else {
                                holder.txtsos.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.btn_bloqueo_sos,
                                    0,
                                    0,
                                    0
                                )
                            }
                            holder.alias.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.textoRojo
                                )
                            )
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, R.drawable.status_sos_active, 0, 0
                            )
                            // When locked, the alias goes back to black and the lock badge is
                            // added under the SOS icon.
                            if (bloqueadoRA || itemsadapter[position].bloqueoUSR) {
                                holder.alias.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.textoNegro
                                    )
                                )
                                holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    R.drawable.status_sos_active,
                                    0,
                                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
                                        R.drawable.i_bloqueado_dm
                                    else
                                        R.drawable.i_bloqueado
                                )
                            }
                            // The percentage text is cleared so that only the SOS icon is shown.
                            holder.porcentajeRA.text = ""
                        }
                    }
                    // For tipoMovil 3 the checks run in this order, and each later match replaces
                    // the status icon: motion, empty battery, idtipoinstalacion 15, no equipoFix,
                    // then SOS. For example, a moving device with bateria 0 and equipoFix false
                    // ends with status_singps_active.
                    3 -> {
                        // Positive speed gives status_corriendo_active. Otherwise equipoMovimiento
                        // selects i_ubiqomov, and with neither the row shows the stopped icon and
                        // the placeholder speed.
                        if (itemsadapter[position].velocidad > 0) {
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.status_corriendo_active,
                                0,
                                0
                            )
                        } else if (itemsadapter[position].equipoMovimiento) {
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.i_ubiqomov,
                                0,
                                0
                            )
                        } else {
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.status_detenido_active,
                                0,
                                0
                            )
                            holder.velocidad.setText(R.string.txtvel)
                            holder.ultimaUbicacionText.text =
                                context!!.getString(R.string.txtTableCellDetenido)
                        }
                        // A battery value of 0 or below replaces the motion icon.
                        if (itemsadapter[position].bateria <= 0) {
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.status_sinbateria_active,
                                0,
                                0
                            )
                        }
                        // idtipoinstalacion 15 also switches the caption to the
                        // txtUltimaPosicionSatelital text.
                        if (itemsadapter[position].idtipoinstalacion == 15) {
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.status_psatelital_active,
                                0,
                                0
                            )
                            holder.ultimaUbicacion.text =
                                DiferenciaHoraria.getFechaUltimaConexion(itemsadapter[position].fecha)
                            holder.ultimaUbicacionText.text =
                                context.getString(R.string.txtUltimaPosicionSatelital)
                        }

                        // txtSatelital appears only when tieneSatelital is set; it was hidden in
                        // the reset block.
                        if (itemsadapter[position].tieneSatelital) {
                            holder.txtSatelital.visibility = View.VISIBLE
                            holder.txtSatelital.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) R.drawable.i_satelital_dm else R.drawable.i_satelital,0,0,0
                            )
                        }

                        // Without equipoFix the icon becomes status_singps_active, overriding
                        // every earlier choice in this branch except SOS.
                        if (!itemsadapter[position].equipoFix) {
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.status_singps_active,
                                0,
                                0
                            )
                        }
                        // Unlike the tipoMovil 1 branch, this SOS case adds no lock badge and
                        // always leaves the alias red.
                        if (itemsadapter[position].estadoSOS) {
                            //mostrar acciones
                            holder.showAcciones.visibility = View.VISIBLE
                            holder.txtsos.visibility = View.VISIBLE
                            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                                holder.txtsos.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.btn_bloqueo_sos_dm,
                                    0,
                                    0,
                                    0
                                )
                            } else {
                                holder.txtsos.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.btn_bloqueo_sos,
                                    0,
                                    0,
                                    0
                                )
                            }
                            holder.alias.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.textoRojo
                                )
                            )
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, R.drawable.status_sos_active, 0, 0
                            )
                            holder.porcentajeRA.text = ""
                        }
                    }
                }

                // Battery icons, reached only by connected rows. tipoMovil 1 uses the cargando
                // flag, and tipoMovil 3 reads charging from whether the value is odd.
                if (itemsadapter[position].tipoMovil == 1) {
                    // Charging at exactly 100 uses the blue full icon. Charging below 100 uses the
                    // charging set, and not charging uses the normal set, both through the shared
                    // band helper.
                    if (itemsadapter[position].cargando && itemsadapter[position].bateria == 100) {
                        holder.porcentajeBateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_bateria_cargandoazul_100, 0, 0, 0
                        )
                    } else if (itemsadapter[position].cargando && itemsadapter[position].bateria != 100) {

                        porcentajeBateria(
                            itemsadapter[position].bateria,
                            R.drawable.i_bateria_cargando_0,
                            R.drawable.i_bateria_cargando_25,
                            R.drawable.i_bateria_cargando_50,
                            R.drawable.i_bateria_cargando_75,
                            R.drawable.i_bateria_cargando_100,
                            holder.porcentajeBateria
                        )
                    } else {

                        porcentajeBateria(
                            itemsadapter[position].bateria,
                            R.drawable.i_bateria_0,
                            R.drawable.i_bateria_25,
                            R.drawable.i_bateria_50,
                            R.drawable.i_bateria_75,
                            R.drawable.i_bateria_100,
                            holder.porcentajeBateria
                        )
                    }
                } else if (itemsadapter[position].tipoMovil == 3) {
                    if (!itemsadapter[position].esCorrienteDirecta) {
                        // Odd battery values are drawn with the charging icons
                        if (itemsadapter[position].bateria % 2 == 0) {
                            porcentajeBateria(
                                itemsadapter[position].bateria,
                                R.drawable.i_bateria_0,
                                R.drawable.i_bateria_25,
                                R.drawable.i_bateria_50,
                                R.drawable.i_bateria_75,
                                R.drawable.i_bateria_100,
                                holder.porcentajeBateria
                            )
                        } else {
                            // 99 is odd, so it counts as charging and gets the blue full icon.
                            // Another odd value such as 57 falls in the 31 to 60 band and shows
                            // i_bateria_cargando_50.
                            if (itemsadapter[position].bateria == 99) {
                                holder.porcentajeBateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.i_bateria_cargandoazul_100, 0, 0, 0
                                )
                            } else {
                                porcentajeBateria(
                                    itemsadapter[position].bateria,
                                    R.drawable.i_bateria_cargando_0,
                                    R.drawable.i_bateria_cargando_25,
                                    R.drawable.i_bateria_cargando_50,
                                    R.drawable.i_bateria_cargando_75,
                                    R.drawable.i_bateria_cargando_100,
                                    holder.porcentajeBateria
                                )
                            }
                        }
                    } else {
                        // esCorrienteDirecta shows its own icon and clears the percentage text
                        // written in the reset block.
                        holder.porcentajeBateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_corriente_directa,
                            0,
                            0,
                            0
                        )
                        holder.porcentajeBateria.text = ""
                    }
                }
            } else {
                // Disconnected branch: only the status icon and the inactive battery set change
                // here; everything else keeps the reset look.
                when (itemsadapter[position].tipoMovil) {
                    1 -> {
                        holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_detenido_inactive,
                            0,
                            0
                        )
                    }
                    3 -> {
                        holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ubiqodesconectado2,
                            0,
                            0
                        )
                        if (itemsadapter[position].bateria <= 0) {
                            holder.porcentajeRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                R.drawable.status_sinbateria_inactive,
                                0,
                                0
                            )
                        }
                    }
                }
                // Inactive icons use the same bands; bateria 200 switches the text to Off through
                // the helper.
                porcentajeBateria(
                    itemsadapter[position].bateria,
                    R.drawable.i_bateria_0_inactive,
                    R.drawable.i_bateria_25_inactive,
                    R.drawable.i_bateria_50_inacitve,
                    R.drawable.i_bateria_75_inactive,
                    R.drawable.i_bateria_100_inactive,
                    holder.porcentajeBateria
                )
            }
        } catch (e: Exception) {
            // The error line joins the item's alias, tipoMovil and fecha with the exception text
            // and goes to standard output.
            val recargar =
                "ErrorRecargar" + itemsadapter[position].alias + "   " + itemsadapter[position].tipoMovil + "   " + itemsadapter[position].fecha + "   " + e
            System.out.println(recargar)
        }
    }

    /**
     * Chooses one of five drawables for the battery view by band and turns the text red only in
     * the lowest band; in every other case the color set by the caller stays. The bands are 10 or
     * less (negatives included), 11 to 30, 31 to 60, 61 to 90, and 91 to 100, so 45 uses
     * treintaCISE. 200 switches to Off with the grey inactive look, and any other value above 100
     * changes nothing.
     */
    private fun porcentajeBateria(
        bateria: Int,
        cero: Int,
        diezCISE: Int,
        treintaCISE: Int,
        sesentaCISE: Int,
        noventaCISE: Int,
        porcentajeBateria: TextView
    ) {
        if (bateria <= 10) {
            porcentajeBateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                cero, 0, 0, 0
            )
            porcentajeBateria.setTextColor(ContextCompat.getColor(context, R.color.textoRojo))
        } else if (bateria <= 30) {
            porcentajeBateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                diezCISE, 0, 0, 0
            )

        } else if (bateria <= 60) {
            porcentajeBateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                treintaCISE, 0, 0, 0
            )

        } else if (bateria <= 90) {
            porcentajeBateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                sesentaCISE, 0, 0, 0
            )

        } else if (bateria <= 100) {
            porcentajeBateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                noventaCISE, 0, 0, 0
            )
        } else if (bateria == 200) { //inactivo
            porcentajeBateria.setText(R.string.Off)
            porcentajeBateria.setTextColor(ContextCompat.getColor(context, R.color.textoInactivo))
            porcentajeBateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.i_bateria_0_inactive, 0, 0, 0
            )
        }
    }

    /**
     * Instance accessor for the companion selectedPosition; every adapter instance reads and
     * writes the same value.
     */
    var selectedPosition1: Int
        get() = selectedPosition
        set(selectedPositionn) {
            selectedPosition = selectedPositionn
        }

    /**
     * Each position is its own view type, so RecyclerView reuses a pooled holder only for the same
     * position and creates a separate holder for every other position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The id is the position itself, so a row's id changes when items are inserted or removed
     * before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Holds the views of one dispositivo_card row. As an inner class it reads the adapter's list,
     * context, inflater and night-mode flag directly.
     */
    inner class AnimeViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Container that the adapter passes to the binder helper for swipe state.
         */
        val swipeLayout: SwipeRevealLayout = v.findViewById(R.id.swipe_layout)
        private val rowitemLayout: View = v.findViewById(R.id.rowItem_layout)
        val showAcciones: View = v.findViewById(R.id.show_acciones)
        private val txtHistorico: TextView = v.findViewById(R.id.txtHistorico)
        val txtGaleria: TextView = v.findViewById(R.id.txtGaleria)
        val txtChat: TextView = v.findViewById(R.id.txtChat)
        val alias: TextView = v.findViewById(R.id.aliasDispositivo)
        val zonaBeacon: TextView = v.findViewById(R.id.zonaBeacon)
        val enlaceImage: ImageView= v.findViewById(R.id.enlaceONImage)
        val ultimaUbicacion: TextView = v.findViewById(R.id.ultimaUbicacion)
        val distanciaBeacon: TextView = v.findViewById(R.id.distanciaBeacon)
        val velocidad: TextView= v.findViewById(R.id.velocidad)
        val porcentajeBateria: TextView = v.findViewById(R.id.porcentajeBateria)
        val porcentajeRA: TextView = v.findViewById(R.id.porcentajeRA)
        val ultimaUbicacionText: TextView = v.findViewById(R.id.ultimaUbicacionText)
       val txtvoltaje: TextView=v.findViewById(R.id.voltaje)
        val txtpoleo: TextView = v.findViewById(R.id.txtpoleo)
        val txtbloqueo: TextView =v.findViewById(R.id.txtbloqueo)
        val txtvelocidadBlo: TextView =v.findViewById(R.id.txtvelocidadBlo)
        val txtsos:TextView = v.findViewById(R.id.txtsos)
        val txtSatelital : TextView = v.findViewById(R.id.text_satelital)
      val txtTemperatura:TextView = v.findViewById(R.id.txt_Temperatura)
      val txtConfigSatck:TextView = v.findViewById(R.id.txtConfigSatck)


        /**
         * Runs once per bind, before the status code. It sets night-mode icons on all action
         * buttons and attaches fresh click listeners, replacing those from any earlier bind of
         * this holder.
         */
        fun bind() {
            // Masking uiMode keeps only the night bits, so comparing with UI_MODE_NIGHT_YES works.
            nightModeFlags =
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // These values are captured at bind time and used by the history, gallery, chat and
            // stack listeners. The other listeners read the item again at click time through
            // bindingAdapterPosition.
            val aliasString = itemsadapter[bindingAdapterPosition].alias
            val idDispositivo = itemsadapter[bindingAdapterPosition].idDispositivo
            val tipoMovil = itemsadapter[bindingAdapterPosition].tipoMovil

            // Default button icons. onBindViewHolder later replaces the txtbloqueo and txtpoleo
            // icons for connected rows.
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES){
                txtHistorico.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_historico_dm, 0, 0, 0)
                txtGaleria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_galeria_dm, 0, 0, 0)
                txtChat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_chat_dm, 0, 0, 0)
                txtpoleo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                   R.drawable.btn_poleo_config_dm, 0, 0, 0)
                txtbloqueo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_bloqueo_inmediato_dm, 0, 0, 0)
                txtsos.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_bloqueo_sos_dm, 0, 0, 0)
                txtvelocidadBlo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_bloqueo_velocidad_dm, 0, 0, 0)
                txtConfigSatck.setCompoundDrawablesRelativeWithIntrinsicBounds(
                   R.drawable.btn_poleo_config_stack_dm, 0, 0, 0)


            }else{
                txtHistorico.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_historico, 0, 0, 0)
                txtGaleria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_galeria, 0, 0, 0)
                txtChat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_chat, 0, 0, 0)
                txtpoleo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_poleo_config, 0, 0, 0)
                txtbloqueo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_bloqueo_inmediato, 0, 0, 0)
                txtsos.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_bloqueo_sos, 0, 0, 0)
                txtvelocidadBlo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_bloqueo_velocidad, 0, 0, 0)
                txtConfigSatck.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.btn_poleo_config_stack, 0, 0, 0)


            }

            // Opens HistoricoCalendario with the captured id, alias and tipoMovil as extras.
            txtHistorico.setOnClickListener{
                val intent = Intent(context, HistoricoCalendario::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("idDispositivo", idDispositivo)
                intent.putExtra("aliasDispositivo", aliasString)
                intent.putExtra("tipoDispositivo", tipoMovil)
                intent.putExtra("prueba", true)

                // Also stores the same id, type and alias in the HistoricoGenerar preferences.
                // apply() updates the in-memory values before the activity starts and writes to
                // disk in the background.
                val settings = context.getSharedPreferences("HistoricoGenerar", Context.MODE_PRIVATE)
                val editor = settings.edit()
                editor.putString("idmovil", idDispositivo)
                editor.putInt("tipomovil", tipoMovil)
                editor.putString("alias", aliasString)
                editor.apply()

                context.startActivity(intent)
            }
            // Galeria receives the same three extras as the history screen.
            txtGaleria.setOnClickListener{
                val intent = Intent(context, Galeria::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("idDispositivo", idDispositivo)
                intent.putExtra("aliasDispositivo", aliasString)
                intent.putExtra("tipoDispositivo", tipoMovil)
                context.startActivity(intent)
            }
            // ChatRecuperar receives the same three extras as well.
            txtChat.setOnClickListener{

                val intent = Intent(context, ChatRecuperar::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("idDispositivo", idDispositivo)
                intent.putExtra("aliasDispositivo", aliasString)
                intent.putExtra("tipoDispositivo", tipoMovil)
                context.startActivity(intent)
            }
            // Builds the profile list from the item's version: 25 or higher gets four entries, and
            // lower versions get six. The order of these entries must match the when branches in
            // the click listener, because the clicked list position selects the command.
            txtpoleo.setOnClickListener{
                if (itemsadapter!![bindingAdapterPosition].version >= 25) {
                    arrayList = ArrayList()
                    arrayList.add(context.resources.getString(R.string.txtTipoPerfilMisionCritica))
                    arrayList.add(context.resources.getString(R.string.txtTipoPerfilOptimo))
                    arrayList.add(context.resources.getString(R.string.txtTipoPerfilAhorro))
                    arrayList.add(context.resources.getString(R.string.txtTipoPerfilSinUbicación))

                } else {
                    arrayList = ArrayList()
                    arrayList.add(context.resources.getString(R.string.txtTipoPerfilMisionCritica))
                    arrayList.add(context.resources.getString(R.string.txtTipoPerfilOptimo))
                    arrayList.add(context.resources.getString(R.string.txtTipoPerfilBalanceado))
                    arrayList.add(context.resources.getString(R.string.txtTipoPerfilAhorroBateria))
                    arrayList.add(context.resources.getString(R.string.txtTipoPerfilAhorroDatos))
                    arrayList.add(context.resources.getString(R.string.txtTipoPerfilSinUbicación))
                }

                // Each tap creates a new list adapter and a new dialog; nothing is reused between
                // taps.
                perfilesPoleoArrayAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, arrayList)

                val builder = AlertDialog.Builder(context)
                // The dialog layout is inflated with no parent, using the inflater passed to the
                // adapter.
                val view = inflater.inflate(R.layout.dialog_acciones_rapidas, null)

                val listView  = view.findViewById<ListView>(R.id.ListPoleo)
                val aliasDispositivo = view.findViewById<TextView>(R.id.txt_aliasDispositivo)

                aliasDispositivo!!.text = itemsadapter[bindingAdapterPosition].alias
                listView!!.adapter = perfilesPoleoArrayAdapter

                builder.setView(view)
                val dialog = builder.create()
                // Title removal and the transparent window background are applied before show(),
                // so the layout's own background is what appears.
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                val window = dialog.window
                window!!.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            R.color.transparent
                        )
                    )
                )
                // On a list tap, the command for the chosen entry is sent and the dialog then
                // closes, even when building or sending the command throws.
                listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    try {
                        // The version test runs again at click time on the current item, so it
                        // chooses the same command family as the list shown unless the item
                        // changed in between.
                        if (itemsadapter!![bindingAdapterPosition].version >= 25) {
                            when (position) {
                              0 -> {
                                    // Each command is the prefix (FBP here, FP in the other
                                    // branch), a space, and the device id with every "M_" removed,
                                    // so "M_123" becomes "123". A fixed suffix for the chosen
                                    // entry follows.
                                    enviarComando("FBP " + itemsadapter!![bindingAdapterPosition].idDispositivo.replace("M_", "") + "|1|1|1|5,2|1|5,3|1|5,4|1|5")
                                }
                                1 -> {
                                    enviarComando("FBP " + itemsadapter!![bindingAdapterPosition].idDispositivo.replace("M_", "") + "|2|1|1|5,2|1|5,3|1|15,4|0|60")
                                }
                                2 -> {
                                    enviarComando("FBP " + itemsadapter!![bindingAdapterPosition].idDispositivo.replace("M_", "") + "|3|1|1|5,2|1|5,3|0|60,4|0|120")
                                }
                                3 -> {
                                    enviarComando("FBP " + itemsadapter!![bindingAdapterPosition].idDispositivo.replace("M_", "") + "|4|1|1|5,2|0|0,3|0|0,4|0|0")
                                }
                            }
                        } else {
                            when (position) {
                                0 -> {
                                    enviarComando("FP " + itemsadapter!![bindingAdapterPosition].idDispositivo.replace("M_", "") + "|1|1|0-5,3-5,7-5 2|0-5,3-30,7-5 3|0-5,3-30,7-5 4|0-5,3-30,7-5 5|0-5,3-30,7-5 6|0-5,3-30,7-5 7|0-5,3-30,7-5")
                                }
                                1 -> {
                                    enviarComando("FP " + itemsadapter!![bindingAdapterPosition].idDispositivo.replace("M_", "") + "|2|1|0-5,3-5,7-5 2|0-5,3-60,7-5 3|0-15,3-60,7-15 4|0-30,3-0,7-30 5|0-30,3-0,7-60 6|0-180,3-0,7-180 7|0-600,3-0,7-600")
                                }
                                2 -> {
                                    enviarComando("FP " + itemsadapter!![bindingAdapterPosition].idDispositivo.replace("M_", "") + "|3|1|0-5,3-5,7-5 2|0-15,3-0,7-5 3|0-15,3-0,7-5 4|0-15,3-0,7-5 5|0-15,3-0,7-5 6|0-15,3-0,7-5 7|0-15,3-0,7-5")
                                }
                                3 -> {
                                    enviarComando("FP " + itemsadapter!![bindingAdapterPosition].idDispositivo.replace("M_", "") + "|4|1|0-5,3-5,7-5 2|0-60,3-0,7-180 3|0-60,3-0,7-180 4|0-60,3-0,7-180 5|0-180,3-0,7-300 6|0-300,3-0,7-600 7|0-600,3-0,7-1800")
                                }
                                4 -> {
                                    enviarComando("FP " + itemsadapter!![bindingAdapterPosition].idDispositivo.replace("M_", "") + "|5|1|0-5,3-5,7-5 2|0-5,3-0,7-5 3|0-60,3-0,7-60 4|0-180,3-0,7-180 5|0-300,3-0,7-300 6|0-600,3-0,7-600 7|0-1800,3-0,7-1800")
                                }
                                5 -> {
                                    enviarComando("FP " + itemsadapter!![bindingAdapterPosition].idDispositivo.replace("M_", "") + "|6|1|0-0,3-0,7-0 2|0-0,3-0,7-0 3|0-0,3-0,7-0 4|0-0,3-0,7-0 5|0-0,3-0,7-0 6|0-0,3-0,7-0 7|0-0,3-0,7-0")
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // Closes the dialog after every tap, whether or not sending the command
                    // succeeded.
                    dialog.dismiss()
                }

                // Shown only after the list listener is attached, so a tap always finds it.
                dialog.show()
            }
           // Toggles the lock. A locked item calls desbloqueoInmediato and an unlocked one calls
           // bloqueoInmediato, both with id and alias read at click time.
           txtbloqueo.setOnClickListener{
               if (itemsadapter!![bindingAdapterPosition].bloqueoUSR) {
                   AccionesRapidas(context).desbloqueoInmediato(itemsadapter[bindingAdapterPosition].idDispositivo,itemsadapter[bindingAdapterPosition].alias)
               } else {
                   AccionesRapidas(context).bloqueoInmediato(itemsadapter[bindingAdapterPosition].idDispositivo,itemsadapter[bindingAdapterPosition].alias)
               }
           }
            // bloqueoPorVelocidad receives only the device id.
            txtvelocidadBlo.setOnClickListener {
                AccionesRapidas(context).bloqueoPorVelocidad(itemsadapter[bindingAdapterPosition].idDispositivo)
            }
            // desbloqueoSOS also receives the user id from SessionDataSource.obtenerIdUsuario, the
            // item's type and version, and the current adapter position.
            txtsos.setOnClickListener{
                AccionesRapidas(context).desbloqueoSOS(itemsadapter[bindingAdapterPosition].idDispositivo, itemsadapter[bindingAdapterPosition].alias, SessionDataSource.obtenerIdUsuario(context), itemsadapter[bindingAdapterPosition].tipoMovil, itemsadapter[bindingAdapterPosition].version,bindingAdapterPosition)
            }
            // Tapping the row body goes through mostrarSeguimiento.
            rowitemLayout.setOnClickListener {
                mostrarSeguimiento()
            }

            // ConfiguracionStackPoleo receives the captured id, alias and type, plus the item's
            // current socketON and the adapter position.
            txtConfigSatck.setOnClickListener{
                val intent = Intent(context, ConfiguracionStackPoleo::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("idDispositivo", idDispositivo)
                intent.putExtra("aliasDispositivo", aliasString)
                intent.putExtra("tipoDispositivo", tipoMovil)
                intent.putExtra("prueba", true)
                intent.putExtra("socket", itemsadapter!![bindingAdapterPosition].socketON)
                intent.putExtra("index",  bindingAdapterPosition)
                context.startActivity(intent)
            }

        }

        /**
         * Passes the command text to SocketService as the comando extra. From Android O on, a
         * service started this way must call startForeground soon after it starts.
         */
        private fun enviarComando(comando:String) {
            val serviceIntent = Intent(context, SocketService::class.java)
            serviceIntent.putExtra("comando", comando)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        }

        /**
         * Starts Seguimiento with the current adapter position as index, and only while
         * clickSeguimiento is true. NEW_TASK lets the start work from a context that is not an
         * activity.
         */
        private fun mostrarSeguimiento() {
            if (clickSeguimiento) {
                clickSeguimiento = false
                val intent = Intent(context, Seguimiento::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("index", bindingAdapterPosition)
                context.startActivity(intent)
                clickSeguimiento = true
            }
        }

    }

    /**
     * One value shared by all adapter instances and rewritten on every bind.
     */
    companion object {
        var selectedPosition = 0
    }

}
