/*
 * Provides typed access to the fragment_lista_detalle_alertas layout: a RelativeLayout root with
 * one required RecyclerView beneath it. Both inflate overloads create the tree and call bind. bind
 * casts the root, searches for the RecyclerView by ID and builds the holder, throwing when that
 * view is absent.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class FragmentListaDetalleAlertasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lista;

  @NonNull
  public final RecyclerView ltregistros;

  private FragmentListaDetalleAlertasBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lista, @NonNull RecyclerView ltregistros) {
    this.rootView = rootView;
    this.lista = lista;
    this.ltregistros = ltregistros;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListaDetalleAlertasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListaDetalleAlertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. A true attachToParent then adds the root by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_lista_detalle_alertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListaDetalleAlertasBinding bind(@NonNull View rootView) {
    RelativeLayout lista = (RelativeLayout) rootView;

    RecyclerView ltregistros = ViewBindings.findChildViewById(rootView, R.id.ltregistros);
    if (ltregistros == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.ltregistros);
      // The message carries the full resource name of ltregistros, as looked up from the view's
      // own resources.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentListaDetalleAlertasBinding((RelativeLayout) rootView, lista, ltregistros);
  }
}
