/*
 * Displays ListAdapterAlertas.nuevanoti, the list that ListAdapterAlertas.alertasNotificaciones
 * builds after a category row is clicked. onCreateView inflates fragment_lista_alertas, finds its
 * RecyclerView and gives it a vertical LinearLayoutManager and a ListAdapterNotifi over that
 * shared list, so the rows reflect the list as it stands at that point.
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

class FragmentListaAlertas : Fragment() {

    companion object {
        const val TAG = "ALERTA"
        /**
         * Lives in the companion, so every instance shares one value and each newInstance call
         * replaces it; the arguments Bundle stays empty.
         */
        lateinit var callBack: IFragmentTransicion


        fun newInstance(call: ListadoAlertas): Fragment {
            callBack = call
            val args = Bundle()
            val fragment: Fragment = FragmentListaAlertas()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_lista_alertas, container, false)


        val ltGeografica = view.findViewById<View>(R.id.ltGeografica) as RecyclerView
        // Lets RecyclerView skip relaying out itself when only the adapter's items change.
        ltGeografica.setHasFixedSize(true)
        ltGeografica.layoutManager = LinearLayoutManager(activity)
        ltGeografica.adapter = ListAdapterNotifi(
            requireActivity(),
            ListAdapterAlertas.nuevanoti
        )




        return view
    }
}
