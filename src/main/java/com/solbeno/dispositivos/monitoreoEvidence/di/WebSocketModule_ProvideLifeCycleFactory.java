/*
 * Hands out the LifecycleOwner returned by WebSocketModule.provideLifeCycle and rejects null with
 * NullPointerException. Nothing is cached here, so DaggerScarletComponent's DoubleCheck wrapper is
 * what makes one owner shared by MonitoreoService builds.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_ProvideLifeCycleFactory implements Factory<LifecycleOwner> {
  private final WebSocketModule module;

  public WebSocketModule_ProvideLifeCycleFactory(WebSocketModule module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    return provideLifeCycle(module);
  }

  public static WebSocketModule_ProvideLifeCycleFactory create(WebSocketModule module) {
    return new WebSocketModule_ProvideLifeCycleFactory(module);
  }

  /**
   * Being static, this lets callers reach the module without building the factory.
   */
  public static LifecycleOwner provideLifeCycle(WebSocketModule instance) {
    return Preconditions.checkNotNull(instance.provideLifeCycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
