/*
 * Dagger component built from WebSocketModule and ScarletModule that fills the injected fields of
 * EjemploAsyntask, SocketService, Seguimiento and ChatRecuperar. Within one component instance,
 * all four targets share the same Singleton bindings.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di

import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.EjemploAsyntask
import com.solbeno.dispositivos.monitoreoEvidence.MapaSeguimiento.Seguimiento
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [WebSocketModule::class, ScarletModule::class])
interface ScarletComponent
{
    fun inject(ejemploAsyntask: EjemploAsyntask)

    fun inject(socketService: SocketService)

    fun inject(seguimiento: Seguimiento)

    fun inject(chatRecuperar: ChatRecuperar)
}
