package com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos;

import com.solbeno.dispositivos.monitoreoEvidence.network.MonitoreoService;

import dagger.internal.InjectedFieldSignature;

/**
 * Only the static field setter is kept, which is all DaggerScarletComponent calls.
 */
public final class ChatRecuperar_MembersInjector {
  private ChatRecuperar_MembersInjector() {
  }

  @InjectedFieldSignature("com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar.ws")
  public static void injectWs(ChatRecuperar instance, MonitoreoService ws) {
    instance.ws = ws;
  }
}
