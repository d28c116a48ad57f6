/*
 * Binds the login_layaut layout: a ConstraintLayout root holding two EditText fields, a button, an
 * image and a label. inflate creates the tree and defers to bind. bind fetches the children in a
 * fixed order inside a labeled block and builds the holder only when all five are found. Otherwise
 * it breaks to a NullPointerException naming the first absent ID. The root is also exposed as the
 * login field.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class LoginLayautBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGenerar;

  /**
   * The holder only exposes the input fields; it reads, stores or checks none of their text.
   */
  @NonNull
  public final EditText contrasenaTXT;

  @NonNull
  public final ImageView imageView3;

  /**
   * Same instance as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout login;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText usuarioTXT;

  /**
   * Parameter order has to match the argument list in bind. Several parameters share a type, so a
   * swap would compile without error.
   */
  private LoginLayautBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGenerar,
      @NonNull EditText contrasenaTXT, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout login, @NonNull TextView textView2, @NonNull EditText usuarioTXT) {
    this.rootView = rootView;
    this.btnGenerar = btnGenerar;
    this.contrasenaTXT = contrasenaTXT;
    this.imageView3 = imageView3;
    this.login = login;
    this.textView2 = textView2;
    this.usuarioTXT = usuarioTXT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayautBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayautBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only lends layout params. Attaching on the next lines requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_layaut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayautBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.btnGenerar;
      Button btnGenerar = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerar == null) {
        break missingId;
      }

      id = R.id.contrasenaTXT;
      EditText contrasenaTXT = ViewBindings.findChildViewById(rootView, id);
      if (contrasenaTXT == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first three children are found.
      ConstraintLayout login = (ConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Example: if only usuarioTXT is missing, the four earlier lookups pass, id is set here and
      // the exception names usuarioTXT.
      id = R.id.usuarioTXT;
      EditText usuarioTXT = ViewBindings.findChildViewById(rootView, id);
      if (usuarioTXT == null) {
        break missingId;
      }

      return new LoginLayautBinding((ConstraintLayout) rootView, btnGenerar, contrasenaTXT,
          imageView3, login, textView2, usuarioTXT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
