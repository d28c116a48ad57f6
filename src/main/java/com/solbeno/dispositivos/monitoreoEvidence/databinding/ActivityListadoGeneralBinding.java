/*
 * Holds typed references to the views of the activity_listado_general layout so callers can reach
 * them without repeated lookups. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds ten required child views by id and hands them, with the root
 * cast to RelativeLayout, to the private constructor. A binding is only created with every field
 * set; if any required view is absent, bind throws instead of returning a partial object.
 */
package com.solbeno.dispositivos.monitoreoEvidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solbeno.dispositivos.monitoreoEvidence.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ActivityListadoGeneralBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * RelativeLayout, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final LinearLayout linearLayoutDinamico;

  @NonNull
  public final LinearLayout linearLayoutFooter;

  @NonNull
  public final Button movil;

  /**
   * Typed as the library's HtmlTextView rather than a plain TextView, so the view with this id
   * must be of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final HtmlTextView naveboti;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titulo;

  @NonNull
  public final TextView txtSinAlerta;

  @NonNull
  public final TextView txtSinVer;

  @NonNull
  public final Button solbeno;

  /**
   * Private so that instances come only from bind, after every argument has been found; it only
   * stores the references.
   */
  private ActivityListadoGeneralBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout barLayout, @NonNull LinearLayout linearLayoutDinamico,
      @NonNull LinearLayout linearLayoutFooter, @NonNull Button movil,
      @NonNull HtmlTextView naveboti, @NonNull TabLayout tabLayout, @NonNull LinearLayout titulo,
      @NonNull TextView txtSinAlerta, @NonNull TextView txtSinVer, @NonNull Button solbeno) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.linearLayoutDinamico = linearLayoutDinamico;
    this.linearLayoutFooter = linearLayoutFooter;
    this.movil = movil;
    this.naveboti = naveboti;
    this.tabLayout = tabLayout;
    this.titulo = titulo;
    this.txtSinAlerta = txtSinAlerta;
    this.txtSinVer = txtSinVer;
    this.solbeno = solbeno;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither attached nor given LayoutParams built from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // attachToRoot is false, so the returned view is always the layout's own root, and any
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_listado_general, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListadoGeneralBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was not found. For example, if barLayout resolves but linearLayoutDinamico does not, the
    // error reports R.id.linearLayoutDinamico.
    missingId: {
      id = R.id.barLayout;
      AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutDinamico;
      LinearLayout linearLayoutDinamico = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDinamico == null) {
        break missingId;
      }

      id = R.id.linearLayoutFooter;
      LinearLayout linearLayoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFooter == null) {
        break missingId;
      }

      id = R.id.movil;
      Button movil = ViewBindings.findChildViewById(rootView, id);
      if (movil == null) {
        break missingId;
      }

      id = R.id.naveboti;
      HtmlTextView naveboti = ViewBindings.findChildViewById(rootView, id);
      if (naveboti == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titulo;
      LinearLayout titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.txt_sin_alerta;
      TextView txtSinAlerta = ViewBindings.findChildViewById(rootView, id);
      if (txtSinAlerta == null) {
        break missingId;
      }

      id = R.id.txtSinVer;
      TextView txtSinVer = ViewBindings.findChildViewById(rootView, id);
      if (txtSinVer == null) {
        break missingId;
      }

      id = R.id.solbeno;
      Button solbeno = ViewBindings.findChildViewById(rootView, id);
      if (solbeno == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast happens only here,
      // after the child checks.
      return new ActivityListadoGeneralBinding((RelativeLayout) rootView, barLayout,
          linearLayoutDinamico, linearLayoutFooter, movil, naveboti, tabLayout, titulo,
          txtSinAlerta, txtSinVer, solbeno);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // This local variable shares the label's name, which Java allows because labels live in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
