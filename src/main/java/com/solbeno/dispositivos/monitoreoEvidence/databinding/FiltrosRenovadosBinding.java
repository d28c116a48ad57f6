/*
 * Binds the filtros_renovados layout, whose root is a ConstraintLayout, to typed references for
 * two buttons, two check boxes, a radio group, six radio buttons, three nested constraint layouts,
 * an image and five text views. inflate builds the tree and delegates to bind, which resolves
 * twenty ids one after another. bind constructs the binding only when every lookup succeeds. The
 * first missing id ends binding with a NullPointerException naming that id. The root has no field
 * of its own and is reached through getRoot().
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class FiltrosRenovadosBinding implements ViewBinding {
  /**
   * Root of the inflated tree; no public field exposes it, so getRoot() is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnaceptarfiltros;

  @NonNull
  public final Button btncancelarfiltros;

  @NonNull
  public final CheckBox checkevidence;

  @NonNull
  public final CheckBox checkgps;

  @NonNull
  public final ConstraintLayout evidencelayout;

  @NonNull
  public final ConstraintLayout gpslayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Bound independently of the six radio button fields below; nothing in this class links the
   * group to them, so each is a separate reference into the same tree.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioconectados;

  @NonNull
  public final RadioButton radiodesconectados;

  @NonNull
  public final RadioButton radiodetenidos;

  @NonNull
  public final RadioButton radiomovimiento;

  @NonNull
  public final RadioButton radiosos;

  @NonNull
  public final RadioButton radiotodos;

  /**
   * Bound as ConstraintLayout: the generic result of findChildViewById is cast on assignment in
   * bind, so a view of another class under this id fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textcontadorevidence;

  @NonNull
  public final TextView textcontadorgps;

  /**
   * Private; bind is the only caller, and it passes only references that have already passed its
   * null checks.
   */
  private FiltrosRenovadosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnaceptarfiltros, @NonNull Button btncancelarfiltros,
      @NonNull CheckBox checkevidence, @NonNull CheckBox checkgps,
      @NonNull ConstraintLayout evidencelayout, @NonNull ConstraintLayout gpslayout,
      @NonNull ImageView imageView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioconectados, @NonNull RadioButton radiodesconectados,
      @NonNull RadioButton radiodetenidos, @NonNull RadioButton radiomovimiento,
      @NonNull RadioButton radiosos, @NonNull RadioButton radiotodos,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView textView3,
      @NonNull TextView textView6, @NonNull TextView textView8,
      @NonNull TextView textcontadorevidence, @NonNull TextView textcontadorgps) {
    this.rootView = rootView;
    this.btnaceptarfiltros = btnaceptarfiltros;
    this.btncancelarfiltros = btncancelarfiltros;
    this.checkevidence = checkevidence;
    this.checkgps = checkgps;
    this.evidencelayout = evidencelayout;
    this.gpslayout = gpslayout;
    this.imageView = imageView;
    this.radioGroup = radioGroup;
    this.radioconectados = radioconectados;
    this.radiodesconectados = radiodesconectados;
    this.radiodetenidos = radiodetenidos;
    this.radiomovimiento = radiomovimiento;
    this.radiosos = radiosos;
    this.radiotodos = radiotodos;
    this.relativeLayout = relativeLayout;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textcontadorevidence = textcontadorevidence;
    this.textcontadorgps = textcontadorgps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned with the narrower ConstraintLayout type, so callers need no cast to use
    // ConstraintLayout methods on the root.
    return rootView;
  }

  @NonNull
  public static FiltrosRenovadosBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no container: no parent supplies layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrosRenovadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says; parent only supplies layout params,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.filtros_renovados, parent, false);
    // When attachToParent is true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltrosRenovadosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so after any break it names exactly the view that was
    // absent; the block ends in a return, so the throw is reached only through a break.
    missingId: {
      id = R.id.btnaceptarfiltros;
      // Lookups are ordered: if both buttons were missing, only btnaceptarfiltros would be
      // reported, because its check runs first.
      Button btnaceptarfiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnaceptarfiltros == null) {
        break missingId;
      }

      id = R.id.btncancelarfiltros;
      Button btncancelarfiltros = ViewBindings.findChildViewById(rootView, id);
      if (btncancelarfiltros == null) {
        break missingId;
      }

      id = R.id.checkevidence;
      CheckBox checkevidence = ViewBindings.findChildViewById(rootView, id);
      if (checkevidence == null) {
        break missingId;
      }

      id = R.id.checkgps;
      CheckBox checkgps = ViewBindings.findChildViewById(rootView, id);
      if (checkgps == null) {
        break missingId;
      }

      id = R.id.evidencelayout;
      ConstraintLayout evidencelayout = ViewBindings.findChildViewById(rootView, id);
      if (evidencelayout == null) {
        break missingId;
      }

      id = R.id.gpslayout;
      ConstraintLayout gpslayout = ViewBindings.findChildViewById(rootView, id);
      if (gpslayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioconectados;
      RadioButton radioconectados = ViewBindings.findChildViewById(rootView, id);
      if (radioconectados == null) {
        break missingId;
      }

      id = R.id.radiodesconectados;
      RadioButton radiodesconectados = ViewBindings.findChildViewById(rootView, id);
      if (radiodesconectados == null) {
        break missingId;
      }

      id = R.id.radiodetenidos;
      RadioButton radiodetenidos = ViewBindings.findChildViewById(rootView, id);
      if (radiodetenidos == null) {
        break missingId;
      }

      id = R.id.radiomovimiento;
      RadioButton radiomovimiento = ViewBindings.findChildViewById(rootView, id);
      if (radiomovimiento == null) {
        break missingId;
      }

      id = R.id.radiosos;
      RadioButton radiosos = ViewBindings.findChildViewById(rootView, id);
      if (radiosos == null) {
        break missingId;
      }

      id = R.id.radiotodos;
      RadioButton radiotodos = ViewBindings.findChildViewById(rootView, id);
      if (radiotodos == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textcontadorevidence;
      TextView textcontadorevidence = ViewBindings.findChildViewById(rootView, id);
      if (textcontadorevidence == null) {
        break missingId;
      }

      id = R.id.textcontadorgps;
      TextView textcontadorgps = ViewBindings.findChildViewById(rootView, id);
      if (textcontadorgps == null) {
        break missingId;
      }

      // All twenty references passed their null checks; the root is cast to ConstraintLayout here,
      // which throws ClassCastException if the inflated root is of another type.
      return new FiltrosRenovadosBinding((ConstraintLayout) rootView, btnaceptarfiltros,
          btncancelarfiltros, checkevidence, checkgps, evidencelayout, gpslayout, imageView,
          radioGroup, radioconectados, radiodesconectados, radiodetenidos, radiomovimiento, radiosos,
          radiotodos, relativeLayout, textView3, textView6, textView8, textcontadorevidence,
          textcontadorgps);
    }
    // getResourceName turns the failing int id into package:id/entry text, for example ending in
    // id/textcontadorgps when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
