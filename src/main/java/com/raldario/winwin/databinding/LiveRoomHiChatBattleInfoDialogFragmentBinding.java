/*
 * Gives typed access to the views of the live_room_hi_chat_battle_info_dialog_fragment layout, so
 * callers reach each child without their own id lookups. Both inflate overloads build the view
 * tree and pass its root to bind, which resolves all fourteen child ids in a fixed order and only
 * then calls the private constructor. A returned binding therefore never holds a null child. Every
 * field is final, and getRoot returns the same ConstraintLayout that bind received.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomHiChatBattleInfoDialogFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that type; callers reach it
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout dslTab;

  @NonNull
  public final FrameLayout fragmentContainerRoot;

  @NonNull
  public final ImageView ivBattleRules;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSeat1;

  @NonNull
  public final ImageView ivSeat2;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final BLTextView tvBattleCount;

  @NonNull
  public final TextView tvRandom;

  @NonNull
  public final TextView tvSeatName1;

  @NonNull
  public final TextView tvSeatName2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vVsBg;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after checking
   * that every argument was found.
   */
  private LiveRoomHiChatBattleInfoDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout dslTab, @NonNull FrameLayout fragmentContainerRoot,
      @NonNull ImageView ivBattleRules, @NonNull ImageView ivRefresh, @NonNull ImageView ivSeat1,
      @NonNull ImageView ivSeat2, @NonNull ImageView ivSettings, @NonNull BLTextView tvBattleCount,
      @NonNull TextView tvRandom, @NonNull TextView tvSeatName1, @NonNull TextView tvSeatName2,
      @NonNull TextView tvTitle, @NonNull View vVsBg, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.dslTab = dslTab;
    this.fragmentContainerRoot = fragmentContainerRoot;
    this.ivBattleRules = ivBattleRules;
    this.ivRefresh = ivRefresh;
    this.ivSeat1 = ivSeat1;
    this.ivSeat2 = ivSeat2;
    this.ivSettings = ivSettings;
    this.tvBattleCount = tvBattleCount;
    this.tvRandom = tvRandom;
    this.tvSeatName1 = tvSeatName1;
    this.tvSeatName2 = tvSeatName2;
    this.tvTitle = tvTitle;
    this.vVsBg = vVsBg;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a container itself.
   */
  @NonNull
  public static LiveRoomHiChatBattleInfoDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleInfoDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params that
    // suit the parent, while the actual attaching is left to the next step.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_info_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleInfoDialogFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id still set to the id that was not found. Because the lookups run in a fixed
    // order, only the first absent id is reported when several are missing.
    missingId: {
      id = R.id.dslTab;
      DslTabLayout dslTab = ViewBindings.findChildViewById(rootView, id);
      if (dslTab == null) {
        break missingId;
      }

      id = R.id.fragment_container_root;
      FrameLayout fragmentContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerRoot == null) {
        break missingId;
      }

      id = R.id.ivBattleRules;
      ImageView ivBattleRules = ViewBindings.findChildViewById(rootView, id);
      if (ivBattleRules == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivSeat1;
      ImageView ivSeat1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSeat1 == null) {
        break missingId;
      }

      id = R.id.ivSeat2;
      ImageView ivSeat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSeat2 == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.tvBattleCount;
      BLTextView tvBattleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBattleCount == null) {
        break missingId;
      }

      id = R.id.tvRandom;
      TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvRandom == null) {
        break missingId;
      }

      id = R.id.tvSeatName1;
      TextView tvSeatName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatName1 == null) {
        break missingId;
      }

      id = R.id.tvSeatName2;
      TextView tvSeatName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatName2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vVsBg;
      View vVsBg = ViewBindings.findChildViewById(rootView, id);
      if (vVsBg == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, even after every lookup has passed.
      return new LiveRoomHiChatBattleInfoDialogFragmentBinding((ConstraintLayout) rootView, dslTab,
          fragmentContainerRoot, ivBattleRules, ivRefresh, ivSeat1, ivSeat2, ivSettings,
          tvBattleCount, tvRandom, tvSeatName1, tvSeatName2, tvTitle, vVsBg, vp);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if dslTab through tvRandom are all found but tvSeatName1 is not, id holds
    // R.id.tvSeatName1, that name goes into the exception, and tvSeatName2, tvTitle, vVsBg and vp
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
