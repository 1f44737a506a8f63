/*
 * Exposes the views of the profile_medal_show_dialog_fragment layout: two images and three text
 * views. The root is held as a plain View, so bind enforces no particular root class. bind checks
 * only that the five children exist and throws with the first missing id otherwise. inflate feeds
 * its inflated root into bind, and getRoot hands the same root back.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class ProfileMedalShowDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMedalBgAnim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public static ProfileMedalShowDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMedalShowDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is attached only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_medal_show_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ProfileMedalShowDialogFragmentBinding(@NonNull View rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivMedalBgAnim, @NonNull TextView tvDesc,
      @NonNull TextView tvMedalName, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMedalBgAnim = ivMedalBgAnim;
    this.tvDesc = tvDesc;
    this.tvMedalName = tvMedalName;
    this.tvSure = tvSure;
  }

  @NonNull
  public static ProfileMedalShowDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ivCover, ivMedalBgAnim, tvDesc, tvMedalName, tvSure, and id is updated
    // before each search. For example, if tvDesc is missing, the two images are found first and
    // the exception names tvDesc.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMedalBgAnim;
      ImageView ivMedalBgAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBgAnim == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMedalName;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The (View) cast always succeeds, so no root type is enforced; the root still has to
      // contain the children for the lookups above to succeed.
      return new ProfileMedalShowDialogFragmentBinding((View) rootView, ivCover, ivMedalBgAnim,
          tvDesc, tvMedalName, tvSure);
    }
    // id is the value set before the failed lookup, so this resolves the resource name of that one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the stored root as a plain View; the binding keeps no narrower type for it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
