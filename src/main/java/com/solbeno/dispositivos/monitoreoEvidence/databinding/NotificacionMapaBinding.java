/*
 * Holds typed references to the five required views of the notificacion_mapa layout, one of which
 * is a FragmentContainerView. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each id in a fixed order, throws on the first one missing, and otherwise builds
 * the instance. getRoot then returns that same root.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class NotificacionMapaBinding implements ViewBinding {
  /**
   * The view passed to bind, cast there to ConstraintLayout; a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Nombreequipo;

  @NonNull
  public final TextView fecha;

  @NonNull
  public final TextView idtotal;

  /**
   * bind only checks that this container exists. No fragment is placed in it by this code.
   */
  @NonNull
  public final FragmentContainerView maphii;

  @NonNull
  public final TextView regalerta;

  private NotificacionMapaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Nombreequipo, @NonNull TextView fecha, @NonNull TextView idtotal,
      @NonNull FragmentContainerView maphii, @NonNull TextView regalerta) {
    this.rootView = rootView;
    this.Nombreequipo = Nombreequipo;
    this.fecha = fecha;
    this.idtotal = idtotal;
    this.maphii = maphii;
    this.regalerta = regalerta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificacionMapaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout parameters from a container apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificacionMapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding is left to the check below, so it happens at most once. attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.notificacion_mapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificacionMapaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Nombreequipo;
      TextView Nombreequipo = ViewBindings.findChildViewById(rootView, id);
      if (Nombreequipo == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.idtotal;
      TextView idtotal = ViewBindings.findChildViewById(rootView, id);
      if (idtotal == null) {
        break missingId;
      }

      // For example, if only maphii is absent, the first three lookups succeed, id is left as
      // R.id.maphii, regalerta is never searched, and the message names maphii.
      id = R.id.maphii;
      FragmentContainerView maphii = ViewBindings.findChildViewById(rootView, id);
      if (maphii == null) {
        break missingId;
      }

      id = R.id.regalerta;
      TextView regalerta = ViewBindings.findChildViewById(rootView, id);
      if (regalerta == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view, so every field is set.
      return new NotificacionMapaBinding((ConstraintLayout) rootView, Nombreequipo, fecha, idtotal,
          maphii, regalerta);
    }
    // Converts the failing id to its resource name for the message. An unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
