/*
 * Binds the listpreferencial layout, whose ConstraintLayout root holds an icon and a main text
 * label. inflate creates the tree and defers to bind. bind looks up the icon, casts the root into
 * linearLayout5, then looks up the label inside a labeled block. A null lookup breaks to a
 * NullPointerException that names the missing ID.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class ListpreferencialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Not a separate child: bind assigns the root itself, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final TextView textoPrincipal;

  private ListpreferencialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout linearLayout5, @NonNull TextView textoPrincipal) {
    this.rootView = rootView;
    this.icon = icon;
    this.linearLayout5 = linearLayout5;
    this.textoPrincipal = textoPrincipal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListpreferencialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListpreferencialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached; attaching on the next lines needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.listpreferencial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListpreferencialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast happens mid-sequence. A root of another type therefore throws ClassCastException
      // after a successful icon lookup but before texto_principal is checked.
      ConstraintLayout linearLayout5 = (ConstraintLayout) rootView;

      // Example: with the icon present and texto_principal absent, id is overwritten here, the
      // break fires and the message names texto_principal.
      id = R.id.texto_principal;
      TextView textoPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textoPrincipal == null) {
        break missingId;
      }

      return new ListpreferencialBinding((ConstraintLayout) rootView, icon, linearLayout5,
          textoPrincipal);
    }
    // Only reached through a break, so id is always the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
