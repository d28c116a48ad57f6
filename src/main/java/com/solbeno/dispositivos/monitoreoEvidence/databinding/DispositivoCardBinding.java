/*
 * Binds the dispositivo_card layout to typed references for two dozen child views plus the
 * swipe-capable root, so callers read widgets through fields instead of repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up each required id in a
 * fixed order and constructs the binding only when every one is present. The first absent id
 * aborts binding with a NullPointerException that names that resource. The resulting object holds
 * only final references to views in the tree it was bound from.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class DispositivoCardBinding implements ViewBinding {
  /**
   * The same object as swipeLayout, because bind casts the inflated root to SwipeRevealLayout and
   * passes that root for both, so getRoot() and swipeLayout are interchangeable.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final TextView aliasDispositivo;

  @NonNull
  public final TextView distanciaBeacon;

  @NonNull
  public final ImageView enlaceONImage;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView porcentajeBateria;

  @NonNull
  public final TextView porcentajeRA;

  @NonNull
  public final FrameLayout rowItemLayout;

  @NonNull
  public final FrameLayout showAcciones;

  @NonNull
  public final FrameLayout showHistorico;

  /**
   * Not looked up by id, since it is the root itself; it exists once the cast in bind succeeds,
   * and it needs no null check.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView textSatelital;

  @NonNull
  public final TextView txtChat;

  @NonNull
  public final TextView txtConfigSatck;

  @NonNull
  public final TextView txtGaleria;

  @NonNull
  public final TextView txtHistorico;

  @NonNull
  public final TextView txtTemperatura;

  @NonNull
  public final TextView txtbloqueo;

  @NonNull
  public final TextView txtpoleo;

  @NonNull
  public final TextView txtsos;

  @NonNull
  public final TextView txtvelocidadBlo;

  @NonNull
  public final TextView ultimaUbicacion;

  @NonNull
  public final TextView ultimaUbicacionText;

  @NonNull
  public final TextView velocidad;

  @NonNull
  public final TextView voltaje;

  @NonNull
  public final TextView zonaBeacon;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null; the constructor just stores the references.
   */
  private DispositivoCardBinding(@NonNull SwipeRevealLayout rootView, @NonNull TextView aliasDispositivo,
      @NonNull TextView distanciaBeacon, @NonNull ImageView enlaceONImage,
      @NonNull ImageView imageView2, @NonNull TextView porcentajeBateria,
      @NonNull TextView porcentajeRA, @NonNull FrameLayout rowItemLayout,
      @NonNull FrameLayout showAcciones, @NonNull FrameLayout showHistorico,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView textSatelital,
      @NonNull TextView txtChat, @NonNull TextView txtConfigSatck, @NonNull TextView txtGaleria,
      @NonNull TextView txtHistorico, @NonNull TextView txtTemperatura,
      @NonNull TextView txtbloqueo, @NonNull TextView txtpoleo, @NonNull TextView txtsos,
      @NonNull TextView txtvelocidadBlo, @NonNull TextView ultimaUbicacion,
      @NonNull TextView ultimaUbicacionText, @NonNull TextView velocidad, @NonNull TextView voltaje,
      @NonNull TextView zonaBeacon) {
    this.rootView = rootView;
    this.aliasDispositivo = aliasDispositivo;
    this.distanciaBeacon = distanciaBeacon;
    this.enlaceONImage = enlaceONImage;
    this.imageView2 = imageView2;
    this.porcentajeBateria = porcentajeBateria;
    this.porcentajeRA = porcentajeRA;
    this.rowItemLayout = rowItemLayout;
    this.showAcciones = showAcciones;
    this.showHistorico = showHistorico;
    this.swipeLayout = swipeLayout;
    this.textSatelital = textSatelital;
    this.txtChat = txtChat;
    this.txtConfigSatck = txtConfigSatck;
    this.txtGaleria = txtGaleria;
    this.txtHistorico = txtHistorico;
    this.txtTemperatura = txtTemperatura;
    this.txtbloqueo = txtbloqueo;
    this.txtpoleo = txtpoleo;
    this.txtsos = txtsos;
    this.txtvelocidadBlo = txtvelocidadBlo;
    this.ultimaUbicacion = ultimaUbicacion;
    this.ultimaUbicacionText = ultimaUbicacionText;
    this.velocidad = velocidad;
    this.voltaje = voltaje;
    this.zonaBeacon = zonaBeacon;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    // Narrows ViewBinding's View return type to SwipeRevealLayout, so callers can use the swipe
    // layout's own methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static DispositivoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's layout_ attributes are not applied when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispositivoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but attachToRoot false, so parent supplies layout params for the root while
    // the actual attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.dispositivo_card, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing, the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static DispositivoCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below with id still holding the
    // id that failed, and the block ends in a return, so the throw is reached only through a
    // break.
    missingId: {
      id = R.id.aliasDispositivo;
      // Lookups run in this order, so when several views are missing, only the first one in this
      // sequence is reported.
      TextView aliasDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (aliasDispositivo == null) {
        break missingId;
      }

      id = R.id.distanciaBeacon;
      TextView distanciaBeacon = ViewBindings.findChildViewById(rootView, id);
      if (distanciaBeacon == null) {
        break missingId;
      }

      id = R.id.enlaceONImage;
      ImageView enlaceONImage = ViewBindings.findChildViewById(rootView, id);
      if (enlaceONImage == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.porcentajeBateria;
      TextView porcentajeBateria = ViewBindings.findChildViewById(rootView, id);
      if (porcentajeBateria == null) {
        break missingId;
      }

      id = R.id.porcentajeRA;
      TextView porcentajeRA = ViewBindings.findChildViewById(rootView, id);
      if (porcentajeRA == null) {
        break missingId;
      }

      id = R.id.rowItem_layout;
      FrameLayout rowItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowItemLayout == null) {
        break missingId;
      }

      id = R.id.show_acciones;
      FrameLayout showAcciones = ViewBindings.findChildViewById(rootView, id);
      if (showAcciones == null) {
        break missingId;
      }

      id = R.id.show_Historico;
      FrameLayout showHistorico = ViewBindings.findChildViewById(rootView, id);
      if (showHistorico == null) {
        break missingId;
      }

      // No lookup or null check is done here, because the root itself serves as swipeLayout; a
      // root of another type fails this cast with ClassCastException, and no later lookup runs.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.text_satelital;
      TextView textSatelital = ViewBindings.findChildViewById(rootView, id);
      if (textSatelital == null) {
        break missingId;
      }

      id = R.id.txtChat;
      TextView txtChat = ViewBindings.findChildViewById(rootView, id);
      if (txtChat == null) {
        break missingId;
      }

      id = R.id.txtConfigSatck;
      TextView txtConfigSatck = ViewBindings.findChildViewById(rootView, id);
      if (txtConfigSatck == null) {
        break missingId;
      }

      id = R.id.txtGaleria;
      TextView txtGaleria = ViewBindings.findChildViewById(rootView, id);
      if (txtGaleria == null) {
        break missingId;
      }

      id = R.id.txtHistorico;
      TextView txtHistorico = ViewBindings.findChildViewById(rootView, id);
      if (txtHistorico == null) {
        break missingId;
      }

      id = R.id.txt_Temperatura;
      TextView txtTemperatura = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperatura == null) {
        break missingId;
      }

      id = R.id.txtbloqueo;
      TextView txtbloqueo = ViewBindings.findChildViewById(rootView, id);
      if (txtbloqueo == null) {
        break missingId;
      }

      id = R.id.txtpoleo;
      TextView txtpoleo = ViewBindings.findChildViewById(rootView, id);
      if (txtpoleo == null) {
        break missingId;
      }

      id = R.id.txtsos;
      TextView txtsos = ViewBindings.findChildViewById(rootView, id);
      if (txtsos == null) {
        break missingId;
      }

      id = R.id.txtvelocidadBlo;
      TextView txtvelocidadBlo = ViewBindings.findChildViewById(rootView, id);
      if (txtvelocidadBlo == null) {
        break missingId;
      }

      id = R.id.ultimaUbicacion;
      TextView ultimaUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (ultimaUbicacion == null) {
        break missingId;
      }

      id = R.id.ultimaUbicacionText;
      TextView ultimaUbicacionText = ViewBindings.findChildViewById(rootView, id);
      if (ultimaUbicacionText == null) {
        break missingId;
      }

      id = R.id.velocidad;
      TextView velocidad = ViewBindings.findChildViewById(rootView, id);
      if (velocidad == null) {
        break missingId;
      }

      id = R.id.voltaje;
      TextView voltaje = ViewBindings.findChildViewById(rootView, id);
      if (voltaje == null) {
        break missingId;
      }

      id = R.id.zonaBeacon;
      TextView zonaBeacon = ViewBindings.findChildViewById(rootView, id);
      if (zonaBeacon == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null; the root is cast again for the
      // rootView parameter, so rootView and swipeLayout refer to one object.
      return new DispositivoCardBinding((SwipeRevealLayout) rootView, aliasDispositivo,
          distanciaBeacon, enlaceONImage, imageView2, porcentajeBateria, porcentajeRA,
          rowItemLayout, showAcciones, showHistorico, swipeLayout, textSatelital, txtChat,
          txtConfigSatck, txtGaleria, txtHistorico, txtTemperatura, txtbloqueo, txtpoleo, txtsos,
          txtvelocidadBlo, ultimaUbicacion, ultimaUbicacionText, velocidad, voltaje, zonaBeacon);
    }
    // Turns the last assigned id into its resource name of the form package:id/entry; for example,
    // if txtsos is absent, the message ends in id/txtsos.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it; it propagates out of whichever entry
    // point the caller used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
