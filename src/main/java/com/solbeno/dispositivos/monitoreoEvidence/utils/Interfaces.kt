package com.solbeno.dispositivos.monitoreoEvidence.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ModeloRecuperarChat
import com.solbeno.dispositivos.monitoreoEvidence.Galeria.GaleriaAdapter.ImageItem
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.LibretaContactos.Componentes.DispositivosTelefono
import com.solbeno.dispositivos.monitoreoEvidence.modelos.AlertasNotificacionesListResult
import com.solbeno.dispositivos.monitoreoEvidence.modelos.CategoriaNotificacionListResult
import com.solbeno.dispositivos.monitoreoEvidence.modelos.NotificacionListResult
import com.solbeno.dispositivos.monitoreoEvidence.modelos.StackPoleo.BodyStackPoleoEnviar

/**
 * Holds no state. It only groups the callback interfaces so that callers refer to them as
 * Interfaces.X.
 */
class Interfaces {
    /**
     * CallBack de Espera (Esta interfaz nos ayuda a crear un tipo Splash personalizado para navegar entre contextos)
     */
    interface ICallBackSplashInternet {
        fun splashIntenet()
    }

    /**
     * CallBack de configuración del seguimiento
     */
    interface ICallBackSeguimientoSetting {
        fun seguimientoSetting()
    }

    /**
     * CallBack del selector de un elemento dentro de un diálogo
     */
    interface ICallBackDialogSelector {
        fun dialogSelector(item: Int)
    }

    /**
     * CallBack para generar el siguiente proceso dependiendo del rango de fechas del histórico
     */
    interface ICallBackGenerarBtn {
        /**
         * Both bounds arrive as plain strings. Nothing here parses them or checks that the start
         * comes before the end, so the implementer has to do that.
         */
        fun generarBtn(fechaInicialUTC: String, fechaFinalUTC: String)
    }

    /**
     * CallBack del mapa histórico
     */
    interface ICallBackMapaHistorico {
        fun mapaHistoricoInterface()
    }

    /**
     * CallBack para entregar una notificación
     */
    interface ICallBackNotificacion {
        /**
         * The dialog and context come along with the result, so the implementer can act on the
         * dialog that is already shown.
         */
        fun notificacion(list: NotificacionListResult, progressDialog: AlertDialog, context: Context)
    }

    /**
     * CallBack para entregar la lista de alertas
     */
    interface ICallBackNotificacionAlertas {
        fun alertasNotificaciones(list: List<AlertasNotificacionesListResult>)
    }

    /**
     * CallBack para notificar en cuanto esten los datos listos por categoria
     */
    interface ICallBackNotificacionCategoria {
        fun notificacionCategoria(list: List<CategoriaNotificacionListResult>)
    }

    /**
     * CallBack de acciones rápidas (Esta interfaz nos servira para el bloqueo inmediato)
     */
    interface ICallBackAccionesRapidasBloqueo {
        fun comandoBloqueoInmediato(idDispositivo: String)
    }

    /**
     * CallBack de acciones rápidas (Esta interfaz nos servira para el bloqueo y velocidad)
     */
    interface ICallBackAccionesRapidasBloqueoVelocidad {
        /**
         * The speed is a whole number, so any fractional value is lost before it reaches this
         * callback.
         */
        fun comandoBloqueoVelocidad(idDispositivo: String, velocidad: Int)
    }

    /**
     * CallBack de acciones rápidas (Esta interfaz nos servira para el desbloqueo inmediato)
     */
    interface ICallBackAccionesRapidasDesbloqueoInmediato {
        fun comandoDesbloqueoInmediato(idDispositivo: String)
    }

    /**
     * CallBack de acciones rápidas (Esta interfaz nos servira para desactivar el SOS)
     */
    interface ICallBackAccionesRapidasDesactivarSOS {
        /**
         * Every argument after the first two is an Int or a String matched by position, so
         * swapping idDispositivo and idUserWeb, or tipoMovil, version and index, still compiles
         * and sends the wrong values. Callers should use named arguments.
         */
        fun comandoDesactivarSOS(
            idDispositivo: String,
            idUserWeb: String,
            tipoMovil: Int,
            version: Int,
            index: Int,
            comentario: String
        )
    }


    /**
     * CallBack para obtener los contactos
     */
    interface ICallBackListaContactos {
        fun listContactos(dispositivosTelefonos: ArrayList<DispositivosTelefono>)
    }

    /**
     * CallBack para obtener la galeria
     */
    interface ICallBackWCFThumbnailsGaleria {
        fun wcfThumbnailsGaleria(itemsImage: ArrayList<ImageItem>)
    }

    /**
     * CallBack para guardar una preferencia con su posición
     */
    interface ICallBacPreferenciasI {
        fun preferenciasI(valorGuardados: String, valorGuardadoposicions: Int)
    }

    /**
     * CallBack para recuperar el historico de mensajes
     */
    interface ICallBackRecuperarChat {
        /**
         * indice and cantidad are adjacent Int parameters, so passing them in the wrong order
         * compiles without complaint.
         */
        fun recuperarChat(
            listChatRecuperado: List<ModeloRecuperarChat>,
            indice: Int,
            cantidad: Int,
            idMovil: String
        )
    }

    /**
     * CallBack para extraer la información del Stack
     */
    interface ICallBacObtenerPoleoStack{
        fun obtenerPoleoStack(bodyStackPoleoEnviar: BodyStackPoleoEnviar)
    }


    /**
     * CallBack para enviar el poleo
     */
    interface ICallBacEnviarPoleoStack{
        fun enviarPoleoStack(dialog: Dialog, activity: Activity)
    }
}
