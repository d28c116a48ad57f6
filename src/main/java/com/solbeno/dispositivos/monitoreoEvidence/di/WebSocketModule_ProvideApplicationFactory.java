/*
 * Hands out the Application returned by WebSocketModule.provideApplication and rejects null with
 * NullPointerException. Each get calls the module again; any single-instance behaviour comes from
 * the DoubleCheck wrapper that DaggerScarletComponent adds.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_ProvideApplicationFactory implements Factory<Application> {
  private final WebSocketModule module;

  public WebSocketModule_ProvideApplicationFactory(WebSocketModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static WebSocketModule_ProvideApplicationFactory create(WebSocketModule module) {
    return new WebSocketModule_ProvideApplicationFactory(module);
  }

  /**
   * This static entry point needs no factory instance.
   */
  public static Application provideApplication(WebSocketModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
