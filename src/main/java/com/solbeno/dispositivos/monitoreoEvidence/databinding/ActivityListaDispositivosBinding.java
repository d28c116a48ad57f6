/*
 * Holds typed references to the activity_lista_dispositivos layout: the root, a RecyclerView, a
 * Toolbar, a TextView and two included layouts. The included layouts are wrapped by their own
 * bindings, ActivityExitBinding and MenuFiltrosBinding. inflate builds the layout and passes its
 * root to bind, which resolves the views in order and throws on the first id it cannot find.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class ActivityListaDispositivosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under the name it has in the layout.
   */
  @NonNull
  public final ConstraintLayout coordinateLayout;

  /**
   * Binding for the included exit layout, with its own three TextViews.
   */
  @NonNull
  public final ActivityExitBinding exit;

  /**
   * Binding for the included filter menu layout.
   */
  @NonNull
  public final MenuFiltrosBinding include;

  @NonNull
  public final RecyclerView reciclador;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSindispositivo;

  private ActivityListaDispositivosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinateLayout, @NonNull ActivityExitBinding exit,
      @NonNull MenuFiltrosBinding include, @NonNull RecyclerView reciclador,
      @NonNull Toolbar toolbar, @NonNull TextView txtSindispositivo) {
    this.rootView = rootView;
    this.coordinateLayout = coordinateLayout;
    this.exit = exit;
    this.include = include;
    this.reciclador = reciclador;
    this.toolbar = toolbar;
    this.txtSindispositivo = txtSindispositivo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaDispositivosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaDispositivosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lista_dispositivos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaDispositivosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root itself with no lookup, so it cannot be missing; the cast throws if the
      // root is not a ConstraintLayout.
      ConstraintLayout coordinateLayout = (ConstraintLayout) rootView;

      id = R.id.exit;
      // Looked up as a plain View because only its inner views are typed, by the nested bind
      // below.
      View exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if a view inside the included layout
      // is missing, so this block never reports that case.
      ActivityExitBinding binding_exit = ActivityExitBinding.bind(exit);

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // As with exit, a missing view inside the menu layout is reported by MenuFiltrosBinding.bind
      // itself.
      MenuFiltrosBinding binding_include = MenuFiltrosBinding.bind(include);

      id = R.id.reciclador;
      RecyclerView reciclador = ViewBindings.findChildViewById(rootView, id);
      if (reciclador == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_sindispositivo;
      TextView txtSindispositivo = ViewBindings.findChildViewById(rootView, id);
      if (txtSindispositivo == null) {
        break missingId;
      }

      // rootView and coordinateLayout are passed as the same object.
      return new ActivityListaDispositivosBinding((ConstraintLayout) rootView, coordinateLayout,
          binding_exit, binding_include, reciclador, toolbar, txtSindispositivo);
    }
    // Only ids looked up directly in this block reach here; failures inside the nested bindings
    // are thrown earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
