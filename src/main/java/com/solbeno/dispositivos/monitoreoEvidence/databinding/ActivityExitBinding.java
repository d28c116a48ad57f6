/*
 * Holds typed references to the views of the activity_exit layout: its ConstraintLayout root and
 * three TextViews. inflate builds the layout and passes the root to bind, which finds each view by
 * id and fails with the name of the first one missing. bind can also wrap a view that is already
 * inflated, as ActivityListaDispositivosBinding does with its included exit layout.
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

public final class ActivityExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtSalir;

  private ActivityExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView13,
      @NonNull TextView txtNo, @NonNull TextView txtSalir) {
    this.rootView = rootView;
    this.textView13 = textView13;
    this.txtNo = txtNo;
    this.txtSalir = txtSalir;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout parameters; attaching
    // is done below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.txt_no;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_salir;
      TextView txtSalir = ViewBindings.findChildViewById(rootView, id);
      if (txtSalir == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityExitBinding((ConstraintLayout) rootView, textView13, txtNo, txtSalir);
    }
    // The resource name names the missing id in the error message, for example package:id/txt_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
