/*
 * Binds the alertas layout by looking up its three required text views by id, in the order
 * NombreAlerta, SinVer, idtotal. A missing view makes bind throw and name the first id not found,
 * so a returned binding never has an unset field.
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

public final class AlertasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView NombreAlerta;

  @NonNull
  public final TextView SinVer;

  @NonNull
  public final TextView idtotal;

  private AlertasBinding(@NonNull ConstraintLayout rootView, @NonNull TextView NombreAlerta,
      @NonNull TextView SinVer, @NonNull TextView idtotal) {
    this.rootView = rootView;
    this.NombreAlerta = NombreAlerta;
    this.SinVer = SinVer;
    this.idtotal = idtotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout parameters during inflation, and it must not
   * be null whenever attachToParent is true.
   */
  @NonNull
  public static AlertasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.alertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout, or the cast on the return line throws
   * ClassCastException.
   */
  @NonNull
  public static AlertasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: a tree that holds NombreAlerta and idtotal but not SinVer leaves id set to
    // R.id.SinVer at the break, and the exception message carries that id's resource name; idtotal
    // is never looked up.
    missingId: {
      id = R.id.NombreAlerta;
      TextView NombreAlerta = ViewBindings.findChildViewById(rootView, id);
      if (NombreAlerta == null) {
        break missingId;
      }

      id = R.id.SinVer;
      TextView SinVer = ViewBindings.findChildViewById(rootView, id);
      if (SinVer == null) {
        break missingId;
      }

      id = R.id.idtotal;
      TextView idtotal = ViewBindings.findChildViewById(rootView, id);
      if (idtotal == null) {
        break missingId;
      }

      return new AlertasBinding((ConstraintLayout) rootView, NombreAlerta, SinVer, idtotal);
    }
    // The numeric id is turned into its resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
