/*
 * Holds typed references to the ten required views of the menu_filtros_list layout, whose root is
 * a RelativeLayout. It can be inflated on its own through either inflate overload. It can also
 * wrap, through bind, the included section that MenuFiltrosBinding.bind finds. bind checks the ids
 * in a fixed order and throws on the first one that is absent, so a returned instance has every
 * field set.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class MenuFiltrosListBinding implements ViewBinding {
  /**
   * Cast in bind from the view it receives. When MenuFiltrosBinding supplies its include view,
   * that view must therefore be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and the seven fields after it are typed TextView. Any TextView subclass under these ids
   * fits, and a view of an unrelated type throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final TextView btnConectadosFiltros;

  @NonNull
  public final TextView btnDesconectadosFiltros;

  @NonNull
  public final TextView btnDetenidosFiltros;

  @NonNull
  public final TextView btnMovimientosFiltros;

  @NonNull
  public final TextView btnSatelitalFiltros;

  @NonNull
  public final TextView btnSinBateriaFiltros;

  @NonNull
  public final TextView btnSinGpsFiltros;

  @NonNull
  public final TextView btnSosFiltros;

  @NonNull
  public final ConstraintLayout linearLayout2;

  /**
   * Held only as a reference; nothing here scrolls it or reads its position.
   */
  @NonNull
  public final HorizontalScrollView scrollviewhorinzontalfiltros;

  /**
   * Private, so instances come only from bind. The arguments arrive in the same order as the
   * lookups.
   */
  private MenuFiltrosListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConectadosFiltros, @NonNull TextView btnDesconectadosFiltros,
      @NonNull TextView btnDetenidosFiltros, @NonNull TextView btnMovimientosFiltros,
      @NonNull TextView btnSatelitalFiltros, @NonNull TextView btnSinBateriaFiltros,
      @NonNull TextView btnSinGpsFiltros, @NonNull TextView btnSosFiltros,
      @NonNull ConstraintLayout linearLayout2,
      @NonNull HorizontalScrollView scrollviewhorinzontalfiltros) {
    this.rootView = rootView;
    this.btnConectadosFiltros = btnConectadosFiltros;
    this.btnDesconectadosFiltros = btnDesconectadosFiltros;
    this.btnDetenidosFiltros = btnDetenidosFiltros;
    this.btnMovimientosFiltros = btnMovimientosFiltros;
    this.btnSatelitalFiltros = btnSatelitalFiltros;
    this.btnSinBateriaFiltros = btnSinBateriaFiltros;
    this.btnSinGpsFiltros = btnSinGpsFiltros;
    this.btnSosFiltros = btnSosFiltros;
    this.linearLayout2 = linearLayout2;
    this.scrollviewhorinzontalfiltros = scrollviewhorinzontalfiltros;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFiltrosListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFiltrosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The check below adds the root only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_filtros_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFiltrosListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, if btn_satelital_filtros is missing, the four lookups before it succeed, id
      // is left as R.id.btn_satelital_filtros, and the five views after it are never searched.
      id = R.id.btn_conectados_filtros;
      TextView btnConectadosFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnConectadosFiltros == null) {
        break missingId;
      }

      id = R.id.btn_desconectados_filtros;
      TextView btnDesconectadosFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnDesconectadosFiltros == null) {
        break missingId;
      }

      id = R.id.btn_detenidos_filtros;
      TextView btnDetenidosFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnDetenidosFiltros == null) {
        break missingId;
      }

      id = R.id.btn_movimientos_filtros;
      TextView btnMovimientosFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnMovimientosFiltros == null) {
        break missingId;
      }

      id = R.id.btn_satelital_filtros;
      TextView btnSatelitalFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnSatelitalFiltros == null) {
        break missingId;
      }

      id = R.id.btn_sin_bateria_filtros;
      TextView btnSinBateriaFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnSinBateriaFiltros == null) {
        break missingId;
      }

      id = R.id.btn_sin_gps_filtros;
      TextView btnSinGpsFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnSinGpsFiltros == null) {
        break missingId;
      }

      id = R.id.btn_sos_filtros;
      TextView btnSosFiltros = ViewBindings.findChildViewById(rootView, id);
      if (btnSosFiltros == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollviewhorinzontalfiltros;
      HorizontalScrollView scrollviewhorinzontalfiltros = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewhorinzontalfiltros == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a missing view is reported before
      // a wrong root type would be.
      return new MenuFiltrosListBinding((RelativeLayout) rootView, btnConectadosFiltros,
          btnDesconectadosFiltros, btnDetenidosFiltros, btnMovimientosFiltros, btnSatelitalFiltros,
          btnSinBateriaFiltros, btnSinGpsFiltros, btnSosFiltros, linearLayout2,
          scrollviewhorinzontalfiltros);
    }
    // Turns the id that failed into its resource name for the exception text. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
