package com.solbeno.dispositivos.monitoreoEvidence.utils

import android.content.res.Resources

import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/**
 * Groups the colour helpers so that callers refer to them as Color.X.
 */
class Color {
    /**
     * Reads colour resources as ARGB ints on every API level.
     */
    class Res(private val resources: Resources) {

        fun getColor(@ColorRes id: Int): Int {
            return ResourcesCompat.getColor(resources, id, null)
        }

        fun getColor(@ColorRes id: Int, theme: Resources.Theme?): Int {
            return ResourcesCompat.getColor(resources, id, theme)
        }
    }
}
