/*
 * Supplies a LoginService by asking an ApisModule for one built from an OkHttpClient. get pulls a
 * client from the provider and passes it, with the module, to the static baseMonitoreoubiqonet,
 * which turns a null result into a NullPointerException. create and the constructor only store the
 * two collaborators.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di;

import com.solbeno.dispositivos.monitoreoEvidence.apis.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApisModule_BaseMonitoreoubiqonetFactory implements Factory<LoginService> {
  private final ApisModule module;

  /**
   * This provider is queried on every get call, so whether the client is reused depends on the
   * provider passed in.
   */
  private final Provider<OkHttpClient> clientProvider;

  public ApisModule_BaseMonitoreoubiqonetFactory(ApisModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public LoginService get() {
    return baseMonitoreoubiqonet(module, clientProvider.get());
  }

  public static ApisModule_BaseMonitoreoubiqonetFactory create(ApisModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ApisModule_BaseMonitoreoubiqonetFactory(module, clientProvider);
  }

  public static LoginService baseMonitoreoubiqonet(ApisModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.baseMonitoreoubiqonet(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
