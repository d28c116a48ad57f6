/*
 * Converts date-time text between formats: each method parses the input with one pattern and
 * formats the result with another. Most patterns live in shared formatters on Constantes. Some
 * methods set the time zone on those shared formatters, and the new zone stays for every later
 * caller. On failure the methods differ: some return the text "00-00-0000 00:00", some return
 * null, some silently use the current time, and some let the exception reach the caller.
 */
package com.solbeno.dispositivos.monitoreoEvidence.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateConvert {

     /**
      * Formats the parsed date as full weekday, two-digit day, full month name and two-digit year
      * in the device language, so a date of 5 March 2024 gives "Tuesday 05 March 24" in English. A
      * parse failure is not caught here, so the exception reaches the caller.
      */
     fun convertToDate(fechaString: String): String {
         val inputFormat = Constantes.simpleHistoricoNuevo // Origen formato de entrada

         val outputFormat = SimpleDateFormat("EEEE dd MMMM yy", Locale(Locale.getDefault().language))
         val date = inputFormat.parse(fechaString)
         val sd = Calendar.getInstance()
         sd.setTime(date!!)
         val fechaDate = sd.time
         return outputFormat.format(fechaDate)
     }

     fun utcToLocalTime(fechaString: String): String {
         var therenowDateTime = fechaString
         try {
             // A copy read as UTC, so the shared formatter keeps the default zone its other readers
             // expect; the output is formatted in the device's default zone.
             val ft: DateFormat = Constantes.formatter.clone() as DateFormat
             ft.timeZone = TimeZone.getTimeZone("UTC")
             val date = ft.parse(fechaString)
             // The zone is set again on every call, so the output is always in the device zone
             // even if other code changed this shared formatter.
             Constantes.dateFormatter.timeZone = TimeZone.getDefault()
             therenowDateTime = Constantes.dateFormatter.format(date!!)
         } catch (e: java.lang.Exception) {
             // Any failure lands here, including a null date at the !!, and returns the
             // placeholder text instead of the input.
             therenowDateTime = "00-00-0000 00:00"
         }
         return therenowDateTime
     }

     /**
      * If parsing fails, fechafinal keeps the current time, so the method returns "now" formatted
      * in UTC rather than an error.
      */
     fun convertStringUTCHistorico(fechaString: String): String {
         var fechafinal = Date()
         try {
             fechafinal = Constantes.simpledateformat.parse(fechaString)!!
         } catch (e: ParseException) {
             e.printStackTrace()
         }
         // outputFmtZone is shared with convertDate, so once this line has run, convertDate also
         // reads its text as UTC.
         Constantes.outputFmtZone.timeZone = TimeZone.getTimeZone("UTC")
         return Constantes.outputFmtZone.format(fechafinal)
     }

     /**
      * Unparseable text returns the current time instead of null, so a caller cannot tell a
      * failure from a real date.
      */
     fun convertDate(fecha: String): Date {
         var fechafinal = Date()
         try {
             fechafinal = Constantes.outputFmtZone.parse(fecha)!!
         } catch (e: ParseException) {
             e.printStackTrace()
         }
         return fechafinal
     }

     /**
      * Tries sdf on the whole text first. On failure it drops everything from the first dot on and
      * appends Z, so "2024-03-05T10:20:30.123Z" is retried as "2024-03-05T10:20:30Z". Returns null
      * if both attempts fail.
      */
     fun convertDateDiferenciaHorario(fecha: String): Date? {
         val sdf = Constantes.sdf
         try {
             return sdf.parse(fecha)
         } catch (e: ParseException) {
             // Quita la parte fraccionaria y vuelve a intentar con el sufijo Z
             val pieces =
                 fecha.split("[.]".toRegex()).toTypedArray()
             val lastIndex = pieces.indexOfLast { it.isNotEmpty() }
             val filtradas = if (lastIndex >= 0) pieces.take(lastIndex + 1) else emptyList()
             // Only the first piece is used. Input such as "" or "." leaves filtradas empty, and
             // indexing it throws an exception that is not a ParseException, so it reaches the
             // caller.
             val filterDot : String= filtradas.toTypedArray()[0].replace("Z", "");
             try {
                 return sdf.parse(filterDot + "Z")
             } catch (e: ParseException) {
                 e.printStackTrace()
             }
         }
         return null
     }

     /**
      * The quoted 'Z' is literal text, not a zone, so the time is read in the device's default
      * zone.
      */
     fun obtenerFechaLocalDate(dateStr: String): Date? {
         val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale("es", "MX"))
         return try {
             val date = format.parse(dateStr)!!
             date
         } catch (e: ParseException) {
             return null
         }
     }

     /**
      * Same pattern but read as UTC. On a device at UTC-6, "2024-03-05T10:00:00Z" is 10:00 UTC
      * here but 16:00 UTC in obtenerFechaLocalDate.
      */
     fun obtenerFechaLocalDateVersionDos(dateStr: String): Date? {
         val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale("es", "MX"))
         return try {
             format.timeZone = TimeZone.getTimeZone("UTC")
             val date = format.parse(dateStr)!!
             date
         } catch (e: ParseException) {
             return null
         }
     }

     fun utcToLocalTimeViejo(fechaString: String): String {
         var therenowDateTime: String
         try {
             val date = Constantes.simpleHistoricoNuevoViejo.parse(fechaString)
             therenowDateTime = Constantes.outputUtcViejo.format(date!!)
         } catch (e: java.lang.Exception) {
             therenowDateTime = "00-00-0000 00:00"
         }
         return therenowDateTime
     }

     fun utcFotoDiaViejo(fechaString: String): String {
         try {
             val date = Constantes.formatterfotodiaViejo.parse(fechaString)
             return Constantes.dateformatfotodiaViejo.format(date!!)
         } catch (e: java.lang.Exception) {
             return "00-00-0000 00:00"
         }
     }

     fun recuperarChatFecha(fechaString: String): String {
         return try {
             // Sets UTC on the shared formatter; recuperarChatFecha2 does the same, so both
             // methods read their input as UTC.
             Constantes.simpleFormatRecuperarChat.timeZone = TimeZone.getTimeZone("UTC")
             val date = Constantes.simpleFormatRecuperarChat.parse(fechaString)
             val tag = Constantes.simpleFormatRecuperarChatMensaje.format(date!!)
             tag
         } catch (e: java.lang.Exception) {
             "00-00-0000 00:00"
         }
     }

     fun recuperarChatFecha2(fechaString: String): String {
         return try {
             Constantes.simpleFormatRecuperarChat.timeZone = TimeZone.getTimeZone("UTC")
             // Output is day, full month name and year in the device language and default zone,
             // e.g. "05 March 2024".
             val simpleFecha = SimpleDateFormat("dd MMMM yyyy", Locale(Locale.getDefault().language))
             val date = Constantes.simpleFormatRecuperarChat.parse(fechaString)
             simpleFecha.format(date!!)
         } catch (e: java.lang.Exception) {
             "00-00-0000 00:00"
         }
     }

     /**
      * Both formatters use the default zone, so the clock time is kept unchanged. For example,
      * "03/05/2024 01:30:00 PM" becomes "2024-03-05T13:30:00Z" even though no UTC conversion takes
      * place.
      */
     fun transformarultimaconexcion(fechaString: String): String {
         return try {
             val formatInput = SimpleDateFormat(
                 "MM/dd/yyyy hh:mm:ss aa",
                 Locale.US
             )
             val format =
                 SimpleDateFormat(
                     "yyyy-MM-dd'T'HH:mm:ss'Z'",
                     Locale.US
                 )
             val date = formatInput.parse(fechaString)
             format.format(date!!)
         } catch (e: java.lang.Exception) {
             "00-00-0000 00:00"
         }
     }

     fun obtenerFechaArray(dateStr: String): Date? {
         val format = SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US)
         return try {
             val date = format.parse(dateStr)!!
             date
         } catch (e: ParseException) {
             return null
         }
     }

     /**
      * Input and output patterns are the same, so the only effect is lenient normalisation. For
      * example, "20240230120000" rolls over to "20240301120000".
      */
     fun historico2(fechaString: String): String {
         return try {
             val formatInput = SimpleDateFormat(
                 "yyyyMMddHHmmss",
                 Locale.US
             )
             val format =
                 SimpleDateFormat(
                     "yyyyMMddHHmmss",
                     Locale.US
                 )
             val date = formatInput.parse(fechaString)
             val formatedDate = format.format(date!!)
             formatedDate
         } catch (e: java.lang.Exception) {
             "00-00-0000 00:00"
         }
     }

     /**
      * Tries the pattern without milliseconds first and then the one with .SSS.
      * "2024-03-05T13:30:00.250Z" fails the first and gives "03/05/2024 01:30:00 PM".
      */
     fun obtenerFechaArrayY(dateStr: String): String {
        return try {
            val format = SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US)
            val format1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            val date = format1.parse(dateStr)
            format.format(date!!)
        } catch (e:Exception){

            val format = SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US)
            val format1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            // A failure of this second parse is not caught, so the exception reaches the caller.
            val date = format1.parse(dateStr)
            format.format(date!!)

        }
     }
}
