/*
 * Dagger module that builds the HTTP stack. An OkHttp client with a basic-auth interceptor feeds a
 * Retrofit instance that uses Gson and RxJava2 adapters, and LoginService is created from that
 * instance.
 */
package com.solbeno.dispositivos.monitoreoEvidence.di

import com.solbeno.dispositivos.monitoreoEvidence.apis.BasicAuthInterceptor
import com.solbeno.dispositivos.monitoreoEvidence.apis.LoginService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

@Module
class ApisModule {

    @Provides
    fun providesOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(BasicAuthInterceptor("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"))
                .build()
    }

    private fun creaRetrofit(client: OkHttpClient, baseUrl: String) = Retrofit.Builder()
            .baseUrl(Utilidades.servidor(baseUrl))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    @Singleton
    @Provides
    fun baseMonitoreoubiqonet(client: OkHttpClient): LoginService = creaRetrofit(client,"https://api.service.example").create(LoginService::class.java)
}
