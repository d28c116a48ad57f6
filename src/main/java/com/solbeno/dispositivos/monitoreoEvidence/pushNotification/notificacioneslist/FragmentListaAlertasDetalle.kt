/*
 * Displays ListAdapterNotifi.Registrosnuevos through a ListAdapterRegistros in the
 * fragment_lista_detalle_alertas layout. Both that list and ListAdapterNotifi.a are read in
 * onCreateView, so the view reflects their values at creation time. newInstance keeps its
 * ListadoAlertas in the companion callBack, which all instances share and each call replaces.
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

class FragmentListaAlertasDetalle : Fragment() {
    companion object {
       const val TAG = "DETALLE"
        lateinit var callBack: IFragmentTransicion


        fun newInstance(call: ListadoAlertas): Fragment {
            callBack = call
            val args = Bundle()
            val fragment: Fragment = FragmentListaAlertasDetalle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_lista_detalle_alertas, container, false)


        val ltGeografica = view.findViewById<View>(R.id.ltregistros) as RecyclerView
        ltGeografica.layoutManager = LinearLayoutManager(activity)
        ltGeografica.adapter = ListAdapterRegistros(
            requireActivity(),
            ListAdapterNotifi.Registrosnuevos
        )
        // Opens at index a - 1: with a = 5 the list scrolls to the fifth row, index 4.
        ltGeografica.scrollToPosition(ListAdapterNotifi.a-1)
        return view
    }
}
