/*
 * Holds typed references to the ConstraintLayout root and fifteen child views of the
 * live_room_user_info_card_dialog layout. Callers get an instance from inflate, which inflates the
 * layout and can add it to a parent, or from bind on a view that is already inflated. Both paths
 * end in bind. bind looks up every child by id in a fixed order and throws at the first one it
 * cannot find, so a binding exists only when all fifteen were found. Every field is final and is
 * set once by the private constructor.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarFrameView;

/**
 * A view binding class for the {@code live_room_user_info_card_dialog} layout.
 */
public final class LiveRoomUserInfoCardDialogBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null. bind throws rather than building a binding when any of
   * these views is absent.
   */
  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final ImageView ivATBnt;

  @NonNull
  public final View ivATBntLine;

  @NonNull
  public final ImageView ivCardSkin;

  @NonNull
  public final ImageView ivCoinsSeller;

  @NonNull
  public final ImageView ivFollowBnt;

  @NonNull
  public final ImageView ivSendGiftBnt;

  @NonNull
  public final View ivSendGiftBntLine;

  @NonNull
  public final ImageView ivToChatBnt;

  @NonNull
  public final View ivToChatBntLine;

  @NonNull
  public final DslTabLayout tab;

  @NonNull
  public final TextView tvInfoEdit;

  @NonNull
  public final LinearLayoutCompat vBottomBnt;

  @NonNull
  public final ImageView vContent;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked for null. The
   * parameter order matches the order of lookups in bind.
   */
  private LiveRoomUserInfoCardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull ImageView ivATBnt, @NonNull View ivATBntLine,
      @NonNull ImageView ivCardSkin, @NonNull ImageView ivCoinsSeller,
      @NonNull ImageView ivFollowBnt, @NonNull ImageView ivSendGiftBnt,
      @NonNull View ivSendGiftBntLine, @NonNull ImageView ivToChatBnt,
      @NonNull View ivToChatBntLine, @NonNull DslTabLayout tab, @NonNull TextView tvInfoEdit,
      @NonNull LinearLayoutCompat vBottomBnt, @NonNull ImageView vContent, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.ivATBnt = ivATBnt;
    this.ivATBntLine = ivATBntLine;
    this.ivCardSkin = ivCardSkin;
    this.ivCoinsSeller = ivCoinsSeller;
    this.ivFollowBnt = ivFollowBnt;
    this.ivSendGiftBnt = ivSendGiftBnt;
    this.ivSendGiftBntLine = ivSendGiftBntLine;
    this.ivToChatBnt = ivToChatBnt;
    this.ivToChatBntLine = ivToChatBntLine;
    this.tab = tab;
    this.tvInfoEdit = tvInfoEdit;
    this.vBottomBnt = vBottomBnt;
    this.vContent = vContent;
    this.vp = vp;
  }

  /**
   * Returns the same view that was handed to bind, already cast to ConstraintLayout, for the
   * caller to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomUserInfoCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no parent layout params for the root, so the caller
    // decides how the root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomUserInfoCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params while keeping the root
    // detached. The add below happens only when asked, and parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.live_room_user_info_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing any required id fails at inflation time
    // instead of on first use of a field.
    return bind(root);
  }

  @NonNull
  public static LiveRoomUserInfoCardDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Each failed lookup jumps straight past the return, with id still holding the id that failed.
    // Reaching the constructor call means all fifteen lookups succeeded.
    missingId: {
      id = R.id.avatarFrame;
      // findChildViewById searches beneath the root and returns null when no view carries this id.
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.ivATBnt;
      ImageView ivATBnt = ViewBindings.findChildViewById(rootView, id);
      if (ivATBnt == null) {
        break missingId;
      }

      id = R.id.ivATBntLine;
      View ivATBntLine = ViewBindings.findChildViewById(rootView, id);
      if (ivATBntLine == null) {
        break missingId;
      }

      id = R.id.ivCardSkin;
      ImageView ivCardSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivCardSkin == null) {
        break missingId;
      }

      id = R.id.ivCoinsSeller;
      ImageView ivCoinsSeller = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinsSeller == null) {
        break missingId;
      }

      id = R.id.ivFollowBnt;
      ImageView ivFollowBnt = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowBnt == null) {
        break missingId;
      }

      id = R.id.ivSendGiftBnt;
      ImageView ivSendGiftBnt = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGiftBnt == null) {
        break missingId;
      }

      id = R.id.ivSendGiftBntLine;
      View ivSendGiftBntLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGiftBntLine == null) {
        break missingId;
      }

      id = R.id.ivToChatBnt;
      ImageView ivToChatBnt = ViewBindings.findChildViewById(rootView, id);
      if (ivToChatBnt == null) {
        break missingId;
      }

      id = R.id.ivToChatBntLine;
      View ivToChatBntLine = ViewBindings.findChildViewById(rootView, id);
      if (ivToChatBntLine == null) {
        break missingId;
      }

      id = R.id.tab;
      DslTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvInfoEdit;
      TextView tvInfoEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoEdit == null) {
        break missingId;
      }

      id = R.id.vBottomBnt;
      LinearLayoutCompat vBottomBnt = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBnt == null) {
        break missingId;
      }

      id = R.id.vContent;
      ImageView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the view given to bind is not a
      // ConstraintLayout.
      return new LiveRoomUserInfoCardDialogBinding((ConstraintLayout) rootView, avatarFrame,
          ivATBnt, ivATBntLine, ivCardSkin, ivCoinsSeller, ivFollowBnt, ivSendGiftBnt,
          ivSendGiftBntLine, ivToChatBnt, ivToChatBntLine, tab, tvInfoEdit, vBottomBnt, vContent,
          vp);
    }
    // Turns the failing id into its full resource name, in the form package:id/entry. For example,
    // a missing vp gives a name ending in id/vp, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
