/*
 * Holds typed references to the views of the menu layout so callers can reach them without their
 * own lookups. Either inflate overload produces the layout and hands its root to bind, which finds
 * the five required child views in a fixed order and builds the instance. bind can also be called
 * directly on a view that is already inflated. Once built, the references never change, and
 * getRoot returns the same root view that bind received.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class MenuBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout there; bind throws ClassCastException if the
   * root is another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idAlerta;

  @NonNull
  public final TextView idSinVer;

  @NonNull
  public final CardView idcard;

  @NonNull
  public final TextView idtotal;

  @NonNull
  public final ImageView logcatego;

  private MenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView idAlerta,
      @NonNull TextView idSinVer, @NonNull CardView idcard, @NonNull TextView idtotal,
      @NonNull ImageView logcatego) {
    this.rootView = rootView;
    this.idAlerta = idAlerta;
    this.idSinVer = idSinVer;
    this.idcard = idcard;
    this.idtotal = idtotal;
    this.logcatego = logcatego;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here lets a given parent supply layout parameters while adding is left to the
    // check below. With attachToParent true the parent must not be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.idAlerta;
      TextView idAlerta = ViewBindings.findChildViewById(rootView, id);
      if (idAlerta == null) {
        break missingId;
      }

      id = R.id.idSinVer;
      TextView idSinVer = ViewBindings.findChildViewById(rootView, id);
      if (idSinVer == null) {
        break missingId;
      }

      // For example, if idcard is absent, the first two lookups succeed, id is left as R.id.idcard
      // and idtotal and logcatego are never searched.
      id = R.id.idcard;
      CardView idcard = ViewBindings.findChildViewById(rootView, id);
      if (idcard == null) {
        break missingId;
      }

      id = R.id.idtotal;
      TextView idtotal = ViewBindings.findChildViewById(rootView, id);
      if (idtotal == null) {
        break missingId;
      }

      id = R.id.logcatego;
      ImageView logcatego = ViewBindings.findChildViewById(rootView, id);
      if (logcatego == null) {
        break missingId;
      }

      return new MenuBinding((ConstraintLayout) rootView, idAlerta, idSinVer, idcard, idtotal,
          logcatego);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
