/*
 * Binds the live_room_game_jackpot_list_item layout: a ConstraintLayout root with one ImageView,
 * ivAvatar, and four TextViews, tvNikeName, tvTag, tvUserId and tvWinNumber. inflate builds the
 * tree and hands its root to bind, which looks up the five ids in that order and passes the views
 * to the private constructor. A returned binding has every field non-null; any missing view makes
 * bind throw instead.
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

public final class LiveRoomGameJackpotListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvWinNumber;

  @NonNull
  public static LiveRoomGameJackpotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameJackpotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_game_jackpot_list_item, parent, false);
    if (attachToParent) {
      // addView requires a non-null parent, so attachToParent true must come with one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomGameJackpotListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvNikeName, @NonNull TextView tvTag,
      @NonNull TextView tvUserId, @NonNull TextView tvWinNumber) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNikeName = tvNikeName;
    this.tvTag = tvTag;
    this.tvUserId = tvUserId;
    this.tvWinNumber = tvWinNumber;
  }

  @NonNull
  public static LiveRoomGameJackpotListItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // A view with this id but another class throws ClassCastException at this assignment instead
      // of yielding null.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Checked last, so tvWinNumber is reported only when the four views before it were all
      // found.
      id = R.id.tvWinNumber;
      TextView tvWinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWinNumber == null) {
        break missingId;
      }

      // Casting fails if the layout root is not a ConstraintLayout.
      return new LiveRoomGameJackpotListItemBinding((ConstraintLayout) rootView, ivAvatar,
          tvNikeName, tvTag, tvUserId, tvWinNumber);
    }
    // For example, with tvTag missing the exception text is Missing required view with ID:
    // followed by package:id/tvTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
