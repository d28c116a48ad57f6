/*
 * Fills a grid with one view per ImageItem by downloading each item's picture in the background.
 * Each getView call inflates a new grid_item_layout view and stores a ViewHolder in its tag. It
 * then hands the download to a one-thread executor, which opens the item's url over HTTP, decodes
 * the stream into a bitmap and posts it to the row's ImageView on the UI thread. The view is
 * returned at once with no picture, and the image shows up when its download finishes.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Galeria.GaleriaAdapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal.AplicacionMonitoreo
import com.solbeno.dispositivos.monitoreoEvidence.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import com.solbeno.dispositivos.monitoreoEvidence.utils.Utilidades

class GridViewAdapter(
    layoutResourceId: Int,
    private val data: ArrayList<ImageItem>,
    private val activity: Activity,
) :
    ArrayAdapter<ImageItem>(AplicacionMonitoreo.context, layoutResourceId, data) {



    /**
     * Bitmap most recently decoded by any row's download; it is written from background threads,
     * one per row.
     */
    private var image: Bitmap? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val inflater = activity.layoutInflater
        val v = inflater.inflate(R.layout.grid_item_layout, null)

        val holder = ViewHolder()
        holder.image = v.findViewById(R.id.image)


        // A new single-thread executor is made on every getView call, so each row's download runs
        // on its own thread.
        val executorService = Executors.newSingleThreadExecutor()


        // Downloads the image off the UI thread and shows it in this row
        executorService.execute {
            try {
                // The item's url is first passed through Utilidades.servidor, and the URL it
                // returns is the one opened.
                val url = URL(Utilidades.servidor(data[position].url))
                val connection = url.openConnection()
                val httpConnection = connection as HttpURLConnection
                httpConnection.doInput = true
                httpConnection.connect()
                val inputStream = httpConnection.inputStream

                // use closes the stream once decoding ends; decodeStream returns null for data it
                // cannot decode, and that null then reaches setImageBitmap.
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                image = bitmap
                // Views may only be changed on the UI thread, so the decoded bitmap is handed over
                // with runOnUiThread.
                activity.runOnUiThread {
                    holder.image.setImageBitmap(bitmap)

                }

            } catch (e: IOException) {
                // A connection or read IOException only prints its trace, and the row keeps its
                // empty image.
                e.printStackTrace()
            }
        }
        // shutdown lets the already submitted download run to the end, then lets the executor's
        // thread finish.
        executorService.shutdown()

        v.tag = holder
        return v
    }

    class ViewHolder {
        lateinit var image: ImageView
    }

}
