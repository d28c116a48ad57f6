/*
 * Plain mutable holder of three integers, id, sinver and total, set together by the constructor
 * and read or replaced one by one; ListAdapterAlertas shows each on a row, turning id into a
 * label.
 */
package com.solbeno.dispositivos.monitoreoEvidence.pushNotification.notificacioneslist

class Alertas {

    private var id: Int = 0
    private var sinver: Int = 0
    private var total: Int = 0

    constructor(id: Int, sinver: Int, total: Int) {
        this.id = id
        this.sinver = sinver
        this.total = total
    }

    fun getId(): Int {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun getSinver(): Int {
        return sinver
    }

    fun setSinver(sinver: Int) {
        this.sinver = sinver
    }

    fun getTotal(): Int {
        return total
    }

    fun setTotal(total: Int) {
        this.total = total
    }
}
