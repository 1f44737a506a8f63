/*
 * Holds typed references to the views of the profile_base_menu_dialog_fragment layout: a
 * ConstraintLayout root with a banner card, a framed fragment container, two images and a name
 * label. Both inflate overloads inflate the layout and pass the root to bind. bind looks up every
 * child by id and builds the binding only once all six are found; otherwise it throws, naming the
 * first missing id. Callers then reach the views through the public final fields and getRoot.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.noober.background.view.BLFrameLayout;
import com.raldario.winwin.R;

public final class ProfileBaseMenuDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardGameBannerWin;

  @NonNull
  public final BLFrameLayout cvFragmentContainerView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ProfileBaseMenuDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout attributes have no container
    // to build params from, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBaseMenuDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies layout params and the returned
    // view stays the layout root rather than the parent. Attaching is done by hand below, and when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.profile_base_menu_dialog_fragment, parent, false);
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

  private ProfileBaseMenuDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardGameBannerWin,
      @NonNull BLFrameLayout cvFragmentContainerView,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardGameBannerWin = cardGameBannerWin;
    this.cvFragmentContainerView = cvFragmentContainerView;
    this.fragmentContainerView = fragmentContainerView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ProfileBaseMenuDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so breaking out of this labeled block
    // leaves id on the first view not found. For example, if ivClose is absent, the three earlier
    // lookups succeed and the message names the ivClose resource.
    missingId: {
      id = R.id.cardGameBannerWin;
      // findChildViewById searches the children of rootView, and the generic result is cast on
      // assignment, so a view with this id but of another class throws ClassCastException.
      MaterialCardView cardGameBannerWin = ViewBindings.findChildViewById(rootView, id);
      if (cardGameBannerWin == null) {
        break missingId;
      }

      id = R.id.cvFragmentContainerView;
      BLFrameLayout cvFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (cvFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; any other root class throws
      // ClassCastException even after all six children were found.
      return new ProfileBaseMenuDialogFragmentBinding((ConstraintLayout) rootView,
          cardGameBannerWin, cvFragmentContainerView, fragmentContainerView, ivClose, ivIcon,
          tvName);
    }
    // Reached only through a break; getResourceName turns the int id into a package-qualified name
    // ending in id/ plus the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
