/*
 * Holds typed references to the eight views of the activity_galeria layout under its
 * ConstraintLayout root: a grid, an image, a progress bar, a linear layout and four TextViews.
 * inflate builds the layout and passes its root to bind. bind looks each view up by id in a fixed
 * order, and if any is absent it throws naming the first missing id. Nothing here changes the
 * views; callers read the public fields once they have a binding.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class ActivityGaleriaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendario;

  @NonNull
  public final TextView fechaSeleccionada;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView imageSinFoto;

  @NonNull
  public final ProgressBar progressFotos;

  @NonNull
  public final LinearLayout sinConexion;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textVista;

  private ActivityGaleriaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView calendario,
      @NonNull TextView fechaSeleccionada, @NonNull GridView gridView,
      @NonNull ImageView imageSinFoto, @NonNull ProgressBar progressFotos,
      @NonNull LinearLayout sinConexion, @NonNull TextView textView, @NonNull TextView textVista) {
    this.rootView = rootView;
    this.calendario = calendario;
    this.fechaSeleccionada = fechaSeleccionada;
    this.gridView = gridView;
    this.imageSinFoto = imageSinFoto;
    this.progressFotos = progressFotos;
    this.sinConexion = sinConexion;
    this.textView = textView;
    this.textVista = textVista;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGaleriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is created on its own and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGaleriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards when asked; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_galeria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A successful bind guarantees that every public field is non-null.
    return bind(root);
  }

  @NonNull
  public static ActivityGaleriaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in field order, so with both gridView and progressFotos absent, the error
    // names gridView.
    missingId: {
      id = R.id.calendario;
      TextView calendario = ViewBindings.findChildViewById(rootView, id);
      if (calendario == null) {
        break missingId;
      }

      id = R.id.fechaSeleccionada;
      TextView fechaSeleccionada = ViewBindings.findChildViewById(rootView, id);
      if (fechaSeleccionada == null) {
        break missingId;
      }

      id = R.id.gridView;
      // The lookup assigns to the declared type; if the view with this id has another type, the
      // assignment throws ClassCastException.
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.image_sin_foto;
      ImageView imageSinFoto = ViewBindings.findChildViewById(rootView, id);
      if (imageSinFoto == null) {
        break missingId;
      }

      id = R.id.progressFotos;
      ProgressBar progressFotos = ViewBindings.findChildViewById(rootView, id);
      if (progressFotos == null) {
        break missingId;
      }

      id = R.id.sinConexion;
      LinearLayout sinConexion = ViewBindings.findChildViewById(rootView, id);
      if (sinConexion == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textVista;
      TextView textVista = ViewBindings.findChildViewById(rootView, id);
      if (textVista == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityGaleriaBinding((ConstraintLayout) rootView, calendario, fechaSeleccionada,
          gridView, imageSinFoto, progressFotos, sinConexion, textView, textVista);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
