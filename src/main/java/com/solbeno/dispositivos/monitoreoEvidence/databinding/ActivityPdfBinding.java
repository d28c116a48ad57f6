/*
 * Binds the activity_pdf layout, whose ConstraintLayout root must contain a WebView with id
 * webView1. inflate builds the tree detached and optionally adds it to a parent before bind looks
 * up that one view. When the WebView is absent, bind throws a NullPointerException naming the id
 * instead of returning a binding.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbeno.dispositivos.monitoreoEvidence.R;

/**
 * View binding implementation for {@code activity_pdf.xml}.
 */
public final class ActivityPdfBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * View: {@code R.id.webView1}
   */
  @NonNull
  public final WebView webView1;

  private ActivityPdfBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, comes back for bind to cast; attachment,
    // when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; a webView1 of another class
      // fails earlier, at the lookup's inferred cast.
      return new ActivityPdfBinding((ConstraintLayout) rootView, webView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
