package com.solbeno.dispositivos.monitoreoEvidence.Retrofit.InstanciaRetrofit

import okhttp3.OkHttpClient

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

/**
 * Builds the REST interfaces of Retrofit/Interfaces against baseUrl. Plain-text replies and String
 * bodies go through the scalars converter, which is tried before Gson; everything else is JSON.
 */
class Retrofit(private val baseUrl: String) {

    fun <T> buildService(service: Class<T>): T {
        return retrofit2.Retrofit.Builder()
            .baseUrl(Utilidades.servidor(baseUrl))
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }

    companion object {
        // One client for every instance, so all requests share its connection pool.
        private val client = OkHttpClient()
    }
}
