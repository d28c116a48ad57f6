/*
 * Binds chat_recuperado, which holds a list, a text field and a send view. bind looks up four ids
 * below the root and reuses the root itself for the chatline field. It throws on the first missing
 * id, so the returned binding has every reference set.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

public final class ChatRecuperadoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSend;

  /**
   * This is the same instance as the root, because bind assigns rootView here instead of searching
   * the children.
   */
  @NonNull
  public final ConstraintLayout chatline;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * The RecyclerView shows no items until a caller gives it a layout manager and an adapter; the
   * binding only holds the reference.
   */
  @NonNull
  public final RecyclerView recyclerChatRecuperado;

  /**
   * Text typed into this field is read from the view itself, and the binding stores no text of its
   * own.
   */
  @NonNull
  public final EditText txt;

  private ChatRecuperadoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend,
      @NonNull ConstraintLayout chatline, @NonNull LinearLayout linearLayout6,
      @NonNull RecyclerView recyclerChatRecuperado, @NonNull EditText txt) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.chatline = chatline;
    this.linearLayout6 = linearLayout6;
    this.recyclerChatRecuperado = recyclerChatRecuperado;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecuperadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null; in either case the parent is used during
   * inflation only to build layout parameters.
   */
  @NonNull
  public static ChatRecuperadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_recuperado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecuperadoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The root is cast and used for this field without a lookup, so this step cannot break out
      // and leaves id at R.id.btnSend.
      ConstraintLayout chatline = (ConstraintLayout) rootView;

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      // The id recycler_chat_recuperado becomes the camel-case field recyclerChatRecuperado.
      id = R.id.recycler_chat_recuperado;
      RecyclerView recyclerChatRecuperado = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChatRecuperado == null) {
        break missingId;
      }

      id = R.id.txt;
      EditText txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root cast here repeats the earlier one for chatline and is the same object.
      return new ChatRecuperadoBinding((ConstraintLayout) rootView, btnSend, chatline, linearLayout6,
          recyclerChatRecuperado, txt);
    }
    // The id still holds the lookup that failed, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
