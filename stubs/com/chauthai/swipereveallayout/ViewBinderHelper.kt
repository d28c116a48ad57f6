// Replacement written for this project for the swipe-reveal-layout library, which no registry
// serves here: keeps each list row's open or closed state while its layout is recycled.
package com.chauthai.swipereveallayout

import android.os.Bundle

class ViewBinderHelper {
    /** Ids of the rows left open. */
    private val openIds = HashSet<String>()

    /** Shows [layout] as the row [id] was left, and records its later opens and closes under [id]. */
    fun bind(layout: SwipeRevealLayout, id: String) {
        layout.onOpenedChanged = null
        if (id in openIds) layout.open(false) else layout.close(false)
        layout.onOpenedChanged = { opened -> if (opened) openIds.add(id) else openIds.remove(id) }
    }

    fun saveStates(outState: Bundle) {
        outState.putStringArrayList(KEY_OPEN_IDS, ArrayList(openIds))
    }

    fun restoreStates(inState: Bundle) {
        inState.getStringArrayList(KEY_OPEN_IDS)?.let {
            openIds.clear()
            openIds.addAll(it)
        }
    }

    private companion object {
        const val KEY_OPEN_IDS = "ViewBinderHelper.openIds"
    }
}
