package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.OnMapReadyCallback
import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar
import com.solbeno.dispositivos.monitoreoEvidence.Components.SaveListaDispositivos
import com.solbeno.dispositivos.monitoreoEvidence.Galeria.Galeria
import com.solbeno.dispositivos.monitoreoEvidence.Historico.HistoricoCalendario.HistoricoCalendario
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.Callbackasy
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.MyData
import com.solbeno.dispositivos.monitoreoEvidence.MapaSeguimiento.Seguimiento
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Components.DiferenciaHoraria
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades
import java.util.Locale

class MainActivityMenu : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback, Callbackasy {


    private var nightModeFlags: Int = 0
    private lateinit var textalias: TextView
    private lateinit var textzonabeacon: TextView
    private lateinit var imageconectada: ImageView
    private lateinit var textdistanciabeacon: TextView
    private lateinit var textvelocimetro: TextView
    private lateinit var textbateria: TextView
    private lateinit var textRA: TextView
    private lateinit var textubicaciontiempo: TextView
    private lateinit var textubicacion: TextView
    private lateinit var imageBloqueo: ImageView
    private lateinit var imageHistorico: ImageView
    private lateinit var imageGaleria: ImageView
    private lateinit var imageChat: ImageView
    private lateinit var btnSeguimiento: Button

    /**
     * Bound to the main looper so reload posts run on the UI thread; the follow button clears it.
     */
    private val handlerRecarga = Handler(Looper.getMainLooper())


    lateinit var contextlandscape: Context
    /**
     * Redraws the device card from dataItem: connection state, speed, activity icon, battery,
     * beacon, lock and SOS. It touches views, so it must run on the main thread, after the views
     * and nightModeFlags are set.
     */
    internal fun cargarDatos(dataItem: MyData) {
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            imageHistorico.setBackgroundResource(R.drawable.btn_historico_dm)
            imageGaleria.setBackgroundResource(R.drawable.btn_galeria_dm)
            imageChat.setBackgroundResource(R.drawable.btn_chat_dm)
            btnSeguimiento.setBackgroundColor(ContextCompat.getColor(this, R.color.verdeSolbeno))
            btnSeguimiento.setTextColor(ContextCompat.getColor(this, R.color.Blanco))
        } else {
            imageHistorico.setBackgroundResource(R.drawable.btn_historico)
            imageGaleria.setBackgroundResource(R.drawable.btn_galeria)
            imageChat.setBackgroundResource(R.drawable.btn_chat)
            btnSeguimiento.setBackgroundColor(ContextCompat.getColor(this, R.color.verdeSolbeno))
            btnSeguimiento.setTextColor(ContextCompat.getColor(this, R.color.Blanco))
        }

        val tipoMovil = dataItem.tipoMovil

        var conexionmovil = dataItem.socketON
        // Only a tipoMovil 3 unit whose modelo is not 10 is rechecked: it counts as connected
        // unless the socket is off and getFechaUbiqos(fecha) exceeds 10. With socket off, 11 means
        // disconnected and 5 means connected. Every other unit keeps socketON as given.
        if (dataItem.modelo != 10) {
            if (dataItem.tipoMovil == 3) {
                if (!dataItem.socketON && DiferenciaHoraria.getFechaUbiqos(dataItem.fecha) > 10) {
                    conexionmovil = false
                } else {
                    conexionmovil = true
                }
            }
        }

        // tipoMovil 3 has no chat or gallery buttons. Visibility is set both ways because the
        // views are reused between items.
        if (dataItem.tipoMovil == 3) {
            imageChat.visibility = View.GONE
            imageGaleria.visibility = View.GONE
        } else {
            imageChat.visibility = View.VISIBLE
            imageGaleria.visibility = View.VISIBLE
        }
        textalias.text = dataItem.alias
        // Every view is first reset to its inactive state, because this method redraws the same
        // views for each item; anything the connected branch does not overwrite must not keep the
        // previous device's value.
        textzonabeacon.text = ""
        textalias.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
        imageconectada.setImageResource(R.drawable.i_conexion_inactive)
        textdistanciabeacon.setText(R.string.Off)
        textdistanciabeacon.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
        textdistanciabeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.i_bluetooth_inactive,
            0,
            0,
            0
        )


        textvelocimetro.setText(R.string.txtvel)
        textvelocimetro.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
        textvelocimetro.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.i_velocidad_inactive,
            0,
            0,
            0
        )
        // %d needs an integral bateria. The default locale decides the digits.
        textbateria.text = String.format(
            Locale.getDefault(),
            "%d%%",
            dataItem.bateria
        )
        textbateria.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
        textRA.text = ""


        textubicaciontiempo.text = DiferenciaHoraria.getFechaUltimaConexion(dataItem.fecha)
        textubicaciontiempo.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))


        textubicacion.text = application.getString(R.string.txtTableCellDetenido)
        textubicacion.setTextColor(ContextCompat.getColor(this, R.color.textoInactivo))
        imageBloqueo.visibility = View.GONE



        if (conexionmovil) {
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    imageconectada.setImageResource(R.drawable.i_conexion_dm)
                    textvelocimetro.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_velocidad_dm,
                        0,
                        0,
                        0
                    )
                }else{
                    imageconectada.setImageResource(R.drawable.i_conexion)
                    textvelocimetro.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_velocidad,
                        0,
                        0,
                        0
                    )
                }

            textalias.setTextColor(ContextCompat.getColor(this, R.color.textoNegro))
            textubicaciontiempo.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.textoNegro
                )
            )

            textubicacion.text = application.getString(R.string.txtTableCellDetenido)
            textubicacion.setTextColor(ContextCompat.getColor(this, R.color.textoNegro))
            textvelocimetro.text =
                String.format(
                    "%s " + resources.getString(R.string.txtkmh),
                    Utilidades.convercionkmmp(dataItem.velocidad)
                )


            // Beacon zone and distance are shown only for a connected device that entered a zone;
            // otherwise the reset values stay empty and off.
            if (dataItem.entroZona) {
                textzonabeacon.text = String.format(" @%s", dataItem.aliasBeacon)
                val valor =
                    "" + Utilidades.convercionmft(dataItem.distanciaBeacon) + resources.getText(R.string._m)
                textdistanciabeacon.text = valor
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    textdistanciabeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_bluetooth_active_dm,
                        0,
                        0,
                        0
                    )
                } else {
                    textdistanciabeacon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_bluetooth_active,
                        0,
                        0,
                        0
                    )
                }
            }

            // Only tipoMovil 1 and 3 get an RA icon. Any other type keeps the empty RA text set
            // above.
            when (dataItem.tipoMovil) {
                1 -> {
                    textRA.text = String.format(
                        Locale.getDefault(),
                        "%d%%",
                        dataItem.porcentajeRA
                    )
                    when (dataItem.statusRA) {
                        0 -> textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_auto_active,
                            0,
                            0
                        )

                        7 -> textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_caminando_active,
                            0,
                            0
                        )

                        8 -> textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_corriendo_active,
                            0,
                            0
                        )

                        // Status 3 also resets the speed text to the default string and the
                        // location to the stopped text.
                        3 -> {
                            textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, R.drawable.status_detenido_active, 0, 0
                            )
                            textvelocimetro.setText(R.string.txtvel)
                            textubicacion.text = application.getString(R.string.txtTableCellDetenido)
                        }
                    }
                    // This speed check runs after the statusRA switch and always sets an icon when
                    // the speed is at most 9 or at least 10, so in those ranges speed wins over
                    // statusRA: statusRA 7 with velocidad 12 shows the auto icon, and 0 or below
                    // shows stopped and resets the speed and location texts.
                    if (dataItem.velocidad <= 0) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_detenido_active,
                            0,
                            0
                        )
                        textvelocimetro.setText(R.string.txtvel)
                        textubicacion.text = application.getString(R.string.txtTableCellDetenido)
                    } else if (dataItem.velocidad <= 4) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_caminando_active,
                            0,
                            0
                        )
                    } else if (dataItem.velocidad <= 9) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_corriendo_active,
                            0,
                            0
                        )
                    } else if (dataItem.velocidad >= 10) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, R.drawable.status_auto_active, 0, 0
                        )
                    }
                    // The speed is truncated before comparing, so 59.9 against a velocidadBloqueo
                    // of 60 does not show the lock. bloqueoUSR shows it regardless of speed.
                    if (dataItem.bloqueoUSR || (dataItem.bloqueoVEL && dataItem.velocidad.toInt() >= dataItem.velocidadBloqueo)) {
                        imageBloqueo.visibility = View.VISIBLE
                    }
                }

                3 -> {
                    if (dataItem.velocidad > 0) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, R.drawable.status_corriendo_active, 0, 0
                        )
                    } else {
                        // With zero speed, equipoMovimiento picks the movement icon instead of
                        // stopped.
                        if (dataItem.equipoMovimiento) {
                            textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, R.drawable.i_ubiqomov, 0, 0
                            )
                        } else {
                            textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, R.drawable.status_detenido_active, 0, 0
                            )
                            textvelocimetro.setText(R.string.txtvel)
                            textubicacion.text = application.getString(R.string.txtTableCellDetenido)
                        }
                    }
                    // A tipoMovil 3 unit at 0 or below replaces whatever movement icon was just
                    // set with the no-battery icon.
                    if (dataItem.bateria <= 0) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_sinbateria_active,
                            0,
                            0
                        )
                    }
                }
            }

            if (tipoMovil == 1) {
                // Charging at exactly 100 gets the blue icon, which must be checked before the
                // general charging case or that case would catch it.
                if (dataItem.cargando && dataItem.bateria == 100) {
                    textbateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_bateria_cargandoazul_100,
                        0,
                        0,
                        0
                    )
                } else if (dataItem.cargando) {
                    porcentajeBateria(
                        dataItem.bateria,
                        R.drawable.i_bateria_cargando_0,
                        R.drawable.i_bateria_cargando_25,
                        R.drawable.i_bateria_cargando_50,
                        R.drawable.i_bateria_cargando_75,
                        R.drawable.i_bateria_cargando_100,
                        textbateria
                    )
                } else {
                    porcentajeBateria(
                        dataItem.bateria,
                        R.drawable.i_bateria_0,
                        R.drawable.i_bateria_25,
                        R.drawable.i_bateria_50,
                        R.drawable.i_bateria_75,
                        R.drawable.i_bateria_100,
                        textbateria
                    )
                }
            } else if (tipoMovil == 3) {
                if (!dataItem.esCorrienteDirecta) {
                    // For tipoMovil 3 the battery level's parity picks the icon set: an even level
                    // uses the plain icons, exactly 99 uses the blue full-charging icon, and any
                    // other odd level uses the charging icons. For example, 50 is plain, 99 is
                    // blue, and 51 is charging.
                    if (dataItem.bateria % 2 == 0) {
                        porcentajeBateria(
                            dataItem.bateria,
                            R.drawable.i_bateria_0,
                            R.drawable.i_bateria_25,
                            R.drawable.i_bateria_50,
                            R.drawable.i_bateria_75,
                            R.drawable.i_bateria_100,
                            textbateria
                        )
                    } else if (dataItem.bateria == 99) {
                        textbateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.i_bateria_cargandoazul_100,
                            0,
                            0,
                            0
                        )
                    } else {
                        porcentajeBateria(
                            dataItem.bateria,
                            R.drawable.i_bateria_cargando_0,
                            R.drawable.i_bateria_cargando_25,
                            R.drawable.i_bateria_cargando_50,
                            R.drawable.i_bateria_cargando_75,
                            R.drawable.i_bateria_cargando_100,
                            textbateria
                        )
                    }
                } else {
                    // Direct-current units show only the plug icon; the percentage set earlier is
                    // cleared.
                    textbateria.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.i_corriente_directa,
                        0,
                        0,
                        0
                    )
                    textbateria.text = ""
                }
            }


            // SOS is checked last so its red alias and SOS icon override the colour and RA icon
            // chosen above; it also clears the percentage text.
            if (dataItem.estadoSOS) {
                textalias.setTextColor(ContextCompat.getColor(this, R.color.textoRojo))
                textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.status_sos_active,
                    0,
                    0
                )
                textRA.text = ""
            }
        } else {
            when (tipoMovil) {
                1 -> textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.status_detenido_inactive,
                    0,
                    0
                )

                3 -> {
                    textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        R.drawable.ubiqodesconectado2,
                        0,
                        0
                    )

                    // This replaces the disconnected icon set just above for a unit with no
                    // battery.
                    if (dataItem.bateria <= 0) {
                        textRA.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.status_sinbateria_inactive,
                            0,
                            0
                        )
                    }
                }
            }
            // While disconnected, every tipoMovil gets the inactive battery icons, whatever the
            // charging state.
            porcentajeBateria(
                dataItem.bateria,
                R.drawable.i_bateria_0_inactive,
                R.drawable.i_bateria_25_inactive,
                R.drawable.i_bateria_50_inacitve,
                R.drawable.i_bateria_75_inactive,
                R.drawable.i_bateria_100_inactive,
                textbateria
            )

        }

        // Listeners are replaced on every call and capture this dataItem, so they always act on
        // the device last drawn. They start activities through contextlandscape, which must be
        // assigned before any tap or the lateinit access throws.
        imageHistorico.setOnClickListener {
            val intent = Intent(
                this@MainActivityMenu.contextlandscape,
                HistoricoCalendario::class.java
            )
            intent.putExtra("idDispositivo", dataItem.idDispositivo)
            intent.putExtra("aliasDispositivo", dataItem.alias)
            intent.putExtra("tipoDispositivo", dataItem.tipoMovil)
            intent.putExtra("prueba", true)
            // The outer apply is Kotlin's scope function; the inner apply() is the
            // SharedPreferences editor's, which updates the in-memory values before returning, so
            // the activity started just below can already read them.
            this@MainActivityMenu.contextlandscape.getSharedPreferences(
                "HistoricoGenerar",
                Context.MODE_PRIVATE
            ).edit().apply {
                putString("idmovil", dataItem.idDispositivo)
                putInt("tipomovil", dataItem.tipoMovil)
                putString("alias", dataItem.alias)
                apply()
            }
            this@MainActivityMenu.contextlandscape.startActivity(intent)
        }
        imageGaleria.setOnClickListener {
            val resultadosbusqueda = Intent(
                this@MainActivityMenu.contextlandscape,
                Galeria::class.java
            )
            resultadosbusqueda.putExtra("idDispositivo", dataItem.idDispositivo)
            resultadosbusqueda.putExtra("aliasDispositivo", dataItem.alias)
            resultadosbusqueda.putExtra("tipoDispositivo", dataItem.tipoMovil)
            this@MainActivityMenu.contextlandscape.startActivity(resultadosbusqueda)
        }
        imageChat.setOnClickListener {
            val intent = Intent(
                this@MainActivityMenu.contextlandscape,
                ChatRecuperar::class.java
            )
            intent.putExtra("idDispositivo", dataItem.idDispositivo)
            intent.putExtra("aliasDispositivo", dataItem.alias)
            intent.putExtra("tipoDispositivo", dataItem.tipoMovil)
            this@MainActivityMenu.contextlandscape.startActivity(intent)
        }
        btnSeguimiento.setOnClickListener {
            val listaDispositivos = SaveListaDispositivos.arrayAllDispositivos
            // The index of the device in SaveListaDispositivos.arrayAllDispositivos is what
            // Seguimiento receives, so it depends on that list's order. A device not in the list
            // makes this button do nothing.
            if (listaDispositivos.contains(dataItem.idDispositivo)) {
                // detener las recargas pendientes del handler
                this@MainActivityMenu.handlerRecarga.removeMessages(0)
                // A null token drops every pending callback and message on handlerRecarga, so no
                // reload fires after leaving for Seguimiento.
                this@MainActivityMenu.handlerRecarga.removeCallbacksAndMessages(null)
                val index = listaDispositivos.indexOf(dataItem.idDispositivo)
                val resultadosbusqueda = Intent(
                    this@MainActivityMenu.contextlandscape,
                    Seguimiento::class.java
                )
                resultadosbusqueda.putExtra("index", index)
                this@MainActivityMenu.contextlandscape.startActivity(resultadosbusqueda)
            }
        }
    }

}
