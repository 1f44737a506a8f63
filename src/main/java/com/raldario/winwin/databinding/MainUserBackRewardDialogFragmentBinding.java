/*
 * Binds the main_user_back_reward_dialog_fragment layout: a ConstraintLayout root holding one
 * ImageView and one RecyclerView, both required. inflate creates the views and passes the root to
 * bind, which resolves ivSubmit and then rv by id and throws if either is absent. Nothing here
 * sets an adapter on rv or a listener on ivSubmit; the object only exposes the views.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class MainUserBackRewardDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final RecyclerView rv;

  private MainUserBackRewardDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSubmit, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivSubmit = ivSubmit;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserBackRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is left detached with no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserBackRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the root by hand when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_user_back_reward_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserBackRewardDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivSubmit is checked before rv, so if both are missing the exception names ivSubmit.
    missingId: {
      id = R.id.ivSubmit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new MainUserBackRewardDialogFragmentBinding((ConstraintLayout) rootView, ivSubmit, rv);
    }
    // id still holds the id of the lookup that failed, which becomes the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
