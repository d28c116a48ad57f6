/*
 * Contract for per-command handlers: each gets the decoded command, a Context for broadcasting and
 * a row index.
 */
package com.solbeno.dispositivos.monitoreoEvidence.network

import android.content.Context

import com.solbeno.dispositivos.monitoreoEvidence.modelos.networkModelos.network.ComandoRecibido

import java.text.ParseException

interface IParseoComandos {
    @Throws(ParseException::class)
    fun parseoComando(comando: ComandoRecibido, context: Context, index: Int)
}
