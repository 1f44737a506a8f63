/*
 * Binds the game_weekly_star_seat_item layout, a FrameLayout root around one AvatarFrameView.
 * inflate creates the tree and optionally attaches it, and bind finds the avatar by id and returns
 * it with the cast root. If the avatar is absent, bind throws NullPointerException naming the
 * missing id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarFrameView;

public final class GameWeeklyStarSeatItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by id rather than being the root itself.
   */
  @NonNull
  public final AvatarFrameView ivSeatAvatar;

  @NonNull
  public static GameWeeklyStarSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWeeklyStarSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.game_weekly_star_seat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private GameWeeklyStarSeatItemBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarFrameView ivSeatAvatar) {
    this.rootView = rootView;
    this.ivSeatAvatar = ivSeatAvatar;
  }

  @NonNull
  public static GameWeeklyStarSeatItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSeatAvatar;
      AvatarFrameView ivSeatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatAvatar == null) {
        break missingId;
      }

      return new GameWeeklyStarSeatItemBinding((FrameLayout) rootView, ivSeatAvatar);
    }
    // Only reached by the break, with id still R.id.ivSeatAvatar, so the message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
