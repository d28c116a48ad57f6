/*
 * Represents one device as a map cluster item and can be written to and rebuilt from a Parcel. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. Each Int
 * field is preceded by a flag byte, and a zero flag reads as 0.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Land_scape

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class MyItem : Parcelable, ClusterItem {
    /**
     * Returned by getPosition for clustering and changed only by setposition. setLng and setlat
     * change only lat and lng, so latitud, longitud and the position can differ until both kinds
     * of setter are called.
     */
    private var mPosition: LatLng
    private var lat =0.0
    private var lng =0.0
    val alias: String
    val tipoMovil: Int
    val sockOn: Boolean // variable que indica si el item mostrado en socket es activo o no
    val idDispositivo: String
    private val presicion: Int
    private val fecha: String

    constructor(lat: Double, lng: Double, alias: String, tipo: Int, sockOn: Boolean, idDispositivo: String,presicion:Int,fecha:String) {
        mPosition = LatLng(lat, lng)
        this.lat = lat
        this.lng = lng
        this.alias = alias
        this.tipoMovil = tipo
        this.sockOn = sockOn
        this.idDispositivo = idDispositivo
        this.presicion=presicion
        this.fecha=fecha
    }
    val latitud: Double get() {
        return lat
    }
    val longitud: Double get() {
        return lng
    }
    fun setLng(lng:Double){
        this.lng=lng
    }
    fun setlat(lat:Double){
        this.lat=lat
    }
    fun setposition(lat:Double,lng:Double){
        mPosition = LatLng(lat, lng)
    }
    /**
     * Title and snippet are both empty strings, so clustering gets no text from them.
     */
    override fun getTitle(): String? {
        return ""
    }



    override fun getSnippet(): String? {
        return ""
    }
    override fun getPosition(): LatLng {
        return mPosition
    }

    private constructor(`in`: Parcel) {
        this.fecha = `in`.readString()!!
        this.lng = `in`.readDouble()
        this.lat = `in`.readDouble()
        val readByte = `in`.readByte().toInt()
        this.sockOn = readByte != 0 && readByte == 1
        this.idDispositivo = `in`.readString()!!
        tipoMovil = if (`in`.readByte().toInt() != 0) `in`.readInt() else 0
        this.alias = `in`.readString()!!
        mPosition = `in`.readParcelable(LatLng::class.java.classLoader)!!
        this.presicion = if (`in`.readByte().toInt() != 0) `in`.readInt() else 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fecha)
        dest.writeDouble(lng)
        dest.writeDouble(lat)
        // 1 means active and 2 inactive; the reader treats any byte other than 1 as false.
        dest.writeByte((if (sockOn) 1 else 2).toByte())
        dest.writeString(idDispositivo)
        // The presence flag is always 1, so the reader always takes the following Int for
        // tipoMovil.
        dest.writeByte((1).toByte())
        dest.writeInt(tipoMovil)
        dest.writeString(alias)
        dest.writeParcelable(mPosition, flags)
        dest.writeByte((1).toByte())
        dest.writeInt(presicion)
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyItem?> = object : Parcelable.Creator<MyItem?> {
            override fun createFromParcel(`in`: Parcel): MyItem? {
                return MyItem(`in`)
            }

            override fun newArray(size: Int): Array<MyItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
