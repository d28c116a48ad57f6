/*
 * Displays ListadoAlertas.alertas through a ListAdapterAlertas, whose rows start each notification
 * request. newInstance must run before any of those requests returns data:
 * ListAdapterAlertas.alertasNotificaciones then calls callBack.categoriaSeleccionada(), and
 * reading the lateinit callBack before it is set throws UninitializedPropertyAccessException.
 */
package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbeno.dispositivos.monitoreoEvidence.R
import com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist.callBacks.IFragmentTransicion

class FragmentListaCategorias : Fragment() {

    companion object {
        const val TAG = "CATEGORIAS"
        lateinit var callBack: IFragmentTransicion


        /**
         * Each call replaces the companion callBack shared by every instance; the returned
         * fragment's arguments Bundle is empty.
         */
        fun newInstance(call: ListadoAlertas): Fragment {
            callBack = call
            val args = Bundle()
            val fragment: Fragment = FragmentListaCategorias()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_lista_categorias, container, false)


        val ltGeografica = view.findViewById<View>(R.id.ltalertas) as RecyclerView
        ltGeografica.layoutManager = LinearLayoutManager(activity)
        // requireActivity() throws if the fragment is not attached, so the adapter must be built
        // here in onCreateView.
        ltGeografica.adapter = ListAdapterAlertas(
            requireActivity(),
            ListadoAlertas.alertas
        )
        return view
    }
}
