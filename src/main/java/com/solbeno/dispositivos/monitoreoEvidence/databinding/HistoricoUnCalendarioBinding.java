/*
 * Holds typed references to the views of the historico_un_calendario layout: a calendar, four
 * EditText fields, a switch, a button, four inner ConstraintLayout panels and a set of labels.
 * inflate creates the tree and defers to bind. bind looks up each required child in a fixed order
 * inside a labeled block and returns the holder only when all of them are found. The first lookup
 * that returns null leaves the block. The ID recorded just before it becomes a resource name in
 * the exception, so only the first missing view is reported.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class HistoricoUnCalendarioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGenerarCalendario;

  @NonNull
  public final CalendarView calendarView;

  /**
   * cardView, cardView1, cardView3 and cardView4 are child ConstraintLayouts found by ID, distinct
   * from the root.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ConstraintLayout cardView1;

  @NonNull
  public final ConstraintLayout cardView3;

  @NonNull
  public final ConstraintLayout cardView4;

  /**
   * The four EditText fields are only exposed here; the holder reads, parses or checks none of
   * their text.
   */
  @NonNull
  public final EditText horaFinalT;

  @NonNull
  public final EditText horaInicialT;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final EditText minuFinalT;

  @NonNull
  public final EditText minuInicialT;

  @NonNull
  public final SwitchCompat switch1;

  /**
   * The nine numbered TextView fields are looked up in ascending numeric order. That order decides
   * which one is reported when several are missing.
   */
  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  /**
   * The three txt fields map to IDs written with underscores: txt_fecha_final, txt_fecha_inicial
   * and txt_hora_ultima.
   */
  @NonNull
  public final TextView txtFechaFinal;

  @NonNull
  public final TextView txtFechaInicial;

  @NonNull
  public final TextView txtHoraUltima;

  /**
   * Stores the views exactly as bind passes them. The argument order in bind's return must match
   * this list, because many parameters share a type and a swap would compile without error.
   */
  private HistoricoUnCalendarioBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGenerarCalendario, @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout cardView, @NonNull ConstraintLayout cardView1,
      @NonNull ConstraintLayout cardView3, @NonNull ConstraintLayout cardView4,
      @NonNull EditText horaFinalT, @NonNull EditText horaInicialT,
      @NonNull LinearLayout linearLayout7, @NonNull EditText minuFinalT,
      @NonNull EditText minuInicialT, @NonNull SwitchCompat switch1, @NonNull TextView textView14,
      @NonNull TextView textView18, @NonNull TextView textView20, @NonNull TextView textView23,
      @NonNull TextView textView25, @NonNull TextView textView27, @NonNull TextView textView29,
      @NonNull TextView textView32, @NonNull TextView textView33, @NonNull TextView txtFechaFinal,
      @NonNull TextView txtFechaInicial, @NonNull TextView txtHoraUltima) {
    this.rootView = rootView;
    this.btnGenerarCalendario = btnGenerarCalendario;
    this.calendarView = calendarView;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.horaFinalT = horaFinalT;
    this.horaInicialT = horaInicialT;
    this.linearLayout7 = linearLayout7;
    this.minuFinalT = minuFinalT;
    this.minuInicialT = minuInicialT;
    this.switch1 = switch1;
    this.textView14 = textView14;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView29 = textView29;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.txtFechaFinal = txtFechaFinal;
    this.txtFechaInicial = txtFechaInicial;
    this.txtHoraUltima = txtHoraUltima;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same instance bind received; nothing is inflated again.
    return rootView;
  }

  @NonNull
  public static HistoricoUnCalendarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoricoUnCalendarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only lends layout params. When attachToParent is true
    // the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.historico_un_calendario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoricoUnCalendarioBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception below.
    int id;
    // Labeled block: any break jumps past the return to the throw below, with id still holding the
    // lookup that failed.
    missingId: {
      // Example: if cardView3 is absent, the five lookups before it succeed, id becomes
      // R.id.cardView3, the break fires and the exception names that ID. Lookups after it are
      // never tried.
      id = R.id.btnGenerar_calendario;
      Button btnGenerarCalendario = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerarCalendario == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // The typed assignment casts whatever view carries this ID, so a view of another class fails
      // with ClassCastException rather than a null.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView1;
      ConstraintLayout cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      ConstraintLayout cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      ConstraintLayout cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.horaFinalT;
      EditText horaFinalT = ViewBindings.findChildViewById(rootView, id);
      if (horaFinalT == null) {
        break missingId;
      }

      id = R.id.horaInicialT;
      EditText horaInicialT = ViewBindings.findChildViewById(rootView, id);
      if (horaInicialT == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.minuFinalT;
      EditText minuFinalT = ViewBindings.findChildViewById(rootView, id);
      if (minuFinalT == null) {
        break missingId;
      }

      id = R.id.minuInicialT;
      EditText minuInicialT = ViewBindings.findChildViewById(rootView, id);
      if (minuInicialT == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.txt_fecha_final;
      TextView txtFechaFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaFinal == null) {
        break missingId;
      }

      id = R.id.txt_fecha_inicial;
      TextView txtFechaInicial = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaInicial == null) {
        break missingId;
      }

      id = R.id.txt_hora_ultima;
      TextView txtHoraUltima = ViewBindings.findChildViewById(rootView, id);
      if (txtHoraUltima == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null. The root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new HistoricoUnCalendarioBinding((ConstraintLayout) rootView, btnGenerarCalendario,
          calendarView, cardView, cardView1, cardView3, cardView4, horaFinalT, horaInicialT,
          linearLayout7, minuFinalT, minuInicialT, switch1, textView14, textView18, textView20,
          textView23, textView25, textView27, textView29, textView32, textView33, txtFechaFinal,
          txtFechaInicial, txtHoraUltima);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, and throws
    // Resources.NotFoundException itself if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
