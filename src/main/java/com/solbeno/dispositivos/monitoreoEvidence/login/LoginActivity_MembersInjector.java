package com.solbeno.dispositivos.monitoreoEvidence.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.InjectedFieldSignature;

/**
 * Only the static field setter is kept, which is all DaggerAppComponent calls.
 */
public final class LoginActivity_MembersInjector {
  private LoginActivity_MembersInjector() {
  }

  @InjectedFieldSignature("com.solbeno.dispositivos.monitoreoEvidence.login.LoginActivity.viewModelFactory")
  public static void injectViewModelFactory(LoginActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
