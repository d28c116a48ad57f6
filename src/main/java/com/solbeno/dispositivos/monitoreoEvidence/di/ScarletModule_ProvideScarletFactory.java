/*
 * Produces a MonitoreoService from ScarletModule.provideScarlet, feeding it the Application and
 * LifecycleOwner pulled from their providers on each get. The factory itself caches nothing;
 * DaggerScarletComponent wraps it in DoubleCheck, so there provideScarlet runs only once per
 * component. A null return from the module becomes a NullPointerException with the given message.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.solbeno.dispositivos.monitoreoEvidence.network.MonitoreoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScarletModule_ProvideScarletFactory implements Factory<MonitoreoService> {
  private final ScarletModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<LifecycleOwner> lifeCycleProvider;

  public ScarletModule_ProvideScarletFactory(ScarletModule module,
      Provider<Application> applicationProvider, Provider<LifecycleOwner> lifeCycleProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.lifeCycleProvider = lifeCycleProvider;
  }

  @Override
  public MonitoreoService get() {
    // Both providers are resolved before the module call, so a failure in either stops before
    // provideScarlet runs.
    return provideScarlet(module, applicationProvider.get(), lifeCycleProvider.get());
  }

  public static ScarletModule_ProvideScarletFactory create(ScarletModule module,
      Provider<Application> applicationProvider, Provider<LifecycleOwner> lifeCycleProvider) {
    return new ScarletModule_ProvideScarletFactory(module, applicationProvider, lifeCycleProvider);
  }

  public static MonitoreoService provideScarlet(ScarletModule instance, Application application,
      LifecycleOwner lifeCycle) {
    return Preconditions.checkNotNull(instance.provideScarlet(application, lifeCycle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
