/*
 * Declares the Retrofit login call: posting a Logeo body to the login endpoint returns an RxJava
 * Observable of LoginResult.
 */
package com.solbeno.dispositivos.monitoreoEvidence.apis

import com.solbeno.dispositivos.monitoreoEvidence.modelos.Logeo
import com.solbeno.dispositivos.monitoreoEvidence.modelos.LoginResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {
    @POST("v1/Login/App")
    fun logeaUsuario(@Body logeo: Logeo): Observable<LoginResult>
}
