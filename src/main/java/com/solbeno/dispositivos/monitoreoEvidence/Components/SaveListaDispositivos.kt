/*
 * Keeps two comma-separated device lists in companion state that every instance shares. Building
 * an instance overwrites both lists. Each read of arrayAllDispositivos merges them into one list
 * and drops the empty entries.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Components

/**
 * Nothing is stored per instance, so the most recently constructed instance decides what every
 * later read returns.
 */
class SaveListaDispositivos(listaDispositivos:String,listaDispositivosSolbeno:String) {
    init {
        Companion.listaDispositivos = listaDispositivos
        Companion.listaDispositivosSolbeno = listaDispositivosSolbeno
    }
    companion object{
        private var listaDispositivos: String = ""
        private var listaDispositivosSolbeno: String = ""
        private var listaAllDispositivos: String = ""

        val arrayAllDispositivos: List<String> get() {
            // Solbeno devices come first. For example, "u1" and "d1,,d2" give [u1, d1, d2], and two
            // empty lists give an empty list.
            listaAllDispositivos = listaDispositivosSolbeno + "," + listaDispositivos
            // The pattern matches a single comma. dropLastWhile removes only trailing empty
            // entries, and removeAll below clears the rest, such as a leading one when the Solbeno
            // list is empty.
            val setOriginDevices = listaAllDispositivos.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            @Suppress("UNCHECKED_CAST")
            return ArrayList<String?>(listOf(*setOriginDevices)).apply {
                removeAll(listOf("", null))
            } as List<String>
        }
        /**
         * Rebuilds listaAllDispositivos the same way as the getter above.
         */
        fun setOriginDevices() {
            listaAllDispositivos = listaDispositivosSolbeno + "," + listaDispositivos
            val setOriginDevices = listaAllDispositivos.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            ArrayList<String?>(listOf(*setOriginDevices)).apply {
                removeAll(listOf("", null))
            }
        }

    }


}
