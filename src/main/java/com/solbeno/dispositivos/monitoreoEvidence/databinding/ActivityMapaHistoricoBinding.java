/*
 * Wraps the activity_mapa_historico view tree in an object whose public final fields give typed
 * access to its views. inflate builds the tree from the layout resource without attaching it, adds
 * it to a parent if asked, and hands the root to bind. bind finds each required child id in a
 * fixed order and, only when all are found, passes the views to the private constructor. If any
 * lookup returns null, bind stops at that id and throws with its resource name, so no binding ever
 * has a null field. getRoot returns the tree's top ConstraintLayout.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

/**
 * View binding implementation for {@code activity_mapa_historico.xml}.
 */
public final class ActivityMapaHistoricoBinding implements ViewBinding {
  /**
   * Top of the bound tree, set once by the constructor and returned by getRoot. bind casts the
   * root it receives to this type, so the layout must have a ConstraintLayout at its top.
   */
  private final ConstraintLayout rootView;

  /**
   * View: {@code R.id.ImageViewList}
   */
  @NonNull
  public final TextView ImageViewList;

  /**
   * View: {@code R.id.bateriaTXT}
   */
  @NonNull
  public final TextView bateriaTXT;

  /**
   * View: {@code R.id.btnAntRuta}
   */
  @NonNull
  public final TextView btnAntRuta;

  /**
   * View: {@code R.id.btnSigRuta}
   */
  @NonNull
  public final TextView btnSigRuta;

  /**
   * View: {@code R.id.btn_velocidad_R}
   */
  @NonNull
  public final TextView btnVelocidadR;

  /**
   * View: {@code R.id.button11}
   */
  @NonNull
  public final TextView button11;

  /**
   * View: {@code R.id.button14}
   */
  @NonNull
  public final TextView button14;

  /**
   * View: {@code R.id.buttonMarcador}
   */
  @NonNull
  public final Button buttonMarcador;

  /**
   * View: {@code R.id.buttonMicroparada}
   */
  @NonNull
  public final Button buttonMicroparada;

  /**
   * View: {@code R.id.buttonParada}
   */
  @NonNull
  public final Button buttonParada;

  /**
   * View: {@code R.id.buttonPlay}
   */
  @NonNull
  public final TextView buttonPlay;

  /**
   * View: {@code R.id.buttonVelocidad}
   */
  @NonNull
  public final Button buttonVelocidad;

  /**
   * View: {@code R.id.carViewHistorico}
   */
  @NonNull
  public final ConstraintLayout carViewHistorico;

  /**
   * View: {@code R.id.constrainmarcadores}
   */
  @NonNull
  public final ConstraintLayout constrainmarcadores;

  /**
   * View: {@code R.id.constrainrecycler}
   */
  @NonNull
  public final ConstraintLayout constrainrecycler;

  /**
   * View: {@code R.id.constraintLayout}
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * View: {@code R.id.constraintTop}
   */
  @NonNull
  public final ConstraintLayout constraintTop;

  /**
   * View: {@code R.id.constraintVelRep}
   */
  @NonNull
  public final ConstraintLayout constraintVelRep;

  /**
   * View: {@code R.id.fecha}
   */
  @NonNull
  public final TextView fecha;

  /**
   * View: {@code R.id.idDisposittivo}
   */
  @NonNull
  public final TextView idDisposittivo;

  /**
   * View: {@code R.id.listaRecycler}
   */
  @NonNull
  public final RecyclerView listaRecycler;

  /**
   * View: {@code R.id.maphi}
   */
  @NonNull
  public final FragmentContainerView maphi;

  /**
   * View: {@code R.id.precision}
   */
  @NonNull
  public final TextView precision;

  /**
   * View: {@code R.id.rutasT}
   */
  @NonNull
  public final ImageView rutasT;

  /**
   * View: {@code R.id.textView10}
   */
  @NonNull
  public final TextView textView10;

  /**
   * View: {@code R.id.txtOcultarMarcadores}
   */
  @NonNull
  public final TextView txtOcultarMarcadores;

  /**
   * View: {@code R.id.txtOcultarReproductor}
   */
  @NonNull
  public final TextView txtOcultarReproductor;

  /**
   * View: {@code R.id.txt_status}
   */
  @NonNull
  public final TextView txtStatus;

  /**
   * View: {@code R.id.txt_vel_1}
   */
  @NonNull
  public final TextView txtVel1;

  /**
   * View: {@code R.id.txt_vel_10}
   */
  @NonNull
  public final TextView txtVel10;

  /**
   * View: {@code R.id.txt_vel_2}
   */
  @NonNull
  public final TextView txtVel2;

  /**
   * View: {@code R.id.txt_vel_4}
   */
  @NonNull
  public final TextView txtVel4;

  /**
   * View: {@code R.id.txt_vel_6}
   */
  @NonNull
  public final TextView txtVel6;

  /**
   * View: {@code R.id.txt_vel_8}
   */
  @NonNull
  public final TextView txtVel8;

  /**
   * View: {@code R.id.type_map}
   */
  @NonNull
  public final TextView typeMap;

  /**
   * View: {@code R.id.velocidad}
   */
  @NonNull
  public final TextView velocidad;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so every field
   * set here is non-null as annotated. Arguments come in the same order as the lookups in bind.
   * Most of them share the type TextView, so swapping two would still compile but wire the wrong
   * view to a field.
   */
  private ActivityMapaHistoricoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ImageViewList, @NonNull TextView bateriaTXT, @NonNull TextView btnAntRuta,
      @NonNull TextView btnSigRuta, @NonNull TextView btnVelocidadR, @NonNull TextView button11,
      @NonNull TextView button14, @NonNull Button buttonMarcador, @NonNull Button buttonMicroparada,
      @NonNull Button buttonParada, @NonNull TextView buttonPlay, @NonNull Button buttonVelocidad,
      @NonNull ConstraintLayout carViewHistorico, @NonNull ConstraintLayout constrainmarcadores,
      @NonNull ConstraintLayout constrainrecycler, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintTop, @NonNull ConstraintLayout constraintVelRep,
      @NonNull TextView fecha, @NonNull TextView idDisposittivo,
      @NonNull RecyclerView listaRecycler, @NonNull FragmentContainerView maphi,
      @NonNull TextView precision, @NonNull ImageView rutasT, @NonNull TextView textView10,
      @NonNull TextView txtOcultarMarcadores, @NonNull TextView txtOcultarReproductor,
      @NonNull TextView txtStatus, @NonNull TextView txtVel1, @NonNull TextView txtVel10,
      @NonNull TextView txtVel2, @NonNull TextView txtVel4, @NonNull TextView txtVel6,
      @NonNull TextView txtVel8, @NonNull TextView typeMap, @NonNull TextView velocidad) {
    this.rootView = rootView;
    this.ImageViewList = ImageViewList;
    this.bateriaTXT = bateriaTXT;
    this.btnAntRuta = btnAntRuta;
    this.btnSigRuta = btnSigRuta;
    this.btnVelocidadR = btnVelocidadR;
    this.button11 = button11;
    this.button14 = button14;
    this.buttonMarcador = buttonMarcador;
    this.buttonMicroparada = buttonMicroparada;
    this.buttonParada = buttonParada;
    this.buttonPlay = buttonPlay;
    this.buttonVelocidad = buttonVelocidad;
    this.carViewHistorico = carViewHistorico;
    this.constrainmarcadores = constrainmarcadores;
    this.constrainrecycler = constrainrecycler;
    this.constraintLayout = constraintLayout;
    this.constraintTop = constraintTop;
    this.constraintVelRep = constraintVelRep;
    this.fecha = fecha;
    this.idDisposittivo = idDisposittivo;
    this.listaRecycler = listaRecycler;
    this.maphi = maphi;
    this.precision = precision;
    this.rutasT = rutasT;
    this.textView10 = textView10;
    this.txtOcultarMarcadores = txtOcultarMarcadores;
    this.txtOcultarReproductor = txtOcultarReproductor;
    this.txtStatus = txtStatus;
    this.txtVel1 = txtVel1;
    this.txtVel10 = txtVel10;
    this.txtVel2 = txtVel2;
    this.txtVel4 = txtVel4;
    this.txtVel6 = txtVel6;
    this.txtVel8 = txtVel8;
    this.typeMap = typeMap;
    this.velocidad = velocidad;
  }

  /**
   * Returns the same root instance on every call: the view bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the tree is inflated detached, so the root's layout_* attributes are not
   * resolved against any container, and the caller must attach it.
   */
  @NonNull
  public static ActivityMapaHistoricoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_mapa_historico and binds it. When attachToParent is true, parent must be
   * non-null, since it receives the root through addView.
   */
  @NonNull
  public static ActivityMapaHistoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given. The parent is still used to build layout
    // parameters for the root, but the inflater then returns the layout's own root rather than the
    // parent, and that root is what bind needs to cast.
    View root = inflater.inflate(R.layout.activity_mapa_historico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated tree lacks an id. When attachToParent was true, the root has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as its root is a ConstraintLayout
   * and every id below is found under it. Each call builds a new binding. Lookups stop at the
   * first absent id, so the result is all or nothing.
   */
  @NonNull
  public static ActivityMapaHistoricoBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out to report that id.
    int id;
    // Labeled block: a break jumps past the return to the error code below, with id still holding
    // the last id tried. The label and the later local String share a name, which Java allows
    // because labels have their own namespace.
    missingId: {
      // Lookups run in lexicographic order of the id names, uppercase first. So ImageViewList is
      // tried before bateriaTXT, txt_status before txt_vel_1, and txt_vel_10 before txt_vel_2
      // because '1' sorts below '2'. When several views are missing, the one reported is the
      // earliest in this order.
      id = R.id.ImageViewList;
      // findChildViewById's result type is inferred from the declared variable. A view of another
      // class under this id therefore fails with ClassCastException at this assignment instead of
      // taking the missing-id path.
      TextView ImageViewList = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewList == null) {
        break missingId;
      }

      id = R.id.bateriaTXT;
      TextView bateriaTXT = ViewBindings.findChildViewById(rootView, id);
      if (bateriaTXT == null) {
        break missingId;
      }

      id = R.id.btnAntRuta;
      TextView btnAntRuta = ViewBindings.findChildViewById(rootView, id);
      if (btnAntRuta == null) {
        break missingId;
      }

      id = R.id.btnSigRuta;
      TextView btnSigRuta = ViewBindings.findChildViewById(rootView, id);
      if (btnSigRuta == null) {
        break missingId;
      }

      id = R.id.btn_velocidad_R;
      TextView btnVelocidadR = ViewBindings.findChildViewById(rootView, id);
      if (btnVelocidadR == null) {
        break missingId;
      }

      id = R.id.button11;
      TextView button11 = ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button14;
      TextView button14 = ViewBindings.findChildViewById(rootView, id);
      if (button14 == null) {
        break missingId;
      }

      id = R.id.buttonMarcador;
      // First lookup typed as Button rather than TextView; the same inferred-type rule means the
      // view under this id must be a Button or a subclass of it.
      Button buttonMarcador = ViewBindings.findChildViewById(rootView, id);
      if (buttonMarcador == null) {
        break missingId;
      }

      id = R.id.buttonMicroparada;
      Button buttonMicroparada = ViewBindings.findChildViewById(rootView, id);
      if (buttonMicroparada == null) {
        break missingId;
      }

      id = R.id.buttonParada;
      Button buttonParada = ViewBindings.findChildViewById(rootView, id);
      if (buttonParada == null) {
        break missingId;
      }

      id = R.id.buttonPlay;
      TextView buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.buttonVelocidad;
      Button buttonVelocidad = ViewBindings.findChildViewById(rootView, id);
      if (buttonVelocidad == null) {
        break missingId;
      }

      id = R.id.carViewHistorico;
      ConstraintLayout carViewHistorico = ViewBindings.findChildViewById(rootView, id);
      if (carViewHistorico == null) {
        break missingId;
      }

      id = R.id.constrainmarcadores;
      ConstraintLayout constrainmarcadores = ViewBindings.findChildViewById(rootView, id);
      if (constrainmarcadores == null) {
        break missingId;
      }

      id = R.id.constrainrecycler;
      ConstraintLayout constrainrecycler = ViewBindings.findChildViewById(rootView, id);
      if (constrainrecycler == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintTop;
      ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintTop == null) {
        break missingId;
      }

      id = R.id.constraintVelRep;
      ConstraintLayout constraintVelRep = ViewBindings.findChildViewById(rootView, id);
      if (constraintVelRep == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.idDisposittivo;
      TextView idDisposittivo = ViewBindings.findChildViewById(rootView, id);
      if (idDisposittivo == null) {
        break missingId;
      }

      id = R.id.listaRecycler;
      RecyclerView listaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listaRecycler == null) {
        break missingId;
      }

      // The map area is bound only as its container view; the binding holds no reference to any
      // fragment placed inside it.
      id = R.id.maphi;
      FragmentContainerView maphi = ViewBindings.findChildViewById(rootView, id);
      if (maphi == null) {
        break missingId;
      }

      id = R.id.precision;
      TextView precision = ViewBindings.findChildViewById(rootView, id);
      if (precision == null) {
        break missingId;
      }

      id = R.id.rutasT;
      ImageView rutasT = ViewBindings.findChildViewById(rootView, id);
      if (rutasT == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.txtOcultarMarcadores;
      TextView txtOcultarMarcadores = ViewBindings.findChildViewById(rootView, id);
      if (txtOcultarMarcadores == null) {
        break missingId;
      }

      id = R.id.txtOcultarReproductor;
      TextView txtOcultarReproductor = ViewBindings.findChildViewById(rootView, id);
      if (txtOcultarReproductor == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_vel_1;
      TextView txtVel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtVel1 == null) {
        break missingId;
      }

      id = R.id.txt_vel_10;
      TextView txtVel10 = ViewBindings.findChildViewById(rootView, id);
      if (txtVel10 == null) {
        break missingId;
      }

      id = R.id.txt_vel_2;
      TextView txtVel2 = ViewBindings.findChildViewById(rootView, id);
      if (txtVel2 == null) {
        break missingId;
      }

      id = R.id.txt_vel_4;
      TextView txtVel4 = ViewBindings.findChildViewById(rootView, id);
      if (txtVel4 == null) {
        break missingId;
      }

      id = R.id.txt_vel_6;
      TextView txtVel6 = ViewBindings.findChildViewById(rootView, id);
      if (txtVel6 == null) {
        break missingId;
      }

      id = R.id.txt_vel_8;
      TextView txtVel8 = ViewBindings.findChildViewById(rootView, id);
      if (txtVel8 == null) {
        break missingId;
      }

      id = R.id.type_map;
      TextView typeMap = ViewBindings.findChildViewById(rootView, id);
      if (typeMap == null) {
        break missingId;
      }

      // Final lookup; passing this check means all thirty-six child views were found.
      id = R.id.velocidad;
      TextView velocidad = ViewBindings.findChildViewById(rootView, id);
      if (velocidad == null) {
        break missingId;
      }

      // Reached only when every lookup was non-null. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, and that failure does not get the missing-id message
      // below.
      return new ActivityMapaHistoricoBinding((ConstraintLayout) rootView, ImageViewList,
          bateriaTXT, btnAntRuta, btnSigRuta, btnVelocidadR, button11, button14, buttonMarcador,
          buttonMicroparada, buttonParada, buttonPlay, buttonVelocidad, carViewHistorico,
          constrainmarcadores, constrainrecycler, constraintLayout, constraintTop, constraintVelRep,
          fecha, idDisposittivo, listaRecycler, maphi, precision, rutasT, textView10,
          txtOcultarMarcadores, txtOcultarReproductor, txtStatus, txtVel1, txtVel10, txtVel2,
          txtVel4, txtVel6, txtVel8, typeMap, velocidad);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view. For example, if fecha was the first id absent, the text ends in :id/fecha.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException carrying that name; callers of inflate or bind get no
    // binding and no partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
