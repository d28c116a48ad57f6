/*
 * Binds card_contactos, a layout whose root is a LinearLayout that also serves as the
 * cardContactos field. inflate builds the tree, and bind checks four child ids in order and reuses
 * the root for the fifth field. It throws on the first id that is missing, so a returned binding
 * has every field set.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class CardContactosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aliasDispositivo;

  /**
   * bind does not look this up among the children; it assigns the root itself here.
   */
  @NonNull
  public final LinearLayout cardContactos;

  /**
   * The lookup result is cast to ConstraintLayout, so a view of another class under id
   * linearLayout3 throws ClassCastException in bind rather than breaking out.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final TextView numeroTelefono;

  @NonNull
  public final TextView textImageContactos;

  private CardContactosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aliasDispositivo, @NonNull LinearLayout cardContactos,
      @NonNull ConstraintLayout linearLayout3, @NonNull TextView numeroTelefono,
      @NonNull TextView textImageContactos) {
    this.rootView = rootView;
    this.aliasDispositivo = aliasDispositivo;
    this.cardContactos = cardContactos;
    this.linearLayout3 = linearLayout3;
    this.numeroTelefono = numeroTelefono;
    this.textImageContactos = textImageContactos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContactosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; otherwise it only shapes layout
   * parameters during inflation.
   */
  @NonNull
  public static CardContactosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_contactos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContactosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.aliasDispositivo;
      TextView aliasDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (aliasDispositivo == null) {
        break missingId;
      }

      // The root itself is used for this field rather than being searched for. The cast throws
      // ClassCastException if the root is not a LinearLayout, and id keeps its previous value
      // because this step cannot break out.
      LinearLayout cardContactos = (LinearLayout) rootView;

      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.numeroTelefono;
      TextView numeroTelefono = ViewBindings.findChildViewById(rootView, id);
      if (numeroTelefono == null) {
        break missingId;
      }

      // Example: if only textImageContactos is missing, the three lookups above succeed, id
      // becomes R.id.textImageContactos, and the throw below names it.
      id = R.id.textImageContactos;
      TextView textImageContactos = ViewBindings.findChildViewById(rootView, id);
      if (textImageContactos == null) {
        break missingId;
      }

      return new CardContactosBinding((LinearLayout) rootView, aliasDispositivo, cardContactos,
          linearLayout3, numeroTelefono, textImageContactos);
    }
    // The message uses the full resource name of the last id attempted, which is the first missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
