/*
 * Gives typed access to the views of the live_room_user_over_dialog_fragment layout, whose root is
 * a ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind, which
 * looks each view up by id under that root and keeps it in a final public field. Four views are
 * required: ivAvatar, ivLiveCover, ivTitle and tvNikeName. If one is absent, bind throws a
 * NullPointerException naming the first one missing. The other eight fields are stored as whatever
 * the lookup returned, so they can be null, and callers must check them before use.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomUserOverDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * May be null, because bind passes the lookup result to the constructor without a check.
   */
  @Nullable
  public final ImageView ivClose;

  @Nullable
  public final ImageView ivClosePort;

  @NonNull
  public final ImageView ivLiveCover;

  @NonNull
  public final TextView ivTitle;

  @Nullable
  public final RecyclerView rvRecommended;

  @Nullable
  public final RecyclerView rvRecommendedGameLive;

  @Nullable
  public final TextView tvFollow;

  @Nullable
  public final BLTextView tvFollowLand;

  @Nullable
  public final TextView tvGameHall;

  @Nullable
  public final TextView tvMoreLive;

  @NonNull
  public final TextView tvNikeName;

  private LiveRoomUserOverDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @Nullable ImageView ivClose, @Nullable ImageView ivClosePort,
      @NonNull ImageView ivLiveCover, @NonNull TextView ivTitle,
      @Nullable RecyclerView rvRecommended, @Nullable RecyclerView rvRecommendedGameLive,
      @Nullable TextView tvFollow, @Nullable BLTextView tvFollowLand,
      @Nullable TextView tvGameHall, @Nullable TextView tvMoreLive,
      @NonNull TextView tvNikeName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivClosePort = ivClosePort;
    this.ivLiveCover = ivLiveCover;
    this.ivTitle = ivTitle;
    this.rvRecommended = rvRecommended;
    this.rvRecommendedGameLive = rvRecommendedGameLive;
    this.tvFollow = tvFollow;
    this.tvFollowLand = tvFollowLand;
    this.tvGameHall = tvGameHall;
    this.tvMoreLive = tvMoreLive;
    this.tvNikeName = tvNikeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomUserOverDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomUserOverDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout's own root rather than the
    // parent. Any attaching is then done by hand below.
    View root = inflater.inflate(R.layout.live_room_user_over_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The one-argument
    // inflate passes null and false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomUserOverDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Optional view, so there is no break here. The id is still updated, but only a later
      // required lookup can leave the block, and that lookup sets id to its own value first.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivClosePort;
      ImageView ivClosePort = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivLiveCover;
      ImageView ivLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveCover == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rvRecommended;
      RecyclerView rvRecommended = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvRecommendedGameLive;
      RecyclerView rvRecommendedGameLive = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvFollowLand;
      BLTextView tvFollowLand = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvGameHall;
      TextView tvGameHall = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvMoreLive;
      TextView tvMoreLive = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new LiveRoomUserOverDialogFragmentBinding((ConstraintLayout) rootView, ivAvatar,
          ivClose, ivClosePort, ivLiveCover, ivTitle, rvRecommended, rvRecommendedGameLive,
          tvFollow, tvFollowLand, tvGameHall, tvMoreLive, tvNikeName);
    }
    // id still holds the last id tried. For example, if ivAvatar and ivLiveCover are found but
    // ivTitle is not, getResourceName gives the package:id/ivTitle name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
