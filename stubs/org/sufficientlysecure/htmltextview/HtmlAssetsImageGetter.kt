// Replacement written for this project for the html-textview library, which no registry serves
// here: loads the images of HTML text from the app's assets.
package org.sufficientlysecure.htmltextview

import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import java.io.IOException

class HtmlAssetsImageGetter(private val textView: TextView) : Html.ImageGetter {

    /** The asset at [source] at its own size, or null when it can't be read. */
    override fun getDrawable(source: String): Drawable? = try {
        textView.context.assets.open(source).use { Drawable.createFromStream(it, source) }
            ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    } catch (e: IOException) {
        null
    }
}
