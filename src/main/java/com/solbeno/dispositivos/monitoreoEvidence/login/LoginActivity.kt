/*
 * Shows the login screen and sends the typed user name and password, together with device details
 * and a Firebase messaging token, to LoginViewModel. The app component must inject the activity
 * before init runs, because creating the view model reads viewModelFactory. Results come back
 * through the view model's LiveData. A valid LoginResult goes to WCFLogin for session
 * verification. An invalid result, or an error message, opens an alert dialog.
 */
package com.solbeno.dispositivos.monitoreoEvidence.login

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.databinding.LoginLayautBinding
import com.solbeno.dispositivos.monitoreoEvidence.login.WCFService.WCFLogin
import com.solbeno.dispositivos.monitoreoEvidence.modelos.Logeo
import com.solbeno.dispositivos.monitoreoEvidence.modelos.LoginResult
import com.solbeno.dispositivos.monitoreoEvidence.utils.DialogAlert
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades
import com.solbeno.dispositivos.monitoreoEvidence.vistasModelo.LoginViewModel
import javax.inject.Inject
import timber.log.Timber

class LoginActivity : AppCompatActivity(),View.OnClickListener{
    private lateinit var binding: LoginLayautBinding
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var loginViewModel:LoginViewModel

    private var tokenJson:String?=null
    /**
     * Comparing against "" makes ignoreCase irrelevant, so this only checks for an empty field.
     * Whitespace-only input passes. An empty user name or password shows the same toast.
     */
    private fun logea(){
        if(!"".equals(binding.usuarioTXT?.text.toString(),ignoreCase = true)){
            if(!"".equals(binding.contrasenaTXT?.text.toString(),ignoreCase = true)){
                val login = ComponentsLogin(this)
                // A token that has not arrived yet is sent as an empty string. deviceName fills
                // three argument positions, and "Android" is a fixed literal.
                loginViewModel.logea(Logeo(binding.usuarioTXT.text.toString(), binding.contrasenaTXT.text.toString(),tokenJson ?: "", login.idDevice, login.deviceName, login.deviceName, "Android", login.androidVersion, login.deviceName))
            }else{
                Toast.makeText(applicationContext, R.string.messageErrorDatosIncorrectos, Toast.LENGTH_LONG).show()
            }
        }else{
            Toast.makeText(applicationContext, R.string.messageErrorDatosIncorrectos, Toast.LENGTH_LONG).show()
        }
    }
    /**
     * The view model must exist before initSubscripciones observes its LiveData.
     */
    private fun init(){
        initViewModel()
        initSubscripciones()
    }
    private fun initViewModel(){
        loginViewModel=ViewModelProvider(this,viewModelFactory)
            .get(LoginViewModel::class.java)
    }

    private fun initSubscripciones(){
        // Observers are bound to this activity's lifecycle, so updates arrive only while it is at
        // least started.
        loginViewModel.state.observe(this)
        {
            Timber.d(it.toString())
            val esValido=it!!.esValido
            if(esValido){
                enviaAPrincipal(it)
            }else if(!esValido){
                mostrarMensaje(getString(R.string.messageErrorDatosIncorrectos))
            }
        }
        // Error messages use the same dialog and session header title as a rejected login.
        loginViewModel.error.observe(this)
        {
            mostrarMensaje(it!!)
        }
    }
    private fun mostrarMensaje(mensaje:String){
        DialogAlert.alertDiaogLogin(this,   getString(R.string.messageErrorSessionHeader), mensaje)
    }

    private fun enviaAPrincipal(it:LoginResult){
        // A new WCFLogin is created on each valid result and receives this activity as context.
        WCFLogin().verificarSesion(it,this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginLayautBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // This must run before init(); otherwise the lateinit viewModelFactory is read
        // uninitialised and throws.
        AplicacionMonitoreo.appComponent.inject(this)
        // Firebase is initialised here so the FirebaseMessaging.getInstance() call below has an
        // app to use.
        FirebaseApp.initializeApp(this@LoginActivity)
        init()
        // Both buttons route to onClick, which tells them apart by view id.
        binding.btnGenerar?.setOnClickListener(this)
        binding.login?.setOnClickListener(this)
        // The token arrives asynchronously. tokenJson stays null until the task succeeds and is
        // left unchanged on failure; a login meanwhile sends an empty token.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }

                val token = task.result.toString()
                tokenJson = token
                // On success, the token is also printed to standard output.
                System.out.print(token)
            })
        binding.btnGenerar.setBackgroundColor(ContextCompat.getColor(this, R.color.verdeSolbeno)) // Cambiar color de fondo del botón
        binding.btnGenerar.setTextColor(ContextCompat.getColor(this, R.color.Blanco)) // Cambiar color del texto
        binding.usuarioTXT.setHintTextColor(ContextCompat.getColor(this, R.color.Blanco))
        binding.contrasenaTXT.setHintTextColor(ContextCompat.getColor(this, R.color.Blanco))
        binding.usuarioTXT.setTextColor(ContextCompat.getColor(this,R.color.Negro))
        binding.contrasenaTXT.setTextColor(ContextCompat.getColor(this,R.color.Negro))
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onClick(v: View) {
        // Only btnGenerar starts a login. The login view only hides the soft keyboard, and any
        // other id is ignored.
        when(v.id) {
            R.id.btnGenerar -> {
                logea()
            }

            R.id.login -> {
                Utilidades.ocultarTeclado(this,v)
            }

        }
    }
}
