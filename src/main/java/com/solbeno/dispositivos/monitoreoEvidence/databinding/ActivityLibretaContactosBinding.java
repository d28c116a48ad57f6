/*
 * Holds typed references to the views of the activity_libreta_contactos layout: its
 * ConstraintLayout root, a RecyclerView and two TextViews. inflate builds the layout and passes
 * the root to bind, which looks the three views up by id in order and throws on the first one
 * missing, so a returned binding has all of its fields set.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class ActivityLibretaContactosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cerrarSesion;

  @NonNull
  public final RecyclerView recicladorContactos;

  @NonNull
  public final TextView txtSindispositivoContacto;

  private ActivityLibretaContactosBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cerrarSesion, @NonNull RecyclerView recicladorContactos,
      @NonNull TextView txtSindispositivoContacto) {
    this.rootView = rootView;
    this.cerrarSesion = cerrarSesion;
    this.recicladorContactos = recicladorContactos;
    this.txtSindispositivoContacto = txtSindispositivoContacto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibretaContactosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibretaContactosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the view itself when requested; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_libreta_contactos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibretaContactosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if every view is absent the error names cerrarSesion.
      id = R.id.cerrarSesion;
      TextView cerrarSesion = ViewBindings.findChildViewById(rootView, id);
      if (cerrarSesion == null) {
        break missingId;
      }

      id = R.id.recicladorContactos;
      // The view with this id must be a RecyclerView, or the assignment throws ClassCastException.
      RecyclerView recicladorContactos = ViewBindings.findChildViewById(rootView, id);
      if (recicladorContactos == null) {
        break missingId;
      }

      id = R.id.txt_sindispositivo_contacto;
      TextView txtSindispositivoContacto = ViewBindings.findChildViewById(rootView, id);
      if (txtSindispositivoContacto == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityLibretaContactosBinding((ConstraintLayout) rootView, cerrarSesion,
          recicladorContactos, txtSindispositivoContacto);
    }
    // Turns the id that failed into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
