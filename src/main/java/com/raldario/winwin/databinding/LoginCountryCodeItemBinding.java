/*
 * Binds one country-code list entry. inflate builds R.layout.login_country_code_item, and bind
 * fills code, ivSelect and name from under the ConstraintLayout root. Lookups run in that order
 * and stop at the first missing view, whose resource name goes into the thrown
 * NullPointerException.
 */
package com.raldario.winwin.databinding;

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

import com.raldario.winwin.R;

public final class LoginCountryCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView name;

  @NonNull
  public static LoginCountryCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters come from no container until a parent adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the item root; a true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.login_country_code_item, parent, false);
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

  private LoginCountryCodeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView code,
      @NonNull ImageView ivSelect, @NonNull TextView name) {
    this.rootView = rootView;
    this.code = code;
    this.ivSelect = ivSelect;
    this.name = name;
  }

  @NonNull
  public static LoginCountryCodeItemBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root is cast unchecked to
      // ConstraintLayout.
      return new LoginCountryCodeItemBinding((ConstraintLayout) rootView, code, ivSelect, name);
    }
    // For example, if code and iv_select are found but name is absent, id is R.id.name and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
