/*
 * Holds typed references to the root ConstraintLayout of the
 * live_room_hi_chat_battle_scoreboard_view layout and 33 of its descendants. Most of them form
 * mirrored left and right groups (numbered containers, avatars, result images, name, score, tip
 * and win texts), plus llTime, tvRemainingTime and progress, whose names carry no side. inflate
 * turns the layout resource into a view tree and passes it to bind. bind looks up all 33 ids in a
 * fixed order and constructs the binding only when every one resolves. The fields are final and
 * public, so callers read and update the views directly, while the binding never changes which
 * views it refers to.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.belratra.battle.view.LiveRoomHiChatContributionProgressView;

public final class LiveRoomHiChatBattleScoreboardViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The left-side fields come in numbered triples (flLeft1 to flLeft3, ivLeftAvatar1 to
   * ivLeftAvatar3, tvLeftTip1 to tvLeftTip3) mirrored by right-side triples; the numbers match by
   * suffix only, and nothing in this class ties one member of a triple to another.
   */
  @NonNull
  public final FrameLayout flLeft1;

  @NonNull
  public final FrameLayout flLeft2;

  @NonNull
  public final FrameLayout flLeft3;

  /**
   * This binding has no right-side FrameLayout for the battle result, although ivRightBattleResult
   * exists.
   */
  @NonNull
  public final FrameLayout flLeftBattleResult;

  @NonNull
  public final FrameLayout flRight1;

  @NonNull
  public final FrameLayout flRight2;

  @NonNull
  public final FrameLayout flRight3;

  @NonNull
  public final BLImageView ivLeftAvatar;

  @NonNull
  public final BLImageView ivLeftAvatar1;

  @NonNull
  public final BLImageView ivLeftAvatar2;

  @NonNull
  public final BLImageView ivLeftAvatar3;

  @NonNull
  public final BLImageView ivLeftBattleResult;

  @NonNull
  public final BLImageView ivRightAvatar;

  @NonNull
  public final BLImageView ivRightAvatar1;

  @NonNull
  public final BLImageView ivRightAvatar2;

  @NonNull
  public final BLImageView ivRightAvatar3;

  @NonNull
  public final BLImageView ivRightBattleResult;

  @NonNull
  public final LinearLayoutCompat llTime;

  /**
   * Typed as the project's own LiveRoomHiChatContributionProgressView, so the layout must use that
   * class, or a subclass, for the progress id.
   */
  @NonNull
  public final LiveRoomHiChatContributionProgressView progress;

  @NonNull
  public final TextView tvLeftNikeName;

  @NonNull
  public final TextView tvLeftScore;

  @NonNull
  public final TextView tvLeftTip1;

  @NonNull
  public final TextView tvLeftTip2;

  @NonNull
  public final TextView tvLeftTip3;

  @NonNull
  public final BLTextView tvLeftWin;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvRightNikeName;

  @NonNull
  public final TextView tvRightScore;

  @NonNull
  public final TextView tvRightTip1;

  @NonNull
  public final TextView tvRightTip2;

  @NonNull
  public final TextView tvRightTip3;

  @NonNull
  public final BLTextView tvRightWin;

  /**
   * Like flLeftBattleResult, this left-named view has no right-side field in this binding.
   */
  @NonNull
  public final View vLeftResultRotation;

  /**
   * Private: only bind calls it, after all 33 lookups have returned non-null views, and the
   * argument order must match the order used there.
   */
  private LiveRoomHiChatBattleScoreboardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLeft1, @NonNull FrameLayout flLeft2, @NonNull FrameLayout flLeft3,
      @NonNull FrameLayout flLeftBattleResult, @NonNull FrameLayout flRight1,
      @NonNull FrameLayout flRight2, @NonNull FrameLayout flRight3,
      @NonNull BLImageView ivLeftAvatar, @NonNull BLImageView ivLeftAvatar1,
      @NonNull BLImageView ivLeftAvatar2, @NonNull BLImageView ivLeftAvatar3,
      @NonNull BLImageView ivLeftBattleResult, @NonNull BLImageView ivRightAvatar,
      @NonNull BLImageView ivRightAvatar1, @NonNull BLImageView ivRightAvatar2,
      @NonNull BLImageView ivRightAvatar3, @NonNull BLImageView ivRightBattleResult,
      @NonNull LinearLayoutCompat llTime, @NonNull LiveRoomHiChatContributionProgressView progress,
      @NonNull TextView tvLeftNikeName, @NonNull TextView tvLeftScore, @NonNull TextView tvLeftTip1,
      @NonNull TextView tvLeftTip2, @NonNull TextView tvLeftTip3, @NonNull BLTextView tvLeftWin,
      @NonNull TextView tvRemainingTime, @NonNull TextView tvRightNikeName,
      @NonNull TextView tvRightScore, @NonNull TextView tvRightTip1, @NonNull TextView tvRightTip2,
      @NonNull TextView tvRightTip3, @NonNull BLTextView tvRightWin,
      @NonNull View vLeftResultRotation) {
    this.rootView = rootView;
    this.flLeft1 = flLeft1;
    this.flLeft2 = flLeft2;
    this.flLeft3 = flLeft3;
    this.flLeftBattleResult = flLeftBattleResult;
    this.flRight1 = flRight1;
    this.flRight2 = flRight2;
    this.flRight3 = flRight3;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivLeftAvatar1 = ivLeftAvatar1;
    this.ivLeftAvatar2 = ivLeftAvatar2;
    this.ivLeftAvatar3 = ivLeftAvatar3;
    this.ivLeftBattleResult = ivLeftBattleResult;
    this.ivRightAvatar = ivRightAvatar;
    this.ivRightAvatar1 = ivRightAvatar1;
    this.ivRightAvatar2 = ivRightAvatar2;
    this.ivRightAvatar3 = ivRightAvatar3;
    this.ivRightBattleResult = ivRightBattleResult;
    this.llTime = llTime;
    this.progress = progress;
    this.tvLeftNikeName = tvLeftNikeName;
    this.tvLeftScore = tvLeftScore;
    this.tvLeftTip1 = tvLeftTip1;
    this.tvLeftTip2 = tvLeftTip2;
    this.tvLeftTip3 = tvLeftTip3;
    this.tvLeftWin = tvLeftWin;
    this.tvRemainingTime = tvRemainingTime;
    this.tvRightNikeName = tvRightNikeName;
    this.tvRightScore = tvRightScore;
    this.tvRightTip1 = tvRightTip1;
    this.tvRightTip2 = tvRightTip2;
    this.tvRightTip3 = tvRightTip3;
    this.tvRightWin = tvRightWin;
    this.vLeftResultRotation = vLeftResultRotation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleScoreboardViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleScoreboardViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams for that
    // parent without adding the view; the addView below then attaches it only when asked, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_scoreboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child makes this throw while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleScoreboardViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // The labeled block is a single exit for every failed lookup: each break skips the constructor
    // and lands on the error code after the block, with id still naming the view that was not
    // found.
    missingId: {
      // Lookups run in alphabetical order of field name, not layout order, so when several ids are
      // missing the message names the alphabetically first; with flRight2 and tvLeftWin both
      // absent, the exception reports flRight2.
      id = R.id.flLeft1;
      FrameLayout flLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (flLeft1 == null) {
        break missingId;
      }

      id = R.id.flLeft2;
      FrameLayout flLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (flLeft2 == null) {
        break missingId;
      }

      id = R.id.flLeft3;
      FrameLayout flLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (flLeft3 == null) {
        break missingId;
      }

      id = R.id.flLeftBattleResult;
      FrameLayout flLeftBattleResult = ViewBindings.findChildViewById(rootView, id);
      if (flLeftBattleResult == null) {
        break missingId;
      }

      id = R.id.flRight1;
      FrameLayout flRight1 = ViewBindings.findChildViewById(rootView, id);
      if (flRight1 == null) {
        break missingId;
      }

      id = R.id.flRight2;
      FrameLayout flRight2 = ViewBindings.findChildViewById(rootView, id);
      if (flRight2 == null) {
        break missingId;
      }

      id = R.id.flRight3;
      FrameLayout flRight3 = ViewBindings.findChildViewById(rootView, id);
      if (flRight3 == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatar;
      // findChildViewById returns the view cast to the declared type, so a view with this id that
      // is not a BLImageView makes this assignment throw ClassCastException rather than take the
      // missing-view path.
      BLImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatar1;
      BLImageView ivLeftAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatar2;
      BLImageView ivLeftAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatar3;
      BLImageView ivLeftAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivLeftBattleResult;
      BLImageView ivLeftBattleResult = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBattleResult == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar;
      BLImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar1;
      BLImageView ivRightAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar2;
      BLImageView ivRightAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar3;
      BLImageView ivRightAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivRightBattleResult;
      BLImageView ivRightBattleResult = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBattleResult == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayoutCompat llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.progress;
      // The progress view is resolved like every other child; bind sets no property on it or on
      // any other child.
      LiveRoomHiChatContributionProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvLeftNikeName;
      TextView tvLeftNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNikeName == null) {
        break missingId;
      }

      id = R.id.tvLeftScore;
      TextView tvLeftScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftScore == null) {
        break missingId;
      }

      id = R.id.tvLeftTip1;
      TextView tvLeftTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip1 == null) {
        break missingId;
      }

      id = R.id.tvLeftTip2;
      TextView tvLeftTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip2 == null) {
        break missingId;
      }

      id = R.id.tvLeftTip3;
      TextView tvLeftTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip3 == null) {
        break missingId;
      }

      id = R.id.tvLeftWin;
      BLTextView tvLeftWin = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftWin == null) {
        break missingId;
      }

      // tvRemainingTime is checked after tvLeftWin and before tvRightNikeName because of the name
      // ordering, even though it belongs to neither side.
      id = R.id.tvRemainingTime;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tvRightNikeName;
      TextView tvRightNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNikeName == null) {
        break missingId;
      }

      id = R.id.tvRightScore;
      TextView tvRightScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRightScore == null) {
        break missingId;
      }

      id = R.id.tvRightTip1;
      TextView tvRightTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip1 == null) {
        break missingId;
      }

      id = R.id.tvRightTip2;
      TextView tvRightTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip2 == null) {
        break missingId;
      }

      id = R.id.tvRightTip3;
      TextView tvRightTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip3 == null) {
        break missingId;
      }

      id = R.id.tvRightWin;
      BLTextView tvRightWin = ViewBindings.findChildViewById(rootView, id);
      if (tvRightWin == null) {
        break missingId;
      }

      id = R.id.vLeftResultRotation;
      // Declared as plain View, so any view class with this id passes; only the null check can
      // fail here.
      View vLeftResultRotation = ViewBindings.findChildViewById(rootView, id);
      if (vLeftResultRotation == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException, which bypasses the missing-id message.
      return new LiveRoomHiChatBattleScoreboardViewBinding((ConstraintLayout) rootView, flLeft1,
          flLeft2, flLeft3, flLeftBattleResult, flRight1, flRight2, flRight3, ivLeftAvatar,
          ivLeftAvatar1, ivLeftAvatar2, ivLeftAvatar3, ivLeftBattleResult, ivRightAvatar,
          ivRightAvatar1, ivRightAvatar2, ivRightAvatar3, ivRightBattleResult, llTime, progress,
          tvLeftNikeName, tvLeftScore, tvLeftTip1, tvLeftTip2, tvLeftTip3, tvLeftWin,
          tvRemainingTime, tvRightNikeName, tvRightScore, tvRightTip1, tvRightTip2, tvRightTip3,
          tvRightWin, vLeftResultRotation);
    }
    // getResourceName maps the saved int id to a package:type/entry string, so a missing progress
    // view yields a message ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a plain NullPointerException rather than a dedicated type, so a
    // caller catching it cannot tell a missing view from another null dereference by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
