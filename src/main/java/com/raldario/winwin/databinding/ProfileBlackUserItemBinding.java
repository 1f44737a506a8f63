/*
 * Gives the profile_black_user_item layout typed access to an avatar image and three labels under
 * a BLConstraintLayout root. inflate builds the view and forwards it to bind. bind finds the four
 * children or throws on the first one missing, so a constructed binding never holds a null view
 * field.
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

import com.noober.background.view.BLConstraintLayout;
import com.raldario.winwin.R;

public final class ProfileBlackUserItemBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public static ProfileBlackUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller receives a detached root and must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBlackUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false still lets the inflater build layout params from
    // it without attaching; only when attachToParent is true is the view added, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.profile_black_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  private ProfileBlackUserItemBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvNikeName, @NonNull TextView tvRemove,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNikeName = tvNikeName;
    this.tvRemove = tvRemove;
    this.tvUserId = tvUserId;
  }

  @NonNull
  public static ProfileBlackUserItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order iv_avatar, tv_nike_name, tv_remove, tv_user_id. Since id is set
    // before each search, a break leaves it on the missing view, and that id is turned into a full
    // resource name for the exception text.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nike_name;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The cast needs a BLConstraintLayout root and throws ClassCastException for any other root
      // class.
      return new ProfileBlackUserItemBinding((BLConstraintLayout) rootView, ivAvatar, tvNikeName,
          tvRemove, tvUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
