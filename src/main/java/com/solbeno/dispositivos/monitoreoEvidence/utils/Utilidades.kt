package com.solbeno.dispositivos.monitoreoEvidence.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.solbeno.dispositivos.monitoreoEvidence.MapaSeguimiento.Seguimiento
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.R

import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

object Utilidades {
    //Esta función nos servira para crear un toolbar genérico en todas las vistas que se solicite
    fun toolBar(supportActionBar: ActionBar?, Titulo: String){
        //Creación de un drawable personalizado
        val uiMode = AplicacionMonitoreo.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val drawable: Drawable?
        //Esto nos ayuda a verificar si estamos en modo oscuro y darle formato

        drawable = if (uiMode != Configuration.UI_MODE_NIGHT_UNDEFINED){
            // uiMode is already masked to the night bits. Only UI_MODE_NIGHT_YES picks the
            // alternate icon; "no", undefined and any other value use the default one.
            when (uiMode) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    getDrawable(
                        AplicacionMonitoreo.context,
                        R.drawable.i_back_1
                    )
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    getDrawable(
                        AplicacionMonitoreo.context,
                        R.drawable.i_back
                    )
                }
                else -> {
                    getDrawable(
                        AplicacionMonitoreo.context,
                        R.drawable.i_back
                    )
                }
            }
        } else {
            getDrawable(
                AplicacionMonitoreo.context,
                R.drawable.i_back
            )
        }

        //Si al caso estamos en modo obscuro el icono de regreso del toolbar cambiara
        supportActionBar!!.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(drawable)
            title = Titulo
        }
    }

    //Esta función nos ayudara a mostrar aviso en toda la aplicación
    fun aviso(mensaje: String, context: Context) {
        Toast.makeText(context, mensaje, Toast.LENGTH_LONG).show()
    }

    //Esta función nos servira crear un snackBar genérico con el color indicado
    fun snackBar(coordinatorLayout: ConstraintLayout, replace: String, white : Int, index: Int, recycler: RecyclerView, azulColorAccent: Int) {
        //Creación del snackbar
        val snackbar = Snackbar.make(coordinatorLayout, replace, Snackbar.LENGTH_LONG)
            .setAction("") { }
        //Seteamos un blanco
        snackbar.setActionTextColor(white)
        //Configuración del color de fondo
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(azulColorAccent)
        //Mostrar snackBar
        snackbar.show()
    }

    //Esta función nos servira crear un snackBar de SOS que abre el seguimiento
    fun snackBarSOS(coordinatorLayout: ConstraintLayout, replace: String, white : Int, index: Int, azulColorAccent: Int) {
        //Creación del snackbar
        val snackbar = Snackbar.make(coordinatorLayout, replace, Snackbar.LENGTH_LONG)
            .setAction(AplicacionMonitoreo.context.resources.getText(R.string.Ver)) {
                //Abre el seguimiento en la posición indicada
                val intent = Intent(AplicacionMonitoreo.context, Seguimiento::class.java)
                // The intent starts from the application context rather than an Activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The position travels under the key "index".
                intent.putExtra("index", index)
                AplicacionMonitoreo.context.startActivity(intent)      }
        //Seteamos el color blanco
        snackbar.setActionTextColor(white)
        //Configuración del color de fondo
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(azulColorAccent)
        //Mostrar snackBar
        snackbar.show()
    }

    //Esta función nos servira obtener el nombre del tipo de alerta y asignar su icono
    @SuppressLint("ResourceAsColor")
    fun getTipoAlerta(id: Int, logcatego: ImageView?): String {
        when (id) {
            // Id 0, id 18 and any id above 21 return "" and leave the ImageView untouched. A null
            // ImageView still gets the text back.
            0 -> return ""
            1 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_geocerca)
                return AplicacionMonitoreo.context.resources.getString(R.string.Geográfica)
            }
            2 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_georuta)
                return AplicacionMonitoreo.context.resources.getString(R.string.Georuta)
            }
            3 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_vel)
                return AplicacionMonitoreo.context.resources.getString(R.string.Velocidad)
            }
            4 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_bat)
                return AplicacionMonitoreo.context.resources.getString(R.string.Batería)
            }
            5 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_proximidad)
                return AplicacionMonitoreo.context.resources.getString(R.string.Aproximación)
            }
            6 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_cruce)
                return AplicacionMonitoreo.context.resources.getString(R.string.Cruce)
            }
            7 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_movimiento_1)
                return AplicacionMonitoreo.context.resources.getString(R.string.AperturaOCierreDePuertaODomo)
            }
            8 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_alt)
                return AplicacionMonitoreo.context.resources.getString(R.string.Altitud)
            }
            9 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_equipo)
                return AplicacionMonitoreo.context.resources.getString(R.string.Equipos)
            }
            10 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_movimiento)
                return AplicacionMonitoreo.context.resources.getString(R.string.buttonEstadoFiltroMovimiento)
            }
            11 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_stop)
                return AplicacionMonitoreo.context.resources.getString(R.string.Paradas)
            }
            12 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_cone)
                return AplicacionMonitoreo.context.resources.getString(R.string.Enlace_a_Plataforma)
            }
            13 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_fix)
                return AplicacionMonitoreo.context.resources.getString(R.string.Senal_GPS)
            }
            14 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_encendido)
                return AplicacionMonitoreo.context.resources.getString(R.string.Encendido)
            }
            15 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_esclavo)
                return AplicacionMonitoreo.context.resources.getString(R.string.AperturaOCierreDeEsclavoDeRfc)
            }
            16 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_sos)
                return AplicacionMonitoreo.context.resources.getString(R.string.buttonEstadoFiltroSOS)
            }
            17 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_foto)
                return AplicacionMonitoreo.context.resources.getString(R.string.Fotografía)
            }
            19 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_no_parada)
                return AplicacionMonitoreo.context.resources.getString(R.string.Parada_No_Autorizada)
            }
            20 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_frenado)
                return AplicacionMonitoreo.context.resources.getString(R.string.Frenado_Brusco)
            }
            // Engine alerts reuse the hard-braking icon.
            21 -> {
                logcatego?.setImageResource(R.drawable.i_alerta_frenado)
                return AplicacionMonitoreo.context.resources.getString(R.string.Motor_de_vehiculo)
            }
        }
        return ""
    }


    /**
     * With the JVM property "monitoreo.servidor" set (e.g. http://localhost:8089), every server URL
     * goes to that host and port with its path kept (ws for the websockets); unset, URLs stay as given.
     */
    fun servidor(url: String): String {
        val destino = System.getProperty("monitoreo.servidor")?.trimEnd('/') ?: return url
        val ruta = url.substringAfter("://").dropWhile { it != '/' }
        return if (url.startsWith("ws")) destino.replaceFirst("http", "ws") + ruta else destino + ruta
    }

    //Quita los prefijos "M_" y "U_" del texto
    fun replaceMoU(text: String): String {
        // Removes every occurrence anywhere in the text, not only at the start. "M_" goes first,
        // which can expose a new "U_". For example, "UM__A" becomes "U_A" and then "A".
        return text.replace("M_", "").replace("U_", "")
    }


    //Esta función nos ayudara a remover el teclado
    fun ocultarTeclado(context: Context, v: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Using the application window token lets any view in the window close the keyboard. Flags
        // 0 means no hide conditions.
        inputMethodManager.hideSoftInputFromWindow(v.applicationWindowToken, 0)
    }

    //Esta función nos ayudara enviar el correo
    fun sendEmail(context: Context) {
        val TO = arrayOf("cobranza@empresa.example")

        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.data = Uri.parse("mailto:")

        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO)


        // When no app can take the chooser, startActivity throws ActivityNotFoundException. The
        // catch turns that into a short toast instead of a crash.
        try {
            context.startActivity(
                Intent.createChooser(
                    emailIntent,
                    "Enviar email..."
                )
            )

        } catch (e: java.lang.Exception) {
            Toast.makeText(
                context, "No tienes clientes de email instalados.",
                Toast.LENGTH_SHORT
            ).show()

        }
    }


    //Esta función nos ayudara a convertir kilometros a millas cuando el idioma es inglés
    fun convercionkmmp(kilometro: Double): Double {
        var kilometro = kilometro
        if (!Locale.getDefault().language.equals("es", ignoreCase = true)) {
            if (Locale.getDefault().language.equals("en", ignoreCase = true)) {
                // Converts and rounds only when the default language is "en". Every other
                // language, Spanish included, gets the value back unrounded. For example, 12.0 km
                // becomes 7.456 mi, times 10 is 74.56, which rounds to 75, giving 7.5.
                kilometro = ((kilometro * 0.62137111111125) * 10.0).roundToInt() / 10.0
            }
        }
        return kilometro
    }

    //Esta función nos ayudara a convertir metros a pies cuando el idioma es inglés
    fun convercionmft(metros: Double): Double {
        var metros = metros
        if (!Locale.getDefault().language.equals("es", ignoreCase = true)) {
            if (Locale.getDefault().language.equals("en", ignoreCase = true)) {
                // Same rule as the kilometre conversion. For example, 100 m becomes 328.08 ft,
                // times 10 is 3280.8, which rounds to 3281, giving 328.1.
                metros = ((metros * 3.2808) * 10.0).roundToInt() / 10.0
            }
        }
        return metros
    }

    //Esta función nos ayudara a calcular el tiempo dentro mapa historico
    fun restarFechaHistorico(fechaServer: Date, fechaCurrent: Date): String {
        //Diferencia de tiempo entre las 2 fecha
        val diff = fechaCurrent.time - fechaServer.time
        //Variables para calcular dias - horas - minutos - segundos (milisegundo -> ms)
        val segundo: Long = 1000
        val minuto = segundo * 60
        val hora = minuto * 60
        val dia = hora * 24
        val sem = dia * 7
        // A "month" here is exactly four weeks (28 days). A 30-day gap gives 1 month, and a 56-day
        // gap gives 2, which selects the plural string.
        val med = 4 * sem
        //Calculos para obtener el dia - hora - minuto - segundo
        val differenceMonths = diff / med
        // Weeks and days come from the remainder, not the total. Because med is a multiple of sem,
        // diff % sem also strips whole months.
        val differenceWeeks = (diff % med) / sem
        val differenceDays = (diff % sem) / dia
        val differenceHours = (diff % dia / hora)
        val differenceMinutes = (diff % hora / minuto)
        val differenceSeconds = (diff % minuto / segundo)

        //Variable para guardar nuestro tiempo formateado
        var tiempoFormateado: String
        // Only the largest non-zero unit is shown, paired with the next smaller one. For example,
        // 90,061,000 ms (1d 1h 1m 1s) gives "1d 1h". Kotlin's % keeps the sign of the dividend, so
        // a server date later than the current date gives no positive part and falls through to
        // "0m 0s".
        when {
            differenceMonths > 0 -> {
                tiempoFormateado = differenceMonths.toString() + if (differenceMonths >= 2)
                    AplicacionMonitoreo.context.resources.getString(R.string.Meses) else AplicacionMonitoreo.context.resources.getString(R.string.Mes)
            }
            differenceWeeks > 0 -> {
                tiempoFormateado = differenceWeeks.toString() + AplicacionMonitoreo.context.resources.getString(R.string.Sem)
            }
            differenceDays > 0 -> {
                tiempoFormateado = "${differenceDays}d ${differenceHours}h"
            }
            differenceHours > 0 -> {
                tiempoFormateado = "${differenceHours}h ${differenceMinutes}m"
            }
            differenceMinutes > 0 -> {
                tiempoFormateado = "${differenceMinutes}m ${differenceSeconds}s"
            }
            differenceSeconds > 0 -> {
                tiempoFormateado = "${differenceSeconds}s"
            }
            else -> {
                tiempoFormateado = "0m 0s"
            }
        }

        return tiempoFormateado

    }

    //Esta función nos servira para convertir los meses de integer a String
    fun messes(mes: Int): String {
        // Months are zero-based (0 is January), the same numbering as java.util.Calendar.MONTH.
        // The abbreviations are always Spanish whatever the locale, and values outside 0..11 give
        // "".
        return when (mes) {
            0 -> "Ene"
            1 -> "Feb"
            2 -> "Mar"
            3 -> "Abr"
            4 -> "May"
            5 -> "Jun"
            6 -> "Jul"
            7 -> "Ago"
            8 -> "Sep"
            9 -> "Oct"
            10 -> "Nov"
            11 -> "Dic"
            else -> ""
        }
    }
}
