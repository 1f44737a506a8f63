/*
 * Inflates or wraps the settings_home_page_guide_dialog_fragment layout and holds its FrameLayout
 * root with the one required TextView, tvGuideTip. Both inflate overloads route through bind,
 * which throws a NullPointerException naming tvGuideTip if it is absent, so every instance holds
 * both views.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class SettingsHomePageGuideDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGuideTip;

  @NonNull
  public static SettingsHomePageGuideDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHomePageGuideDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.settings_home_page_guide_dialog_fragment, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private SettingsHomePageGuideDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvGuideTip) {
    this.rootView = rootView;
    this.tvGuideTip = tvGuideTip;
  }

  @NonNull
  public static SettingsHomePageGuideDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // With one lookup, the only id the exception can name is tvGuideTip.
    missingId: {
      id = R.id.tvGuideTip;
      TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SettingsHomePageGuideDialogFragmentBinding((FrameLayout) rootView, tvGuideTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
