/*
 * Wires the web-socket graph. WebSocketModule supplies the Application and LifecycleOwner,
 * ScarletModule turns them into a MonitoreoService, and the inject methods set that service on
 * EjemploAsyntask and ChatRecuperar through their members injectors. All three providers are
 * memoized with DoubleCheck, so one component hands the same MonitoreoService, Application and
 * LifecycleOwner to every target. The module methods run at most once, on first demand rather than
 * at build time.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar;
import com.solbeno.dispositivos.monitoreoEvidence.Chat.versionDos.ChatRecuperar_MembersInjector;
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.EjemploAsyntask;
import com.solbeno.dispositivos.monitoreoEvidence.Land_scape.EjemploAsyntask_MembersInjector;
import com.solbeno.dispositivos.monitoreoEvidence.MapaSeguimiento.Seguimiento;
import com.solbeno.dispositivos.monitoreoEvidence.network.MonitoreoService;
import com.solbeno.dispositivos.monitoreoEvidence.network.SocketService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScarletComponent implements ScarletComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<LifecycleOwner> provideLifeCycleProvider;

  private Provider<MonitoreoService> provideScarletProvider;

  private DaggerScarletComponent(WebSocketModule webSocketModuleParam,
      ScarletModule scarletModuleParam) {

    initialize(webSocketModuleParam, scarletModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WebSocketModule webSocketModuleParam,
      final ScarletModule scarletModuleParam) {
    this.provideApplicationProvider = DoubleCheck.provider(WebSocketModule_ProvideApplicationFactory.create(webSocketModuleParam));
    this.provideLifeCycleProvider = DoubleCheck.provider(WebSocketModule_ProvideLifeCycleFactory.create(webSocketModuleParam));
    // This line must come after the two above because the factory keeps references to those
    // provider fields; assigning it first would capture null providers.
    this.provideScarletProvider = DoubleCheck.provider(ScarletModule_ProvideScarletFactory.create(scarletModuleParam, provideApplicationProvider, provideLifeCycleProvider));
  }

  /**
   * This inject and the next leave the instance unchanged and trigger no provider.
   */
  @Override
  public void inject(SocketService socketService) {
  }

  @Override
  public void inject(Seguimiento seguimiento) {
  }

  @Override
  public void inject(EjemploAsyntask ejemploAsyntask) {
    injectEjemploAsyntask(ejemploAsyntask);
  }

  @Override
  public void inject(ChatRecuperar chatRecuperar) {
    injectChatRecuperar(chatRecuperar);
  }

  private EjemploAsyntask injectEjemploAsyntask(EjemploAsyntask instance) {
    // The first injection creates the MonitoreoService; later ones, including ChatRecuperar,
    // receive the cached instance.
    EjemploAsyntask_MembersInjector.injectWs(instance, provideScarletProvider.get());
    return instance;
  }

  private ChatRecuperar injectChatRecuperar(ChatRecuperar instance) {
    ChatRecuperar_MembersInjector.injectWs(instance, provideScarletProvider.get());
    return instance;
  }

  public static final class Builder {
    private WebSocketModule webSocketModule;

    private ScarletModule scarletModule;

    private Builder() {
    }

    /**
     * Passing null fails at once with NullPointerException rather than later at build.
     */
    public Builder webSocketModule(WebSocketModule webSocketModule) {
      this.webSocketModule = Preconditions.checkNotNull(webSocketModule);
      return this;
    }

    public Builder scarletModule(ScarletModule scarletModule) {
      this.scarletModule = Preconditions.checkNotNull(scarletModule);
      return this;
    }

    /**
     * Throws IllegalStateException when webSocketModule was never set, because it has no default,
     * whereas a missing ScarletModule is replaced with a new instance.
     */
    public ScarletComponent build() {
      Preconditions.checkBuilderRequirement(webSocketModule, WebSocketModule.class);
      if (scarletModule == null) {
        this.scarletModule = new ScarletModule();
      }
      return new DaggerScarletComponent(webSocketModule, scarletModule);
    }
  }
}
