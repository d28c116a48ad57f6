/*
 * Builds the login object graph. initialize chains an OkHttpClient provider into a cached
 * LoginService provider, and that into a LoginViewModel provider. inject then hands LoginActivity
 * a DaggerViewModelFactory that maps LoginViewModel.class to that last provider. The private
 * constructor runs initialize before any inject call can happen. builder or create supply the
 * ApisModule, and build uses a new one when none was set.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di;

import androidx.lifecycle.ViewModel;

import com.solbeno.dispositivos.monitoreoEvidence.apis.LoginService;
import com.solbeno.dispositivos.monitoreoEvidence.login.LoginActivity;
import com.solbeno.dispositivos.monitoreoEvidence.login.LoginActivity_MembersInjector;
import com.solbeno.dispositivos.monitoreoEvidence.vistasModelo.LoginViewModel;
import com.solbeno.dispositivos.monitoreoEvidence.vistasModelo.LoginViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<LoginService> baseMonitoreoubiqonetProvider;

  /**
   * This provider is not wrapped in DoubleCheck here, so the component adds no caching of its own
   * to view models.
   */
  private Provider<LoginViewModel> loginViewModelProvider;

  private DaggerAppComponent(ApisModule apisModuleParam) {
    initialize(apisModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
      ) {
    // The raw cast lets a Provider<LoginViewModel> sit in a map typed Provider<ViewModel>; the map
    // holds only the LoginViewModel entry.
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(LoginViewModel.class, (Provider) loginViewModelProvider);
  }

  /**
   * A new factory is made for each injection, but every one wraps the same component-level
   * providers.
   */
  private DaggerViewModelFactory getDaggerViewModelFactory() {
    return new DaggerViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApisModule apisModuleParam) {
    this.providesOkHttpClientProvider = ApisModule_ProvidesOkHttpClientFactory.create(apisModuleParam);
    // DoubleCheck memoizes the first LoginService, so the client provider is asked only once per
    // component even though it caches nothing itself.
    this.baseMonitoreoubiqonetProvider = DoubleCheck.provider(ApisModule_BaseMonitoreoubiqonetFactory.create(apisModuleParam, providesOkHttpClientProvider));
    this.loginViewModelProvider = LoginViewModel_Factory.create(baseMonitoreoubiqonetProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectViewModelFactory(instance, getDaggerViewModelFactory());
    return instance;
  }

  public static final class Builder {
    private ApisModule apisModule;

    private Builder() {
    }

    public Builder apisModule(ApisModule apisModule) {
      this.apisModule = Preconditions.checkNotNull(apisModule);
      return this;
    }

    public AppComponent build() {
      if (apisModule == null) {
        this.apisModule = new ApisModule();
      }
      return new DaggerAppComponent(apisModule);
    }
  }
}
