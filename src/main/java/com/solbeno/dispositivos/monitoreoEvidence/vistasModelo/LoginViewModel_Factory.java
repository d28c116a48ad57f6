/*
 * Lets Dagger build LoginViewModel. The instance form pulls a LoginService from its provider on
 * each get(), while the static newInstance builds one straight from a service it is given.
 */
package com.solbeno.dispositivos.monitoreoEvidence.vistasModelo;

import com.solbeno.dispositivos.monitoreoEvidence.apis.LoginService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new LoginViewModel around the service the provider gives.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginService> loginServiceProvider;

  public LoginViewModel_Factory(Provider<LoginService> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public LoginViewModel get() {
    // The provider is asked on every call, so its own scope decides whether the service is shared.
    return newInstance(loginServiceProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginService> loginServiceProvider) {
    return new LoginViewModel_Factory(loginServiceProvider);
  }

  public static LoginViewModel newInstance(LoginService loginService) {
    return new LoginViewModel(loginService);
  }
}
