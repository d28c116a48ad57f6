/*
 * Holds typed references to every view of the menu_filtros layout, including a nested
 * MenuFiltrosListBinding for the included section. Both inflate overloads inflate the layout and
 * delegate to bind. bind makes twenty lookups in a fixed order, builds the nested binding as soon
 * as the include view is found, and passes everything to the private constructor. A missing view
 * at either level stops construction with an exception naming its id, so a returned instance has
 * every field set. The fields are public and final, and callers read them directly.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class MenuFiltrosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEvidenceFiltros;

  @NonNull
  public final Button btnStackFiltros;

  @NonNull
  public final Button btnTodossFiltros;

  @NonNull
  public final Button btnUbiqosFiltros;

  @NonNull
  public final ConstraintLayout constraintEvidence;

  @NonNull
  public final ConstraintLayout constraintFiltroResultados;

  @NonNull
  public final ConstraintLayout constraintStack;

  @NonNull
  public final ConstraintLayout constraintTodos;

  @NonNull
  public final ConstraintLayout constraintUbiqos;

  @NonNull
  public final ImageButton imbDefault;

  /**
   * This is not a view but the binding of the included section. Its own root is the view found
   * under R.id.include, and its fields reach that section's children.
   */
  @NonNull
  public final MenuFiltrosListBinding include;

  @NonNull
  public final LinearLayout linearFiltroDefault;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textContadorEvidence;

  @NonNull
  public final TextView textContadorStack;

  @NonNull
  public final TextView textContadorTodoss;

  @NonNull
  public final TextView textContadorUbiqos;

  @NonNull
  public final TextView txtContadorDefault;

  @NonNull
  public final TextView txtFlechaDerecha;

  @NonNull
  public final TextView txtFlechaIzquierda;

  /**
   * Private, so instances come only from bind, which has already checked each argument. The
   * parameter order must match the argument order in bind's constructor call, since many
   * neighbours share a type and a swap would not be caught.
   */
  private MenuFiltrosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEvidenceFiltros, @NonNull Button btnStackFiltros,
      @NonNull Button btnTodossFiltros, @NonNull Button btnUbiqosFiltros,
      @NonNull ConstraintLayout constraintEvidence,
      @NonNull ConstraintLayout constraintFiltroResultados, @NonNull ConstraintLayout constraintStack,
      @NonNull ConstraintLayout constraintTodos, @NonNull ConstraintLayout constraintUbiqos,
      @NonNull ImageButton imbDefault, @NonNull MenuFiltrosListBinding include,
      @NonNull LinearLayout linearFiltroDefault, @NonNull LinearLayout linearLayout4,
      @NonNull TextView textContadorEvidence, @NonNull TextView textContadorStack,
      @NonNull TextView textContadorTodoss, @NonNull TextView textContadorUbiqos,
      @NonNull TextView txtContadorDefault, @NonNull TextView txtFlechaDerecha,
      @NonNull TextView txtFlechaIzquierda) {
    this.rootView = rootView;
    this.btnEvidenceFiltros = btnEvidenceFiltros;
    this.btnStackFiltros = btnStackFiltros;
    this.btnTodossFiltros = btnTodossFiltros;
    this.btnUbiqosFiltros = btnUbiqosFiltros;
    this.constraintEvidence = constraintEvidence;
    this.constraintFiltroResultados = constraintFiltroResultados;
    this.constraintStack = constraintStack;
    this.constraintTodos = constraintTodos;
    this.constraintUbiqos = constraintUbiqos;
    this.imbDefault = imbDefault;
    this.include = include;
    this.linearFiltroDefault = linearFiltroDefault;
    this.linearLayout4 = linearLayout4;
    this.textContadorEvidence = textContadorEvidence;
    this.textContadorStack = textContadorStack;
    this.textContadorTodoss = textContadorTodoss;
    this.textContadorUbiqos = textContadorUbiqos;
    this.txtContadorDefault = txtContadorDefault;
    this.txtFlechaDerecha = txtFlechaDerecha;
    this.txtFlechaIzquierda = txtFlechaIzquierda;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFiltrosBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout parameters are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFiltrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the root itself, so it is added at most once, by the
    // check below. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.menu_filtros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFiltrosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. If both imb_default
      // and txt_flecha_derecha are absent, id stops at R.id.imb_default and the message names only
      // that one.
      id = R.id.btn_evidence_filtros;
      Button btnEvidenceFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnEvidenceFiltros == null) {
        break missingId;
      }

      id = R.id.btn_stack_filtros;
      Button btnStackFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnStackFiltros == null) {
        break missingId;
      }

      id = R.id.btn_todoss_filtros;
      Button btnTodossFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnTodossFiltros == null) {
        break missingId;
      }

      id = R.id.btn_ubiqos_filtros;
      Button btnUbiqosFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnUbiqosFiltros == null) {
        break missingId;
      }

      id = R.id.constraint_evidence;
      // findChildViewById returns the found view cast to the declared type. A view of another type
      // under this id throws ClassCastException on assignment rather than taking the missing-view
      // path.
      ConstraintLayout constraintEvidence = ViewBindings.findChildViewById(rootView, id);
      if (constraintEvidence == null) {
        break missingId;
      }

      id = R.id.constraint_filtroResultados;
      ConstraintLayout constraintFiltroResultados = ViewBindings.findChildViewById(rootView, id);
      if (constraintFiltroResultados == null) {
        break missingId;
      }

      id = R.id.constraint_stack;
      ConstraintLayout constraintStack = ViewBindings.findChildViewById(rootView, id);
      if (constraintStack == null) {
        break missingId;
      }

      id = R.id.constraint_todos;
      ConstraintLayout constraintTodos = ViewBindings.findChildViewById(rootView, id);
      if (constraintTodos == null) {
        break missingId;
      }

      id = R.id.constraint_ubiqos;
      ConstraintLayout constraintUbiqos = ViewBindings.findChildViewById(rootView, id);
      if (constraintUbiqos == null) {
        break missingId;
      }

      id = R.id.imb_default;
      ImageButton imbDefault = ViewBindings.findChildViewById(rootView, id);
      if (imbDefault == null) {
        break missingId;
      }

      id = R.id.include;
      // Held as a plain View because its concrete type is checked only when it is cast inside
      // MenuFiltrosListBinding.bind.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Binding the nested section here means a view missing inside it throws from that bind,
      // naming its own id, before any of the later outer ids are checked. The include view must
      // also be a RelativeLayout for that bind's cast to succeed.
      MenuFiltrosListBinding binding_include = MenuFiltrosListBinding.bind(include);

      id = R.id.linearFiltro_default;
      LinearLayout linearFiltroDefault = ViewBindings.findChildViewById(rootView, id);
      if (linearFiltroDefault == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.text_contador_evidence;
      TextView textContadorEvidence = ViewBindings.findChildViewById(rootView, id);
      if (textContadorEvidence == null) {
        break missingId;
      }

      id = R.id.text_contador_stack;
      TextView textContadorStack = ViewBindings.findChildViewById(rootView, id);
      if (textContadorStack == null) {
        break missingId;
      }

      id = R.id.text_contador_todoss;
      TextView textContadorTodoss = ViewBindings.findChildViewById(rootView, id);
      if (textContadorTodoss == null) {
        break missingId;
      }

      id = R.id.text_contador_ubiqos;
      TextView textContadorUbiqos = ViewBindings.findChildViewById(rootView, id);
      if (textContadorUbiqos == null) {
        break missingId;
      }

      id = R.id.txt_contador_default;
      TextView txtContadorDefault = ViewBindings.findChildViewById(rootView, id);
      if (txtContadorDefault == null) {
        break missingId;
      }

      id = R.id.txt_flecha_derecha;
      TextView txtFlechaDerecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFlechaDerecha == null) {
        break missingId;
      }

      id = R.id.txt_flecha_izquierda;
      TextView txtFlechaIzquierda = ViewBindings.findChildViewById(rootView, id);
      if (txtFlechaIzquierda == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing view is reported even when
      // the root has the wrong type.
      return new MenuFiltrosBinding((ConstraintLayout) rootView, btnEvidenceFiltros, btnStackFiltros,
          btnTodossFiltros, btnUbiqosFiltros, constraintEvidence, constraintFiltroResultados,
          constraintStack, constraintTodos, constraintUbiqos, imbDefault, binding_include,
          linearFiltroDefault, linearLayout4, textContadorEvidence, textContadorStack,
          textContadorTodoss, textContadorUbiqos, txtContadorDefault, txtFlechaDerecha,
          txtFlechaIzquierda);
    }
    // Converts the last id tried into its resource name for the message. An id not found in the
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
