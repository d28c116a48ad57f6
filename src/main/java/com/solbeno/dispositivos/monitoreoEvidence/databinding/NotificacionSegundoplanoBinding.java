/*
 * Holds typed references to the four required TextViews of the notificacion_segundoplano layout.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up each id in
 * turn, throws on the first missing one, and otherwise constructs the instance with the root cast
 * to ConstraintLayout.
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

public final class NotificacionSegundoplanoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView minuFinalT;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textViewdescr;

  @NonNull
  public final TextView textViewfecha;

  /**
   * Private, so only bind creates instances, after checking each view exists.
   */
  private NotificacionSegundoplanoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView minuFinalT, @NonNull TextView textView11, @NonNull TextView textViewdescr,
      @NonNull TextView textViewfecha) {
    this.rootView = rootView;
    this.minuFinalT = minuFinalT;
    this.textView11 = textView11;
    this.textViewdescr = textViewdescr;
    this.textViewfecha = textViewfecha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificacionSegundoplanoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificacionSegundoplanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. The check below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notificacion_segundoplano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificacionSegundoplanoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.minuFinalT;
      TextView minuFinalT = ViewBindings.findChildViewById(rootView, id);
      if (minuFinalT == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // For example, if textViewdescr and textViewfecha are both missing, id stops at
      // R.id.textViewdescr and only that name appears in the exception.
      id = R.id.textViewdescr;
      TextView textViewdescr = ViewBindings.findChildViewById(rootView, id);
      if (textViewdescr == null) {
        break missingId;
      }

      id = R.id.textViewfecha;
      TextView textViewfecha = ViewBindings.findChildViewById(rootView, id);
      if (textViewfecha == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a missing view is reported before a wrong root
      // type would be.
      return new NotificacionSegundoplanoBinding((ConstraintLayout) rootView, minuFinalT, textView11,
          textViewdescr, textViewfecha);
    }
    // Resolves the failing id to its resource name. An id not present in the resources throws
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
