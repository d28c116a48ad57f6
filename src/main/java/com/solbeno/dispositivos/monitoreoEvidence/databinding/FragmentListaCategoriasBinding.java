/*
 * Gives typed access to the fragment_lista_categorias layout, whose RelativeLayout root contains a
 * required RecyclerView. inflate builds the tree and passes the root to bind, which casts it,
 * finds the RecyclerView by ID and returns the immutable holder. A view inflated elsewhere can be
 * passed to bind directly.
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

public final class FragmentListaCategoriasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lista;

  @NonNull
  public final RecyclerView ltalertas;

  private FragmentListaCategoriasBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lista, @NonNull RecyclerView ltalertas) {
    this.rootView = rootView;
    this.lista = lista;
    this.ltalertas = ltalertas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListaCategoriasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListaCategoriasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_lista_categorias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListaCategoriasBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a RelativeLayout.
    RelativeLayout lista = (RelativeLayout) rootView;

    RecyclerView ltalertas = ViewBindings.findChildViewById(rootView, R.id.ltalertas);
    // No holder with a null field can be built: a missing RecyclerView ends binding with an
    // exception that names its resource.
    if (ltalertas == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.ltalertas);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentListaCategoriasBinding((RelativeLayout) rootView, lista, ltalertas);
  }
}
