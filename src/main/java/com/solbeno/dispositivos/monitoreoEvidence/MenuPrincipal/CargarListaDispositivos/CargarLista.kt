/*
 * Builds the shared device lists from the arrays held by WCFPrincipalUbiqos and WCFPrincipal,
 * shows them in a RecyclerView through DispositivosAdapter, and redraws single rows as app
 * broadcasts arrive. iniciarCarga turns each source record into two Dispositivos rows, one kept in
 * a per-type list (itemsubiqo for tipoMovil 3, itemsmovil for tipoMovil 1) and one staged in
 * items, which is then appended to itemss, the master list that every filter and counter reads.
 * aplicarFiltros and searchActive put a subset into itemsFilter, build a new adapter over it and
 * save the chosen ids through SaveListaDispositivos. The constructor registers nineteen receivers
 * that read an int extra as a position in itemsFilter, so those positions must match the list the
 * adapter currently draws; cierre unregisters them. The lists, adapter, recycler, handler and
 * context all sit in the companion object and are shared by every instance.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.CargarListaDispositivos

import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbeno.dispositivos.monitoreoEvidence.Components.SaveListaDispositivos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Components.DiferenciaHoraria
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Dispositivos
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.DispositivosAdapter
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.Componentes.DispositivosTelefono
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.MainActivityMenu
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipal
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.WCFServiceMain.WCFPrincipalUbiqos
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException

/**
 * Loads solbeno and móvil devices into shared lists, drives the device RecyclerView and its filters,
 * and refreshes rows when the app's broadcasts arrive.
 */
class CargarLista(_activity: Activity) {
    /**
     * Set to true for each record loaded. When it is still true at the end of iniciarCarga, items
     * is appended to itemss and cleared. It starts true on each new instance, so the first call on
     * an instance always does that step, even if items is empty.
     */
    private var primeraVez = true
    /**
     * Looked up by R.id.coordinateLayout in the constructor; every snackbar raised by the
     * receivers is anchored to this view.
     */
    private var coordinatorLayout: ConstraintLayout
    /**
     * Used to look up the recycler in aplicarFiltros and passed to each new DispositivosAdapter.
     */
    private var activity: Activity
    /**
     * Taken from the activity at the end of the constructor and handed to every adapter this class
     * builds.
     */
    private var inflater: LayoutInflater

    /**
     * Turns the source arrays into rows, saves the id strings to SaveListaDispositivos and shared
     * preferences, starts the periodic refresh and starts SocketService if it isn't running. It
     * needs an instance's constructor to have set the companion context, because it reads
     * preferences and starts the service through it.
     */
    fun iniciarCarga() {
        // The lists live in the companion object, so they survive new CargarLista instances.
        // Devices are loaded only while itemsubiqo is empty, and later calls print "Solbeno
        // Completos" instead.
        if (itemsubiqo.size == 0) {
            // A null array skips loading entirely, but the saving, refresh and service steps below
            // still run.
            if (WCFPrincipalUbiqos.arraySolbeno != null) {
                for (i in WCFPrincipalUbiqos.arraySolbeno!!.indices) {
                    // Only JSONException is caught, and it skips just that record; any other
                    // exception, such as a null meeting one of the !! below, leaves the method.
                    try {

                        primeraVez = true
                        val ubiqos = WCFPrincipalUbiqos.arraySolbeno!![i]
                        // Starts as the record's battery; the satellite branch may replace it with
                        // the battery of a tipo 3 coordinate.
                        var baterie: Int? = ubiqos!!.bateria
                        // Forced to 15 below when the chosen coordinate has tipo 3, and stored in
                        // the row as its grouped type.
                        var tipoMovilAgrupado: Int? = ubiqos.idTipoInstalacion
                        // These defaults stay in the row when the record has no coordinates: empty
                        // date text, zero position, speed, precision and orientation, and
                        // tipoCoordenadas 0.
                        var strFechaConexionCargador = ""
                        var dblSpeedGPS = 0.0
                        var latitudGPS = 0.0
                        var longitudGPS = 0.0
                        var oriGPS = 0
                        var orientacion = 0.0
                        var tipoCoordenadas = 0
                        // Datos de la coordenada de tipo 2
                        var latitud = 0.0
                        var longitud = 0.0
                        var errorMtsGSM = 0
                        // Records with idTipoInstalacion 15 and tieneSatelital take only tipo 3
                        // coordinates. Each match overwrites the previous one, so with several
                        // tipo 3 entries the last in the list wins; with none, the defaults and
                        // the record's own battery stay.
                        if (ubiqos.idTipoInstalacion == 15 && ubiqos.tieneSatelital) {
                            // orEmpty turns a null list into an empty one, so the loop then runs
                            // zero times.
                            for (nextInt in ubiqos.coordenadas.orEmpty().indices) {
                                if (ubiqos.coordenadas!![nextInt].tipo == 3) {
                                    dblSpeedGPS = ubiqos.coordenadas!![nextInt].velocidad
                                    strFechaConexionCargador = ubiqos.coordenadas!![nextInt].fechaCoordenada.toString()
                                    latitudGPS = ubiqos.coordenadas!![nextInt].latitud
                                    longitudGPS = ubiqos.coordenadas!![nextInt].longitud
                                    oriGPS = ubiqos.coordenadas!![nextInt].errorMtsGps
                                    orientacion = ubiqos.coordenadas!![nextInt].orientacion
                                    // For these records the row's battery is the satellite battery
                                    // of the chosen coordinate, not the record's bateria.
                                    baterie = ubiqos.coordenadas!![nextInt].bateriaSatelital
                                    tipoCoordenadas = ubiqos.coordenadas!![nextInt].tipo
                                }
                            }
                        } else if (ubiqos.coordenadas?.size == 1) {
                            dblSpeedGPS = ubiqos.coordenadas!![0].velocidad
                            strFechaConexionCargador = ubiqos.coordenadas!![0].fechaCoordenada.toString()
                            latitudGPS = ubiqos.coordenadas!![0].latitud
                            longitudGPS = ubiqos.coordenadas!![0].longitud
                            oriGPS = ubiqos.coordenadas!![0].errorMtsGps
                            orientacion = ubiqos.coordenadas!![0].orientacion
                            if (ubiqos.coordenadas!![0].tipo == 3) {
                                tipoMovilAgrupado = 15
                            }
                            tipoCoordenadas = ubiqos.coordenadas!![0].tipo
                        } else if ((ubiqos.coordenadas?.size ?: 0) >= 2) {
                            val listacoordenadas: ArrayList<Coordenadas> = ArrayList()
                            for (nextInt in ubiqos.coordenadas!!.indices) {
                                // The date text is cut at its first dot and a literal Z is added,
                                // which drops fractional seconds: text ending in 10:00:00.123 ends
                                // in 10:00:00Z. Text with no dot is kept whole.
                                val fechaSplit = ubiqos.coordenadas!![nextInt].fechaCoordenada.split(Regex("[.]"))
                                val fechaOriginal = fechaSplit.dropLastWhile { it.isEmpty() }[0] + "Z"
                                // fi is the date stored in the candidate; fechaActual comes from a
                                // second parser and is used only for the before-now test. A null
                                // from either parser throws at the !!.
                                val fi = DateConvert.obtenerFechaLocalDate(fechaOriginal)!!
                                val fechaActual = DateConvert.obtenerFechaLocalDateVersionDos(fechaOriginal)
                                val d3 = Date()
                                // A coordinate dated now or later is left out of the candidates,
                                // but the tipo 2 step below still reads it.
                                if (fechaActual!!.before(d3)) {
                                    listacoordenadas.add(
                                        Coordenadas(
                                            ubiqos.coordenadas!![nextInt].velocidad,
                                            fi,
                                            ubiqos.coordenadas!![nextInt].latitud,
                                            ubiqos.coordenadas!![nextInt].longitud,
                                            ubiqos.coordenadas!![nextInt].errorMtsGps,
                                            ubiqos.coordenadas!![nextInt].orientacion,
                                            ubiqos.coordenadas!![nextInt].tipo
                                        )
                                    )
                                }
                                // The last tipo 2 coordinate in the list, past or future, fills
                                // the separate latitud, longitud and errorMtsGSM fields of the
                                // row.
                                if (ubiqos.coordenadas!![nextInt].tipo == 2) {
                                    latitud = ubiqos.coordenadas!![nextInt].latitud
                                    longitud = ubiqos.coordenadas!![nextInt].longitud
                                    errorMtsGSM = ubiqos.coordenadas!![nextInt].errorMtsGps
                                }
                            }


                            // Sorting uses the natural ordering of Coordenadas. Whatever ends up
                            // at index 0 supplies the speed, date, position, precision,
                            // orientation and type shown for the device; with none in the past
                            // they stay unset, as for a device without coordinates.
                            listacoordenadas.sort()

                            if (listacoordenadas.isNotEmpty()) {
                                dblSpeedGPS = listacoordenadas[0].velocidad
                                // The winner's date goes back to text as yyyy-MM-dd'T'HH:mm:ss'Z'
                                // with the es-MX locale; the quoted Z is written as a literal
                                // letter and no zone conversion is done here.
                                strFechaConexionCargador =
                                    SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                        Locale("es", "MX")
                                    ).format(listacoordenadas[0].fecha)
                                latitudGPS = listacoordenadas[0].latitud
                                longitudGPS = listacoordenadas[0].longitud
                                oriGPS = listacoordenadas[0].presicion
                                orientacion = listacoordenadas[0].orientacion
                                // As in the single-coordinate case, a winning tipo 3 coordinate
                                // makes the row's grouped type 15.
                                if (listacoordenadas[0].tipo == 3) {
                                    tipoMovilAgrupado = 15
                                }
                                tipoCoordenadas = listacoordenadas[0].tipo
                            }
                        }
                        // Debug output only; the alias and loop index go to standard output.
                        val dispositivoss = "Solbeno: ${ubiqos.alias} $i"
                        println(dispositivoss)
                        // Each id goes into two companion strings, prefixed in one and bare in the
                        // other: id 4 adds U_4, to listaEquiposSolbeno and 4, to
                        // listaEquiposUbiqoo.
                        listaEquiposSolbeno += "U_" + ubiqos.id + ","
                        listaEquiposUbiqoo += ubiqos.id.toString() + ","
                        // Usa la fecha de conexión o de keep alive más reciente si no es anterior a la coordenada
                        if (!ubiqos.fechaUltimaConexion.isNullOrBlank()) {
                            if (!ubiqos.fechaKeepAlive.isNullOrBlank()) {
                                if (strFechaConexionCargador.isNotBlank()) {
                                    // The later of connection and keep-alive is compared with the
                                    // coordinate date, and it replaces the coordinate text only
                                    // when it is at or after it. Because after is strict, equal
                                    // connection and keep-alive dates go to the keep-alive branch.
                                    val timeConexion = DateConvert.obtenerFechaArray(ubiqos.fechaUltimaConexion)!!
                                    val timeKeepAlive = DateConvert.obtenerFechaArray(ubiqos.fechaKeepAlive)!!
                                    if (timeConexion.after(timeKeepAlive)) {
                                        // The coordinate text goes through obtenerFechaArrayY and
                                        // then obtenerFechaArray so both sides of compareTo are
                                        // dates of the same kind.
                                        if (DateConvert.obtenerFechaArray(ubiqos.fechaUltimaConexion)!!
                                                .compareTo(
                                                    DateConvert.obtenerFechaArray(
                                                        DateConvert.obtenerFechaArrayY(strFechaConexionCargador)!!
                                                    )
                                                ) >= 0
                                        ) {
                                            // The replacement text comes from
                                            // transformarultimaconexcion, the same conversion the
                                            // tipoMovil 1 rows use for their date.
                                            strFechaConexionCargador =
                                                DateConvert.transformarultimaconexcion(
                                                    ubiqos.fechaUltimaConexion
                                                )
                                        }
                                    } else {
                                        if (DateConvert.obtenerFechaArray(ubiqos.fechaKeepAlive)!!
                                                .compareTo(
                                                    DateConvert.obtenerFechaArray(
                                                        DateConvert.obtenerFechaArrayY(strFechaConexionCargador)!!
                                                    )
                                                ) >= 0
                                        ) {
                                            strFechaConexionCargador =
                                                DateConvert.transformarultimaconexcion(
                                                    ubiqos.fechaKeepAlive
                                                )
                                        }
                                    }
                                }
                            }
                        }
                        // The temperature text is the raw value less 128: a raw 150 is stored as
                        // "22" and a raw 100 as "-28".
                        val ts = (ubiqos.temperaturaSinProcesar - 128).toString()
                        // Two Dispositivos are built from the same values, so the row in
                        // itemsubiqo and its twin in items, later itemss, are separate objects.
                        // tipoMovil 3 marks these rows, and baterie, socketConectado and
                        // tipoMovilAgrupado are unwrapped with !!, so a null in any of them
                        // throws.
                        itemsubiqo.add(
                            Dispositivos(
                                ubiqos.alias, "U_${ubiqos.id}", 3, strFechaConexionCargador, latitudGPS,
                                longitudGPS, oriGPS, dblSpeedGPS, baterie!!, ubiqos.socketConectado!!,
                                false, ubiqos.sOSActivo, 1, 0,
                                ubiqos.enMovimiento, ubiqos.tieneFix, false, false,
                                0, "UNKNOW", 0.0, false, "", 2, orientacion,
                                tipoMovilAgrupado!!, 0, 0, latitud, longitud, errorMtsGSM,
                                ubiqos.bTActivo, ubiqos.tieneSatelital, ubiqos.tieneTemperatura, ts, ubiqos.esCorrienteDirecta,
                                ubiqos.modelo, tipoCoordenadas
                            )
                        )
                        // Twin of the row above; this one is staged in items and is the one the
                        // filters and counters later see through itemss.
                        items.add(
                            Dispositivos(
                                ubiqos.alias, "U_${ubiqos.id}", 3, strFechaConexionCargador, latitudGPS,
                                longitudGPS, oriGPS, dblSpeedGPS, baterie!!, ubiqos.socketConectado!!,
                                false, ubiqos.sOSActivo, 1, 0,
                                ubiqos.enMovimiento, ubiqos.tieneFix, false, false,
                                0, "UNKNOW", 0.0, false, "", 2, orientacion,
                                tipoMovilAgrupado!!, 0, 0, latitud, longitud, errorMtsGSM,
                                ubiqos.bTActivo, ubiqos.tieneSatelital, ubiqos.tieneTemperatura, ts, ubiqos.esCorrienteDirecta,
                                ubiqos.modelo, tipoCoordenadas
                            )
                        )
                    } catch (e: JSONException) {
                        // The stack trace is printed and the loop moves to the next record.
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // Reached on every call after the first successful load, since itemsubiqo is never
            // cleared in this class.
            println("Solbeno Completos")
        }
        // Same guard for tipoMovil 1 rows: they are loaded only while itemsmovil is empty.
        if (itemsmovil.size == 0) {
            if (WCFPrincipal.array != null) {
                for (i in WCFPrincipal.array!!.indices) {
                    try {
                        primeraVez = true
                        val strFechaConexion: String
                        val array = WCFPrincipal.array!![i]
                        // Each record has a single coordenada, which supplies position, precision,
                        // speed and orientation directly with no selection step.
                        val objCoordenada = array!!.coordenada
                        val status = array.alias.toString()
                        val dispositivoss = "Equipo: $status $i"
                        println(dispositivoss)
                        // The bare ids are joined with a space before each comma and the prefixed
                        // ids without one: id 9 adds "9 ," to listaEquiposs and M_9, to
                        // listaEquipos.
                        listaEquiposs += array.id.toString() + " ,"
                        listaEquipos += "M_" + array.id + ","
                        // A phone entry is kept only when the number is neither "0" nor empty, and
                        // only while primeraVeznumeros is still true.
                        if (!array.telefono.equals("0", true)) {
                            if (!array.telefono.equals("", true)) {
                                if (primeraVeznumeros) {
                                    itemNumeroTelefono.add(
                                        DispositivosTelefono(
                                            array.alias,
                                            array.telefono
                                        )
                                    )
                                }
                            }
                        }
                        // The row's date text is the converted last connection date.
                        strFechaConexion = if (array.socketConectado) {
                            DateConvert.transformarultimaconexcion(array.fechaUltimaConexion)
                        } else {
                            DateConvert.transformarultimaconexcion(array.fechaUltimaConexion)
                        }
                        // tipoMovil is 1 here; the constant arguments fill the fields these rows
                        // don't take from the record.
                        itemsmovil.add(
                            Dispositivos(
                                array.alias,
                                "M_${array.id}",
                                1,
                                strFechaConexion,
                                objCoordenada.latitud,
                                objCoordenada.longitud,
                                objCoordenada.errorMtsGps,
                                objCoordenada.velocidad,
                                array.bateria,
                                array.socketConectado,
                                array.estaCargando,
                                array.sOSActivo,
                                array.reconocimientoActividad,
                                array.porcentajeReconocimientoActividad,
                                false,
                                array.tieneFix,
                                array.bloqueoPorUsuario,
                                array.bloqueoPorVelocidad,
                                array.velocidadBloqueo,
                                "UNKNOW",
                                0.0,
                                false,
                                "",
                                array.idFrecuenciaDePoleo,
                                objCoordenada.orientacion,
                                1,
                                0,
                                array.version,
                                0.0,
                                0.0,
                                0,
                                false,
                                false,
                                false,
                                "0",
                                false,
                                0,
                                0,
                            )
                        )
                        // Twin of the itemsmovil row, staged in items for itemss as on the other
                        // branch.
                        items.add(
                            Dispositivos(
                                array.alias,
                                "M_${array.id}",
                                1,
                                strFechaConexion,
                                objCoordenada.latitud,
                                objCoordenada.longitud,
                                objCoordenada.errorMtsGps,
                                objCoordenada.velocidad,
                                array.bateria,
                                array.socketConectado,
                                array.estaCargando,
                                array.sOSActivo,
                                array.reconocimientoActividad,
                                array.porcentajeReconocimientoActividad,
                                false,
                                array.tieneFix,
                                array.bloqueoPorUsuario,
                                array.bloqueoPorVelocidad,
                                array.velocidadBloqueo,
                                "UNKNOW",
                                0.0,
                                false,
                                "",
                                array.idFrecuenciaDePoleo,
                                objCoordenada.orientacion,
                                1,
                                0,
                                array.version,
                                0.0,
                                0.0,
                                0,
                                false,
                                false,
                                false,
                                "0",
                                false,
                                0,
                                0,
                            )
                        )
                    } catch (e: JSONException) {
                        // The stack trace is printed and the loop moves to the next record.
                        e.printStackTrace()
                    }
                }
            }
            // Cleared even when WCFPrincipal.array was null, so the phone list is filled at most
            // once for the whole process.
            primeraVeznumeros = false
        } else {
            // Reached on every call after the first successful load, since itemsmovil is never
            // cleared in this class.
            println("Moviles Completos")
        }

        // SaveListaDispositivos receives the running prefixed strings, still with their trailing
        // commas.
        SaveListaDispositivos(listaEquipos, listaEquiposSolbeno)
        SaveListaDispositivos.setOriginDevices()
        // DatosDispDinamicos gets the companion phone list, which is filled only on the first
        // load.
        DatosDispDinamicos.setTelefonos(itemNumeroTelefono)
        // Moves the staged rows into itemss and hands itemss to DatosDispDinamicos.itemsOrigin;
        // itemss keeps growing across loads while items only stages.
        if (primeraVez) {
            itemss.addAll(items)
            DatosDispDinamicos.itemsOrigin = itemss
            primeraVez = false

            // Debug output of the staged count and the master count.
            val sizeAdapterItems1 = items.size
            println(sizeAdapterItems1)
            val sizeAdapterItems = itemss.size
            println(sizeAdapterItems)
            // Clearing matters: aplicarFiltros reads items.size when deciding whether to show the
            // empty message.
            items.clear()
        }


        // Each of these strings drops its trailing comma and is assigned to the companion string,
        // so a later load doesn't add the same ids again. For example, "U_4,U_7," gives "U_4,U_7".
        if (listaEquiposSolbeno.isNotEmpty())
            listaUbiqos = listaEquiposSolbeno.substring(0, listaEquiposSolbeno.length - 1)
        if (listaEquipos.isNotEmpty())
            listaDispo = listaEquipos.substring(0, listaEquipos.length - 1)
        // listaUbiqoss and listaDispoo, the bare-id forms, are the ones written to preferences
        // below; listaUbiqos and listaDispo keep the prefixed forms.
        if (listaEquiposUbiqoo.isNotEmpty())
            listaUbiqoss = listaEquiposUbiqoo.substring(0, listaEquiposUbiqoo.length - 1)
        if (listaEquiposs.isNotEmpty())
            listaDispoo = listaEquiposs.substring(0, listaEquiposs.length - 1)

        // The outer apply is Kotlin's scope function on the editor; the inner apply() is the
        // editor's own, which saves the two strings without blocking.
        context!!.getSharedPreferences("ConfiguracionSolbeno", Context.MODE_PRIVATE).edit()
            .apply {
                putString("listaDispositivos", listaDispoo)
                putString("listaDispositivosSolbeno", listaUbiqoss)
                apply()
            }

        // Each call posts its own repeating runnable on the shared handler; stoptabla removes all
        // of them.
        recargarTabla()
        // The service is started only when it isn't listed as running. From Android O the
        // foreground start is used, and the platform then expects the service to call
        // startForeground soon after.
        if (!isMyServiceRunning(SocketService::class.java)) {
            val serviceIntent = Intent(context, SocketService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context!!.startForegroundService(serviceIntent)
            } else {
                context!!.startService(serviceIntent)
            }
        }

    }

    /**
     * Compares class names with each running service. From API 26 getRunningServices only reports
     * the caller's own services, which is enough to find this app's SocketService.
     */
    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * In portrait only, posts a runnable with no delay that calls dataSetChanged and reposts
     * itself every 30000 ms on the main looper. In landscape nothing is posted and rows refresh
     * only through the receivers.
     */
    private fun recargarTabla() {
        if (DatosDispDinamicos.modePortrait) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    println("cargando la lista completa cada 30s ")
                    dataSetChanged()
                    handler.postDelayed(this, 30000)
                }
            }, 0)
        }
    }

    /**
     * Because the handler lives in the companion, removeCallbacksAndMessages(null) stops the
     * refresh loops posted by any instance, not only this one.
     */
    fun stoptabla() {
        handler.apply {
            removeMessages(0)
            removeCallbacksAndMessages(null)
        }
    }

    /**
     * Position comes from the DatosTiempoUpdate extra and defaults to 0 when the extra is absent.
     * Values up to itemsFilter.size are passed to the adapter; larger ones only print "Error
     * Tiempo".
     */
    private val brTiempoupdate: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, intent: Intent) {
            val action = intent.action
            if (action.equals("UpdateTiempo", ignoreCase = true)) {
                val Position = intent.getIntExtra("DatosTiempoUpdate", 0)
                if (Position <= itemsFilter.size) {
                    try {
                        dataSetChangedItem(Position)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        print("${itemsFilter[Position].alias}  $Position ${itemsFilter[Position].idDispositivo} ${itemsFilter[Position].idDispositivo}    ${e.printStackTrace()}")
                    }
                } else {
                    println("Error Tiempo")
                }
            }
        }
    }
    /**
     * Like most receivers below, it changes no data and only asks the adapter to redraw the row at
     * the given position, so the new values must already be in the Dispositivos object at that
     * index of itemsFilter. Any exception prints "Error M1".
     */
    private val brM1update: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, intent: Intent) {
            val action = intent.action
            if (action.equals("UpdateSeguimiento", ignoreCase = true)) {
                val Position = intent.getIntExtra("DatosM1Update", 0)
                try {
                    dataSetChangedItem(Position)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    println("Error M1")
                }
            }
        }
    }
    /**
     * Same redraw pattern for the UpdateRAC action, with the position in the DatosRAC extra.
     */
    private val bRRAC: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateRAC", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosRAC", 0)
                try {
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error RAC")
                }
            }
        }
    }
    /**
     * Same redraw pattern for the UpdateQ action, with the position in the DatosQ extra.
     */
    private val bRQ: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateQ", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosQ", 0)
                try {
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error Q")
                }
            }
        }
    }
    /**
     * Same redraw pattern for the UpdateBTP action, with the position in the DatosBTP extra.
     */
    private val bRBTP: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateBTP", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosBTP", 0)
                try {
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error BTP")
                }
            }
        }
    }
    /**
     * Same redraw pattern for the UpdateUKA action, with the position in the DatosUKA extra.
     */
    private val bRUKA: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateUKA", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosUKA", 0)
                try {
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error UKA")
                }
            }
        }
    }
    /**
     * Same redraw pattern for the UpdateUD23 action, with the position in the DatosUD23 extra.
     */
    private val bRUD23: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateUD23", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosUD23", 0)
                try {
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error UD23")
                }
            }
        }
    }
    /**
     * Redraws the row, then shows a snackbar from messageAlertEstadoSOSActivado with the row's
     * alias in place of the (AliasDispositivo) placeholder, in white on rojoDark. Any exception,
     * such as a position past the end of itemsFilter, is caught and prints "Error SOS".
     */
    private val bRSOS: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateStateSOS", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosSOS", 0)
                try {
                    dataSetChangedItem(Position)
                    val mensaje = con.getString(R.string.messageAlertEstadoSOSActivado)
                    Utilidades.snackBarSOS(
                        coordinatorLayout,
                        mensaje.replace("(AliasDispositivo)", itemsFilter[Position].alias, false),
                        ContextCompat.getColor(con, R.color.Blanco),
                        Position,
                        ContextCompat.getColor(con, R.color.rojoDark)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error SOS")
                }
            }
        }
    }
    /**
     * Reads the same DatosSOS extra name as bRSOS but answers the DesbloqueoSOS action. The row is
     * redrawn for every type, while the completion snackbar is shown only for tipoMovil 1 rows.
     */
    private val bRDESSOS: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("DesbloqueoSOS", ignoreCase = true)) {
                val Position: Int =
                    Intent.getIntExtra("DatosSOS", 0)
                try {
                    dataSetChangedItem(Position)
                    if (itemsFilter[Position].tipoMovil == 1) {
                        val mensaje = con.getString(R.string.messageDesactivarSOSCompletado)
                        Utilidades.snackBar(
                            coordinatorLayout, mensaje.replace(
                                "(AliasDispositivo)",
                                itemsFilter[Position].alias.toString(),
                                false
                            ), ContextCompat.getColor(con, R.color.Blanco), Position, recycler!!,
                            ContextCompat.getColor(con, R.color.azul)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error DESOS")
                }
            }
        }
    }
    /**
     * The message follows the row's flags in order: bloqueoUSR first, then bloqueoVEL, else the
     * unlock text, so a row with both flags shows only the user-block message. The redraw comes
     * after the snackbar, so an exception while building it skips the redraw.
     */
    private val bRBloqueo: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("BloqueoDispositivo", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosBloqueo", 0)
                try {
                    if (itemsFilter[Position].bloqueoUSR) {
                        val mensaje = con.getString(R.string.messageBloqueoInmediatoCompletado)
                        Utilidades.snackBar(
                            coordinatorLayout, mensaje.replace(
                                "(AliasDispositivo)",
                                itemsFilter[Position].alias.toString(),
                                false
                            ), ContextCompat.getColor(con, R.color.Blanco), Position, recycler!!,
                            ContextCompat.getColor(con, R.color.azul)
                        )
                    } else if (itemsFilter[Position].bloqueoVEL) {
                        val mensaje = con.getString(R.string.messageBloqueoVelocidadCompletado)
                        Utilidades.snackBar(
                            coordinatorLayout, mensaje.replace(
                                "(AliasDispositivo)",
                                itemsFilter[Position].alias.toString(),
                                false
                            ), ContextCompat.getColor(con, R.color.Blanco), Position, recycler!!,
                            ContextCompat.getColor(con, R.color.azul)
                        )
                    } else {
                        val mensaje = con.getString(R.string.messageDesbloqueoInmediatoCompletado)
                        Utilidades.snackBar(
                            coordinatorLayout, mensaje.replace(
                                "(AliasDispositivo)",
                                itemsFilter[Position].alias.toString(),
                                false
                            ), ContextCompat.getColor(con, R.color.Blanco), Position, recycler!!,
                            ContextCompat.getColor(con, R.color.azul)
                        )
                    }
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error Bloqueo")
                }
            }
        }
    }
    /**
     * Uses the same DatosBloqueo extra as bRBloqueo. The unlock message is shown only while the
     * row's bloqueoUSR is still true, and the row is redrawn afterwards either way.
     */
    private val bRDesbloqueo: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("DesbloqueoDispositivo", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosBloqueo", 0)
                try {
                    if (itemsFilter[Position].bloqueoUSR) {
                        val mensaje = con.getString(R.string.messageDesbloqueoInmediatoCompletado)
                        Utilidades.snackBar(
                            coordinatorLayout, mensaje.replace(
                                "(AliasDispositivo)",
                                itemsFilter[Position].alias.toString(),
                                false
                            ), ContextCompat.getColor(con, R.color.Blanco), Position, recycler!!,
                            ContextCompat.getColor(con, R.color.azul)
                        )
                    }
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error Desbloqueo")
                }
            }
        }
    }
    /**
     * Same redraw pattern for the UpdateBeacon action, with the position in the DatosBeacon extra.
     */
    private val bRUpdateBeacon: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateBeacon", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosBeacon", 0)
                try {
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error UpdateBeacon")
                }
            }
        }
    }
    /**
     * Shares the DatosBeacon extra with bRUpdateBeacon. entroZona chooses the entered or left
     * text, and the row's aliasBeacon is appended after two spaces; the redraw comes last.
     */
    private val bRBeaconLive: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("BeaconLive", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosBeacon", 0)
                try {
                    if (itemsFilter[Position].entroZona) {
                        val mensaje = con.getString(R.string.messageAlertEntroZonaBeacon)
                        Utilidades.snackBar(
                            coordinatorLayout, mensaje.replace(
                                "(AliasDispositivo)",
                                itemsFilter[Position].alias.toString(),
                                false
                            ).toString() + "  ${itemsFilter[Position].aliasBeacon}",
                            ContextCompat.getColor(con, R.color.Blanco),
                            Position,
                            recycler!!, ContextCompat.getColor(con, R.color.azul)
                        )
                    } else {
                        val mensaje = con.getString(R.string.messageAlertSalioZonaBeacon)
                        Utilidades.snackBar(
                            coordinatorLayout, mensaje.replace(
                                "(AliasDispositivo)",
                                itemsFilter[Position].alias.toString(),
                                false
                            ).toString() + "  ${itemsFilter[Position].aliasBeacon}",
                            ContextCompat.getColor(con, R.color.Blanco),
                            Position,
                            recycler!!, ContextCompat.getColor(con, R.color.azul)
                        )
                    }
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error BeaconLive")
                }
            }
        }
    }
    /**
     * Redraws first, then reports the polling change. Here the (AliasDispositivo) placeholder is
     * filled with the profile text, not the device alias.
     */
    private val bRUpdateOKFP: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateOKFP", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosOKFP", 0)
                try {
                    dataSetChangedItem(Position)
                    var tipPerfil = ""
                    // Profile ids 1 to 6 map to text; devices of version 25 or more name 3 and 4
                    // from their four-profile list. Any other value leaves tipPerfil empty,
                    // which then fills the placeholder.
                    val cuatroPerfiles = itemsFilter[Position].version >= 25
                    when (itemsFilter[Position].perfilPoleo) {
                        1 -> tipPerfil = con.getString(R.string.txtTipoPerfilMisionCritica)
                        2 -> tipPerfil = con.getString(R.string.txtTipoPerfilOptimo)
                        3 -> tipPerfil = con.getString(if (cuatroPerfiles) R.string.txtTipoPerfilAhorro else R.string.txtTipoPerfilBalanceado)
                        4 -> tipPerfil = con.getString(if (cuatroPerfiles) R.string.txtTipoPerfilSinUbicación else R.string.txtTipoPerfilAhorroBateria)
                        5 -> tipPerfil = con.getString(R.string.txtTipoPerfilAhorroDatos)
                        6 -> tipPerfil = con.getString(R.string.txtTipoPerfilSinPoleo)
                    }
                    val mensaje = con.getString(R.string.messsageCambioPoleoCompletado)
                    Utilidades.snackBar(
                        coordinatorLayout, mensaje.replace(
                            "(AliasDispositivo)", tipPerfil, false
                        ), ContextCompat.getColor(con, R.color.Blanco), Position, recycler!!,
                        ContextCompat.getColor(con, R.color.azul)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error UpdateOKFP")
                }
            }
        }
    }
    /**
     * Same redraw pattern for the UpdateUSAT action, with the position in the DatosUSAT extra.
     */
    private val bRUpdateUSAT: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateUSAT", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosUSAT", 0)
                try {
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error UpdateUSAT")
                }
            }
        }
    }
    /**
     * Same redraw pattern for the UpdateUSENAN action, with the position in the DatosUSENAN extra.
     */
    private val bRUpdateUSENAN: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateUSENAN", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosUSENAN", 0)
                try {
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error UpdateUSENAN")
                }
            }
        }
    }
    /**
     * Same redraw pattern for the UpdateUTEMP action, with the position in the DatosUTEMP extra.
     */
    private val bRUpdateUTEMP: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateUTEMP", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosUTEMP", 0)
                try {
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error UpdateUTEMP")
                }
            }
        }
    }
    /**
     * Same redraw pattern for the UpdateUQ action, with the position in the DatosUQ extra.
     */
    private val bRUQ: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("UpdateUQ", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosUQ", 0)
                try {
                    dataSetChangedItem(Position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error UQ")
                }
            }
        }
    }
    /**
     * Only shows the snackbar with the row's alias; unlike the others it doesn't ask the adapter
     * to redraw the row.
     */
    private val bRPoleoStack: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, Intent: Intent) {
            val action = Intent.action
            if (action.equals("PoleoStack", ignoreCase = true)) {
                val Position = Intent.getIntExtra("DatosPoleo", 0)
                try {
                    val mensaje =
                        con.getString(R.string.messsageCambioPoleoCompletadoStack)
                    Utilidades.snackBar(
                        coordinatorLayout,
                        mensaje.replace(
                            "(AliasDispositivo)",
                            itemsFilter[Position].alias.toString(),
                            false
                        ),
                        ContextCompat.getColor(con, R.color.Blanco),
                        Position,
                        recycler!!,
                        ContextCompat.getColor(con, R.color.azul)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Error PoleoStack")
                }
            }
        }
    }

    // Se registran los receptores una vez creados
    init {
        // activity has to be assigned before the coordinate layout can be looked up through it.
        activity = _activity
        coordinatorLayout = activity.findViewById(R.id.coordinateLayout)
        try {
            // The application context goes into the companion, so each new instance replaces it,
            // and the receivers stay registered on the application rather than on the activity
            // until cierre runs.
            context = activity.applicationContext
            // If one registration throws, the rest are skipped and the exception is only printed;
            // inflater is still set after the catch.
            registrarReceptor(bRRAC, "UpdateRAC")
            registrarReceptor(bRQ, "UpdateQ")
            registrarReceptor(bRBTP, "UpdateBTP")
            registrarReceptor(bRUKA, "UpdateUKA")
            registrarReceptor(bRUD23, "UpdateUD23")
            registrarReceptor(bRSOS, "UpdateStateSOS")
            registrarReceptor(bRDESSOS, "DesbloqueoSOS")
            registrarReceptor(bRBloqueo, "BloqueoDispositivo")
            registrarReceptor(brM1update, "UpdateSeguimiento")
            registrarReceptor(bRDesbloqueo, "DesbloqueoDispositivo")
            registrarReceptor(bRUpdateBeacon, "UpdateBeacon")
            registrarReceptor(bRBeaconLive, "BeaconLive")
            registrarReceptor(bRUpdateOKFP, "UpdateOKFP")
            registrarReceptor(bRUpdateUSAT, "UpdateUSAT")
            registrarReceptor(bRUpdateUSENAN, "UpdateUSENAN")
            registrarReceptor(brTiempoupdate, "UpdateTiempo")
            registrarReceptor(bRUpdateUTEMP, "UpdateUTEMP")
            registrarReceptor(bRUQ, "UpdateUQ")
            registrarReceptor(bRPoleoStack, "PoleoStack")
        } catch (e: Exception) {
            kotlin.io.print(e.printStackTrace())
        }
        inflater = activity.layoutInflater
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching these receivers;
     * ContextCompat passes the flag in the form each platform level needs.
     */
    private fun registrarReceptor(receptor: BroadcastReceiver, accion: String) {
        ContextCompat.registerReceiver(
            context!!,
            receptor,
            IntentFilter(accion),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Does nothing until aplicarFiltros or searchActive has built an adapter.
     */
    internal fun dataSetChanged() {
        adapter?.let { it.notifyDataSetChanged() }
    }

    /**
     * The position indexes the list the adapter was built over, which is itemsFilter at the time
     * the adapter was created.
     */
    fun dataSetChangedItem(posicion: Int) {
        adapter?.let { it.notifyItemChanged(posicion) }
    }


    /**
     * Inside this class, calls to print with a String, such as the one in brTiempoupdate, resolve
     * to this member rather than to kotlin.io.print, so they end with a newline.
     */
    internal fun print(mensaje: String) {
        println(mensaje)
    }

    /**
     * Shows a list the caller has already chosen, for example search results: it rebuilds the
     * prefixed id strings from its tipoMovil 1 and 3 rows, saves them, and installs a new layout
     * manager and adapter. It doesn't look the recycler up, so aplicarFiltros must have run first
     * or recycler!! throws.
     */
    fun searchActive(filer: ArrayList<Dispositivos>) {
        listaEquipos = ""
        listaEquiposSolbeno = ""
        for (dispositivo in filer) {
            // Rows of any other tipoMovil are shown but add no id to either string.
            when (dispositivo.tipoMovil) {
                1 -> listaEquipos += "${dispositivo.idDispositivo},"
                3 -> listaEquiposSolbeno += "${dispositivo.idDispositivo},"
            }
        }
        // itemsFilter now names the caller's list itself, so a later itemsFilter.clear() in
        // aplicarFiltros empties that list too.
        itemsFilter = filer
        SaveListaDispositivos(listaEquipos, listaEquiposSolbeno)
        lManager = LinearLayoutManager(context)
        recycler!!.layoutManager = lManager
        adapter = DispositivosAdapter(activity, itemsFilter, inflater)
        recycler!!.adapter = adapter
        // The whole new list is marked changed so every visible row binds from the new adapter.
        adapter!!.notifyItemRangeChanged(0, itemsFilter.size)
    }

    /**
     * Rebuilds itemsFilter from itemss for one filter and three type switches, saves the filter in
     * preferences, builds a fresh adapter and returns how many rows passed. The switches pick
     * tipoMovil 3 rows with modelo other than 10, tipoMovil 3 rows with modelo 10, and tipoMovil 1
     * rows.
     */
    fun aplicarFiltros(
        tipoFiltro: Int,
        filtroUbicoActive: Boolean,
        filtroMovilActive: Boolean,
        filtroStackActive: Boolean
    ): Int {
        listaEquipos = ""
        listaEquiposSolbeno = ""
        filterOpen = true
        // Clearing in place also empties itemsSearch when it still names the same list after an
        // earlier filter, and the list that searchActive installed.
        itemsFilter.clear()
        // The empty message is hidden first and shown again below only when nothing passed.
        MainActivityMenu.txtSindispositivo.visibility = View.GONE
        // In filter 0, every id goes to listaEquipos. The other filters put solbeno and stack ids in
        // listaEquiposSolbeno. An unknown tipoFiltro reruns filter 0, and this call then still saves
        // the unknown value and rebuilds the adapter.
        when (tipoFiltro) {
            Constantes.TODOS -> {
                // Rows are grouped by switch, not in itemss order: all passing rows of the first
                // group, then the modelo 10 rows, then tipoMovil 1 rows.
                if (filtroUbicoActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && it.modelo != 10) {
                            itemsFilter.add(it)
                            listaEquipos += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroStackActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && it.modelo == 10) {
                            itemsFilter.add(it)
                            listaEquipos += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroMovilActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 1) {
                            itemsFilter.add(it)
                            listaEquipos += "${it.idDispositivo},"
                        }
                    }
                }
                itemsSearch = itemsFilter
            }
            // For the first group a row has signal when socketON is true or getFechaUbiqos(fecha)
            // is at most 10; the other two groups need socketON. With socketON false, a result of
            // 8 passes and 11 does not.
            Constantes.CON_SENAL -> {
                if (filtroUbicoActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && it.modelo != 10 && (it.socketON || DiferenciaHoraria.getFechaUbiqos(it.fecha) <= 10)) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroStackActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && it.socketON&& it.modelo == 10) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroMovilActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 1 && it.socketON) {
                            itemsFilter.add(it)
                            listaEquipos += "${it.idDispositivo},"
                        }
                    }
                }
                itemsSearch = itemsFilter
            }
            // For the first group this is the exact opposite of CON_SENAL, socketON false and a
            // result above 10, so each such row lands in just one of the two filters.
            Constantes.SIN_SENAL -> {
                if (filtroUbicoActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && it.modelo != 10 && !it.socketON && DiferenciaHoraria.getFechaUbiqos(it.fecha) > 10) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroStackActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && !it.socketON  && it.modelo == 10) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroMovilActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 1 && !it.socketON) {
                            itemsFilter.add(it)
                            listaEquipos += "${it.idDispositivo},"
                        }
                    }
                }
                itemsSearch = itemsFilter
            }
            // Moving means velocidad of at least 1.0, so 0.9 is left out; tipoMovil 1 rows also
            // need socketON and statusRA 0, 7 or 8.
            Constantes.MOVIMIENTO -> {
                if (filtroUbicoActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && (it.socketON || DiferenciaHoraria.getFechaUbiqos(it.fecha) <= 10) && it.modelo != 10 && it.velocidad >= 1.0) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroStackActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && it.socketON && it.modelo == 10&& it.velocidad >= 1.0) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroMovilActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 1 && it.socketON&& it.velocidad >= 1.0 && (it.statusRA == 0 || it.statusRA == 7|| it.statusRA == 8)) {
                            itemsFilter.add(it)
                            listaEquipos += "${it.idDispositivo},"
                        }
                    }
                }
                itemsSearch = itemsFilter
            }
            // For tipoMovil 3 a row is stopped when equipoMovimiento is false or velocidad is
            // under 1.0, so a row at speed 5.0 with the flag false still passes. tipoMovil 1 rows
            // instead need statusRA 3 and socketON.
            Constantes.DETENIDOS -> {
                if (filtroUbicoActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && (it.socketON || DiferenciaHoraria.getFechaUbiqos(it.fecha) <= 10) && it.modelo != 10 && (!it.equipoMovimiento || it.velocidad < 1.0)) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroStackActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && it.socketON && it.modelo == 10 && (!it.equipoMovimiento || it.velocidad < 1.0 )) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroMovilActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 1 && it.statusRA == 3 && it.socketON) {
                            itemsFilter.add(it)
                            listaEquipos += "${it.idDispositivo},"
                        }
                    }
                }
                itemsSearch = itemsFilter
            }
            // Needs estadoSOS on every group, plus the same signal test each group uses in
            // CON_SENAL.
            Constantes.SOS -> {
                if (filtroUbicoActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && it.modelo != 10 &&it.estadoSOS && (it.socketON || DiferenciaHoraria.getFechaUbiqos(it.fecha) <= 10)) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroStackActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3  && it.modelo == 10 &&it.estadoSOS  && it.socketON) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroMovilActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 1 && it.estadoSOS && it.socketON) {
                            itemsFilter.add(it)
                            listaEquipos += "${it.idDispositivo},"
                        }
                    }
                }
                itemsSearch = itemsFilter
            }
            // Only the first switch matters here, and it tests every row of itemss with no
            // tipoMovil or modelo check: idtipoinstalacion 15 or tieneSatelital passes. The ids go
            // to listaEquipos.
            Constantes.SATELITAL -> {
                if (filtroUbicoActive) {
                    itemss.forEach {
                        if (it.idtipoinstalacion == 15|| it.tieneSatelital) {
                            itemsFilter.add(it)
                            listaEquipos += "${it.idDispositivo},"
                        }
                    }
                }
                itemsSearch = itemsFilter
            }
            // Also gated only by the first switch and open to every row: socketON together with
            // either tipoCoordenada 2 or no fix.
            Constantes.SIN_GPS -> {
                if (filtroUbicoActive) {
                    itemss.forEach {
                        if ((it.socketON && it.tipoCoordenada == 2) || (it.socketON && !it.equipoFix)) {
                            itemsFilter.add(it)
                            listaEquipos += "${it.idDispositivo},"
                        }
                    }
                }
                itemsSearch = itemsFilter
            }
            // bateria 0 is needed everywhere. On top of that the first group must be older than 10
            // by getFechaUbiqos, modelo 10 rows need socketON false and esCorrienteDirecta false,
            // and tipoMovil 1 rows need socketON false.
            Constantes.SIN_BATERIA -> {
                if (filtroUbicoActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3 && it.modelo != 10 && DiferenciaHoraria.getFechaUbiqos(it.fecha) >10&& it.bateria == 0) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroStackActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 3  && it.modelo == 10 && !it.socketON  && it.bateria == 0 && !it.esCorrienteDirecta) {
                            itemsFilter.add(it)
                            listaEquiposSolbeno += "${it.idDispositivo},"
                        }
                    }
                }
                if (filtroMovilActive) {
                    itemss.forEach {
                        if (it.tipoMovil == 1 && !it.socketON  && it.bateria == 0) {
                            itemsFilter.add(it)
                            listaEquipos += "${it.idDispositivo},"
                        }
                    }
                }
                itemsSearch = itemsFilter
            }
            else->aplicarFiltros(Constantes.TODOS, filtroUbicoActive, filtroMovilActive, filtroStackActive)
        }
        // Remembers the filter under CargaInicialPreferencias as its value plus a flag set to 1,
        // written without blocking.
        val setApp = context!!.getSharedPreferences("CargaInicialPreferencias", Context.MODE_PRIVATE)
        setApp.edit().run { putInt("MantenerFiltroString", tipoFiltro); putInt("MantenerFiltro", 1) }.apply()

        // items was cleared at the end of the first load, so in practice the two id strings
        // decide: the message shows when no passing row added an id.
        if (items.size <= 0 && listaEquiposSolbeno.isEmpty() && listaEquipos.isEmpty()) {
            MainActivityMenu.txtSindispositivo.apply {
                text = CargarLista.context!!.getString(R.string.SinDispositivo)
                visibility = View.VISIBLE
            }
        }
        // The recycler is looked up again on every call; this is what makes it available to
        // searchActive and to the receivers' snackbars.
        recycler = activity.findViewById(R.id.reciclador)
        recycler!!.setClickable(true)
        recycler!!.itemAnimator!!.changeDuration = 0
        recycler!!.itemAnimator = DefaultItemAnimator()

        SaveListaDispositivos(listaEquipos, listaEquiposSolbeno)
        lManager = LinearLayoutManager(context)
        recycler!!.layoutManager = lManager
        // The adapter is built over itemsFilter itself, so the positions the receivers get index
        // the same list the adapter draws.
        adapter = DispositivosAdapter(activity, itemsFilter, inflater)
        recycler!!.adapter = adapter
        adapter!!.notifyItemRangeChanged(0, itemsFilter.size)
        // The count includes a row once for each switch that took it.
        return itemsFilter.size
    }

    /**
     * Counts tipoMovil 3 rows and tipoMovil 1 rows in itemss; rows of other types aren't counted.
     * The list is built only to read its size.
     */
    fun obtenerTodos(): Int {
        val lista = arrayListOf<Dispositivos>()
        itemss.forEach {
            if (it.tipoMovil == 3) lista.add(it)
        }
        itemss.forEach {
            if (it.tipoMovil == 1) lista.add(it)
        }
        return lista.size
    }

    /**
     * Counts tipoMovil 3 rows whose modelo isn't 10, the group the first filter switch selects.
     */
    fun obtenerUbiqos(): Int {
        val lista = arrayListOf<Dispositivos>()
        itemss.forEach {
            if (it.tipoMovil == 3 && it.modelo != 10) lista.add(it)
        }
        return lista.size
    }

    /**
     * Counts tipoMovil 1 rows, the group the third filter switch selects.
     */
    fun obtenerEvidence(): Int {
        val lista = arrayListOf<Dispositivos>()
        itemss.forEach {
            if (it.tipoMovil == 1) lista.add(it)
        }
        return lista.size
    }

    /**
     * Counts tipoMovil 3 rows with modelo 10; with obtenerUbiqos it adds up to the tipoMovil 3
     * part of obtenerTodos, for example 4 + 2 = 6.
     */
    fun obtenerStack(): Int {
        val lista = arrayListOf<Dispositivos>()
        itemss.forEach {
            if (it.tipoMovil == 3 && it.modelo == 10) lista.add(it)
        }
        return lista.size
    }
    /**
     * Unregisters the nineteen receivers from the application context. Calling it twice, or after
     * the constructor stopped registering partway, makes unregisterReceiver throw
     * IllegalArgumentException for a receiver that isn't registered. The refresh loop isn't
     * stopped here; stoptabla does that.
     */
    fun cierre() {
        // clearAbortBroadcast only resets the abort flag that ordered broadcasts use.
        bRRAC.clearAbortBroadcast()
        bRQ.clearAbortBroadcast()
        bRBTP.clearAbortBroadcast()
        bRUKA.clearAbortBroadcast()
        bRUD23.clearAbortBroadcast()
        bRSOS.clearAbortBroadcast()
        bRDESSOS.clearAbortBroadcast()
        bRBloqueo.clearAbortBroadcast()
        brM1update.clearAbortBroadcast()
        bRDesbloqueo.clearAbortBroadcast()
        bRUpdateBeacon.clearAbortBroadcast()
        bRBeaconLive.clearAbortBroadcast()
        bRUpdateOKFP.clearAbortBroadcast()
        bRUpdateUSAT.clearAbortBroadcast()
        bRUpdateUSENAN.clearAbortBroadcast()
        brTiempoupdate.clearAbortBroadcast()
        bRUpdateUTEMP.clearAbortBroadcast()
        bRUQ.clearAbortBroadcast()
        bRPoleoStack.clearAbortBroadcast()
        context!!.unregisterReceiver(bRRAC)
        context!!.unregisterReceiver(bRQ)
        context!!.unregisterReceiver(bRBTP)
        context!!.unregisterReceiver(bRUKA)
        context!!.unregisterReceiver(bRUD23)
        context!!.unregisterReceiver(bRSOS)
        context!!.unregisterReceiver(bRDESSOS)
        context!!.unregisterReceiver(bRBloqueo)
        context!!.unregisterReceiver(brM1update)
        context!!.unregisterReceiver(bRDesbloqueo)
        context!!.unregisterReceiver(bRUpdateBeacon)
        context!!.unregisterReceiver(bRBeaconLive)
        context!!.unregisterReceiver(bRUpdateOKFP)
        context!!.unregisterReceiver(bRUpdateUSAT)
        context!!.unregisterReceiver(bRUpdateUSENAN)
        context!!.unregisterReceiver(brTiempoupdate)
        context!!.unregisterReceiver(bRUpdateUTEMP)
        context!!.unregisterReceiver(bRUQ)
        context!!.unregisterReceiver(bRPoleoStack)
    }

    /**
     * Adds every tipoMovil 3 row and then every tipoMovil 1 row to whatever itemsFilter and
     * listaEquipos already hold, so callers wanting only these rows must empty them first.
     * listaEquiposSolbeno is saved as it stands, and no adapter is built here.
     */
    fun landscapeFiltro() {
        itemss.forEach {
            if (it.tipoMovil == 3) {
                itemsFilter.add(it)
                listaEquipos += "${it.idDispositivo},"
            }
        }
        itemss.forEach {
            if (it.tipoMovil == 1) {
                itemsFilter.add(it)
                listaEquipos += "${it.idDispositivo},"
            }
        }
        itemsSearch = itemsFilter
        SaveListaDispositivos(listaEquipos, listaEquiposSolbeno)
    }

    companion object {
        /**
         * Set by aplicarFiltros; the receivers and searchActive use it with !!, so they need that
         * call to have happened.
         */
        var recycler: RecyclerView? = null
        /**
         * Built over itemsFilter by aplicarFiltros or searchActive; null until then, which makes
         * the notify helpers do nothing.
         */
        var adapter: DispositivosAdapter? = null
        private var lManager: RecyclerView.LayoutManager? = null
        /**
         * listaDispo and listaUbiqos hold the prefixed ids without the final comma; listaDispoo
         * and listaUbiqoss hold the bare ids that go to preferences.
         */
        var listaDispo = ""
        var listaDispoo = ""
        var listaUbiqos = ""
        var listaUbiqoss = ""
        /**
         * iniciarCarga appends to these two, while the filters and searchActive reset them and
         * then fill them with the ids of the rows shown.
         */
        var listaEquipos = ""
        var listaEquiposs = ""
        var listaEquiposSolbeno = ""
        var listaEquiposUbiqoo = ""
        /**
         * Application context set by the constructor; the methods use it with !!, so an instance
         * must have been created first.
         */
        private var context: Context? = null
        /**
         * Staging list for newly loaded rows, emptied after they are copied into itemss.
         */
        val items: ArrayList<Dispositivos> = arrayListOf()
        /**
         * Kept rows per type; while empty they make iniciarCarga load that type.
         */
        val itemsmovil: ArrayList<Dispositivos> = arrayListOf()
        val itemsubiqo: ArrayList<Dispositivos> = arrayListOf()
        /**
         * Master list that the filters, counters and landscapeFiltro read; iniciarCarga only ever
         * adds to it.
         */
        val itemss: ArrayList<Dispositivos> = arrayListOf()
        /**
         * Set to itemsFilter after each filter, so both names point at the same list.
         */
        var itemsSearch: ArrayList<Dispositivos> = arrayListOf()
        var itemsFilter: ArrayList<Dispositivos> = arrayListOf()
        /**
         * Filled only on the first load and handed to DatosDispDinamicos on every load.
         */
        private val itemNumeroTelefono: ArrayList<DispositivosTelefono> = arrayListOf()
        /**
         * aplicarFiltros sets it to true; nothing in this class reads it.
         */
        var filterOpen = true
        /**
         * Cleared after the first pass over the tipoMovil 1 array, so phone numbers are gathered
         * once.
         */
        var primeraVeznumeros = true
        /**
         * Runs on the main looper, so the refresh runnables touch the adapter on the UI thread;
         * being in the companion, it is shared by every instance.
         */
        val handler = Handler(Looper.getMainLooper())
    }
}
