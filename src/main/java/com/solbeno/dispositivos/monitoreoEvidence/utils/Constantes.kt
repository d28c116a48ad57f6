/*
 * Holds app-wide constants: a notification id, device status codes for the monitoring list, base
 * URLs with relative endpoint paths, and shared date formatters. UrlMonitoreoSOSv2 is built at
 * compile time from UrlMonitoreoSOS. Every SimpleDateFormat here uses the es-MX locale and the
 * device's default time zone, since none sets a zone.
 */
package com.solbeno.dispositivos.monitoreoEvidence.utils

import java.text.SimpleDateFormat
import java.util.Locale

object Constantes {

    /**
     * The 'Z' is quoted, so it is matched as a literal letter and not read as UTC.
     */
    val sdfMilis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("es", "MX"))

    const val notificacionId = 77

    //Estatus de dispositivos para el listado Monitoreo
    const val CON_SENAL = 1
    const val SIN_SENAL = 2
    const val MOVIMIENTO = 3
    const val DETENIDOS = 4
    const val SOS = 5
    const val SATELITAL = 6
    const val SIN_GPS = 7
    const val SIN_BATERIA = 8

    const val TODOS = 0

    //Configuracion
    const val Password = "YOUR_PASSWORD"
    const val Username = "YOUR_USERNAME"

    //RestApi Historico Nuevo
    const val UrlHistoricoNuevo = "http://api.history.example"

    /**
     * These base URLs end in '/', and the relative paths below don't start with one, so base plus
     * path gives one separator.
     */
    const val UrlAlertasMonitoreo = "https://api.monitoring.example/v1/Bandeja/"

    const val UrlFormulario = "http://api.forms.example/"
    const val UrlRecursos = "http://api.resources.example/v2/"

    const val CapturasGetSingature = "v2/Capturas/GetSingature"

    const val UrlMonitoreoSOS = "https://api.monitoring.example/"
    const val UrlMonitoreoSOSv2 = "${UrlMonitoreoSOS}v2/SOS/OFF/"

    const val ListadoEvidence = "v1/Monitoreo/Listado/Evidence/"

    const val ListadoSmart = "v1/Monitoreo/Listado/Smart/"

    //GALERIA FOTOS
    const val FotoDetalleDia = "GaleriaEvidence/FotosDetalleDia"

    //HISTORICO
    const val GenerarHistorico = "Historico.svc/"

    //SOS
    const val PeticionApagarSos = "v1/Sos/PeticionApagarSos/"
            /**
             * Unlike the paths around it, this is a full URL.
             */
            const val ApagarSOSV2ubiqo = "https://api.monitoring.example/v2/Monitoreo/EncolarComando/"

    //Poleo
    const val EnviarStackPoleo = "v1/SensoresBT/Stack/CambiarPoleo"
    const val ObtenerStackPoleo = "v1/SensoresBT/Stack/GetPoleoaCtual/"

    /**
     * NotificacionMapa parses Registros.fecha with this; with no zone in the pattern, the text is
     * read as default-zone time.
     */
    val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("es", "MX"))

    val dateFormatLocal = SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale("es", "MX"))
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale("es", "MX"))
    val simpleHistoricoNuevo = SimpleDateFormat("dd-MM-yyyy", Locale("es", "MX"))
    val simpleHistoricoNuevoCalendario = SimpleDateFormat("dd-MMM/yyyy", Locale("es", "MX"))
    /**
     * The newline in the pattern puts the date on one line and the 12-hour time with its marker on
     * the next.
     */
    val SimpleListRegistro = SimpleDateFormat("dd/MM/yyyy\n hh:mm:ss a", Locale("es", "MX"))
    val dateFormatter = SimpleDateFormat("dd/MM/yy hh:mm:ss aa", Locale("es", "MX"))
    val simpledateformat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale("es", "MX"))
    val outputFmtZone = SimpleDateFormat("yyyyMMddHHmmss", Locale("es", "MX"))

    //Historico
    val simpleHistoricoNuevoViejo = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale("es", "MX"))
    /**
     * The field order is year, day, month, so text must follow that order to parse.
     */
    val outputUtcViejo = SimpleDateFormat("yyddMMHHmm", Locale("es", "MX"))
    //Foto del dia
    val formatterfotodiaViejo = SimpleDateFormat("yyddMMHHmm", Locale("es", "MX"))
    val dateformatfotodiaViejo = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("es", "MX"))

    val simpleFormatRecuperarChat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale("es", "MX"))
    /**
     * HH gives 24-hour hours, so 18:30 prints as 18:30 followed by the PM marker.
     */
    val simpleFormatRecuperarChatMensaje = SimpleDateFormat("HH:mm a", Locale("es", "MX"))

}
