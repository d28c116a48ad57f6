/*
 * Wraps the view tree of the fragment_lista_alertas layout in a holder with typed fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind casts the root, looks up
 * the one required RecyclerView and builds the immutable holder. bind can also be used on a view
 * that is already inflated.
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

public final class FragmentListaAlertasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lista;

  @NonNull
  public final RecyclerView ltGeografica;

  private FragmentListaAlertasBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lista, @NonNull RecyclerView ltGeografica) {
    this.rootView = rootView;
    this.lista = lista;
    this.ltGeografica = ltGeografica;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListaAlertasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListaAlertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next lines, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lista_alertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListaAlertasBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a RelativeLayout.
    RelativeLayout lista = (RelativeLayout) rootView;

    RecyclerView ltGeografica = ViewBindings.findChildViewById(rootView, R.id.ltGeografica);
    // A missing child is reported by its resource name, so it can never come back as a null field.
    if (ltGeografica == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.ltGeografica);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentListaAlertasBinding((RelativeLayout) rootView, lista, ltGeografica);
  }
}
