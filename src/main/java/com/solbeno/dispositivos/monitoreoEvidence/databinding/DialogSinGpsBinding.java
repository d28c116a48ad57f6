/*
 * Binds the no-GPS dialog's layout to typed fields. inflate builds the view tree and hands it to
 * bind, which finds the one required child, txtEntendido, and keeps it with the ConstraintLayout
 * root. Callers reach views only through the returned object, whose fields are final and fixed at
 * bind time.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

/**
 * View binding implementation for {@code dialog_sin_gps.xml}.
 */
public final class DialogSinGpsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * View: {@code R.id.txtEntendido}
   */
  @NonNull
  public final TextView txtEntendido;

  private DialogSinGpsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtEntendido) {
    this.rootView = rootView;
    this.txtEntendido = txtEntendido;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSinGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSinGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root gets that parent's layout params; attaching
    // happens below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_sin_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSinGpsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block jumps to the error below as soon as the child is missing, and id still
    // holds the id that failed, so the message can name it by its resource name.
    missingId: {
      id = R.id.txtEntendido;
      TextView txtEntendido = ViewBindings.findChildViewById(rootView, id);
      if (txtEntendido == null) {
        break missingId;
      }

      return new DialogSinGpsBinding((ConstraintLayout) rootView, txtEntendido);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
