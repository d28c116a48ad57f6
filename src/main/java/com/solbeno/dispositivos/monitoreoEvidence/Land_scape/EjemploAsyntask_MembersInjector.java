package com.solbeno.dispositivos.monitoreoEvidence.Land_scape;

import com.solbeno.dispositivos.monitoreoEvidence.network.MonitoreoService;

import dagger.internal.InjectedFieldSignature;

/**
 * Only the static field setter is kept, which is all DaggerScarletComponent calls.
 */
public final class EjemploAsyntask_MembersInjector {
  private EjemploAsyntask_MembersInjector() {
  }

  @InjectedFieldSignature("com.solbeno.dispositivos.monitoreoEvidence.Land_scape.EjemploAsyntask.ws")
  public static void injectWs(EjemploAsyntask instance, MonitoreoService ws) {
    instance.ws = ws;
  }
}
