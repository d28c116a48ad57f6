/*
 * Shows recovered chat messages in a list where each row holds both a received card and a sent
 * card, showing one and hiding the other, plus a day header. Binding the row at position cantidad
 * - 1 calls RecuperarChat with this adapter as the callback. The callback adds the returned
 * messages to the shared ChatRecuperar.Registrosmensajes list, sets a fresh adapter over that list
 * and scrolls back near the row that triggered the call. idGuardado and fecha keep their values
 * between bind calls, so a row's output can depend on which row was bound just before it.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.Retrofit.Apis.RecuperarChat
import com.solbeno.dispositivos.monitoreoEvidence.utils.DateConvert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Interfaces

/**
 * indice and cantidad are vars: the bind code moves cantidad forward after each request, so the
 * next request happens only at a later position.
 */
class ChatRecuperarRecycler(
    private val listChatRecuperado: List<ModeloRecuperarChat>,
    private val context: Context,
    private var indice: Int,
    private var cantidad: Int,
    private val idMovil: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Interfaces.ICallBackRecuperarChat {
    /**
     * Id of the last message that was shown; it starts at 0, and a row whose id matches it is
     * bound with all its views hidden.
     */
    private var idGuardado: Int = 0
    /**
     * Formatted day of the last message shown, written on every shown row.
     */
    private var fecha: String = ""
    /**
     * Reassigned on every create and bind; onBindViewHolder works through this field rather than
     * through its parameter.
     */
    private lateinit var holder: ViewHolder

    //CLASE para la construccion del CONTENEDOR ViewHolder
    private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //CHAT RECIBIDOS
        val chatRecuperadoFecha: TextView = itemView.findViewById(R.id.chat_recuperado_fecha)
        val chatRecuperadoMensaje: TextView = itemView.findViewById(R.id.chat_recuperado_mensaje)
        val tarjeta: ConstraintLayout = itemView.findViewById(R.id.v1)

        //CHAT ENVIADOS
        val chatRecuperadoFechaEnviado: TextView =
            itemView.findViewById(R.id.chat_recuperado_fecha_enviado)
        val chatRecuperadoMensajeEnviado: TextView =
            itemView.findViewById(R.id.chat_recuperado_mensaje_enviado)
        val tarjetaEnviado: ConstraintLayout = itemView.findViewById(R.id.v2)

        //FECHA
        val fechaTextChat: TextView = itemView.findViewById(R.id.fecha_text_chat)

    }

    //COLOCAR LOS CARD VIEW EN LA VISTA
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.chat_recuperado_mensajes, viewGroup, false)
        holder = ViewHolder(view)
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {


        //agrega los contenidos del contenedor
        holder = viewHolder as ViewHolder

        //LISTA DE CHATS

        val chat: ModeloRecuperarChat = listChatRecuperado[position]
        //Chat siguiente, o el mismo si es el ultimo de la lista
        val chatSiguiente = if ((position + 1) < listChatRecuperado.size) {
            listChatRecuperado[position + 1]
        } else {
            listChatRecuperado[position]
        }
        //-------------------------COLOCAR ICONO DE FECHAS---------------------

        holder.fechaTextChat.compoundDrawableTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.verdeSolbeno))

        //COLOR DE TARJETA ENVIADOS
        holder.tarjetaEnviado.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.verdeSolbeno))

        //Solo se muestra el mensaje si su id es distinto al ultimo guardado
        if (chat.id != idGuardado) {

            //GUARDAR EL ID DEL MENSAJE
            idGuardado = chat.id

            // The header shows only when the next message falls on a different day. For days A, A,
            // B: row 0 hides it, row 1 shows A's day, and row 2 (the last row) hides it. So the
            // header sits on the last message of each day except the final one.
            if (DateConvert.recuperarChatFecha2(chatSiguiente.fechaEnvioUTC)
                    .equals(DateConvert.recuperarChatFecha2(chat.fechaEnvioUTC), ignoreCase = true)
            ) {
                holder.fechaTextChat.visibility = View.GONE
                fecha = DateConvert.recuperarChatFecha2(chat.fechaEnvioUTC)
            } else {
                holder.fechaTextChat.visibility = View.VISIBLE
                holder.fechaTextChat.text = DateConvert.recuperarChatFecha2(chat.fechaEnvioUTC)
                fecha = DateConvert.recuperarChatFecha2(chat.fechaEnvioUTC)
            }
            //CHATS ENVIADOS POR APP MONITOREO
            if (chat.enviadoPorAppMonitoreo) {

                // This flag is checked before enviadoPorMovil, so a message with both flags uses
                // the sent card. Each branch sets both cards so that a recycled row does not show
                // both.
                holder.tarjetaEnviado.visibility = View.VISIBLE
                holder.chatRecuperadoFechaEnviado.visibility = View.VISIBLE
                holder.chatRecuperadoFechaEnviado.text =
                    DateConvert.recuperarChatFecha(chat.fechaEnvioUTC)
                holder.chatRecuperadoMensajeEnviado.text = chat.mensaje

                holder.tarjeta.visibility = View.GONE
                holder.chatRecuperadoFecha.visibility = View.GONE

            }
            //CAPTURAS O CHATS ENVIADOS POR MOVIL
            else if (chat.enviadoPorMovil) {
                // Messages from the phone go in the received card.
                holder.tarjeta.visibility = View.VISIBLE
                holder.chatRecuperadoFecha.visibility = View.VISIBLE
                holder.chatRecuperadoFecha.text = DateConvert.recuperarChatFecha(chat.fechaEnvioUTC)
                holder.chatRecuperadoMensaje.text = chat.mensaje

                holder.tarjetaEnviado.visibility = View.GONE
                holder.chatRecuperadoFechaEnviado.visibility = View.GONE

            }
            //NO ENVIADOS POR MOVIL
            else if (!chat.enviadoPorMovil) {

                //1 muestra la tarjeta de enviados; 2 y 3 la de recibidos
                when (chat.estatusEnvio) {
                    // Status 1 is shown like an app-sent message; status 2 or 3 is shown as
                    // received.
                    1 -> {
                        holder.tarjetaEnviado.visibility = View.VISIBLE
                        holder.chatRecuperadoFechaEnviado.visibility = View.VISIBLE
                        holder.chatRecuperadoFechaEnviado.text =
                            DateConvert.recuperarChatFecha(chat.fechaEnvioUTC)

                        //se coloca el mensaje
                        holder.chatRecuperadoMensajeEnviado.text = chat.mensaje

                        holder.tarjeta.visibility = View.GONE
                        holder.chatRecuperadoFecha.visibility = View.GONE
                    }
                    2, 3 -> {
                        holder.tarjeta.visibility = View.VISIBLE
                        holder.chatRecuperadoFecha.visibility = View.VISIBLE
                        holder.chatRecuperadoFecha.text =
                            DateConvert.recuperarChatFecha(chat.fechaEnvioUTC)

                        //se coloca el mensaje
                        holder.chatRecuperadoMensaje.text = chat.mensaje

                        holder.tarjetaEnviado.visibility = View.GONE
                        holder.chatRecuperadoFechaEnviado.visibility = View.GONE
                    }
                }


            }


        }
        //MISMO MENSAJE: se ocultan las vistas
        else {
            // A repeated id, for example the same message bound twice in a row, hides every card
            // and the header.
            holder.tarjeta.visibility = View.GONE
            holder.chatRecuperadoFechaEnviado.visibility = View.GONE
            holder.tarjetaEnviado.visibility = View.GONE
            holder.chatRecuperadoFecha.visibility = View.GONE
            holder.fechaTextChat.visibility = View.GONE
        }


        //-------------Recuperar anteriormente


        if (position == cantidad - 1) {
            // With cantidad 20, binding position 19 stores that chat's id, raises cantidad to 40
            // and sends the request. This adapter then asks again only when position 39 is bound.
            indice = chat.id
            cantidad += 20

            //Se solicitan los siguientes chats
            RecuperarChat().recuperarChat(idMovil, indice, cantidad, this)


        }

    }


    /**
     * Counts the list given at construction; when the callback builds the adapter, that list is
     * the shared Registrosmensajes.
     */
    override fun getItemCount(): Int {
        return listChatRecuperado.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets its own view type. RecyclerView only reuses a holder for the same type,
     * so rows at different positions never share a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The parameters hide the fields of the same names, so the loop and the new adapter use the
     * values that come with the response.
     */
    override fun recuperarChat(
        listChatRecuperado: List<ModeloRecuperarChat>,
        indice: Int,
        cantidad: Int,
        idMovil: String,
    ) {

        for (modelo in listChatRecuperado) {
            // A new model object is built from each returned item and appended to the shared list,
            // which already holds the earlier pages.
            ChatRecuperar.Registrosmensajes.add(
                ModeloRecuperarChat(
                    modelo.id,
                    modelo.mensaje,
                    modelo.fechaEnvioUTC,
                    modelo.fechaEnvio,
                    modelo.fechaLecturaUTC,
                    modelo.fechaLectura,
                    modelo.estatusEnvio,
                    modelo.idUsuario,
                    modelo.nombreUsuario,
                    modelo.aliasMovil,
                    modelo.enviadoPorMovil,
                    modelo.esFolioCaptura,
                    modelo.enviadoPorAppMonitoreo
                )
            )
        }
        // The new adapter starts with idGuardado at 0 and uses the passed cantidad as its next
        // trigger position plus one.
        ChatRecuperar.recyclerChatRecuperar.adapter = ChatRecuperarRecycler(
            ChatRecuperar.Registrosmensajes, context, indice, cantidad, idMovil
        )

        // With cantidad 40 this scrolls to position 18, one row before the row 19 that asked for
        // this page.
        ChatRecuperar.recyclerChatRecuperar.scrollToPosition(cantidad - 22)


    }
}
