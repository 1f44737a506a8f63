/*
 * Holds the banner image, avatar image and marquee text view from
 * R.layout.view_live_anim_user_level_update, under a ConstraintLayout root. Both inflate overloads
 * build the tree and pass its root to bind. bind checks the three IDs in order and either returns
 * a filled binding or throws, naming the first ID it could not find. The one-argument inflate
 * leaves the tree detached so the caller can add it later.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.MarqueeTextNewView;

public final class ViewLiveAnimUserLevelUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerBp;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final MarqueeTextNewView tvMsg;

  /**
   * Private, so instances come only from bind after all three lookups have succeeded.
   */
  private ViewLiveAnimUserLevelUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerBp, @NonNull ImageView ivUserAvatar,
      @NonNull MarqueeTextNewView tvMsg) {
    this.rootView = rootView;
    this.ivBannerBp = ivBannerBp;
    this.ivUserAvatar = ivUserAvatar;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAnimUserLevelUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to supply layout params, and the returned root
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAnimUserLevelUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params of the parent's type.
    // Attaching is left to the explicit addView below, so the inflated root, not parent, is what
    // bind receives.
    View root = inflater.inflate(R.layout.view_live_anim_user_level_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAnimUserLevelUpdateBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id set to the missing view's ID.
    // The message built below therefore names exactly the absent view, for example R.id.tv_msg
    // when the two images exist but the text view does not.
    missingId: {
      id = R.id.iv_banner_bp;
      ImageView ivBannerBp = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBp == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      MarqueeTextNewView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewLiveAnimUserLevelUpdateBinding((ConstraintLayout) rootView, ivBannerBp,
          ivUserAvatar, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
