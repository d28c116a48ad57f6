/*
 * Binds card_mapa_historico by looking up seven text views by id in a fixed order inside bind, and
 * throws on the first one that is missing. Each field is final, so the binding keeps the views it
 * found at bind time for its whole life.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

/**
 * Instances exist only through bind; the private constructor is called only once all seven lookups
 * have succeeded.
 */
public final class CardMapaHistoricoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * textView12, textView5 and textView7 keep their layout ids as field names, while txt_color,
   * txt_Distancia, txt_Duracion and txt_Velocidad become camel-case fields.
   */
  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView txtColor;

  @NonNull
  public final TextView txtDistancia;

  @NonNull
  public final TextView txtDuracion;

  @NonNull
  public final TextView txtVelocidad;

  private CardMapaHistoricoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView12,
      @NonNull TextView textView5, @NonNull TextView textView7, @NonNull TextView txtColor,
      @NonNull TextView txtDistancia, @NonNull TextView txtDuracion,
      @NonNull TextView txtVelocidad) {
    this.rootView = rootView;
    this.textView12 = textView12;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.txtColor = txtColor;
    this.txtDistancia = txtDistancia;
    this.txtDuracion = txtDuracion;
    this.txtVelocidad = txtVelocidad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMapaHistoricoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added by addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static CardMapaHistoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_mapa_historico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout whose descendants carry all seven ids; any view found with
   * the wrong class throws ClassCastException at its assignment.
   */
  @NonNull
  public static CardMapaHistoricoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null result breaks out of this block with id still naming the lookup that failed, so
    // the return is skipped and the code after the block throws.
    missingId: {
      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.txt_color;
      TextView txtColor = ViewBindings.findChildViewById(rootView, id);
      if (txtColor == null) {
        break missingId;
      }

      // Example: a tree that lacks only txt_Distancia passes the first four lookups and stops here
      // with id set to R.id.txt_Distancia; txt_Duracion and txt_Velocidad are not searched.
      id = R.id.txt_Distancia;
      TextView txtDistancia = ViewBindings.findChildViewById(rootView, id);
      if (txtDistancia == null) {
        break missingId;
      }

      id = R.id.txt_Duracion;
      TextView txtDuracion = ViewBindings.findChildViewById(rootView, id);
      if (txtDuracion == null) {
        break missingId;
      }

      id = R.id.txt_Velocidad;
      TextView txtVelocidad = ViewBindings.findChildViewById(rootView, id);
      if (txtVelocidad == null) {
        break missingId;
      }

      // The root is cast only here, after the seven children have been found.
      return new CardMapaHistoricoBinding((ConstraintLayout) rootView, textView12, textView5,
          textView7, txtColor, txtDistancia, txtDuracion, txtVelocidad);
    }
    // getResourceName gives the full name of the missing id for the message, and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
