/*
 * Holds typed references to the views of the activity_mapa_clustert layout, which combines a
 * search box, a map fragment container, a RecyclerView and many text and image views. The inflate
 * overloads create the tree from that layout and pass its root to bind. bind checks twenty-four
 * required child views by id in a fixed order, then builds the binding through the private
 * constructor. One field, coordinateLayout, is not looked up at all; it is the root itself cast to
 * ConstraintLayout. A missing child ends binding with an exception that names that view, so a
 * returned binding never holds a null field.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class ActivityMapaClustertBinding implements ViewBinding {
  /**
   * Same object as coordinateLayout; kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView actionSearch;

  @NonNull
  public final Button btnSeguimiento;

  /**
   * Not a separate child: bind assigns the root view here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout coordinateLayout;

  @NonNull
  public final ImageView imageBloqueo;

  @NonNull
  public final ImageButton imageChat;

  @NonNull
  public final ImageButton imageGaleria;

  @NonNull
  public final ImageButton imageHistorico;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageconectado;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Only the container view is bound; whatever fragment it hosts is not referenced by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView maps;

  /**
   * Only the RecyclerView itself is bound; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerCluster;

  /**
   * Typed as ConstraintLayout, so the view with this id must be a ConstraintLayout or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final TextView textAlias;

  @NonNull
  public final TextView textRA;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textbateria;

  @NonNull
  public final TextView textdistanciabeacon;

  @NonNull
  public final TextView textenlazado;

  @NonNull
  public final TextView textubicacion;

  @NonNull
  public final TextView textubicaciontiempo;

  @NonNull
  public final TextView textvelocimetro;

  @NonNull
  public final TextView textzonabeacon;

  @NonNull
  public final TextView txtviewregresar;

  /**
   * Private so that every instance comes from bind after all lookups have succeeded. It only
   * stores the references, and rootView and coordinateLayout receive the same object.
   */
  private ActivityMapaClustertBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView actionSearch, @NonNull Button btnSeguimiento,
      @NonNull ConstraintLayout coordinateLayout, @NonNull ImageView imageBloqueo,
      @NonNull ImageButton imageChat, @NonNull ImageButton imageGaleria,
      @NonNull ImageButton imageHistorico, @NonNull ImageView imageView6,
      @NonNull ImageView imageconectado, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout mainLayout, @NonNull FragmentContainerView maps,
      @NonNull RecyclerView recyclerCluster, @NonNull ConstraintLayout relativeLayout2,
      @NonNull TextView textAlias, @NonNull TextView textRA, @NonNull TextView textView11,
      @NonNull TextView textbateria, @NonNull TextView textdistanciabeacon,
      @NonNull TextView textenlazado, @NonNull TextView textubicacion,
      @NonNull TextView textubicaciontiempo, @NonNull TextView textvelocimetro,
      @NonNull TextView textzonabeacon, @NonNull TextView txtviewregresar) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.btnSeguimiento = btnSeguimiento;
    this.coordinateLayout = coordinateLayout;
    this.imageBloqueo = imageBloqueo;
    this.imageChat = imageChat;
    this.imageGaleria = imageGaleria;
    this.imageHistorico = imageHistorico;
    this.imageView6 = imageView6;
    this.imageconectado = imageconectado;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.maps = maps;
    this.recyclerCluster = recyclerCluster;
    this.relativeLayout2 = relativeLayout2;
    this.textAlias = textAlias;
    this.textRA = textRA;
    this.textView11 = textView11;
    this.textbateria = textbateria;
    this.textdistanciabeacon = textdistanciabeacon;
    this.textenlazado = textenlazado;
    this.textubicacion = textubicacion;
    this.textubicaciontiempo = textubicaciontiempo;
    this.textvelocimetro = textvelocimetro;
    this.textzonabeacon = textzonabeacon;
    this.txtviewregresar = txtviewregresar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapaClustertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapaClustertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself and uses parent only
    // to build its LayoutParams; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_mapa_clustert, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapaClustertBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found. For instance, if action_search and btnSeguimiento resolve but imageBloqueo does not,
    // the error reports the name of R.id.imageBloqueo.
    missingId: {
      id = R.id.action_search;
      SearchView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.btnSeguimiento;
      Button btnSeguimiento = ViewBindings.findChildViewById(rootView, id);
      if (btnSeguimiento == null) {
        break missingId;
      }

      // This cast has no lookup and leaves id unchanged. A root that is not a ConstraintLayout
      // throws a ClassCastException here, before any later child is looked up.
      ConstraintLayout coordinateLayout = (ConstraintLayout) rootView;

      id = R.id.imageBloqueo;
      ImageView imageBloqueo = ViewBindings.findChildViewById(rootView, id);
      if (imageBloqueo == null) {
        break missingId;
      }

      id = R.id.imageChat;
      ImageButton imageChat = ViewBindings.findChildViewById(rootView, id);
      if (imageChat == null) {
        break missingId;
      }

      id = R.id.imageGaleria;
      ImageButton imageGaleria = ViewBindings.findChildViewById(rootView, id);
      if (imageGaleria == null) {
        break missingId;
      }

      id = R.id.imageHistorico;
      ImageButton imageHistorico = ViewBindings.findChildViewById(rootView, id);
      if (imageHistorico == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageconectado;
      ImageView imageconectado = ViewBindings.findChildViewById(rootView, id);
      if (imageconectado == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The resource id (main_layout) and the field name (mainLayout) differ, so searching the
      // layout for this view needs the underscore form; the same applies to action_search and
      // recycler_cluster.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.maps;
      FragmentContainerView maps = ViewBindings.findChildViewById(rootView, id);
      if (maps == null) {
        break missingId;
      }

      id = R.id.recycler_cluster;
      RecyclerView recyclerCluster = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCluster == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.textAlias;
      TextView textAlias = ViewBindings.findChildViewById(rootView, id);
      if (textAlias == null) {
        break missingId;
      }

      id = R.id.textRA;
      TextView textRA = ViewBindings.findChildViewById(rootView, id);
      if (textRA == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textbateria;
      TextView textbateria = ViewBindings.findChildViewById(rootView, id);
      if (textbateria == null) {
        break missingId;
      }

      id = R.id.textdistanciabeacon;
      TextView textdistanciabeacon = ViewBindings.findChildViewById(rootView, id);
      if (textdistanciabeacon == null) {
        break missingId;
      }

      id = R.id.textenlazado;
      TextView textenlazado = ViewBindings.findChildViewById(rootView, id);
      if (textenlazado == null) {
        break missingId;
      }

      id = R.id.textubicacion;
      TextView textubicacion = ViewBindings.findChildViewById(rootView, id);
      if (textubicacion == null) {
        break missingId;
      }

      id = R.id.textubicaciontiempo;
      TextView textubicaciontiempo = ViewBindings.findChildViewById(rootView, id);
      if (textubicaciontiempo == null) {
        break missingId;
      }

      id = R.id.textvelocimetro;
      TextView textvelocimetro = ViewBindings.findChildViewById(rootView, id);
      if (textvelocimetro == null) {
        break missingId;
      }

      id = R.id.textzonabeacon;
      TextView textzonabeacon = ViewBindings.findChildViewById(rootView, id);
      if (textzonabeacon == null) {
        break missingId;
      }

      id = R.id.txtviewregresar;
      TextView txtviewregresar = ViewBindings.findChildViewById(rootView, id);
      if (txtviewregresar == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the root is cast again here for the
      // rootView argument, the same cast already applied to coordinateLayout.
      return new ActivityMapaClustertBinding((ConstraintLayout) rootView, actionSearch,
          btnSeguimiento, coordinateLayout, imageBloqueo, imageChat, imageGaleria, imageHistorico,
          imageView6, imageconectado, linearLayout, mainLayout, maps, recyclerCluster,
          relativeLayout2, textAlias, textRA, textView11, textbateria, textdistanciabeacon,
          textenlazado, textubicacion, textubicaciontiempo, textvelocimetro, textzonabeacon,
          txtviewregresar);
    }
    // getResourceName converts the id kept from the failed lookup into its full package:type/entry
    // name, read from rootView's resources, and appends it to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partially filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
