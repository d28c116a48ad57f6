/*
 * Animator listener whose four callbacks are all empty, so attaching it has no effect on the
 * animation.
 */
package com.solbeno.dispositivos.monitoreoEvidence.Historico

import android.animation.Animator

class MapaHistoricoColorAnimatorListener internal constructor() : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
