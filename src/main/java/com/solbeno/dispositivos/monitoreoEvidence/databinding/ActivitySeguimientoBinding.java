/*
 * Holds typed references to the views of the activity_seguimiento layout, so callers reach each
 * view through a field instead of looking it up by id. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds each required child by id in a fixed order and
 * passes them all to the private constructor. If any child is absent, bind stops at that one and
 * throws, so a returned binding always has every field set, and the final fields keep pointing at
 * the views found at bind time.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

/**
 * Instances can only come from bind because the constructor is private, and each one wraps a
 * single view tree.
 */
public final class ActivitySeguimientoBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind, cast to ConstraintLayout; getRoot exposes it under the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aliasDispositivo;

  @NonNull
  public final Button btnCellId;

  @NonNull
  public final Button btnLlamar;

  @NonNull
  public final ImageView btnTracking;

  @NonNull
  public final Button btnTraffic;

  @NonNull
  public final Button btncaminando;

  @NonNull
  public final Button btncarro;

  /**
   * CoordinatorLayout found somewhere below the root; the lookup in bind searches all descendants
   * of the root's children, not only its direct children.
   */
  @NonNull
  public final CoordinatorLayout coordinateSeguimiento;

  @NonNull
  public final TextView distanciaBeacon;

  @NonNull
  public final ImageView enlaceONImage;

  /**
   * Holds the container view only; any fragment hosted inside it must be obtained through a
   * fragment manager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView maphi;

  @NonNull
  public final TextView porcentajeBateria;

  @NonNull
  public final TextView porcentajeRA;

  /**
   * A ToggleButton keeps its own checked state, so isChecked on this field reflects the view's
   * current state; the binding stores no copy of it.
   */
  @NonNull
  public final ToggleButton togglePosicion;

  @NonNull
  public final TextView txtTemperatura;

  @NonNull
  public final Button typeMap;

  @NonNull
  public final TextView ultimaUbicacion;

  @NonNull
  public final TextView ultimaUbicacionText;

  @NonNull
  public final TextView velocidad;

  @NonNull
  public final TextView voltaje;

  @NonNull
  public final TextView zonaBeacon;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the argument
   * order must match the order bind passes them.
   */
  private ActivitySeguimientoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aliasDispositivo, @NonNull Button btnCellId, @NonNull Button btnLlamar,
      @NonNull ImageView btnTracking, @NonNull Button btnTraffic, @NonNull Button btncaminando,
      @NonNull Button btncarro, @NonNull CoordinatorLayout coordinateSeguimiento,
      @NonNull TextView distanciaBeacon, @NonNull ImageView enlaceONImage,
      @NonNull FragmentContainerView maphi, @NonNull TextView porcentajeBateria,
      @NonNull TextView porcentajeRA, @NonNull ToggleButton togglePosicion,
      @NonNull TextView txtTemperatura, @NonNull Button typeMap, @NonNull TextView ultimaUbicacion,
      @NonNull TextView ultimaUbicacionText, @NonNull TextView velocidad, @NonNull TextView voltaje,
      @NonNull TextView zonaBeacon) {
    this.rootView = rootView;
    this.aliasDispositivo = aliasDispositivo;
    this.btnCellId = btnCellId;
    this.btnLlamar = btnLlamar;
    this.btnTracking = btnTracking;
    this.btnTraffic = btnTraffic;
    this.btncaminando = btncaminando;
    this.btncarro = btncarro;
    this.coordinateSeguimiento = coordinateSeguimiento;
    this.distanciaBeacon = distanciaBeacon;
    this.enlaceONImage = enlaceONImage;
    this.maphi = maphi;
    this.porcentajeBateria = porcentajeBateria;
    this.porcentajeRA = porcentajeRA;
    this.togglePosicion = togglePosicion;
    this.txtTemperatura = txtTemperatura;
    this.typeMap = typeMap;
    this.ultimaUbicacion = ultimaUbicacion;
    this.ultimaUbicacionText = ultimaUbicacionText;
    this.velocidad = velocidad;
    this.voltaje = voltaje;
    this.zonaBeacon = zonaBeacon;
  }

  /**
   * Returns the same instance that was given to bind, typed as ConstraintLayout because bind cast
   * it; this is the view a caller passes to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent view.
   */
  @NonNull
  public static ActivitySeguimientoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent is used only to build layout
   * parameters, and the root is added explicitly afterwards. When attachToParent is true, parent
   * must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivitySeguimientoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater create layout parameters that suit that parent's type
    // while leaving the attachment to the next step.
    View root = inflater.inflate(R.layout.activity_seguimiento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only on one inflated here. The root must be
   * a ConstraintLayout, or the cast at the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivitySeguimientoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup, id is set to the id being searched for, so after a break it still names
    // the view that was not found. The return is reached only when all twenty-one lookups succeed.
    missingId: {
      // The lookup result is cast to the declared type, so a view with this id but a different
      // class throws ClassCastException instead of breaking out.
      id = R.id.aliasDispositivo;
      TextView aliasDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (aliasDispositivo == null) {
        break missingId;
      }

      // The resource id btn_CellId maps to the field btnCellId, and the other underscored ids
      // (btn_tracking, btn_traffic, type_map) become camel-case fields in the same way.
      id = R.id.btn_CellId;
      Button btnCellId = ViewBindings.findChildViewById(rootView, id);
      if (btnCellId == null) {
        break missingId;
      }

      // Example: if this lookup returns null, id already holds R.id.btnLlamar and the two views
      // above were found, so the break sends control to the throw with that id; none of the later
      // views are searched.
      id = R.id.btnLlamar;
      Button btnLlamar = ViewBindings.findChildViewById(rootView, id);
      if (btnLlamar == null) {
        break missingId;
      }

      id = R.id.btn_tracking;
      ImageView btnTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnTracking == null) {
        break missingId;
      }

      id = R.id.btn_traffic;
      Button btnTraffic = ViewBindings.findChildViewById(rootView, id);
      if (btnTraffic == null) {
        break missingId;
      }

      id = R.id.btncaminando;
      Button btncaminando = ViewBindings.findChildViewById(rootView, id);
      if (btncaminando == null) {
        break missingId;
      }

      id = R.id.btncarro;
      Button btncarro = ViewBindings.findChildViewById(rootView, id);
      if (btncarro == null) {
        break missingId;
      }

      id = R.id.coordinateSeguimiento;
      CoordinatorLayout coordinateSeguimiento = ViewBindings.findChildViewById(rootView, id);
      if (coordinateSeguimiento == null) {
        break missingId;
      }

      id = R.id.distanciaBeacon;
      TextView distanciaBeacon = ViewBindings.findChildViewById(rootView, id);
      if (distanciaBeacon == null) {
        break missingId;
      }

      id = R.id.enlaceONImage;
      ImageView enlaceONImage = ViewBindings.findChildViewById(rootView, id);
      if (enlaceONImage == null) {
        break missingId;
      }

      id = R.id.maphi;
      FragmentContainerView maphi = ViewBindings.findChildViewById(rootView, id);
      if (maphi == null) {
        break missingId;
      }

      id = R.id.porcentajeBateria;
      TextView porcentajeBateria = ViewBindings.findChildViewById(rootView, id);
      if (porcentajeBateria == null) {
        break missingId;
      }

      id = R.id.porcentajeRA;
      TextView porcentajeRA = ViewBindings.findChildViewById(rootView, id);
      if (porcentajeRA == null) {
        break missingId;
      }

      id = R.id.togglePosicion;
      ToggleButton togglePosicion = ViewBindings.findChildViewById(rootView, id);
      if (togglePosicion == null) {
        break missingId;
      }

      id = R.id.txtTemperatura;
      TextView txtTemperatura = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperatura == null) {
        break missingId;
      }

      id = R.id.type_map;
      Button typeMap = ViewBindings.findChildViewById(rootView, id);
      if (typeMap == null) {
        break missingId;
      }

      id = R.id.ultimaUbicacion;
      TextView ultimaUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (ultimaUbicacion == null) {
        break missingId;
      }

      id = R.id.ultimaUbicacionText;
      TextView ultimaUbicacionText = ViewBindings.findChildViewById(rootView, id);
      if (ultimaUbicacionText == null) {
        break missingId;
      }

      id = R.id.velocidad;
      TextView velocidad = ViewBindings.findChildViewById(rootView, id);
      if (velocidad == null) {
        break missingId;
      }

      id = R.id.voltaje;
      TextView voltaje = ViewBindings.findChildViewById(rootView, id);
      if (voltaje == null) {
        break missingId;
      }

      id = R.id.zonaBeacon;
      TextView zonaBeacon = ViewBindings.findChildViewById(rootView, id);
      if (zonaBeacon == null) {
        break missingId;
      }

      // This is the first point where the root's class is checked, so a root of another layout
      // class fails here even after every child was found.
      return new ActivitySeguimientoBinding((ConstraintLayout) rootView, aliasDispositivo,
          btnCellId, btnLlamar, btnTracking, btnTraffic, btncaminando, btncarro,
          coordinateSeguimiento, distanciaBeacon, enlaceONImage, maphi, porcentajeBateria,
          porcentajeRA, togglePosicion, txtTemperatura, typeMap, ultimaUbicacion,
          ultimaUbicacionText, velocidad, voltaje, zonaBeacon);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, so callers see the same exception type as for a null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
