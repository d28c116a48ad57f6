/*
 * Binds the foto_completa layout to typed references for two buttons, a floating action menu and
 * three floating action buttons, a zoomable ImageViewTouch, a FragmentContainerView and its
 * surrounding layouts. bind resolves each id in turn. For the detalles_foto view, it builds a
 * nested NotificacionSegundoplanoBinding from that subtree, so that subtree's children are reached
 * through detallesFoto. The root ConstraintLayout serves both as getRoot() and as the fotoCompleta
 * field. A missing id stops binding with a NullPointerException naming it.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.solbeno.dispositivos.monitoreoEvidence.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class FotoCompletaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFoto;

  @NonNull
  public final Button buttonMapa;

  /**
   * A nested binding over the detalles_foto subtree rather than a plain view; its own fields are
   * filled by NotificacionSegundoplanoBinding.bind.
   */
  @NonNull
  public final NotificacionSegundoplanoBinding detallesFoto;

  @NonNull
  public final FloatingActionButton fabCompartir;

  @NonNull
  public final FloatingActionButton fabEditar;

  @NonNull
  public final FloatingActionButton fabInfo;

  @NonNull
  public final FloatingActionsMenu fabMenu;

  /**
   * The root itself, not a child; the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout fotoCompleta;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageViewTouch imgFotoCompleta;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RelativeLayout relativeMapView;

  /**
   * Private; built only by bind after all lookups and the nested bind have succeeded.
   */
  private FotoCompletaBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonFoto,
      @NonNull Button buttonMapa, @NonNull NotificacionSegundoplanoBinding detallesFoto,
      @NonNull FloatingActionButton fabCompartir, @NonNull FloatingActionButton fabEditar,
      @NonNull FloatingActionButton fabInfo, @NonNull FloatingActionsMenu fabMenu,
      @NonNull ConstraintLayout fotoCompleta, @NonNull FrameLayout frameLayout,
      @NonNull ImageViewTouch imgFotoCompleta, @NonNull FragmentContainerView map,
      @NonNull RelativeLayout relativeMapView) {
    this.rootView = rootView;
    this.buttonFoto = buttonFoto;
    this.buttonMapa = buttonMapa;
    this.detallesFoto = detallesFoto;
    this.fabCompartir = fabCompartir;
    this.fabEditar = fabEditar;
    this.fabInfo = fabInfo;
    this.fabMenu = fabMenu;
    this.fotoCompleta = fotoCompleta;
    this.frameLayout = frameLayout;
    this.imgFotoCompleta = imgFotoCompleta;
    this.map = map;
    this.relativeMapView = relativeMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotoCompletaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotoCompletaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params; attaching, when requested,
    // happens explicitly next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.foto_completa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotoCompletaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // id tracks the lookup in progress, so a break reports the name of the view that was absent.
    missingId: {
      id = R.id.button_foto;
      Button buttonFoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonFoto == null) {
        break missingId;
      }

      id = R.id.button_mapa;
      Button buttonMapa = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapa == null) {
        break missingId;
      }

      id = R.id.detalles_foto;
      // Looked up as a plain View because it is only handed on to the nested bind; if it is
      // missing, it is reported under this layout's detalles_foto id.
      View detallesFoto = ViewBindings.findChildViewById(rootView, id);
      if (detallesFoto == null) {
        break missingId;
      }
      // Binds the subtree before the remaining lookups; if NotificacionSegundoplanoBinding.bind
      // throws, that exception propagates here uncaught, and the ids after this point are never
      // checked.
      NotificacionSegundoplanoBinding binding_detallesFoto = NotificacionSegundoplanoBinding.bind(detallesFoto);

      id = R.id.fab_compartir;
      FloatingActionButton fabCompartir = ViewBindings.findChildViewById(rootView, id);
      if (fabCompartir == null) {
        break missingId;
      }

      id = R.id.fab_editar;
      FloatingActionButton fabEditar = ViewBindings.findChildViewById(rootView, id);
      if (fabEditar == null) {
        break missingId;
      }

      id = R.id.fab_info;
      FloatingActionButton fabInfo = ViewBindings.findChildViewById(rootView, id);
      if (fabInfo == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionsMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      // No lookup is done for this field: the root is reused, and a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout fotoCompleta = (ConstraintLayout) rootView;

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_foto_completa;
      ImageViewTouch imgFotoCompleta = ViewBindings.findChildViewById(rootView, id);
      if (imgFotoCompleta == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.relativeMapView;
      RelativeLayout relativeMapView = ViewBindings.findChildViewById(rootView, id);
      if (relativeMapView == null) {
        break missingId;
      }

      // Passes the root twice: once as rootView and once, through fotoCompleta, as a public field.
      return new FotoCompletaBinding((ConstraintLayout) rootView, buttonFoto, buttonMapa,
          binding_detallesFoto, fabCompartir, fabEditar, fabInfo, fabMenu, fotoCompleta,
          frameLayout, imgFotoCompleta, map, relativeMapView);
    }
    // Reached only after a break; resolves the failed id to its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
