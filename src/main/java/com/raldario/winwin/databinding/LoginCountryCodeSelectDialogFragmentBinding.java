/*
 * Binds the country-code selection dialog layout. inflate builds
 * R.layout.login_country_code_select_dialog_fragment, and bind fetches its one required
 * RecyclerView, rvCountryCode, from under a ConstraintLayout root. The binding keeps only these
 * two references.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LoginCountryCodeSelectDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCountryCode;

  @NonNull
  public static LoginCountryCodeSelectDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller gets a detached tree to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCountryCodeSelectDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached here so bind sees the dialog root. Attaching follows by hand, so
    // passing true with a null parent throws.
    View root = inflater.inflate(R.layout.login_country_code_select_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LoginCountryCodeSelectDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCountryCode) {
    this.rootView = rootView;
    this.rvCountryCode = rvCountryCode;
  }

  @NonNull
  public static LoginCountryCodeSelectDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.rv_country_code;
      RecyclerView rvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryCode == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new LoginCountryCodeSelectDialogFragmentBinding((ConstraintLayout) rootView,
          rvCountryCode);
    }
    // rv_country_code is the only view looked up, so a failure always reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
