/*
 * Supplies an OkHttpClient from ApisModule.providesOkHttpClient and fails with
 * NullPointerException if the module returns null; it keeps no instance, so each get asks the
 * module again.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApisModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApisModule module;

  public ApisModule_ProvidesOkHttpClientFactory(ApisModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module);
  }

  public static ApisModule_ProvidesOkHttpClientFactory create(ApisModule module) {
    return new ApisModule_ProvidesOkHttpClientFactory(module);
  }

  /**
   * Being static, this can be called on a module directly without building the factory.
   */
  public static OkHttpClient providesOkHttpClient(ApisModule instance) {
    return Preconditions.checkNotNull(instance.providesOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
