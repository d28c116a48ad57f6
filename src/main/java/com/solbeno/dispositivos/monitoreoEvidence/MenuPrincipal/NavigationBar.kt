/*
 * Styles a row of filter views so that one counter looks selected, given a Context to resolve
 * colors and drawables. setContext must be called first; each of the four public styling methods
 * then takes the same eight views in the same order. Each method paints viewR1, viewR2, viewR3 and
 * viewR7 with one gray, gives one counter view the green rounded drawable and Blanco label, and
 * gives the other three counters the black drawable and textoBlanco label. Each call rewrites all
 * eight views, so the result depends only on the last method called.
 */
package com.solbeno.dispositivos.monitoreoEvidence.MenuPrincipal

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.solbeno.dispositivos.monitoreoEvidence.R

class NavigationBar {

    //Contexto.
    private lateinit var context: Context

    /**
     * It must run before any other method, since reading the lateinit context first throws
     * UninitializedPropertyAccessException.
     */
    fun setContext(context: Context) {
        // A later call replaces the stored context, and subsequent styling calls use the new one.
        this.context = context
    }

    //Cambia los circulitos y la vista de los Ubiqos.
    fun solbeno(viewR1: View, viewR2: View, viewR7: View, viewR3: View, viewR4: View, viewR5: View, viewR6: View, viewR8: View) {
        // Every method paints these four views the same gray, so they never show which filter is
        // selected. Note that the parameter order is viewR1, viewR2, viewR7, viewR3, so callers
        // must pass the views in that positional order.
        viewR1.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR2.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR3.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR7.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))

        // In solbeno the selected counter is viewR4, which gets the green drawable and Blanco
        // text; viewR5, viewR6 and viewR8 get the black drawable and textoBlanco text.
        viewR4.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_verdes)
        // findViewById searches viewR4 and its descendants for this id. If nothing matches,
        // assigning the result to the non-null TextView throws, so each counter view must contain
        // its label.
        val lblContadorDispositivos: TextView = viewR4.findViewById(R.id.text_contador_ubiqos)
        lblContadorDispositivos.setTextColor(ContextCompat.getColor(context, R.color.Blanco))
        viewR5.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorEventos: TextView = viewR5.findViewById(R.id.text_contador_evidence)
        lblContadorEventos.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
        viewR6.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorTotal: TextView = viewR6.findViewById(R.id.text_contador_todoss)
        lblContadorTotal.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
        viewR8.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorStack: TextView = viewR8.findViewById(R.id.text_contador_stack)
        lblContadorStack.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
    }

    //Cambia los circulitos y la vista de las Evidencias.
    fun evidence(viewR1: View, viewR2: View, viewR7: View, viewR3: View, viewR4: View, viewR5: View, viewR6: View, viewR8: View) {
        viewR1.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR2.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR3.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR7.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))

        // Same pattern as solbeno, with viewR5 as the selected counter and viewR4 reset to black.
        viewR4.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorDispositivos: TextView = viewR4.findViewById(R.id.text_contador_ubiqos)
        lblContadorDispositivos.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
        // viewR5 is the only counter given the green drawable and Blanco text here.
        viewR5.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_verdes)
        val lblContadorEventos: TextView = viewR5.findViewById(R.id.text_contador_evidence)
        lblContadorEventos.setTextColor(ContextCompat.getColor(context, R.color.Blanco))
        viewR6.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorTotal: TextView = viewR6.findViewById(R.id.text_contador_todoss)
        lblContadorTotal.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
        viewR8.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorStack: TextView = viewR8.findViewById(R.id.text_contador_stack)
        lblContadorStack.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
    }

    //Cambia los circulitos y la vista del STACK de Eventos.
    fun stack(viewR1: View, viewR2: View, viewR7: View, viewR3: View, viewR4: View, viewR5: View, viewR6: View, viewR8: View) {
        // The gray reset matches every other method, so switching filters never leaves a stale
        // color on these views.
        viewR1.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR2.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR3.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR7.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))

        viewR4.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorDispositivos: TextView = viewR4.findViewById(R.id.text_contador_ubiqos)
        lblContadorDispositivos.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
        viewR5.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorEventos: TextView = viewR5.findViewById(R.id.text_contador_evidence)
        lblContadorEventos.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
        viewR6.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorTotal: TextView = viewR6.findViewById(R.id.text_contador_todoss)
        lblContadorTotal.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
        // In stack, viewR8 is the selected counter. It is the last parameter but the fourth
        // counter styled, and its label id is text_contador_stack.
        viewR8.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_verdes)
        val lblContadorStack: TextView = viewR8.findViewById(R.id.text_contador_stack)
        lblContadorStack.setTextColor(ContextCompat.getColor(context, R.color.Blanco))
    }

    //Cambia los circulitos y la vista a todo.
    fun todos(viewR1: View, viewR2: View, viewR7: View, viewR3: View, viewR4: View, viewR5: View, viewR6: View, viewR8: View) {
        viewR1.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR2.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR3.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))
        viewR7.setBackgroundColor(ContextCompat.getColor(context, R.color.fondoGrisIncompleto))

        viewR4.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorDispositivos: TextView = viewR4.findViewById(R.id.text_contador_ubiqos)
        lblContadorDispositivos.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
        viewR5.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorEventos: TextView = viewR5.findViewById(R.id.text_contador_evidence)
        lblContadorEventos.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
        viewR6.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_verdes)
        val lblContadorTotal: TextView = viewR6.findViewById(R.id.text_contador_todoss)
        lblContadorTotal.setTextColor(ContextCompat.getColor(context, R.color.Blanco))
        viewR8.background = AppCompatResources.getDrawable(context, R.drawable.redondo_filtros_negros)
        val lblContadorStack: TextView = viewR8.findViewById(R.id.text_contador_stack)
        lblContadorStack.setTextColor(ContextCompat.getColor(context, R.color.textoBlanco))
    }
}
