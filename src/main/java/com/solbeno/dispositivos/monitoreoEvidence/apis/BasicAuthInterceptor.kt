package com.solbeno.dispositivos.monitoreoEvidence.apis

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Basic Authorization header of user and password to every request.
 */
class BasicAuthInterceptor(user: String, password: String) : Interceptor {

    private val credenciales = Credentials.basic(user, password)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", credenciales)
            .build()
        return chain.proceed(request)
    }
}
