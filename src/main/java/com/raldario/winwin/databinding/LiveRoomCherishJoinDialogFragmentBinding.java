/*
 * Binds live_room_cherish_join_dialog_fragment: a root ConstraintLayout plus 21 required children,
 * among them three ConstraintLayout containers, a ProgressBar, a RecyclerView and twelve
 * TextViews. inflate either creates the layout on its own or inflates it against a parent, then
 * always calls bind on the inflated root. bind resolves every id before it calls the private
 * constructor. The first id it cannot find raises a NullPointerException carrying that id's
 * resource name. Fields are public and final, so callers read the views directly and cannot swap
 * them after binding.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.cherish.view.CherishView;

public final class LiveRoomCherishJoinDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clJoin;

  @NonNull
  public final ConstraintLayout clJoined;

  @NonNull
  public final ConstraintLayout clUnJoin;

  @NonNull
  public final CherishView cvLevel;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final TextView tvCherishGift;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvJoinSpecial;

  @NonNull
  public final TextView tvJoinTip;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments must follow field order, with the root first; bind passes them in that exact
   * sequence.
   */
  private LiveRoomCherishJoinDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clJoin, @NonNull ConstraintLayout clJoined, @NonNull ConstraintLayout clUnJoin, @NonNull CherishView cvLevel, @NonNull ImageView ivAvatar, @NonNull ImageView ivMore, @NonNull ImageView ivQa, @NonNull ImageView ivUserAvatar, @NonNull ProgressBar pbLevel, @NonNull RecyclerView rvTask, @NonNull TextView tvCherishGift, @NonNull TextView tvCoin, @NonNull TextView tvJoinSpecial, @NonNull TextView tvJoinTip, @NonNull TextView tvLevel, @NonNull TextView tvMedal, @NonNull TextView tvMember, @NonNull TextView tvName, @NonNull TextView tvNextLevel, @NonNull TextView tvTaskTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clJoin = clJoin;
    this.clJoined = clJoined;
    this.clUnJoin = clUnJoin;
    this.cvLevel = cvLevel;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivQa = ivQa;
    this.ivUserAvatar = ivUserAvatar;
    this.pbLevel = pbLevel;
    this.rvTask = rvTask;
    this.tvCherishGift = tvCherishGift;
    this.tvCoin = tvCoin;
    this.tvJoinSpecial = tvJoinSpecial;
    this.tvJoinTip = tvJoinTip;
    this.tvLevel = tvLevel;
    this.tvMedal = tvMedal;
    this.tvMember = tvMember;
    this.tvName = tvName;
    this.tvNextLevel = tvNextLevel;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the inflated layout's top view.
    return rootView;
  }

  @NonNull
  public static LiveRoomCherishJoinDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent, so no layout params are taken from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomCherishJoinDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives layout params suited to it, while the
    // returned view stays the layout's own root for bind.
    View root = inflater.inflate(R.layout.live_room_cherish_join_dialog_fragment, parent, false);
    // Callers passing true must also pass a non-null parent, since the parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomCherishJoinDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so when a check fails this variable still holds the id
    // that was missing.
    int id;
    // The checks run in alphabetical id order and stop at the first miss. For example, with both
    // tvCoin and tvName absent, only tvCoin is reported.
    missingId: {
      id = R.id.clJoin;
      // The lookup returns null when no view under rootView has this id. A view with this id that
      // is not a ConstraintLayout fails the assignment with ClassCastException, not with the
      // missing-id error.
      ConstraintLayout clJoin = ViewBindings.findChildViewById(rootView, id);
      if (clJoin == null) {
        break missingId;
      }

      id = R.id.clJoined;
      ConstraintLayout clJoined = ViewBindings.findChildViewById(rootView, id);
      if (clJoined == null) {
        break missingId;
      }

      id = R.id.clUnJoin;
      ConstraintLayout clUnJoin = ViewBindings.findChildViewById(rootView, id);
      if (clUnJoin == null) {
        break missingId;
      }

      id = R.id.cvLevel;
      CherishView cvLevel = ViewBindings.findChildViewById(rootView, id);
      if (cvLevel == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivQa;
      ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.pbLevel;
      // The ProgressBar type is enforced in the same way: a different widget under pbLevel throws
      // ClassCastException here.
      ProgressBar pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.rvTask;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.tvCherishGift;
      TextView tvCherishGift = ViewBindings.findChildViewById(rootView, id);
      if (tvCherishGift == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvJoinSpecial;
      TextView tvJoinSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinSpecial == null) {
        break missingId;
      }

      id = R.id.tvJoinTip;
      TextView tvJoinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTip == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMedal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNextLevel;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 21 lookups are non-null; the root cast requires a ConstraintLayout
      // at the top of the layout.
      return new LiveRoomCherishJoinDialogFragmentBinding((ConstraintLayout) rootView, clJoin, clJoined, clUnJoin, cvLevel, ivAvatar, ivMore, ivQa, ivUserAvatar, pbLevel, rvTask, tvCherishGift, tvCoin, tvJoinSpecial, tvJoinTip, tvLevel, tvMedal, tvMember, tvName, tvNextLevel, tvTaskTitle, tvTitle);
    }
    // Runs only after a break, so id is never left unset here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
