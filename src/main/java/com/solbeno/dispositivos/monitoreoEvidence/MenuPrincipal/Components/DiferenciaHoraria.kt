package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.Components

import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.utils.Constantes
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert

import java.util.Date
import java.util.TimeZone

//Clase que obtiene la fecha/hora convertidas los dos Timezones respectivos
object DiferenciaHoraria {

    //Obtiene la fecha/hora del Device
    private fun  getDateCurrentString() : String {
        //Fecha en POSIX del device y convertirlas a UTC
        Constantes.sdf.timeZone = TimeZone.getTimeZone("UTC")
        // This sets the time zone on the shared Constantes.sdf, so any later user of that
        // formatter also gets UTC.
        return Constantes.sdf.format(Date())
    }

    //Main. Obtiene la fecha correcta de la última conexión
    fun getFechaUltimaConexion( fecha: String): String{
        return try {
            // Now first: it sets the shared formatter to UTC, the zone the server's date is read in
            val fchCurrent = DateConvert.convertDateDiferenciaHorario(getDateCurrentString())!!
            // Every Z is removed and one is appended, so the string ends in exactly one Z whether
            // or not it had one.
            val fechaServer = DateConvert.convertDateDiferenciaHorario(fecha.replace("Z","") + "Z")!!
            val str = restarFecha(fechaServer,fchCurrent)

            str

        } catch (ex: Exception) {
            // This is reached on any exception, including a null date hitting !!, and the caller
            // gets N/D instead of a crash.
            print("ErrorFechaMovil")
            "N/D"
        }

    }

    //Obtiene la diferencia de tiempo entre la última conexión y la fecha actual
    fun getFechaUbiqos( fecha: String): Int{
        return try {
            val fchCurrent = DateConvert.convertDateDiferenciaHorario(getDateCurrentString())!!
            val fechaServer = DateConvert.convertDateDiferenciaHorario(fecha.replace("Z","") + "Z")!!
            val str = diferenciaFechaUbiqos(fechaServer,fchCurrent)

            str

        } catch (ex: Exception) {
            print("ErrorFechaUbiqos")
            // A failure returns 0, the same value as a connection less than one minute old.
            0
        }

    }
    //Función para convertir la diferencia de tiempo
    private fun diferenciaFechaUbiqos(fechaServer: Date, fechaCurrent: Date): Int {
        val diff = fechaCurrent.time - fechaServer.time
        // Whole minutes, truncated toward zero: 150000 ms gives 2. A server date ahead of the
        // device gives a negative count.
        return (diff / (60 * 1000)).toInt()
    }

    //Función principal. Consta de 6 condicionales
    private fun restarFecha(fechaServer: Date, fechaCurrent: Date): String {
        //Milisegundos de diferencia
        var milis = fechaCurrent.time - fechaServer.time

        //obtenemos las posibles diferencias en días, horas, minutos y segundos
        //Convertirlos en milisegundos
        val segundosMilis = 1000L
        val minutosMilis = 60 * segundosMilis
        val horasMilis = 60 * minutosMilis
        val diasMilis = 24 * horasMilis
        //Estas variables son solamente para cálculos
        val semanasMilis = 7 * diasMilis
        // A month is fixed at 28 days and a year at 336 days, so 30 days shows as 1 month with 2
        // days left over.
        val mesesMilis = 4 * semanasMilis
        val aniosMilis = 12 * mesesMilis

        // Years are removed first and counted back as 12 months each, so 400 days shows as 14
        // months.
        val elapsedAnios = milis / aniosMilis
        milis %= aniosMilis

        val elapsedMeses = elapsedAnios * 12 + milis / mesesMilis
        milis %= mesesMilis

        val elapsedSemanas = milis / semanasMilis
        milis %= semanasMilis

        val elapsedDias = milis / diasMilis
        milis %= diasMilis

        val elapsedHoras = milis / horasMilis
        milis %= horasMilis

        val elapsedMinutos = milis / minutosMilis
        milis %= minutosMilis

        val elapsedSegundos = milis / segundosMilis

        //Condicionar a que solo muestre hasta meses
        return when {
            // Only the largest nonzero unit is shown, plus the next smaller unit for days, hours
            // and minutes. For example, 90061000 ms gives 1d 1h.
            elapsedMeses > 0 -> {
                //mes
                elapsedMeses.toString() + if (elapsedMeses >= 2) AplicacionMonitoreo.context!!.resources.getString(R.string.Meses) else AplicacionMonitoreo.context!!.resources.getString(R.string.Mes)
            }
            elapsedSemanas > 0 -> elapsedSemanas.toString() + AplicacionMonitoreo.context!!.resources.getString(R.string.Sem)
            elapsedDias > 0 -> //dias
                elapsedDias.toString() + "d " +
                        elapsedHoras.toString() + "h"
            elapsedHoras > 0 -> {
                //horas
                elapsedHoras.toString() + "h " + elapsedMinutos + "m"
            }
            elapsedMinutos > 0 -> {
                //minutos
                elapsedMinutos.toString() + "m " + elapsedSegundos + "s"
            }

            // A negative difference fails every > 0 test and falls through to 0m 0s.
            elapsedSegundos > 0 -> {
                //segundos
                "0m " + elapsedSegundos + "s"
            }
            else -> "0m 0s"
        }
    }

    private fun restarFecha11(fechaServer: Date, fechaCurrent: Date): String {
        //Milisegundos de diferencia
        var milis = fechaCurrent.time - fechaServer.time

        //obtenemos las posibles diferencias en días, horas, minutos y segundos
        //Convertirlos en milisegundos
        val segundosMilis = 1000L
        val minutosMilis = 60 * segundosMilis
        val horasMilis = 60 * minutosMilis
        val diasMilis = 24 * horasMilis
        val aniosMilis = 365 * diasMilis

        val elapsedAnios = milis / aniosMilis
        milis %= aniosMilis

        val elapsedDias = milis / diasMilis
        milis %= diasMilis

        val elapsedHoras = milis / horasMilis
        milis %= horasMilis

        val elapsedMinutos = milis / minutosMilis
        milis %= minutosMilis

        val elapsedSegundos = milis / segundosMilis

        return if (elapsedAnios > 0) {
            //año
            elapsedAnios.toString() + "a " + elapsedDias.toString() + "d " + elapsedHoras.toString() + "h"
        } else if (elapsedDias > 0) {
            //dias
            elapsedDias.toString() + "d " + elapsedHoras.toString() + "h " + elapsedMinutos + "m"
        } else if (elapsedHoras > 0) {
            //horas
            elapsedHoras.toString() + "h " + elapsedMinutos + "m " + elapsedSegundos + "s"
        } else if (elapsedMinutos > 0) {
            //minutos
            elapsedMinutos.toString() + "m " + elapsedSegundos + "s"
        } else if (elapsedSegundos > 0) {
            //segundos
            elapsedSegundos.toString() + "s"
        } else {
            "0m 0s"
        }
    }

}
