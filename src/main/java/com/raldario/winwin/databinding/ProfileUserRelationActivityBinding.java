/*
 * Gives typed access to the profile_user_relation_activity layout: a ConstraintLayout with a back
 * button, a DslTabLayout, a ViewPager2 and two optional text views. bind requires ivBack, tab and
 * vp but accepts tvBar and tvTitle being absent. Those two fields may therefore be null and must
 * be checked before use.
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
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;

public final class ProfileUserRelationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final DslTabLayout tab;

  @Nullable
  public final TextView tvBar;

  @Nullable
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp;

  @NonNull
  public static ProfileUserRelationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUserRelationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false only gives layout params. The add happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_user_relation_activity, parent, false);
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

  private ProfileUserRelationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull DslTabLayout tab, @Nullable TextView tvBar,
      @Nullable TextView tvTitle, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tab = tab;
    this.tvBar = tvBar;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @NonNull
  public static ProfileUserRelationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab;
      DslTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvBar;
      // There is no null check here: tvBar may be null when the inflated layout lacks this id, and
      // the binding keeps the null.
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvTitle;
      // Like tvBar, tvTitle is optional and may be null.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      // id is overwritten here, so a missing vp is reported as vp even though the two optional
      // lookups ran before it. The optional ids are never named in the exception.
      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached when ivBack, tab and vp were all found, whatever the outcome of the optional
      // lookups.
      return new ProfileUserRelationActivityBinding((ConstraintLayout) rootView, ivBack, tab, tvBar,
          tvTitle, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
